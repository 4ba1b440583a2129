/*
 * Checks the home tab's sections against the stub server's content, and the pages that its banner,
 * promotions, course rows, teacher cards and follow buttons open. section looks up a view by id
 * inside the index tab's fragment. teacherCard takes the horizontal RecyclerView out of the
 * teacher section's content container and returns one card by child index. setUp only resets, so
 * each test starts the main screen itself. This lets a test change the stub's entries or the
 * session before the home page loads. Opened pages are read back with App.next.
 */
package com.quadetix.app.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.quadetix.app.App;
import com.quadetix.app.R;
import com.quadetix.app.StubRunner;
import com.quadetix.app.auth.UserSession;
import com.quadetix.app.model.User;
import com.quadetix.app.ui.part.CourseListFragment;
import com.quadetix.app.ui.part.TeacherFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(StubRunner.class)
public class HomeTest {
    @Before
    public void setUp() throws Exception {
        App.reset();
    }

    /**
     * Reads from indexTab.fragment's view, so the main screen must already be showing the index
     * tab.
     */
    private static View section(MainActivity main, int id) {
        return main.indexTab.fragment.getView().findViewById(id);
    }

    /**
     * The strip is the first child of the teacher section's content view. index counts attached
     * cards, not adapter positions.
     */
    private static View teacherCard(MainActivity main, int index) {
        RecyclerView strip = (RecyclerView) ((ViewGroup) section(main, R.id.dskt_u).findViewById(R.id.content)).getChildAt(0);
        return strip.getChildAt(index);
    }

