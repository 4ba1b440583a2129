/*
 * Debounced click handler for one pay option on the buy screen. ButterKnife's base class filters
 * rapid repeat clicks before doClick calls checkPay12.
 */
package com.quadetix.app.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BuyCheckPay12Listener extends DebouncingOnClickListener {
    final BuyActivity$$ViewBinder binder;
    final BuyActivity activity;

    BuyCheckPay12Listener(BuyActivity$$ViewBinder binder, BuyActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.checkPay12();
    }
}
