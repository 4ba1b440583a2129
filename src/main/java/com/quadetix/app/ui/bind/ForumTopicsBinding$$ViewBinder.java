/*
 * Binds the three required topic views: the container and the two fixed topic bars. There is no
 * superclass binder, and unbind clears the same three fields.
 */
package com.quadetix.app.ui.bind;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.quadetix.app.R;

public class ForumTopicsBinding$$ViewBinder<T extends com.quadetix.app.ui.bind.ForumTopicsBinding> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.topicsContainer = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.topics, "field 'topicsContainer'"), R.id.topics, "field 'topicsContainer'");
        target.topicsBar1 = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.topic_bar_1, "field 'topicsBar1'"), R.id.topic_bar_1, "field 'topicsBar1'");
        target.topicsBar2 = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.topic_bar_2, "field 'topicsBar2'"), R.id.topic_bar_2, "field 'topicsBar2'");
    }

    /**
     * After unbind, setTopics in ForumTopicsBinding would dereference null bars.
     */
    @Override public void unbind(T target) {
        target.topicsContainer = null;
        target.topicsBar1 = null;
        target.topicsBar2 = null;
    }
}
