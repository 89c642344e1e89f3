package com.dratavan.xchat_android_library.net.http;

import android.content.Context;

import com.dratavan.xchat_android_library.rxnet.RxNetLogger;
import com.dratavan.xchat_android_library.rxnet.StorageUtils;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the Retrofit services of the models: Retrofit over one shared OkHttp client, RxJava2 call
 * adapter and Gson converter. The base URL is not fixed here: the app passes the one that its
 * environment setting chose (UriProvider) to init, and calls init again when the environment
 * changes. Services returned by create follow such a change, because each call is handed to a
 * service of the current Retrofit.
 */
public class ServiceFactory {

    private static final long TIMEOUT_SECONDS = 30;
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    private static volatile Retrofit retrofit;
    private static Cache cache;
    private static OkHttpClient ownClient;
    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    protected ServiceFactory() {
    }

    /**
     * (Re)builds the client for baseUrl. interceptors run in the given order (the core layer
     * passes its params, headers and network-state interceptors); context gives the cache folder.
     */
    public static synchronized void init(Context context, String baseUrl, List<Interceptor> interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        if (context != null) {
            if (cache == null) {
                cache = new Cache(new File(StorageUtils.getDiskCacheDir(context), "http"), CACHE_SIZE);
            }
            builder.cache(cache);
        }
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        builder.addInterceptor(new LogInterceptor());
        OkHttpClient previous = ownClient;
        ownClient = builder.build();
        init(baseUrl, ownClient);
        if (previous != null) {
            previous.connectionPool().evictAll();
        }
    }

    /**
     * (Re)builds Retrofit over a client made by the caller.
     */
    public static synchronized void init(String baseUrl, OkHttpClient client) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        services.clear();
    }

    /**
     * A service of the given Retrofit interface. It may be made before init (models are often
     * made early); its calls need init to have run.
     */
    @SuppressWarnings("unchecked")
    public static <T> T create(final Class<T> service) {
        InvocationHandler handler = (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return service.getName() + " service";
                }
            }
            // The models' Api interfaces are mostly private nested ones.
            method.setAccessible(true);
            try {
                return method.invoke(currentService(service), args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        };
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, handler);
    }

    private static synchronized Object currentService(Class<?> service) {
        Object current = services.get(service);
        if (current == null) {
            current = currentRetrofit().create(service);
            services.put(service, current);
        }
        return current;
    }

    private static Retrofit currentRetrofit() {
        Retrofit current = retrofit;
        if (current == null) {
            throw new IllegalStateException("ServiceFactory.init has not run: no base URL yet");
        }
        return current;
    }

    /**
     * Writes each request and its outcome to RxNetLogger (which prints only when enabled).
     */
    private static final class LogInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws java.io.IOException {
            Request request = chain.request();
            long start = System.nanoTime();
            RxNetLogger.debug("--> %s %s", request.method(), request.url());
            try {
                Response response = chain.proceed(request);
                RxNetLogger.debug("<-- %d %s (%d ms)", response.code(), request.url(),
                        TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start));
                return response;
            } catch (java.io.IOException e) {
                RxNetLogger.error("<-- failed %s: %s", request.url(), e);
                throw e;
            }
        }
    }
}
