/*
 * Connects SignInActivity's view fields to the inflated layout and wires its two clickable views.
 * The constructor looks up each view by id, casting it where the field has a specific type, and
 * keeps the sign button and the reward overlay so that unbind can detach their click listeners.
 * unbind sets every field it filled back to null and may run only once for each binding instance.
 */
package cn.com.bralavan.hayo.radish.signin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.common.widget.TutuSwitchView;
import cn.com.bralavan.hayo.ui.widget.marqueeview.BetterMarqueeView;

import com.coorchice.library.SuperTextView;
import com.yy.mobile.rollingtextview.RollingTextView;

public class SignInActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind call then throws.
     */
    private SignInActivity target;

    /**
     * Both views are kept only so unbind can remove their click listeners.
     */
    private View viewRewardAnimContainer;
    private View viewSignInOp;

    @UiThread
    public SignInActivity_ViewBinding(SignInActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is not in the layout or the view has another
        // type; the quoted text names the field in that error message.
        target.bmvSignIn = Utils.findRequiredViewAsType(source, R.id.bmv_sign_in, "field 'bmvSignIn'", BetterMarqueeView.class);
        target.switchSignInNotice = Utils.findRequiredViewAsType(source, R.id.switch_sign_in_notice, "field 'switchSignInNotice'", TutuSwitchView.class);
        // The sign button is looked up untyped first, so the same view can be cast into the field
        // and also receive a click listener.
        view = Utils.findRequiredView(source, R.id.tv_sign_in_op, "field 'stvSignInOp' and method 'onViewClicked'");
        target.stvSignInOp = Utils.castView(view, R.id.tv_sign_in_op, "field 'stvSignInOp'", SuperTextView.class);
        viewSignInOp = view;
        view.setOnClickListener(new SignInFirstClickListener(this, target));
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.ivHorn = Utils.findRequiredViewAsType(source, R.id.iv_horn, "field 'ivHorn'", ImageView.class);
        target.ivSignInLogo = Utils.findRequiredViewAsType(source, R.id.iv_sign_in_logo, "field 'ivSignInLogo'", ImageView.class);
        target.stvExplain = Utils.findRequiredViewAsType(source, R.id.stv_explain, "field 'stvExplain'", SuperTextView.class);
        target.sclTop = Utils.findRequiredViewAsType(source, R.id.scl_top, "field 'sclTop'", ConstraintLayout.class);
        // These two fields are plain View, so no cast is needed.
        target.viewContentLine = Utils.findRequiredView(source, R.id.view_content_line, "field 'viewContentLine'");
        target.viewBgContent = Utils.findRequiredView(source, R.id.view_bg_content, "field 'viewBgContent'");
        target.tvPoolTips = Utils.findRequiredViewAsType(source, R.id.tv_pool_tips, "field 'tvPoolTips'", TextView.class);
        target.rtvGoldPool = Utils.findRequiredViewAsType(source, R.id.rtv_gold_pool, "field 'rtvGoldPool'", RollingTextView.class);
        target.tvAwardInfo = Utils.findRequiredViewAsType(source, R.id.tv_award_info, "field 'tvAwardInfo'", TextView.class);
        target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", ScrollView.class);
        target.ivRewardBg = Utils.findRequiredViewAsType(source, R.id.iv_reward_bg, "field 'ivRewardBg'", ImageView.class);
        target.ivRewardContent = Utils.findRequiredViewAsType(source, R.id.iv_reward_content, "field 'ivRewardContent'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.cl_reward_anim_container, "field 'clRewardAnimContainer' and method 'onViewClicked'");
        target.clRewardAnimContainer = Utils.castView(view, R.id.cl_reward_anim_container, "field 'clRewardAnimContainer'", ConstraintLayout.class);
        viewRewardAnimContainer = view;
        // The overlay gets its own listener, built with this binding and the activity like the
        // sign button's.
        view.setOnClickListener(new SignInSecondClickListener(this, target));
        target.rvRewardList = Utils.findRequiredViewAsType(source, R.id.rv_reward_list, "field 'rvRewardList'", RecyclerView.class);
        target.tvSignDay = Utils.findRequiredViewAsType(source, R.id.tv_label_sign_day, "field 'tvSignDay'", TextView.class);
        target.mRewardTotal = Utils.findRequiredView(source, R.id.layout_total_reward, "field 'mRewardTotal'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SignInActivity target = this.target;
        // Guards against a second call, since the first call sets target to null just below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every bound field goes back to null, so the activity must not touch these views after
        // unbind.
        target.bmvSignIn = null;
        target.switchSignInNotice = null;
        target.stvSignInOp = null;
        target.titleBar = null;
        target.ivHorn = null;
        target.ivSignInLogo = null;
        target.stvExplain = null;
        target.sclTop = null;
        target.viewContentLine = null;
        target.viewBgContent = null;
        target.tvPoolTips = null;
        target.rtvGoldPool = null;
        target.tvAwardInfo = null;
        target.svContainer = null;
        target.ivRewardBg = null;
        target.ivRewardContent = null;
        target.clRewardAnimContainer = null;
        target.rvRewardList = null;
        target.tvSignDay = null;
        target.mRewardTotal = null;

        // The listeners were built with the activity, so removing them also drops those references
        // from the views.
        viewSignInOp.setOnClickListener(null);
        viewSignInOp = null;
        viewRewardAnimContainer.setOnClickListener(null);
        viewRewardAnimContainer = null;
    }
}
