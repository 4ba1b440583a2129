/*
 * Runs the app's launch twice and prints what the main screen shows each time. On the first run,
 * LaunchActivity starts the guide. The pager is moved to its last page and dragged left, which
 * must start MainActivity, since App.next asserts the class. After App.reset, a second launch must
 * go straight to MainActivity. show prints the toolbar title, whether the logo is visible, the tab
 * texts and the visible texts of the index page.
 */
package com.quadetix.app;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.TextView;

import com.quadetix.app.ui.GuideActivity;
import com.quadetix.app.ui.LaunchActivity;
import com.quadetix.app.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The app's start in its host (the README's start command): launches it from LaunchActivity with
 * the stand-in server running, twice, and prints what the screens show.
 */
@RunWith(StubRunner.class)
public class StartApp {
    @Test
    public void run() throws Exception {
        App.reset();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Long enough for the launch screen to start its next screen before App.next reads it.
        App.settle(1600);
        GuideActivity guide = App.next(launch, GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        System.out.println("first run: the guide, " + pager.getAdapter().getCount() + " pages");
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        long now = SystemClock.uptimeMillis();
        // Down at x=300, then a move to x=100 after 50 ms: a 200-pixel drag to the left on the
        // last page.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        show("after a left drag on the last guide page", App.next(guide, MainActivity.class));

        // Logs out and clears cached values, yet this run expects MainActivity and not the guide.
        App.reset();
        LaunchActivity again = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        App.settle(1600);
        show("a later run", App.next(again, MainActivity.class));
    }

    private static void show(String when, MainActivity main) throws Exception {
        App.settle(500);
        System.out.println(when + ": the main screen");
        System.out.println("  toolbar: " + ((TextView) main.findViewById(R.id.navbar_title)).getText()
                + (main.findViewById(R.id.navbar_image).isShown() ? " (logo shown)" : ""));
        // The parent of tab_index holds all of the tabs, so its texts are every tab label.
        System.out.println("  tabs: " + App.texts((android.view.View) main.findViewById(R.id.tab_index).getParent()));
        System.out.println("  index page: " + App.texts(main.findViewById(R.id.content)));
    }
}
