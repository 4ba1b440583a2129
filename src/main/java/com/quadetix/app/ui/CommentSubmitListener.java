/*
 * Returns the typed comment to the caller under the extra "result" with result code 1, then leaves
 * through back handling.
 */
package com.quadetix.app.ui;

import android.content.Intent;
import android.view.View;

class CommentSubmitListener implements View.OnClickListener {
    final CommentActivity activity;

    CommentSubmitListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String editTxt = activity.editText.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("result", editTxt);
        // Set before onBackPressed so the result is already in place when the activity finishes.
        activity.setResult(1, intent);
        activity.onBackPressed();
    }
}
