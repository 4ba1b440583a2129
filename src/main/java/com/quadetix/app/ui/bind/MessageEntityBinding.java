/*
 * Shows a message row in the horizontal message layout for every view type, with its text rendered
 * as HTML and productId shown as the date.
 */
package com.quadetix.app.ui.bind;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;

import com.quadetix.app.R;
import com.quadetix.app.model.BaseModel;

public class MessageEntityBinding<E extends BaseModel> extends SimpleEntityBinding<E> {

    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.date)
    TextView date;

    @BindString(R.string.noname)
    String str_noname;

    @Override
    public int layoutResFor(int viewType) {
        return R.layout.comp_message_h;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void setItem(E value) {
        // An empty or null description is replaced on the item itself before super.setItem runs,
        // so the parent shows the placeholder name and the item keeps it afterwards.
        if (value.description==null || value.description.isEmpty())
            value.description = str_noname;
        super.setItem(value);
        content.setText(HtmlContentBinding.fromHtml(value.text));
        date.setText(value.productId);
    }

    public static BindingFactory<MessageEntityBinding> messageFactory = new MessageBindingFactory();
}
