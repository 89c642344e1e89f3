package com.dratavan.xchat_android_library.base.annotation;

import com.dratavan.xchat_android_library.base.Presenter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the presenter class of an MVP screen; read by MvpProxyFactory like the other presenter
 * annotations (they all mean the same).
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface RequiresPresenter {
    Class<? extends Presenter> value();
}
