/*
 * Shows one clickable reference row, with a title that has a square icon on its left and an info
 * text, and reports taps to a BindingListener along with this binding. bind has to run first,
 * since the setters and the icon sizing need the views and icon_size that ButterKnife fills.
 */
package com.quadetix.app.ui.bind;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.quadetix.app.R;
import com.quadetix.app.ui.ActionRequest;

public class ReferenceBinding implements View.OnClickListener {
    protected BindingListener listener;
    protected ActionRequest data;
    protected View rootView;

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.info)
    TextView info;

    @BindDimen(R.dimen.icon_size) int icon_size;

    public ReferenceBinding() {
    }

    public ReferenceBinding bind(View rootView, Drawable icon, String title) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);

        // setCompoundDrawables draws with the bounds already set on the drawable, so the icon is
        // given icon_size on both sides first.
        icon.setBounds(0, 0, icon_size, icon_size);
        this.title.setCompoundDrawables(icon, null, null, null);
        this.title.setText(title);

        this.rootView.setOnClickListener(this);

        return this;
    }

    public ActionRequest getData() {
        return data;
    }

    public ReferenceBinding setData(ActionRequest data) {
        this.data = data;
        return this;
    }

    public ReferenceBinding setListener(BindingListener listener) {
        this.listener = listener;
        return this;
    }

    public ReferenceBinding setInfo(String info) {
        this.info.setText(info);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until both a listener and data have been set.
        if (listener != null && data != null) {
            listener.onReferenceClick(this);
        }
    }
}
