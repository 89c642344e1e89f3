package com.dratavan.xchat_android_core.utils.net;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.utils.OldHttpErrorHandleUtil;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import java.io.IOException;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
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

import org.reactivestreams.Publisher;

/**
 * The Rx steps every request shares: threads (io for the call, main thread for the answer), the
 * unwrapping of a ServiceResult into its data (a failed result becomes a ServerException with the
 * server's code and text), readable messages for transport failures, and the binding of a
 * subscription to the life of a screen.
 */
public final class RxHelper {

    private RxHelper() {
    }

    /** Call on io, answer on the main thread. */
    public static <T> ResultTransformer<T, T> handleSchedulers() {
        return new ResultTransformer<>(null, true, false);
    }

    /** Transport failures become errors with a readable message. */
    public static <T> ResultTransformer<T, T> handleException() {
        return new ResultTransformer<>(null, false, true);
    }

    /** handleSchedulers and handleException together. */
    public static <T> ResultTransformer<T, T> handleSchAndExce() {
        return new ResultTransformer<>(null, true, true);
    }

    /** A successful result becomes its data; anything else an error. */
    public static <T> ResultTransformer<ServiceResult<T>, T> handleBeanData() {
        return new ResultTransformer<>(RxHelper::beanData, false, true);
    }

    /** handleBeanData on io, answering on the main thread. */
    public static <T> ResultTransformer<ServiceResult<T>, T> handleCommon() {
        return new ResultTransformer<>(RxHelper::beanData, true, true);
    }

    /** Like handleCommon, but a successful result without data gives defaultValue's value. */
    public static <T> ResultTransformer<ServiceResult<T>, T> handleCommon(Callable<? extends T> defaultValue) {
        return new ResultTransformer<>(result -> {
            if (result != null && result.isSuccess() && result.getData() == null) {
                return defaultValue.call();
            }
            return beanData(result);
        }, true, true);
    }

    /** Same as handleCommon: the data of a successful result, on the main thread. */
    public static <T> ResultTransformer<ServiceResult<T>, T> singleMainResult() {
        return handleCommon();
    }

    /**
     * Like singleMainResult; with nullAsMessage a successful result without data gives the
     * server's message instead (for answers whose data is a text, as T = String).
     */
    @SuppressWarnings("unchecked")
    public static <T> ResultTransformer<ServiceResult<T>, T> singleMainResult(boolean nullAsMessage) {
        if (!nullAsMessage) {
            return singleMainResult();
        }
        return new ResultTransformer<>(result -> {
            checkSuccess(result);
            if (result.getData() == null) {
                return (T) (result.getMessage() == null ? "" : result.getMessage());
            }
            return result.getData();
        }, true, true);
    }

    /** A successful result becomes its message (its data is not wanted); anything else an error. */
    public static <T> ResultTransformer<ServiceResult<T>, String> handleIgnoreData() {
        return new ResultTransformer<>(result -> {
            checkSuccess(result);
            return result.getMessage() == null ? "" : result.getMessage();
        }, true, true);
    }

    /**
     * handleIgnoreData for a purchase: the server's "not enough gold" (2103) is a
     * BalanceNotEnoughExeption, as the gift and magic models give it, so the screens offer a
     * recharge.
     */
    public static <T> ResultTransformer<ServiceResult<T>, String> handlePurchase() {
        return new ResultTransformer<>(result -> {
            if (result != null && result.getCode() == 2103) {
                throw new BalanceNotEnoughExeption(result.getMessage());
            }
            checkSuccess(result);
            return result.getMessage() == null ? "" : result.getMessage();
        }, true, true);
    }

    /** A successful result becomes its text data, or its message when it has none. */
    public static ResultTransformer<ServiceResult<String>, String> handleStringData() {
        return new ResultTransformer<>(result -> {
            checkSuccess(result);
            if (result.getData() != null) {
                return result.getData();
            }
            return result.getMessage() == null ? "" : result.getMessage();
        }, true, true);
    }

    /** Ends the subscription with the activity's life when it has one (an Rx activity). */
    public static <T> LifecycleTransformer<T> bindActivity(Activity activity) {
        return bindContext(activity);
    }

    /** Ends the subscription with the fragment's life when it has one (an Rx fragment). */
    public static <T> LifecycleTransformer<T> bindFragment(Object fragment) {
        if (fragment instanceof LifecycleProvider) {
            return ((LifecycleProvider<?>) fragment).bindToLifecycle();
        }
        return RxLifecycle.bind(Observable.never());
    }

