/*
 * Opens the camera from the dialog's photo button, passing the creation activity as both arguments
 * of startCamera.
 */
package cn.com.bralavan.hayo.family.view.activity;

import cn.com.bralavan.hayo.ErbanTakePhotoActivity;
import cn.com.bralavan.hayo.ui.widget.DialogButton;

class FamilyCreatePhotoClickListener implements DialogButton.ButtonClickListener {

    final FamilyCreateActivity activity;

    FamilyCreatePhotoClickListener(FamilyCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        ErbanTakePhotoActivity.startCamera(activity, activity);
    }
}
