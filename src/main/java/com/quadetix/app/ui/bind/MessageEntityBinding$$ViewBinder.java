/*
 * Extends the simple entity lookups with the required content and date text views and the
 * placeholder name string used by MessageEntityBinding. If either view is missing from the layout,
 * binding fails. Unbinding clears the two views and keeps the string.
 */
package com.quadetix.app.ui.bind;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.quadetix.app.R;

public class MessageEntityBinding$$ViewBinder<T extends MessageEntityBinding> extends SimpleEntityBinding$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;

        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");

        view = finder.findRequiredView(source, R.id.date, "field 'date'");
        target.date = finder.castView(view, R.id.date, "field 'date'");

        Resources res = finder.getContext(source).getResources();
        target.str_noname = res.getString(R.string.noname);
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        target.content = null;
        target.date = null;
    }
}
