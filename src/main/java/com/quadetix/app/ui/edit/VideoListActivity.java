/*
 * Lists the file paths of videos on external storage from MediaStore, and returns the one tapped
 * to the caller. onCreate reads every row's DATA column into videoPaths, shows a toast when there
 * are none, and hands the list to a VideoListAdapter. Tapping a row finishes the activity with
 * RESULT_OK and the path in the "path" extra.
 */
package com.quadetix.app.ui.edit;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quadetix.app.R;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	ListView listView;
	ImageView backButton;
	TextView titleText;

	/**
	 * Shared with the adapter, which reads it through this field.
	 */
	List<String> videoPaths = new ArrayList<String>();

	private VideoListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_list);
		backButton = (ImageView) findViewById(R.id.it_back);
		titleText = (TextView) findViewById(R.id.it_title);
		listView = (ListView) findViewById(R.id.avl_listview);

		titleText.setText("选择视频");
		backButton.setOnClickListener(this);

		// A null projection returns all columns; a null cursor leaves the list empty.
		Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// getColumnIndexOrThrow throws if the DATA column is absent.
				String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
				Log.i("wsc", "path = " + path);
				videoPaths.add(path);
			}
			cursor.close();
		}

		// The adapter is still attached when the list is empty, so the screen then shows no rows.
		if (videoPaths.isEmpty()) {
			Toast.makeText(this, "您的手机暂无可用视频...", Toast.LENGTH_LONG).show();
		}

		adapter = new VideoListAdapter(this, this, videoPaths);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.it_back:
				finish();
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
		String path = adapter.getPath(position);
		Intent intent = new Intent();
		intent.putExtra("path", path);
		setResult(RESULT_OK, intent);
		finish();
	}
}
