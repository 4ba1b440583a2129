/*
 * Robolectric tests of the web pages and the JavaScript bridge, each starting from App.reset with
 * the main screen open. openWeb passes a route to WebViewActivity as JSON, and pageSends plays the
 * page's side of the bridge. The returned script, together with started activities and results,
 * shows how the app answered. The tests cover token-bearing URLs, error reload and back
 * navigation, the forum and posts pages, each bridge handler with its activity round trip, share
 * data, the comment emoji panel and the invitation screen. openWeb and pageSends are static so
 * that the purchase tests can drive the userPay flow.
 */
package com.quadetix.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ViewFlipper;

import com.quadetix.app.App;
import com.quadetix.app.R;
import com.quadetix.app.StubRunner;
import com.quadetix.app.model.EntityType;
import com.quadetix.app.ui.bridge.WebViewJavascriptBridge;
import com.quadetix.app.ui.edit.NewEditActivity;
import com.quadetix.app.ui.view.SuperWebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(StubRunner.class)
public class WebTest {
    @Before
    public void setUp() throws Exception {
        App.reset();
        App.startMain();
    }

    static WebViewActivity openWeb(ActionRequest route) throws Exception {
        // The route reaches the activity only as its JSON text under the "route" extra.
        Intent intent = new Intent().putExtra("route", route.toJson().toString());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        App.settle(200);
        return web;
    }

