/*
 * Robolectric tests of app start and main-screen navigation, each beginning from App.reset. They
 * cover the guide shown on first launch and skipped on later launches, tab pages that are built
 * once and reused, routing of ActionRequest values to pages, overlays or an error toast, and the
 * order in which back presses act: close the panel, pop pages, then exit only on a second press.
 * They also cover choosing and switching a grade, with the choice saved in SettingsStore. The last
 * test checks that startRequest hands an activity result to a callback's accept or cancel method
 * depending on the result code.
 */
package com.quadetix.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quadetix.app.App;
import com.quadetix.app.R;
import com.quadetix.app.StubRunner;
import com.quadetix.app.net.SettingsStore;
import com.quadetix.app.ui.part.ChooseGradeFragment;
import com.quadetix.app.ui.part.CourseListFragment;
import com.quadetix.app.ui.part.ForumFragment;
import com.quadetix.app.ui.part.GeneralListFragment;
import com.quadetix.app.ui.part.IndexFragment;
import com.quadetix.app.ui.part.PersonalFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(StubRunner.class)
public class StartTest {
    @Before
    public void setUp() throws Exception {
        App.reset();
    }

    /**
     * Fakes a swipe at y = 100: a down event at fromX, then moves to toX and toX - 10 at 50 and 60
     * ms. drag(pager, 300, 100) is therefore a leftward drag of 210 px in total.
     */
    private static void drag(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, toX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_MOVE, toX - 10, 100, 0));
    }

    @Test
    public void firstRunShowsTheGuideAndLaterRunsTheMainScreen() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // LaunchActivity only moves on after a delay, so the test settles 2000 ms before it looks
        // for the guide.
        App.settle(2000);
        GuideActivity guide = App.next(launch, GuideActivity.class);
        assertTrue(launch.isFinishing());
        // After the first launch the "showGuid" flag in the "dainiapp" preferences must read
        // false, even though the default passed here is true. That stored flag is what sends the
        // second launch further down straight to MainActivity.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("dainiapp", Context.MODE_PRIVATE)
                .getBoolean("showGuid", true));

        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        // Swiping on the first of the five pages must not start anything.
        drag(pager, 300, 100);
        assertNull(shadowOf(guide).getNextStartedActivity());
        // Only a swipe past the last page, index 4, opens the main screen. The following null
        // check proves that one swipe, made of two move events, starts it exactly once.
        pager.setCurrentItem(4);
        drag(pager, 300, 100);
        App.next(guide, MainActivity.class);
        assertNull("one drag opens one main screen", shadowOf(guide).getNextStartedActivity());

        LaunchActivity again = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        App.settle(2000);
        App.next(again, MainActivity.class);
    }

    @Test
    public void tabsShowTheirPagesBuiltOnceAndReused() throws Exception {
        // Each tab click must put that tab's fragment type in place. The index tab also shows the
        // navbar image, and the teachers tab sets the navbar title.
        MainActivity main = App.startMain();
        assertTrue(main.indexTab.fragment instanceof IndexFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.navbar_image).getVisibility());

        main.findViewById(R.id.tab_teachers).performClick();
        App.settle(300);
        assertTrue(main.teachersTab.fragment instanceof GeneralListFragment);
        assertEquals("名师课堂", ((TextView) main.findViewById(R.id.navbar_title)).getText().toString());
        main.findViewById(R.id.tab_classes).performClick();
        App.settle(300);
        assertTrue(main.classesTab.fragment instanceof CourseListFragment);
        main.findViewById(R.id.tab_forums).performClick();
        App.settle(300);
        assertTrue(main.forumsTab.fragment instanceof ForumFragment);
        main.findViewById(R.id.tab_me).performClick();
        App.settle(300);
        assertTrue(main.meTab.fragment instanceof PersonalFragment);
        assertTrue(main.findViewById(R.id.tab_me).isSelected());

        // Returning to the index tab must reuse the same fragment instance, put the index tab on
        // top of pageStack, and deselect the me tab.
        android.app.Fragment index = main.indexTab.fragment;
        main.findViewById(R.id.tab_index).performClick();
        App.settle(300);
        assertSame(index, main.indexTab.fragment);
        assertSame(main.indexTab, main.pageStack.peek());
        assertFalse(main.findViewById(R.id.tab_me).isSelected());

        // Pushing meTab directly skips the tab click, so the index tab still counts as selected.
        // Clicking it again must leave the stack at two entries.
        main.pageStack.push(main.meTab);
        main.findViewById(R.id.tab_index).performClick();
        App.settle(300);
        assertEquals("tapping the selected tab changes nothing", 2, main.pageStack.size());
    }

    @Test
    public void routesOpenPagesOverlaysOrTheirMessage() throws Exception {
        MainActivity main = App.startMain();
        // Type 13 with a list query, a title and the album entity kind must open GeneralActivity
        // carrying those exact route fields, with a GeneralListFragment on top of its stack.
        ActionRequest list = new ActionRequest(13, R.string.url_teacher_list).setTitleId(R.string.dskt)
                .setEntityKind(com.quadetix.app.model.EntityType.album);
        assertTrue(main.showPage(list));
        GeneralActivity page = App.next(main, GeneralActivity.class);
        assertEquals(13, page.currentRoute.type);
        assertEquals(R.string.url_teacher_list, page.currentRoute.query);
        assertEquals(com.quadetix.app.model.EntityType.album, page.currentRoute.entityKind);
        assertTrue(page.pageStack.peek().fragment instanceof GeneralListFragment);

        // Type 153 with a URL argument must open WebViewActivity, and the URL must be passed
        // through unchanged as the route argument.
        assertTrue(main.showPage(new ActionRequest(153, -1, "https://www.app.example/event/1")));
        WebViewActivity web = App.next(main, WebViewActivity.class);
        assertEquals("https://www.app.example/event/1", web.route.argument);

        // A type 15 overlay with a title string must replace the navbar image with that title and
        // show the action button with its upload text.
        assertTrue(main.showOverlay(new ActionRequest(15, R.string.url_course_list_usermade).setTitleStr("我要演唱")));
        App.settle(300);
        assertEquals("我要演唱", ((TextView) main.findViewById(R.id.navbar_title)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.navbar_image).getVisibility());
        assertEquals("上传", ((TextView) main.findViewById(R.id.navbar_action)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.navbar_action).getVisibility());

        // An unknown type makes showOverlay return false and toast its number. A GeneralActivity
        // started without any route must finish at once.
        assertFalse(main.showOverlay(new ActionRequest(99)));
        assertEquals("Unknown NavType '99'", ShadowToast.getTextOfLatestToast());
        assertTrue("no route: nothing to show", Robolectric.buildActivity(GeneralActivity.class).setup().get().isFinishing());
    }

    @Test
    public void backClosesThePanelThenPopsPagesThenAsksTwice() throws Exception {
        // The store is set up and a grade is saved before the overlay opens. Because a grade
        // already exists, the grade overlay can open its switch panel (the cover) right away.
        SettingsStore.init(RuntimeEnvironment.getApplication(), "main");
        MainActivity main = App.startMain();
        SettingsStore.getInstance().put("selectedGrade", "2");
        main.showOverlay(new ActionRequest(15, R.string.key_grade));
        App.settle(300);
        main.findViewById(R.id.switchbar_title).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.cover).getVisibility());

        // The first back press only hides the cover and leaves both stack entries in place. The
        // second press pops the overlay.
        main.onBackPressed();
        assertEquals(View.GONE, main.findViewById(R.id.cover).getVisibility());
        assertEquals(2, main.pageStack.size());
        main.onBackPressed();
        App.settle(300);
        assertEquals(1, main.pageStack.size());
        // With one page left, a back press only toasts the exit prompt. A press after 1600 ms
        // counts as a first press again, so the test needs two presses in quick succession before
        // the activity finishes.
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        App.settle(1600);
        main.onBackPressed();
        assertFalse("the first press has expired", main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void gradeIsChosenThenSwitchedAndSaved() throws Exception {
        MainActivity main = App.startMain();
        // With no grade saved, the grade overlay opens on the chooser.
        main.showOverlay(new ActionRequest(15, R.string.key_grade));
        App.settle(300);
        assertTrue(main.pageStack.peek().fragment instanceof ChooseGradeFragment);

        // Choosing grade three must swap in a course list filtered to that grade and show the
        // switch bar with its name.
        main.findViewById(R.id.grade3).performClick();
        App.settle(500);
        assertTrue(main.pageStack.peek().fragment instanceof CourseListFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.switchbar).getVisibility());
        assertEquals("三年级", ((TextView) main.findViewById(R.id.switchbar_title)).getText().toString());
        assertTrue(App.texts(main.pageStack.peek().fragment.getView()).contains("三年级合唱"));
        assertFalse(App.texts(main.pageStack.peek().fragment.getView()).contains("一年级唱歌"));

        // Opening the switch panel and picking grade one must update the title, save "1" under
        // selectedGrade, and reload the list for that grade.
        main.findViewById(R.id.switchbar_title).performClick();
        App.click(main.findViewById(R.id.cover), "一年级");
        App.settle(300);
        assertEquals("一年级", ((TextView) main.findViewById(R.id.switchbar_title)).getText().toString());
        assertEquals("1", SettingsStore.getInstance().getString("selectedGrade", null));
        assertTrue(App.texts(main.pageStack.peek().fragment.getView()).contains("一年级唱歌"));
    }

    @Test
    public void resultRequestsAreAcceptedOrCancelled() throws Exception {
        MainActivity main = App.startMain();
        // Single-element arrays let the anonymous callback record what it received, because Java
        // lambdas and inner classes can only capture effectively final locals.
        final Bundle[] accepted = new Bundle[1];
        final boolean[] cancelled = new boolean[1];
        ActivityResultCallback callback = new ActivityResultCallback() {
            public boolean accept(Bundle data) { accepted[0] = data; return true; }
            public void cancel() { cancelled[0] = true; }
            public void failed(int code, String message) { }
        };
        main.startRequest(new Intent(main, LoginActivity.class), callback);
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        // Result code 2000 must reach accept with the result intent's extras as the Bundle.
        shadowOf(main).receiveResult(started, 2000, new Intent().putExtra("result", "ok"));
        assertEquals("ok", accepted[0].getString("result"));

        main.startRequest(new Intent(main, LoginActivity.class), callback);
        started = shadowOf(main).getNextStartedActivityForResult().intent;
        // RESULT_CANCELED with no data must reach cancel instead of accept.
        shadowOf(main).receiveResult(started, android.app.Activity.RESULT_CANCELED, null);
        assertTrue(cancelled[0]);
    }
}
