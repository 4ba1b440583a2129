/*
 * Exercises the teacher list, course lists, mechanism lists and the teacher detail page, including
 * paging, pull to refresh and the empty state. open serializes an ActionRequest into the route
 * extra, builds a GeneralActivity with it and settles 500 ms. content and list read the top
 * fragment's view and its RecyclerView with id list. pushAtEnd and swipe drive the swiper view
 * with synthetic touch events, and each swipe settles 800 ms. EditorTest reuses open and content
 * to inspect the user-made list.
 */
package com.quadetix.app.ui;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadetix.app.App;
import com.quadetix.app.R;
import com.quadetix.app.StubRunner;
import com.quadetix.app.model.EntityType;
import com.quadetix.app.ui.edit.UploadVideoActivity;
import com.quadetix.app.ui.part.CourseListFragment;
import com.quadetix.app.ui.part.RefreshableFragment;
import com.quadetix.app.ui.part.TeacherFragment;
import com.quadetix.app.ui.view.SuperWebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(StubRunner.class)
public class ListsTest {
    @Before
    public void setUp() throws Exception {
        App.reset();
        App.startMain();
    }

    /**
     * The route travels as JSON text in the route extra, so any ActionRequest can open a page
     * here.
     */
    static GeneralActivity open(ActionRequest route) throws Exception {
        Intent intent = new Intent().putExtra("route", route.toJson().toString());
        GeneralActivity page = Robolectric.buildActivity(GeneralActivity.class, intent).setup().get();
        App.settle(500);
        return page;
    }

    /**
     * Peeks rather than pops the page stack, so repeated calls return the same top page.
     */
    static View content(GeneralActivity page) {
        return page.pageStack.peek().fragment.getView();
    }

    static RecyclerView list(GeneralActivity page) {
        return content(page).findViewById(R.id.list);
    }

