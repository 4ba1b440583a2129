/*
 * Shows two course items in one row by nesting two CourseEntityBinding instances inside a list
 * container. onCreateView inflates the row and creates both children from the supplied course
 * factory. onBind passes model.first and model.second to them, so the views must be created before
 * binding. Each child reports back through onItemBound, where this class resizes the child's view
 * to a two-column share.
 */
package com.quadetix.app.ui.bind;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadetix.app.R;
import com.quadetix.app.model.ModelParser;
import com.quadetix.app.model.TiedCourseModel;
import com.quadetix.app.ui.util.ViewUtils;

/**
 * Shows two courses side by side.
 */
public class TiedCourseEntityBinding extends ItemBinding<TiedCourseModel> implements CourseBindingListener<CourseEntityBinding>{

    public static BinderFactory<TiedCourseEntityBinding> create(BinderFactory<CourseEntityBinding> cFactory) {
        return new TiedCourseFactory(cFactory);
    }

    @Bind(R.id.tiedList)
    LinearLayout mTiedList;

    CourseEntityBinding firstCourse;
    CourseEntityBinding secondCourse;

    public final BinderFactory<CourseEntityBinding> courseFactory;

    public TiedCourseEntityBinding(BinderFactory<CourseEntityBinding> courseFactory){
        this.courseFactory = courseFactory;
    }

    public int getLayoutId(int viewType) {
        return R.layout.comp_entity_tied;
    }

    @Override
    public View getView() {
        return this.itemView;
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(getLayoutId(viewType), parent, false);
        ButterKnife.bind(this, itemView);
        setViewType(viewType);

        // This is 2dp converted to pixels for the display, used as the gap between the two cells.
        int dp2px = ViewUtils.dpToPx(ViewUtils.getDisplayMetrics(), 2);
        // Index 0 becomes the first cell with no margin, and index 1 the second cell offset by the
        // gap.
        firstCourse = addCourse(0, dp2px);
        secondCourse = addCourse(1, dp2px);
        return itemView;
    }

    protected CourseEntityBinding addCourse(int index, int dp2px) {
        // Both children use the course view type, and each receives the handler value this binding
        // holds at this moment.
        CourseEntityBinding binding = courseFactory.createBinding(ModelParser.course.viewType);
        binding.setHandler(handler);
        binding.setBindingListener(this);
        // The child is inflated against mTiedList to get matching layout params, with -1 as its
        // view type. It is added to the list only after its margins are set.
        View teacherView1 = binding.onCreateView(mTiedList, -1);
        setItemMargin(teacherView1, index, dp2px);
        mTiedList.addView(teacherView1);
        return binding;
    }

    public void setItemMargin(View view, int index, int dp2px) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginp;
        // Params that already support margins are reused. Any others are wrapped in new
        // MarginLayoutParams that keep their width and height.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            marginp = (ViewGroup.MarginLayoutParams)params;
        } else {
            marginp = new ViewGroup.MarginLayoutParams(params);
        }

        // only the second course gets a left gap
        marginp.setMargins(index == 0 ? 0 : dp2px, 0, 0, 0);
        // setMargins also sets top, right and bottom to zero, overwriting any the layout defined.
        view.setLayoutParams(marginp);
    }

    @Override
    public void onBind(TiedCourseModel model) {
        super.onBind(model);
        // firstCourse and secondCourse exist only after onCreateView, so calling onBind earlier
        // throws a NullPointerException.
        firstCourse.onBind(model.first);
        secondCourse.onBind(model.second);
    }

    @Override
    public boolean onItemBound(CourseEntityBinding from, int pos) {
        // Returns true only when new params were applied. A child without a view, or a null result
        // from layoutForColumns, leaves it false.
        boolean requestLayout = false;
        View view = from.getView();
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Asks for a 2-column layout, matching the two children in the row.
            params = ViewUtils.layoutForColumns(params, 2);
            if (params != null) {
                view.setLayoutParams(params);
                requestLayout = true;
            }
        }
        return requestLayout;
    }
}
