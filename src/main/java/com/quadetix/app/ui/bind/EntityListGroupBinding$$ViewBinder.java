/*
 * Adds the header content height, read as a whole pixel size, to the group view lookups so
 * EntityListGroupBinding can size its list. Unbinding needs no extra step, because the height is a
 * plain int.
 */
package com.quadetix.app.ui.bind;

import android.content.res.Resources;

import butterknife.ButterKnife;

import com.quadetix.app.R;

public class EntityListGroupBinding$$ViewBinder<T extends EntityListGroupBinding> extends GroupBinding$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        Resources res = finder.getContext(source).getResources();
        target.head_content_height = res.getDimensionPixelSize(R.dimen.head_content_height);
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
    }
}
