package com.dratavan.xchat_android_library.base.mvp;

import com.dratavan.xchat_android_library.base.MvpView;
import com.dratavan.xchat_android_library.base.Presenter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the presenter factory of a host class from its presenter annotation. The screens name
 * their presenter through several annotations that mean the same (CreatePresenter,
 * PresenterBinding, BindPresenter, PresenterHost, RequiresPresenter, in the factory, annotation,
 * presenter and mvp packages); any of them is read here. The annotation may sit on a superclass.
 */
public final class MvpProxyFactory {

    private static final List<Class<? extends Annotation>> PRESENTER_ANNOTATIONS = Arrays.asList(
            com.dratavan.xchat_android_library.base.factory.CreatePresenter.class,
            com.dratavan.xchat_android_library.base.factory.PresenterBinding.class,
            com.dratavan.xchat_android_library.base.factory.BindPresenter.class,
            com.dratavan.xchat_android_library.base.factory.PresenterHost.class,
            com.dratavan.xchat_android_library.base.factory.RequiresPresenter.class,
            com.dratavan.xchat_android_library.base.annotation.CreatePresenter.class,
            com.dratavan.xchat_android_library.base.annotation.PresenterBinding.class,
            com.dratavan.xchat_android_library.base.annotation.BindPresenter.class,
            com.dratavan.xchat_android_library.base.annotation.PresenterHost.class,
            com.dratavan.xchat_android_library.base.annotation.RequiresPresenter.class,
            com.dratavan.xchat_android_library.base.presenter.BindPresenter.class,
            PresenterHost.class);

    private MvpProxyFactory() {
    }

    /**
     * Returns null when the class names no presenter, so a host without one simply has none.
     */
    public static <V extends MvpView, P extends Presenter<? super V>> PresenterFactory<V, P> create(Class<?> hostClass) {
        final Class<P> presenterClass = findPresenterClass(hostClass);
        if (presenterClass == null) {
            return null;
        }
        return () -> {
            try {
                return presenterClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new RuntimeException("Presenter " + presenterClass.getName() + " cannot be created", e);
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static <P> Class<P> findPresenterClass(Class<?> hostClass) {
        for (Class<?> c = hostClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Class<? extends Annotation> type : PRESENTER_ANNOTATIONS) {
                Annotation annotation = c.getAnnotation(type);
                if (annotation != null) {
                    try {
                        Method value = type.getMethod("value");
                        return (Class<P>) value.invoke(annotation);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return null;
    }
}
