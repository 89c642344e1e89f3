/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Sends a picture picked from the device's images. */
public abstract class ImageAction extends BaseAction {
    private static final int REQUEST_PICK_IMAGE = 1;

    protected ImageAction() {
        super(R.drawable.icon_add_photo, R.string.album);
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        getActivity().startActivityForResult(intent, makeRequestCode(REQUEST_PICK_IMAGE));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode & 0xff) != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK
                || data == null || data.getData() == null) {
            return;
        }
        File file = copyToCache(data.getData());
        if (file != null) {
            onPicked(file);
        }
    }

    /** The picked image as a file of its own, since the picker hands out a content uri. */
    private File copyToCache(Uri uri) {
        File file = new File(getActivity().getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    protected void onPicked(File file) {
        sendMessage(MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName()));
    }
}
