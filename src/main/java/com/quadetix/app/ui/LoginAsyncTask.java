/*
 * Logs in with a phone number and auth code off the main thread, then updates the login screen.
 * The background step fetches the login URL and stores the returned user in UserSession. It then
 * fetches that user's info by product id and either stores it too or logs out. The result is
 * whatever UserSession reports as logged in. On the main thread the task clears the activity's
 * loginTask, hides progress, and either closes the screen or flags the auth-code field.
 */
package com.quadetix.app.ui;

import android.os.AsyncTask;

import com.quadetix.app.R;
import com.quadetix.app.auth.UserSession;
import com.quadetix.app.net.BaseRequest;

import org.json.JSONObject;

public class LoginAsyncTask extends AsyncTask<Void, Void, Boolean> {
    final LoginActivity activity;
    private final String phone;
    private final String authCode;
    LoginAsyncTask(LoginActivity activity, String phone, String authCode) {
        this.activity = activity;
        this.phone = phone;
        this.authCode = authCode;
    }
    /**
     * Runs on the background thread. Any exception, such as a network failure or malformed JSON,
     * is printed and turns into false.
     */
    protected Boolean login(Void... params) {
        try {
            String rst = BaseRequest.fetchSync(activity.getString(R.string.url_login, phone, authCode));
            JSONObject json = new JSONObject(rst);
            // getJSONObject throws when data is absent, so such a response fails the login before
            // errcode is even checked.
            JSONObject data = json.getJSONObject("data");
            // optInt reads a missing errcode as 0. A nonzero code skips both session updates, and
            // the result comes from whatever the session already held.
            if(json.optInt("errcode") == 0) {
                UserSession.getInstance().setUserFromJson(data, 0);
                // This request depends on the first one, because the product id comes from the
                // user just stored.
                rst = BaseRequest.fetchSync(activity.getString(R.string.url_user_info, UserSession.getInstance().getUser().productId));
                json = new JSONObject(rst);
                data = json.getJSONObject("data");
                if(json.optInt("errcode") == 0) {
                    UserSession.getInstance().setUserFromJson(data, 0);
                } else {
                    // A failed info fetch logs the session out, so the isLoggedIn check below
                    // returns false.
                    UserSession.getInstance().logout();
                }
            }
            return UserSession.getInstance().isLoggedIn();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Called on the main thread from onPostExecute.
     */
    protected void applyResult(Boolean success) {
        // Clears the activity's task reference, as onCancelled also does, so the activity no
        // longer holds the finished task.
        activity.loginTask = null;
        activity.showProgress(false);
        if (success) {
            // Sets result code 2000 for the activity that started this screen, then closes it.
            activity.setResult(2000);
            activity.finish();
        } else {
            // Every failure, including a network error, is reported as an incorrect auth code on
            // this field.
            activity.authCodeInput.setError(activity.getString(R.string.error_incorrect_auth_code));
            activity.authCodeInput.requestFocus();
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return login(params);
    }

    @Override
    protected void onCancelled() {
        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so the same cleanup
        // runs here without any result handling.
        activity.loginTask = null;
        activity.showProgress(false);
    }

    @Override
    protected void onPostExecute(final Boolean success) {
        applyResult(success);
    }
}
