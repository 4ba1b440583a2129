/*
 * Assigns IndexFragment's eight view fields from a source view and sets them back to null on
 * unbind. Every lookup is required, so a layout lacking any of these ids fails during bind. Only
 * focusmap is cast, to the ViewGroup type of its field; the rest are kept as plain views.
 */
package com.quadetix.app.ui.part;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quadetix.app.R;

public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    // The description strings name the target field and appear in the error raised when a required
    // view is absent.
    view = finder.findRequiredView(source, R.id.focusmap, "field 'focusmap'");
    target.focusmap = finder.castView(view, R.id.focusmap, "field 'focusmap'");
    view = finder.findRequiredView(source, R.id.dskt_u, "field 'dskt_u'");
    target.dskt_u = view;
    view = finder.findRequiredView(source, R.id.tjhd, "field 'tjhd'");
    target.tjhd = view;
    view = finder.findRequiredView(source, R.id.dncg, "field 'dncg'");
    target.dncg = view;
    view = finder.findRequiredView(source, R.id.dskt, "field 'dskt'");
    target.dskt = view;
    view = finder.findRequiredView(source, R.id.rmjy, "field 'rmjy'");
    target.rmjy = view;
    view = finder.findRequiredView(source, R.id.dnyk, "field 'dnyk'");
    target.dnyk = view;
    view = finder.findRequiredView(source, R.id.wyyc, "field 'wyyc'");
    target.wyyc = view;
  }

  @Override public void unbind(T target) {
    target.focusmap = null;
    target.dskt_u = null;
    target.tjhd = null;
    target.dncg = null;
    target.dskt = null;
    target.rmjy = null;
    target.dnyk = null;
    target.wyyc = null;
  }
}
