/*
 * Title bar text action on the photo screen; each tap calls the activity's toggleEditMode.
 */
package cn.com.bralavan.hayo.ui.user;

import android.view.View;

import cn.com.bralavan.hayo.base.TitleBar;

class PhotoSaveTextAction extends TitleBar.TextAction {

    final UserModifyPhotosActivity activity;

    PhotoSaveTextAction(UserModifyPhotosActivity activity, String s) {
        super(s);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        activity.toggleEditMode();
    }
}
