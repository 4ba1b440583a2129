/*
 * Pages through a fixed list of prebuilt views for the guide screen. instantiateItem adds the view
 * at a position to the ViewPager and returns that same view as the page key. destroyItem removes
 * the view, and isViewFromObject matches keys to views by identity.
 */
package com.quadetix.app.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {
    final GuideActivity activity;
    /**
     * 界面列表
     */
    private List<View> pages;
    /**
     * Takes a raw List, so every element must be a View, because each one is added to the pager
     * directly.
     */
    public GuidePagerAdapter(GuideActivity activity, List pages) {
        this.activity = activity;
        this.pages = pages;
    }

    //销毁position位置的界面
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pages.get(position));
    }
    @Override
    public int getCount() {
        // A null list reports zero pages, so the pager shows nothing instead of failing.
        return pages != null ? pages.size() : 0;
    }
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager)container).addView(pages.get(position));
        // Returning the view itself as the key is what makes the reference comparison in
        // isViewFromObject work.
        return pages.get(position);
    }
    /**
     * 判断是否由对象生成界面
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }
}
