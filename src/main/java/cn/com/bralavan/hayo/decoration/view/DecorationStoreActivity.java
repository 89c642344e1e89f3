/*
 * Decoration store screen with a head wear tab, a car tab, a preview layer, and buy and send
 * buttons that act on the item most recently shown. init reads the user id and start page from the
 * intent, builds both list fragments, the tabs and the pager, and requests the user info that the
 * send dialog needs. The fragments call showCarInfo or showHeadWearInfo, which store one selected
 * item, clear the other, and update the price and button text. setSelfMode decides whether the
 * buttons act on the car or the head wear. showCarEffect opens the preview with an SVGA animation,
 * and closing it recreates the activity.
 */
package cn.com.bralavan.hayo.decoration.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.databinding.CarBuyBinding;
import cn.com.bralavan.hayo.decoration.dialog.DecorationDialogHelper;
import cn.com.bralavan.hayo.ui.user.adapter.TabNavigatorAdapter;
import cn.com.bralavan.hayo.ui.user.decorationsend.DecorationSendActivity;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;
import cn.com.bralavan.hayo.ui.widget.magicindicator.ViewPagerHelper;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;

import com.opensource.svgaplayer.SVGAParser;
import com.dratavan.xchat_android_core.decoration.bean.BaseDecoration;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.home.bean.TabInfo;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.locale.LanguageManager;

import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@ActivityLayout(R.layout.activity_decoration_store)
public class DecorationStoreActivity extends BaseBindingActivity<CarBuyBinding> implements TabNavigatorAdapter.TabClickListener {
    /**
     * Used by playEffect to load the car effect shown in the preview layer.
     */
    private SVGAParser svgaParser;
    /**
     * When true, buy, send and go-send act on selectedCar; when false, they act on
     * selectedHeadWear. The car fragment sets it to true when it becomes visible.
     */
    private boolean selfMode;

    /**
     * After any show call that gets past the label checks, only one of selectedCar and
     * selectedHeadWear is non-null, because each show method clears the other.
     */
    CarInfo selectedCar;
    HeadWearInfo selectedHeadWear;
    /**
     * Recipient for the send dialog. showSendDialog returns early while this is null.
     */
    UserInfo userInfo;
    private long userId;
    /**
     * Package-visible so DecorationPagerAdapter can return these existing instances as pages
     * instead of creating new ones.
     */
    HeadWearListFragment headWearFragment;
    DecorationCarFragment carFragment;
    /**
     * Holds the negation of the renew check from the last show call. When true, the buy button
     * shows the buy or free text; when false, it shows the buy-again or renew-free text.
     */
    boolean renewState;

