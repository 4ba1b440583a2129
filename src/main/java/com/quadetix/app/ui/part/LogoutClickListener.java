/*
 * Debounced click handler, built on ButterKnife's listener base, that forwards a click on its
 * target view to loginOut on the setting fragment it was built with.
 */
package com.quadetix.app.ui.part;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LogoutClickListener extends DebouncingOnClickListener {
    final SettingFragment$$ViewBinder binder;
    final SettingFragment fragment;

    LogoutClickListener(final SettingFragment$$ViewBinder binder, final SettingFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(final View target) {
        this.fragment.loginOut();
    }
}
