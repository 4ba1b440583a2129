/*
 * Screen for picking a local video, entering a title and uploading the video in steps. The upload
 * button checks both inputs, then sends an init request with the file's size and name, the user id
 * and a timestamp. The init reply gives an upload URL, and the file is posted there as a multipart
 * form, with progress drawn as a bar's width. After that upload succeeds, a dot animation runs,
 * and a VideoUploadSaveRunnable is posted eight seconds later with the init data. Every request
 * reports back to this activity as its ResponseCallback, and replies are told apart by URL and
 * tag.
 */
package com.quadetix.app.ui.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quadetix.app.R;
import com.quadetix.app.auth.UserSession;
import com.quadetix.app.ui.edit.ServerRequest.UrlType;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class UploadVideoActivity extends Activity implements View.OnClickListener,ResponseCallback {

	private ImageView backButton;
	private TextView titleText;
	private TextView rightButton;
	private EditText titleEdit;
	private ImageView videoImage;
	private View uploadProgressLayout;
	private View uploadPercentView;
	private View uploadShade;

	private TextView addVideoText;
	/**
	 * Package-private because UploadTextRunnable sets its text.
	 */
	TextView uploadText;

	private String videoPath;
	String title;
	String uid;

	private int screenWidth;

	private Timer timer;
	private TimerTask progressTask;
	/**
	 * UploadProgressTask increments this on each timer tick, and its parity selects the text
	 * shown.
	 */
	int tickCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_video);
		uid = UserSession.getUserId();
		backButton = (ImageView) findViewById(R.id.it_back);
		titleText = (TextView) findViewById(R.id.it_title);
		rightButton = (TextView) findViewById(R.id.it_right);
		videoImage = (ImageView) findViewById(R.id.iuv_vidoe_img);
		titleEdit = (EditText) findViewById(R.id.iuv_vidoe_title);
		uploadPercentView = findViewById(R.id.auv_upload_percent);
		uploadProgressLayout = findViewById(R.id.auv_upload_progress_rela);
		uploadShade = findViewById(R.id.auv_upload_shade);

		addVideoText = (TextView) findViewById(R.id.auv_add_vide);
		uploadText = (TextView) findViewById(R.id.auv_uplaod_text);

		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		addVideoText.setOnClickListener(this);
		uploadShade.setOnClickListener(this);

		titleText.setText("上传视频");
		rightButton.setText("上传");
		
		screenWidth = getResources().getDisplayMetrics().widthPixels;
	}

	private void requestUploadInit() {

		File file = new File(videoPath);

		Map<String, String> map = new HashMap<String, String>();
		map.put("file_size", "" + file.length());
		map.put("video_name", "" + file.getName());
		map.put("uid", "" + uid);
		map.put("dnts", "" + System.currentTimeMillis());

		ServerRequest.sendJsonRequest(this, map, ServerRequest.getUrl(UrlType.upload_init_video), this, null);

	}

	private void startProgressTimer() {
		// Stopping first keeps at most one timer running.
		stopProgressTimer();
		progressTask = new UploadProgressTask(this);
		timer = new Timer();
		// The first tick comes after 500 ms, then every 500 ms on the timer's own thread.
		timer.schedule(progressTask, 500, 500);
	}

	private void stopProgressTimer() {

		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		if (progressTask != null) {
			progressTask.cancel();
			progressTask = null;
		}
	}

	@Override
	public void onError(String url, int code, String message, Object tag) {
		// Hides the progress bar and the shade that onStart showed.
		uploadProgressLayout.setVisibility(View.INVISIBLE);
		uploadShade.setVisibility(View.GONE);
	}

	@Override
	public void onFailure(String url, int code, String message, Throwable err, Object tag) {
		uploadProgressLayout.setVisibility(View.INVISIBLE);
		uploadShade.setVisibility(View.GONE);	
	}

	@Override
	public void onStart(String url, Object tag) {
		// Every request, init and file upload alike, shows the progress layout and the shade.
		uploadProgressLayout.setVisibility(View.VISIBLE);
		uploadShade.setVisibility(View.VISIBLE);
	}

	@Override
	public void onProgress(String url, Object tag, int current, int total, int percentage) {
		// The width is that percentage of the screen width plus 1 px. For example, 50 % of 1080 px
		// gives 541 px. The height stays the same.
		uploadPercentView.setLayoutParams(new RelativeLayout.LayoutParams((int)(screenWidth * (percentage / 100f)) + 1, uploadPercentView.getHeight()));
	}

	@Override
	public void onSuccess(String url, String content, JSONObject json, Object tag) {

		// step 1: the init request returns the upload url, then the file itself is sent
		if (ServerRequest.getUrl(UrlType.upload_init_video).equals(url)) {
			UploadResult result = new UploadResult();
			// The data travels as the request tag, so the upload reply can be recognised and the
			// save step gets the init data.
			result.setData(json.optJSONObject("data").toString());
			String uploadUrl = json.optJSONObject("data").optString("upload_url");

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("video_file", new File(videoPath));
			ServerRequest.sendFormRequest(map, uploadUrl, this, result);

		} else {
			// step 2: the file upload finished, the video is submitted after a delay
			if (tag != null && tag instanceof UploadResult) {
				UploadResult result = (UploadResult) tag;
				uploadText.setText("视频提交中.");
				startProgressTimer();
				new Handler().postDelayed(new VideoUploadSaveRunnable(this, result), 8000);

			} else if (ServerRequest.getUrl(UrlType.upload_save_video).equals(url)) {
				Toast.makeText(UploadVideoActivity.this, "上传视频成功", Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	}

	@Override
	public void onFinish(String url, Object tag) {
		// Stops the dot animation when a request ends; when no timer is running, this does
		// nothing.
		stopProgressTimer();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (Activity.RESULT_OK == resultCode) {
			// 8888 matches the request code used when opening VideoListActivity, whose result
			// carries the chosen path in "path".
			if (requestCode == 8888) {
				videoPath = data.getStringExtra("path");
				// The video file's URI goes through the image loader to show the preview.
				ImageLoaderHelper.display(videoImage, "file://" + videoPath);
				addVideoText.setText("点击更换视频");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.it_back:
				finish();
				break;
			case R.id.auv_add_vide:
				Intent intent = new Intent(this, VideoListActivity.class);
				startActivityForResult(intent, 8888);
				break;
			case R.id.it_right:

				if (TextUtils.isEmpty(videoPath)) {
					Toast.makeText(this, "请选择视频", Toast.LENGTH_SHORT).show();
				} else {
					title = titleEdit.getText().toString().trim();
					if (TextUtils.isEmpty(title)) {
						Toast.makeText(this, "请输入标题内容", Toast.LENGTH_SHORT).show();
					} else {
						// Only a chosen video and a non-blank title reach this point; a title of
						// only spaces counts as empty after trim.
						SmileyData.hideKeyboard(this);
						requestUploadInit();
					}
				}
				break;
		}
	}

}
