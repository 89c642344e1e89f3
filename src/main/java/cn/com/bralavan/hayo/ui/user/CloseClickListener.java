/*
 * Tap handler for the photo pager that finishes ShowPhotoActivity, so a single tap closes the
 * viewer.
 */
package cn.com.bralavan.hayo.ui.user;

class CloseClickListener implements ShowPhotoPagerAdapter.OnTapListener {
    final ShowPhotoActivity activity;

    CloseClickListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
