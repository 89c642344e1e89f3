/*
 * Abstract binding base that declares one bindable LiveSkillVoListBean, skill, which subclasses
 * such as LiveTagBinding store through their setter.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.dratavan.xchat_android_core.user.bean.LiveTagInfo;

public abstract class LiveSkillBinding extends ViewDataBinding {
    @Bindable
    protected LiveTagInfo.LiveSkillVoListBean skill;

    protected LiveSkillBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
