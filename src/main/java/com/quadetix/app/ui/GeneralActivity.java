/*
 * Hosts a stack of fragment pages in one activity, each described by an ActionRequest route and
 * wrapped in a RouteRequest. createFragment maps a route's numeric type to a fragment. pushPage
 * and popPage add, show, hide or remove fragments in the content container while keeping pageStack
 * in step, and showTopPage then refreshes the toolbar and switchbar from the route on top.
 * onCreate binds the views, sets up the bars and opens the route read from the launching intent,
 * while showPage starts a new activity for a route instead. The switchbar lets the user pick a
 * ConfigItem, which is saved and reopens the top route with that value.
 */
package com.quadetix.app.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadetix.app.R;
import com.quadetix.app.model.EntityType;
import com.quadetix.app.net.BaseRequest;
import com.quadetix.app.net.SettingsStore;
import com.quadetix.app.ui.bind.SwitchPanelBinding;
import com.quadetix.app.ui.part.ChooseGradeFragment;
import com.quadetix.app.ui.part.CourseListFragment;
import com.quadetix.app.ui.part.ForumFragment;
import com.quadetix.app.ui.part.GeneralListFragment;
import com.quadetix.app.ui.part.IndexFragment;
import com.quadetix.app.ui.part.MechanismsFragment;
import com.quadetix.app.ui.part.PersonalFragment;
import com.quadetix.app.ui.part.SettingFragment;
import com.quadetix.app.ui.part.TeacherFragment;
import com.quadetix.app.ui.part.WebViewFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.Stack;

import org.json.JSONObject;

public class GeneralActivity extends AppCompatActivity implements RouteNavigator, WebViewHost, ItemFilter {

    private static final String TAG = "GeneralActivity";

    @Nullable
    @Bind(R.id.navbar)
    Toolbar toolbar;

    @Nullable
    @Bind(R.id.navbar_title)
    TextView toolbar_title;
    @Nullable
    @Bind(R.id.navbar_image)
    ImageView toolbar_image;
    @Nullable
    @Bind(R.id.navbar_action)
    TextView toolbar_action;

    @Nullable
    @Bind(R.id.switchbar)
    View switchbar;
    @Nullable
    @Bind(R.id.switchbar_title)
    TextView switchbar_title;

    @Nullable
    @Bind(R.id.cover)
    ViewGroup cover;

    /**
     * Route this activity was launched with, read from the intent; while it is set, updateToolbar
     * always shows the up arrow.
     */
    ActionRequest currentRoute;
    /**
     * Non-null only while the switch panel is shown inside cover; onBackPressed closes the panel
     * first whenever it is set.
     */
    SwitchPanelBinding switchPanel;
    /**
     * Pages in display order, with the visible one on top; showTopPage, matches, showSwitchPanel
     * and onActivityResult peek it directly, so they need at least one page pushed.
     */
    Stack<RouteRequest> pageStack = new Stack<>();
    /**
     * Callback waiting for the result started by startRequest; only one may be pending at a time,
     * and onActivityResult clears it for request code 2.
     */
    protected ActivityResultCallback pendingRequester;

    /**
     * Last web fragment built by createFragment, kept so onKeyDown can forward key events to it.
     */
    private Fragment webFragment;

    /**
     * Builds the fragment for route.type and returns null for an unknown type after logging and
     * toasting it; pushPage rejects a null fragment, so such a route shows nothing. Types 201 to
     * 206 and 211 all become a WebViewFragment, and type 100 is handled only for album entities.
     */
    protected Fragment createFragment(ActionRequest route) {
        Fragment fragment = null;
        switch (route.type) {

            case 1:
                fragment = IndexFragment.newInstance();
                break;
            case 2:
                fragment = PersonalFragment.newInstance(route.style);
                break;
            case 13: // list
                fragment = GeneralListFragment.newInstance(route.query, route.entityKind, route.argument, route.style);
                break;
            case 15:  // list
                // 如果是年级需要复杂处理一下
                if (route.query == R.string.key_grade) {
                    // 检查一下配置
                    String grade = SettingsStore.getInstance().getString("selectedGrade", null);
                    // With no saved grade, the config is cleared so the switchbar stays hidden,
                    // and the user is sent to pick a grade first. With a saved grade, it becomes
                    // both the route argument and its filter config, so the course list opens
                    // already filtered.
                    if (grade == null) {
                        route.setConfig(null);
                        fragment = ChooseGradeFragment.newInstance();
                        break;
                    } else {
                        // 自动已经切换的年级
                        route.argument = grade;
                        route.setConfig(RouteUtils.buildGradeFilter(grade));
                    }
                }
                fragment = CourseListFragment.newInstance(route.query, route.argument, route.style);
                break;
            case 16: // list
                fragment = MechanismsFragment.newInstance(route.query, route.style);
                break;
            case 17:
                fragment = ForumFragment.newInstance();
                break;

            case 200:
                fragment = SettingFragment.newInstance();
                break;

            case 201:
            case 202:
            case 203:
            case 204:
            case 205:
            case 206:
            case 211:
                this.webFragment = WebViewFragment.newInstance().setRoute(route);
                fragment = this.webFragment;
                break;
            case 100:
                if (EntityType.album.equals(route.entityKind)) {
                    // 专辑
                    fragment = TeacherFragment.newInstance(route.entityId, route.style);
                    break;
                }
                // any other entity kind is reported as unknown below
            default:
                String msg = "Unknown NavType '" + route.type + "'";
                Log.e(TAG, msg);
                Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
                break;
        }
        return fragment;
    }