    /** Pushes up at the end of the list. */
    static void pushAtEnd(View content) throws Exception {
        // Scrolling to the last adapter position first puts the list at its end. A swipe from y
        // 400 up to 100 then drags the swiper upward there.
        RecyclerView list = content.findViewById(R.id.list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        App.settle(300);
        swipe(content.findViewById(R.id.swiper), 400, 100);
    }

    /**
     * Sends a down, two moves and an up along x = 100, 10 ms apart. The first move goes 20 pixels
     * toward toY; for example, 400 to 100 moves to 380 and then to 100. Calling it with fromY
     * below toY pulls downward instead.
     */
    static void swipe(View view, float fromY, float toY) throws Exception {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        float step = fromY + (toY > fromY ? 20 : -20);
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, step, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 100, toY, 0));
        App.settle(800);
    }

    /**
     * Builds a route of type 100 with -1 and null, then attaches the teacher id and the string
     * album through setEntity.
     */
    static GeneralActivity teacher(String id) throws Exception {
        return open(new ActionRequest(100, -1, null).setEntity(id, "album"));
    }

    @Test
    public void teacherListPagesAndOpensTheTeacher() throws Exception {
        MainActivity main = App.startMain();
        main.findViewById(R.id.tab_teachers).performClick();
        App.settle(500);
        View page = main.teachersTab.fragment.getView();
        RecyclerView list = page.findViewById(R.id.list);
        // The first load shows 4 teachers.
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(App.texts(page).contains("120人"));

        // One push at the end adds a fifth teacher. A second push adds nothing and leaves the
        // no-more-data footer text.
        pushAtEnd(page);
        assertEquals(5, list.getAdapter().getItemCount());
        pushAtEnd(page);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("没有更多数据了...", ((TextView) page.findViewById(R.id.footer_text_view)).getText().toString());

        // Scrolls back to the top so the row with that name is laid out again before App.click
        // looks for its text.
        list.scrollToPosition(0);
        App.settle(300);
        App.click(page, "李静老师");
        GeneralActivity detail = App.next(main, GeneralActivity.class);
        assertTrue(detail.pageStack.peek().fragment instanceof TeacherFragment);
        assertEquals("t2", detail.currentRoute.entityId);
    }

    @Test
    public void courseListsShowTheirRowsAndOpenCourses() throws Exception {
        MainActivity main = App.startMain();
        main.findViewById(R.id.tab_classes).performClick();
        App.settle(500);
        List<String> texts = App.texts(main.classesTab.fragment.getView());
        // The classes tab shows some courses but not one that only the mechanism list below shows.
        assertTrue(texts.contains("声乐入门"));
        assertFalse(texts.contains("一年级唱歌"));
        App.click(main.classesTab.fragment.getView(), "声乐入门");
        assertEquals(151, App.next(main, WebViewActivity.class).route.type);

        // The third argument, a mechanism id, narrows the course list, so one course is shown and
        // another is left out.
        GeneralActivity byMechanism = open(new ActionRequest(15, R.string.key_examine, "m2"));
        texts = App.texts(content(byMechanism));
        assertTrue(texts.contains("考级乐理"));
        assertFalse(texts.contains("考级三级曲目"));

        GeneralActivity userMade = open(new ActionRequest(15, R.string.url_course_list_usermade));
        assertTrue(App.texts(content(userMade)).contains("我的第一首歌"));
        // The navbar action first starts LoginActivity. After App.login, the same button opens
        // UploadVideoActivity.
        userMade.findViewById(R.id.navbar_action).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(userMade).getNextStartedActivityForResult().intent.getComponent().getClassName());
        App.login("13600000001");
        userMade.findViewById(R.id.navbar_action).performClick();
        App.next(userMade, UploadVideoActivity.class);
    }

    @Test
    public void mechanismRowsOpenTheirCourseLists() throws Exception {
        GeneralActivity mechanisms = open(new ActionRequest(16, R.string.key_education));
        App.click(content(mechanisms), "星光艺术学校");
        GeneralActivity courses = App.next(mechanisms, GeneralActivity.class);
        assertTrue(courses.pageStack.peek().fragment instanceof CourseListFragment);
        assertEquals("星光艺术学校", ((TextView) courses.findViewById(R.id.navbar_title)).getText().toString());
        List<String> texts = App.texts(content(courses));
        assertTrue(texts.contains("一年级唱歌"));
        assertFalse(texts.contains("三年级合唱"));
    }

    @Test
    public void teacherDetailShowsItsHeaderPagesCoursesAndTabs() throws Exception {
        // A first user follows t1 directly in the stub state, then a second user logs in. The
        // header then counts 121 and has one child in followers.
        JSONObject fan = App.login("13600000002");
        StubServer.state.follows.computeIfAbsent(fan.getString("uid"), k -> new java.util.HashSet<>()).add("t1");
        JSONObject user = App.login("13600000003");
        GeneralActivity page = teacher("t1");
        View header = list(page).getChildAt(0);
        assertTrue(App.texts(header).containsAll(java.util.Arrays.asList("张明老师", "♥ 121人")));
        assertEquals(1, ((ViewGroup) header.findViewById(R.id.followers)).getChildCount());
        assertTrue(header.findViewById(R.id.tab_courses).isSelected());
        // The first load holds 5 adapter items, and a push at the end loads the second course
        // page, raising this to 6.
        assertEquals(5, list(page).getAdapter().getItemCount());

        pushAtEnd(content(page));
        assertEquals("both course pages", 6, list(page).getAdapter().getItemCount());
        list(page).scrollToPosition(0);
        App.settle(300);

        // After the tab switch, the header is looked up again at child 0 rather than reusing the
        // old header view.
        header.findViewById(R.id.tab_trends).performClick();
        App.settle(500);
        assertTrue(list(page).getChildAt(0).findViewById(R.id.tab_trends).isSelected());
        // The trends page URL carries the logged-in user's token as a query parameter.
        SuperWebView web = findWebView(list(page));
        assertEquals("https://www.app.example/teacher/t1/trends?token=" + user.getString("token"), shadowOf(web).getLastLoadedUrl());

        TextView follow = list(page).getChildAt(0).findViewById(R.id.follow);
        follow.performClick();
        App.settle(800);
        assertTrue(StubServer.state.follows(user.getString("uid"), "t1"));
        assertEquals("已关注", ((TextView) list(page).getChildAt(0).findViewById(R.id.follow)).getText().toString());

        // Switching to the intro tab must leave exactly two children in the web view's parent
        // frame.
        list(page).getChildAt(0).findViewById(R.id.tab_intro).performClick();
        App.settle(500);
        ViewGroup frame = (ViewGroup) findWebView(list(page)).getParent();
        assertEquals("the new page's web view and the loading image", 2, frame.getChildCount());
    }

    @Test
    public void followWhileLoggedOutLogsInAndTheTeacherPageKeepsTheFollow() throws Exception {
        GeneralActivity page = teacher("t2");
        // A logged-out follow starts LoginActivity. Delivering result 2000 after App.login must
        // complete the follow of t2 and relabel the button.
        list(page).getChildAt(0).findViewById(R.id.follow).performClick();
        Intent login = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        JSONObject user = App.login("13600000004");
        shadowOf(page).receiveResult(login, 2000, null);
        App.settle(800);
        assertTrue(StubServer.state.follows(user.getString("uid"), "t2"));
        assertEquals("已关注", ((TextView) list(page).getChildAt(0).findViewById(R.id.follow)).getText().toString());
    }

    /**
     * Searches depth-first and returns the first SuperWebView met, which is the view itself if it
     * is one, or null when the subtree holds none.
     */
    private static SuperWebView findWebView(View view) {
        if (view instanceof SuperWebView) {
            return (SuperWebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SuperWebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pullRefreshesAndAnEmptyListSaysSo() throws Exception {
        GeneralActivity page = open(new ActionRequest(15, R.string.url_course_list_usermade));
        int before = list(page).getAdapter().getItemCount();
        // Adds a course to the stub's live list, then pulls down from y 100 to 400. The refreshed
        // list must hold one more item than before, and finally removes the course even if that
        // check fails.
        java.util.Map<String, Object> course = new java.util.LinkedHashMap<>();
        course.put("id", "c99");
        course.put("description", "新上传的歌");
        course.put("category", "usermade");
        course.put("page_count", 0);
        StubServer.state.entries("courses").add(course);
        try {
            swipe(content(page).findViewById(R.id.swiper), 100, 400);
            assertEquals(before + 1, list(page).getAdapter().getItemCount());
        } finally {
            StubServer.state.entries("courses").remove(course);
        }

        GeneralActivity courses = open(new ActionRequest(15, R.string.key_wearsing));
        // onRefresh is called directly and the list is scrolled before the answer arrives. Once
        // the answer has settled, the item count must equal the count before the refresh.
        int shown = list(courses).getAdapter().getItemCount();
        ((RefreshableFragment) courses.pageStack.peek().fragment).onRefresh();
        list(courses).scrollBy(0, 300);
        App.settle(500);
        assertEquals("scrolled before the refresh came back", shown, list(courses).getAdapter().getItemCount());

        // For mechanism m9, the list comes back empty, so the empty view shows and the
        // RecyclerView is hidden.
        GeneralActivity empty = open(new ActionRequest(15, R.string.key_education, "m9"));
        assertEquals(View.VISIBLE, content(empty).findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, list(empty).getVisibility());
    }
}
