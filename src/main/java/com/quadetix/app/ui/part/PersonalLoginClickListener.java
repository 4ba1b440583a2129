/*
 * Click handler that opens the login screen from the personal fragment's activity with request
 * code 1, so the login result comes back to that activity.
 */
package com.quadetix.app.ui.part;

import android.content.Intent;
import android.view.View;

import com.quadetix.app.ui.LoginActivity;

class PersonalLoginClickListener implements View.OnClickListener {
    final PersonalFragment fragment;

    PersonalLoginClickListener(final PersonalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        this.fragment.getActivity().startActivityForResult(new Intent(this.fragment.getActivity(), LoginActivity.class), 1);
    }
}
