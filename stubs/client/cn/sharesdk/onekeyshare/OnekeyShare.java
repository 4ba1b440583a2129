/*
 * Stand-in for ShareSDK's one-key share sheet (see cn.sharesdk.framework.ShareSDK): a sharing
 * service, so show() only tells the user what would be shared, in a toast.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

public class OnekeyShare {
    private String title;
    private String url;

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void show(Context context) {
        // Only a toast here; OnekeyShare opens its share sheet.
        Toast.makeText(context, "分享：" + title + " " + url, Toast.LENGTH_SHORT).show();
    }
}
