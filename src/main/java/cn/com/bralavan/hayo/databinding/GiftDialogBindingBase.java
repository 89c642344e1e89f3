/*
 * Holds typed references to the views of the dialog_bottom_gift layout, so callers reach them
 * through fields instead of their own lookups. The inflate and bind factories go through
 * ViewDataBinding, which builds the concrete binding for that layout id and hands the views to the
 * protected constructor. The constructor stores those views, then finds a second group under the
 * root by id. The class declares no bindable variables, and every field is final, so all
 * references are fixed once construction ends.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.bralavan.hayo.R;

/**
 * Binding of the dialog_bottom_gift layout: its views and variables, bound by GiftDialogBinding.
 */
public abstract class GiftDialogBindingBase extends ViewDataBinding {
    @NonNull
    public final cn.com.bralavan.hayo.common.widget.CircleImageView avatar;

    @NonNull
    public final android.support.v7.widget.RecyclerView avatarList;

    @NonNull
    public final android.widget.Button btnSend;

    @NonNull
    public final android.widget.Button btnSendMagic;

    @NonNull
    public final android.widget.LinearLayout descLayout;

    @NonNull
    public final android.widget.LinearLayout descListLayout;

    @NonNull
    public final android.widget.EditText etGiftMessage;

    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.magicindicator.GiftIndicator giftIndicator;

    @NonNull
    public final android.widget.RelativeLayout giftNumberLayout;

    @NonNull
    public final android.widget.TextView giftNumberText;

    /**
     * Typed as a ViewPager, so its content is driven through a pager adapter and current item, not
     * a grid API.
     */
    @NonNull
    public final android.support.v4.view.ViewPager gridView;

    @NonNull
    public final cn.com.bralavan.hayo.ui.gift.dialog.PageIndicatorView indicator;

    @NonNull
    public final android.widget.ImageView ivCoin;

    @NonNull
    public final android.widget.TextView ivOpenNoble;

    @NonNull
    public final android.widget.ImageView ivUserInfo;

    @NonNull
    public final android.widget.LinearLayout layoutEmpty;

    @NonNull
    public final android.widget.RelativeLayout layoutRecharge;

    @NonNull
    public final android.widget.LinearLayout layoutSendMagic;

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    @NonNull
    public final android.widget.LinearLayout llTabs;

    @NonNull
    public final android.widget.TextView nick;

    @NonNull
    public final android.widget.LinearLayout sendContainer;

    @NonNull
    public final android.widget.TextView tvRecharge;

    @NonNull
    public final android.widget.TextView tvTextGold;

    @NonNull
    public final android.widget.FrameLayout designBottomSheet;

    @NonNull
    public final android.widget.LinearLayout llDialogBottomGift;

    /**
     * Typed as plain View, so the constructor stores the lookup result without a cast; a caller
     * that needs a subtype must cast it.
     */
    @NonNull
    public final android.view.View number1;

    @NonNull
    public final android.view.View number10;

    @NonNull
    public final android.view.View number66;

    @NonNull
    public final android.view.View number99;

    @NonNull
    public final android.view.View number188;

    @NonNull
    public final android.view.View number520;

    @NonNull
    public final android.view.View number1314;

    @NonNull
    public final android.view.View numberManual;

