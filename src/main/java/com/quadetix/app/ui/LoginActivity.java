/*
 * Runs a sign-in screen that takes a phone number and a verification code, plus buttons that hand
 * off to QQ, WeChat Moments or Sina Weibo authorisation. onCreate sets the layout, binds the
 * optional toolbar, looks up the other views by id and attaches listeners that take this activity.
 * attemptLogin checks both fields, swaps the form for a progress view through showProgress, and
 * starts a LoginAsyncTask held in loginTask, which blocks further attempts while it is set. A
 * contacts loader puts the device owner's profile phone numbers into the phone field's
 * suggestions.
 */
package com.quadetix.app.ui;

import android.annotation.TargetApi;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.quadetix.app.R;
import com.quadetix.app.ui.common.ThirdPartyLogin;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Activity which displays a login screen to the user.
 */
public class LoginActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks, View.OnClickListener {



    /**
     * Assigned at the end of onCreate; showProgress toggles these two views so that only one of
     * them is visible at a time.
     */
    View progressView;
    View formView;
    @Nullable
    @Bind(R.id.navbar)
    Toolbar toolbar;
    @Nullable
    @Bind(R.id.navbar_title)
    TextView toolbar_title;
    private ImageView qqLoginButton, webChatLoginButton, sinaLoginButton;

    /**
     * startCountdown schedules on this timer but does not create it, so it must be assigned before
     * that call.
     */
    Timer countdownTimer;
    TextView sendCodeView;
    AutoCompleteTextView phoneInput;
    EditText authCodeInput;

    /**
     * Non-null while a login attempt is running; attemptLogin does nothing while this holds a
     * task.
     */
    LoginAsyncTask loginTask = null;

    int countdownSeconds = 60;
    Handler uiHandler = new CountdownHandler(this);


    /**
     * Gives the phone field a one-line dropdown of the given numbers; an empty list produces no
     * suggestions.
     */
    private void populatePhoneSuggestions(List<String> phones) {
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(LoginActivity.this,
                        android.R.layout.simple_dropdown_item_1line, phones);
        phoneInput.setAdapter(adapter);
    }

    /**
     * Crossfades between the form and the progress view. On API 13 and later, both views get their
     * final visibility at once, plus an alpha animation of the platform's short duration whose end
     * listeners receive the same show flag. Older versions only swap visibility.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            formView.setVisibility(show ? View.GONE : View.VISIBLE);
            formView.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new LoginHideOnEndListener(this, show));

            progressView.setVisibility(show ? View.VISIBLE : View.GONE);
            progressView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new LoginShowOnEndListener(this, show));
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            progressView.setVisibility(show ? View.VISIBLE : View.GONE);
            formView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Accepts exactly eleven digits: a 1, then 3, 5, 7 or 8, then nine more digits, because
     * matches needs the whole string to fit. For example "15000000000" passes, "16000000000" fails
     * on its second digit, and a ten-digit number fails on length. Null or empty input is rejected
     * by isEmpty before the regex runs.
     */
    public static boolean isValidPhone(String phone) {
        return !TextUtils.isEmpty(phone) &&
                phone.matches("[1][3578]\\d{9}");
    }

    /**
     * Runs LoginCountdownTask every second on countdownTimer, with the first run one second from
     * now.
     */
    final void startCountdown() {
        countdownTimer.schedule(new LoginCountdownTask(this), 1000, 1000);
    }

    /**
     * Only an empty code is rejected, after a short toast is shown; any non-empty text passes.
     */
    private boolean validateAuthCode(String code) {
        boolean success;
        if (code.length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
            success = false;
        } else {
            success = true;
        }
        return success;

    }

    final void attemptLogin() {
        if (loginTask == null) {
            phoneInput.setError(null);
            authCodeInput.setError(null);

            String phone = phoneInput.getText().toString();
            String code = authCodeInput.getText().toString();

            boolean cancel = false;
            View focusView = null;

            // The code is checked before the phone. When both are invalid, the phone checks
            // overwrite focusView, so focus lands on the phone field while both fields still show
            // their errors.
            if (!validateAuthCode(code)) {
                authCodeInput.setError(getString(R.string.error_invalid_auth_code));
                focusView = authCodeInput;
                cancel = true;
            }

            // An empty phone gets the required-field message; a non-empty number that fails
            // isValidPhone gets the invalid-number message.
            if (TextUtils.isEmpty(phone)) {
                phoneInput.setError(getString(R.string.error_field_required));
                focusView = phoneInput;
                cancel = true;
            } else if (!isValidPhone(phone)) {
                phoneInput.setError(getString(R.string.error_invalid_phone));
                focusView = phoneInput;
                cancel = true;
            }

            if (cancel) {
                // There was an error; don't attempt login and focus the first
                // form field with an error.
                focusView.requestFocus();
            } else {
                // Show a progress spinner, and kick off a background task to
                // perform the user login attempt.
                showProgress(true);
                // The task is stored before execute, so further calls to attemptLogin do nothing
                // until loginTask is cleared again.
                loginTask = new LoginAsyncTask(this, phone, code);
                loginTask.execute((Void) null);
            }
        }
    }

