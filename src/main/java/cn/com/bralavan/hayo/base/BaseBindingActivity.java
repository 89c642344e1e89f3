/*
 * Base for activities whose layout comes from @ActivityLayout on the concrete class. onCreate
 * binds that layout with data binding, stores the binding in mBinding, sets binding variable 21 to
 * the activity and only then calls init. This lets subclasses use mBinding inside init.
 */
package cn.com.bralavan.hayo.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;

import com.dratavan.xchat_android_library.annotation.ActivityLayout;

public abstract class BaseBindingActivity<V extends ViewDataBinding> extends BaseActivity implements View.OnClickListener {

    public V mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass without @ActivityLayout gets null here, and the next line then throws.
        ActivityLayout contentView = getClass().getAnnotation(ActivityLayout.class);
        mBinding = DataBindingUtil.setContentView(this, contentView.value());
        mBinding.setVariable(21, this);
        init();
    }

    protected abstract void init();


    @Override
    public void onClick(View v) {

    }
}
