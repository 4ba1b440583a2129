/*
 * Menu action labelled with the upload-video string that starts video upload from the course list
 * fragment, sending the user to log in first when no session user exists.
 */
package com.quadetix.app.ui.part;

import android.content.Context;
import android.content.Intent;

import com.quadetix.app.R;
import com.quadetix.app.auth.UserSession;
import com.quadetix.app.ui.ClickAction;
import com.quadetix.app.ui.LoginActivity;
import com.quadetix.app.ui.edit.UploadVideoActivity;

class CourseUploadEntry implements ClickAction {
    final CourseListFragment fragment;

    CourseUploadEntry(final CourseListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public String getLabel(final Context context) {
        return context.getString(R.string.upload_video);
    }

    @Override
    public void perform() {
        // With no user, the login screen opens with request code 1 so its result returns to the
        // fragment's activity; otherwise the upload screen opens directly and no result is
        // expected.
        if (UserSession.getInstance().getUser() == null) {
            this.fragment.getActivity().startActivityForResult(new Intent(this.fragment.getActivity(), LoginActivity.class), 1);
        } else {
            this.fragment.getActivity().startActivity(new Intent(this.fragment.getActivity(), UploadVideoActivity.class));
        }
    }
}
