/*
 * Loads the two text colours and the unit string that FollowButtonBinding uses to label its
 * button. No views are looked up, so unbinding has nothing to clear.
 */
package com.quadetix.app.ui.bind;

import android.content.res.Resources;

import butterknife.ButterKnife;

import com.quadetix.app.R;

public class FollowButtonBinding$$ViewBinder<T extends FollowButtonBinding> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        Resources resources = finder.getContext(source).getResources();
        target.colorGray = resources.getColor(R.color.textGray);
        target.colorLight = resources.getColor(R.color.textWrite);
        target.person_unit = resources.getString(R.string.person_unit);
    }

    @Override public void unbind(T target) {
    }
}
