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
 * created with the fragment, attached to the view on resume, destroyed with the fragment. The
 * presenter may be typed with a super-interface of the fragment's view type, since some pages
 * name their view with a sub-interface of the presenter's.
 */
public abstract class BaseMvpFragment<V extends MvpView, P extends AbstractMvpPresenter<? super V>> extends BaseFragment {

    private static final String KEY_SAVE_PRESENTER = "key_save_presenter";

    /**
     * Built in the constructor, so the presenter factory can be read or replaced before onCreate.
     */
    @SuppressWarnings("rawtypes")
    private final MvpProxy mMvpProxy;

    @SuppressWarnings("unchecked")
    public BaseMvpFragment() {
        mMvpProxy = new MvpProxy(MvpProxyFactory.create(getClass()));
    }

    @SuppressWarnings("unchecked")
    public P getMvpPresenter() {
        return (P) mMvpProxy.getPresenter();
    }

    @SuppressWarnings("unchecked")
    public PresenterFactory<V, P> getPresenterFactory() {
        return mMvpProxy.getPresenterFactory();
    }

    @SuppressWarnings("unchecked")
    public void setPresenterFactory(PresenterFactory presenterFactory) {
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

    @SuppressWarnings("unchecked")
    @Override
    public void onResume() {
        super.onResume();
        // The fragment itself is the view; subclasses implement V.
        mMvpProxy.onResume((MvpView) this);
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
