/*
 * Checks that server answers parse into the model types. Each test fetches synchronously through
 * BaseRequest from the server that StubRunner starts, and data() unwraps the envelope's data
 * member. The tests cover paged and unpaged lists, map parsing keyed by plan, the home page
 * parser, a teacher detail page with its first course page, the login session, and the GetJsonData
 * operator. The login test reads the issued code from StubServer.state, so the request for a code
 * has to come first.
 */
package com.quadetix.app.model;

import com.quadetix.app.StubRunner;
import com.quadetix.app.auth.UserSession;
import com.quadetix.app.net.BaseRequest;
import com.quadetix.app.task.GetJsonData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.observers.TestSubscriber;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(StubRunner.class)
public class ModelTest {
    static final String BASE = "http://www.app.example/mapi/v100/?rd=";

    @Before
    public void setUp() {
        // BaseRequest needs a context before any fetch, and each test starts with a fresh
        // application.
        BaseRequest.init(RuntimeEnvironment.getApplication());
    }

    /**
     * JSONObject.get throws when there is no data member. The value may be an object or an array,
     * so callers cast it.
     */
    static Object data(String url) throws Exception {
        return new JSONObject(BaseRequest.fetchSync(url)).get("data");
    }

    @Test
    public void pagedListLoadsPageAfterPageUntilTotal() throws Exception {
        PagedList<Card> teachers = new PagedList<>();
        assertEquals(-1, teachers.total);
        int page = 0;
        // total is -1 until the first load sets it. With 5 items served in two pages, page 1 and
        // page 2 together reach 5 and the loop stops at page 2.
        while (teachers.total == -1 || teachers.items.size() < teachers.total) {
            assertTrue(teachers.load((JSONObject) data(BASE + "110&page=" + (++page)), EntityType.album));
        }
        assertEquals(2, page);
        assertEquals(5, teachers.total);
        assertEquals("张明老师", teachers.items.get(0).description);
        assertEquals(EntityType.album, teachers.items.get(0).type);
        // Page 3 is past the total, so load reports that nothing was added.
        assertFalse(teachers.load((JSONObject) data(BASE + "110&page=3"), EntityType.album));
    }

    @Test
    public void unpagedListAndPlanMap() throws Exception {
        List<BaseModel> mechanisms = new ArrayList<>();
        EntityType.parseList(data(BASE + "113"), EntityType.mechanism, mechanisms);
        assertEquals(2, mechanisms.size());
        assertEquals("m2", mechanisms.get(1).productId);

        Map<String, Item> plans = new HashMap<>();
        EntityType.parseMap(data(BASE + "117"), EntityType.question, plans);
        // A TreeSet sorts the keys, so the check does not depend on HashMap order. The server
        // sends plans for keys 0, 1, 2 and 4.
        assertEquals("[0, 1, 2, 4]", new java.util.TreeSet<>(plans.keySet()).toString());
        Item month = plans.get("1");
        assertEquals("一个月", month.text);
        assertEquals("30", month.extra);
        assertEquals("一个月会员", month.description);
        assertEquals("p1", month.id);
    }

    @Test
    public void homeDataHasEverySection() throws Exception {
        // The home data comes from a separate host but has the same data envelope.
        HomeData home = ModelParser.homeParser.parse((JSONObject) data("http://www.lessons.example/mapi/v100/?rd=100&"));
        assertEquals(3, home.focusMaps.size());
        assertEquals("https://www.app.example/event/1", home.focusMaps.get(0).text);
        assertEquals(5, home.topicList.size());
        assertEquals(5, home.topicList.get(0).amount);
        assertEquals("lt", home.recommends.get(0).productId);
        assertEquals(5, home.dncgItems.size());
        Episode first = home.dncgItems.get(0);
        assertTrue(first.isSeries);
        assertEquals("big", first.type2);
        assertEquals(320, first.pageCount);
        assertEquals(1, home.dncgItems.get(1).progress);
        assertEquals(1, home.wyycItems.size());
    }

    @Test
    public void teacherDetailPageCarriesItsFirstCoursePage() throws Exception {
        DetailPage page = EntityType.playlist.parse((JSONObject) data(BASE + "108&id=t1"));
        assertEquals("t1", page.productId);
        assertFalse(page.followed);
        assertEquals(5, page.dataList.total);
        assertEquals("c1", page.dataList.items.get(0).productId);
        assertTrue(page.type.isPage());
        assertTrue(EntityType.episode.isPage());
        // An empty name matches no type and gives null, while a type's own name round-trips to
        // that type.
        assertNull(EntityType.forName(""));
        assertEquals(EntityType.album, EntityType.forName(EntityType.album.getName()));
    }

    @Test
    public void sessionHoldsTheLoggedInUserUntilLogout() throws Exception {
        // Asks the server to issue a code for this phone, which then appears in
        // StubServer.state.authCodes for the next step.
        BaseRequest.fetchSync(BASE + "102&phone=13900000001");
        String code = StubServer.state.authCodes.get("13900000001");
        JSONObject login = (JSONObject) data(BASE + "103&phone=13900000001&code=" + code);
        UserSession.getInstance().setUserFromJson(login, 0);
        assertTrue(UserSession.getInstance().isLoggedIn());
        // getUserId is static but reads the same session that the instance calls set.
        assertEquals(login.getString("uid"), UserSession.getUserId());
        assertEquals(login.getString("token"), UserSession.getInstance().getUser().token);
        UserSession.getInstance().logout();
        assertFalse(UserSession.getInstance().isLoggedIn());
        // After logout the static user id is null, not an empty string.
        assertNull(UserSession.getUserId());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void getJsonDataEmitsDataOrTheServersMessage() {
        TestSubscriber<Object> plans = new TestSubscriber<>();
        // The assertions follow subscribe directly, so the emission must arrive before subscribe
        // returns.
        rx.Observable.just(BASE + "117").flatMap(new GetJsonData()).subscribe(plans);
        plans.assertNoErrors();
        assertTrue(plans.getOnNextEvents().get(0) instanceof JSONObject);

        TestSubscriber<Object> refused = new TestSubscriber<>();
        // A wrong code gets a failing envelope. GetJsonData turns its message into a DataException
        // instead of emitting anything.
        rx.Observable.just(BASE + "103&phone=1&code=2").flatMap(new GetJsonData()).subscribe(refused);
        Throwable error = refused.getOnErrorEvents().get(0);
        assertTrue(error instanceof GetJsonData.DataException);
        assertEquals("验证码错误", error.getMessage());
    }
}
