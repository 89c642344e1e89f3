/*
 * Binds the user profile page: mapBindings gathers 64 views into an array, the MainPageBaseBinding
 * constructor receives them, and the ViewStub for the bottom area is wrapped in a ViewStubProxy.
 * The layout takes no variables, so the dirty-flag cycle, where invalidateAll sets bit 0x1 and
 * executeBindings takes and clears it under the object's lock, serves only to run the binding of
 * the stub's inflated layout, if there is one, in the same pass as this binding.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class UserInfoBinding extends MainPageBaseBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id is sent to its slot in the bindings array, covering slots 1 to 63; slot 0, the
        // root CoordinatorLayout, is found by its binding tag instead, and its tag is cleared in
        // the constructor. mapBindings fills an array of the size passed to it, so slot 63 needs
        // the 64 below, and a new slot 64 would need that size raised to 65.
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.abl_user_info, 1);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.avatar_bg, 2);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.rl_avatar, 3);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.ll_playstate, 4);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.tv_playstate, 5);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.tv_duration, 6);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.imageView, 7);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.iv_avatar_head_wear, 8);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.tv_nick, 9);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.medal_1, 10);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.medal_2, 11);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.medal_3, 12);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.ll_id, 13);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.iv_country, 14);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.ll_user_noble_level, 15);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.iv_user_noble_level, 16);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.iv_good_number, 17);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.tv_erban_id, 18);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.ll_level, 19);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.iv_gender, 20);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.tv_age, 21);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.ll_medal, 22);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.iv_101, 23);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.iv_tag, 24);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.iv_user_level, 25);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.iv_user_charm, 26);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.iv_user_time, 27);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.tv_constellation, 28);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.tv_intro, 29);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.ll_fans_attention, 30);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.ll_attention_count, 31);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.tv_attention_count, 32);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.tv_user_attention_text, 33);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.view_line_fan, 34);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.ll_fans_count, 35);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.tv_fans_count, 36);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.tv_user_fan_text, 37);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.ll_visitor, 38);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.tv_visitor_count, 39);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.tv_visitor_text, 40);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.ll_my_visitor, 41);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.tv_today_visit_count, 42);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.new_visit, 43);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.tv_total_visit_count, 44);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.view_line_two, 45);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.ll_where, 46);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.view_line_three, 47);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.ll_user_room, 48);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.v_bottom_divider, 49);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.tb_user_info, 50);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.iv_user_back, 51);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.tv_user_info_title, 52);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.iv_edit, 53);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.tab_layout, 54);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.viewpager, 55);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.nest_scroll_view, 56);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.ll_info_container, 57);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.ll_car_container, 58);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.ll_gift_container, 59);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.mi_user_info, 60);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.vp_user_info, 61);
        // Slot 62 holds a ViewStub, which the constructor wraps in a ViewStubProxy instead of
        // passing the stub itself.
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.vs_bottom_layout, 62);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.user_info_svga_car, 63);
    }
    /**
     * Only bit 0x1 is used; the -1 start value is replaced by 0x1 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout rootLayout;

    public UserInfoBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegates to the private constructor once mapBindings has filled the array from root, so
        // the casts there read the views found under that root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    private UserInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the MainPageBaseBinding parameter order, not slot order: the
        // AppBarLayout at slot 1 comes first, while slot 7 is cast to CircleImageView third. Each
        // cast must match the view type in the layout for its id, or construction throws
        // ClassCastException; views of one type, such as the many LinearLayouts, can be swapped
        // without any error and point fields at the wrong views.
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (cn.com.bralavan.hayo.common.widget.CircleImageView) bindings[7]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[8]
            , (cn.com.bralavan.hayo.common.widget.CircleImageView) bindings[14]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[20]
            , (android.support.v7.widget.AppCompatImageView) bindings[17]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[51]
            , (android.support.v7.widget.AppCompatImageView) bindings[26]
            , (android.support.v7.widget.AppCompatImageView) bindings[25]
            , (android.widget.ImageView) bindings[16]
            , (android.support.v7.widget.AppCompatImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[19]
            , (com.coorchice.library.SuperTextView) bindings[22]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator) bindings[60]
            , (android.support.v4.widget.NestedScrollView) bindings[56]
            , (com.coorchice.library.SuperTextView) bindings[43]
            , (android.widget.RelativeLayout) bindings[3]
            , (cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator) bindings[54]
            , (android.support.v7.widget.Toolbar) bindings[50]
            , (android.widget.TextView) bindings[21]
            , (cn.com.bralavan.hayo.ui.widget.DABTextView) bindings[32]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (cn.com.bralavan.hayo.ui.widget.DABTextView) bindings[36]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (cn.com.bralavan.hayo.ui.widget.DABTextView) bindings[42]
            , (cn.com.bralavan.hayo.ui.widget.DABTextView) bindings[44]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[52]
            , (cn.com.bralavan.hayo.ui.widget.DABTextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[63]
            , (android.view.View) bindings[49]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[45]
            , (android.support.v4.view.ViewPager) bindings[55]
            , (android.support.v4.view.ViewPager) bindings[61]
            , new ViewStubProxy((android.view.ViewStub) bindings[62]));
        // Slot 0 is the root view itself; clearing its tag removes the binding tag mapBindings
        // used to find it.
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the proxy to this binding, so that when the stub inflates, the proxy can create a
        // binding for the inflated layout with this binding's component and return it from
        // getBinding.
        viewStub.setContainingBinding(this);
        // setRootTag lets the binding be looked up from its root view; invalidateAll then
        // schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x1 rather than OR-ing it in; with only one bit in use the result is the same.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Checks only this binding's flags; work pending in the stub's inflated binding is not
     * reported here.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every id and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (viewStub.getBinding() != null) {
            executeBindingsOn(viewStub.getBinding());
        }
    }
}
