/*
 * Renders a text item's HTML content into one text view. fromHtml is static so other bindings can
 * reuse it, and it parses with the shared image getter and no tag handler. createView always
 * inflates the HTML content layout, ignoring layoutId, and binds the text view that setItem later
 * fills.
 */
package com.quadetix.app.ui.bind;

import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadetix.app.R;
import com.quadetix.app.model.TextItem;

public class HtmlContentBinding<E extends TextItem> extends ItemBinding<E> {
    public static BindingFactory<HtmlContentBinding> factory = new HtmlBindingFactory();

    @Bind(R.id.text)
    TextView textView;

    public static Spanned fromHtml(String str) {
        return Html.fromHtml(str, imageGetter, null);
    }

    @Override
    public View createView(ViewGroup viewGroup, int layoutId) {
        // With attachToRoot false, the parent only supplies layout parameters and the view is
        // returned unattached.
        super.itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.comp_html_content, viewGroup, false);
        ButterKnife.bind(this, super.itemView);
        return super.itemView;
    }

    @Override
    public void setItem(E value) {
        super.setItem(value);

        Spanned s = fromHtml(value.content);
        textView.setText(s);
    }

    protected static Html.ImageGetter imageGetter = new HtmlImageGetter();
}