    /**
     * The views in the parameter list arrive already resolved and typed by the concrete binding;
     * _bindingComponent and _localFieldCount are passed through unchanged to ViewDataBinding.
     */
    protected GiftDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            cn.com.bralavan.hayo.common.widget.CircleImageView avatar,
            android.support.v7.widget.RecyclerView avatarList,
            android.widget.Button btnSend,
            android.widget.Button btnSendMagic,
            android.widget.LinearLayout descLayout,
            android.widget.LinearLayout descListLayout,
            android.widget.EditText etGiftMessage,
            cn.com.bralavan.hayo.ui.widget.magicindicator.GiftIndicator giftIndicator,
            android.widget.RelativeLayout giftNumberLayout,
            android.widget.TextView giftNumberText,
            android.support.v4.view.ViewPager gridView,
            cn.com.bralavan.hayo.ui.gift.dialog.PageIndicatorView indicator,
            android.widget.ImageView ivCoin,
            android.widget.TextView ivOpenNoble,
            android.widget.ImageView ivUserInfo,
            android.widget.LinearLayout layoutEmpty,
            android.widget.RelativeLayout layoutRecharge,
            android.widget.LinearLayout layoutSendMagic,
            android.widget.LinearLayout rootLayout,
            android.widget.LinearLayout llTabs,
            android.widget.TextView nick,
            android.widget.LinearLayout sendContainer,
            android.widget.TextView tvRecharge,
            android.widget.TextView tvTextGold) {
        // Java requires the superclass constructor to run before any field of this class is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        // Each final field takes the argument of the same name, so these stores can run in any
        // order.
        this.avatar = avatar;
        this.avatarList = avatarList;
        this.btnSend = btnSend;
        this.btnSendMagic = btnSendMagic;
        this.descLayout = descLayout;
        this.descListLayout = descListLayout;
        this.etGiftMessage = etGiftMessage;
        this.giftIndicator = giftIndicator;
        this.giftNumberLayout = giftNumberLayout;
        this.giftNumberText = giftNumberText;
        this.gridView = gridView;
        this.indicator = indicator;
        this.ivCoin = ivCoin;
        this.ivOpenNoble = ivOpenNoble;
        this.ivUserInfo = ivUserInfo;
        this.layoutEmpty = layoutEmpty;
        this.layoutRecharge = layoutRecharge;
        this.layoutSendMagic = layoutSendMagic;
        this.rootLayout = rootLayout;
        this.llTabs = llTabs;
        this.nick = nick;
        this.sendContainer = sendContainer;
        this.tvRecharge = tvRecharge;
        this.tvTextGold = tvTextGold;
        // Views that the screens reach by id besides the bound ones.
        this.designBottomSheet = (android.widget.FrameLayout) _root.findViewById(R.id.design_bottom_sheet);
        // The cast throws ClassCastException if the view with this id is not a LinearLayout;
        // findViewById returns null when no view under _root has the id, and a null passes the
        // cast.
        this.llDialogBottomGift = (android.widget.LinearLayout) _root.findViewById(R.id.ll_dialog_bottom_gift);
        // Each lookup searches the whole tree below _root and returns one match, so an id used
        // twice in the layout yields only one of those views.
        this.number1 = _root.findViewById(R.id.number_1);
        this.number10 = _root.findViewById(R.id.number_10);
        this.number66 = _root.findViewById(R.id.number_66);
        this.number99 = _root.findViewById(R.id.number_99);
        this.number188 = _root.findViewById(R.id.number_188);
        this.number520 = _root.findViewById(R.id.number_520);
        this.number1314 = _root.findViewById(R.id.number_1314);
        this.numberManual = _root.findViewById(R.id.number_manual);
    }

    /**
     * Inflates dialog_bottom_gift with the default binding component; root supplies layout params
     * for the new root view and, when attachToRoot is true, becomes its parent.
     */
    @NonNull
    public static GiftDialogBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The explicit type argument lets the generic result come back without a cast; the
        // concrete binding that gets built is chosen by the layout id.
        return ViewDataBinding.<GiftDialogBindingBase>inflateInternal(inflater, R.layout.dialog_bottom_gift, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GiftDialogBindingBase inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so layout params the layout's root would take from a parent
        // are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * Wraps an already inflated view instead of inflating; the view must be the root of a
     * dialog_bottom_gift tree, because the layout id picks the binding class.
     */
    @NonNull
    public static GiftDialogBindingBase bind(@NonNull View view) {
        // The cast relies on ViewDataBinding.bind returning the binding built for this layout id.
        return (GiftDialogBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_bottom_gift);
    }
}
