/*
 * Collects a username and password and refuses empty input with a short toast. Otherwise it swaps
 * the form for a progress indicator and starts a SignInTask that holds this fragment. The view
 * fields are bound by Butter Knife in onCreateView, so doSignin and showProgress rely on that
 * having run first. The sign-in button reaches doSignin through the binder's click listener.
 */
package com.quadetix.app.ui.part;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadetix.app.R;

public class FengxiaoSignFragment extends Fragment {

    /**
     * Holds the most recently started task; each tap that passes validation replaces it with a new
     * one.
     */
    SignInTask authTask = null;
    @Bind(R.id.username) AutoCompleteTextView usernameTextView;
    @Bind(R.id.password) EditText passwordText;
    @Bind(R.id.login_form) LinearLayout loginForm;
    @Bind(R.id.login_progress) View mProgressView;

    public FengxiaoSignFragment() {
    }

    public static FengxiaoSignFragment newInstance() {
        return new FengxiaoSignFragment();
    }

    /**
     * Shows the progress UI and hides the login form.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    final void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility switches at once, and the fade that follows runs from the view's current
            // alpha to 0 when showing progress or to 1 when hiding it, over the platform's short
            // animation time.
            loginForm.setVisibility(show ? View.GONE : View.VISIBLE);
            loginForm.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new HideFormListener(this, show));

            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new ShowProgressListener(this, show));
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            loginForm.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    @OnClick(R.id.sign_in) void doSignin() {
        final String username = usernameTextView.getText().toString();
        final String password = passwordText.getText().toString();

        // Validation stops at the first empty field, so a blank username hides any problem with
        // the password, and no task or progress is started in either case.
        if (username.isEmpty()) {
            Toast.makeText(getActivity(), "请输入帐号", Toast.LENGTH_SHORT).show();
            return;
        }

        if (password.isEmpty()) {
            Toast.makeText(getActivity(), "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }

        // Progress goes up before the task starts, and nothing in this class calls
        // showProgress(false) to bring the form back.
        showProgress(true);
        authTask = new SignInTask(this, username, password);
        authTask.execute((Void) null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_fengxiao_sign, null);
        ButterKnife.bind(this, view);
        return view;
    }
}