    @Test
    public void homeShowsTheServersSectionsBannerTeachersAndPromotions() throws Exception {
        MainActivity main = App.startMain();
        // The first text is the section heading; the other texts are checked only for presence,
        // not order.
        List<String> dncg = App.texts(section(main, R.id.dncg));
        assertEquals("带你唱歌", dncg.get(0));
        assertTrue(dncg.containsAll(java.util.Arrays.asList("声乐入门", "歌手：美声", "320", "VIP", "戏曲唱腔")));
        assertTrue(App.texts(section(main, R.id.rmjy)).contains("适合年级：3"));
        assertTrue(App.texts(section(main, R.id.wyyc)).contains("我的第一首歌"));
        assertTrue(App.texts(section(main, R.id.dskt_u)).containsAll(java.util.Arrays.asList("张明老师", "5门课程", "♥ 120人")));
        // The banner is focusmap's first child and the ViewPager is the banner's first child;
        // three pages are expected.
        ViewPager pager = (ViewPager) ((ViewGroup) ((ViewGroup) section(main, R.id.focusmap)).getChildAt(0)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(section(main, R.id.image_left).hasOnClickListeners());
    }

    @Test
    public void emptySectionsDropTheirPlaceholders() throws Exception {
        // entries returns the stub's live lists, so removing items changes what the server
        // returns. Copies are taken first and restored in finally, so later tests see the full
        // data.
        List<Map<String, Object>> courses = StubServer.state.entries("courses");
        List<Map<String, Object>> teachers = StubServer.state.entries("teachers");
        List<Map<String, Object>> keptCourses = new ArrayList<>(courses);
        List<Map<String, Object>> keptTeachers = new ArrayList<>(teachers);
        courses.removeIf(course -> "usermade".equals(course.get("category")));
        teachers.clear();
        try {
            MainActivity main = App.startMain();
            // With no user-made courses, the section's content container has no children, and with
            // no teachers, the strip's adapter is empty.
            assertEquals(0, ((ViewGroup) section(main, R.id.wyyc).findViewById(R.id.content)).getChildCount());
            RecyclerView strip = (RecyclerView) ((ViewGroup) section(main, R.id.dskt_u).findViewById(R.id.content)).getChildAt(0);
            assertEquals(0, strip.getAdapter().getItemCount());
        } finally {
            courses.clear();
            courses.addAll(keptCourses);
            teachers.addAll(keptTeachers);
        }
    }

    @Test
    public void aFailedLoadSaysSo() throws Exception {
        // The user with id 1 is set directly, without logging in, and starting the main screen
        // must then end in the load-failure toast.
        User stranger = new User();
        stranger.userId = "1";
        UserSession.getInstance().setUser(stranger, 0);
        App.startMain();
        assertEquals("数据加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerAndPromotionOpenTheirLinks() throws Exception {
        MainActivity main = App.startMain();
        ConvenientBanner banner = (ConvenientBanner) ((ViewGroup) section(main, R.id.focusmap)).getChildAt(0);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Clicks the banner page that is currently shown.
        pager.getChildAt(pager.getCurrentItem()).performClick();
        WebViewActivity web = App.next(main, WebViewActivity.class);
        // The banner opens a web page with route type 153 and the event link as the argument.
        assertEquals(153, web.route.type);
        assertEquals("https://www.app.example/event/1", web.route.argument);

        section(main, R.id.image_right_top).performClick();
        web = App.next(main, WebViewActivity.class);
        assertEquals("https://www.app.example/promo/ru", web.route.argument);
    }

    @Test
    public void courseRowsOpenSeriesOrVideoPages() throws Exception {
        MainActivity main = App.startMain();
        // Two rows of the same section open different route types, 151 and 152. The web view loads
        // a course URL or a video URL that ends with the row's entity id.
        App.click(section(main, R.id.dncg), "声乐入门");
        WebViewActivity web = App.next(main, WebViewActivity.class);
        assertEquals(151, web.route.type);
        assertEquals("c1", web.route.entityId);
        assertEquals("https://www.app.example/course/c1", shadowOf(web.webView).getLastLoadedUrl());

        App.click(section(main, R.id.dncg), "气息训练");
        web = App.next(main, WebViewActivity.class);
        assertEquals(152, web.route.type);
        assertEquals("https://www.app.example/video/c2", shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void teacherCardsOpenTheTeacherAndMoreOpensTheList() throws Exception {
        MainActivity main = App.startMain();
        // Child 1 is the second card, whose route carries entity id t2 and shows TeacherFragment.
        teacherCard(main, 1).performClick();
        App.settle(300);
        GeneralActivity page = App.next(main, GeneralActivity.class);
        assertEquals(100, page.currentRoute.type);
        assertEquals("t2", page.currentRoute.entityId);
        assertTrue(page.pageStack.peek().fragment instanceof TeacherFragment);

        // The section's more button opens a course list whose navbar title is the section heading.
        section(main, R.id.dncg).findViewById(R.id.more).performClick();
        page = App.next(main, GeneralActivity.class);
        assertTrue(page.pageStack.peek().fragment instanceof CourseListFragment);
        assertEquals("带你唱歌", ((TextView) page.findViewById(R.id.navbar_title)).getText().toString());
        assertTrue(App.texts(page.pageStack.peek().fragment.getView()).contains("声乐入门"));
    }

    @Test
    public void followAsksForLoginFirstThenRecordsTheFollow() throws Exception {
        MainActivity main = App.startMain();
        // The card at index 2 is teacher t3. While logged out, clicking follow must start
        // LoginActivity. After App.login, result 2000 is delivered to main by hand, and the
        // pending follow must then be recorded and relabel the button.
        TextView follow = teacherCard(main, 2).findViewById(R.id.follow);
        assertEquals("♥ 40人", follow.getText().toString());
        follow.performClick();
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        JSONObject user = App.login("13700000001");
        shadowOf(main).receiveResult(login, 2000, null);
        App.settle(500);
        assertEquals("已关注", follow.getText().toString());
        assertTrue(StubServer.state.follows(user.getString("uid"), "t3"));

        // Once logged in, following t4 on the next card needs no login step.
        TextView other = teacherCard(main, 3).findViewById(R.id.follow);
        other.performClick();
        App.settle(500);
        assertEquals("已关注", other.getText().toString());
        assertTrue(StubServer.state.follows(user.getString("uid"), "t4"));
    }
}
