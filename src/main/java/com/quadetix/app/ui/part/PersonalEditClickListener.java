/*
 * Click handler that opens the personal-info editing screen from the personal fragment's activity
 * with request code 1, so the result comes back to that activity.
 */
package com.quadetix.app.ui.part;

import android.content.Intent;
import android.view.View;

import com.quadetix.app.ui.EditPersonalActivity;

class PersonalEditClickListener implements View.OnClickListener {
    final PersonalFragment fragment;

    PersonalEditClickListener(final PersonalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        this.fragment.getActivity().startActivityForResult(new Intent(this.fragment.getActivity(), EditPersonalActivity.class), 1);
    }
}
