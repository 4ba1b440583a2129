/*
 * Looks up the title, more and content views of a group header from its root and casts each one to
 * its field's type. All three are required, so a layout lacking any of them makes the lookup fail
 * instead of leaving a null field. Unbinding clears all three.
 */
package com.quadetix.app.ui.bind;

import android.view.View;

import butterknife.ButterKnife;

import com.quadetix.app.R;

public class GroupBinding$$ViewBinder<T extends GroupBinding> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.more, "field 'moreView'");
        target.moreView = finder.castView(view, R.id.more, "field 'moreView'");
        view = finder.findRequiredView(source, R.id.content, "field 'contentView'");
        target.contentView = finder.castView(view, R.id.content, "field 'contentView'");
    }

    @Override public void unbind(T target) {
        target.titleView = null;
        target.moreView = null;
        target.contentView = null;
    }
}
