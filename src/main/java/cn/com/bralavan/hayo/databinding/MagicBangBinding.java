/*
 * Abstract binding holder for a game panel: it keeps twenty view references, among them custom
 * lucky-star, prize, progress and radio-group widgets, an SVGA animation view and close, start and
 * rule buttons. It also holds a bindable click listener whose setter the subclass implements.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.avroom.magicbang.MagicBangLuckyStarPanel;
import cn.com.bralavan.hayo.avroom.magicbang.MagicBangPrizePanel;
import cn.com.bralavan.hayo.avroom.magicbang.MagicBangProgressBar;
import cn.com.bralavan.hayo.avroom.magicbang.MagicBangRadioGroup;

import com.opensource.svgaplayer.SVGAImageView;

public abstract class MagicBangBinding extends ViewDataBinding {
    
    @Bindable
    protected View.OnClickListener clickListener;
    @NonNull
    public final ImageView imageTop;

    @NonNull
    public final ImageView imageBottom;

    @NonNull
    public final ImageButton buttonClose;

    @NonNull
    public final ImageView imageHelp;

    @NonNull
    public final MagicBangLuckyStarPanel luckyStarPanel;

    @NonNull
    public final RelativeLayout layoutBottom;

    @NonNull
    public final Button buttonStart;

    @NonNull
    public final MagicBangPrizePanel prizePanel;

    @NonNull
    public final MagicBangProgressBar progressBar;

    @NonNull
    public final ImageView imageCoin;

    @NonNull
    public final ImageView imageGift;

    @NonNull
    public final RelativeLayout layoutTop;

    @NonNull
    public final MagicBangRadioGroup radioGroup;

    @NonNull
    public final RelativeLayout layoutCenter;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ImageView imagePointer;

    /**
     * SVGAImageView comes from the open-source SVGA player library, which plays SVGA-format
     * animations.
     */
    @NonNull
    public final SVGAImageView svgaAnimation;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final ImageButton buttonRule;

    @NonNull
    public final View divider;

  /**
   * Takes the twenty views in a fixed order that the subclass's super call must follow. Swapping
   * two arguments of the same type, such as two ImageViews, compiles but binds the wrong view.
   */
  protected MagicBangBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageTop, ImageView imageBottom, ImageButton buttonClose,
      ImageView imageHelp, MagicBangLuckyStarPanel luckyStarPanel,
      RelativeLayout layoutBottom, Button buttonStart, MagicBangPrizePanel prizePanel,
      MagicBangProgressBar progressBar, ImageView imageCoin, ImageView imageGift,
      RelativeLayout layoutTop, MagicBangRadioGroup radioGroup, RelativeLayout layoutCenter,
      FrameLayout frameContainer, ImageView imagePointer, SVGAImageView svgaAnimation, TextView textTitle,
      ImageButton buttonRule, View divider) {
    // Passes the component, root and observed-field count to ViewDataBinding before the view
    // fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageTop = imageTop;
    this.imageBottom = imageBottom;
    this.buttonClose = buttonClose;
    this.imageHelp = imageHelp;
    this.luckyStarPanel = luckyStarPanel;
    this.layoutBottom = layoutBottom;
    this.buttonStart = buttonStart;
    this.prizePanel = prizePanel;
    this.progressBar = progressBar;
    this.imageCoin = imageCoin;
    this.imageGift = imageGift;
    this.layoutTop = layoutTop;
    this.radioGroup = radioGroup;
    this.layoutCenter = layoutCenter;
    this.frameContainer = frameContainer;
    this.imagePointer = imagePointer;
    this.svgaAnimation = svgaAnimation;
    this.textTitle = textTitle;
    this.buttonRule = buttonRule;
    this.divider = divider;
  }
    /**
     * Abstract so that code holding this base type can set the listener; the implementation
     * decides how and when the views receive it.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

}
