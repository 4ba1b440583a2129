/*
 * Binds the forum head's views on top of what the SimpleEntityBinding binder already sets. The
 * superclass bind runs first. The head, title, banner and topic containers are optional, while the
 * three tab views are required, so one binder serves layouts that omit the optional parts.
 */
package com.quadetix.app.ui.bind;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quadetix.app.R;

public class ForumHeadEntityBinding$$ViewBinder<T extends com.quadetix.app.ui.bind.ForumHeadEntityBinding> extends com.quadetix.app.ui.bind.SimpleEntityBinding$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The superclass call fills the fields inherited from SimpleEntityBinding before the
        // head-specific fields are set.
        super.bind(finder, target, source);
        // findOptionalView yields null when the id is absent, which leaves the @Nullable field
        // null. ForumHeadEntityBinding checks each of these before use.
        target.headView = (View) finder.findOptionalView(source, R.id.head, null);
        target.titleView = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.topic_title, null), R.id.topic_title, "field 'titleView'");
        target.focusmap = (ViewGroup) finder.castView((View) finder.findOptionalView(source, R.id.focusmap, null), R.id.focusmap, "field 'focusmap'");
        target.topicsContainer = (ViewGroup) finder.castView((View) finder.findOptionalView(source, R.id.topics, null), R.id.topics, "field 'topicsContainer'");
        // The tabs go through findRequiredView, so every layout this binding uses must contain all
        // three tab ids.
        target.tab_replys = (View) finder.findRequiredView(source, R.id.tab_replys, "field 'tab_replys'");
        target.tab_forums = (View) finder.findRequiredView(source, R.id.tab_forums, "field 'tab_forums'");
        target.tab_choice = (View) finder.findRequiredView(source, R.id.tab_choice, "field 'tab_choice'");
    }

    /**
     * Fields are cleared after the superclass clears its own, the reverse of bind's order.
     */
    @Override public void unbind(T target) {
        super.unbind(target);
        target.headView = null;
        target.titleView = null;
        target.focusmap = null;
        target.topicsContainer = null;
        target.tab_replys = null;
        target.tab_forums = null;
        target.tab_choice = null;
    }
}
