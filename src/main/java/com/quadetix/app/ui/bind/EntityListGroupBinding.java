/*
 * Shows a titled group whose content is a horizontal or vertical RecyclerView of paged entities.
 * The orientation is read from horizontal only when attachView builds the layout manager, so
 * initContent (or asHorizontal) has to come first; a later change does not rotate an attached
 * list. attachView creates the adapter and list, and populate refills them. The asHorizontal,
 * setupView and bindView overrides all route through initContent and attachView, so every entry
 * point builds the same list.
 */
package com.quadetix.app.ui.bind;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindDimen;

import com.quadetix.app.R;
import com.quadetix.app.model.BaseModel;
import com.quadetix.app.model.EntityType;
import com.quadetix.app.ui.ActionRequest;
import com.quadetix.app.ui.RouteNavigator;
import com.quadetix.app.ui.part.PagedEntityAdapter;

import java.util.List;

public class EntityListGroupBinding extends GroupListBinding {
    private Context context;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private PagedEntityAdapter adapter;

    @BindDimen(R.dimen.head_content_height)
    int head_content_height;

    public EntityListGroupBinding(Context context, RouteNavigator host, EntityType itemType, BindingFactory factory) {
        super(host, itemType, factory);
        this.context = context;
    }

    public EntityListGroupBinding initContent() {
        super.asHorizontal();
        return this;
    }

    public EntityListGroupBinding attachView(View view) {
        super.setupView(view);
        // Each attach builds a fresh adapter and list, and setBinders hands the adapter the
        // factory and item type passed to the constructor.
        adapter = new PagedEntityAdapter(context, -1, null, this, null);
        adapter.setBinders(factory, itemType);
        recyclerView = new RecyclerView(view.getContext());
        layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setOrientation(horizontal ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The list fills the width and is head_content_height pixels tall, so contentView and that
        // height must already be bound by the group lookups.
        contentView.addView(recyclerView, LinearLayout.LayoutParams.MATCH_PARENT, head_content_height);
        return this;
    }

    @Override
    public void populate(int title, ActionRequest actionRequest, List<? extends BaseModel> items) {
        // Nothing happens before a view is attached. A null or empty list still updates the header
        // and the stored items, and clears the old rows.
        if (rootView!=null) {
            bindHeader(title, actionRequest);
            this.items = items;
            // Resetting before appending keeps rows from an earlier call from mixing with the new
            // ones.
            adapter.reset();
            if (rootView!=null && items!=null && items.size()!=0) {
                adapter.appendItems(items);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public GroupListBinding asHorizontal() {
        return initContent();
    }

    @Override
    public GroupListBinding setupView(View view) {
        return attachView(view);
    }

    @Override
    public GroupBinding bindView(View view) {
        return attachView(view);
    }
}
