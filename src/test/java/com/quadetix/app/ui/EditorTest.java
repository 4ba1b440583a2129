/*
 * Drives the post editor and the video upload screen under Robolectric, with a MediaProvider that
 * lists one generated video and one generated image. setUp writes both into the app's cache
 * directory as zero-filled files and adds their paths to the provider; tearDown empties its lists
 * again. until wraps Wait.until so that each poll first advances the main looper by 500 ms.
 * openEditor waits until the board grid holds three entries, so tests can pick boards by position.
 * Outcomes are checked in the stub server's posts list, in toasts, in dialogs, and in whether the
 * activity finishes.
 */
package com.quadetix.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quadetix.app.App;
import com.quadetix.app.MediaProvider;
import com.quadetix.app.R;
import com.quadetix.app.StubRunner;
import com.quadetix.app.Wait;
import com.quadetix.app.auth.UserSession;
import com.quadetix.app.model.User;
import com.quadetix.app.ui.edit.NewEditActivity;
import com.quadetix.app.ui.edit.UploadVideoActivity;
import com.quadetix.app.ui.edit.VideoListActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(StubRunner.class)
public class EditorTest {
    /**
     * Both files are created fresh for each test by setUp: video is 3000 bytes and image is 5
     * bytes.
     */
    File video;
    File image;

    @Before
    public void setUp() throws Exception {
        App.reset();
        App.startMain();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        video = file("song.mp4", 3000);
        image = file("photo.jpg", 5);
        MediaProvider.videos.add(video.getPath());
        MediaProvider.images.add(image.getPath());
    }

    @After
    public void tearDown() {
        MediaProvider.videos.clear();
        MediaProvider.images.clear();
    }

    /**
     * Creates or overwrites the named file in the app's cache directory and fills it with size
     * zero bytes. For example, file("song.mp4", 3000) gives a 3000-byte file.
     */
    static File file(String name, int size) throws Exception {
        File file = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** Waits, letting the app's delayed steps come due, until the condition holds. */
    static void until(Callable<Boolean> condition) throws Exception {
        Wait.until(() -> {
            // Idling the main looper moves its clock forward 500 ms on every poll, so postDelayed
            // work comes due. Without this, a condition that waits on such work could stay false.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return condition.call();
        });
    }

    /**
     * getChildAt counts the list's attached row views, not adapter positions, so index matches the
     * adapter only while the list starts at its top.
     */
    static EditText textRow(ListView list, int index) {
        return list.getChildAt(index).findViewById(R.id.iet_content);
    }

    /**
     * Sends a down and an up at (5, 5) with one timestamp through dispatchTouchEvent, so touch
     * handling sees a tap, unlike performClick.
     */
    static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    NewEditActivity openEditor() throws Exception {
        NewEditActivity edit = Robolectric.buildActivity(NewEditActivity.class).setup().get();
        GridView boards = edit.findViewById(R.id.ieg_gridview);
        // The board grid must show three entries once loaded; the tests pick boards at positions 0
        // and 2.
        until(() -> boards.getAdapter().getCount() == 3);
        return edit;
    }

    @Test
    public void aPostWithTextSmileyImageAndVideoIsUploadedAndSaved() throws Exception {
        JSONObject user = App.login("13200000001");
        NewEditActivity edit = openEditor();
        // Clicking the linear row shows the board picker, and picking position 0 puts that board's
        // name into the group title.
        edit.findViewById(R.id.linear).performClick();
        GridView boards = edit.findViewById(R.id.ieg_gridview);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.aen_edit_group_include).getVisibility());
        boards.performItemClick(null, 0, 0);
        assertEquals("声乐交流", ((TextView) edit.findViewById(R.id.aen_group_title)).getText().toString());

