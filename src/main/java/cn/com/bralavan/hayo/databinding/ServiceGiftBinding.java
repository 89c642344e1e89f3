/*
 * Abstract base for a service gift layout binding. It holds the constraint root, two images, a
 * header, a MagicIndicator and a ViewPager as public final fields, plus an
 * AllServiceGiftProtocol.DataBean property. Its constructor forwards the binding component, root
 * and local field count to ViewDataBinding and then stores each view as given.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator;

import com.dratavan.xchat_android_core.noble.AllServiceGiftProtocol;

public abstract class ServiceGiftBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager pager;

  @Bindable
  protected AllServiceGiftProtocol.DataBean mGiftData;

  /**
   * Assigns each view exactly as passed; a subclass must supply them in this parameter order.
   */
  protected ServiceGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintRoot, ImageView firstImage, ImageView secondImage,
      RelativeLayout headerLayout, MagicIndicator indicator, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintRoot = constraintRoot;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.headerLayout = headerLayout;
    this.indicator = indicator;
    this.pager = pager;
  }
}
