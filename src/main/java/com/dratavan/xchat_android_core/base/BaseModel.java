package com.dratavan.xchat_android_core.base;

import android.content.Context;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.utils.OldHttpErrorHandleUtil;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * Base of the core models: the application context and the common Rx plumbing of their requests.
 */
public abstract class BaseModel implements IModel {

    protected Context getContext() {
        return BasicConfig.INSTANCE.getAppContext();
    }

    /**
     * Turns any failure of a request into an error whose message is fit for the user (no network,
     * timeout, server error), so the screens can show it as it is.
     */
    protected <T> Function<Throwable, ObservableSource<T>> getCommonExceptionFunction() {
        return throwable -> Observable.error(Transformer.readable(throwable));
    }

    /**
     * Runs a request on the io threads and delivers its ServiceResult on the main thread; a failure
     * of the call itself becomes an error with a readable message. The result is passed on as it
     * is, so the caller still decides what isSuccess() false means.
     */
    public static class Transformer<T> implements SingleTransformer<ServiceResult<T>, ServiceResult<T>>,
            ObservableTransformer<ServiceResult<T>, ServiceResult<T>> {

        @Override
        public SingleSource<ServiceResult<T>> apply(Single<ServiceResult<T>> upstream) {
            return upstream.subscribeOn(Schedulers.io())
                    .onErrorResumeNext(throwable -> Single.error(readable(throwable)))
                    .observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public ObservableSource<ServiceResult<T>> apply(Observable<ServiceResult<T>> upstream) {
            return upstream.subscribeOn(Schedulers.io())
                    .onErrorResumeNext((Function<Throwable, ObservableSource<ServiceResult<T>>>)
                            throwable -> Observable.error(readable(throwable)))
                    .observeOn(AndroidSchedulers.mainThread());
        }

        /**
         * Only failures of the transport are reworded; errors the caller's own steps raised keep
         * their type (ban, balance, ...).
         */
        private static Throwable readable(Throwable throwable) {
            if (throwable instanceof IOException || throwable instanceof HttpException) {
                return new Throwable(OldHttpErrorHandleUtil.handle(throwable), throwable);
            }
            return throwable;
        }
    }
}
