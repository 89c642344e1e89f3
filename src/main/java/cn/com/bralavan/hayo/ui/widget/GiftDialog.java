/*
 * Shows a bottom-sheet picker where the user chooses a gift or a magic item from tabbed, paged
 * grids and sends it either to one target user or to the mic members selected in an avatar strip.
 * The constructor takes a snapshot of the mic seats. onCreate wires EventBus, the layout, the
 * window size and room events. initViews builds the five tabs and routes each tab change to
 * selectTab, which chooses a source list, cuts it into pages of eight and shows them. The chosen
 * item, sendCount and the indicator's current type together decide what the send buttons do. A
 * host SendListener and SendCallback reset the buttons, and onDetachedFromWindow releases every
 * subscription opened along the way.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;
import cn.com.bralavan.hayo.common.widget.CircleImageView;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.radish.task.activity.TaskCenterActivity;
import cn.com.bralavan.hayo.radishgame.wallet.RadishWalletHolder;
import cn.com.bralavan.hayo.ui.gift.dialog.GiftItemViewModel;
import cn.com.bralavan.hayo.ui.gift.dialog.MagicItemViewModel;
import cn.com.bralavan.hayo.ui.gift.dialog.PageIndicatorView;
import cn.com.bralavan.hayo.ui.pay.ChargeActivity;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;
import cn.com.bralavan.hayo.ui.widget.dialog.ManualQuantityDialog;
import cn.com.bralavan.hayo.ui.widget.recyclerview.decoration.SpaceItemDecoration;
import cn.com.bralavan.hayo.ui.widget.magicindicator.GiftIndicator;
import cn.com.bralavan.hayo.ui.widget.magicindicator.util.UIUtil;
import cn.com.bralavan.hayo.utils.SpanTextBuilder;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftTab;
import com.dratavan.xchat_android_core.gift.event.UpdateKnapEvent;
import com.dratavan.xchat_android_core.magic.MagicModel;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.magic.exception.MagicOutOfDateException;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.pay.event.UpdateWalletInfoEvent;
import com.dratavan.xchat_android_core.radish.RadishModel;
import com.dratavan.xchat_android_core.radish.RadishWalletInfo;
import com.dratavan.xchat_android_core.room.pk.model.PkModel;
import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_core.utils.RegexUtil;
import com.dratavan.xchat_android_core.utils.StringUtils;
import com.dratavan.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.viewmodel.BaseItemViewModel;
import com.dratavan.xchat_android_library.viewmodel.ItemViewModel;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.ToastUtil;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.zyyoona7.lib.EasyPopup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for every clickable view, including the buttons of the quantity
 * popup, and as the avatar adapter's selection listener, so all user input arrives through
 * onClick, onMicSelectChanged and onItemClicked.
 */
