/*
 * Wires the invitation-code activity's layout views into its fields and connects the share action
 * to its click handler. bind looks up each view by id in source, casts it to the field's type and
 * assigns it on the target; unbind drops the same six references. Bind has to run before the
 * activity touches any of these fields.
 */
package com.quadetix.app.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadetix.app.R;

public class ShowInvicationActivity$$ViewBinder<T extends com.quadetix.app.ui.ShowInvicationActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView rejects a missing id, and the quoted field description is what its
        // error message names, so each of these ids must be present in the activity's layout.
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.navbar, "field 'toolbar'"), R.id.navbar, "field 'toolbar'");
        target.toolbar_title = finder.castView(finder.findRequiredView(source, R.id.navbar_title, "field 'toolbar_title'"), R.id.navbar_title, "field 'toolbar_title'");
        target.toolbar_back = finder.castView(finder.findRequiredView(source, R.id.backImageButton, "field 'toolbar_back'"), R.id.backImageButton, "field 'toolbar_back'");
        // One lookup serves both the navbarShare field and its click handler.
        View view = finder.findRequiredView(source, R.id.navbar_action, "field 'navbarShare' and method 'onShare'");
        target.navbarShare = finder.castView(view, R.id.navbar_action, "field 'navbarShare'");
        // DebouncingOnClickListener drops rapid repeat clicks. The anonymous listener holds the
        // final target, so each click that gets through calls onShare on that activity.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onShare();
                    }
                });
        target.mShareInvitationImage = finder.castView(finder.findRequiredView(source, R.id.shareInvitationImg, "field 'mShareInvitationImage'"), R.id.shareInvitationImg, "field 'mShareInvitationImage'");
        target.mShowInvicationCode = finder.castView(finder.findRequiredView(source, R.id.show_invitation_code, "field 'mShowInvicationCode'"), R.id.show_invitation_code, "field 'mShowInvicationCode'");
    }

    /**
     * Only the field references are cleared. The click listener set on the share view stays
     * attached to it.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
        target.toolbar_title = null;
        target.toolbar_back = null;
        target.navbarShare = null;
        target.mShareInvitationImage = null;
        target.mShowInvicationCode = null;
    }
}
