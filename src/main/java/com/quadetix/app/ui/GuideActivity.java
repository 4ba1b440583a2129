/*
 * Shows five full-screen guide images in a swipeable pager and, when the user drags left on the
 * last image, starts MainActivity and closes itself. onCreate inflates one page per image, and the
 * page-change callback keeps currentPage in step with the pager. onTouch compares each move
 * against the press position to detect that final drag, and the active flag makes the hand-off
 * happen only once.
 */
package com.quadetix.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.quadetix.app.R;
import com.quadetix.app.ui.view.GuideViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener,
        View.OnTouchListener {

    private GuideViewPager viewPager;
    private List<View> pageViews;
    private List<ImageView> pageImages;
    private List<Button> gotoButtons;
    /**
     * One pager page is built per entry, so the order here is the page order and the array length
     * fixes the last page index.
     */
    private int[] guideImages = {
            R.mipmap.guide1,
            R.mipmap.guide2,
            R.mipmap.guide3,
            R.mipmap.guide4,
            R.mipmap.guide5
    };
    private int lastPage = 0;
    private int pageCount;
    private int currentPage;
    private float touchStartX;

    private HashMap<Integer, Drawable> drawableCache = new HashMap<>();

    /**
     * Cleared on the first exit drag, so later move events do not start MainActivity again.
     */
    boolean active = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        viewPager = (GuideViewPager) findViewById(R.id.viewpager);
        pageViews = new ArrayList<View>();
        pageImages = new ArrayList<ImageView>();
        gotoButtons = new ArrayList<Button>();
        LayoutInflater inflater = LayoutInflater.from(this);
        View view;
        for (int page = 0; page < guideImages.length; page++) {
            view = inflater.inflate(R.layout.guide, null);
            pageImages.add((ImageView) view.findViewById(R.id.image_iv));
            pageViews.add(view);
            pageImages.get(page).setBackgroundResource(guideImages[page]);
            gotoButtons.add((Button) view.findViewById(R.id.guid_goto_login));
            // The goto button is shown and wired to onClick only on index 3, the fourth page; on
            // every other page it is hidden.
            if (page == 3) {
                gotoButtons.get(page).setVisibility(View.VISIBLE);
                gotoButtons.get(page).setOnClickListener(this);
            } else {
                gotoButtons.get(page).setVisibility(View.GONE);
            }
        }

        pageCount = pageViews.size();

        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(this, pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setScrollble(true);
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(2);
        // onTouch returns false except for the exit drag, so the pager still receives ordinary
        // swipes.
        viewPager.setOnTouchListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        Log.d("GuideActivity", "onPageScrolled");
    }

    @Override
    public void onPageSelected(int arg0) {
        Log.d("GuideActivity", "onPageSelected == " + arg0);
        // currentPage is the value that onTouch compares with the last index to decide on the exit
        // drag.
        currentPage = arg0;
        lastPage = arg0;
    }

    /**
     * finish removes the guide, so going back from MainActivity does not return to it.
     */
    private void enterMainActivity() {
        Intent intent = new Intent(GuideActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records the start X that every later move in the same gesture is measured
                // against.
                touchStartX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX() - touchStartX;
                // A leftward drag on the last page (index 4 of 5) opens the main screen once and
                // consumes the event; moveX is measured from the ACTION_DOWN position.
                if(moveX<0 && currentPage == guideImages.length-1 && active){
                    active = false;
                    enterMainActivity();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }

        return false;
    }

    @Override
    public void onClick(View v) {

    }
}
