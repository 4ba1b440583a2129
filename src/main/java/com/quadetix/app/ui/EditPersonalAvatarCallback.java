/*
 * Acts on the chosen avatar source. Choice 0 starts the camera and stores the returned image path
 * on the activity. Any other choice opens the gallery.
 */
package com.quadetix.app.ui;

import com.quadetix.app.auth.UserSession;
import com.quadetix.app.ui.common.CropHelper;
import com.quadetix.app.ui.common.OnSelectListener;

class EditPersonalAvatarCallback implements OnSelectListener {
    final EditPersonalActivity activity;

    EditPersonalAvatarCallback(EditPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int choice) {
        if (choice == 0) {
            activity.imagePath = CropHelper.startCamera(activity, UserSession.getInstance().getUser().userId);
        } else {
            CropHelper.startGallery(activity);
        }
    }
}