        ListView list = edit.findViewById(R.id.aen_listview);
        // Adding a text block makes two rows, so one row already exists before it.
        edit.findViewById(R.id.ieb_text_layout).performClick();
        App.settle(100);
        assertEquals(2, list.getAdapter().getCount());
        // The new row must hold focus before the smiley is added, because the expected text is the
        // typed words followed by the smiley token.
        touch(textRow(list, 1));
        until(() -> textRow(list, 1).hasFocus());
        textRow(list, 1).setText("第一段");
        edit.findViewById(R.id.ieb_face_layout).performClick();
        App.settle(600);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.aen_face_include).getVisibility());
        ((GridView) edit.findViewById(R.id.if_gridview)).performItemClick(null, 1, 1);
        // Clicking grid position 1 appends that smiley's bracketed token to the focused row's
        // text.
        assertEquals("第一段[大笑]", textRow(list, 1).getText().toString());
        // Deleting row 0 leaves only the text row, which moves up to child index 0 with its text
        // kept.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        App.settle(100);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("第一段[大笑]", textRow(list, 0).getText().toString());
        // The picker result is a content URI under the media authority, which the MediaProvider
        // registered in setUp serves.
        edit.findViewById(R.id.ieb_image_layout).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        // The video chooser must be VideoListActivity, and its result returns the file's path in
        // the path extra.
        edit.findViewById(R.id.ieb_video_layout).performClick();
        Intent choose = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(VideoListActivity.class.getName(), choose.getComponent().getClassName());
        shadowOf(edit).receiveResult(choose, android.app.Activity.RESULT_OK, new Intent().putExtra("path", video.getPath()));
        // The image and the video each add a row, giving three.
        assertEquals(3, list.getAdapter().getCount());
        App.settle(100);

        EditText title = edit.findViewById(R.id.aen_title);
        title.requestFocus();
        title.setText("我的作品");
        // Submitting shows a waiting dialog, and the editor finishes once the post is stored.
        edit.findViewById(R.id.it_right).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        until(edit::isFinishing);
        // The newest post is the last entry in the stub's posts list. Its message must contain the
        // text with the smiley, an uploaded file path and the video's file name.
        Map<String, String> post = StubServer.state.posts.get(StubServer.state.posts.size() - 1);
        assertEquals(user.getString("uid"), post.get("uid"));
        assertEquals("我的作品", post.get("subject"));
        assertTrue(post.get("message").contains("第一段[大笑]"));
        assertTrue(post.get("message").contains("/files/"));
        assertTrue(post.get("message").contains("song.mp4"));
        // Finishing must also dismiss the waiting dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anIncompletePostIsNotSubmittedAndARefusalEndsTheWait() throws Exception {
        App.login("13200000002");
        NewEditActivity edit = openEditor();
        // The post count is taken here so that both failed submits can be shown to add nothing.
        int posts = StubServer.state.posts.size();
        edit.findViewById(R.id.it_right).performClick();
        ((GridView) edit.findViewById(R.id.ieg_gridview)).performItemClick(null, 2, 2);
        ListView list = edit.findViewById(R.id.aen_listview);
        // Deleting the only row after picking board 2 leaves an empty body, and submitting then
        // raises the first toast checked below.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        App.settle(100);
        edit.findViewById(R.id.it_right).performClick();
        assertEquals("\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a", ShadowToast.getTextOfLatestToast());
        // A new empty text row changes the toast on the next submit, because the title is still
        // blank.
        edit.findViewById(R.id.ieb_text_layout).performClick();
        App.settle(100);
        edit.findViewById(R.id.it_right).performClick();
        assertEquals("\u6807\u9898\u4e0d\u80fd\u4e3a\u7a7a", ShadowToast.getTextOfLatestToast());
        assertEquals(posts, StubServer.state.posts.size());

        // The user with id 7 is set directly, without logging in. Submitting must show the dialog,
        // and the dialog must close again while the editor stays open and no post is added.
        User stranger = new User();
        stranger.userId = "7";
        UserSession.getInstance().setUser(stranger, 0);
        NewEditActivity refused = openEditor();
        ((GridView) refused.findViewById(R.id.ieg_gridview)).performItemClick(null, 0, 0);
        ((EditText) refused.findViewById(R.id.aen_title)).setText("标题");
        refused.findViewById(R.id.it_right).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(refused.isFinishing());
        assertEquals(posts, StubServer.state.posts.size());
    }

    @Test
    public void aVideoIsPickedTitledUploadedAndListed() throws Exception {
        App.login("13200000003");
        UploadVideoActivity upload = Robolectric.buildActivity(UploadVideoActivity.class).setup().get();
        // Submitting before a video is chosen only raises a toast.
        upload.findViewById(R.id.it_right).performClick();
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());
        upload.findViewById(R.id.auv_add_vide).performClick();
        Intent choose = shadowOf(upload).getNextStartedActivityForResult().intent;
        // Builds the chooser intent into a real VideoListActivity, so its rows come from
        // MediaProvider, which holds just the one video from setUp.
        VideoListActivity videos = Robolectric.buildActivity(VideoListActivity.class, choose).setup().get();
        ListView list = videos.findViewById(R.id.avl_listview);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        // The picked row's path becomes the result intent, and that intent is fed back to the
        // upload screen, which then relabels its add button.
        assertEquals(video.getPath(), shadowOf(videos).getResultIntent().getStringExtra("path"));
        shadowOf(upload).receiveResult(choose, android.app.Activity.RESULT_OK, shadowOf(videos).getResultIntent());
        assertEquals("点击更换视频", ((TextView) upload.findViewById(R.id.auv_add_vide)).getText().toString());

        ((EditText) upload.findViewById(R.id.iuv_vidoe_title)).setText("我唱的歌");
        upload.findViewById(R.id.it_right).performClick();
        // The progress bar's width must grow past 1 pixel before the screen finishes, so progress
        // is reported during the upload.
        until(() -> upload.findViewById(R.id.auv_upload_percent).getLayoutParams().width > 1);
        until(upload::isFinishing);
        assertEquals("上传视频成功", ShadowToast.getTextOfLatestToast());

        // Opens the user-made course list through ListsTest.open, where the new title must appear.
        GeneralActivity userMade = ListsTest.open(new ActionRequest(15, R.string.url_course_list_usermade));
        assertTrue(App.texts(ListsTest.content(userMade)).contains("我唱的歌"));
    }
}
