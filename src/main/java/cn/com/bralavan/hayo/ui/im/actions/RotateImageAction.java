/*
 * Image picker action that corrects a picked image's rotation in place, using ImageRotateUtil on
 * the file path, before passing the file to the base ImageAction.
 */
package cn.com.bralavan.hayo.ui.im.actions;

import com.jph.takephoto.uitl.ImageRotateUtil;
import com.netease.nim.uikit.business.session.actions.ImageAction;

import java.io.File;

public class RotateImageAction extends ImageAction {

    @Override
    protected void onPicked(File file) {
        // A correction failure is only logged, and the file still goes to the base class below.
        try {
            ImageRotateUtil.of().correctImage(file.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPicked(file);
    }
}