public class GiftDialog extends BottomSheetDialog implements View.OnClickListener,
        GiftAvatarAdapter.SelectionListener {

    /**
     * The host does the actual gift sending; the dialog passes a SendCallback so its button can be
     * reset when the request ends. The first overload serves a single recipient and the second the
     * mic members picked in the avatar strip. Only the light-theme magic path goes through
     * onSendMagicBtnClick; dark-theme magic is sent by this dialog itself.
     */
    public interface SendListener extends OnGiftDialogListener {
        void onSendGiftBtnClick(GiftInfo giftInfo, long uid, String nick, int giftCount, String message,
                                boolean isBag, SendCallback callback);

        /**
         * allMic arrives as true when the avatar adapter's select type is 0; isBag is true when
         * the bag tab is current.
         */
        void onSendGiftBtnClick(GiftInfo giftInfo, List<MicMemberInfo> micMemberInfoList, int giftCount,
                                String message, boolean isBag, boolean allMic, SendCallback callback);

        void onSendMagicBtnClick(MagicInfo magicInfo, long uid, SendCallback callback);

        /**
         * Invoked from the info icon only when exactly one selected mic member has a positive uid,
         * and the dialog dismisses right after.
         */
        void onUserInfo(long uid);
    }

    /**
     * What a screen that opens the gift dialog from a user's menu passes for it: the send
     * listener of the screen.
     */
    public interface OnGiftDialogListener {
    }

    /**
     * Takes the wider marker type so menu code needn't know SendListener; a value that isn't a
     * SendListener is ignored and the current listener is kept.
     */
    public void setOnGiftDialogListener(OnGiftDialogListener onGiftDialogListener) {
        if (onGiftDialogListener instanceof SendListener) {
            setListener((SendListener) onGiftDialogListener);
        }
    }

    /**
     * Every send path hands one of these on so the pressed send button can be re-enabled and
     * relabelled when the request succeeds or fails.
     */
    public interface SendCallback {
        /**
         * Callers report failure under either name; implementors override one of the two.
         */
        default void onFailure() {
            onFail();
        }

        default void onFail() {
            onFailure();
        }

        void onSuccess();
    }

    public int defaultCount = 1;
    /**
     * Reset to the first item of page 0 each time showGiftPages runs.
     */
    ItemViewModel selectedItem;
    /**
     * Filled asynchronously from the target's profile after RegexUtil.getPrintableString; it stays
     * null in the mic-list layout and until that lookup returns, and is what single-target sends
     * pass as the nick.
     */
    private String nickName;
    EditText messageEdit;
    private ImageView userInfoIcon;
    private ViewPager gridPager;
    PageIndicatorView pageIndicator;
    GiftIndicator tabIndicator;

    Button sendButton;
    private WalletInfo walletInfo;

    private SendListener listener;
    /**
     * Quantity per recipient for gift sends; it starts at 1 and changes only through setSendCount,
     * while magic always goes out with a count of 1.
     */
    private int sendCount = 1;
    private TextView goldText;
    private TextView rechargeText;
    private TextView numberText;
    private CircleImageView avatar;
    private TextView nickView;
    private RecyclerView avatarList;
    private TextView openNobleView;
    Context context;
    /**
     * 0 or below means no specific person, which in the dark theme sends to the mic list instead
     * of a single uid.
     */
    private long targetUid;
    /**
     * Points at the mic entry whose account equals targetUid, already marked selected, so
     * initViews keeps that single choice instead of selecting everyone.
     */
    private MicMemberInfo selectedMember;
    /**
     * Captured once in the constructor from the room's seat data and not recomputed while the
     * dialog is open.
     */
    private boolean isOnMic;
    /**
     * Picks the dialog style and the page dot drawables, and only when true can sending go to the
     * mic list; the light theme always sends to targetUid.
     */
    private boolean darkTheme;
    /**
     * Quantity popup built once in initNumberDialog; its buttons report back through onClick.
     */
    private EasyPopup numberDialog;
    private View giftNumberLayout;
    private View sendContainer;
    private GiftAvatarAdapter micAdapter;
    /**
     * Room event subscription opened in onCreate and disposed on detach.
     */
    private Disposable chatRoomDisposable;
    /**
     * Read by showMagicList, which treats null or empty as nothing to show.
     */
    List<MagicInfo> magicList;
    private View magicLayout;
    Button sendMagicButton;
    /**
     * Pages from the last non-magic selectTab call; showMagicList never stores its pages here, so
     * the knapsack handler only ever walks gift pages.
     */
    private List<List<ItemViewModel>> gridPages;
    /**
     * List behind the current non-magic tab; a position that matches none of the four branches in
     * selectTab leaves the previous list in place.
     */
    private List<GiftInfo> giftList;


    /**
     * Registered with observeForever, so it has no lifecycle owner and must be removed explicitly,
     * which onDetachedFromWindow does.
     */
    private Observer<RadishWalletInfo> radishWalletObserver;

    /**
     * 是否优先显示魔法礼物页面
     */
    private boolean preferMagicTab;

    boolean autoSelectAll;

    /**
     * 麦上成员
     */
    private List<MicMemberInfo> micMembers;

    /**
     * Defaults to opening on the coin tab.
     */
    public GiftDialog(Context context, long targetUid, boolean darkTheme) {
        this(context, targetUid, darkTheme, false);
    }

    /**
     * Defaults to not auto-selecting everyone.
     */
    public GiftDialog(Context context, long targetUid, boolean darkTheme, boolean preferMagicTab) {
        this(context, targetUid, darkTheme, preferMagicTab, false);
    }

    /**
     * Mic members are gathered before any view exists; the avatar strip built in initViews uses
     * this snapshot.
     */
    public GiftDialog(Context context, long targetUid, boolean darkTheme, boolean preferMagicTab,
                      boolean autoSelectAll) {
        // The theme flag alone picks between the black and white dialog styles.
        super(context, darkTheme ? R.style.gift_dialog_black : R.style.gift_dialog_white);
        this.context = context;
        this.targetUid = targetUid;
        micMembers = new ArrayList<>();
        micMembers.addAll(getMicMembers(targetUid));
        this.darkTheme = darkTheme;
        this.preferMagicTab = preferMagicTab;
        this.autoSelectAll = autoSelectAll;
        // The seat lookup is by account string, so the uid is converted with String.valueOf; for
        // targetUid 0 this compares against "0".
        isOnMic = AvRoomDataManager.get().checkIsOnMicByAccount(String.valueOf(this.targetUid));
    }

    /**
     * Order matters: views must exist before the bottom-sheet container and the window attributes
     * are touched, and the room subscription comes last so onRoomEvent can assume the views are
     * built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDetachedFromWindow; without it the three @Subscribe
        // handlers below would never fire.
        EventBus.getDefault().register(this);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_bottom_gift);
        initViews(findViewById(R.id.ll_dialog_bottom_gift));

        // design_bottom_sheet is the container BottomSheetDialog creates; the null check covers
        // layouts where it is absent.
        FrameLayout mBottomSheet = (FrameLayout) findViewById(R.id.design_bottom_sheet);
        if (mBottomSheet != null) {
            BottomSheetBehavior.from(mBottomSheet).setSkipCollapsed(false);
            // Not hideable means a swipe down can't hide the sheet, leaving the dialog open but
            // invisible.
            BottomSheetBehavior.from(mBottomSheet).setHideable(false);
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(outMetrics);
        // Stretches the dialog window to the full screen in both directions.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);
        // No scheduler is given, so onRoomEvent runs on whatever thread the observable emits on.
        chatRoomDisposable = IMNetEaseManager.get().getChatRoomEventObservable()
                .subscribe(event -> onRoomEvent(event));
    }

    /**
     * Releases what onCreate and initViews started; each disposable is nulled after disposal so a
     * later detach skips it.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        if (chatRoomDisposable != null) {
            chatRoomDisposable.dispose();
            chatRoomDisposable = null;
        }
        if (magicListDisposable != null) {
            magicListDisposable.dispose();
            magicListDisposable = null;
        }
        if (knapDisposable != null) {
            knapDisposable.dispose();
            knapDisposable = null;
        }
        if (radishWalletObserver != null) {
            RadishWalletHolder.getInstance().getWalletLiveData().removeObserver(radishWalletObserver);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        refreshNobleView();
    }

    /**
     * Always asks the model to reload the backpack. Then, only while the bag tab is showing, it
     * subtracts the sent amount from the matching grid item without waiting for that reload, e.g.
     * a count of 5 with 8 sent becomes -3 and is clamped to 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecieveGiftKnapMsg(UpdateKnapEvent event) {
        // Each event replaces the previous disposable reference; only the latest is disposed on
        // detach.
        knapDisposable = GiftModel.get().requestKnapGiftInfos()
                .compose(RxHelper.handleSchedulers())
                .subscribe();
        // 3 is IndicatorType.INDICATOR_BAG; other tabs don't show backpack counts.
        if (tabIndicator.getCurrrentType() != 3) {
            // not in knap list, just ignore
            return;
        }
        int giftId = event.getGiftId();
        int sendNumber = event.getSendNumber();

        if (ListUtils.isListEmpty(gridPages)) {
            return;
        }
        for (List<ItemViewModel> page : gridPages) {
            for (ItemViewModel item : page) {
                if (!(item instanceof GiftItemViewModel)) {
                    // Stops the whole walk at the first item that isn't a gift view model.
                    return;
                }
                GiftItemViewModel giftItem = (GiftItemViewModel) item;
                if (giftItem.getItem().getGiftId() == giftId) {
                    int count = giftItem.getItem().getCount() - sendNumber;
                    giftItem.getItem().setCount(count < 0 ? 0 : count);
                    giftItem.refresh();
                    // Only the inner loop ends here, so later pages are still scanned for the same
                    // gift id.
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletInfoUpdate(UpdateWalletInfoEvent event) {
        this.walletInfo = PayModel.get().getCurrentWalletInfo();
        refreshBalance();
    }

    // 当前选中的礼物
    GiftInfo selectedGift;

    // magic gift
    MagicInfo selectedMagic;

    /**
     * Only event code 36 is acted on, by showing the event's message as a toast; every other code
     * falls through.
     */
    private void onRoomEvent(RoomEvent event) {
        switch (event.getEvent()) {
            case 36:
                showToast(event.getMessage());
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void initViews(View root) {
        userInfoIcon = root.findViewById(R.id.iv_user_info);
        userInfoIcon.setOnClickListener(this);
        root.findViewById(R.id.tv_recharge).setOnClickListener(this);
        sendButton = root.findViewById(R.id.btn_send);
        emptyLayout = root.findViewById(R.id.layout_empty);
        sendButton.setOnClickListener(this);
        // The same id is fetched again below as giftNumberLayout, which serves as the popup's
        // anchor.
        View numberDialogButton = root.findViewById(R.id.gift_number_layout);
        numberDialogButton.setOnClickListener(this);
        initNumberDialog();
        giftNumberLayout = root.findViewById(R.id.gift_number_layout);
        // Tab ids 0 to 4 match the IndicatorType constants.
        List<GiftTab> tabTitles = new ArrayList<>();
        tabTitles.add(new GiftTab(0, context.getString(R.string.coin_gift), context.getString(R.string.coin_gift)));
        tabTitles.add(new GiftTab(1, context.getString(R.string.magic_gift), context.getString(R.string.magic_gift)));
        tabTitles.add(new GiftTab(2, context.getString(R.string.aristocracy_gifts), context.getString(R.string
                .aristocracy_gifts)));
        tabTitles.add(new GiftTab(3, context.getString(R.string.bag), context.getString(R.string.bag)));
        tabTitles.add(new GiftTab(4, context.getString(R.string.radish_gift), context.getString(R.string.radish_gift)));
        tabIndicator = root.findViewById(R.id.gift_indicator);
        tabIndicator.setTabs(tabTitles);
        // Every tab change re-runs selectTab, which refreshes the balance line and rebuilds the
        // pages.
        tabIndicator.observeTabSelected()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(position -> {
                    selectTab(position);
                });
        // Chooses the starting tab; selectTab is called explicitly further down to build its
        // pages.
        if (preferMagicTab) {
            tabIndicator.setPosition(1);
        } else {
            tabIndicator.setPosition(0);
        }
        tabIndicator.hideTab(1);

        gridPager = root.findViewById(R.id.gridView);
        pageIndicator = root.findViewById(R.id.indicator);
        // 底部指示器
        pageIndicator.setVisibility(View.INVISIBLE);
        goldText = root.findViewById(R.id.tv_text_gold);
        rechargeText = root.findViewById(R.id.tv_recharge);
        numberText = root.findViewById(R.id.gift_number_text);
        avatar = root.findViewById(R.id.avatar);
        nickView = root.findViewById(R.id.nick);
        avatarList = root.findViewById(R.id.avatar_list);
        LinearLayoutManager avatarLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        avatarList.setLayoutManager(avatarLayoutManager);
        avatarList.addItemDecoration(new SpaceItemDecoration(UIUtil.dip2px(context, 10), false, true));
        openNobleView = root.findViewById(R.id.iv_open_noble);
        messageEdit = root.findViewById(R.id.et_gift_message);
        openNobleView.setOnClickListener(this);
        sendContainer = root.findViewById(R.id.send_container);
        magicLayout = root.findViewById(R.id.layout_send_magic);
        sendMagicButton = root.findViewById(R.id.btn_sendMagic);
        sendMagicButton.setOnClickListener(this);
        // Builds the first page set for whatever tab the indicator now reports, before the wallet
        // is read, so the balance is refreshed again just after.
        selectTab(tabIndicator.getCurrrentType());
        walletInfo = PayModel.get().getCurrentWalletInfo();
        refreshBalance();
        refreshNobleView();

        View descLayout = root.findViewById(R.id.desc_layout);
        View descListLayout = root.findViewById(R.id.desc_list_layout);
        // The avatar strip appears only in the dark theme and only when the target sits on a mic
        // or no target was given; otherwise a single target's avatar and nick are shown.
        if (darkTheme && (isOnMic || targetUid == 0)) {
            descListLayout.setVisibility(View.VISIBLE);
            descLayout.setVisibility(View.GONE);
            micAdapter = new GiftAvatarAdapter(getContext());
            // If the constructor preselected the target's seat, that single choice stays; with no
            // seat preselected, every member starts selected. For example, opening for a user on
            // seat 2 leaves only seat 2 chosen.
            boolean needSelectAll = true;
            micAdapter.setListener(this);
            micAdapter.setMembers(micMembers);
            avatarList.setAdapter(micAdapter);
            for (MicMemberInfo micMemberInfo : micMembers) {
                if (micMemberInfo.isSelected()) {
                    needSelectAll = false;
                    break;
                }
            }
            if (needSelectAll && micAdapter != null) {
                micAdapter.selectAll();
            }
            micAdapter.notifySelectionChanged();
        } else {
            descListLayout.setVisibility(View.INVISIBLE);
            descLayout.setVisibility(View.VISIBLE);
            io.reactivex.Single<UserInfo> observable =
                    UserModel.get().getUserInfo(targetUid);
            // When the context is an RxAppCompatActivity, the profile request is bound to its
            // lifecycle so the callback is dropped once the activity ends.
            if (context instanceof RxAppCompatActivity) {
                observable = observable.compose(((RxAppCompatActivity) context)
                        .<UserInfo>bindToLifecycle());
            }
            observable.subscribe(userInfo -> {
                        nickName = RegexUtil.getPrintableString(userInfo.getNick());
                        nickView.setText(RegexUtil.getPrintableString(userInfo.getNick()));
                        ImageLoader.loadUserHeadDefault(context, userInfo.getAvatar(), avatar);
                    }
            );
        }

        messageEdit.addTextChangedListener(new MessageTextWatcher(this));
        // The result is ignored here; selectTab reads the backpack from GiftModel.getKnapList when
        // the bag tab is shown.
        GiftModel.get().requestKnapGiftInfos().subscribe();

        magicListDisposable = MagicModel.get().getRemoteMagicList()
                .subscribe(new MagicListConsumer(this));

        // Caches every non-null wallet value, but redraws the balance only while the radish tab is
        // current; other tabs show gold.
        radishWalletObserver = radishWalletInfo -> {
            if (radishWalletInfo == null) {
                return;
            }
            this.radishWalletInfo = radishWalletInfo;
            if (tabIndicator.getCurrrentType() == IndicatorType.INDICATOR_RADISH) {
                refreshBalance();
            }
        };
        RadishWalletHolder.getInstance().getWalletLiveData().observeForever(radishWalletObserver);
        // Asks the model for a fresh radish wallet, which reaches the observer above through the
        // holder's LiveData.
        RadishModel.get().updateRadishWallet().subscribe();
    }

    private void initNumberDialog() {
        // Each preset button maps to a fixed count in onClick; number_manual opens
        // ManualQuantityDialog instead.
        EasyPopup dialog = new EasyPopup(getContext());
        dialog.setContentView(R.layout.dialog_gift_number);
        dialog.setFocusAndOutsideEnable(true);
        dialog.createPopup();
        numberDialog = dialog;
        numberDialog.getView(R.id.number_1).setOnClickListener(this);
        numberDialog.getView(R.id.number_10).setOnClickListener(this);
        numberDialog.getView(R.id.number_66).setOnClickListener(this);
        numberDialog.getView(R.id.number_99).setOnClickListener(this);
        numberDialog.getView(R.id.number_188).setOnClickListener(this);
        numberDialog.getView(R.id.number_520).setOnClickListener(this);
        numberDialog.getView(R.id.number_1314).setOnClickListener(this);
        numberDialog.getView(R.id.number_manual).setOnClickListener(this);
    }

    /**
     * 余额不足
     */

    private void showChargeDialog() {
        // Shown when a magic send fails with BalanceNotEnoughExeption; the ok/cancel answer goes
        // to ChargeDialogListener.
        DialogManager dialogManager = new DialogManager(context);
        String message = context.getString(R.string.balance_if_charge);
        dialogManager.showOkCancelDialog(message, true, new ChargeDialogListener(this));
    }

    /**
     * Chooses the balance line by the indicator's current type: radish on the radish tab, gold on
     * every other.
     */
    private void refreshBalance() {
        int type = tabIndicator.getCurrrentType();
        if (type == IndicatorType.INDICATOR_RADISH) {
            refreshRadishBalance();
        } else {
            refreshGoldBalance();
        }
    }


    private void refreshRadishBalance() {
        // The action label is switched before the null check, so the tab shows the task prompt
        // even while the wallet is unknown.
        rechargeText.setText(context.getString(R.string.do_task_to_get));
        if (radishWalletInfo == null) {
            return;
        }
        // how_much_radish is formatted with the amount, then appended after a half-transparent
        // balance prefix.
        String content = getContext().getString(R.string.how_much_radish, radishWalletInfo.getAmount());
        SpanTextBuilder spanTextBuilder = new SpanTextBuilder();
        spanTextBuilder.appendSpan(context.getString(R.string.balance), new ForegroundColorSpan(context.getResources().getColor(R.color.white_transparent_50)));
        spanTextBuilder.append(content);
        goldText.setText(spanTextBuilder.build());
    }

    private void refreshGoldBalance() {
        // Restores the recharge label the radish tab replaced; with no wallet loaded the previous
        // amount text stays.
        rechargeText.setText(context.getString(R.string.recharge) + ">");
        if (walletInfo == null) {
            return;
        }
        // Locale.US with %s only stringifies StringUtils.valueOf's result, keeping device locale
        // out of it.
        goldText.setText(String.format(Locale.US, "%s", StringUtils.valueOf(walletInfo.getGoldNum())));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Members with a noble level above 0 go to the noble home page; others go to the intro
            // page, which gets the selected gift's level, e.g. a gift of level 3 appends
            // "?nobleId=3".
            case R.id.iv_open_noble:
                UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
                if (userInfo != null && userInfo.getNobleInfo() != null && userInfo.getNobleInfo().getLevel() > 0) {
                    CommonWebViewActivity.startWithCallback(getContext(), UriProvider.getNoblesHomePageUri(),
                            new WebResultUserRefresher(this));
                } else {
                    // 打开贵族介绍界面，选中贵族礼物时带上对应的贵族等级
                    String param = "";
                    if (selectedGift != null && selectedGift.getLevel() > 0) {
                        param = "?nobleId=" + selectedGift.getLevel();
                    }
                    CommonWebViewActivity.startWithCallback(context, UriProvider.getNobleIntro() + param,
                            new WebResultProfileRefresher(this));
                }
                break;
            // Each preset sets the count, updates the label and closes the popup through
            // setSendCount.
            case R.id.number_1:
                setSendCount(1);
                break;
            case R.id.number_10:
                setSendCount(10);
                break;
            case R.id.number_66:
                setSendCount(66);
                break;
            case R.id.number_99:
                setSendCount(99);
                break;
            case R.id.number_188:
                setSendCount(188);
                break;
            case R.id.number_520:
                setSendCount(520);
                break;
            case R.id.number_1314:
                setSendCount(1314);
                break;
            case R.id.tv_recharge:
                // On the radish tab the recharge link opens the task center and the dialog stays;
                // on other tabs it opens charging and the dialog dismisses.
                if (tabIndicator.getCurrrentType() == IndicatorType.INDICATOR_RADISH) {
                    TaskCenterActivity.start(context);
                } else {
                    ChargeActivity.start(getContext());
                    dismiss();
                }
                break;
            case R.id.gift_number_layout:
                showNumberPopup();
                break;
            case R.id.number_manual:
                // The quantity popup is closed before the manual dialog's result comes back
                // through PickerDialogListener.
                ManualQuantityDialog manualQuantityDialog = new ManualQuantityDialog(context);
                manualQuantityDialog.setCallback(new PickerDialogListener(this,
                        manualQuantityDialog));
                manualQuantityDialog.show();
                numberDialog.dismiss();
                break;
            case R.id.iv_user_info:
                // The chain guards each step: no adapter, no list, more or fewer than one member,
                // a null entry or a uid of 0 or below all leave the click without effect.
                if (micAdapter != null && micAdapter.getSelectedMembers() != null
                        && micAdapter.getSelectedMembers().size() == 1
                        && micAdapter.getSelectedMembers().get(0) != null
                        && micAdapter.getSelectedMembers().get(0).getUid() > 0) {
                    // 如果只选择了单个麦的情况就允许查看用户信息
                    if (listener != null) {
                        listener.onUserInfo(micAdapter.getSelectedMembers().get(0).getUid());
                        dismiss();
                    }
                }
                break;
            case R.id.btn_send:
                // The button is disabled at once so a double tap can't send twice; every early
                // exit below re-enables it, and otherwise the SendCallback passed on is the only
                // path back.
                sendButton.setEnabled(false);
                sendButton.setText(context.getString(R.string.sending));
                if (!AuthModel.get().isImLogin()) {
                    ToastUtil.show(BasicConfig.INSTANCE.getAppContext().getString(R.string.network_error_try_again));
                    sendButton.setText(context.getString(R.string.send));
                    sendButton.setEnabled(true);
                    return;
                }

                // getGiftMessage returns null when the gift takes no message, and that null is
                // passed to the listener as is.
                if (selectedGift != null && listener != null) {
                    String giftMsg = getGiftMessage();
                    if (Objects.equals(giftMsg, "")) {
                        giftMsg = context.getString(R.string.hints_tips_gift_message);
                    }
                    // The light theme always sends to targetUid with the given nick, whichever tab
                    // is shown.
                    if (!darkTheme) {
                        listener.onSendGiftBtnClick(selectedGift, targetUid, nickName
                                , sendCount, giftMsg, tabIndicator.getCurrrentType() == IndicatorType.INDICATOR_BAG, new PasswordChecker(this));
                        messageEdit.setText("");
                    } else {
                        if (isOnMic || targetUid <= 0) {
                            if (micAdapter != null && micAdapter.getSelectedMembers().size() > 0) {
                                List<MicMemberInfo> micList = micAdapter.getSelectedMembers();
                                // On the bag tab the total must fit what the user holds, e.g. 10
                                // each to 3 members needs 30, so a backpack count of 25 is refused
                                // with a toast.
                                if (tabIndicator.getCurrrentType() == IndicatorType.INDICATOR_BAG
                                        && sendCount * micList.size() > selectedGift.getCount()) {
                                    ToastUtil.show(context.getString(R.string.gift_not_enough));
                                    sendButton.setText(context.getString(R.string.send));
                                    sendButton.setEnabled(true);
                                    return;
                                }
                                listener.onSendGiftBtnClick(selectedGift, micList, sendCount
                                        , giftMsg, tabIndicator.getCurrrentType() == IndicatorType.INDICATOR_BAG, micAdapter.getSelectType() == 0, new SendButtonCallback(this));
                                messageEdit.setText("");
                            } else {
                                // An empty seat snapshot closes the dialog; seated members with
                                // none selected only prompt the user to pick one.
                                if (micMembers.size() == 0) {
                                    ToastUtil.show(context.getString(R.string.no_one_on_mic));
                                    sendButton.setText(context.getString(R.string.send));
                                    sendButton.setEnabled(true);
                                    dismiss();
                                } else {
                                    ToastUtil.show(context.getString(R.string.pls_choose_who_to_send_gift));
                                    sendButton.setText(context.getString(R.string.send));
                                    sendButton.setEnabled(true);
                                }
                            }

                        } else {
                            // Dark theme but the target is off-mic and has a positive uid, so it
                            // falls back to a single-target send.
                            listener.onSendGiftBtnClick(selectedGift, targetUid, nickName,
                                    sendCount, giftMsg, tabIndicator.getCurrrentType() == IndicatorType.INDICATOR_BAG, new SendButtonRefresher(this));
                            messageEdit.setText("");
                        }
                    }
                } else {
                    // With no gift selected or no listener, nothing is sent and the button is
                    // simply restored.
                    sendButton.setText(context.getString(R.string.send));
                    sendButton.setEnabled(true);
                }
                break;
            case R.id.btn_sendMagic:
                // Mirrors the gift flow: disable first, restore on every early exit, otherwise the
                // callback restores it.
                sendMagicButton.setEnabled(false);
                sendMagicButton.setText(context.getString(R.string.sending_magic));
                if (!AuthModel.get().isImLogin()) {
                    ToastUtil.show(BasicConfig.INSTANCE.getAppContext().getString(R.string.network_error_try_again));
                    sendMagicButton.setText(context.getString(R.string.send_magic2));
                    sendMagicButton.setEnabled(true);
                    return;
                }
                if (selectedMagic == null) {
                    sendMagicButton.setText(context.getString(R.string.send_magic2));
                    sendMagicButton.setEnabled(true);
                    return;
                }

                // Only this light-theme branch needs a listener; the dark-theme branches call
                // MagicModel directly.
                if (!darkTheme) {
                    if (listener != null) {
                        listener.onSendMagicBtnClick(selectedMagic, targetUid, new MagicSendButtonUpdater(this));
                    } else {
                        sendMagicButton.setText(context.getString(R.string.send_magic2));
                        sendMagicButton.setEnabled(true);
                    }
                } else {
                    if (isOnMic || targetUid <= 0) {
                        // No adapter means the mic layout was never built, which is handled like
                        // an empty seat list, closing the dialog.
                        if (micAdapter == null || micMembers.size() == 0) {
                            ToastUtil.show(context.getString(R.string.no_one_on_mic));
                            sendMagicButton.setText(context.getString(R.string.send_magic2));
                            sendMagicButton.setEnabled(true);
                            dismiss();
                            return;
                        } else {
                            List<MicMemberInfo> micList = micAdapter.getSelectedMembers();
                            if (micList == null || ListUtils.isListEmpty(micList)) {
                                ToastUtil.show(context.getString(R.string.pls_choose_who_to_send_magic));
                                sendMagicButton.setText(context.getString(R.string.send_magic2));
                                sendMagicButton.setEnabled(true);
                                return;
                            } else {
                                // Magic to mics always uses a count of 1, and allMic follows the
                                // adapter's select type 0.
                                sendMagicToMics(selectedMagic, 1, micList, micAdapter.getSelectType() == 0, new MagicSendButtonResetter(this));
                            }
                        }
                    } else {
                        sendMagicToUser(selectedMagic, targetUid, new MagicSendButtonRefresher(this));
                    }
                }

                break;
            default:
                break;
        }
    }


    private void showNumberPopup() {
        // Anchors the quantity popup to the quantity control and lifts it 11dp.
        numberDialog.showAtAnchorView(giftNumberLayout, 1, 3, 0, -UIUtil.dip2px(context, 11));
    }

    private void showEmptyState() {
        // Hides the pager, message box and page dots together so no stale grid from the previous
        // tab stays visible.
        emptyLayout.setVisibility(View.VISIBLE);
        gridPager.setVisibility(View.INVISIBLE);
        messageEdit.setVisibility(View.GONE);
        pageIndicator.setVisibility(View.INVISIBLE);
    }


    /**
     * If no cached login user exists, the noble view keeps whatever state it had.
     */
    private void refreshNobleView() {
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        if (userInfo != null) {
            if (userInfo.getNobleInfo() != null && userInfo.getNobleInfo().getLevel() > 0) {
                // 已经开通贵族
                openNobleView.setVisibility(View.GONE);
            } else {
                openNobleView.setVisibility(View.VISIBLE);
                openNobleView.setText(R.string.me_noble_item_text);
            }
        }
    }

    /**
     * 魔法表情列表显示
     */
    private void showMagicList() {
        // Swaps the gift send bar for the magic one and clears selectedGift, so the gift send path
        // finds nothing selected while this tab is shown.
        magicLayout.setVisibility(View.VISIBLE);
        sendContainer.setVisibility(View.GONE);
        selectedGift = null;
        // Noble tab visibility is recomputed on every tab change, since the gift list may have
        // loaded since the last one.
        if (ListUtils.isListEmpty(getNobleGifts())) {
            tabIndicator.hideTab(2);
        } else {
            tabIndicator.showTab(2);
        }
        if (ListUtils.isListEmpty(magicList)) {
            showEmptyState();
            return;
        } else {
            // The first magic item is preselected; its pages are shown without the bag count style
            // and are not stored in gridPages.
            selectedMagic = magicList.get(0);
            messageEdit.setVisibility(View.GONE);
            // 魔法无背包
            showGiftPages(buildGiftPages(context, magicList, false, 8));
        }
    }

    /**
     * Collects every member's uid in list order and sends one batch request. The BiConsumer sees a
     * non-null result as success; otherwise a balance error opens the charge prompt, an
     * out-of-date error toasts its message, and any failure reports onFailure to a non-null
     * callback.
     */
    private void sendMagicToMics(final MagicInfo magicInfo, int count, List<MicMemberInfo> micMemberList,
                                 boolean allmic, final SendCallback callback) {
        List<Long> uidList = new ArrayList<>();
        for (MicMemberInfo memberInfo : micMemberList) {
            uidList.add(memberInfo.getUid());
        }
        MagicModel.get().sendBatchMagic(magicInfo.getMagicId(), count, uidList, allmic)
                .subscribe((result, error) -> {
                    if (result != null) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        System.out.println("发送成功");
                    } else {
                        if (error instanceof BalanceNotEnoughExeption) {
                            showChargeDialog();
                        } else if (error instanceof MagicOutOfDateException) {
                            ToastUtil.show(error.getMessage());
                        } else {
                            error.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                });
    }

    /**
     * Single-target counterpart of sendMagicToMics, with the same success and error handling but
     * no count or allMic flag.
     */
    private void sendMagicToUser(MagicInfo magicInfo, long uid, SendCallback callback) {
        MagicModel.get().sendMagic(magicInfo.getMagicId(), uid)
                .subscribe((result, error) -> {
                    if (result != null) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        System.out.println("发送成功");
                    } else {
                        if (error instanceof BalanceNotEnoughExeption) {
                            showChargeDialog();
                        } else if (error instanceof MagicOutOfDateException) {
                            ToastUtil.show(error.getMessage());
                        } else {
                            error.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                });
    }

    /**
     * Needs selectedGift to be non-null; onClick only calls it after that check. Blank or
     * whitespace-only input becomes the default tip text, and typed text is sent trimmed.
     */
    private String getGiftMessage() {
        if (selectedGift.isSendMsg()) {
            if (messageEdit.getText().toString().trim().length() == 0) {
                return getContext().getString(R.string.tips_input_gift_message);
            } else {
                return messageEdit.getText().toString().trim();
            }
        } else {
            return null;
        }
    }

    private Disposable knapDisposable;

    /**
     * The dialog's own getContext is a theme wrapper, so an activity toast is only reachable
     * through the stored field; any other context shows nothing.
     */
    private void showToast(String message) {
        // the dialog's own context is a theme wrapper, so the activity is taken from the field
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).toast(message);
        }
    }

    @Override
    public void onMicSelectChanged(boolean selected, MicMemberInfo item) {
        if (selected && item != null && item.getUid() > 0) {
            userInfoIcon.setVisibility(View.VISIBLE);
        } else {
            userInfoIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClicked(int position) {
        // Keeps the tapped avatar in view by scrolling the strip to it.
        avatarList.smoothScrollToPosition(position);
    }


    final void selectTab(int position) {
        // refreshBalance reads the indicator's current type rather than position, so it relies on
        // the indicator already reporting the new tab.
        refreshBalance();
        if (position == IndicatorType.INDICATOR_MAGIC) {
            showMagicList();
            return;
        }
        boolean bagStyle = false;
        magicLayout.setVisibility(View.GONE);
        sendContainer.setVisibility(View.VISIBLE);
        selectedMagic = null;
        // All four lists are fetched fresh on every call, so tabs reflect the models' latest data.
        List<GiftInfo> gitList = getNormalGifts();
        List<GiftInfo> nobleList = getNobleGifts();
        List<GiftInfo> knapList = GiftModel.get().getKnapList();
        // The radish list is copied into a new list, so a null model list becomes an empty one.
        List<GiftInfo> radishList = new ArrayList<>();
        List<GiftInfo> radishGiftList = GiftModel.get().getRadishGiftList();
        if (!ListUtils.isListEmpty(radishGiftList)) {
            radishList.addAll(radishGiftList);
        }
        if (position == IndicatorType.INDICATOR_BAG) {
            giftList = knapList;
        } else if (position == IndicatorType.INDICATOR_NOBLE) {
            giftList = nobleList;
        } else if (position == IndicatorType.INDICATOR_NORMAL) {
            giftList = gitList;
        } else if (position == IndicatorType.INDICATOR_RADISH) {
            giftList = radishList;
        }
        // The noble tab shows only when at least one noble gift exists.
        if (ListUtils.isListEmpty(nobleList)) {
            tabIndicator.hideTab(2);
        } else {
            tabIndicator.showTab(2);
        }
        if (position == IndicatorType.INDICATOR_BAG) {
            bagStyle = true;
        }
        // An empty list clears selectedGift, so pressing send just restores the button.
        if (ListUtils.isListEmpty(giftList)) {
            selectedGift = null;
            showEmptyState();
            return;
        } else {
            // The first gift is preselected, and the message box shows only when that gift accepts
            // a message.
            selectedGift = giftList.get(0);
            messageEdit.setVisibility(selectedGift.isSendMsg() ? View.VISIBLE : View.GONE);
            // Eight items per page, e.g. 20 gifts give pages of 8, 8 and 4.
            gridPages = buildGiftPages(context, giftList, bagStyle, 8);
            showGiftPages(gridPages);
        }

    }

    private void showGiftPages(List<List<ItemViewModel>> gridPages) {
        // An empty page list returns early, leaving the previous pager content in place.
        if (ListUtils.isListEmpty(gridPages)) {
            return;
        }
        pageIndicator.setPageCount(gridPages.size());
        pageIndicator.setSelectRes(darkTheme ? R.drawable.shape_indicator_present_visible : R.drawable.shape_indicator_present_visible_white);
        pageIndicator.setNoSelectRes(darkTheme ? R.drawable.shape_indicator_present_invisible : R.drawable.shape_indicator_present_invisible_white);
        pageIndicator.setSelectedPage(0);
        emptyLayout.setVisibility(View.GONE);
        gridPager.setVisibility(View.VISIBLE);
        // Page dots appear only for two or more pages.
        pageIndicator.setVisibility(gridPages.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        SparseArray<View> pageArray = new SparseArray<>();
        selectedItem = gridPages.get(0).get(0);
        gridPager.setAdapter(new GiftPagerAdapter(this, gridPages, pageArray));
        // The old listener is removed first, so exactly one page listener stays attached, tied to
        // the current pages.
        if (pageChangeListener != null) {
            gridPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new PageSelectedListener(this, gridPages);
        gridPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * 礼物列表为空时显示的空白页
     */
    private View emptyLayout;

    private ViewPager.OnPageChangeListener pageChangeListener;


    private List<MicMemberInfo> getMicMembers(long uid) {
        // Walks the seat map in key order and skips seats missing an account, nick or avatar, plus
        // accounts for which isOwner is true. It marks the target's seat selected, flags the room
        // owner and copies PK state, team, position and gender.
        List<MicMemberInfo> micMemberInfos = new ArrayList<>();
        SparseArray<RoomQueueInfo> micQueueMap = AvRoomDataManager.get().mMicQueueMemberMap;
        // A null seat map is treated as empty, giving an empty member list.
        if (micQueueMap == null) {
            micQueueMap = new SparseArray<>();
        }
        for (int i = 0; i < micQueueMap.size(); i++) {
            MicMemberInfo info = new MicMemberInfo();
            RoomQueueInfo roomQueueInfo = micQueueMap.get(micQueueMap.keyAt(i));
            ChatRoomMember member = roomQueueInfo.mChatRoomMember;
            if (member == null || TextUtils.isEmpty(member.getAccount())
                    || TextUtils.isEmpty(member.getNick()) || TextUtils.isEmpty(member.getAvatar())) {
                continue;
            }
            if (AvRoomDataManager.get().isOwner(member.getAccount())) {
                continue;
            }
            if (String.valueOf(uid).equals(member.getAccount())) {
                // The same object gets filled in below and added to the list, so selectedMember
                // and the list entry stay one instance.
                selectedMember = info;
                selectedMember.setSelected(true);
            }
            if (AvRoomDataManager.get().isRoomOwner(member.getAccount())) {
                info.setRoomOwnner(true);
            }
            info.setInPkMode(AvRoomDataManager.get().isOpenPKMode());
            info.setTeamId(PkModel.get().getTeamIdInPKMemberList(member.getAccount()));
            info.setNick(member.getNick());
            info.setAvatar(member.getAvatar());
            info.setMicPosition(micQueueMap.keyAt(i));
            // The account must be numeric; Long.valueOf throws NumberFormatException otherwise.
            info.setUid(Long.valueOf(member.getAccount()));
            info.setGender(roomQueueInfo.gender);
            micMemberInfos.add(info);
        }
        return micMemberInfos;
    }

    /**
     * 普通礼物列表
     */
    private List<GiftInfo> getNormalGifts() {
        // Keeps the non-noble gifts of the model list in a new list; an empty or null source gives
        // an empty list.
        List<GiftInfo> source = GiftModel.get().getGiftInfosByType();
        List<GiftInfo> dest = new ArrayList<>();
        if (ListUtils.isListEmpty(source)) {
            return dest;
        }
        for (int i = 0; i < source.size(); i++) {
            GiftInfo giftInfo = source.get(i);
            if (!giftInfo.isNobleGift()) {
                dest.add(giftInfo);
            }
        }
        return dest;
    }

    private List<GiftInfo> getNobleGifts() {
        // Mirror of getNormalGifts keeping only noble gifts, so together they split the model's
        // list between the coin and noble tabs.
        List<GiftInfo> source = GiftModel.get().getGiftInfosByType();
        List<GiftInfo> dest = new ArrayList<>();
        for (int i = 0; i < source.size(); i++) {
            GiftInfo giftInfo = source.get(i);
            if (giftInfo.isNobleGift()) {
                dest.add(giftInfo);
            }
        }
        return dest;
    }

    public void setListener(SendListener listener) {
        // Replaces any earlier listener; with null, send clicks just restore the button.
        this.listener = listener;
    }

    final void setSendCount(int sendCount) {
        // Updates the quantity label and closes the popup.
        this.sendCount = sendCount;
        numberText.setText("" + this.sendCount);
        numberDialog.dismiss();
    }

    private Disposable magicListDisposable;
    private RadishWalletInfo radishWalletInfo;

    /**
     * Splits source into consecutive pages of pageLimit. For example, with 8 per page, index 0
     * opens page 0, indexes 1 to 7 join it, 8 opens page 1, and so on. Only index 0 is flagged
     * default. Items that are neither GiftInfo nor MagicInfo are skipped, and an empty source
     * gives no pages.
     */
    private static <T> List<List<ItemViewModel>> buildGiftPages(Context context, List<T> source, boolean bagStyle, int pageLimit) {
        List<List<ItemViewModel>> result = new ArrayList<>();
        if (ListUtils.isListEmpty(source)) {
            return result;
        }
        for (int i = 0; i < source.size(); i++) {
            // This is the slot within the current page; slot 0 starts a new page and every other
            // slot appends to the last one.
            int pageIndex = i % pageLimit;
            BaseItemViewModel viewModel = null;
            List<ItemViewModel> temp = null;
            if (pageIndex == 0) {
                temp = new ArrayList<>();
                result.add(temp);
            } else {
                if (result.size() > 0) {
                    temp = result.get(result.size() - 1);
                }
            }
            if (source.get(i) instanceof GiftInfo) {
                viewModel = createGiftItem(context, (GiftInfo) source.get(i), i == 0, bagStyle);
            } else if (source.get(i) instanceof MagicInfo) {
                viewModel = createMagicItem(context, (MagicInfo) source.get(i), i == 0);
            }
            if (viewModel != null && temp != null) {
                temp.add(viewModel);
            }
        }
        return result;
    }

    /**
     * showCount takes the bagStyle flag, so counts show only on backpack pages.
     */
    private static GiftItemViewModel createGiftItem(Context context, GiftInfo gift, boolean isDefault, boolean showCount) {
        GiftItemViewModel giftItem = new GiftItemViewModel(context, gift, isDefault, showCount);
        return giftItem;
    }

    private static MagicItemViewModel createMagicItem(Context context, MagicInfo magic, boolean isDefault) {
        MagicItemViewModel item = new MagicItemViewModel(context, magic, isDefault);
        return item;
    }

    /**
     * Values match the tab ids given to the indicator in initViews: 0 coin, 1 magic, 2 noble, 3
     * bag, 4 radish.
     */
    private static class IndicatorType {
        public static final int INDICATOR_BAG = 3;
        public static final int INDICATOR_MAGIC = 1;
        public static final int INDICATOR_NOBLE = 2;
        public static final int INDICATOR_NORMAL = 0;
        public static final int INDICATOR_RADISH = 4;
    }
}
