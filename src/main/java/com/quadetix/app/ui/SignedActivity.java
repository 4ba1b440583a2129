/*
 * Shows the sign-in result: the day count from the launching intent, and a button whose look
 * depends on the goLast extra. fetchLuckyData loads a JSON string through an Rx observable, and
 * onNext opens it in WebViewActivity with request code 3. The web view's result is passed straight
 * back to this screen's caller before this screen finishes. The subscription is cancelled in
 * onDestroy.
 */
package com.quadetix.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;

import com.quadetix.app.R;
import com.quadetix.app.task.GetJsonData;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignedActivity extends Activity implements Observer {

    @BindColor(R.color.personalBackLight)
    int color_pink;
    @BindColor(R.color.green)
    int color_green;
    @Bind(R.id.title)
    TextView titleView;
    @Bind(R.id.button)
    Button buttonView;
    /**
     * Read from the intent extras in onCreate; both default to 0 when absent.
     */
    int dayCount, goLast;
    Subscription luckySubscription;

    public void fetchLuckyData() {
        // The fetch runs on an IO thread, and results are delivered to this observer on the main
        // thread until the screen is destroyed.
        luckySubscription = Observable.just(getString(R.string.url_lucky))
                .flatMap(new GetJsonData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);

    }

    /**
     * If the route cannot be turned into JSON, the error is logged and the web view is still
     * started, but without the route extra.
     */
    public void openWebRoute(String json) {
        ActionRequest route = new ActionRequest(153, -1, json);
        Intent intent = new Intent(this, WebViewActivity.class);

        try {
            intent.putExtra("route", route.toJson().toString());
        } catch (JSONException e) {
            Log.e("SignedActivity", e.getMessage(), e);
        }
        startActivityForResult(intent, 3);

    }

    /**
     * Request code 3 matches the one used in openWebRoute; its result code and data become this
     * activity's own result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (3 == requestCode) {
            setResult(resultCode, data);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comp_sign_result);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        dayCount = intent.getIntExtra("dayCount", 0);
        goLast = intent.getIntExtra("goLast", 0);
        // A goLast of zero or less shows the plain title and leaves the button as the layout
        // defines it. A positive value changes the title and button text and recolours the button
        // with the pink background and green text.
        if (goLast <= 0) {

            titleView.setText(getString(R.string.sign_title, dayCount));
        } else {
            titleView.setText(getString(R.string.sign_title_go, dayCount));
            buttonView.setText(R.string.sign_go);
            buttonView.setBackgroundColor(color_pink);

            buttonView.setTextColor(color_green);


        }
        buttonView.setOnClickListener(new SignedClickListener(this));
    }

    /**
     * Errors are logged and reported to Umeng analytics, and the screen stays open.
     */
    @Override
    public void onError(Throwable e) {
        Log.e("SignedActivity", e.getMessage(), e);
        MobclickAgent.reportError(this, e);
    }

    /**
     * The cast expects GetJsonData to emit a String; any other type would fail here.
     */
    @Override
    public void onNext(Object route) {
        openWebRoute((String) route);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (luckySubscription != null) {
            luckySubscription.unsubscribe();
        }
    }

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