    protected ViewGroup createContentView() {
        ViewGroup content = (ViewGroup) getLayoutInflater().inflate(R.layout.simple_container, null);
        ButterKnife.bind(this, content);
        return content;
    }

    /**
     * Pops the top page only when more than rest pages remain, so rest 1 keeps the last page and
     * rest 0 can empty the stack. It returns the popped request, or null when nothing was popped.
     * For example, with 2 pages, popPage(1, true) pops one and a second call returns null. A
     * reusable page is hidden so pushPage can show it again later; any other page is removed.
     */
    protected RouteRequest popPage(int rest, boolean animate) {
        if (pageStack.size() <= rest) {
            return null;
        } else {
            RouteRequest top = pageStack.pop();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            if (animate) {
                transaction.setCustomAnimations(R.animator.slide_in_right, R.animator.slide_out_left);
            }
            if (top.reuseTask) {
                transaction.hide(top.fragment);
            } else {
                transaction.remove(top.fragment);
            }
            transaction.commit();
            // Posts a toggle for the popped page's requester with resume false, the counterpart of
            // the true toggle that pushPage posts.
            if (top.requester != null) {
                postPage(top.requester, false);
            }

            // The analytics page name is the fragment class name followed by the route query,
            // matching the onPageStart name in pushPage.
            MobclickAgent.onPageEnd(top.fragment.getClass().getSimpleName() + top.route.query);
            return top;
        }
    }

    /**
     * Hands the toggle to BaseRequest.post as a GeneralFragmentToggleRunnable; resume is true when
     * pushing and false when popping.
     */
    protected void postPage(final ActionFragment requester, final boolean resume) {
        BaseRequest.post(new GeneralFragmentToggleRunnable(this, requester, resume));
    }

