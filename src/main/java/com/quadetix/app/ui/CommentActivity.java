/*
 * Shows a comment input with a send button and an emoticon panel whose pages sit in a ViewFlipper,
 * with one indicator dot per page. onCreate builds the window without a title, finds the views,
 * attaches listener objects that receive this activity, and starts CommentLoadTask. initEmoticons
 * builds one grid page and one dot per page of EmojiManager's emoticons. setFaceVisible swaps
 * between that panel and the soft keyboard, and selectPoint highlights the dot of the current
 * page.
 */
package com.quadetix.app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.quadetix.app.R;
import com.quadetix.app.ui.view.EmojiItem;
import com.quadetix.app.ui.view.EmojiManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentActivity extends Activity implements AdapterView.OnItemClickListener {
  protected Button sendButton = null;
  protected EditText editText = null;
  protected ViewFlipper faceFlipper = null;
  protected ImageButton lookButton = null;
  protected RelativeLayout faceLayout = null;
  protected LinearLayout pageIndicator = null;
  /**
   * Each inner list is one page of emoticon items, taken from the EmojiManager singleton.
   */
  List<List<EmojiItem>> emoticonPages;
  HashMap<String, Integer> indexes = null;
  /**
   * Dots are added in the same order as the pages, so index i here belongs to the i-th page added
   * to the flipper.
   */
  ArrayList<ImageView> pointImages = null;

  /**
   * Must run after bindViews, because buildFacePages adds children to faceFlipper and
   * pageIndicator.
   */
  final void initEmoticons() {
    indexes = new HashMap<String, Integer>();
    pointImages = new ArrayList<ImageView>();
    emoticonPages = EmojiManager.getInstance().pages;
    buildFacePages();
  }
  /**
   * Every dot gets qian_point and then the chosen one gets shen_point; with 3 pages and index 1,
   * dots 0 and 2 stay light. index must be less than the number of dots.
   */
  void selectPoint(int index) {
    for (int i = 0; i < pointImages.size(); i++) {
      pointImages.get(i).setBackgroundResource(R.drawable.qian_point);
    }
    pointImages.get(index).setBackgroundResource(R.drawable.shen_point);
  }

  boolean faceShown = false;
  private int pageIndex = 0;
  boolean touchEnabled = true;
  float touchX = 0f;

  /**
   * Hiding resets the flipper to its first page and restores the emoji icon. Showing first hides
   * the soft keyboard, using the window token of the focused view, so keyboard and panel do not
   * both take the screen.
   */
  void setFaceVisible(boolean visible) {
    if (!visible) {
      faceFlipper.setDisplayedChild(0);
      faceLayout.setVisibility(View.GONE);
      lookButton.setBackgroundResource(R.mipmap.emoji_img);
    }
    else {
      InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      faceLayout.setVisibility(View.VISIBLE);
      lookButton.setBackgroundResource(R.mipmap.keyboard_normal);
    }
  }
  private void bindViews() {
    sendButton = (Button)findViewById(R.id.chat_bottom_sendbutton);
    editText = (EditText)findViewById(R.id.chat_bottom_edittext);
    faceFlipper = (ViewFlipper)this.findViewById(R.id.faceFlipper);
    lookButton = (ImageButton)findViewById(R.id.chat_bottom_look);
    faceLayout = (RelativeLayout)findViewById(R.id.faceLayout);
    pageIndicator = (LinearLayout)findViewById(R.id.pagePoint);

    // Each listener object receives this activity to reach its views and methods.
    lookButton.setOnClickListener(new CommentKeyboardToggleListener(this));
    editText.setOnTouchListener(new CommentTouchListener(this));
    sendButton.setOnClickListener(new CommentSubmitListener(this));
  }
  private void buildFacePages() {
    for (int i = 0; i < emoticonPages.size(); i++) {
      // A fresh page view is inflated for each emoticon page, and its grid shows that page's items
      // seven to a row.
      View view = LayoutInflater.from(this).inflate(R.layout.view_item, null);
      GridView gv = (GridView)view.findViewById(R.id.myGridView);
      gv.setNumColumns(7);
      gv.setSelector(new ColorDrawable(Color.TRANSPARENT));

      EmoticonAdapter gva = new EmoticonAdapter(this, this, emoticonPages.get(i), R.layout.chat_grid_item);
      gv.setAdapter(gva);
      // The grid's touch listener is given the flipper, so touches on a page reach the flipper as
      // well.
      gv.setOnTouchListener(new CommentFlipTouchListener(this, faceFlipper));
      faceFlipper.addView(view);

      View pointView = LayoutInflater.from(this).inflate(R.layout.point_image_layout, null);
      ImageView iv = (ImageView)pointView.findViewById(R.id.pointImageView);
      iv.setBackgroundResource(R.drawable.qian_point);
      pageIndicator.addView(pointView);
      pointImages.add(iv);
    }
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The window feature has to be requested before setContentView, or Android throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    setContentView(R.layout.layout_comment);
    bindViews();

    // Started after bindViews, so the task finds the views already in place.
    new CommentLoadTask(this).execute();
  }
  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
  }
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
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
  }
}
