/*
 * Uploads one local file as a multipart part named "file" to /file/upload and emits the String the
 * server answers. One shared instance, built on the first call to get(), holds the Retrofit
 * service.
 */
package com.dratavan.xchat_android_core.file;

import android.text.TextUtils;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;

import java.io.File;

import io.reactivex.Single;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Uploads of the user's files (avatars, photos, voice recordings, log archives) to the server's
 * file store; each upload answers the file's address.
 */
public class FileModel extends BaseModel {
    /**
     * Built once per instance, and since only the holder's instance exists, it is built once
     * overall.
     */
    private final Api api = ServiceFactory.create(Api.class);

    private FileModel() {
    }

    public static FileModel get() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The JVM initialises this holder on the first get(), which makes creation lazy and
     * thread-safe without locking.
     */
    private static final class SingletonHolder {
        private static final FileModel INSTANCE = new FileModel();
    }

    /** Uploads the file at path; emits its address on the server. */
    public Single<String> uploadFile(String path) {
        // A null or empty path yields no file, so it falls into the error branch below.
        File file = TextUtils.isEmpty(path) ? null : new File(path);
        // Also rejects directories and paths that do not exist. The error is emitted through the
        // Single, not thrown, so subscribers get it in onError.
        if (file == null || !file.isFile()) {
            return Single.error(new Throwable(getContext().getString(R.string.file_null)));
        }
        // The content type is always octet-stream; it is not taken from the file.
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        // The composed transformer turns the ServiceResult<String> into the plain Single<String>
        // this method returns.
        return api.upload(part).compose(RxHelper.<String>handleCommon());
    }

    private interface Api {
        @Multipart
        @POST("/file/upload")
        Single<ServiceResult<String>> upload(@Part MultipartBody.Part file);
    }
}
