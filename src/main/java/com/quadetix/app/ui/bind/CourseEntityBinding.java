/*
 * Shows one course episode in a list row and picks the normal or horizontal layout by view type.
 * On top of the simple entity fields, it fills the teacher line, the view count and the vip badge.
 * setItem relies on the views and the singer and fit_age strings being bound first, and it copes
 * with layouts that lack the optional views.
 */
package com.quadetix.app.ui.bind;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;

import com.quadetix.app.R;
import com.quadetix.app.model.Episode;

public class CourseEntityBinding<E extends Episode> extends SimpleEntityBinding<E> {
    @Nullable
    @Bind(R.id.teacher)
    TextView mTeacherView;
    @Bind(R.id.browsed)
    TextView mBrowsedView;
    @Nullable
    @Bind(R.id.vip)
    View mVipView;
    @Nullable
    @Bind(R.id.info)
    View mInfoView;

    @BindString(R.string.singer)
    String singer;
    @BindString(R.string.fit_age)
    String fit_age;

    @Override
    public int layoutResFor(int viewType) {
        // view type 1 uses the horizontal layout
        if (viewType==1)
            return R.layout.comp_entity_course_h;
        return R.layout.comp_entity_course;
    }

    @Override
    public View createView(ViewGroup viewGroup, int layoutId) {
        return super.createView(viewGroup, layoutId);
    }

    @Override
    public void setItem(E item) {
        super.setItem(item);
        // Teacher text priority: a non-empty grade gives fit_age + grade. Otherwise a non-empty
        // genre gives singer + genre when type2 is "big", or the genre alone. If both are empty,
        // the text is set to null, which clears it.
        if (mTeacherView!=null) {
            String teacher = null;
            if (item.grade!=null && !item.grade.isEmpty())
                teacher = fit_age + item.grade;
            else if (item.genre!=null && !item.genre.isEmpty())
                teacher = ("big".equals(item.type2))?(singer + item.genre):item.genre;
            mTeacherView.setText(teacher);
        }
        mBrowsedView.setText(String.valueOf(item.pageCount));
        // The badge shows only when progress is exactly 1; any other value hides it and frees its
        // space.
        if (mVipView!=null)
            mVipView.setVisibility(item.progress==1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Created once when the class loads and shared by every caller.
     */
    public static BindingFactory<CourseEntityBinding> courseFactory = new CourseBindingFactory();
}
