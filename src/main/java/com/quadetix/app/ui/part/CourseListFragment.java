/*
 * Shows a paged list of course episodes whose source URL comes from a string resource and an
 * optional limit. EntityListFragment calls createDataSource before createAdapter, so url is
 * already set when createAdapter reads it. Tapping an item opens a series or single-episode
 * action, as a full page for cacheable types and as an overlay otherwise.
 */
package com.quadetix.app.ui.part;

import android.os.Bundle;

import com.quadetix.app.R;
import com.quadetix.app.model.BaseModel;
import com.quadetix.app.model.Episode;
import com.quadetix.app.model.EntityType;
import com.quadetix.app.net.BaseRequest;
import com.quadetix.app.ui.ActionFragment;
import com.quadetix.app.ui.ActionRequest;
import com.quadetix.app.ui.ClickAction;
import com.quadetix.app.ui.ItemCallback;
import com.quadetix.app.ui.RouteNavigator;
import com.quadetix.app.ui.bind.CourseEntityBinding;
import com.quadetix.app.ui.bind.OnItemActionListener;
import com.quadetix.app.ui.common.ScreenAdapter;

// 课程列表
public class CourseListFragment extends EntityListFragment implements OnItemActionListener, ActionFragment {

    /**
     * query is a string resource ID; limit and style are read back in onCreate.
     */
    public static CourseListFragment newInstance(int query, String limit, int style) {
        CourseListFragment instance = new CourseListFragment();
        Bundle args = new Bundle();
        args.putInt("query", query);
        args.putString("limit", limit);
        args.putInt("style", style);
        instance.setArguments(args);
        return instance;
    }

    private int query;
    private String limit;
    private int style;

    private String url;

    @Override
    protected PagedEntityAdapter createAdapter(BaseRequest dataSource, ItemCallback callback) {
        PagedEntityAdapter entityAdapter = new PagedEntityAdapter(
                getActivity(), style, callback, this, style != -1 ? ScreenAdapter.adjuster : null);
        entityAdapter.setBinders(CourseEntityBinding.courseFactory, EntityType.episode);
        // Whether url ends with '&' is passed to the loader. This depends on createDataSource
        // having already run.
        entityAdapter.attachLoader(dataSource, url.endsWith("&"));
        return entityAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, style stays 1. With arguments, a missing style key gives -1, which
        // turns off the adjuster in createAdapter.
        style = 1;
        Bundle args = getArguments();
        if (args != null) {
            style = args.getInt("style", -1);
            query = args.getInt("query");
            limit = args.getString("limit", null);
        }
    }

    @Override
    protected BaseRequest createDataSource() {
        // query is resolved as a string resource, so it must be a valid string ID.
        String base = getString(query);
        // A resolved string that contains :// is treated as a full URL, formatted with limit as
        // its argument.
        if (base.indexOf("://") != -1) {
            if (base.indexOf("") != -1) {
                url = String.format(base, limit);
            } else {
                url = base;
            }
        } else {
            String limitUrl = null;
            // Otherwise the string is a key. The education and examine keys add a mechanism limit,
            // the grade key adds a grade limit, and any other key adds none. For example, query
            // R.string.key_grade with limit "3" gives url_course_list_limited filled with the
            // key's text and the limit_grade text for "3".
            switch (query) {
                case R.string.key_education:
                case R.string.key_examine:
                    limitUrl = getString(R.string.limit_mechanism, limit);
                    break;
                case R.string.key_grade:
                    limitUrl = getString(R.string.limit_grade, limit);
                    break;
                default:
                    break;
            }
            if (limitUrl != null) {
                url = getString(R.string.url_course_list_limited, base, limitUrl);
            } else {
                url = getString(R.string.url_course_list, base);
            }
        }
        return BaseRequest.createGet(url);
    }

    @Override
    public void onAction(BaseModel entity, String extra) {
        Episode ep = (Episode) entity;
        RouteNavigator nav = (RouteNavigator) getActivity();
        // Code 151 is used for a series and 152 for a single episode, with extra and the tapped
        // entity attached.
        ActionRequest action = new ActionRequest(ep.isSeries ? 151 : 152,
                extra)
                .setFromItem(entity);

        if (entity.type.isCacheable()) {
            nav.showPage(action);
        } else {
            nav.showOverlay(action);
        }
    }

    @Override
    public ClickAction getAction() {
        // 只在 R.string.url_course_list_usermade 时使用
        if (R.string.url_course_list_usermade == query) {
            return new CourseUploadEntry(this);
        }
        // Every list except the user-made course list has no extra action.
        return null;
    }

    @Override
    public void setActive(boolean active) {

    }
}
