/*
 * Builds the index page header from three sections: a banner of focus items, a teacher list group
 * and a promotions group. onCreateView creates each sub-binding once and attaches it to its
 * placeholder view. onBind then only feeds each sub-binding its slice of the IndexHeadModel, so
 * onCreateView must run first. The host and activity passed to the constructor are shared with the
 * sub-bindings and with the teacher item factory.
 */
package com.quadetix.app.ui.bind;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.BindDimen;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.quadetix.app.R;
import com.quadetix.app.model.IndexHeadModel;
import com.quadetix.app.model.ModelParser;
import com.quadetix.app.ui.BaseActivity;
import com.quadetix.app.ui.EventDispatcher;
import com.quadetix.app.ui.ForumClickEvent;
import com.quadetix.app.ui.util.ColorPalette;
import com.quadetix.app.ui.util.ViewUtils;

/**
 * Index Head Entity binding
 */
public class IndexHeadEntityBinding<E extends IndexHeadModel> extends SimpleEntityBinding<E> {

    FocusMapBinding focusMapBinding;

    ConvenientBanner banner;

    EntityListGroupBinding entityListBinding;

    PromotionsBinding promotionsBinding;

    @Bind(R.id.focusmap)
    ViewGroup focusmap;
    @Bind(R.id.dskt_u)
    View dskt_u;
    @Bind(R.id.tjhd)
    View tjhd;

    @BindDimen(R.dimen.group_margin) int group_margin;

    protected BaseActivity activity;
    protected EventDispatcher host;

    public IndexHeadEntityBinding(EventDispatcher host, BaseActivity activity) {
        this.host = host;
        this.activity = activity;
    }

    public static BinderFactory<IndexHeadEntityBinding> create(EventDispatcher host, BaseActivity activity) {
        return new IndexHeadFactory(host, activity);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.comp_index_head;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        // focusmap, dskt_u and tjhd are used right below, so they must already be bound when the
        // parent's onCreateView returns.
        View view = super.onCreateView(parent, viewType);

        banner = new ConvenientBanner(parent.getContext(), true);
        int color = ColorPalette.colors[1];
        ViewUtils.setBackgroundColor(focusmap, color);
        // The banner fills the whole placeholder, and FocusMapBinding then drives its pages.
        focusmap.addView(banner, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        focusMapBinding = new FocusMapBinding(host).attach(banner);

        // Teacher entries are parsed with ModelParser.teacher and rendered by items from
        // TeacherHeadEntityBinding's factory.
        entityListBinding = new EntityListGroupBinding(host, ModelParser.teacher, TeacherHeadEntityBinding.create(activity)).init().attach(dskt_u);

        promotionsBinding = new PromotionsBinding(host).attach(tjhd);

        // The cast requires the params of tjhd to support margins, otherwise a ClassCastException
        // is thrown. setMargins gives only the top a group_margin gap and sets the other three
        // sides to zero.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)tjhd.getLayoutParams();
        params.setMargins(0, group_margin, 0, 0);
        tjhd.setLayoutParams(params);

        return view;
    }

    @Override
    public void onBind(E en) {
        E model = ((E) this.model);
        super.onBind(en);
        focusMapBinding.setPages(en.focusItems);
        // The teacher group gets a header text and an event built from the teacher list URL, a
        // title and the teacher parser. The promotions group passes null instead of an event.
        entityListBinding.bind(R.string.dskt_u, new ForumClickEvent(13, R.string.url_teacher_list).withTitle(R.string.dskt).withParser(ModelParser.teacher), en.teachers);
        promotionsBinding.bind(R.string.tjhd, null, en.promotions);
    }
}
