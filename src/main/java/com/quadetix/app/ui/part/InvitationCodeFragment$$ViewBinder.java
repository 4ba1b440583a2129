/*
 * Binds InvitationCodeFragment's two alternative form containers, its code and tip text views, and
 * its code entry field to views under the given source, and clears them on unbind. Each lookup is
 * required, so a missing id fails during bind. The typed text fields go through castView, while
 * the plain View fields take the found view as it is.
 */
package com.quadetix.app.ui.part;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quadetix.app.R;

public class InvitationCodeFragment$$ViewBinder<T extends com.quadetix.app.ui.part.InvitationCodeFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invitation_form, "field 'mInvitationForm'");
    target.mInvitationForm = view;
    view = finder.findRequiredView(source, R.id.donot_invitation_form, "field 'mDonotInvitationForm'");
    target.mDonotInvitationForm = view;
    view = finder.findRequiredView(source, R.id.show_invitation_code, "field 'mShowInvitationCodeText'");
    target.mShowInvitationCodeText = finder.castView(view, R.id.show_invitation_code, "field 'mShowInvitationCodeText'");
    view = finder.findRequiredView(source, R.id.invitation_code, "field 'mInvitationCodeText'");
    target.mInvitationCodeText = finder.castView(view, R.id.invitation_code, "field 'mInvitationCodeText'");
    view = finder.findRequiredView(source, R.id.show_invitation_tip, "field 'mShowInvitationTip'");
    target.mShowInvitationTip = finder.castView(view, R.id.show_invitation_tip, "field 'mShowInvitationTip'");
    // The label names doAgrreInvitate as the handler, and the button gets an
    // InvitationClickListener built from this binder and the target.
    view = finder.findRequiredView(source, R.id.agrre_invitate, "method 'doAgrreInvitate'");
    view.setOnClickListener(new InvitationClickListener(this, target));
  }

  /**
   * Only the fields are cleared, and the button keeps its click listener.
   */
  @Override public void unbind(T target) {
    target.mInvitationForm = null;
    target.mDonotInvitationForm = null;
    target.mShowInvitationCodeText = null;
    target.mInvitationCodeText = null;
    target.mShowInvitationTip = null;
  }
}
