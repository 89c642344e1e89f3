/*
 * Stand-in for TakePhoto 4.x (com.jph.takephoto), written from its callers: starts the camera or
 * gallery, copies the answer into a file (the "crop" keeps the whole picture: no crop screen is
 * available here), compresses it by the CompressConfig and reports a TResult.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.uitl.ImageRotateUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Works for an Activity or a support Fragment. The state of a running operation (which one,
 * where its output goes) is saved with the host, since the host may be recreated meanwhile.
 */
public class TakePhotoImpl implements TakePhoto {

    private static final int REQUEST_CAPTURE = 0x3001;
    private static final int REQUEST_PICK = 0x3002;
    private static final int REQUEST_PICK_MULTIPLE = 0x3003;

    private final Activity activity;
    private final Fragment fragment;
    private final TakeResultListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CompressConfig compressConfig;
    private Uri outPutUri;
    private Uri captureUri;
    private boolean withCrop;
    private int limit = 1;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.fragment = null;
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.activity = null;
        this.fragment = fragment;
        this.listener = listener;
    }

    private Context context() {
        return activity != null ? activity : fragment.getActivity();
    }

    private void start(Intent intent, int requestCode) {
        try {
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        } catch (RuntimeException e) {
            // No app answers the intent, or the output uri may not be shared.
            listener.takeFail(TResult.of(TImage.of(null, TImage.FromType.OTHER)), "No app can take the picture");
        }
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
    }

    @Override
    public void onPickFromGallery() {
        withCrop = false;
        outPutUri = null;
        start(pickIntent(false), REQUEST_PICK);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        withCrop = true;
        this.outPutUri = outPutUri;
        start(pickIntent(false), REQUEST_PICK);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        withCrop = false;
        this.outPutUri = outPutUri;
        this.captureUri = outPutUri;
        start(captureIntent(outPutUri), REQUEST_CAPTURE);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        withCrop = true;
        this.outPutUri = outPutUri;
        this.captureUri = Uri.fromFile(newCacheFile("capture_"));
        start(captureIntent(captureUri), REQUEST_CAPTURE);
    }

    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        withCrop = true;
        outPutUri = null;
        this.limit = Math.max(1, limit);
        start(pickIntent(this.limit > 1), REQUEST_PICK_MULTIPLE);
    }

    private static Intent pickIntent(boolean multiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (multiple) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        return intent;
    }

    private Intent captureIntent(Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, shareable(output));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * Since Android 7 a file:// uri may not be handed to another app; it goes out as a content://
     * uri of the app's FileProvider when the manifest declares one covering the file.
     */
    private Uri shareable(Uri output) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !"file".equals(output.getScheme())) {
            return output;
        }
        try {
            PackageInfo info = context().getPackageManager().getPackageInfo(context().getPackageName(),
                    PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    if (FileProvider.class.getName().equals(provider.name)) {
                        return FileProvider.getUriForFile(context(), provider.authority, new File(output.getPath()));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            // No provider, or it does not cover the file: the plain uri is tried.
        }
        return output;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        compressConfig = (CompressConfig) savedInstanceState.getSerializable("takephoto_compress");
        outPutUri = savedInstanceState.getParcelable("takephoto_output");
        captureUri = savedInstanceState.getParcelable("takephoto_capture");
        withCrop = savedInstanceState.getBoolean("takephoto_crop");
        limit = savedInstanceState.getInt("takephoto_limit", 1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("takephoto_compress", compressConfig);
        outState.putParcelable("takephoto_output", outPutUri);
        outState.putParcelable("takephoto_capture", captureUri);
        outState.putBoolean("takephoto_crop", withCrop);
        outState.putInt("takephoto_limit", limit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK && requestCode != REQUEST_PICK_MULTIPLE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        final List<Uri> sources = new ArrayList<>();
        final TImage.FromType fromType;
        if (requestCode == REQUEST_CAPTURE) {
            fromType = TImage.FromType.CAMERA;
            sources.add(captureUri);
        } else {
            fromType = TImage.FromType.OTHER;
            ClipData clip = data == null ? null : data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && sources.size() < limit; i++) {
                    sources.add(clip.getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                sources.add(data.getData());
            }
        }
        if (sources.isEmpty() || sources.get(0) == null) {
            listener.takeFail(TResult.of(TImage.of(null, fromType)), "No picture was returned");
            return;
        }
        // Copying and compressing read and write whole files: off the main thread.
        new Thread(() -> {
            List<TImage> images = new ArrayList<>();
            String error = null;
            for (int i = 0; i < sources.size() && error == null; i++) {
                try {
                    images.add(process(sources.get(i), fromType, sources.size() == 1));
                } catch (IOException | RuntimeException e) {
                    // Any failure of the thread is the listener's to hear, not the thread's end.
                    error = e.getMessage() == null ? "Could not read the picture" : e.getMessage();
                }
            }
            final TResult result = images.isEmpty() ? TResult.of(TImage.of(null, fromType)) : TResult.of(images);
            final String message = error;
            mainHandler.post(() -> {
                if (message == null) {
                    listener.takeSuccess(result);
                } else {
                    listener.takeFail(result, message);
                }
            });
        }, "TakePhoto").start();
    }

    /** Puts one returned picture into a file of ours, upright, then compresses it. */
    private TImage process(Uri source, TImage.FromType fromType, boolean single) throws IOException {
        File original;
        if (withCrop && single && outPutUri != null && "file".equals(outPutUri.getScheme())) {
            original = new File(outPutUri.getPath());
            if (!original.getAbsolutePath().equals(source.getPath())) {
                copy(source, original);
            }
        } else if ("file".equals(source.getScheme())) {
            original = new File(source.getPath());
        } else {
            original = newCacheFile("pick_");
            copy(source, original);
        }
        if (!original.exists() || original.length() == 0) {
            throw new IOException("The picture file is empty");
        }
        ImageRotateUtil.of().correctImage(original.getAbsolutePath());
        TImage image = TImage.of(original.getAbsolutePath(), fromType);
        image.setCropped(withCrop);
        if (compressConfig != null) {
            image.setCompressPath(compress(original, compressConfig));
            image.setCompressed(true);
        } else {
            image.setCompressPath(original.getAbsolutePath());
        }
        return image;
    }

    /** Scales the longest side to maxPixel, then lowers JPEG quality until maxSize is met. */
    private String compress(File original, CompressConfig config) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(original.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("The picture cannot be decoded");
        }
        int sample = 1;
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        while (config.getMaxPixel() > 0 && longest / sample > config.getMaxPixel()) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(original.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("The picture cannot be decoded");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (config.getMaxSize() > 0 && out.size() > config.getMaxSize() && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        File target = newCacheFile("compress_");
        try (FileOutputStream file = new FileOutputStream(target)) {
            out.writeTo(file);
        }
        return target.getAbsolutePath();
    }

    private void copy(Uri source, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = context().getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new IOException("The picture cannot be opened");
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    private File newCacheFile(String prefix) {
        File dir = context().getExternalCacheDir();
        if (dir == null) {
            dir = context().getCacheDir();
        }
        File folder = new File(dir, "takephoto");
        folder.mkdirs();
        return new File(folder, prefix + System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
    }
}
