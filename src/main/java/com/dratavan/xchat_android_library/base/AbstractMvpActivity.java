/*
 * Base activity that hands each lifecycle step to an MvpProxy built from this class by
 * MvpProxyFactory, so a presenter is tied to the activity. The proxy's state is saved in
 * onSaveInstanceState as a nested bundle and handed back to the proxy in onCreate. Teardown calls
 * (onPause, onStop, onDestroy) reach the proxy before super, while setup calls (onStart, onResume)
 * reach it after super. The activity passes itself as the view on resume, so a subclass must
 * implement MvpView.
 */
package com.dratavan.xchat_android_library.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dratavan.xchat_android_library.base.mvp.MvpProxy;
import com.dratavan.xchat_android_library.base.mvp.MvpProxyFactory;
import com.dratavan.xchat_android_library.base.mvp.PresenterFactory;
import com.dratavan.xchat_android_library.base.mvp.PresenterProxy;
import com.dratavan.xchat_android_library.utils.locale.LanguageManager;

public abstract class AbstractMvpActivity<V extends MvpView, P extends Presenter<V>> extends RxAppCompatActivity implements PresenterProxy<V, P>{

    /**
     * True from onSaveInstanceState until the next onResume, so subclasses can tell when the
     * activity state has already been saved.
     */
    protected boolean afterOnSavedInstanceState = false;
    private MvpProxy<V, P> mMvpProxy;
    public final static boolean DEBUG = false;
    private final static String TAG_LOG = "Super-mvp";
    /**
     * Key of the nested bundle that holds the proxy's saved state inside the activity's outState.
     */
    private final static String KEY_SAVE_PRESENTER="key_save_presenter";
    private final String activityName=this.getClass().getName();

    public AbstractMvpActivity() {
        // The proxy is created in the constructor, so it exists before any lifecycle callback
        // runs.
        mMvpProxy= new MvpProxy<V,P>(MvpProxyFactory.create(getClass()));
    }

    public P getMvpPresenter() {
        logInfo(activityName +" V getMvpPresenter...");
        return mMvpProxy.getPresenter();
    }

    public PresenterFactory<V, P> getPresenterFactory() {
        logInfo(activityName +" V getPresenterFactory...");
        return mMvpProxy.getPresenterFactory();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logInfo(activityName +" V onCreate...");
        logInfo(activityName +" V onCreate... mProxy="+mMvpProxy);
        logInfo(activityName +" V onCreate... this="+this.hashCode());
        // A fresh start has no saved state, so a restore is tried only when the system hands back
        // a bundle.
        if(savedInstanceState!=null) {
            Bundle bundle = savedInstanceState.getBundle(KEY_SAVE_PRESENTER);
            mMvpProxy.onRestoreInstanceState(bundle);
        }
    }

    @Override
    protected void onDestroy() {
        mMvpProxy.onDestroy();
        super.onDestroy();
        logInfo(activityName +" V onDestroy...");
    }

    @Override
    protected void onPause() {
        mMvpProxy.onPause();
        super.onPause();
        logInfo(activityName +" V onPause...");
    }

    @Override
    protected void onResume() {
        super.onResume();
        logInfo(activityName +" V onResume...");
        ((MvpProxy) mMvpProxy).onResume((MvpView) this);
        // Resuming means state can change again, so the flag is cleared.
        afterOnSavedInstanceState = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        logInfo(activityName +" V onSaveInstanceState...");
        // This bundle is the one onCreate reads back under the same key.
        outState.putBundle(KEY_SAVE_PRESENTER,mMvpProxy.onSaveInstanceState());
        afterOnSavedInstanceState = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        logInfo(activityName +" V onStart...");
        mMvpProxy.onStart();
    }

    @Override
    protected void onStop() {
        mMvpProxy.onStop();
        super.onStop();
        logInfo(activityName +" V onStop...");
    }

    public void setPresenterFactory(PresenterFactory<V, P> presenterFactory) {
        logInfo(activityName +" V setPresenterFactory...");
        mMvpProxy.setPresenterFactory(presenterFactory);
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Every context the activity gets is first wrapped by LanguageManager.
        super.attachBaseContext(LanguageManager.wrapContext(newBase));
    }

    private void logInfo(String s) {
    }
}
