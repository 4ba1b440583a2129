/*
 * Static routing helpers. They build the grade filter config, append the session token to URLs,
 * and turn a model item into an ActionRequest shown as a page or an overlay.
 */
package com.quadetix.app.ui;

import android.content.Context;

import com.quadetix.app.auth.UserSession;
import com.quadetix.app.model.BaseModel;
import com.quadetix.app.model.Episode;
import com.quadetix.app.model.User;

public class RouteUtils {
    public static ConfigItem buildGradeFilter(String selected) {
        // Values 1 to 9 pair by index with the nine grade labels, so both arrays must keep the
        // same length and order.
        return new ConfigItem("grade_id", "selectedGrade", selected, new String[] {"1", "2", "3", "4", "5", "6", "7", "8", "9"}, new String[] {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "七年级", "八年级", "九年级"});
    }

    public static String appendToken(Context ctx, String url) {
        User user = UserSession.getInstance().getUser();
        if (user != null && user.token != null && url != null) {
            int pos = url.indexOf('?');
            // Example: a/b becomes a/b?token=T, and a/b?x=1 becomes a/b?x=1&token=T. Without a
            // user, token or url the input is returned unchanged. The token is not encoded.
            url = url + (pos != -1 ? '&' : '?') + "token=" + user.token;
        }
        return url;
    }

    public static void navigate(RouteNavigator controller, BaseModel item, String title) {
        ActionRequest request;
        if (item instanceof Episode) {
            // Episodes route as 151 when isSeries is set and as 152 otherwise; WebViewActivity
            // maps these two to its course and video URLs.
            request = new ActionRequest(((Episode) item).isSeries ? 151 : 152, -1, title).setFromItem(item);
        } else {
            request = new ActionRequest(100, -1, title).setFromItem(item);
        }

        // item must not be null, since its type is read here. Page types go to showPage and all
        // others to showOverlay.
        if (item.type.isPage()) {
            controller.showPage(request);
        } else {
            controller.showOverlay(request);
        }
    }
}
