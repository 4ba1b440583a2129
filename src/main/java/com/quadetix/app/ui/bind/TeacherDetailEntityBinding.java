/*
 * Binds a teacher detail header: on top of the simple entity views it wires a follow button, four
 * tabs and a row of follower heads. createView inflates the teacher detail layout, then attaches
 * the follow button and the tab listeners. setItem refreshes the follow state and the selected
 * tab, and rebuilds the follower row when a different item arrives. createView must come before
 * setItem, which uses followButton and the bound views.
 */
package com.quadetix.app.ui.bind;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quadetix.app.R;
import com.quadetix.app.model.BaseModel;
import com.quadetix.app.model.DetailPage;
import com.quadetix.app.ui.RouteNavigator;
import com.quadetix.app.ui.WebViewHost;
import com.quadetix.app.ui.part.TeacherFragment;

/**
 * 老师详情
 */
public class TeacherDetailEntityBinding<E extends DetailPage> extends SimpleEntityBinding<E> {

    public static BindingFactory<TeacherDetailEntityBinding> create(RouteNavigator host, WebViewHost callback, TeacherFragment fragment) {
        return new DetailBindingFactory(host, callback, fragment);
    }

    @Bind(R.id.follow) TextView mFollowView;

    @Bind(R.id.tab_courses) View mTabCourse;
    @Bind(R.id.tab_intro) View mTabIntro;
    @Bind(R.id.tab_trends) View mTabTrends;
    @Bind(R.id.tab_live) View mTabLive;

    @Bind(R.id.followers) LinearLayout mFollowersView;

    protected RouteNavigator host;
    protected WebViewHost callback;
    private TeacherFragment fragment;

    public TeacherDetailEntityBinding(RouteNavigator host, WebViewHost callback, TeacherFragment fragment) {
        this.host = host;
        this.callback = callback;
        this.fragment = fragment;
    }

    FollowButtonBinding followButton;

    @Override
    public int layoutResFor(int viewType) {
        // Ignores viewType and the layoutRes field, so this layout is used whatever the
        // constructor chain stored.
        return R.layout.comp_teacher_detail;
    }

    @Override
    public View getView() {
        // Returns null instead of the inflated item view; the view is the value createView
        // returns.
        return null;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = super.createView(parent, viewType);
        // 关注按钮
        followButton = new FollowButtonBinding(callback, fragment).bindView(mFollowView);
        // 下标
        bindTabs();
        return view;
    }

    @Override
    public void setItem(E item) {
        // Read before super.setItem replaces this.item, so the follower row can be rebuilt only
        // when a different object arrives.
        DetailPage oldItem = (DetailPage) this.item;
        super.setItem(item);

        followButton.updateState(item.productId, item.followed, item.followCount);
        selectTab(item.title);

        // Compared by reference: setting the same object again keeps the existing heads, while an
        // equal but distinct object rebuilds them.
        if (oldItem != item) {
            // Old heads are removed first, so the row shows only the new item's listItems.
            mFollowersView.removeAllViews();
            if (item.listItems != null) {
                for (BaseModel head : item.listItems) {
                    ItemBinding binding = new PhotoEntityBinding(this, R.layout.comp_head_small);
                    View view = binding.createView(mFollowersView, -1);
                    binding.setItem(head);
                    mFollowersView.addView(view);
                }
            }
        }
    }

    protected void bindTabs() {
        setTabTitle(mTabCourse, R.string.tab_courses).setOnClickListener(new CoursesClickListener(this));
        setTabTitle(mTabIntro, R.string.tab_intro).setOnClickListener(new IntroClickListener(this));
        setTabTitle(mTabTrends, R.string.tab_trends).setOnClickListener(new TrendsClickListener(this));
        setTabTitle(mTabLive, R.string.tab_live).setOnClickListener(new LiveClickListener(this));
    }

    protected View setTabTitle(View tab, int resId) {
        ((TextView) tab.findViewById(R.id.tab_title)).setText(resId);
        return tab;
    }

    protected void selectTab(String title) {
        // The item title picks the tab by exact match; an unknown or null title leaves no tab
        // selected.
        mTabCourse.setSelected("courses".equals(title));
        mTabIntro.setSelected("intro".equals(title));
        mTabTrends.setSelected("trends".equals(title));
        mTabLive.setSelected("live".equals(title));
    }
}
