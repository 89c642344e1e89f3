/*
 * Stand-in for TakePhoto 4.x (com.jph.takephoto, as modified for this app), written from its
 * callers: an app screen that owns a TakePhoto and receives its results.
 */
package com.jph.takephoto.app;

import android.content.Intent;
import android.os.Bundle;

import cn.com.bralavan.hayo.base.BaseActivity;

import com.jph.takephoto.model.TResult;

/**
 * The app's BaseActivity (its subclasses use its permission and dialog helpers) plus a TakePhoto
 * whose outcome arrives in takeSuccess, takeFail or takeCancel.
 */
public class TakePhotoActivity extends BaseActivity implements TakePhoto.TakeResultListener {

    private TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }
}
