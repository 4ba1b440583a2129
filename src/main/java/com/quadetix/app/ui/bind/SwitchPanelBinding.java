/*
 * Builds a panel of filter choices: inflate creates the panel and binds its content group, then
 * bindModel adds one text item per key of a ConfigItem, three to a row. Tapping an item passes its
 * key to a SwitchPanelClickListener tied to this binding.
 */
package com.quadetix.app.ui.bind;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadetix.app.R;
import com.quadetix.app.ui.ConfigItem;
import com.quadetix.app.ui.ItemFilter;

/**
 * 筛选分类Binding
 */
public class SwitchPanelBinding {

    protected ItemFilter listener;
    protected View rootView;
    protected ConfigItem model;
    @Bind(R.id.content)
    ViewGroup mContent;

    public SwitchPanelBinding(ItemFilter listener) {
        this.listener = listener;
    }

    protected View createItem(int index) {
        String key = model.keys[index];
        String str = model.valueMap.get(key);
        // The label comes from valueMap, and falls back to the key itself when the map has no
        // entry for it.
        String name = str == null ? key : str;
        // Inflated against mContent only for its layout params; the caller adds it to a row.
        View view = LayoutInflater.from(mContent.getContext()).inflate(R.layout.comp_switch_item, mContent, false);
        TextView item = (TextView) view.findViewById(R.id.title);
        item.setText(name);
        item.setOnClickListener(new SwitchPanelClickListener(this, key));
        return view;
    }

    public View inflate(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.comp_switch_choose, parent, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Lays the keys out in rows of three. For example, 6 keys give 2 rows, with indices 0 to 2 and
     * 3 to 5; 4 keys give a full row and a row of one.
     */
    public void bindModel(ConfigItem data) {
        this.model = data;

        int count = data.keys.length;
        int index = 0;
        // inflate must run first, because this uses rootView and mContent.
        while (index < count) {
            LinearLayout layout = new LinearLayout(rootView.getContext());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.addView(createItem(index));
            if (index+1 < count) layout.addView(createItem(index+1));
            if (index+2 < count) layout.addView(createItem(index+2));
            index += 3;
            // Each call appends rows, so calling bindModel twice on one panel shows every key
            // twice.
            mContent.addView(layout);
        }
    }
}
