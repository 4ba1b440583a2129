/*
 * Menu action labelled with the upload-forum string that opens the post editor from the forum
 * fragment, sending the user to log in first when no session user exists.
 */
package com.quadetix.app.ui.part;

import android.content.Context;
import android.content.Intent;

import com.quadetix.app.R;
import com.quadetix.app.auth.UserSession;
import com.quadetix.app.ui.ClickAction;
import com.quadetix.app.ui.LoginActivity;
import com.quadetix.app.ui.edit.NewEditActivity;

class ForumUploadEntry implements ClickAction {
    final ForumFragment fragment;

    ForumUploadEntry(final ForumFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public String getLabel(final Context context) {
        return context.getString(R.string.upload_forum);
    }

    @Override
    public void perform() {
        // Login opens with request code 1 so its result returns to the fragment's activity; a
        // logged-in user goes straight to the editor and no result is expected.
        if (UserSession.getInstance().getUser() == null) {
            this.fragment.getActivity().startActivityForResult(new Intent(this.fragment.getActivity(), LoginActivity.class), 1);
        } else {
            this.fragment.getActivity().startActivity(new Intent(this.fragment.getActivity(), NewEditActivity.class));
        }
    }
}