    public static void start(Context context, long userId, int position) {
        Intent intent = new Intent(context, DecorationStoreActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Without a position extra, init falls back to 0, which is the head wear page.
     */
    public static void start(Context context, long userId) {
        Intent intent = new Intent(context, DecorationStoreActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void init() {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SHOP_ENTER, "装扮商城");
        // If the extra is missing, userId defaults to 0, which is passed to both fragments as the
        // string "0".
        userId = getIntent().getLongExtra("userId", 0);
        int position = getIntent().getIntExtra("position", 0);
        mBinding.setClick(this);
        svgaParser = new SVGAParser(this);
        // Both fragments get the same start position. The car fragment uses position 1 to show its
        // first car once the list has loaded.
        headWearFragment = HeadWearListFragment.newInstance(position, "" + userId);
        carFragment = DecorationCarFragment.newInstance(position, "" + userId);
        // mirror the rounded corners of the two buttons for right-to-left layouts
        if (LanguageManager.getInstance().isArabic()) {
            mBinding.tvBuy.setLeftBottomCornerEnable(true);
            mBinding.tvBuy.setLeftTopCornerEnable(true);

            mBinding.tvBuy.setRightBottomCornerEnable(false);
            mBinding.tvBuy.setRightTopCornerEnable(false);


            mBinding.tvSend.setLeftBottomCornerEnable(false);
            mBinding.tvSend.setLeftTopCornerEnable(false);

            mBinding.tvSend.setRightBottomCornerEnable(true);
            mBinding.tvSend.setRightTopCornerEnable(true);
        } else {
            mBinding.tvBuy.setLeftBottomCornerEnable(false);
            mBinding.tvBuy.setLeftTopCornerEnable(false);
            mBinding.tvBuy.setRightBottomCornerEnable(true);
            mBinding.tvBuy.setRightTopCornerEnable(true);

            mBinding.tvSend.setLeftBottomCornerEnable(true);
            mBinding.tvSend.setLeftTopCornerEnable(true);

            mBinding.tvSend.setRightBottomCornerEnable(false);
            mBinding.tvSend.setRightTopCornerEnable(false);
        }
        // The tab order matches the pager order: index 0 is head wear and index 1 is the car page,
        // labelled with the items string.
        List<TabInfo> tabInfoList = new ArrayList<>(2);
        tabInfoList.add(new TabInfo(0, getString(R.string.headweares)));
        tabInfoList.add(new TabInfo(1, getString(R.string.items)));
        TabNavigatorAdapter tabAdapter = new TabNavigatorAdapter(this, tabInfoList, 0);
        tabAdapter.setListener(this);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(false);
        navigator.setAdapter(tabAdapter);
        mBinding.magicIndicator.setNavigator(navigator);
        navigator.onPageSelected(1);
        navigator.onPageSelected(0);
        ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.viewPager);
        // Keeps both pages alive, so switching tabs neither destroys a fragment nor reloads its
        // list.
        mBinding.viewPager.setOffscreenPageLimit(2);
        mBinding.viewPager.setAdapter(new DecorationPagerAdapter(this, getSupportFragmentManager()));
        mBinding.viewPager.setCurrentItem(position);
        UserModel.get()
                .getUserInfo(userId)
                .subscribe(new DecorationUserInfoConsumer(this));
        // The stored value defaults to true, so the new-item tip stays hidden unless false has
        // been stored. Tapping edit stores true again.
        Boolean check = (Boolean) SharedPreferenceUtils.get("IS_CHECK_MY_DECORATION", true);
        if (check != null && check) {
            mBinding.ivNewTip.setVisibility(View.INVISIBLE);
        } else {
            mBinding.ivNewTip.setVisibility(View.VISIBLE);
        }

        mBinding.layoutPreview.setOnTouchListener(new DecorationStoreTouchListener(this));
    }

    @Override
    public void onBackPressed() {
        // While the preview is open, Back closes it instead of leaving the screen.
        if (mBinding.layoutPreview.getVisibility() == View.VISIBLE) {
            hidePreview();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected boolean needSteepStateBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Buy opens the dialog with type 2 for a car or type 1 for a head wear. If the current
            // mode has no selected item, the tap does nothing.
            case R.id.tv_buy:
                if (selfMode && selectedCar != null) {
                    showSendDialog(2);
                } else if (!selfMode && selectedHeadWear != null) {
                    showSendDialog(1);
                }
                break;
            // Send uses type 4 for a car and type 3 for a head wear, with the same mode and
            // selection checks as buy.
            case R.id.tv_send:
                if (selfMode && selectedCar != null) {
                    showSendDialog(4);
                } else if (!selfMode && selectedHeadWear != null) {
                    showSendDialog(3);
                }
                break;
            case R.id.tv_edit:
                startActivity(new Intent(this, MyDecorationActivity.class));
                mBinding.ivNewTip.setVisibility(View.INVISIBLE);
                // Marks the my-decoration tip as seen, so init keeps it hidden on later visits.
                SharedPreferenceUtils.put("IS_CHECK_MY_DECORATION", true);
                break;
            case R.id.tv_go_send:
                if (selfMode && selectedCar != null) {
                    DecorationSendActivity.startWithCar(this, selectedCar);
                } else if (!selfMode && selectedHeadWear != null) {
                    DecorationSendActivity.startWithHeadWear(this, selectedHeadWear);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabClick(int index) {
        mBinding.viewPager.setCurrentItem(index);
    }

    /**
     * Opens nothing until userInfo is set. It also returns when the chosen item is null; for
     * example, type 4 after a head wear was shown finds selectedCar cleared by showHeadWearInfo.
     * The resulting dialog targets that user's uid and nickname.
     */
    private void showSendDialog(int type) {
        if (userInfo == null) {
            return;
        }
        BaseDecoration decoration;
        // types 2 and 4 work on the selected car, the others on the selected head wear
        if (type == 2 || type == 4) {
            decoration = selectedCar;
        } else {
            decoration = selectedHeadWear;
        }
        if (decoration == null) {
            return;
        }
        DecorationDialogHelper.Builder builder = new DecorationDialogHelper.Builder();
        builder.setTargetUid(userInfo.getUid());
        builder.setNick(userInfo.getNick());
        builder.setType(type);
        builder.setDecoration(decoration);
        DecorationDialogHelper.Options options = builder.build();
        DecorationDialogHelper helper = new DecorationDialogHelper(context, getDialogManager(), options);
        helper.show2();
        helper.setCallback(new DecorationStoreCallback(this));
    }

    final void updatePriceColor(boolean b) {
        if (b) {
            mBinding.tvSend.setStrokeColor(0xFF00DBDB);
            mBinding.tvSend.setTextColor(ContextCompat.getColor(this, R.color.appColor));
        } else {
            mBinding.tvSend.setStrokeColor(0xFF00DBDB);
            mBinding.tvSend.setTextColor(ContextCompat.getColor(this, R.color.appColor));
        }
    }

    /**
     * Parses path as a URL and passes it to the SVGA parser. A malformed or null path throws; the
     * exception is caught and printed, and the preview layer opened by showCarEffect stays visible
     * with no animation.
     */
    private void playEffect(String path) {
        try {
            URL url = new URL((path));
            svgaParser.parse(url, new SvgaLoadCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelfMode(boolean selfMode) {
        this.selfMode = selfMode;
    }

    /**
     * Ignores a null car or one whose id is 0 or less. Label types 0, 1 and 5 hide both label
     * views, and type 2 shows the struck-through original price. Types 3 and 4 only fill the limit
     * box, then return without changing the selection, price or button. Any other type leaves the
     * label views as they were.
     */
    public void showCarInfo(CarInfo car) {
        if (car == null || car.getCarId() <= 0) {
            return;
        }
        if (0 == car.getLabelType()) {
            mBinding.llLimit.setVisibility(View.GONE);
            mBinding.tvOriginalPrice.setVisibility(View.GONE);
        } else if (1 == car.getLabelType()) {
            mBinding.llLimit.setVisibility(View.GONE);
            mBinding.tvOriginalPrice.setVisibility(View.GONE);
        } else if (2 == car.getLabelType()) {
            mBinding.llLimit.setVisibility(View.GONE);
            mBinding.tvOriginalPrice.setVisibility(View.VISIBLE);
            showLabel(car);
        } else if (3 == car.getLabelType()) {
            mBinding.llLimit.setVisibility(View.VISIBLE);
            mBinding.tvLimitDesc.setText(car.getLimitDesc());
            // The link row is shown only for a non-empty redirect link, and its click listener
            // opens that link in the web view screen.
            if (TextUtils.isEmpty(car.getRedirectLink())) {
                mBinding.tvLimitLink.setVisibility(View.GONE);
            } else {
                mBinding.tvLimitLink.setVisibility(View.VISIBLE);
                mBinding.tvLimitLink.setOnClickListener(v -> CommonWebViewActivity.start(DecorationStoreActivity.this, car.getRedirectLink()));
            }
            return;
        } else if (4 == car.getLabelType()) {
            mBinding.llLimit.setVisibility(View.VISIBLE);
            mBinding.tvLimitDesc.setText(car.getLimitDesc());
            if (TextUtils.isEmpty(car.getRedirectLink())) {
                mBinding.tvLimitLink.setVisibility(View.GONE);
            } else {
                mBinding.tvLimitLink.setVisibility(View.VISIBLE);
                mBinding.tvLimitLink.setOnClickListener(v -> CommonWebViewActivity.start(DecorationStoreActivity.this, car.getRedirectLink()));
            }
            return;
        } else if (5 == car.getLabelType()) {
            mBinding.llLimit.setVisibility(View.GONE);
            mBinding.tvOriginalPrice.setVisibility(View.GONE);
        }
        selectedCar = car;
        selectedHeadWear = null;
        // Renew needs remaining days and status 3. For example, remainingDay 5 with status 3 gives
        // renew true, so the price comes from getRenewPrice and renewState becomes false, which
        // selects the buy-again or renew-free text.
        boolean renew = car.getRemainingDay() > 0 && car.getStatus() == 3;
        updatePrice(car, renew);
        updateBuyButton(renewState = !renew);
        updatePriceColor(renewState);
    }

    /**
     * Applies the same label rules as showCarInfo, but loads the head wear picture first, so even
     * label types 3 and 4, which return early, update the preview image.
     */
    public void showHeadWearInfo(HeadWearInfo headWear) {
        if (headWear == null || headWear.getHeadwearId() <= 0) {
            return;
        }
        NobleUtil.loadHeadWear(headWear.getPic(), mBinding.ivHeadWear);
        if (0 == headWear.getLabelType()) {
            mBinding.llLimit.setVisibility(View.GONE);
            mBinding.tvOriginalPrice.setVisibility(View.GONE);
        } else if (1 == headWear.getLabelType()) {
            mBinding.llLimit.setVisibility(View.GONE);
            mBinding.tvOriginalPrice.setVisibility(View.GONE);
        } else if (2 == headWear.getLabelType()) {
            mBinding.llLimit.setVisibility(View.GONE);
            mBinding.tvOriginalPrice.setVisibility(View.VISIBLE);
            showLabel(headWear);
        } else if (3 == headWear.getLabelType()) {
            mBinding.llLimit.setVisibility(View.VISIBLE);
            mBinding.tvLimitDesc.setText(headWear.getLimitDesc());
            if (TextUtils.isEmpty(headWear.getRedirectLink())) {
                mBinding.tvLimitLink.setVisibility(View.GONE);
            } else {
                mBinding.tvLimitLink.setVisibility(View.VISIBLE);
                mBinding.tvLimitLink.setOnClickListener(v -> CommonWebViewActivity.start(DecorationStoreActivity.this, headWear.getRedirectLink()));
            }
            return;
        } else if (4 == headWear.getLabelType()) {
            mBinding.llLimit.setVisibility(View.VISIBLE);
            mBinding.tvLimitDesc.setText(headWear.getLimitDesc());
            if (TextUtils.isEmpty(headWear.getRedirectLink())) {
                mBinding.tvLimitLink.setVisibility(View.GONE);
            } else {
                mBinding.tvLimitLink.setVisibility(View.VISIBLE);
                mBinding.tvLimitLink.setOnClickListener(v -> CommonWebViewActivity.start(DecorationStoreActivity.this, headWear.getRedirectLink()));
            }
            return;
        } else if (5 == headWear.getLabelType()) {
            mBinding.llLimit.setVisibility(View.GONE);
            mBinding.tvOriginalPrice.setVisibility(View.GONE);
        }
        selectedHeadWear = headWear;
        selectedCar = null;
        // Unlike the car check, remaining days are ignored here; status 1 alone selects the renew
        // price and the buy-again or renew-free text.
        boolean renew = headWear.getStatus() == 1;
        updatePrice(headWear, renew);
        updateBuyButton(renewState = !renew);
        updatePriceColor(renewState);
    }

    /**
     * Builds the struck-through original price. With both currencies it gives, for example, 100,
     * the currency unit, "/", 50, the turnip text, then "(30" and the day text and ")". The "/"
     * depends only on isGoldAndRadishSale, not on the other two flags.
     */
    private void showLabel(BaseDecoration decoration) {

        StringBuilder raw = new StringBuilder();
        if (decoration.isGoldSale()) {
            raw.append(decoration.getOriginalPrice());
            raw.append(getString(R.string.currency_unit));
        }
        if (decoration.isGoldAndRadishSale()) {
            raw.append("/");
        }
        if (decoration.isRadishSale()) {
            raw.append(decoration.getRadishOriginalPrice());
            raw.append(getString(R.string.turnip));
        }
        // setFlags replaces every flag on this view's paint with strike-through plus
        // anti-aliasing, rather than adding to the existing flags.
        mBinding.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // MessageFormat formats the day count with the default locale's number style, so 1000 days
        // appears with a grouping separator, for example "1,000".
        mBinding.tvOriginalPrice.setText(MessageFormat.format("{0}({1}{2})", raw, decoration.getDays(), getString(R.string.day)));
    }

    /**
     * When isRenew is true the renew price is shown, otherwise the normal price. Currency type 0
     * gets the gold colour and icon, and any other value gets the purple colour and the diamond
     * icon.
     */
    void updatePrice(BaseDecoration decoration, boolean isRenew) {
        String price = String.valueOf(isRenew ? decoration.getRenewPrice() : decoration.getPrice());
        mBinding.tvPrice.setText(price);
        mBinding.tvPrice.setTextColor(decoration.getCurrencyType() == 0 ? getResources().getColor(R.color.color_FFC70F) : getResources().getColor(R.color.color_B48FFF));
        mBinding.ivCurrency.setImageResource(decoration.getCurrencyType() == 0 ? R.drawable.icon_gold : R.drawable.ic_diamond);
        mBinding.tvDays.setText(String.format(Locale.getDefault(), "(%d%s)", decoration.getDays(), getString(R.string.day)));
    }

    /**
     * Takes the car first, then the head wear. Each show method clears the other selection before
     * calling this, so the item just shown is the one checked. With nothing selected, isFree is
     * false and the paid text is used.
     */
    final void updateBuyButton(boolean isRenew) {
        BaseDecoration decoration = selectedCar != null ? selectedCar : selectedHeadWear;
        boolean isFree = decoration != null && decoration.isFree();
        if (isRenew) {
            mBinding.tvBuy.setShaderStartColor(0xFF00DBDB);
            mBinding.tvBuy.setShaderEndColor(0xFF00DBDB);
            if (isFree) {
                mBinding.tvBuy.setText(R.string.free);
            } else {
                mBinding.tvBuy.setText(R.string.buy);
            }
        } else {
            mBinding.tvBuy.setShaderStartColor(0xFF00DBDB);
            mBinding.tvBuy.setShaderEndColor(0xFF00DBDB);

            if (isFree) {
                mBinding.tvBuy.setText(R.string.renew_free);
            } else {
                mBinding.tvBuy.setText(R.string.buy_again);
            }
        }
    }

    /**
     * Ignores a null car or one whose id is 0 or less. Otherwise it opens the preview layer before
     * loading the animation, so a failed load still leaves the layer visible.
     */
    public void showCarEffect(CarInfo carInfo) {
        if (carInfo == null || carInfo.getCarId() <= 0) {
            return;
        }
        mBinding.layoutPreview.setVisibility(View.VISIBLE);
        playEffect(carInfo.getEffect());
        // Replaces the close button's listener on each call, so only one listener is active at a
        // time.
        mBinding.ivClosePreview.setOnClickListener(v -> hidePreview());
    }

    /**
     * Does nothing unless the preview is visible. The animation is stopped and the drawable
     * cleared before the layer is hidden. recreate then rebuilds the activity from the same
     * intent, so fields such as selectedCar and userInfo start empty on the new instance.
     */
    private void hidePreview() {
        if (mBinding.layoutPreview.getVisibility() == View.VISIBLE) {
            mBinding.svgaImageView.stopAnimation(true);
            mBinding.svgaImageView.setImageDrawable(null);
            mBinding.layoutPreview.setVisibility(View.GONE);
            recreate();
        }
    }
}
