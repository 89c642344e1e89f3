/*
 * Connects BottleLayout's fields to the views inflated from its layout. ButterKnife.bind in
 * BottleLayout's constructor creates this binding with the layout as both target and source. The
 * constructor finds each view by id and casts it to the field's type, and unbind clears the fields
 * so the binding holds no views afterwards.
 */
package cn.com.bralavan.hayo.audio.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.CircleImageView;

import com.coorchice.library.SuperTextView;
import com.opensource.svgaplayer.SVGAImageView;

public class BottleLayout_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private BottleLayout target;

    @UiThread
    public BottleLayout_ViewBinding(BottleLayout target, View source) {
        this.target = target;

        // Each required lookup fails at bind time if the id is missing or the view has another
        // type, so BottleLayout can use these fields without null checks.
        target.civAvatarBg = Utils.findRequiredViewAsType(source, R.id.civ_avatar_bg, "field 'civAvatarBg'", CircleImageView.class);
        target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
        target.svgaVoiceBubble = Utils.findRequiredViewAsType(source, R.id.svga_voice_bubble, "field 'svgaVoiceBubble'", SVGAImageView.class);
        target.svgaVoiceBottle = Utils.findRequiredViewAsType(source, R.id.svga_voice_bottle, "field 'svgaVoiceBottle'", SVGAImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
        target.stvConstellation = Utils.findRequiredViewAsType(source, R.id.stv_constellation, "field 'stvConstellation'", SuperTextView.class);
        target.stvLocation = Utils.findRequiredViewAsType(source, R.id.stv_location, "field 'stvLocation'", SuperTextView.class);
        target.plivPlay = Utils.findRequiredViewAsType(source, R.id.pliv_play, "field 'plivPlay'", PlayLoadingImageView.class);
        target.tvLikeValue = Utils.findRequiredViewAsType(source, R.id.tv_like_value, "field 'tvLikeValue'", TextView.class);
        // The field is a plain View, so no type is passed for a cast.
        target.ivReport = Utils.findRequiredView(source, R.id.iv_report, "field 'ivReport'");
    }

    @CallSuper
    @Override
    public void unbind() {
        BottleLayout target = this.target;
        // A second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.civAvatarBg = null;
        target.civAvatar = null;
        target.svgaVoiceBubble = null;
        target.svgaVoiceBottle = null;
        target.tvNick = null;
        target.ivGender = null;
        target.stvConstellation = null;
        target.stvLocation = null;
        target.plivPlay = null;
        target.tvLikeValue = null;
        target.ivReport = null;
    }
}
