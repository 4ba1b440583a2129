package com.quadetix.app.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadetix.app.R;

/**
 * Binds every field of the activity; all views here are required, so a missing id fails at bind
 * time.
 */
public class ShowInvicationActivity$$ViewBinder<T extends com.quadetix.app.ui.ShowInvicationActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.navbar, "field 'toolbar'"), R.id.navbar, "field 'toolbar'");
        target.toolbar_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.navbar_title, "field 'toolbar_title'"), R.id.navbar_title, "field 'toolbar_title'");
        target.toolbar_back = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.backImageButton, "field 'toolbar_back'"), R.id.backImageButton, "field 'toolbar_back'");
        // One lookup serves both the navbarSave field and its click handler.
        View view = (View) finder.findRequiredView(source, R.id.navbar_action, "field 'navbarSave' and method 'onSaveModify'");
        target.navbarSave = (TextView) finder.castView(view, R.id.navbar_action, "field 'navbarSave'");
        // The debouncing listener drops rapid repeat clicks, so one tap shares once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onSaveModify();
                    }
                });
        target.mShareInvitationImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.shareInvitationImg, "field 'mShareInvitationImage'"), R.id.shareInvitationImg, "field 'mShareInvitationImage'");
        target.mShowInvicationCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.show_invitation_code, "field 'mShowInvicationCode'"), R.id.show_invitation_code, "field 'mShowInvicationCode'");
    }

    /**
     * Clears the view references so the target does not keep the view tree alive after unbinding.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
        target.toolbar_title = null;
        target.toolbar_back = null;
        target.navbarSave = null;
        target.mShareInvitationImage = null;
        target.mShowInvicationCode = null;
    }
}
