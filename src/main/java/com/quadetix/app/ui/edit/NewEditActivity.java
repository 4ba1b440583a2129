/*
 * Screen for composing a post made of an ordered list of text, image and video items plus a title
 * and a chosen group. On the submit button it checks that a group, at least one item and a title
 * are present. It then splits the image and video items into pending upload queues and sends them
 * one request at a time, videos first, through ServerRequest. Each success arrives in onSuccess,
 * which it tells apart by comparing the tag with each endpoint URL. After the last upload,
 * submitEdit swaps each uploaded item's local path for the server result and posts the whole list
 * as JSON. Images and videos come back from picker activities through onActivityResult, and the
 * group list is loaded once in onCreate.
 */
package com.quadetix.app.ui.edit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quadetix.app.R;
import com.quadetix.app.auth.UserSession;
import com.quadetix.app.ui.view.LoadingDialog;
import com.quadetix.app.ui.edit.ServerRequest.UrlType;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NewEditActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, ResponseCallback {

    EditText titleEdit;
    private TextView groupTitle;
    private ImageView groupIcon;
    ListView listView;
    ImageView backButton;
    TextView titleView;
    TextView rightButton;

    LinearLayout textLayout;
    LinearLayout imageLayout;
    LinearLayout videoLayout;
    LinearLayout faceLayout;
    LinearLayout linearLayout;

    View editGroupInclude;
    private GridView groupGrid;
    private GroupAdapter groupAdapter;

    EditItemAdapter itemAdapter;

    private GroupItem selectedGroup;

    View facePanel;
    private LoadingDialog loadingDialog;
    private GridView faceGrid;

    /**
     * Uploads waiting to be sent, each pairing the item's position in the list with its local file
     * path; uploadNext consumes them from the front.
     */
    private List<UploadResult> pendingVideos = new ArrayList<UploadResult>();
    private List<UploadResult> pendingImages = new ArrayList<UploadResult>();
    /**
     * Finished uploads; the first constructor argument holds the item position, which submitEdit
     * reads back through getType().
     */
    private List<EditItem> uploadedItems = new ArrayList<EditItem>();

    /**
     * Replaced in onCreate by the logged-in user's id before any request uses it.
     */
    int uid = 7;

    /**
     * Rebuilds the upload queues from scratch on every submit, keeping list positions so results
     * can be put back. For example, items [text, image, video] give pendingImages [(1, path)] and
     * pendingVideos [(2, path)]; text items (type 0) are not uploaded.
     */
    private void collectItems() {
        pendingVideos.clear();
        pendingImages.clear();
        uploadedItems.clear();

        List<EditItem> items = itemAdapter.getItems();
        if (null != items && !items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                EditItem item = items.get(i);
                // 2: 视频, 1: 图片
                if (item.getType() == 2) {
                    pendingVideos.add(new UploadResult(i, item.getContent()));
                } else if (item.getType() == 1) {
                    pendingImages.add(new UploadResult(i, item.getContent()));
                }
            }
        }
    }

    /**
     * The group list returned for this request fills groupAdapter in the first branch of
     * onSuccess.
     */
    private void loadGroupItems() {
        Map<String, String> post = new HashMap<String, String>();
        post.put("", System.currentTimeMillis() + "");
        ServerRequest.sendJsonRequest(this, post, ServerRequest.getUrl(UrlType.edit_group_item), this, null);
    }

    /**
     * Server-side errors and connection failures both close the loading dialog and show a toast,
     * which leaves the upload queues where they stopped.
     */
    @Override
    public void onError(String tag, int errcode, String errmsg, Object data) {
        Log.e("", "onServerError = " + errmsg);
        loadingDialog.dismiss();
        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(String tag, int errcode, String strResp, Throwable throwable, Object data) {
        Log.e("", "onConnectError = " + strResp + throwable.getMessage());
        loadingDialog.dismiss();
        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart(String tag, Object data) {

    }

    @Override
    public void onProgress(String tag, Object data, int bytesWritten, int totalSize, int percent) {

    }

    @Override
    public void onSuccess(String tag, String msg, JSONObject response, Object data) {
        Log.i("", "onSuccess = " + response + ",msg = " + msg);
        // The branches are tested in order, so the UploadResult test further down takes precedence
        // over the save-video and image tags for any response whose data object is an UploadResult
        // with data set.
        if (ServerRequest.getUrl(UrlType.edit_group_item).equals(tag)) {
            String arr = response.optJSONArray("data").toString();
            List<GroupItem> groups = SmileyData.parseGroups(arr);
            groupAdapter.setGroups(groups);
        } else if (ServerRequest.getUrl(UrlType.upload_init_video).equals(tag)) {
            // Stores the init response on the result, then sends the file itself as a form post to
            // the upload_url the server returned, passing the same result along as request data.
            UploadResult result = (UploadResult) data;
            String uploadUrl = response.optJSONObject("data").optString("upload_url");
            result.setData(response.optJSONObject("data").toString());
            Map<String, Object> post = new HashMap<String, Object>();
            post.put("video_file", new File(result.getMessage()));
            ServerRequest.sendFormRequest(post, uploadUrl, this, result);
        } else if (data instanceof UploadResult && ((UploadResult) data).getData() != null) {
            // 视频上传中
            Handler handler = new Handler();
            // Waits 10 seconds before running UploadSaveRunnable with the same result object.
            handler.postDelayed(new UploadSaveRunnable(NewEditActivity.this, data), 10000);
        } else if (ServerRequest.getUrl(UrlType.upload_save_video).equals(tag)) {
            UploadResult result = (UploadResult) data;
            result.setData(response.optJSONObject("data").toString());
            // Records the saved video under its list position, then either starts the next upload
            // or, when both queues are empty, submits the post.
            uploadedItems.add(new EditItem(result.getCode(), result.getData()));

            if (uploadNext()) {
                submitEdit();
            }
        } else if (ServerRequest.getUrl(UrlType.send_edit).equals(tag)) {
            // The post has been accepted: the dialog closes and the screen finishes.
            loadingDialog.dismiss();
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
            finish();
        } else if (ServerRequest.getUrl(UrlType.upload_init_image).equals(tag)) {
            UploadResult result = (UploadResult) data;
            // For an image the returned url becomes the item content that replaces the local path.
            result.setData(response.optJSONObject("data").optString("url"));
            uploadedItems.add(new EditItem(result.getCode(), result.getData()));
            if (uploadNext()) {
                submitEdit();
            }
        }
    }

    int selectedIndex = -1;
    /**
     * Request codes that let onActivityResult tell the video picker result from the image picker
     * result.
     */
    static final int videoReqCode = 8888;
    static final int imgReqCode = 6666;

    /**
     * Starts at most one upload and returns false while one is in flight, so the caller waits for
     * its onSuccess. It returns true only when both queues are empty, which is the signal to call
     * submitEdit.
     */
    public boolean uploadNext() {
        // 上传所有视频
        if (0 < pendingVideos.size()) {
            UploadResult data = pendingVideos.get(0);
            File file = new File(data.getMessage());
            long fileSize = file.length();
            Map<String, String> post = new HashMap<String, String>();
            post.put("file_size", fileSize + "");
            post.put("video_name", file.getName() + "");
            post.put("uid", uid + "");
            post.put("", System.currentTimeMillis() + "");
            ServerRequest.sendJsonRequest(this, post, ServerRequest.getUrl(UrlType.upload_init_video), this, data);
            // The entry is removed right after its request is sent, so the next call moves on to
            // the following file.
            pendingVideos.remove(0);
            return false;
        }

        // 上传所有图片
        if (0 < pendingImages.size()) {
            UploadResult data = pendingImages.get(0);
            File file = new File(data.getMessage());
            long fileSize = file.length();
            Map<String, Object> post = new HashMap<String, Object>();
            post.put("imgFile", file);
            ServerRequest.sendFormRequest(post, ServerRequest.getUrl(UrlType.upload_init_image), this, data);
            pendingImages.remove(0);
            return false;
        }

        return true;
    }

    /**
     * Expects selectedGroup to be non-null, which the submit button checks before any upload
     * starts.
     */
    public void submitEdit() {
        String title = titleEdit.getText().toString().trim();
        titleEdit.requestFocus();
        titleEdit.clearFocus();

        List<EditItem> datas = itemAdapter.getItems();
        for (int i = 0; i < uploadedItems.size(); i++) {
            EditItem uploadedItem = uploadedItems.get(i);
            // Each uploaded entry's getType() is a position in the adapter list, so the matching
            // item's content changes from the local path to the uploaded value; for example, entry
            // (1, url) rewrites item 1.
            EditItem item = datas.get(uploadedItem.getType());
            item.setContent(uploadedItem.getContent());
        }

        Gson gson = new Gson();
        // The whole item list, text items included, is serialized as the message field.
        String message = gson.toJson(datas);

        Map<String, String> post = new HashMap<String, String>();
        post.put("", "144");
        post.put("uid", uid + "");
        post.put("", selectedGroup.getId() + "");
        post.put("subject", title);
        post.put("message", message);
        post.put("", System.currentTimeMillis() + "");
        ServerRequest.sendJsonRequest(this, post, ServerRequest.getUrl(UrlType.send_edit), this, null);
    }

    @Override
    public void onFinish(String tag, Object data) {
        // ignore
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("", "requestCode = " + requestCode + ",resultCode = " + resultCode);
        // Cancelled pickers return a result other than RESULT_OK and add nothing.
        if (RESULT_OK == resultCode) {
            if (requestCode == videoReqCode) {
                // 视频返回
                String path = data.getStringExtra("path");
                // Adds the chosen video as a type 2 item and scrolls the list to its end.
                itemAdapter.addItem(new EditItem(2, path));
                listView.setSelection(itemAdapter.getCount());
                Log.i("", "path = " + path);
            } else if (requestCode == imgReqCode) {
                Uri selectedImg = data.getData();
                // Resolves the picked content Uri to a file path through the MediaStore DATA
                // column, because uploads later open the item content as a File.
                String[] imgFilePath = { MediaStore.Images.Media.DATA };
                Cursor cursor = getContentResolver().query(selectedImg, imgFilePath, null, null, null);
                if (null != cursor) {
                    // Only the first row is read; an empty cursor adds no item but is still
                    // closed.
                    if (cursor.moveToNext()) {
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(imgFilePath[0]);
                        String imagePath = cursor.getString(columnIndex);
                        // 选择图片返回
                        itemAdapter.addItem(new EditItem(1, imagePath));
                    }
                    cursor.close();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.it_back:
                finish();
                break;
            case R.id.aen_title:
                facePanel.setVisibility(View.GONE);
                break;
            case R.id.it_right:
                // Validation order: group first, then at least one item, then a non-empty title;
                // the first failing check shows its toast and stops.
                if (null == selectedGroup) {
                    Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                } else if (0 == itemAdapter.getCount()) {
                    Toast.makeText(this, "\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(titleEdit.getText())) {
                    Toast.makeText(this, "\u6807\u9898\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
                } else {
                    loadingDialog.show();
                    this.collectItems();
                    // With nothing to upload the post is sent at once; otherwise submitEdit runs
                    // from onSuccess after the last upload.
                    if (uploadNext()) {
                        // 没有视频和图片需要上传，直接发布
                        submitEdit();
                    }
                }
                break;
            case R.id.ieb_video_layout:
                facePanel.setVisibility(View.GONE);
                startActivityForResult(new Intent(this, VideoListActivity.class), videoReqCode);
                break;
            case R.id.ieb_image_layout:
                facePanel.setVisibility(View.GONE);
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, imgReqCode);
                break;
            // Adds an empty text item and, after 500 ms, focuses the last editor so the user can
            // start typing in it.
            case R.id.ieb_text_layout: {
                facePanel.setVisibility(View.GONE);
                // 0: 文字
                itemAdapter.addItem(new EditItem(0, ""));
                listView.setSelection(itemAdapter.getCount());

                Handler grid_handler = new Handler();
                grid_handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        EditText editText = itemAdapter.getLastEdit();
                        if (null != editText) {
                            editText.setFocusable(true);
                            editText.setFocusableInTouchMode(true);
                            editText.requestFocus();
                        }
                    }
                }, 500);
                break;
            }
            case R.id.ieb_face_layout:
                // The face panel only responds once selectedIndex is no longer -1. Without a
                // focused item editor the panel is hidden; otherwise each click toggles it.
                if (selectedIndex == -1) {
                    Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                } else {
                    SmileyData.hideKeyboard(this);
                    final EditText editor = itemAdapter.getFocusedEdit();
                    if (null == editor) {
                        facePanel.setVisibility(View.GONE);
                    } else {
                        facePanel.setVisibility(facePanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    }

                    // When the panel opens, the editor is refocused after 500 ms with the cursor
                    // placed at the end of its text.
                    if (facePanel.getVisibility() == View.VISIBLE && null != editor) {
                        Handler grid_handler = new Handler();
                        grid_handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                editor.setFocusable(true);
                                editor.setFocusableInTouchMode(true);
                                editor.requestFocus();

                                editor.setSelection(editor.getText().length());
                            }
                        }, 500);
                    }
                }
                break;
            case R.id.aen_edit_group_include:
                editGroupInclude.setVisibility(View.GONE);
                break;
            // Toggles the group picker and flips the arrow icon to match; opening the picker also
            // hides the face panel.
            case R.id.linear:
                if (editGroupInclude.getVisibility() == View.VISIBLE) {
                    groupIcon.setImageResource(R.drawable.arrow_down);
                    editGroupInclude.setVisibility(View.GONE);
                } else {
                    groupIcon.setImageResource(R.drawable.arrow_up);
                    editGroupInclude.setVisibility(View.VISIBLE);
                    facePanel.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_edit_new);
        loadingDialog = new LoadingDialog(this);

        ImageLoaderHelper.init(this);
        SmileyManager.init(this);
        // parseInt throws NumberFormatException if the session user id is not numeric.
        uid = Integer.parseInt(UserSession.getInstance().getUser().userId);
        titleEdit = (EditText) findViewById(R.id.aen_title);
        groupTitle = (TextView) findViewById(R.id.aen_group_title);
        groupIcon = (ImageView) findViewById(R.id.aen_group_icon);
        listView = (ListView) findViewById(R.id.aen_listview);

        backButton = (ImageView) findViewById(R.id.it_back);
        titleView = (TextView) findViewById(R.id.it_title);
        rightButton = (TextView) findViewById(R.id.it_right);

        textLayout = (LinearLayout) findViewById(R.id.ieb_text_layout);
        imageLayout = (LinearLayout) findViewById(R.id.ieb_image_layout);
        videoLayout = (LinearLayout) findViewById(R.id.ieb_video_layout);
        faceLayout = (LinearLayout) findViewById(R.id.ieb_face_layout);

        linearLayout = (LinearLayout) findViewById(R.id.linear);

        editGroupInclude = findViewById(R.id.aen_edit_group_include);
        groupGrid = (GridView) findViewById(R.id.ieg_gridview);

        facePanel = findViewById(R.id.aen_face_include);
        faceGrid = (GridView) findViewById(R.id.if_gridview);

        groupAdapter = new GroupAdapter(this, null);
        groupGrid.setAdapter(groupAdapter);

        editGroupInclude.setOnClickListener(this);
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        textLayout.setOnClickListener(this);
        imageLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        faceLayout.setOnClickListener(this);
        linearLayout.setOnClickListener(this);
        titleEdit.setOnClickListener(this);
        groupGrid.setOnItemClickListener(this);

        listView.addOnLayoutChangeListener(new LayoutChangeListener(this));

        titleEdit.setOnTouchListener(new HideOnTouchListener(this));

        titleView.setText("");
        rightButton.setText("");

        itemAdapter = new EditItemAdapter(this, null);
        listView.setAdapter(itemAdapter);
        // The list starts with one empty text item, so getCount() is never 0 until items are
        // removed.
        itemAdapter.addItem(new EditItem(0, ""));
        loadGroupItems();

        faceGrid.setAdapter(new FaceAdapter(this));
        faceGrid.setOnItemClickListener(new SmileyItemClickListener(this));

        itemAdapter.setTouchListener(new EditTouchListener(this));
    }

    /**
     * Picking a group closes the picker and shows the group's name; this is the only place
     * selectedGroup is set, which unlocks submitting.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // 选择分组
        selectedGroup = groupAdapter.getGroup(position);
        editGroupInclude.setVisibility(View.GONE);
        groupTitle.setText(selectedGroup.getName());
        groupIcon.setImageResource(R.drawable.arrow_down);
    }

}
