/*
 * Drives a profile header: it fills the avatar, name and gift counter from a user JSON object, and
 * handles taps on the sign and gifts views. Both taps start the same chain: a URL string is
 * fetched through GetJsonData on an IO thread, and the result comes back on the main thread to
 * this object's Observer methods. onNext routes results by type: a JSONObject opens SignedActivity
 * with two day counts, and a String opens the web view. bind must run before bindUser or any
 * click, since these use the bound views and rootView.
 */
package com.quadetix.app.ui.bind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadetix.app.R;
import com.quadetix.app.auth.UserSession;
import com.quadetix.app.task.GetJsonData;
import com.quadetix.app.ui.ActionRequest;
import com.quadetix.app.ui.SignedActivity;
import com.quadetix.app.ui.WebViewActivity;
import com.quadetix.app.ui.common.ImageLoaderUtil;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonalHeadBinding implements View.OnClickListener, Observer<Object> {

    @Bind(R.id.image) ImageView image;
    @Bind(R.id.title) TextView title;
    @Bind(R.id.sign) TextView sign;
    @Bind(R.id.gifts) View gifts;
    @Bind(R.id.times) TextView tvTimes;
    protected View rootView;
    protected Activity activity;
    protected View.OnClickListener clickListener;

    public PersonalHeadBinding(Activity activity, View.OnClickListener clickListener) {
        this.activity = activity;
        this.clickListener = clickListener;
    }

    public PersonalHeadBinding bind(View rootView) {
        this.rootView = rootView;
        // ButterKnife fills the @Bind fields from rootView; without it sign is still null on the
        // next line.
        ButterKnife.bind(this, rootView);

        sign.setOnClickListener(this);

        return this;
    }

    public void bindUser(JSONObject user) {
        String avr = user.optString("avr");
        ImageLoaderUtil.displayCircleImage(avr, image);
        title.setText(user.optString("unm"));
        // A tap anywhere on the header goes to the listener given to the constructor, not to this
        // object.
        rootView.setOnClickListener(clickListener);

        // A missing luc key counts as 0, which hides the gift views.
        setGiftTimes(user.optInt("luc", 0));
    }

    public void openSigned(Context context, int dayCount, int goLast) {
        sign.setEnabled(true);

        Intent intent = new Intent(context, SignedActivity.class);
        intent.putExtra("dayCount", dayCount);
        intent.putExtra("goLast", goLast);
        // Both launchers use request code 3, so the activity cannot tell their results apart by
        // code alone.
        activity.startActivityForResult(intent, 3);
    }

    /**
     * 天天抽奖
     */
    public void openWebView(Context context, String url) {
        ActionRequest data = new ActionRequest(153, -1, url);
        Intent intent = new Intent(context, WebViewActivity.class);
        try {
            intent.putExtra("route", data.toJson().toString());
        } catch (JSONException e) {
            // If the route cannot be turned into JSON, the activity still starts, only without the
            // route extra.
            Log.e("PersonalHeadBinding", e.getMessage(), e);
        }
        activity.startActivityForResult(intent, 3);
    }

    public void loadGifts(Context context) {
        Observable.just(context.getString(R.string.url_lucky))
                .flatMap(new GetJsonData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    public void setGiftTimes(final int times) {
        // For example, times 5 shows both views with the text x5 and makes gifts clickable; 0 or a
        // negative count hides them and removes the click handler.
        if (times > 0) {
            gifts.setVisibility(View.VISIBLE);
            tvTimes.setVisibility(View.VISIBLE);
            tvTimes.setText( "x" + times);

            gifts.setOnClickListener(this);
        } else {
            gifts.setVisibility(View.GONE);
            tvTimes.setVisibility(View.GONE);
            gifts.setOnClickListener(null);
        }
    }

    /**
     * 签到
     */
    public void requestSign(Context context) {
        // Stays disabled until onCompleted, onError or openSigned enables it again, so repeated
        // taps do not send a second request meanwhile.
        sign.setEnabled(false);
        Observable.just(context.getString(R.string.url_sign, UserSession.getUserId()))
                .flatMap(new GetJsonData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    @Override
    public void onClick(View v) {
        // Compared by identity with the bound fields; header clicks go to clickListener and never
        // reach here.
        if (v == sign) {
            requestSign(v.getContext());
        } else if (v == gifts) {
            loadGifts(v.getContext());
        }
    }

    @Override
    public void onCompleted() {
        sign.setEnabled(true);
    }

    @Override
    public void onError(Throwable e) {
        sign.setEnabled(true);
        // DataException errors are shown to the user as a toast with their message; all other
        // errors are only logged.
        if (e instanceof GetJsonData.DataException) {
            Toast.makeText(rootView.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Log.e("PersonalHeadBinding", e.getMessage(), e);
        }
    }

    @Override
    public void onNext(Object value) {
        if (value instanceof JSONObject) {
            JSONObject json = (JSONObject) value;
            // 签到结果
            int dayCount = json.optInt("sc", 0);
            // Missing sc or ld keys default to 0.
            int goLast = json.optInt("ld", 0);

            openSigned(rootView.getContext(), dayCount, goLast);
        } else if (value instanceof String){
            // 打开天天抽奖页面
            openWebView(rootView.getContext(), (String) value);
        }
    }
}
