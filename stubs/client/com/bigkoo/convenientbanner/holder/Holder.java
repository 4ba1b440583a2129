/*
 * Stand-in for ConvenientBanner (the home banner), which no registry serves: see ConvenientBanner.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
