package cn.com.bralavan.hayo.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dratavan.xchat_android_library.base.AbstractMvpPresenter;
import com.dratavan.xchat_android_library.base.MvpView;
import com.dratavan.xchat_android_library.base.mvp.MvpProxy;
import com.dratavan.xchat_android_library.base.mvp.MvpProxyFactory;
import com.dratavan.xchat_android_library.base.mvp.PresenterFactory;

/**
 * BaseFragment with a presenter. The presenter is made from the subclass's presenter annotation
 * through the same MvpProxy that AbstractMvpActivity uses, and follows this fragment's lifecycle:
 * created with the fragment, attached to the view on resume, destroyed with the fragment.
 */
public abstract class BaseMvpFragment<V extends MvpView, P extends AbstractMvpPresenter<V>> extends BaseFragment {

    private static final String KEY_SAVE_PRESENTER = "key_save_presenter";

    /**
     * Built in the constructor, so the presenter factory can be read or replaced before onCreate.
     */
    private final MvpProxy<V, P> mMvpProxy;

    @SuppressWarnings("unchecked")
    public BaseMvpFragment() {
        mMvpProxy = new MvpProxy<V, P>(MvpProxyFactory.create(getClass()));
    }

    public P getMvpPresenter() {
        return mMvpProxy.getPresenter();
    }

    public PresenterFactory<V, P> getPresenterFactory() {
        return mMvpProxy.getPresenterFactory();
    }

    public void setPresenterFactory(PresenterFactory<V, P> presenterFactory) {
        mMvpProxy.setPresenterFactory(presenterFactory);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenter state is restored only on recreation.
        if (savedInstanceState != null) {
            mMvpProxy.onRestoreInstanceState(savedInstanceState.getBundle(KEY_SAVE_PRESENTER));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onResume() {
        super.onResume();
        // The fragment itself is the view; subclasses implement V.
        ((MvpProxy) mMvpProxy).onResume((MvpView) this);
    }

    @Override
    public void onStart() {
        super.onStart();
        mMvpProxy.onStart();
    }

    @Override
    public void onPause() {
        mMvpProxy.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mMvpProxy.onStop();
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(KEY_SAVE_PRESENTER, mMvpProxy.onSaveInstanceState());
    }

    @Override
    public void onDestroy() {
        mMvpProxy.onDestroy();
        super.onDestroy();
    }
}
