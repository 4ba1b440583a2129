/*
 * Binding for a forum head entity that picks one of two layouts and fills whichever optional parts
 * that layout contains: a colored head area, a ConvenientBanner focus map, a ForumTopicsBinding
 * topic grid and a title. It always sets up three tabs. createView builds these helpers once per
 * inflated view. bindEntity then always updates tab selection, but refreshes the title, banner and
 * topics only when a different entity object arrives. Each tab's string tag is the key that
 * updateTabSelection compares against the entity's tab.
 */
package com.quadetix.app.ui.bind;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.quadetix.app.R;
import com.quadetix.app.model.ForumHeadModel;
import com.quadetix.app.ui.BaseActivity;
import com.quadetix.app.ui.EventDispatcher;
import com.quadetix.app.ui.util.ColorPalette;
import com.quadetix.app.ui.util.ViewUtils;

public class ForumHeadEntityBinding<E extends ForumHeadModel> extends SimpleEntityBinding<E> {
    protected EventDispatcher eventDispatcher;
    protected ForumTopicsBinding topicsBinding;
    protected BaseActivity entityListener;
    FocusMapBinding focusMapBinding;
    ConvenientBanner banner;

    /**
     * Returns a factory that holds the dispatcher and activity, so each binding it creates gets
     * the same pair passed to the constructor below.
     */
    public static BinderFactory<ForumHeadEntityBinding> createBinding(EventDispatcher eventDispatcher,
                                                                      BaseActivity entityListener){
        return new ForumHeadBinderFactory(eventDispatcher,entityListener);
    }

    public ForumHeadEntityBinding(EventDispatcher eventDispatcher, BaseActivity entityListener) {
        this.eventDispatcher = eventDispatcher;
        this.entityListener = entityListener;
    }

    @Override
    public int layoutFor(int viewMode) {
        // viewMode 2 selects the topic-head layout, and every other mode selects the detail
        // layout. This is why several views below are @Nullable.
        return viewMode == 2 ? R.layout.comp_forum_topic_head : R.layout.comp_forum_detail;
    }

    @Override
    public View createHeader() {
        return null;
    }

    @Bind(R.id.topic_title) @Nullable TextView titleView;

    @Bind(R.id.head) @Nullable View headView;
    @Bind(R.id.focusmap) @Nullable ViewGroup focusmap;
    @Bind(R.id.topics) @Nullable ViewGroup topicsContainer;

    @Bind(R.id.tab_replys) View tab_replys;
    @Bind(R.id.tab_forums) View tab_forums;
    @Bind(R.id.tab_choice) View tab_choice;

    protected View setupTab(View tabView, int titleResId, String tab) {
        TextView textView = (TextView) tabView.findViewById(R.id.tab_title);
        textView.setText(titleResId);
        tabView.setTag(tab);
        return tabView;
    }

    @Override
    public View createView(ViewGroup parent, int viewMode) {
        // The optional fields are read only after super.createView returns. A container that is
        // null gets no banner or topic binding, and the matching helper field stays null.
        View view = super.createView(parent, viewMode);

        if (headView != null)
            ViewUtils.applyColor(headView, ColorPalette.headColors[1]);

        if (focusmap != null) {
            // The banner is added to focusmap with -1, -1, which are MATCH_PARENT width and
            // height. focusMapBinding is created only in this branch, so bindEntity uses it under
            // the same focusmap null check.
            banner = new ConvenientBanner(parent.getContext(), true);
            ViewUtils.applyColor(focusmap, ColorPalette.bannerColors[1]);
            focusmap.addView(banner, -1, -1);
            focusMapBinding = new FocusMapBinding(eventDispatcher).attach(banner);
        }
        if (topicsContainer != null) {
            topicsBinding = new ForumTopicsBinding(eventDispatcher,entityListener);
            topicsBinding.bindView(topicsContainer);
        }
        setupTabs();
        return view;
    }

    @Override
    public void bindEntity(E entity) {
        // The previous entity is read before super.bindEntity runs, so that the comparison below
        // sees the old value.
        ForumHeadModel formHead = (ForumHeadModel) this.currentEntity;

        super.bindEntity(entity);

        // Tab selection is refreshed on every bind, even when the same entity is bound again.
        updateTabSelection(entity.tab);

        // This is a reference comparison. Rebinding the same object skips the title, banner and
        // topics, while a new object with equal content reloads them.
        if (formHead != entity) {
            if (titleView != null)
                titleView.setText(entity.title);

            if (focusmap != null) {
               focusMapBinding.setItems(entity.focusItems);
            }

            if (topicsContainer != null)
                topicsBinding.setTopics(entity.topics);
        }
    }
    /**
     * At most one tab is selected. A null tab or one that matches none of "replys", "lasts" or
     * "choice" leaves all three unselected.
     */
    protected void updateTabSelection(String tab) {
        tab_replys.setSelected("replys".equals(tab));
        tab_forums.setSelected("lasts".equals(tab));
        tab_choice.setSelected("choice".equals(tab));
    }

    /**
     * One listener instance serves all three tabs. The tag strings given to setupTab are the same
     * keys updateTabSelection tests, so "lasts" belongs to the forums tab.
     */
    protected void setupTabs() {
        TabClickListener listener = new TabClickListener(this);

        setupTab(tab_replys, R.string.tab_replys, "replys").setOnClickListener(listener);
        setupTab(tab_forums, R.string.tab_forums, "lasts").setOnClickListener(listener);
        setupTab(tab_choice, R.string.tab_choice, "choice").setOnClickListener(listener);
    }
}
