/*
 * Stand-in for ConvenientBanner (the home banner), which no registry serves: see ConvenientBanner.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
