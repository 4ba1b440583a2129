/*
 * Robolectric tests of the purchase screen running against the stub server. They check which plans
 * are shown, priced and enabled for the extras given, that paying while logged out opens login,
 * and that WeChat and Alipay payments record an order and then report either a cancel or a
 * completed payment. Each test starts from App.reset with the main screen open. tearDown sets the
 * Alipay stub's paid answer back to false, so a paid answer from one test never carries into the
 * next. The Alipay test also drives a web page through WebTest's helpers to show the plan result
 * going back to the page.
 */
package com.quadetix.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.quadetix.app.App;
import com.quadetix.app.R;
import com.quadetix.app.StubRunner;
import com.quadetix.app.Wait;
import com.quadetix.app.wxapi.WXPayEntryActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(StubRunner.class)
public class PurchaseTest {
    @Before
    public void setUp() throws Exception {
        App.reset();
        App.startMain();
    }

    @After
    public void tearDown() {
        PayTask.answerPaid(false);
    }

    /**
     * Runs BuyActivity through its full lifecycle with the given extras, then calls
     * App.settle(300) before the caller reads any of its views.
     */
    static BuyActivity openBuy(Intent intent) throws Exception {
        BuyActivity buy = Robolectric.buildActivity(BuyActivity.class, intent).setup().get();
        App.settle(300);
        return buy;
    }

    static String text(View plan, int id) {
        return ((TextView) plan.findViewById(id)).getText().toString();
    }

    /**
     * Walks the orders map to its end and keeps the last value, so the result follows that map's
     * iteration order. It is null when no order exists yet.
     */
    static Map<String, Object> lastOrder() {
        Map<String, Object> last = null;
        for (Map<String, Object> order : StubServer.state.orders.values()) {
            last = order;
        }
        return last;
    }

    @Test
    public void plansShowTheirPricesAndTheirRules() throws Exception {
        // For course c1 the first plan is expected to be selected by default, so the total starts
        // at its price, 9.9, and becomes 80 once pay_3 is clicked.
        BuyActivity course = openBuy(new Intent().putExtra("courseId", "c1"));
        assertEquals("单课", text(course.pay_0, R.id.title));
        assertEquals("9.9元", text(course.pay_0, R.id.price));
        assertEquals("298元", text(course.pay_12, R.id.price));
        assertTrue(course.pay_0.isSelected());
        assertEquals("9.9", course.totalView.getText().toString());
        course.pay_3.performClick();
        App.settle(100);
        assertEquals("80", course.totalView.getText().toString());

        // With neither courseId nor payId, the single-lesson plan and the WeChat button are both
        // expected to be disabled.
        BuyActivity noCourse = openBuy(new Intent());
        assertFalse(noCourse.pay_0.isEnabled());
        assertFalse(noCourse.payWeixin.isEnabled());

        // payId "1" with changeable false locks the choice: pay_1 stays enabled while pay_3 and
        // pay_12 are disabled.
        BuyActivity locked = openBuy(new Intent().putExtra("payId", "1").putExtra("changeable", false));
        assertTrue(locked.pay_1.isEnabled());
        assertFalse(locked.pay_3.isEnabled());
        assertFalse(locked.pay_12.isEnabled());
    }

    @Test
    public void payingLoggedOutOpensLogin() throws Exception {
        BuyActivity buy = openBuy(new Intent().putExtra("courseId", "c1"));
        buy.payAli.performClick();
        App.next(buy, LoginActivity.class);
    }

    @Test
    public void weChatPayThatIsCancelledPaysNothing() throws Exception {
        JSONObject user = App.login("13300000001");
        BuyActivity buy = openBuy(new Intent().putExtra("payId", "1"));
        buy.payWeixin.performClick();
        // The WeChat launch happens asynchronously, so the test polls until a started activity is
        // recorded before it takes that activity.
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), result.getComponent().getClassName());
        // The order must already exist when the WeChat screen opens, and it must carry the
        // logged-in uid and plan id "1".
        Map<String, Object> order = lastOrder();
        assertEquals(user.getInt("uid"), order.get("uid"));
        assertEquals("1", order.get("pid"));

        // Running the WeChat entry screen on the intent the app sent, with nothing paid, must
        // toast the cancel text and finish the buy screen with result code 0.
        Robolectric.buildActivity(WXPayEntryActivity.class, result).setup();
        App.settle(100);
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(buy).getResultCode());
        assertTrue(buy.isFinishing());
    }

    @Test
    public void alipayThatPaysReturnsThePlanToThePage() throws Exception {
        App.login("13300000002");
        BuyActivity buy = openBuy(new Intent().putExtra("courseId", "c3"));
        // PayTask still answers unpaid here, so the first attempt must toast the cancel text and
        // leave the buy screen open, while its c3 order stays recorded.
        buy.payAli.performClick();
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        assertFalse(buy.isFinishing());
        assertEquals("c3", lastOrder().get("cid"));

        // Takes the last key of the same map that lastOrder walks, which is the order just made,
        // so that the page can ask to pay for it.
        String oid = StubServer.state.orders.keySet().toArray(new String[0])[StubServer.state.orders.size() - 1];
        WebViewActivity web = WebTest.openWeb(new ActionRequest(151, -1, null).setEntity("c3", "episode"));
        // A userPay message with that order id must start the buy screen for a result, with
        // changeable false, and with the first plan preselected.
        WebTest.pageSends(web.webView, "{\"handlerName\":\"userPay\",\"data\":{\"order_id\":\"" + oid + "\"},\"callbackId\":\"cb_pay\"}");
        Wait.until(() -> shadowOf(web).peekNextStartedActivityForResult() != null);
        Intent started = shadowOf(web).getNextStartedActivityForResult().intent;
        assertFalse(started.getBooleanExtra("changeable", true));
        BuyActivity locked = openBuy(started);
        assertTrue(locked.pay_0.isSelected());

        PayTask.answerPaid(true);
        locked.payAli.performClick();
        Wait.until(locked::isFinishing);
        assertEquals("完成支付", ShadowToast.getTextOfLatestToast());
        assertEquals("0", shadowOf(locked).getResultIntent().getStringExtra("result"));
        // Handing the buy screen's result back to the web activity must answer the page's userPay
        // callback. The check looks for escaped quotes because the reply appears as a quoted
        // string inside the evaluated script.
        shadowOf(web).receiveResult(started, shadowOf(locked).getResultCode(), shadowOf(locked).getResultIntent());
        App.settle(200);
        assertTrue(shadowOf(web.webView).getLastEvaluatedJavascript().contains("\\\"responseData\\\":\\\"0\\\""));
    }
}
