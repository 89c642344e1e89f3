/*
 * Stand-in for TakePhoto 4.x (com.jph.takephoto), written from its callers: the photo-taking
 * operations a TakePhotoActivity or MvpTakePhotoFragment offers through getTakePhoto().
 */
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

/**
 * Each operation starts another app (camera or gallery); its answer comes back through
 * onActivityResult and ends in one TakeResultListener call.
 */
public interface TakePhoto {

    /** Compress the results with config; showCompressDialog asks for a progress dialog. */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void onPickFromGallery();

    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    void onPickFromCapture(Uri outPutUri);

    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    void onPickMultipleWithCrop(int limit, CropOptions options);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** Where the outcome of an operation goes. */
    interface TakeResultListener {

        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