    /**
     * Bound to the screen behind context when it has a life cycle; otherwise the subscription
     * simply runs to its end.
     */
    public static <T> LifecycleTransformer<T> bindContext(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof LifecycleProvider)) {
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == c) {
                break;
            }
            c = base;
        }
        if (c instanceof LifecycleProvider) {
            return ((LifecycleProvider<?>) c).bindToLifecycle();
        }
        return RxLifecycle.bind(Observable.never());
    }

    /** The server's text of a failed result, or a generic one when it has none. */
    public static String getValidMessage(ServiceResult<?> result) {
        if (result != null && !TextUtils.isEmpty(result.getMessage())) {
            return result.getMessage();
        }
        return BasicConfig.INSTANCE.getAppContext().getString(R.string.network_request_failed);
    }

    public static Throwable createThrowable(ServiceResult<?> result) {
        return new ServerException(result == null ? -1 : result.getCode(), getValidMessage(result));
    }

    private static void checkSuccess(ServiceResult<?> result) throws ServerException {
        if (result == null || !result.isSuccess()) {
            throw (ServerException) createThrowable(result);
        }
    }

    private static <T> T beanData(ServiceResult<T> result) throws ServerException {
        checkSuccess(result);
        if (result.getData() == null) {
            throw new ServerException(result.getCode(), getValidMessage(result));
        }
        return result.getData();
    }

    /**
     * Transport failures (no network, timeout, HTTP error) become a Throwable with a readable
     * message; errors that carry a meaning of their own keep their type.
     */
    static Throwable readable(Throwable throwable) {
        if (throwable instanceof IOException || throwable instanceof HttpException) {
            return new Throwable(OldHttpErrorHandleUtil.handle(throwable), throwable);
        }
        return throwable;
    }

    /**
     * One step for every kind of stream: maps each item (when a mapper is set), rewords transport
     * failures (when asked) and moves the work to io with the answer on the main thread (when
     * asked).
     */
    public static final class ResultTransformer<U, D> implements SingleTransformer<U, D>,
            ObservableTransformer<U, D>, FlowableTransformer<U, D>, MaybeTransformer<U, D>,
            CompletableTransformer {
        private final Function<U, D> mapper;
        private final boolean schedulers;
        private final boolean readableErrors;

        ResultTransformer(Function<U, D> mapper, boolean schedulers, boolean readableErrors) {
            this.mapper = mapper;
            this.schedulers = schedulers;
            this.readableErrors = readableErrors;
        }

        @SuppressWarnings("unchecked")
        private Function<U, D> mapper() {
            return mapper != null ? mapper : u -> (D) u;
        }

        @Override
        public SingleSource<D> apply(Single<U> upstream) {
            Single<D> s = upstream.map(mapper());
            if (readableErrors) {
                s = s.onErrorResumeNext(e -> Single.error(readable(e)));
            }
            return schedulers ? s.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) : s;
        }

        @Override
        public ObservableSource<D> apply(Observable<U> upstream) {
            Observable<D> s = upstream.map(mapper());
            if (readableErrors) {
                s = s.onErrorResumeNext((Function<Throwable, ObservableSource<D>>) e -> Observable.error(readable(e)));
            }
            return schedulers ? s.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) : s;
        }

        @Override
        public Publisher<D> apply(Flowable<U> upstream) {
            Flowable<D> s = upstream.map(mapper());
            if (readableErrors) {
                s = s.onErrorResumeNext((Function<Throwable, Publisher<D>>) e -> Flowable.error(readable(e)));
            }
            return schedulers ? s.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) : s;
        }

        @Override
        public MaybeSource<D> apply(Maybe<U> upstream) {
            Maybe<D> s = upstream.map(mapper());
            if (readableErrors) {
                s = s.onErrorResumeNext((Function<Throwable, MaybeSource<D>>) e -> Maybe.error(readable(e)));
            }
            return schedulers ? s.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) : s;
        }

        @Override
        public CompletableSource apply(Completable upstream) {
            Completable s = upstream;
            if (readableErrors) {
                s = s.onErrorResumeNext(e -> Completable.error(readable(e)));
            }
            return schedulers ? s.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) : s;
        }
    }
}
