/*
 * Lets the user pick a paid plan and pay for it through one of two payment apps. onCreate binds
 * the views and maps each plan view to a plan key. It starts loading the plan list, whose items
 * arrive in onData, and preselects a plan from the launching intent. A pay button runs startPay,
 * an Rx chain of order, query and pay steps that reports integer statuses to onNext and
 * onPayStatus. Status 2 ends the activity with the chosen plan as its result. selectedPayId,
 * selectedItem, payMethod and payStatus carry state between the plan picker, the chain and the
 * callbacks.
 */
package com.quadetix.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadetix.app.R;
import com.quadetix.app.auth.UserSession;
import com.quadetix.app.model.EntityType;
import com.quadetix.app.model.Item;
import com.quadetix.app.net.BaseRequest;
import com.quadetix.app.net.DataCallback;
import com.quadetix.app.task.GetJsonData;
import com.quadetix.app.task.JsonFieldFetcher;
import com.quadetix.app.wxapi.WXPayEntryActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuyActivity extends AppCompatActivity implements DataCallback, Observer
{
  //region 控件定义
  @Bind(R.id.navbar) Toolbar toolbar;
  @Bind(R.id.navbar_title) TextView toolbar_title;

  @Bind(R.id.pay_weixin) Button payWeixin;
  @Bind(R.id.pay_ali) Button payAli;
  @Bind(R.id.total) TextView totalView;
  @Bind(R.id.checkbox_vip) CheckBox cbVipAgree;
  @Bind(R.id.pay_0) View pay_0;
  @Bind(R.id.pay_1) View pay_1;
  @Bind(R.id.pay_3) View pay_3;
  @Bind(R.id.pay_12) View pay_12;
  //endregion

  Map<String, View> payViews;
  /**
   * Plan key to loaded plan item, filled by onData; until it is filled, selectCourse shows "?" and
   * keeps the pay buttons disabled.
   */
  Map<String, Item> payItems;
  protected String selectedPayId;
  protected Item selectedItem;
  String courseId;

  BaseRequest billLoader;
  protected int payStatus;
  protected String payMethod;
  /**
   * Read from the intent (default true); when false, only the selected plan view stays enabled.
   */
  boolean changeable;

  //region 初始化本页
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created before the first selectCourse call, which looks plans up here before the request has
    // answered.
    payItems = new HashMap<>();

    setContentView(R.layout.activity_buy);
    ButterKnife.bind(this);

    //设置toolbar
    setSupportActionBar(toolbar);
    toolbar_title.setText(R.string.vip_hours_title);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    toolbar.setNavigationOnClickListener(new BuyBackListener(this));

    // Keys are the plan ids used in order URLs and in selectCourse: pay_3 maps to "2" and pay_12
    // to "4", matching checkPay3 and checkPay12.
    payViews = new HashMap<>();
    payViews.put("0", pay_0);
    payViews.put("1", pay_1);
    payViews.put("2", pay_3);
    payViews.put("4", pay_12);

    //定义请求
    billLoader = BaseRequest.createGet(getString(R.string.url_bill_list_types));
    // The reply comes back asynchronously through this activity's DataCallback methods.
    billLoader.fetch(this, null);
    //检查传入的支付ID，以及按钮功能
    Intent intent = getIntent();
    String payId = intent.getStringExtra("payId");
    courseId = intent.getStringExtra("courseId");
    changeable = intent.getBooleanExtra("changeable", true);
    // Without a course id, plan "0" is disabled. With one, it becomes the default: a courseId with
    // no payId selects "0", while no courseId and no payId leaves nothing selected.
    if (courseId == null || courseId.isEmpty()) {
      pay_0.setEnabled(false);
    }
    else {
      pay_0.setEnabled(true);
      if (payId == null || payId.isEmpty()) {
        payId = "0";//优先自课
      }
    }

    if (payId != null && !payId.isEmpty()) {
      // Not forced, because the items are not loaded yet; onData redraws with force once they
      // arrive.
      selectCourse(payId, false);
    }
  }
  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
  //endregion

  @Override
  public void onData(Object data) {
    try {
      // Parses the plan list into payItems, then re-selects the current plan with force so every
      // plan view gets its title and price.
      EntityType.parseMap(data, EntityType.question, payItems);
      selectCourse(selectedPayId, true);
    } catch (Exception e) {
      onError(getString(R.string.query_dat_failed), e);
    }
  }
  @Override
  public void onError(Throwable e) {
    Log.e("BuyActivity", getString(R.string.pay_failed), e);
    MobclickAgent.reportError(this, e);
    // The toast names the chosen app, the ali text for "alipayapp" and the weixin text otherwise,
    // and the buttons that startPay disabled are re-enabled.
    showToast("alipayapp".equals(payMethod) ? getString(R.string.pay_require_ali) : getString(R.string.pay_require_weixin));
    enablePayButtons();
  }
  @Override
  public void onError(String msg, Throwable e)
  {
    Log.e("BuyActivity", msg, e);
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    // Redraws the current selection; a null selectedPayId finds no item, so the total shows "?"
    // and pay stays disabled.
    selectCourse(selectedPayId, true);
    MobclickAgent.reportError(this, e);
  }
  @Override
  public void onNext(Object t)
  {
    // The pay chain emits Integer status codes, so the cast holds for values from subscribe(this)
    // in startPay.
    onPayStatus((Integer) t);
  }
  @Override
  public void onCompleted()
  {
    //支付开始
    Log.d("BuyActivity", "已开始支付");
    enablePayButtons();
  }


  /**
   * Status 1 installs the WeChat result callback, 3 and -1 only toast, and 2 toasts and closes
   * with the selected plan; any other value is stored in payStatus with no further action.
   */
  public void onPayStatus(Integer status) {
    this.payStatus = status;
    switch (payStatus) {
      case 1:
        //启动监听
        registerWxCallback();
        break;
      case 3:
        showToast("已取消");
        break;
      case 2:
        showToast("完成支付");
        finishWithResult(selectedPayId);
        break;
      case -1:
        showToast("支付失败");
        break;
    }
  }
  protected void finishWithResult(String payId)
  {
    Intent data = new Intent();
    data.putExtra("result", payId);
    // Result code 1 with the plan id in the "result" extra.
    setResult(1, data);
    finish();
  }
  /**
   * The selected plan always stays enabled; others are enabled only when changeable, so a caller
   * can lock the choice, and plan "0" only with a course id. Pay buttons are enabled only when the
   * plan has a loaded item.
   */
  protected void selectCourse(String payId, boolean force) {
    selectedPayId = payId;
    selectedItem = payItems.get(payId);
    if (selectedItem != null) {
      totalView.setText(selectedItem.extra);
      payWeixin.setEnabled(true);
      payAli.setEnabled(true);
    }
    else {
      totalView.setText("?");
      payWeixin.setEnabled(false);
      payAli.setEnabled(false);
    }
    // With force, each plan view's title and price are refreshed from payItems before its enabled
    // and selected state is set.
    for (Map.Entry<String, View> entry : payViews.entrySet()) {
      if (force)
        bindPayItem(entry.getKey(), entry.getValue());
      if (entry.getKey().equals(selectedPayId)) {
        entry.getValue().setEnabled(true);
        entry.getValue().setSelected(true);
      }
      else {
        // The single-course plan stays off without a course id, as onCreate set it.
        entry.getValue().setEnabled(changeable && !("0".equals(entry.getKey()) && (courseId == null || courseId.isEmpty())));
        entry.getValue().setSelected(false);
      }
    }
  }
  protected void bindPayItem(String payId, View parent) {
    // Callers may pass null for the view; it is then found through payViews.
    if (parent == null) parent = payViews.get(payId);
    Item item = payItems.get(payId);
    // Returns quietly until the plan's item has loaded.
    if (parent == null || item == null) return;
    TextView tView = (TextView)parent.findViewById(R.id.title);
    TextView pView = (TextView)parent.findViewById(R.id.price);
    tView.setText(item.text);
    pView.setText(item.extra + getString(R.string.pay_unit));
  }
  //region 处理支付请求等
  protected void startPay(String payMethod) {
    // No loaded plan, nothing to pay; selectCourse keeps the buttons disabled in that case too.
    if (selectedItem == null) return;
    payWeixin.setEnabled(false);
    payAli.setEnabled(false);
    this.payMethod = payMethod;
    // Reset so statuses from an earlier attempt do not carry over.
    payStatus = 0;
    String uid = UserSession.getUserId();
    // A missing user id opens the login screen instead of creating an order.
    if (uid == null || uid.isEmpty()) {
      startActivity(new Intent(this, LoginActivity.class));
    }
    else {
      // The order id flows through the query and order steps for the chosen method, and results
      // reach onNext and onCompleted on the main thread.
      requestBillOrder(uid)
        .flatMap(new BuyQueryFunc(this, payMethod))
        .flatMap(new BuyOrderFunc(this, payMethod))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this);
    }
  }
  protected void enablePayButtons() {
    payWeixin.setEnabled(true);
    payAli.setEnabled(true);
  }
  protected Observable<String> requestBillOrder(String uid) {
    // Plan "0" uses the single-course URL with uid and courseId; any other plan uses the monthly
    // URL with uid and the plan key, such as "2". The JSON is fetched on the IO scheduler, and
    // only its "oid" field is passed on.
    return Observable.just(
      selectedPayId.equals("0") ? getString(R.string.url_bill_one, uid, courseId) : getString(R.string.url_bill_month, uid, selectedPayId)
    ).observeOn(Schedulers.io())
    .flatMap(new GetJsonData())
    .flatMap(new JsonFieldFetcher("oid"));
  }
  protected Observable<JSONObject> requestPrepay(String orderId, String payMethod) {
    // No scheduler is set here, so the fetch runs on the thread that subscribes.
    return Observable.just(getString(R.string.url_bill_prepay, UserSession.getUserId(), orderId, payMethod))
      .flatMap(new GetJsonData());
  }
  protected Observable<Integer> handlePayResponse(String payMethod, final JSONObject response) {
    try {
      // BuyPayOrderFunc runs on the main thread; an exception while building the chain is returned
      // as an error Observable rather than thrown.
      return Observable.just(response)
      .observeOn(AndroidSchedulers.mainThread())
      .flatMap(new BuyPayOrderFunc(this, payMethod));
    } catch (Exception e) {
      return Observable.error(e);
    }
  }
  protected void registerWxCallback() {
    // The callback is held in a static field, so only the most recently registered activity
    // receives WeChat results.
    WXPayEntryActivity.payCallback = new BuyPayCallback(this);
  }
  //endregion

  //region 点击事件
  @OnClick(R.id.pay_0) void checkPay0() {
    // Plan clicks only change the selection; force is false, because the titles and prices were
    // drawn when the data loaded.
    selectCourse("0", false);
  }
  @OnClick(R.id.pay_1) void checkPay1() {
    selectCourse("1", false);
  }
  @OnClick(R.id.pay_3) void checkPay3() {
    selectCourse("2", false);
  }
  @OnClick(R.id.pay_12) void checkPay12() {
    selectCourse("4", false);
  }
  @OnClick(R.id.pay_weixin) void startPayWeixin() {
    startPay("wxpayapp");
  }
  @OnClick(R.id.pay_ali) void startPayAli() {
    startPay("alipayapp");
  }
  //endregion

  //region 处理其他细节
  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }
  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }
  protected void showToast(String s) {
    Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
  }
  //endregion
}
