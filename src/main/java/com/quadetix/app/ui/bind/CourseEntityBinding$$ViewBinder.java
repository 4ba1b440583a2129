/*
 * Fills a CourseEntityBinding's course views and two text resources from an inflated row, after
 * the parent lookups for the simple entity fields have run. The browsed view must exist, but
 * teacher, info and vip may be absent, so those fields can stay null. Unbinding clears the four
 * views and leaves the loaded strings in place.
 */
package com.quadetix.app.ui.bind;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.quadetix.app.R;

public class CourseEntityBinding$$ViewBinder<T extends CourseEntityBinding> extends SimpleEntityBinding$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.browsed, "field 'mBrowsedView'");
        target.mBrowsedView = finder.castView(view, R.id.browsed, "field 'mBrowsedView'");
        // A layout without the teacher view leaves mTeacherView null, which setItem checks before
        // writing to it.
        view = finder.findOptionalView(source, R.id.teacher, null);
        target.mTeacherView = finder.castView(view, R.id.teacher, "field 'mTeacherView'");
        target.mInfoView = finder.findOptionalView(source, R.id.info, null);
        target.mVipView = finder.findOptionalView(source, R.id.vip, null);

        Resources res = finder.getContext(source).getResources();
        target.singer = res.getString(R.string.singer);
        target.fit_age = res.getString(R.string.fit_age);
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mBrowsedView = null;
        target.mTeacherView = null;
        target.mInfoView = null;
        target.mVipView = null;
    }
}
