/*
 * Holds a section header made of a title, a "more" control and a content container found in a root
 * view. bindView stores the root and binds the three views. bindHeader then sets the title,
 * decides whether "more" can be tapped, and remembers the title and request for later use.
 */
package com.quadetix.app.ui.bind;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadetix.app.R;
import com.quadetix.app.ui.ActionRequest;
import com.quadetix.app.ui.RouteNavigator;

public class GroupBinding {
    protected View rootView;
    @Bind(R.id.title) TextView titleView;
    @Bind(R.id.more) TextView moreView;
    @Bind(R.id.content) LinearLayout contentView;
    protected RouteNavigator host;
    protected ActionRequest sectionInfo;
    protected int titleRes;

    public void bindHeader(int title, ActionRequest requestInfo) {
        // Before bindView this call is ignored, since rootView and the bound views are still null.
        if (rootView!=null) {
            this.titleRes = title;
            this.sectionInfo = requestInfo;
            titleView.setText(title);
            // INVISIBLE rather than GONE keeps the header layout the same whether or not a request
            // is given.
            moreView.setVisibility(requestInfo!=null ? View.VISIBLE : View.INVISIBLE);
            if (requestInfo!=null) {
                moreView.setOnClickListener(new GroupClickListener(this));
            }
        }
    }

    public GroupBinding(RouteNavigator host) {
        this.host = host;
    }

    public GroupBinding bindView(View view) {
        rootView = view;
        ButterKnife.bind(this, view);
        return this;
    }
}
