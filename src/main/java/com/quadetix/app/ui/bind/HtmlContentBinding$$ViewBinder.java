/*
 * Binds the single required text view of an HTML content row and clears it again on unbind. A
 * layout without that view makes the binding fail.
 */
package com.quadetix.app.ui.bind;

import android.view.View;

import butterknife.ButterKnife;

import com.quadetix.app.R;

public class HtmlContentBinding$$ViewBinder<T extends HtmlContentBinding> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text, "field 'textView'");
        target.textView = finder.castView(view, R.id.text, "field 'textView'");
    }

    @Override public void unbind(T target) {
        target.textView = null;
    }
}
