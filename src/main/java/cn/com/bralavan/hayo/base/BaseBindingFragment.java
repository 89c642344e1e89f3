/*
 * Fragment base that reads its layout from @ActivityLayout on the concrete class, in both
 * getRootLayoutId and onCreateView. onCreateView inflates and binds that layout and returns the
 * binding's root, so mBinding stays null until the view is created.
 */
package cn.com.bralavan.hayo.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratavan.xchat_android_library.annotation.ActivityLayout;

public abstract class BaseBindingFragment<V extends ViewDataBinding> extends BaseFragment {

    public V mBinding;

    @Override
    public int getRootLayoutId() {
        // The annotation is required: without it contentView is null and this line throws.
        ActivityLayout contentView = getClass().getAnnotation(ActivityLayout.class);
        return contentView.value();
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        ActivityLayout contentView = getClass().getAnnotation(ActivityLayout.class);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mBinding = DataBindingUtil.bind(inflater.inflate(contentView.value(), container, false));
        return mBinding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

}
