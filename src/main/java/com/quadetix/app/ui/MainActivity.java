/*
 * Hosts the main screen: five bottom tabs, each tied to a RouteRequest that the GeneralActivity
 * page stack can show. createContentView inflates the container, binds the tab views and builds
 * the routes, and initRoute then opens the index tab. switchTab marks the tapped tab as selected
 * and, only if the selection changed, creates the tab's fragment on first use and resets the page
 * stack to it. onCreate initialises app-wide helpers before the base class runs, and onDestroy
 * clears and saves stored values.
 */
package com.quadetix.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;

import com.quadetix.app.R;
import com.quadetix.app.net.BaseRequest;
import com.quadetix.app.net.HttpClient;
import com.quadetix.app.net.SettingsStore;
import com.quadetix.app.net.ValueStore;
import com.quadetix.app.model.EntityType;
import com.quadetix.app.task.PayOrder;
import com.quadetix.app.ui.edit.ImageLoaderHelper;
import com.quadetix.app.ui.edit.SmileyManager;
import com.quadetix.app.ui.common.ActivityHelper;
import com.quadetix.app.ui.common.ImageLoaderUtil;
import com.quadetix.app.ui.common.ScreenAdapter;

public class MainActivity extends GeneralActivity {

    /**
     * One route per tab, built once in createTabs and reused, so a tab's fragment is kept when
     * switching away and back.
     */
    protected RouteRequest indexTab, teachersTab, meTab, classesTab, forumsTab;
    @Nullable
    @Bind(R.id.tab_index)
    ViewGroup tab_index;
    @Nullable
    @Bind(R.id.tab_teachers)
    ViewGroup tab_teachers;
    @Nullable
    @Bind(R.id.tab_classes)
    ViewGroup tab_classes;
    @Nullable
    @Bind(R.id.tab_forums)
    ViewGroup tab_forums;
    @Nullable
    @Bind(R.id.tab_me)
    ViewGroup tab_me;
    View selectedTab;
    boolean quitPending = false;

    /**
     * Null-safe because the tabs bind optionally; sets the icon and label on the tab's child views
     * with the ids imageview and textview.
     */
    private void setTabContent(ViewGroup tab, int titleId, int imageId) {
        if (tab != null) {
            ((ImageView) tab.findViewById(R.id.imageview)).setImageResource(imageId);
            ((TextView) tab.findViewById(R.id.textview)).setText(titleId);
        }

    }

    /**
     * Each route wraps an ActionRequest holding its numeric route code, an optional resource and a
     * title. Every tab passes true as the RouteRequest flag.
     */
    private void createTabs() {
        indexTab = new RouteRequest(MainActivity.this,
                new ActionRequest(1)
                        .setTitleId(R.string.app_title), true);
        teachersTab = new RouteRequest(MainActivity.this,
                new ActionRequest(13, R.string.url_teacher_list)
                        .setTitleId(R.string.dskt)
                        .setEntityKind(EntityType.album), true);
        classesTab = new RouteRequest(MainActivity.this,
                new ActionRequest(15, R.string.key_wearsing)
                        .setTitleId(R.string.dncg), true);
        forumsTab = new RouteRequest(MainActivity.this,
                new ActionRequest(17, R.string.key_forum)
                        .setTitleId(R.string.forums), true);
        meTab = new RouteRequest(MainActivity.this,
                new ActionRequest(2), true
        );
        setTabContent(tab_index, R.string.index, R.drawable.tab_index_img);
        setTabContent(tab_teachers, R.string.teachers, R.drawable.tab_teachers_img);
        setTabContent(tab_classes, R.string.classes, R.drawable.tab_classes_img);
        setTabContent(tab_forums, R.string.forums, R.drawable.tab_forums_img);
        setTabContent(tab_me, R.string.me, R.drawable.tab_me_img);
    }


    @Override
    protected ViewGroup createContentView() {
        LayoutInflater layoutInflater = getLayoutInflater();
        ViewGroup contentView;
        contentView = (ViewGroup) layoutInflater.inflate(R.layout.main_container, null);
        // Binding must come before createTabs, because setTabContent reads the tab fields filled
        // here.
        ButterKnife.bind(this, contentView);
        createTabs();
        return contentView;
    }

    /**
     * A repeated tap on the current tab does nothing, because selectTab returns false for it.
     */
    protected void switchTab(View tab, RouteRequest action) {
        if (selectTab(tab)) {
            if (action.fragment == null) {
                action.setFragment(createFragment(action.route));
            }
            resetStackTo(action);
        }
    }

    /**
     * Returns false if tabView is already selected. Otherwise it deselects the previous tab,
     * selects this one and returns true; the first call, with nothing selected, also returns true.
     * Example: with index selected, tapping teachers deselects index, selects teachers and returns
     * true.
     */
    protected boolean selectTab(View tabView) {

        boolean changed = true;
        if (selectedTab != null) {
            if (selectedTab == tabView) {
                changed = false;
            } else {
                selectedTab.setSelected(false);
            }
        }

        if (changed) {
            selectedTab = tabView;
            selectedTab.setSelected(true);
        }
        return changed;
    }

    @Nullable
    @OnClick(R.id.tab_index)
    void showIndex() {
        switchTab(tab_index, indexTab);
    }

    @Nullable
    @OnClick(R.id.tab_teachers)
    void showTeachers() {
        switchTab(tab_teachers, teachersTab);
    }


    @Nullable
    @OnClick(R.id.tab_classes)
    void showClasses() {
        switchTab(tab_classes, classesTab);
    }


    @Nullable
    @OnClick(R.id.tab_forums)
    void showForums() {
        switchTab(tab_forums, forumsTab);
    }

    @Nullable
    @OnClick(R.id.tab_me)
    void showMe() {
        switchTab(tab_me, meTab);
    }

    @Override
    protected void initRoute() {
        showIndex();
    }


    /**
     * Requires a second back press to quit. The first call shows a toast, sets quitPending and
     * posts MainResetFlagRunnable to run 1500 ms later. A call made while quitPending is still
     * true runs the base exit.
     */
    @Override
    public void exitActivity() {
        if (!quitPending) {
            Toast.makeText(MainActivity.this, getString(R.string.click_again_to_quit), Toast.LENGTH_SHORT).show();
            quitPending = true;
            BaseRequest.postDelayed(new MainResetFlagRunnable(this), 1500);
        } else {
            super.exitActivity();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // For request code 3, a true hasPrize extra opens the gifts overlay. Otherwise, including
        // when data is null, the route on top of the page stack is reopened with openExternal.
        if (requestCode == 3) {

            if (data != null && data.getBooleanExtra("hasPrize", false)) {
                showOverlay(new ActionRequest(206)
                        .setTitleId(R.string.gifts).setStyle(1));

            } else {
                RouteRequest current = pageStack.peek();
                openExternal(current.route);

            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These helpers are initialised before super.onCreate, so they are ready before the base
        // class's creation code runs.
        ScreenAdapter.init(this);
        SettingsStore.init(this, "main");
        ImageLoaderUtil.initImageLoader(this);
        BaseRequest.init(this);
        PayOrder.init(this);
        HttpClient.init(this);
        ImageLoaderHelper.init(this);
        SmileyManager.init(this);
        ShareSDK.initSDK(this);
        ActivityHelper.init(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Clears the in-memory value store and commits the settings before the SDK is stopped and
        // the activity is torn down.
        ValueStore.getInstance().clear();
        SettingsStore.getInstance().commit();
        ShareSDK.stopSDK(this);
        super.onDestroy();
    }
}
