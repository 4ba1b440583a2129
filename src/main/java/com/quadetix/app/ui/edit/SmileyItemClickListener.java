/*
 * Appends the clicked smiley's text to the EditText that the item adapter reports as focused. It
 * then redraws that field with smiley images and keeps the cursor at the end.
 */
package com.quadetix.app.ui.edit;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.quadetix.app.R;

class SmileyItemClickListener implements AdapterView.OnItemClickListener {
    final NewEditActivity activity;

    SmileyItemClickListener(NewEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
        EditText focusedItem = activity.itemAdapter.getFocusedEdit();
        // With no focused field the click does nothing.
        if (focusedItem != null) {
            Log.i("", "onitem "+focusedItem.getText().toString());
            // The grid position indexes SmileyData's text array directly, so the grid must list
            // smileys in that same order.
            CharSequence smileyText = SmileyData.getSmileyTexts()[index];

            // 把img txt 文本 转换成 SpannableString 显示图像
            StringBuilder builder = new StringBuilder(focusedItem
                    .getText().toString());
            // The smiley always goes at the end of the text, not at the cursor. toString drops the
            // field's existing spans, but replaceSmileys re-creates an image for every smiley in
            // the whole text. For example, "hi" plus ":)" becomes "hi:)" with an image over the
            // last two characters.
            builder.append(smileyText);
            focusedItem.setText(SmileyManager
                    .getInstance().replaceSmileys(builder.toString()));

            Log.i("", "onitem "+focusedItem.getText().toString());
            focusedItem.setFocusable(true);
            focusedItem.setFocusableInTouchMode(true);
            focusedItem.requestFocus();
            focusedItem.setSelection(focusedItem.getText().length());
            focusedItem.invalidate();
        }
    }
}
