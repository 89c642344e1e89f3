/*
 * Dialog button action that turns on compression with a 500 × 1024 byte limit on the activity's
 * TakePhoto instance, then opens the gallery picker.
 */
package cn.com.bralavan.hayo.ui.user;

import com.jph.takephoto.compress.CompressConfig;

import cn.com.bralavan.hayo.ui.widget.DialogButton;

/**
 * Function : 从相册选择按钮点击事件
 */

class PhotoPickClickListener implements DialogButton.ButtonClickListener{
    final UserModifyPhotosActivity activity;

    PhotoPickClickListener(UserModifyPhotosActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick() {
        CompressConfig config = new CompressConfig.Builder().create();

        // The limit is set before onEnableCompress so the picked image is compressed against it.
        config.setMaxSize(500 * 1024);
        activity.getTakePhoto().onEnableCompress(config, true);
        activity.getTakePhoto().onPickFromGallery();
    }
}
