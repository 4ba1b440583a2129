/*
 * Checks the network layer against the server that StubRunner starts. Answers come back through
 * the main looper, so tests wait with Wait.until, which idles that looper until a Result has data
 * or an error. The tests cover the data and key forms of BaseRequest, listener order, where
 * envelope, parse and HTTP errors end up, cancellation by a newer fetch, Uploader posts with
 * fields, images or both, and SettingsStore keeping puts staged until commit. loginUid gets a real
 * user id by asking for a code, reading it from server state and logging in with it.
 */
package com.quadetix.app.net;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.quadetix.app.StubRunner;
import com.quadetix.app.Wait;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(StubRunner.class)
public class NetTest {
    static final String BASE = "http://www.app.example/mapi/v100/?rd=";

    /** Records what a DataCallback is given. */
    static class Result implements DataCallback {
        Object data;
        String error;
        /**
         * Set only in onError, recording whether the error came on the main thread.
         */
        boolean onMain;

        @Override
        public void onData(Object data) {
            this.data = data;
        }

        @Override
        public void onError(String error, Throwable e) {
            this.error = error;
            this.onMain = android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
        }

        /**
         * A data callback with null data would not count as done, so Wait.until would time out on
         * it.
         */
        boolean done() {
            return data != null || error != null;
        }
    }

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // Both singletons need the context before any request. Each test starts from a fresh
        // application.
        HttpClient.init(context);
        BaseRequest.init(context);
    }

    private String loginUid(String phone) throws Exception {
        Result sent = new Result();
        BaseRequest.fetch(BASE + "102&phone=" + phone, sent);
        Wait.until(sent::done);
        String code = StubServer.state.authCodes.get(phone);
        JSONObject login = new JSONObject(BaseRequest.fetchSync(BASE + "103&phone=" + phone + "&code=" + code));
        // The login answer's data holds the user id under id, and later requests use it.
        return login.getJSONObject("data").getString("id");
    }

    @Test
    public void getHandsBackDataOrKeyAndTellsItsListener() throws Exception {
        String uid = loginUid("13800000001");
        final List<String> events = new ArrayList<>();
        BaseRequest request = BaseRequest.createGet(BASE + "106");
        request.setListener(new RequestListener() {
            public void onStarted(BaseRequest req) { events.add("started"); }
            public void onFinished(BaseRequest req) { events.add("finished"); }
        });
        Result result = new Result();
        request.fetch(result, "&id=" + uid);
        // Still pending right after fetch, because the answer comes later through the main looper.
        assertTrue(request.isPending());
        Wait.until(result::done);
        assertEquals(uid, ((JSONObject) result.data).getString("id"));
        // The listener hears started then finished, once each, around the single answer.
        assertEquals("[started, finished]", events.toString());
        assertTrue(!request.isPending());

        Result keyed = new Result();
        // Naming a key hands back only that member of data, here the nickname the server builds
        // from the uid.
        BaseRequest.create(BASE + "106&id=" + uid, "nickname").fetch(keyed, null);
        Wait.until(keyed::done);
        assertEquals("用户" + uid, keyed.data);
    }

    @Test
    public void envelopeErrorsReachTheCallback() throws Exception {
        Result refused = new Result();
        BaseRequest.createGet(BASE + "103&phone=13800000002&code=1").fetch(refused, null);
        Wait.until(refused::done);
        assertNull(refused.data);
        // A failing envelope sends its own message to onError and leaves data null.
        assertEquals("验证码错误", refused.error);

        Result missingKey = new Result();
        BaseRequest.create(BASE + "106&id=" + loginUid("13800000003"), "nothing").fetch(missingKey, null);
        Wait.until(missingKey::done);
        // A key missing from data is a parse error, reported with a message that starts Parse
        // data.
        assertTrue(missingKey.error.startsWith("Parse data"));

        Result notJson = new Result();
        // The file does not exist, so the body is not JSON and the error must still reach onError
        // on the main thread.
        BaseRequest.createGet("http://www.app.example/files/none.jpg").fetch(notJson, null);
        Wait.until(notJson::done);
        assertTrue("a body that is not JSON is reported on the main thread", notJson.onMain);
    }

    @Test
    public void newFetchCancelsTheOneBefore() throws Exception {
        BaseRequest request = BaseRequest.createGet(BASE + "106&id=" + loginUid("13800000004"));
        Result first = new Result();
        Result second = new Result();
        Result third = new Result();
        request.fetch(first, null);
        // The first answer is back and waits on the main thread when the next fetch starts.
        Thread.sleep(500);
        request.fetch(second, null);
        // Started straight after the second, so the second is cancelled before it can answer.
        request.fetch(third, null);
        Wait.until(third::done);
        Thread.sleep(200);
        // The extra sleep and idle flush any late delivery, so an answer to first or second would
        // show up in the check below.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(third.data);
        assertTrue(!first.done() && !second.done());
    }

    @Test
    public void plainFetchReturnsTheBodyOrTheHttpError() throws Exception {
        Result body = new Result();
        // A plain fetch hands back the raw body as a String, unlike createGet, which unwraps data.
        // Hence the JSON parse here.
        BaseRequest.fetchWithMethod(BASE + "102&phone=13800000005", "POST", body);
        Wait.until(body::done);
        assertEquals(0, new JSONObject((String) body.data).getInt("errcode"));

        Result missing = new Result();
        BaseRequest.fetch("http://www.app.example/files/none.jpg", missing);
        Wait.until(missing::done);
        // A missing file gives an HTTP error whose text carries the status code.
        assertTrue(missing.error.contains("404"));
        assertTrue(missing.onMain);
    }

    @Test
    public void uploaderPostsFieldsOrImages() throws Exception {
        final String[] answers = new String[2];
        HashMap<String, String> fields = new HashMap<>();
        fields.put("rd", "102");
        fields.put("phone", "13800000006");
        // Fields only, with the rd value sent as a field. Success shows as a code issued for this
        // phone in server state.
        new Uploader().upload("http://www.app.example/mapi/v100/", fields, null, new UploadListener() {
            public void onSuccess(String data) { answers[0] = data; }
            public void onError(int code) { answers[0] = "error " + code; }
        });
        Wait.until(() -> answers[0] != null);
        assertNotNull(StubServer.state.authCodes.get("13800000006"));

        File image = File.createTempFile("avatar", ".jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[] {1, 2, 3});
        }
        HashMap<String, File> images = new HashMap<>();
        images.put("file", image);
        // Images only, with rd in the URL. The returned url's last segment is the key to the
        // stored bytes, and the check expects the 3 bytes written above.
        new Uploader().upload(BASE + "105", null, images, new UploadListener() {
            public void onSuccess(String data) { answers[1] = data; }
            public void onError(int code) { answers[1] = "error " + code; }
        });
        Wait.until(() -> answers[1] != null);
        String url = new JSONObject(answers[1]).getJSONObject("data").getString("url");
        assertEquals(3, StubServer.state.files.get(url.substring(url.lastIndexOf('/') + 1)).length);

        final String[] both = new String[1];
        HashMap<String, String> rd = new HashMap<>();
        rd.put("rd", "105");
        // Fields and images together, with rd only among the fields. A zero errcode shows the
        // server saw both.
        new Uploader().upload("http://www.app.example/mapi/v100/", rd, images, new UploadListener() {
            public void onSuccess(String data) { both[0] = data; }
            public void onError(int code) { both[0] = "error " + code; }
        });
        Wait.until(() -> both[0] != null);
        assertEquals("fields go with the images", 0, new JSONObject(both[0]).getInt("errcode"));
    }

    @Test
    public void settingsStoreStagesValuesUntilCommit() {
        Context context = RuntimeEnvironment.getApplication();
        SettingsStore.init(context, "test");
        SettingsStore.getInstance().put("grade", 3);
        // The staged value is readable at once through the store.
        assertEquals(3, SettingsStore.getInstance().getInt("grade", 0));
        // The shared preferences file is untouched until commit, so it still reads the default 0.
        assertEquals(0, context.getSharedPreferences("test", Context.MODE_PRIVATE).getInt("grade", 0));
        assertTrue(SettingsStore.getInstance().commit());
        // A fresh init reads the file again, so 3 here proves that commit wrote it.
        SettingsStore.init(context, "test");
        assertEquals(3, SettingsStore.getInstance().getInt("grade", 0));
    }
}
