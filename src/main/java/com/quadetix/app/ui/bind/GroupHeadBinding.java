/*
 * Renders a group header row made of a title and an optional "more" link. The factory returned by
 * create builds instances that share one EventDispatcher. onCreateView inflates the layout and
 * binds the two text views, and only after that can onBind fill them from a GroupHeadModel and
 * wire the link's click handler.
 */
package com.quadetix.app.ui.bind;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadetix.app.R;
import com.quadetix.app.model.GroupHeadModel;
import com.quadetix.app.ui.EventDispatcher;

public class GroupHeadBinding extends ItemBinding<GroupHeadModel> {

    @Bind(R.id.title)
    TextView titleView;

    @Bind(R.id.more)
    TextView moreView;

    protected EventDispatcher host;

    public GroupHeadBinding(EventDispatcher host) {
        this.host = host;
    }

    public static BinderFactory<GroupHeadBinding> create(EventDispatcher host) {
        return new GroupHeadFactory(host);
    }

    /**
     * Every view type maps to the same layout.
     */
    public int getLayoutId(int viewType) {
        return R.layout.comp_group_head;
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        int layoutId = getLayoutId(viewType);
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        ButterKnife.bind(this, itemView);
        return itemView;
    }

    @Override
    public void onBind(GroupHeadModel model) {
        super.onBind(model);
        titleView.setText(model.title);
        // INVISIBLE rather than GONE keeps the link's space in the layout when moreEvent is null.
        moreView.setVisibility(model.moreEvent != null ? View.VISIBLE : View.INVISIBLE);
        if (model.moreEvent != null) {
            // The listener receives this binding and so can reach host. No listener is set when
            // moreEvent is null.
            moreView.setOnClickListener(new GroupHeadClickListener(this));
        }
    }
}
