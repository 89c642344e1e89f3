package com.dratavan.xchat_android_core.bean.response;

import android.text.TextUtils;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.io.Serializable;

/**
 * The envelope of every server answer: code 200 is success, any other code carries the reason in
 * message; data is the payload. The setters return this so a result can be built in one line.
 */
public class ServiceResult<T> implements Serializable {
    public static final int SC_SUCCESS = 200;

    private int code;
    private String message;
    private T data;

    public boolean isSuccess() {
        return code == SC_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public ServiceResult<T> setCode(int code) {
        this.code = code;
        return this;
    }

    public ServiceResult<T> setCodeSuccess() {
        this.code = SC_SUCCESS;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public ServiceResult<T> setMessage(String message) {
        this.message = message;
        return this;
    }

    public T getData() {
        return data;
    }

    public ServiceResult<T> setData(T data) {
        this.data = data;
        return this;
    }

    /**
     * The server's message, or the generic network failure text when the server gave none.
     */
    public String getErrorMessage() {
        if (!TextUtils.isEmpty(message)) {
            return message;
        }
        return BasicConfig.INSTANCE.getAppContext().getString(R.string.network_request_failed);
    }

    public String getError() {
        return getErrorMessage();
    }

    @Override
    public String toString() {
        return "ServiceResult{code=" + code + ", message='" + message + "', data=" + data + '}';
    }
}
