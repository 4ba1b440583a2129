/*
 * Stand-in for ConvenientBanner (the home banner), which no registry serves: see ConvenientBanner.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<T> {
    T createHolder();
}
