/*
 * Inserts the tapped emoji as an image span at the cursor of the comment text field. Items with a
 * null or empty name insert nothing.
 */
package com.quadetix.app.ui;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.quadetix.app.ui.view.EmojiItem;
import com.quadetix.app.ui.view.EmojiManager;

class EmoticonClickListener implements View.OnClickListener {
    final EmoticonAdapter adapter;
    int position = 0;

    public EmoticonClickListener(EmoticonAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        EmojiItem emoticon = adapter.emoticons.get(position);
        int index = adapter.activity.editText.getSelectionStart();
        if (!TextUtils.isEmpty(emoticon.getName())) {
            SpannableString span = EmojiManager.getInstance().createImageSpan(v.getContext(), emoticon.getResId(), emoticon.getName());
            // Example: text "ab" with the cursor at 1 becomes a, the emoji span, then b.
            adapter.activity.editText.getText().insert(index, span);
        }
    }
}
