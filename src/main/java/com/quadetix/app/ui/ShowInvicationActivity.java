/*
 * Screen that shows the signed-in user's invitation image and invitation code, with a navbar share
 * action that builds a JSON share payload and hands it to ShareManager. onCreate sets the layout,
 * and initViews binds views, sets up the toolbar and loads the user from UserSession, which
 * onShare later reads. As an ApiCallback, a success result closes the screen with result code 1
 * and a failure is logged, reported to MobclickAgent and shown as a toast. As an rx Observer, each
 * emitted item is cast to String and passed to showInvitation.
 */
package com.quadetix.app.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadetix.app.R;
import com.quadetix.app.api.ApiCallback;
import com.quadetix.app.auth.UserSession;
import com.quadetix.app.model.User;
import com.quadetix.app.ui.common.ImageLoaderUtil;
import com.quadetix.app.ui.util.ShareManager;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

public class ShowInvicationActivity extends AppCompatActivity implements ApiCallback, Observer {

    @Bind(R.id.navbar)
    Toolbar toolbar;
    @Bind(R.id.navbar_title)
    TextView toolbar_title;
    @Bind(R.id.backImageButton)
    ImageButton toolbar_back;
    @Bind(R.id.navbar_action)
    TextView navbarShare;
    @Bind(R.id.shareInvitationImg)
    ImageView mShareInvitationImage;
    @Bind(R.id.show_invitation_code)
    TextView mShowInvicationCode;
    User user;
    @OnClick(R.id.navbar_action)
    void onShare(){

        // The share link carries the current user's id as a query parameter. user is only assigned
        // in initViews, so this handler depends on onCreate having run first.
        String uri="http://m.voicelesson.example/?c=Mobile_ShareUserCode&uid="+user.userId;

        // The payload is built as literal JSON text with desc, img, title and shu keys, and the
        // link is concatenated into shu.
        String shareInfo = "{\"desc\":\"这里有戴玉强、李谷一、殷秀梅、程桂兰、栾峰、张也、莫华伦……这里还有您想象不到的精彩！\",\"img\":\"http://cdn.voicelesson.example/public/static/img/sh.jpg\",\"title\":\"我已经成为乐声堂的会员，您也一起来吧。\",\"shu\":\""+uri+"\"}";

        // If the text fails to parse, the JSONException is only printed and nothing is shared.
        try {
            ShareManager.getInstance().share(this,new JSONObject(shareInfo));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comp_invitation_code_show);
        initViews();
    }
    private void initViews(){
        // Binding must come first, because every later line here dereferences the bound fields.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar_title.setText(R.string.invitationCode);
        // The default home, up arrow and title are turned off, so the navbar shows only the custom
        // title text, back button and share action set below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //设置导航按钮
        navbarShare.setText(R.string.share);
        navbarShare.setVisibility(View.VISIBLE);
        toolbar_back.setVisibility(View.VISIBLE);
        toolbar_back.setOnClickListener(new BackClickListener(this));
        user =UserSession.getInstance().getUser();
        final String imgSrc=user.invitationImage;
        // The image view's tag records the URL already shown, and the load is skipped when it
        // matches. The first call always loads, because the tag starts out unset.
        if(!imgSrc.equals(mShareInvitationImage.getTag()))
        {
            mShareInvitationImage.setTag(imgSrc);
            ImageLoaderUtil.displayImage(imgSrc,mShareInvitationImage);
        }
        // The code is wrapped in an HTML font tag, and Html.fromHtml turns it into styled text so
        // only the code itself is colored.
        String s="您的邀请码为: "+"<font color='#E6B946' size='6'>"+user.invitationCode+"</font>";
        mShowInvicationCode.setText(Html.fromHtml(s));
        mShareInvitationImage.setVisibility(View.VISIBLE);
    }

    public void showInvitation(String url) {

    }

    @Override
    public void onSuccess(Object result) {
        // The result code is 1 with no data intent, and the activity then finishes.
        setResult(1,null);
        finish();
    }

    @Override
    public void onFailure(String op, Throwable throwable) {
        // op is used as the log message and throwable is attached. The toast then shows a fixed
        // string resource rather than the error.
        Log.e("ShowInvicationActivity", op, throwable);
        MobclickAgent.reportError(this, throwable);
        Toast.makeText(this,getString(R.string.commit_data_failed) , Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Log.e("ShowInvicationActivity", e.getMessage(), e);
        MobclickAgent.reportError(this, e);
        Toast.makeText(this,e.getMessage(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNext(Object o) {
        // The cast assumes the observable emits Strings; any other type throws ClassCastException
        // here.
        showInvitation((String)o);
    }

    //统计时长
    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so MobclickAgent can time each visit to this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
