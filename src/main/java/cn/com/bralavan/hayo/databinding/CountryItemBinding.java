/*
 * Holds the views of one country list item, a flag image and a name text, plus the bindable
 * CountryInfo whose name and picture a subclass copies into them; the subclass passes both views
 * in through the constructor.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavan.xchat_android_core.home.bean.CountryInfo;

public abstract class CountryItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final TextView countryNameText;

  @Bindable
  protected CountryInfo mCountryInfo;

  protected CountryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView flagImage, TextView countryNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flagImage = flagImage;
    this.countryNameText = countryNameText;
  }
}
