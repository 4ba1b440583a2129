/*
 * Inflates a list item from a layout resource, binds its optional image and title, and fills them
 * from a BaseModel item: the title shows the item's description and the image loads from its
 * imageUrl. Subclasses can choose a layout per view type through layoutResFor.
 */
package com.quadetix.app.ui.bind;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadetix.app.R;
import com.quadetix.app.model.BaseModel;
import com.quadetix.app.ui.common.ImageLoaderUtil;

/**
 * 实体绑定
 */
public class SimpleEntityBinding<E extends BaseModel> extends ItemBinding<E> {

    public static BindingFactory<SimpleEntityBinding> factory = new SimpleBindingFactory();
    @Nullable
    @Bind(R.id.image)
    ImageView mImageView;
    @Nullable @Bind(R.id.title) TextView mTitleView;
    protected int layoutRes;

    public SimpleEntityBinding() {
        this(R.layout.comp_entity_simple);
    }

    public SimpleEntityBinding(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public int layoutResFor(int viewType) {
        return layoutRes;
    }

    @Override
    public View getView() {
        return itemView;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        int res = layoutResFor(viewType);
        this.itemView = LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
        ButterKnife.bind(this, itemView);
        // adjustLayout runs after ButterKnife.bind, so the bound fields are already set when it
        // runs.
        adjustLayout(viewType);
        return itemView;
    }

    @Nullable
    @OnClick(R.id.client)
    void onClick() {
        // Passes the current item with a null second argument; nothing happens while no action
        // listener is set.
        if (actionListener != null) {
            actionListener.onAction(item, null);
        }
    }

    @Override
    public void setItem(E item) {
        // Each view is checked for null because the layout may lack it, but item itself must not
        // be null.
        super.setItem(item);
        if (mTitleView != null) {
            mTitleView.setText(item.description);
        }
        loadImage(item.imageUrl);
    }

    protected void loadImage(String url) {
        if (mImageView != null) {
            ImageLoaderUtil.displayImage(url, mImageView);
        }
    }
}
