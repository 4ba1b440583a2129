/*
 * Drives a follow button for one piece of content. updateState draws the followed or unfollowed
 * label. A tap on an unfollowed button either sends a follow request or opens login, and a
 * successful reply marks the button followed. bindView must run before updateState, because
 * drawing dereferences the button and uses the colours and unit string filled by the bind.
 * contentId and followCount persist between calls so the reply can redraw with the same values,
 * and when a TeacherFragment was given, a successful logged-in follow also refreshes that page.
 */
package com.quadetix.app.ui.bind;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.quadetix.app.R;
import com.quadetix.app.auth.UserSession;
import com.quadetix.app.net.BaseRequest;
import com.quadetix.app.net.DataCallback;
import com.quadetix.app.ui.LoginActivity;
import com.quadetix.app.ui.WebViewHost;
import com.quadetix.app.ui.part.TeacherFragment;

import org.json.JSONObject;

public class FollowButtonBinding implements View.OnClickListener, DataCallback {
    protected TextView followButton;
    protected WebViewHost activityLauncher;
    private TeacherFragment teacherFragment;

    @BindColor(R.color.textGray)
    int colorGray;
    @BindColor(R.color.textWrite)
    int colorLight;
    @BindString(R.string.person_unit)
    String person_unit;

    protected String contentId;
    protected boolean followed;
    protected int followCount;
    // Set by a logged-in tap: the teacher page refreshes once its reply records the follow.
    private boolean refreshOnReply;

    public void updateState(String contentId, boolean followed, int followCount) {
        this.contentId = contentId;
        this.followed = followed;
        this.followCount = followCount;

        followButton.setSelected(followed);
        if (followed) {
            followButton.setText(R.string.followed);
            followButton.setTextColor(colorGray);
            // Removing the listener makes a followed button inert, so it cannot send a second
            // request.
            followButton.setOnClickListener(null);
        } else {
            StringBuilder sb = new StringBuilder("♥ ").append(followCount);
            // Counts under 1000 get the unit string appended: 999 shows "♥ 999" plus the unit,
            // while 1000 shows "♥ 1000" alone.
            if (followCount<1000) sb.append(person_unit);
            followButton.setText(sb.toString());
            followButton.setTextColor(colorLight);
            followButton.setOnClickListener(this);
        }
    }

    public FollowButtonBinding(WebViewHost activityLauncher) {
        this.activityLauncher = activityLauncher;
    }

    public FollowButtonBinding(WebViewHost activityLauncher, TeacherFragment fragment) {
        this.activityLauncher = activityLauncher;
        this.teacherFragment = fragment;
    }

    public FollowButtonBinding bindView(TextView textView) {
        followButton = textView;
        ButterKnife.bind(this, textView);
        return this;
    }

    @Override
    public void onData(Object data) {
        try {
            if (data != null) {
                // The reply is expected to be a JSON string, and a missing errcode counts as 0,
                // which is success. followCount is passed on unchanged, since the followed label
                // does not show it.
                JSONObject json = new JSONObject((String)data);
                if (json.optInt("errcode", 0)==0) {
                    updateState(contentId, true, followCount);
                    if (refreshOnReply)
                        teacherFragment.onRefresh();
                }
            }
        } catch (Exception e) {
            // A reply that is not a String, or malformed JSON, ends up here, and the exception
            // message is shown as a toast.
            Toast.makeText(followButton.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(String errStr, Throwable throwable) {
        Toast.makeText(followButton.getContext(), followButton.getContext().getString(R.string.query_dat_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        if (!followed) {
            String uid = UserSession.getUserId();

            if (uid==null || uid.isEmpty()) {
                // With no launcher, a logged-out tap does nothing; otherwise login is started and
                // LoginCallback receives this binding.
                if (activityLauncher!=null) {
                    Intent intent = new Intent(view.getContext(), LoginActivity.class);
                    activityLauncher.startRequest(intent, new LoginCallback(this));
                }
            } else {
                refreshOnReply = teacherFragment!=null;
                BaseRequest.fetch("http://api.example/mapi/v100/?rd=101&uid="+uid+"&cid="+contentId, this);
            }
        }
    }
}
