/*
 * Handles the recommentBuyHandler bridge call by starting GeneralActivity with a JSON route for
 * the teacher list. It attaches a RecommentBuyCallback so that the screen's outcome is answered to
 * the page later.
 */
package com.quadetix.app.ui.bridge;

import android.content.Intent;

import com.quadetix.app.R;
import com.quadetix.app.model.EntityType;
import com.quadetix.app.ui.WebViewHost;
import com.quadetix.app.ui.ActionRequest;
import com.quadetix.app.ui.GeneralActivity;

/**
 * 跳转到老师列表页面，并把结果回传给页面。
 */
class RecommentBuyHandler extends WebViewJavascriptBridge.BaseHandler{
    public static final String NAME = "recommentBuyHandler";

    private WebViewHost activity;
    public RecommentBuyHandler(WebViewHost activity){
        super();
        this.name = NAME;
        this.activity = activity;
    }

    @Override
    public void handleMessage(Object data, final WebViewJavascriptBridge.ResponseCallback responseCallback) {
        try {
            Intent intent = new Intent(activity.getContext(), GeneralActivity.class);
            // The route carries the teacher list URL, a title and the album entity kind,
            // serialized into a string extra named route. The incoming data is ignored.
            intent.putExtra("route", new ActionRequest(13, R.string.url_teacher_list).setTitleId(R.string.dskt).setEntityKind(EntityType.album).toJson().toString());
            activity.startRequest(intent, new RecommentBuyCallback(this, responseCallback));
        }
        catch (Exception e){
            // If building the route or starting the request throws, the exception is only printed
            // and responseCallback is never called.
            e.printStackTrace();
        }
    }
}
