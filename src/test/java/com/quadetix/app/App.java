package com.quadetix.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadetix.app.auth.UserSession;
import com.quadetix.app.net.BaseRequest;
import com.quadetix.app.net.ValueStore;
import com.quadetix.app.ui.MainActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Starts screens the way the app does, and reads what they show. */
public final class App {
    private App() {
    }

    /** Logged out, nothing cached: the state of a fresh start. */
    public static void reset() throws Exception {
        // Session and cache are process-wide singletons, so state from a previous test would leak
        // in otherwise.
        UserSession.getInstance().logout();
        ValueStore.getInstance().clear();
        // ButterKnife turns clicks back on with a runnable that a test ending right after a click
        // never runs; in a fresh process they are on.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, hence the null target.
        enabled.setBoolean(null, true);
    }

    /** Lets posted work, network answers and short delays run. */
    public static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        Wait.until(() -> System.currentTimeMillis() >= end);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    public static MainActivity startMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(600);
        return main;
    }

    /** Logs a user in through the server's auth code and the session, as a login would. */
    public static JSONObject login(String phone) throws Exception {
        // 102 makes the stub server record an auth code for the phone; 103 exchanges that code for
        // the user.
        String base = "http://www.app.example/mapi/v100/?rd=";
        BaseRequest.fetchSync(base + "102&phone=" + phone);
        String code = StubServer.state.authCodes.get(phone);
        JSONObject user = new JSONObject(BaseRequest.fetchSync(base + "103&phone=" + phone + "&code=" + code)).getJSONObject("data");
        UserSession.getInstance().setUserFromJson(user, 0);
        return user;
    }

    /** Builds the activity the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // getNextStartedActivity consumes the intent. A second call for the same start finds
        // nothing and fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(500);
        return activity;
    }

    /** The texts of the visible TextViews below a view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /**
     * An invisible view hides its whole subtree. Empty texts are skipped, and order is depth
     * first.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The first visible view below root whose text is this. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches the whole text exactly.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void click(View root, String text) throws Exception {
        View view = withText(root, text);
        assertNotNull("no view shows " + text, view);
        // A label inside a clickable row is not clickable itself, so the click goes to the nearest
        // clickable ancestor. Failing that, the topmost view is clicked.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle(300);
    }
}
