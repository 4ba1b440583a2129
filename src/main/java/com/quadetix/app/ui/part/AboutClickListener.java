/*
 * Debounced click handler, built on ButterKnife's listener base, that forwards a click on its
 * target view to doAbout on the setting fragment it was built with.
 */
package com.quadetix.app.ui.part;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutClickListener extends DebouncingOnClickListener {
    final SettingFragment$$ViewBinder binder;
    final SettingFragment fragment;

    AboutClickListener(final SettingFragment$$ViewBinder binder, final SettingFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(final View target) {
        this.fragment.doAbout();
    }
}
