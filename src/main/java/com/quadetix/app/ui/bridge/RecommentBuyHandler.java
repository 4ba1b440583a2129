package com.quadetix.app.ui.bridge;

import android.content.Intent;

import com.quadetix.app.R;
import com.quadetix.app.model.ModelParser;
import com.quadetix.app.ui.BaseActivity;
import com.quadetix.app.ui.ForumClickEvent;
import com.quadetix.app.ui.GeneralActivity;

/**
 * 跳转到老师列表页面，并把结果回传给页面。
 */
class RecommentBuyHandler extends WebViewJavascriptBridge.BaseHandler{
    public static final String NAME = "recommentBuyHandler";

    private BaseActivity activity;
    public RecommentBuyHandler(BaseActivity activity){
        super();
        this.name = NAME;
        this.activity = activity;
    }

    @Override
    public void handleMessage(Object data, final WebViewJavascriptBridge.ResponseCallback responseCallback) {
        try {
            Intent intent = new Intent(activity.getContext(), GeneralActivity.class);
            intent.putExtra("route", new ForumClickEvent(13, R.string.url_teacher_list).withTitle(R.string.dskt).withParser(ModelParser.teacher).build().toString());
            activity.startForResult(intent, new RecommentBuyHandler$1(this, responseCallback));
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