    /**
     * Runs only when the layout supplied a toolbar. The title view is then dereferenced without a
     * null check, so it must be present too. The built-in title is hidden in favour of the custom
     * title view, and navigation clicks go to LoginBackClickListener.
     */
    protected void setupToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setNavigationOnClickListener(new LoginBackClickListener(this));
            toolbar_title.setText(R.string.title_activity_login);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before setupToolbar,
        // which reads the bound toolbar fields.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setupToolbar();
        phoneInput = (AutoCompleteTextView) findViewById(R.id.phone);
        qqLoginButton = (ImageView) findViewById(R.id.qqLogin);
        webChatLoginButton = (ImageView) findViewById(R.id.webChatLogin);
        sinaLoginButton = (ImageView) findViewById(R.id.sinaLogin);
        qqLoginButton.setOnClickListener(this);
        webChatLoginButton.setOnClickListener(this);
        sinaLoginButton.setOnClickListener(this);
        authCodeInput = (EditText) findViewById(R.id.auth_code);
        authCodeInput.setOnEditorActionListener(new LoginEditorActionListener(this));

        Button button = (Button) findViewById(R.id.sign_in);
        button.setOnClickListener(new LoginSubmitClickListener(this));

        SendAuthCodeCallback sendAuthCode = new SendAuthCodeCallback(this);
        sendCodeView = (TextView) findViewById(R.id.send);
        sendCodeView.setOnClickListener(new SendAuthCodeClickListener(this, sendAuthCode));

        // These are looked up last, so showProgress must not run before onCreate has finished.
        formView = findViewById(R.id.login_form);
        progressView = findViewById(R.id.login_progress);
    }

    /**
     * Queries the data rows of the device owner's profile, keeps only phone-number rows and lists
     * primary rows first. The id and bundle arguments are ignored.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        return new CursorLoader(this, Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI,
                ContactsContract.Contacts.Data.CONTENT_DIRECTORY), PhoneContactQuery.PROJECTION,

                ContactsContract.Contacts.Data.MIMETYPE + " = ?",
                new String[]{ContactsContract.CommonDataKinds.Phone
                        .CONTENT_ITEM_TYPE}, ContactsContract.Contacts.Data.IS_PRIMARY
                + " DESC");
    }

    /**
     * Collects column 0 of each row into the suggestion list. On an empty cursor, moveToFirst
     * leaves the cursor after the last row, so the loop never runs and an empty list is installed.
     */
    public void onPhoneCursorLoaded(Loader<Cursor> loader, Cursor cursor) {
        List<String> phones = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            phones.add(cursor.getString(0));
            cursor.moveToNext();
        }
        populatePhoneSuggestions(phones);
    }

    /**
     * The callbacks use raw types, so the result arrives as Object and is cast back to Cursor
     * here.
     */
    @Override
    public void onLoadFinished(Loader loader, Object cursor) {
        onPhoneCursorLoaded(loader, (Cursor) cursor);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    /**
     * Maps each social button id to its platform name and passes that name, with this activity, to
     * the shared ThirdPartyLogin instance. Other ids are ignored.
     */
    @Override
    public void onClick(View view) {


        switch (view.getId()) {

            case R.id.qqLogin:
                ThirdPartyLogin.getInstance().authorize(LoginActivity.this, QQ.NAME);
                break;
            case R.id.webChatLogin:
                ThirdPartyLogin.getInstance().authorize(LoginActivity.this, WechatMoments.NAME);
                break;
            case R.id.sinaLogin:
                ThirdPartyLogin.getInstance().authorize(LoginActivity.this, SinaWeibo.NAME);
                break;
            default:
                break;
        }

    }

    /**
     * Pauses and resumes the Umeng analytics session along with the activity lifecycle.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
