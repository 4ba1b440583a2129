/*
 * Lets the signed-in user change their display name and avatar. onCreate shows the session user;
 * with no user, loadThirdPartyInfo instead posts a registration built from third-party login data
 * in the intent. A head tap opens the photo picker. A gallery pick (request 0) or request 1 leads
 * to launchCrop, and the crop result (request 2) is uploaded through an Rx chain whose emitted URL
 * becomes the new avatar. Saving copies the name into the session user and POSTs it, and onData
 * then closes with result 1.
 */
package com.quadetix.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadetix.app.R;
import com.quadetix.app.auth.UserSession;
import com.quadetix.app.model.User;
import com.quadetix.app.model.ThirdUserInfo;
import com.quadetix.app.net.BaseRequest;
import com.quadetix.app.net.DataCallback;
import com.quadetix.app.net.Uploader;
import com.quadetix.app.task.UglyUploadData;
import com.quadetix.app.ui.common.CropHelper;
import com.quadetix.app.ui.common.FilePathUtil;
import com.quadetix.app.ui.common.ImageLoaderUtil;
import com.quadetix.app.ui.common.PhotoSelectDialog;
import com.quadetix.app.ui.common.TempFiles;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class EditPersonalActivity extends AppCompatActivity implements DataCallback, Observer {
  @Bind(R.id.navbar) Toolbar toolbar;
  @Bind(R.id.navbar_title) TextView toolbar_title;
  @Bind(R.id.name) TextView nameView;
  @Bind(R.id.image) ImageView headView;
  @Bind(R.id.navbar_action) TextView navbarSave;
  /**
   * The session user being edited; null means no one is signed in.
   */
  User userInfo;


  //region 检查并加载第三方登录用户信息
  private void loadThirdPartyInfo() {
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      ThirdUserInfo info = (ThirdUserInfo)extras.getSerializable("ThirdUserInfo");
      if (info != null) {
        // Math.random() * 9 + 1 lies in [1, 10), so i runs from 100000 to 999999; a random value
        // of 0.5 gives 550000. The number is appended to the username.
        int i = (int)((Math.random() * 9 + 1) * 100000);
        HashMap<String, String> params = new HashMap<>();
        params.put("rd", "125");
        params.put("username", info.username + i);
        params.put("connect_uid", info.openID);
        params.put("connect_site", "" + info.loginType);
        params.put("avatar", info.avatar);
        params.put("mobile", "");
        // The reply goes to EditPersonalLoginCallback, not to this activity's callbacks.
        new Uploader().upload(getString(R.string.url_http_post), params, null, new EditPersonalLoginCallback(this, info));
      }
    }
  }
  //endregion

  //region 加载选择头像
  private PhotoSelectDialog photoPicker;
  String imagePath;
  private String cropPath;

  /**
   * photoPicker is created in onCreate, so this must not run before onCreate.
   */
  final void pickImage() {
    photoPicker.showWithListener(new EditPersonalAvatarCallback(this));
  }
  private void launchCrop() {
    // The crop target path is derived from the session user's subtitle, so a signed-in user is
    // needed here.
    cropPath = FilePathUtil.getTailorPath(UserSession.getInstance().getUser().subtitle);
    Uri uri_from = Uri.fromFile(new File(imagePath));
    Uri uri_to = Uri.fromFile(TempFiles.getFile(cropPath));
    Intent intent_tailor = CropHelper.buildCropIntent(uri_from, uri_to);
    // Request code 2 means the crop finished; onActivityResult then uploads cropPath.
    startActivityForResult(intent_tailor, 2);
  }
  private void uploadImage(String path, File file) {
    // The upload step's emitted String is treated by onNext as the new avatar URL and is delivered
    // on the main thread.
    Observable.just(file)
      .flatMap(new UglyUploadData(getString(R.string.url_post_image)))
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(this);
  }
  //endregion

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.comp_personal_edit);
    ButterKnife.bind(this);

    photoPicker = new PhotoSelectDialog(this);
    headView.setOnClickListener(new EditPersonalHeadClickListener(this));

    //设置toolbar
    setSupportActionBar(toolbar);
    toolbar_title.setText(R.string.personal_edit_title);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    toolbar.setNavigationOnClickListener(new EditPersonalCloseListener(this));
    navbarSave.setText(R.string.save);
    navbarSave.setVisibility(View.VISIBLE);

    //显示当前可修改的用户信息

    userInfo = UserSession.getInstance().getUser();
    // With no session user, the name and head are not filled in.
    if (userInfo == null) {
      loadThirdPartyInfo();
    }
    else {
      nameView.setText(userInfo.description);
      ImageLoaderUtil.displayCircleImage(userInfo.imageUrl, headView);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Canceled or failed results are ignored for every request code.
    if (Activity.RESULT_OK == resultCode) {
      switch (requestCode) {
        case 0:
          // Gallery pick: the file path is read from the DATA column of the first matching row,
          // and cropping starts only when a row exists.
          if (data.getData() != null) {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor actualimagecursor = managedQuery(data.getData(), proj, null, null, null);
            if (actualimagecursor != null) {
              int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
              if ((actualimagecursor.getCount() > 0) && (actualimagecursor.moveToFirst())) {
                imagePath = actualimagecursor.getString(actual_image_column_index);
                launchCrop();
              }
            }
          }
          break;
        case 1:
          // Request 1 crops the file at imagePath, which must already be set when the result
          // arrives.
          if (imagePath != null) launchCrop();
          break;
        case 2:
          // The crop wrote its output to cropPath, set in launchCrop before it started.
          uploadImage(null, new File(cropPath));
          break;
      }
    }
  }

  @Override
  public void onData(Object data) {
    // The save POST from onSaveModify succeeded; result code 1 tells the caller the profile
    // changed.
    setResult(1, null);
    finish();
  }
  @Override
  public void onError(Throwable e) {
    Log.e("EditPersonalActivity", e.getMessage(), e);
    MobclickAgent.reportError(this, e);
    // Upload failures show the exception's own message.
    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
  }
  @Override
  public void onNext(Object data)
  {
    onHeadUrlChanged((String)data);
  }
  @Override
  public void onCompleted() {
  }
  @Override
  public void onError(String msg, Throwable e) {
    Log.e("EditPersonalActivity", msg, e);
    MobclickAgent.reportError(this, e);
    // Save failures show a generic commit-failed text rather than msg.
    Toast.makeText(this, getString(R.string.commit_data_failed), Toast.LENGTH_SHORT).show();
  }
  public void onHeadUrlChanged(String urlNew)
  {
    // Only the in-memory user is updated here; it is saved to the server on the next onSaveModify.
    if (userInfo != null) userInfo.imageUrl = urlNew;
    ImageLoaderUtil.displayCircleImage(urlNew, headView);
  }

  @OnClick(R.id.navbar_action) void onSaveModify() {
    if (userInfo != null) {
      // An empty string stands in when the name view has no text.
      userInfo.description = nameView.getText() != null ? nameView.getText().toString() : "";
      String url = getString(R.string.url_post_user, userInfo.productId, Uri.encode(userInfo.description), Uri.encode(userInfo.imageUrl));
      // The session copy is updated before the POST, so it holds the new values even if the
      // request fails.
      UserSession.getInstance().setUser(userInfo, userInfo.count);
      BaseRequest.fetchWithMethod(url, "POST", this);
    }
  }

  //region 基本需求
  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }
  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }
  //endregion
}
