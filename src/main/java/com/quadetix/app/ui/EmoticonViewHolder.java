/*
 * Caches a cell's ImageView so a recycled view skips findViewById; it is null until the adapter
 * fills it.
 */
package com.quadetix.app.ui;

import android.widget.ImageView;

class EmoticonViewHolder {
    final EmoticonAdapter adapter;
    ImageView imageView;

    EmoticonViewHolder(EmoticonAdapter adapter) {
        this.adapter = adapter;
        this.imageView = null;
    }
}
