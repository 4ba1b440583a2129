/*
 * After an activity result, sends a request carrying the session's user id and the binding's
 * contentId, with the binding as the request's callback. With no user id, nothing is sent. accept
 * returns false in both cases, and failed and cancel do nothing.
 */
package com.quadetix.app.ui.bind;

import android.os.Bundle;

import com.quadetix.app.auth.UserSession;
import com.quadetix.app.net.BaseRequest;
import com.quadetix.app.ui.ActivityResultCallback;

class LoginCallback implements ActivityResultCallback {
  final FollowButtonBinding binding;

  LoginCallback(FollowButtonBinding binding) {
    this.binding = binding;
  }

  @Override
  public boolean accept(Bundle data) {
    final String userId = UserSession.getUserId();
    if (userId == null || userId.isEmpty()) {
      return false;
    }

    BaseRequest.fetch(
        "http://www.app.example/mapi/v100/?rd=101&uid=" + userId + "&cid=" + binding.contentId, binding);
    return false;
  }

  @Override
  public void failed(final int reason, final String error) {
  }

  @Override
  public void cancel() {
  }
}
