/*
 * Wires the views of BuyActivity's buy layout into its fields and attaches click handlers to them,
 * using ButterKnife. bind looks up each required view in source by its resource id and casts it to
 * the field's declared type. It then gives six of those views a debouncing click listener that
 * calls one BuyActivity method each. unbind sets the ten bound fields back to null.
 */
package com.quadetix.app.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quadetix.app.R;

public class BuyActivity$$ViewBinder<T extends BuyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this id,
    // so every id below must be present in the layout.
    view = finder.findRequiredView(source, R.id.navbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.navbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.navbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.navbar_title, "field 'toolbar_title'");
    // This view is both stored in a field and given a click handler, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.pay_weixin, "field 'payWeixin' and method 'startPayWeixin'");
    target.payWeixin = finder.castView(view, R.id.pay_weixin, "field 'payWeixin'");
    // DebouncingOnClickListener passes only one click through at a time, so quick repeated taps do
    // not start payment twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.startPayWeixin();
      }
    });
    view = finder.findRequiredView(source, R.id.pay_ali, "field 'payAli' and method 'startPayAli'");
    target.payAli = finder.castView(view, R.id.pay_ali, "field 'payAli'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.startPayAli();
      }
    });
    view = finder.findRequiredView(source, R.id.total, "field 'totalView'");
    target.totalView = finder.castView(view, R.id.total, "field 'totalView'");
    view = finder.findRequiredView(source, R.id.checkbox_vip, "field 'cbVipAgree'");
    target.cbVipAgree = finder.castView(view, R.id.checkbox_vip, "field 'cbVipAgree'");
    view = finder.findRequiredView(source, R.id.pay_0, "field 'pay_0' and method 'checkPay0'");
    // The four plan views are declared as plain View in BuyActivity, so they are assigned without
    // a cast.
    target.pay_0 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.checkPay0();
      }
    });
    view = finder.findRequiredView(source, R.id.pay_1, "field 'pay_1' and method 'checkPay1'");
    target.pay_1 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.checkPay1();
      }
    });
    view = finder.findRequiredView(source, R.id.pay_3, "field 'pay_3' and method 'checkPay3'");
    target.pay_3 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.checkPay3();
      }
    });
    // The pay_12 view calls checkPay12, which in BuyActivity selects plan key "4".
    view = finder.findRequiredView(source, R.id.pay_12, "field 'pay_12' and method 'checkPay12'");
    target.pay_12 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.checkPay12();
      }
    });
  }

  /**
   * Clears every field that bind set, so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
    target.payWeixin = null;
    target.payAli = null;
    target.totalView = null;
    target.cbVipAgree = null;
    target.pay_0 = null;
    target.pay_1 = null;
    target.pay_3 = null;
    target.pay_12 = null;
  }
}
