/*
 * Binds EntityListFragment's list and empty views after the superclass binder has bound the
 * RefreshableFragment fields, and clears them again on unbind.
 */
package com.quadetix.app.ui.part;

import android.view.View;

import butterknife.ButterKnife;

import com.quadetix.app.R;

public class EntityListFragment$$ViewBinder<T extends EntityListFragment> extends RefreshableFragment$$ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);

		View view;
		// Both views are required, so a layout without list or empty makes binding throw.
		view = finder.findRequiredView(source, R.id.list, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.list, "field 'recyclerView'");
		view = finder.findRequiredView(source, R.id.empty, "field 'emptyView'");
		target.emptyView = view;
	}

	@Override public void unbind(T target) {
		super.unbind(target);

		target.recyclerView = null;
		target.emptyView = null;
	}
}
