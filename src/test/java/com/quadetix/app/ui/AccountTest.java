/*
 * Drives the login screen, the me tab, daily sign-in, settings and the profile editor under
 * Robolectric, and checks both the views and the stub server's recorded state. Before each test,
 * setUp calls App.reset and then App.startMain. Tests that need a user call App.login and read uid
 * and nickname from the returned JSON. Asynchronous steps are awaited in one of two ways:
 * App.settle lets a fixed number of milliseconds pass, and Wait.until polls a condition. Started
 * activities are only recorded, not launched, so tests read them back with
 * getNextStartedActivityForResult or App.next, and they feed results back by hand with
 * receiveResult.
 */
package com.quadetix.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quadetix.app.App;
import com.quadetix.app.R;
import com.quadetix.app.StubRunner;
import com.quadetix.app.Wait;
import com.quadetix.app.auth.UserSession;
import com.quadetix.app.model.User;
import com.quadetix.app.ui.part.PersonalFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(StubRunner.class)
public class AccountTest {
    @Before
    public void setUp() throws Exception {
        App.reset();
        App.startMain();
    }

    /**
     * Builds LoginActivity through the whole start-up lifecycle with setup(), then settles 100 ms
     * so its start-up work has run before the caller clicks anything.
     */
    static LoginActivity openLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        App.settle(100);
        return login;
    }

    @Test
    public void phoneLoginChecksItsFieldsSendsACodeAndLogsIn() throws Exception {
        LoginActivity login = openLogin();
        // An empty phone field and a five-digit number each put a different error on phoneInput,
        // so both checks run on a sign-in click before the code field matters.
        login.findViewById(R.id.sign_in).performClick();
        assertEquals("此项不能为空", login.phoneInput.getError().toString());
        login.phoneInput.setText("12345");
        login.findViewById(R.id.sign_in).performClick();
        assertEquals("手机号码无效", login.phoneInput.getError().toString());

        login.phoneInput.setText("13512345678");
        // After sending, the button must show the resend text beginning with 60 and refuse clicks.
        // The code the stub server issued is then read from its authCodes map, keyed by the phone
        // number.
        login.sendCodeView.performClick();
        App.settle(1300);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertTrue(login.sendCodeView.getText().toString().startsWith("重新发送...60"));
        assertFalse(login.sendCodeView.isClickable());
        String code = StubServer.state.authCodes.get("13512345678");
        assertNotNull(code);

        // Chooses whichever of two fixed six-digit strings differs from the real code, so this
        // attempt is always wrong, even if the server issued one of those two strings.
        login.authCodeInput.setText("000000".equals(code) ? "111111" : "000000");
        login.findViewById(R.id.sign_in).performClick();
        // Waits until loginTask is null again, and only then checks the error and the still-empty
        // session.
        Wait.until(() -> login.loginTask == null);
        assertEquals("验证码错误", login.authCodeInput.getError().toString());
        assertNull(UserSession.getInstance().getUser());

        login.authCodeInput.setText(code);
        login.findViewById(R.id.sign_in).performClick();
        // A correct code finishes the activity with result code 2000. The session's user id must
        // be the stub user's numeric uid for that phone, turned into a string.
        Wait.until(() -> login.isFinishing());
        assertEquals(2000, shadowOf(login).getResultCode());
        assertEquals(StubServer.state.userByPhone("13512345678").uid + "", UserSession.getUserId());
    }

    @Test
    public void thirdPartyLoginRegistersOrLogsInWithTheGivenAccount() throws Exception {
        LoginActivity login = openLogin();
        // The QQ platform has no account yet, so after 500 ms the login screen must still be open.
        login.findViewById(R.id.qqLogin).performClick();
        App.settle(500);
        assertFalse("no account: nothing happens", login.isFinishing());

        // Gives ShareSDK a QQ account with platform id qq-42. The finally block sets the account
        // back to null, so other tests start without one even if an assertion fails.
        ShareSDK.giveAccount("QQ", new PlatformDb("qq-42", "小明", "http://img.example/a.png", "tok"));
        try {
            login.findViewById(R.id.qqLogin).performClick();
            Wait.until(() -> login.isFinishing());
            String uid = UserSession.getUserId();
            // Only the first two characters of the nickname are compared, so the stored nickname
            // may carry extra characters after the platform name.
            assertEquals("小明", UserSession.getInstance().getUser().nickname.substring(0, 2));
            // The stub user's openId is expected to be 300, a colon, then the platform user id.
            assertEquals("300:qq-42", StubServer.state.user(uid).openId);

            // After logout, a fresh login screen with the same QQ account must return the same uid
            // rather than registering a second user.
            UserSession.getInstance().logout();
            LoginActivity again = openLogin();
            again.findViewById(R.id.qqLogin).performClick();
            Wait.until(() -> again.isFinishing());
            assertEquals("the bound account logs in", uid, UserSession.getUserId());
        } finally {
            ShareSDK.giveAccount("QQ", null);
        }
    }

    @Test
    public void meTabShowsTheLoginPromptOrTheUsersPageAndMenu() throws Exception {
        MainActivity main = App.startMain();
        main.findViewById(R.id.tab_me).performClick();
        App.settle(300);
        // While logged out, clicking the prompt text must start LoginActivity for a result.
        App.click(main.meTab.fragment.getView(), "点击登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // The follow of t2 is written straight into the stub's follows map, keyed by uid and
        // created on first use. The collection row later expects the count 1.
        JSONObject user = App.login("13512345679");
        StubServer.state.follows.computeIfAbsent(user.getString("uid"), k -> new java.util.HashSet<>()).add("t2");
        // Switching to the index tab and back shows the me tab again after the login, so it now
        // has the user's page instead of the prompt.
        main.findViewById(R.id.tab_index).performClick();
        App.settle(300);
        main.findViewById(R.id.tab_me).performClick();
        App.settle(500);
        View me = main.meTab.fragment.getView();
        java.util.List<String> texts = App.texts(me);
        assertTrue(texts.contains(user.getString("nickname")));
        assertTrue(texts.containsAll(java.util.Arrays.asList("我的上传", "我的订单", "我的帖子", "我的收藏", "我的消息", "我的礼物", "设置")));
        assertEquals("1", ((TextView) me.findViewById(R.id.collection).findViewById(R.id.info)).getText().toString());

        View menu = (View) me.findViewById(R.id.commits).getParent();
        // rows and routes are parallel arrays: clicking rows[i] must start an activity whose route
        // JSON has type routes[i]. For example, commits gives 201 and configs gives 200. Each
        // getNextStartedActivityForResult call removes the intent it returns, so each pass reads
        // the intent started by its own click.
        int[] rows = {R.id.commits, R.id.trades, R.id.posts, R.id.collection, R.id.messages, R.id.gifts, R.id.configs};
        int[] routes = {201, 202, 203, 204, 205, 206, 200};
        for (int i = 0; i < rows.length; i++) {
            menu.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(routes[i], new JSONObject(intent.getStringExtra("route")).getInt("type"));
        }

        // A personal page left before the server refuses its requests.
        User stranger = new User();
        stranger.userId = "1";
        UserSession.getInstance().setUser(stranger, 0);
        Intent personal = new Intent().putExtra("route", new ActionRequest(2).toJson().toString());
        // Creates, starts, stops and destroys the page back to back, and the settle then lets its
        // pending responses arrive after destruction. There is no assertion, so the test only
        // needs nothing to throw.
        Robolectric.buildActivity(GeneralActivity.class, personal).create().start().stop().destroy();
        App.settle(500);
    }

    @Test
    public void signingInCountsTheDayAndLeadsToTheDraw() throws Exception {
        App.login("13512345680");
        MainActivity main = App.startMain();
        main.findViewById(R.id.tab_me).performClick();
        App.settle(500);
        View me = main.meTab.fragment.getView();
        // Before any sign-in, the gifts row is hidden.
        assertEquals(View.GONE, me.findViewById(R.id.gifts).getVisibility());
        me.findViewById(R.id.sign).performClick();
        App.settle(500);
        // Signing in opens SignedActivity with a one-day streak title, and the stub user's streak
        // becomes 1.
        SignedActivity signed = App.next(main, SignedActivity.class);
        assertEquals("已连续签到1天，去抽奖吧", signed.titleView.getText().toString());
        assertEquals(1, StubServer.state.user(UserSession.getUserId()).streak);

        signed.buttonView.performClick();
        App.settle(500);
        WebViewActivity draw = App.next(signed, WebViewActivity.class);
        assertEquals("https://www.app.example/lucky", draw.route.argument);

        // A second sign-in on the same day only raises a toast.
        me.findViewById(R.id.sign).performClick();
        App.settle(500);
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.tab_index).performClick();
        App.settle(300);
        // Clearing meTab.fragment before switching back means the view checked next comes from
        // whatever fragment the tab click sets up, not the one shown earlier. That view must show
        // the gifts row.
        main.meTab.fragment = null;
        main.findViewById(R.id.tab_me).performClick();
        App.settle(500);
        me = main.meTab.fragment.getView();
        assertEquals(View.VISIBLE, me.findViewById(R.id.gifts).getVisibility());
        me.findViewById(R.id.gifts).performClick();
        App.settle(500);
        assertEquals("https://www.app.example/lucky", App.next(main, WebViewActivity.class).route.argument);
    }

    @Test
    public void settingsClearTheCacheOpenAboutAndRateAndLogOut() throws Exception {
        App.login("13512345681");
        MainActivity main = App.startMain();
        main.findViewById(R.id.tab_me).performClick();
        App.settle(500);
        main.meTab.fragment.getView().findViewById(R.id.configs).performClick();
        // The intent that the configs row started is built into a GeneralActivity by hand, because
        // Robolectric records started activities without launching them.
        Intent route = shadowOf(main).getNextStartedActivityForResult().intent;
        GeneralActivity settings = Robolectric.buildActivity(GeneralActivity.class, route).setup().get();
        App.settle(300);

        // Writes a one-byte entry into the image loader's disk cache under a URL key. The
        // clear-cache row must then delete that file.
        ImageLoader.getInstance().getDiskCache().save("http://www.app.example/files/x.png",
                new java.io.ByteArrayInputStream(new byte[] {1}), null);
        File cached = ImageLoader.getInstance().getDiskCache().get("http://www.app.example/files/x.png");
        assertTrue(cached.exists());
        App.click(settings.findViewById(R.id.content), "清除缓存");
        assertFalse(cached.exists());

        App.click(settings.findViewById(R.id.content), "关于我们");
        Intent about = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(211, new JSONObject(about.getStringExtra("route")).getInt("type"));

        // With checkActivities(true), startActivity throws when no activity resolves the intent,
        // so the rate row takes its failure path and shows the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        App.click(settings.findViewById(R.id.content), "给个好评");
        assertEquals("Couldn't launch the market !", ShadowToast.getTextOfLatestToast());

        // Logging out must end the session and finish settings with result code 2001. Delivering
        // that result to main by hand must bring the login prompt back on the top page.
        App.click(settings.findViewById(R.id.content), "退出登录");
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertEquals(2001, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
        shadowOf(main).receiveResult(route, 2001, null);
        App.settle(300);
        assertTrue(App.texts(main.pageStack.peek().fragment.getView()).contains("点击登录"));
    }

    @Test
    public void profileNameAndCroppedAvatarAreSaved() throws Exception {
        JSONObject user = App.login("13512345682");
        // Registers MediaProvider under the authority media, the authority the editor's content
        // URIs use in these tests.
        Robolectric.setupContentProvider(com.quadetix.app.MediaProvider.class, "media");
        EditPersonalActivity edit = Robolectric.buildActivity(EditPersonalActivity.class).setup().get();
        App.settle(300);
        // Choosing the photo option must fire an image-capture intent.
        edit.headView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_select_photo).performClick();
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A RESULT_OK from the camera leads straight to a crop intent.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop's EXTRA_OUTPUT URI names the file the app reads afterwards, so the test writes
        // four bytes into it.
        File cropped = new File(((android.net.Uri) crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2});
        }
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The upload is done once the user's imageUrl contains /files/. The last path segment of
        // that URL is the key into the stub's files map, and the stored file must be 4 bytes long,
        // the bytes written above.
        Wait.until(() -> UserSession.getInstance().getUser().imageUrl.contains("/files/"));
        String avatar = UserSession.getInstance().getUser().imageUrl;
        assertEquals(4, StubServer.state.files.get(avatar.substring(avatar.lastIndexOf('/') + 1)).length);

        ((EditText) edit.nameView).setText("唱歌 & 跳舞");
        // The navbar action saves the profile. The stored user must have the new nickname,
        // ampersand included, and the same image URL as the uploaded avatar.
        edit.findViewById(R.id.navbar_action).performClick();
        Wait.until(() -> edit.isFinishing());
        stubserver.State.User saved = StubServer.state.user(user.getString("uid"));
        assertEquals("唱歌 & 跳舞", saved.nickname);
        assertEquals(avatar, saved.image);
    }
}