    /**
     * Type 1 shows the image in place of a title. Other types show the title from titleId, else
     * from titleStr, and hide the whole toolbar when neither is set (titleId -1 and titleStr
     * null).
     */
    protected void updateToolbar(RouteRequest request) {
        ActionRequest route = request.route;
        if (this.toolbar != null) {
            // 切换toolbar本身的可见性
            int toolbarVisibility = View.GONE;
            if (route.type == 1) {
                toolbar_image.setVisibility(View.VISIBLE);
                toolbar_title.setVisibility(View.GONE);
                toolbarVisibility = View.VISIBLE;
            } else {
                toolbar_image.setVisibility(View.GONE);
                toolbar_title.setVisibility(View.VISIBLE);
                if (route.titleId != -1) {
                    toolbar_title.setText(route.titleId);
                    toolbarVisibility = View.VISIBLE;
                } else if (route.titleStr != null) {
                    toolbar_title.setText(route.titleStr);
                    toolbarVisibility = View.VISIBLE;
                }
            }
            this.toolbar.setVisibility(toolbarVisibility);

            // The up arrow shows when the activity was launched with a route or when more than one
            // page is stacked.
            boolean showHome = (this.currentRoute != null || this.pageStack.size() > 1);
            getSupportActionBar().setDisplayHomeAsUpEnabled(showHome);
            getSupportActionBar().setDisplayShowHomeEnabled(showHome);

            // A page with a requester has its toolbar action handled through a posted
            // GeneralDeliverRequesterRunnable; otherwise any action left from a previous page is
            // hidden.
            if (request.requester != null) {
                BaseRequest.post(new GeneralDeliverRequesterRunnable(this, request));
            } else {
                toolbar_action.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the fragment's ClickAction label in the toolbar action view and routes its clicks
     * through GeneralItemClickListener; a null action hides the view.
     */
    protected void updateToolbarAction(ActionFragment fragment) {
        ClickAction action = fragment.getAction();
        if (toolbar_action != null && action != null) {
            toolbar_action.setVisibility(View.VISIBLE);

            toolbar_action.setText(action.getLabel(this));
            toolbar_action.setOnClickListener(new GeneralItemClickListener(this, action));
        } else if (toolbar_action != null) {
            toolbar_action.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false without touching the stack for a null request or a null fragment, such as one
     * from an unknown route type. A fragment left hidden by popPage is shown again; any other
     * fragment is added to the content container. The slide animations are the mirror of
     * popPage's.
     */
    protected boolean pushPage(RouteRequest request, boolean animate) {
        if (request == null || request.fragment == null) {
            return false;
        } else {
            pageStack.push(request);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            if (animate) {
                transaction.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_out_right);
            }
            if (request.fragment.isHidden()) {
                transaction.show(request.fragment);
            } else {
                transaction.add(R.id.content, request.fragment);
            }
            transaction.commit();
            if (request.requester != null) {
                postPage(request.requester, true);
            }

            MobclickAgent.onPageStart(request.fragment.getClass().getSimpleName() + request.route.query);
            return true;
        }
    }

    /**
     * Shows the switchbar only when the route has a config, labelled with the valueMap entry for
     * the config's current value, and hides the cover in either case.
     */
    protected void updateSwitchbar(RouteRequest request) {
        ActionRequest route = request.route;
        if (switchbar != null) {
            ConfigItem config = route.config;
            if (config == null) {
                switchbar.setVisibility(View.GONE);
            } else {
                switchbar.setVisibility(View.VISIBLE);
                switchbar_title.setText(config.valueMap.get(config.value));
            }
            cover.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishOrBack(boolean once) {
        // When once is true the activity closes outright; when false the call goes through
        // onBackPressed, which may close a panel or pop a page instead.
        if (once) {
            finish();
        } else {
            onBackPressed();
        }
    }

    /**
     * Starts a new activity carrying the route as a JSON string extra named route. Types 151 to
     * 153 open WebViewActivity, and any other type opens a new GeneralActivity, whose
     * readRouteFromIntent parses it back. A failure to serialise or start is logged and reported
     * to analytics, and false is returned.
     */
    @Override
    public boolean showPage(ActionRequest route) {
        try {
            Intent intent = null;
            switch (route.type) {
                case 151:
                case 152:
                case 153: {
                    intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("route", route.toJson().toString());
                    break;
                }
                default: {
                    intent = new Intent(this, GeneralActivity.class);
                    intent.putExtra("route", route.toJson().toString());
                    break;
                }
            }

            if (intent != null) {
                startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            MobclickAgent.reportError(this, e);
        }
        return false;
    }

    @Override
    public boolean showOverlay(ActionRequest route) {
        // The first page is pushed without animation, because animate is true only when the stack
        // already holds pages.
        RouteRequest request = new RouteRequest(this, route, createFragment(route));
        if (pushPage(request, !pageStack.empty())) {
            showTopPage();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean openExternal(ActionRequest route) {
        // Replaces the top page with a fresh one for route. On an empty stack nothing is popped,
        // so the route is not shown and false is returned.
        return popPage(0, false) != null && showOverlay(route);
    }

    /**
     * Pops every page, since rest 0 lets popPage empty the stack, then pushes request as the only
     * page.
     */
    protected boolean resetStackTo(RouteRequest request) {
        RouteRequest r = popPage(0, false);
        while (r != null) {
            r = popPage(0, false);
        }
        if (pushPage(request, false)) {
            showTopPage();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Pops with rest 1, so the last page is never removed here; false is returned when only one
     * page is left.
     */
    public boolean goBackPage() {
        RouteRequest request = popPage(1, true);
        if (request != null) {
            showTopPage();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stack.peek throws on an empty stack, so this is called only after a successful push or after
     * a pop that leaves at least one page.
     */
    public boolean showTopPage() {
        RouteRequest top = pageStack.peek();
        updateToolbar(top);
        updateSwitchbar(top);
        return true;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Starts the intent with request code 2 and keeps requester for onActivityResult. While a
     * requester is pending, a second call only prints a stack trace and starts nothing.
     */
    @Override
    public void startRequest(Intent intent, final ActivityResultCallback requester) {
        if (pendingRequester != null) {
            new Exception("already has a requester").printStackTrace();
        } else {
            pendingRequester = requester;
            startActivityForResult(intent, 2);
        }
    }

    /**
     * Result code 1 is one of the codes that onActivityResult in a GeneralActivity passes to its
     * requester's accept, together with these extras.
     */
    @Override
    public void setResultExtras(Bundle data) {
        Intent intent = new Intent();
        intent.putExtras(data);
        setResult(1, intent);
    }

    protected void exitActivity() {
        finish();
    }

    /**
     * Without a toolbar in the layout, the support action bar is never set, and updateToolbar
     * skips its getSupportActionBar calls under the same null check.
     */
    protected void initToolbar() {
        if (this.toolbar != null) {
            setSupportActionBar(toolbar);

            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setNavigationOnClickListener(new GeneralBackListener(this));
        }
    }

    /**
     * 转换Menu成Config配置
     */
    @Override
    public boolean matches(ConfigItem item) {
        // Applies the chosen item to the top route's config and argument, stores the value under
        // the item's label, closes the panel, and rebuilds the top page with the new value through
        // openExternal.
        RouteRequest top = this.pageStack.peek();
        ActionRequest route = top.route;
        route.setConfig(item);
        route.argument = item.value;
        // 用值章对应的SettingStore中持久化
        SettingsStore.getInstance().put(item.label, item.value);
        hideSwitchPanel();
        return openExternal(route);
    }

    /**
     * Fills cover with a new SwitchPanelBinding bound to the top route's config; setting
     * switchPanel is what makes onBackPressed close the panel first.
     */
    protected void showSwitchPanel() {
        cover.setVisibility(View.VISIBLE);
        cover.removeAllViews();
        this.switchPanel = new SwitchPanelBinding(this);
        cover.addView(switchPanel.inflate(cover));
        this.switchPanel.bindModel(this.pageStack.peek().route.config);
    }

    /**
     * Clearing switchPanel returns back presses to page navigation.
     */
    protected void hideSwitchPanel() {
        cover.setVisibility(View.GONE);
        cover.removeAllViews();
        this.switchPanel = null;
    }

    /**
     * The switchbar starts hidden until updateSwitchbar sees a route config; switchbar_title gets
     * a GeneralMenuClickListener and cover gets a GeneralNoOpClickListener.
     */
    protected void initSwitchbar() {
        if (this.switchbar != null) {
            this.switchbar.setVisibility(View.GONE);
            switchbar_title.setOnClickListener(new GeneralMenuClickListener(this));
            cover.setOnClickListener(new GeneralNoOpClickListener(this));
        }
    }

    /**
     * A missing route extra also gives null.
     */
    protected ActionRequest readRouteFromIntent() {
        Intent intent = getIntent();
        String routeStr = intent.getStringExtra("route");
        if (routeStr != null) {
            try {
                JSONObject json = new JSONObject(routeStr);
                // Malformed JSON is logged and null is returned; initRoute then finishes the
                // activity.
                return ActionRequest.fromJson(json);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        return null;
    }

    /**
     * currentRoute is set before showOverlay, so updateToolbar already shows the up arrow on the
     * first page.
     */
    protected void initRoute() {
        this.currentRoute = readRouteFromIntent();
        if (this.currentRoute == null) {
            finish();
        } else {
            showOverlay(this.currentRoute);
        }
    }

    @Override
    public void onBackPressed() {
        // Checks run in order: an open switch panel, then a stack of more than one page, then
        // exit, so back never pops the last page.
        if (this.switchPanel != null) {
            // 关闭切换面板
            hideSwitchPanel();

        } else if (this.pageStack.size() > 1) {
            // 后退
            goBackPage();
        } else {
            exitActivity();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 is the one startRequest uses; any code other than 1 or 2 is left to the
        // superclass.
        if (requestCode == 1) {
            // 刷新一下当前页面
            openExternal(pageStack.peek().route);
        } else if (requestCode == 2) {
            if (this.pendingRequester != null) {
                switch (resultCode) {
                    // Result codes 1 and 2000 deliver the extras (none when the result has no data)
                    // and cancel reports cancellation; any other code is ignored, and the requester
                    // is cleared in every case.
                    case 1:
                    case 2000: {
                        this.pendingRequester.accept(data != null ? data.getExtras() : new Bundle());
                        break;
                    }
                    case RESULT_CANCELED:
                        this.pendingRequester.cancel();
                        break;
                }
            }
            this.pendingRequester = null;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the views must be bound before initToolbar and initSwitchbar check them,
        // and the bars must be set up before initRoute shows the first page and updates them.
        setContentView(createContentView());
        initToolbar();
        initSwitchbar();
        initRoute();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each key press is first passed to the last web fragment and then handled normally,
        // whatever the fragment does with it.
        if (this.webFragment instanceof WebViewFragment) {
            ((WebViewFragment) webFragment).onBackKey(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Session analytics follow the activity lifecycle here, while pushPage and popPage report
        // individual pages.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