    /** The page finishes loading, then posts a message to the app the way the shim does. */
    static String pageSends(SuperWebView webView, String message) throws Exception {
        ShadowWebView shadow = shadowOf(webView);
        // Finishing the last loaded URL first gives the bridge a loaded page before the message
        // arrives. The test then settles so the reply is evaluated before it is read.
        shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());
        ((WebViewJavascriptBridge) shadow.getJavascriptInterface("NativeJavascriptBridge")).handleMessage(message);
        App.settle(300);
        return shadow.getLastEvaluatedJavascript();
    }

    @Test
    public void pagesOpenWithTheTokenReloadAfterAnErrorAndGoBack() throws Exception {
        JSONObject user = App.login("13400000001");
        // Type 152 for episode c2 must load the video URL with the logged-in user's token
        // appended. Type 153 must load its argument as given.
        WebViewActivity web = openWeb(new ActionRequest(152, -1, null).setEntity("c2", "episode"));
        assertEquals("https://www.app.example/video/c2?token=" + user.getString("token"), shadowOf(web.webView).getLastLoadedUrl());
        WebViewActivity outside = openWeb(new ActionRequest(153, -1, "https://other.example/page?a=1"));
        assertEquals("https://other.example/page?a=1", shadowOf(outside.webView).getLastLoadedUrl());

        // A load error must show the error layout, and the reload button must call reload exactly
        // once.
        shadowOf(web.webView).getWebViewClient().onReceivedError(web.webView, -2, "offline", "x");
        assertEquals(View.VISIBLE, web.findViewById(R.id.layout_error).getVisibility());
        web.findViewById(R.id.btn_reload).performClick();
        assertEquals(1, shadowOf(web.webView).getReloadInvocations());

        // Back must call goBack while the web view can go back. It must finish the activity only
        // once there is no history left.
        shadowOf(web.webView).setCanGoBack(true);
        web.findViewById(R.id.back).performClick();
        assertEquals(1, shadowOf(web.webView).getGoBackInvocations());
        assertFalse(web.isFinishing());
        shadowOf(web.webView).setCanGoBack(false);
        web.findViewById(R.id.back).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void forumAndPersonalPagesLoadTheirUrlsAndPostOpensTheEditorOrLogin() throws Exception {
        MainActivity main = App.startMain();
        main.findViewById(R.id.tab_forums).performClick();
        App.settle(300);
        // The forum tab must load the forum URL. Its post action must ask for login, because
        // nobody is logged in yet.
        SuperWebView forum = main.forumsTab.fragment.getView().findViewById(R.id.webview);
        assertEquals("https://www.app.example/forum", shadowOf(forum).getLastLoadedUrl());
        main.findViewById(R.id.navbar_action).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());

        JSONObject user = App.login("13400000002");
        // Once logged in, the posts page must load with the token and offer a post button that
        // opens the editor.
        GeneralActivity posts = ListsTest.open(new ActionRequest(203).setTitleId(R.string.posts));
        SuperWebView page = ListsTest.content(posts).findViewById(R.id.webview);
        assertEquals("https://www.app.example/me/posts?token=" + user.getString("token"), shadowOf(page).getLastLoadedUrl());
        assertEquals("发帖", ((android.widget.TextView) posts.findViewById(R.id.navbar_action)).getText().toString());
        posts.findViewById(R.id.navbar_action).performClick();
        App.next(posts, NewEditActivity.class);
    }

    @Test
    public void bridgeHandlersAnswerThePage() throws Exception {
        JSONObject user = App.login("13400000003");
        WebViewActivity web = openWeb(new ActionRequest(151, -1, null).setEntity("c1", "episode"));
        // Info and userGet must each reply under the page's callback id. userGet's reply must
        // include the token.
        String js = pageSends(web.webView, "{\"handlerName\":\"Fundamental.Info\",\"callbackId\":\"js_cb_1\"}");
        assertTrue(js.contains("js_cb_1"));
        js = pageSends(web.webView, "{\"handlerName\":\"userGet\",\"callbackId\":\"js_cb_2\"}");
        assertTrue(js.contains(user.getString("token")));

        // Each row holds a handler name, its data as JSON text, and the activity it must start for
        // a result.
        String[][] opens = {
                {"userBuy", "\"c1\"", BuyActivity.class.getName()},
                {"userShowReview", "null", CommentActivity.class.getName()},
                {"userLogin", "null", LoginActivity.class.getName()},
                {"recommentBuyHandler", "null", GeneralActivity.class.getName()},
                {"open", "{\"url\":\"https://www.app.example/x\"}", WebViewActivity.class.getName()},
        };
        for (String[] open : opens) {
            pageSends(web.webView, "{\"handlerName\":\"" + open[0] + "\",\"data\":" + open[1] + ",\"callbackId\":\"cb_" + open[0] + "\"}");
            Intent started = shadowOf(web).getNextStartedActivityForResult().intent;
            assertEquals(open[0], open[2], started.getComponent().getClassName());
            // Result code 1 with "r_" plus the handler name is fed back. For every handler except
            // "open", that text must appear in the script sent to the page.
            shadowOf(web).receiveResult(started, 1, new Intent().putExtra("result", "r_" + open[0]));
            App.settle(200);
            if (!open[0].equals("open")) {
                assertTrue(open[0], shadowOf(web.webView).getLastEvaluatedJavascript().contains("r_" + open[0]));
            }
        }

        // The result handler must copy hasPrize into the activity's result intent, and goback with
        // true must finish the activity.
        pageSends(web.webView, "{\"handlerName\":\"result\",\"data\":{\"hasPrize\":\"yes\"},\"callbackId\":\"cb_r\"}");
        assertEquals("yes", shadowOf(web).getResultIntent().getStringExtra("hasPrize"));
        pageSends(web.webView, "{\"handlerName\":\"goback\",\"data\":true,\"callbackId\":\"cb_g\"}");
        assertTrue(web.isFinishing());
    }

    @Test
    public void aPagesShareDataShowsTheShareButton() throws Exception {
        WebViewActivity web = openWeb(new ActionRequest(151, -1, null).setEntity("c1", "episode"));
        assertEquals(View.GONE, web.shareView.getVisibility());
        // The script evaluated after the first log message carries a callback id from the app. The
        // second log message, sent without data, is also sent before the reply.
        String js = pageSends(web.webView, "{\"handlerName\":\"Console.Log\",\"data\":\"ready\"}");
        pageSends(web.webView, "{\"handlerName\":\"Console.Log\"}");
        // "android_cb_" is 11 characters long, so taking 12 keeps the prefix plus one more
        // character, for example "android_cb_1".
        String callbackId = js.substring(js.indexOf("android_cb_"), js.indexOf("android_cb_") + 12);
        // Answering that callback id with a title must reveal the share button. Clicking it must
        // toast the title with the course URL.
        pageSends(web.webView, "{\"responseId\":\"" + callbackId + "\",\"responseData\":{\"title\":\"好课\"}}");
        assertEquals(View.VISIBLE, web.shareView.getVisibility());
        web.shareView.performClick();
        assertEquals("分享：好课 https://www.app.example/course/c1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentPanelPagesInsertsEmojiAndSendsTheText() throws Exception {
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class).setup().get();
        App.settle(500);
        comment.editText.setText("好听");
        // The caret sits at offset 2, the end of the two-character text, so the emoji tag is
        // expected to be added at the end.
        comment.editText.setSelection(2);
        comment.editText.requestFocus();
        shadowOf(comment).setCurrentFocus(comment.editText);
        comment.findViewById(R.id.chat_bottom_look).performClick();
        assertEquals(View.VISIBLE, comment.findViewById(R.id.faceLayout).getVisibility());
        ViewFlipper flipper = comment.findViewById(R.id.faceFlipper);
        // The emoji flipper must hold a single page, and the first grid cell inserts its tag.
        assertEquals(1, flipper.getChildCount());
        GridView grid = flipper.getChildAt(0).findViewById(R.id.myGridView);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.gridImage).performClick();
        assertEquals("好听[微笑]", comment.editText.getText().toString());

        // Send must finish with result code 1, with the full text as the "result" extra.
        comment.findViewById(R.id.chat_bottom_sendbutton).performClick();
        assertEquals(1, shadowOf(comment).getResultCode());
        assertEquals("好听[微笑]", shadowOf(comment).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void invitationShowsTheUsersCodeAndShares() throws Exception {
        JSONObject user = App.login("13400000004");
        ShowInvicationActivity invitation = Robolectric.buildActivity(ShowInvicationActivity.class).setup().get();
        // The invitation code is "Q" followed by the uid, and the share image's tag holds the
        // user's invitation_image value.
        assertEquals("您的邀请码为: Q" + user.getString("uid"), invitation.mShowInvicationCode.getText().toString());
        assertEquals(user.getString("invitation_image"), invitation.mShareInvitationImage.getTag());
        invitation.findViewById(R.id.navbar_action).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("uid=" + user.getString("uid")));
    }
}
