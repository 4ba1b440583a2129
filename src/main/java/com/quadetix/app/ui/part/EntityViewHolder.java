/*
 * Recycler row holder that keeps the ItemBinding which built its view, so binding a row just hands
 * the model to that binding.
 */
package com.quadetix.app.ui.part;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

import com.quadetix.app.model.BaseModel;
import com.quadetix.app.ui.bind.ItemBinding;

public class EntityViewHolder extends ViewHolder {
    public final ItemBinding binder;

    public EntityViewHolder(final View view, final ItemBinding binder) {
        super(view);
        this.binder = binder;
    }

    public void bind(final BaseModel item) {
        this.binder.setItem(item);
    }

    @Override
    public String toString() {
        // Appends the binding's own text to the default holder text, to tell rows apart in logs.
        return super.toString() + " '" + this.binder.toString() + "'";
    }
}
