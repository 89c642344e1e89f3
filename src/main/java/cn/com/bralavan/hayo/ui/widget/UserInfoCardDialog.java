/*
 * Shows a bottom-sheet profile card for one user and runs the room actions the viewer may take on
 * that user. onCreate binds the views, builds a grid from caller-supplied menu items and a row of
 * bottom buttons, subscribes to chat room events, checks follow state, runs bindActions and then
 * requests the user's profile. The bottom row depends on whether the card was opened inside a room
 * and on the viewer's and the target's roles and seats as reported by AvRoomDataManager. Follow
 * and block state live in the followed and blocked fields, are refreshed by async queries and room
 * events, and are drawn by updateFollowView and updateBlockView. Subscriptions held in disposables
 * and chatRoomSubscription are released when the window detaches.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.ActivityNavigator;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.adapter.UpMicAdapter;
import cn.com.bralavan.hayo.avroom.ktv.KtvMusicManager;
import cn.com.bralavan.hayo.avroom.widget.DialogMenuItem;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.family.view.activity.FamilyHomeActivity;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.ui.user.UserInfoActivity;
import cn.com.bralavan.hayo.ui.widget.marqueeview.DensityUtil;
import cn.com.bralavan.hayo.utils.GenderAgeHelper;

import com.google.android.flexbox.FlexboxLayout;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.RoomMicInfo;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_core.im.custom.bean.FaceAttachment;
import com.dratavan.xchat_android_core.kick.KickModel;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.praise.PraiseModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.face.FaceReceiveInfo;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.room.model.HomePartyModel;
import com.dratavan.xchat_android_core.room.model.ManagerModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.BaseInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.RegexUtil;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * <p> 用户信息卡片弹窗 </p>
 */
public class UserInfoCardDialog extends BottomSheetDialog implements View.OnClickListener {
    /**
     * Uid whose card is shown; compared with the logged-in uid to set isSelf and used as the
     * target of every follow, block and mic request.
     */
    private long userId;
    /**
     * True when the card belongs to the viewer; the report row, follow, block and primary items
     * are then left out.
     */
    private boolean isSelf;
    Context context;
    // 用户数据缓存
    private String lastAvatarUrl;
    /**
     * Logged-in uid captured in onCreate; updateFollowButton uses it as the follower in the
     * isPraised query.
     */
    private long currentUid;
    /**
     * When false, the bottom row holds only the home button and bindActions skips the block-status
     * query.
     */
    private boolean inRoom;
    private String placeholder = "";

    // 订阅
    CompositeDisposable disposables;


    /**
     * Kept apart from disposables so it can be disposed on its own; both are released in
     * onDetachedFromWindow.
     */
    private Disposable chatRoomSubscription;//聊天室事件订阅

    // model数据
    private HomePartyModel homePartyModel;
    /**
     * Stays null until the profile arrives; click handlers and bindUserInfo return early while it
     * is null.
     */
    UserInfo userInfo;
    /**
     * May be null, as the two-argument constructor passes null; only items with position 0 reach
     * the grid.
     */
    List<DialogMenuItem> menuItems;
    /**
     * Follow state as last reported by isPraised or by a follow or unfollow room event.
     */
    boolean followed;
    /**
     * Room blacklist state; it picks the confirm text in onBlockClick and is flipped inside
     * blockUser's request chain.
     */
    boolean blocked;
    /**
     * The family button navigates only when this is non-null.
     */
    FamilyInfo family;
    /**
     * Set only on cards for other users; when non-null, bindUserInfo also asks which room the user
     * is in.
     */
    DialogMenuItem primaryItem;

    //---------- view start ----------
    private ImageView closeImage;
    private FrameLayout avatarLayout;
    private ImageView avatarView;
    private ImageView avatarBgView;
    private ImageView nobleHeadWearView;
    private ImageView nobleWearView;
    private TextView nickView;
    private TextView erbanIdView;
    private ImageView genderIcon;
    private TextView fansView;
    /**
     * Flexbox that holds the grid items, each sized to a quarter of the screen width.
     */
    FlexboxLayout tagLayout;

    private ImageView headWearView;
    private ImageView badgeView;
    private AppCompatImageView newUserView;
    private AppCompatImageView goodNumberView;
    private AppCompatImageView levelView;
    private AppCompatImageView charmView;
    private AppCompatImageView wealthView;

    LinearLayout familyLayout;
    private TextView familyNameLabel;
    TextView familyNameView;
    private ImageView liveTagView;
    private ImageView skillTagView;
    private TextView genderView;

    TextView familyButton;
    // 黑名单按钮和关注按钮
    private View blockView;
    /**
     * blockView and followView stay null on the viewer's own card or when no matching item was
     * supplied, so every updater checks them for null first.
     */
    private View followView;

    //---------- view end ----------

    public UserInfoCardDialog(Context context, long userId) {
        // Passes no menu items and inRoom false, so the grid is hidden and the bottom row shows
        // only the home button.
        this(context, userId, null, false);
    }

    /**
     * @param inRoom 是否是房间内打开的
     */
    public UserInfoCardDialog(Context context, long userId, List<DialogMenuItem> menuItems, boolean inRoom) {
        super(context, R.style.ErbanUserInfoDialog);
        this.context = context;
        this.userId = userId;
        // Worked out once here; a later change of logged-in account is not picked up by this
        // field.
        this.isSelf = userId == AuthModel.get().getCurrentUid();
        this.menuItems = menuItems;
        // One model per dialog, used for the up, close, open, lock and unlock mic calls.
        homePartyModel = new HomePartyModel();
        this.inRoom = inRoom;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here rather than in the constructor, so anything that adds to it
        // (checkBlockedStatus, updateFollowButton) may only run between this line and
        // onDetachedFromWindow, which sets it to null.
        disposables = new CompositeDisposable();

        // 设置布局参数
        setContentView(R.layout.dialog_user_info);
        setCanceledOnTouchOutside(true);

        // 获取屏幕宽度
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        // 设置弹窗宽高
        ViewGroup.LayoutParams params = getWindow().getAttributes();
        // getAttributes returns WindowManager.LayoutParams, which is why the cast back is valid;
        // both sizes fill the parent.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes((WindowManager.LayoutParams) params);

        // 资料卡统计点
        StatisticManager.Instance()
                .onEvent(StatisticsProtocol.Event.EVENT_ROOM_USERINFO, "房间-资料卡");

        // Starts in button mode with the mic picker hidden; setupGridButtons may hide the grid
        // again right after.
        setMicPanelVisible(false);
        // 分区 配置基础View
        closeImage = findViewById(R.id.close_image);
        avatarLayout = findViewById(R.id.fl_avatar_layout);
        avatarView = findViewById(R.id.avatar);
        avatarBgView = findViewById(R.id.iv_avatar_bg);
        nobleHeadWearView = findViewById(R.id.iv_noble_head_wear);
        nobleWearView = findViewById(R.id.ll_noble_wear);
        nickView = findViewById(R.id.nick);
        erbanIdView = findViewById(R.id.tv_erban_id);
        genderIcon = findViewById(R.id.iv_gender);
        fansView = findViewById(R.id.fans_number);
        tagLayout = findViewById(R.id.flexbox);

        headWearView = findViewById(R.id.iv_avatar_head_wear);
        badgeView = findViewById(R.id.iv_badge);
        // Hidden by default; loadHeadWearAndAvatar shows it only for noble users with both a card
        // background and a badge.
        badgeView.setVisibility(View.GONE);
        newUserView = findViewById(R.id.iv_new_user);
        goodNumberView = findViewById(R.id.iv_good_number);
        levelView = findViewById(R.id.iv_user_level);
        charmView = findViewById(R.id.iv_user_charm);
        wealthView = findViewById(R.id.iv_user_wealth);
        familyLayout = findViewById(R.id.ll_family);
        familyNameLabel = findViewById(R.id.tv_family_name_label);
        familyNameView = findViewById(R.id.tv_family_name);
        liveTagView = findViewById(R.id.iv_101);
        skillTagView = findViewById(R.id.iv_tag);
        genderView = findViewById(R.id.tv_gender);
        familyButton = findViewById(R.id.tv_family);

        avatarLayout.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        familyButton.setOnClickListener(this);

        View reportView = findViewById(R.id.ll_report);
        // The report row is optional in the layout; on the viewer's own card it is hidden and gets
        // no listener.
        if (reportView != null) {
            if (isSelf) {
                reportView.setVisibility(View.GONE);
            } else {
                reportView.setVisibility(View.VISIBLE);
                reportView.setOnClickListener(this);
            }
        }

        // setupGridButtons must run before updateFollowButton and bindActions below, because it
        // assigns followView and blockView, which those two read; the profile request is issued
        // last, once all views are bound.
        currentUid = AuthModel.get().getCurrentUid();

        // 分区 添加动态按钮列表
        setupGridButtons();
        // 分区 添加底部的button列表
        addBottomButtons();

        // 分区 添加事件订阅
        // 监听IM进来的聊天室事件
        chatRoomSubscription = IMNetEaseManager.get().getChatRoomEventObservable()
                .subscribe(roomEvent -> handleRoomEvent(roomEvent));

        // 分区 初始化必要数据
        updateFollowButton();

        // 分区 动态绑定按钮点击事件，并检查用户屏蔽状态
        bindActions();

        //通过id拉取个人信息
        UserModel.get().getUserInfo(userId).subscribe(new CardUserInfoObserver(this));
    }

    /**
     * Both subscription holders are disposed and nulled, so a second detach does nothing.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (chatRoomSubscription != null) {
            chatRoomSubscription.dispose();
            chatRoomSubscription = null;
        }

        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }

    /**
     * 添加底部的button列表
     */
    private void addBottomButtons() {
        // If the layout has no bottom container, no bottom buttons are built at all.
        LinearLayout buttonsContainer = findViewById(R.id.ll_bottom_buttons);
        if (buttonsContainer == null) return;

        // 清空容器
        buttonsContainer.removeAllViews();

        // 房间内添加麦序相关按钮，房间外只添加主页按钮
        if (!inRoom) {
            buttonsContainer.addView(createHomeButton());
            return;
        }

        // 房间内构建麦序按钮数据
        List<TextView> buttons = buildMicButtons(String.valueOf(userId));
        if (ListUtils.isEmpty(buttons)) {
            buttonsContainer.addView(createHomeButton());
            return;
        }

        for (TextView button : buttons) {
            // 添加竖线在按钮之间
            if (buttonsContainer.getChildCount() > 0) {
                // A divider goes only before the second and later buttons; three buttons give
                // button, divider, button, divider, button, which is five children.
                buttonsContainer.addView(createDivider());
            }
            buttonsContainer.addView(button);
        }
    }

    /**
     * 检查并设置动态布局按钮列表
     */
    private void setupGridButtons() {
        // A null or empty list hides the whole grid panel.
        if (ListUtils.isEmpty(menuItems)) {
            // 隐藏动态按钮面板
            findViewById(R.id.layout_grid_button).setVisibility(View.GONE);
            return;
        }

        // 动态添加按钮列表
        int itemWidth = DensityUtil.getScreenWidth(getContext()) / 4; // 每个按钮的宽度计算
        tagLayout.removeAllViews();// 首先清空数据，防止重复绘制

        List<DialogMenuItem> lastMenu = new ArrayList<>();

        // Each item is a quarter of the screen width as reported by DensityUtil, so a 1080 px
        // screen gives 270 px items and four per row.
        for (int i = 0; i < menuItems.size(); i++) {
            DialogMenuItem item = menuItems.get(i);
            // Position 0 goes to the grid, position 2 is gathered into lastMenu, and any other
            // position is dropped.
            int positionIndex = item.position;
            if (positionIndex == 0) {
                // Inflated against tagLayout without attaching, so layout params exist for the
                // width change while the branches below decide whether the item is added.
                View customMenuItem = LayoutInflater.from(getContext()).inflate(item.layoutRes, tagLayout, false);
                customMenuItem.getLayoutParams().width = itemWidth;//设置宽度
                ((TextView) customMenuItem.findViewById(R.id.text)).setText(item.text);
                ((ImageView) customMenuItem.findViewById(R.id.image)).setImageResource(item.id);
                // The checks run in order checked, primary, danger; an item with several flags
                // takes the first one. The follow item gets no listener here; updateFollowButton
                // adds it once the follow state has loaded.
                if (item.checked) {
                    // 关注按钮
                    if (!isSelf) {
                        tagLayout.addView(customMenuItem);
                        followView = customMenuItem;
                    }
                } else if (item.primary) {
                    // 主按钮
                    if (!isSelf) {
                        // Primary items are only remembered, never added to the grid.
                        primaryItem = item;
                    }
                } else if (item.danger) {
                    // 黑名单按钮
                    if (!isSelf) {
                        // Runs the item's callback and closes the card unless the item asks to
                        // stay visible; bindActions later replaces this listener with
                        // BlockClickListener, since a view keeps only one click listener.
                        customMenuItem.setOnClickListener(v -> {
                            item.clickListener.onClick();
                            if (!item.visible) {
                                dismiss();
                            }
                        });
                        tagLayout.addView(customMenuItem);
                        blockView = customMenuItem;
                    }
                } else {
                    // Plain items run their callback and dismiss unless item.visible is set.
                    customMenuItem.setOnClickListener(v -> {
                        item.clickListener.onClick();
                        if (!item.visible) {
                            dismiss();
                        }
                    });
                    tagLayout.addView(customMenuItem);
                }
            } else if (positionIndex == 2) {
                lastMenu.add(item);
            }
        }
        // If every item was skipped, for example on the viewer's own card with only follow, block
        // and primary items, the empty panel is hidden.
        if (tagLayout.getChildCount() == 0) {
            // 隐藏动态按钮面板
            findViewById(R.id.layout_grid_button).setVisibility(View.GONE);
        }
    }

    private void checkBlockedStatus() {
        // Block state is per room, so there is nothing to query outside a room.
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) return;

        // The room id and user id are sent as strings; the result and any error go to consumers
        // built around this dialog.
        Disposable disposable = IMNetEaseManager.get()
                .checkIsBlockBySdk(String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId()),
                        String.valueOf(userId))
                .subscribe(new BooleanConsumer(this), new BlockCheckErrorConsumer(this));
        // Relies on disposables being non-null, meaning the call happens between onCreate and
        // detach.
        disposables.add(disposable);
    }

    private View createDivider() {
        View divider = new View(getContext());
        divider.setBackgroundColor(Color.parseColor("#E1E8EF"));
        // A 1dp by 18dp vertical line, centred in the row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DensityUtils.dp2px(getContext(), 1),
                DensityUtils.dp2px(getContext(), 18)
        );
        params.gravity = Gravity.CENTER_VERTICAL;
        divider.setLayoutParams(params);
        return divider;
    }

    private TextView createUpMicButton() {
        TextView button = createMenuButton(context.getString(R.string.embrace_up_mic));
        // Each click switches to the mic picker and builds a new four-column adapter over the mic
        // list.
        button.setOnClickListener(v -> {
            // 切换到麦位管理视图
            setMicPanelVisible(true);
            // 设置选麦列表
            RecyclerView recyclerView = findViewById(R.id.recycler_view_mic);
            UpMicAdapter adapter = new UpMicAdapter(context, position -> {
                // 自己上麦
                if (isSelf) {
                    // Taking a seat needs the current room; with none, the click is ignored and
                    // the card stays open.
                    RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                    if (roomInfo == null) {
                        return;
                    }
                    // Clears haveStartDragon before moving the viewer onto a mic.
                    AvRoomDataManager.get().haveStartDragon = false;
                    // The picker position is one ahead of the mic index, so tapping position 3
                    // requests mic 2.
                    homePartyModel.upMicroPhone(position - 1, String.valueOf(userId), String.valueOf(roomInfo.getRoomId()), true,
                            new UpMicCallback(this));
                    dismiss();
                    return;
                }

                String nick = null;
                if (userInfo != null) {
                    nick = userInfo.getNick();
                }
                // 某些用户无法被抱上麦
                if (userInfo != null && userInfo.getDefUser() == 3) {
                    // Users whose getDefUser() is 3 stop here with a toast, and the card stays
                    // open.
                    ToastUtil.show(R.string.unable_to_up_mic_by_level);
                    return;
                }
                // Invites another user with a BaseInfo built from the uid and, once loaded, the
                // nick; the invite result is ignored apart from printing errors.
                BaseInfo baseInfo = new BaseInfo(userId, nick);
                IMNetEaseManager.get()
                        .inviteMicroPhoneBySdk(baseInfo, position - 1)
                        .subscribe(o -> {}, Throwable::printStackTrace);
                dismiss();
            });
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            recyclerView.setAdapter(adapter);
        });
        return button;
    }

    private TextView createHomeButton() {
        TextView button = createMenuButton(context.getString(R.string.home));
        button.setOnClickListener(v -> {
            // Clicks do nothing until the profile has loaded.
            if (userInfo == null) return;
            // 隐藏处理
            if (userInfo.getNobleInfo() == null || !userInfo.getNobleInfo().isNobleEnterHide()) {
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.data_dard_homepage_click,"资料卡片-主页");
                ActivityNavigator.startUserInfo(context, userId);
                dismiss();
            }
        });
        return button;
    }


    /**
     * 绑定点击事件
     */
    private void bindActions() {
        // 加入黑名单
        if (blockView != null) {
            // bindActions runs from onCreate, from bindUserInfo and from blockUser's chain, so
            // this listener is set again each time and overrides the one from setupGridButtons.
            blockView.setOnClickListener(new BlockClickListener(this));
        }
        // Own cards and cards opened outside a room never query block status.
        if (isSelf || !inRoom) return;
        // 检查是否已经加入黑名单
        checkBlockedStatus();
    }

    /**
     * 点击加入黑名单
     */
    void onBlockClick() {
        // Does nothing outside a room, so no confirm dialog is shown.
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) return;
        StatisticManager.Instance()
                .onEvent(StatisticsProtocol.Event.data_dard_join_blacklist_click,"资料卡片-加入黑名单");
        // The ternary binds before the concatenation, so the KTV note about removing the user's
        // music is added only to the block text, never to the unblock text.
        new DialogManager(context).showOkCancelDialog(blocked ? BasicConfig.INSTANCE.getString(R.string.unblock_room_desc) :
                BasicConfig.INSTANCE.getString(R.string.block_room_desc) + ((AvRoomDataManager.get().mCurrentRoomInfo != null && AvRoomDataManager.get().isOpenKTV()) ? BasicConfig.INSTANCE.getString(R.string.ktv_model_will_del_ta_music) : ""), true, new BlockConfirmCallback(this));
    }

    /**
     * 点击下麦逻辑判断
     */
    private void onDownMicClick() {
        // KTV mode is checked before the matching flag; with neither set, the viewer leaves the
        // mic without any confirmation.
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) return;

        // KTV互动业务逻辑
        if (AvRoomDataManager.get().mCurrentRoomInfo.isOpenKTV()) {
            // KTV模式下麦提示
            new DialogManager(context).showOkCancelDialog(BasicConfig.INSTANCE.getAppContext().getString(R.string
                    .ktv_mode_down_mic_will_remove_all_music_tip), false, new KtvDownMicConfirmCallback(this));

        } else if (AvRoomDataManager.get().haveStartDragon) {
            new DialogManager(context).showOkCancelDialog(BasicConfig.INSTANCE.getAppContext().getString(R.string
                    .give_up_matching_tip), false, new GiveUpMatchingConfirmCallback(this));
        } else {
            downMic();
        }
    }

    private void handleRoomEvent(RoomEvent roomEvent) {
        // Null events and event code 0 are ignored, as are codes other than the three handled
        // below.
        if (roomEvent == null || roomEvent.getEvent() == 0) return;

        int event = roomEvent.getEvent();
        if (event == 14) {
            // 加关注通知事件
            onFollowResult(roomEvent.isSuccess());
        } else if (event == 15) {
            // 取消关注通知事件
            onUnfollowResult(roomEvent.isSuccess());
        } else if (2 == event) {
            // 被踢出房间
            onKickedOut(roomEvent.getReason());
        }
    }

    private void onKickedOut(ChatRoomKickOutEvent kickOutEvent) {
        if (kickOutEvent == null) return;
        // Only the CHAT_ROOM_INVALID reason closes the card; other kick-out reasons leave it open.
        if (kickOutEvent.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID) {
            dismiss();
        }
    }

    void onFollowClick() {
        // Does nothing before the profile is loaded.
        if (userInfo == null) return;
        //开始关注统计
        StatisticManager.Instance()
                .onEvent(StatisticsProtocol.Event.EVENT_ROOM_USERINFO_FOLLOW, "资料卡片-关注TA");

        // 已关注则不处理
        if (followed) {
            // The statistic above is logged even when the user is already followed; only an
            // unfollowed user leads to a request.
            return;
        }
        // As followed is false at this point, the praise call always asks to follow; the result
        // goes to ToggleStateObserver.
        PraiseModel.get().praise(userInfo.getUid(), !followed).subscribe(new ToggleStateObserver(this));
    }

    /**
     * 检查是否关注
     */
    private void updateFollowButton() {

        // On the viewer's own card no follow query runs; the family label swaps TA for 我 instead.
        if (isSelf) {
            // 自己的资料卡，标签中的TA替换为我
            familyNameLabel.setText(familyNameLabel.getText().toString().replace("TA", "我"));
        } else {
            // Queries whether currentUid follows userId; the subscription is held in disposables
            // so it ends on detach.
            Disposable disposable = PraiseModel.get().isPraised(currentUid, userId)
                    .subscribe(follow -> {
                        followed = follow;
                        if (followView == null) {
                            // 没有关注按钮
                            return;
                        }

                        updateFollowView();
                        // The follow button gets its listener only after this query succeeds; on
                        // error it stays without one.
                        followView.setOnClickListener(new ShowPanelClickListener(UserInfoCardDialog.this));
                    }, Throwable::printStackTrace);
            disposables.add(disposable);
        }

    }

    @SuppressLint("CheckResult")
    void onFollowResult(boolean result) {
        // Failed follow events change nothing.
        if (!result) return;

        followed = true;
        updateFollowView();
        // Profile refresh is requested without binding its result here.
        ToastUtil.show(BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.fan_success));

        // 刷新用户信息
        UserModel.get().getUserInfo(userId).subscribe();
    }

    /**
     * 更新关注按钮状态
     */
    private void updateFollowView() {
        // Text and icon both come from followed, so set followed before calling this.
        if (followView == null) return;
        ((TextView) followView.findViewById(R.id.text)).setText(followed ? context.getString(R.string.followed) : context.getString(R.string.follow));
        ((ImageView) followView.findViewById(R.id.image)).setImageResource(followed ? R.mipmap.icon_dialog_cancel_attent : R.mipmap.icon_dialog_attent);

    }

    void onUnfollowResult(boolean result) {
        // Unlike a follow, a successful unfollow shows no toast.
        if (!result) return;

        followed = false;
        updateFollowView();

        // 刷新用户信息
        UserModel.get().getUserInfo(userId).subscribe();
    }

    /**
     * 更新黑名单按钮状态
     */
    final void updateBlockView() {
        // Text and icon both come from blocked.
        if (blockView == null) return;
        ((TextView) blockView.findViewById(R.id.text)).setText(blocked ? context.getString(R.string.blocked) : context.getString(R.string.block));
        ((ImageView) blockView.findViewById(R.id.image)).setImageResource(blocked ? R.mipmap.icon_dialog_mark_black_list_remove : R.mipmap.icon_dialog_mark_black_list);
    }

    private TextView createMenuButton(String name) {
        TextView textView = new TextView(getContext());
        textView.setText(name);
        textView.setTextColor(getContext().getResources().getColor(R.color.text_color_label));
        textView.setTextSize(14);
        // Zero width with weight 1 shares the row equally, so three buttons each take a third of
        // what the dividers leave.
        textView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_image:
                dismiss();
                break;
            case R.id.fl_avatar_layout:
            case R.id.user_info_page_btn:
                // Avatar clicks are ignored until the profile loads, and for hidden noble users no
                // page opens and the card stays open.
                if (userInfo == null) return;
                // 隐藏处理
                if (userInfo.getNobleInfo() != null && userInfo.getNobleInfo().isNobleEnterHide()) {
                    return;
                }
                UserInfoActivity.Launcher.start(context, userId);
                dismiss();
                break;
            case R.id.ll_report://举报
                StatisticManager.Instance()
                        .onEvent(StatisticsProtocol.Event.EVENT_ROOM_USERINFO_REPORT, "资料卡片-举报");
                ActivityNavigator.openReportPage(context, userId);
                dismiss();
                break;
            // Opening the family page does not dismiss the card, and nothing happens until the
            // family info has loaded.
            case R.id.tv_family:
                if (family != null) {
                    FamilyHomeActivity.start(getContext(), family.getFamilyId());
                }
                break;
        }
    }

    private void setMicPanelVisible(boolean isShow) {
        // The mic list and the button areas are mutually exclusive: one call shows one side and
        // hides the other.
        findViewById(R.id.recycler_view_mic).setVisibility(isShow ? View.VISIBLE : View.GONE);
        findViewById(R.id.layout_grid_button).setVisibility(!isShow ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_bottom_buttons).setVisibility(!isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 拉黑/取消拉黑
     */
    public void blockUser() {
        // The old value is kept because the first chain flips blocked only when its request
        // completes, so the second request below must use the state from before the click.
        boolean blockOld = blocked;
        // Dereferences mCurrentRoomInfo directly, so callers must make sure the viewer is in a
        // room; onBlockClick checks this before confirming.
        IMNetEaseManager.get()
                .markBlackListBySdk(String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId()),
                        String.valueOf(userId),
                        !blocked)
                .flatMap((String b) -> {
                    // The seat is looked up after the blacklist call succeeds, then blocked is
                    // flipped, bindActions reruns, and that seat is vacated.
                    int position = AvRoomDataManager.get().getMicPosition(String.valueOf(userId));
                    blocked = !blocked;

                    bindActions();
                    //拉黑人的时候下麦
                    return IMNetEaseManager.get().downMicroPhoneBySdk(position);
                })
                .subscribe(o -> {}, Throwable::printStackTrace);

        String nick = "";
        if (userInfo != null) {
            nick = userInfo.getNick();
        }
        // The overload with a nick yields a chat room message, which KickModel then sends.
        IMNetEaseManager.get()
                .markBlackListBySdk(String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId()),
                        String.valueOf(userId), !blockOld, nick)
                .subscribe(chatRoomMessage ->
                        KickModel.get().sendMessage(chatRoomMessage),
                        Throwable::printStackTrace
                );

        // Also calls markManager2 for the user with false; its outcome goes to
        // MarkManagerCallback.
        ManagerModel.get().markManager2(String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId()), String.valueOf(userId), false, new MarkManagerCallback(this));
    }

    /**
     * 创建麦位操作按钮
     */
    public List<TextView> buildMicButtons(String account) {
        List<TextView> buttons = new ArrayList<>();
        // Without a current room no mic buttons exist, and addBottomButtons falls back to the home
        // button.
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) return buttons;

        // A position of Integer.MIN_VALUE, or no queue entry, is treated as having no seat, so the
        // mute and lock buttons are skipped.
        int micPosition = AvRoomDataManager.get().getMicPosition(account);
        RoomMicInfo roomMicInfo = null;
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition);
        if (roomQueueInfo != null) {
            roomMicInfo = roomQueueInfo.mRoomMicInfo;
        }

        // This local shadows the field but compares the same uid, as strings.
        boolean isSelf = Objects.equals(String.valueOf(AuthModel.get().getCurrentUid()), account);
        boolean isAdmin = AvRoomDataManager.get().isRoomAdmin(account);
        boolean isOwner = AvRoomDataManager.get().isRoomOwner(account);
        boolean isManager = isOwner || isAdmin;
        boolean isOnMic = AvRoomDataManager.get().isOnMic(account);

        // Branches on the viewer's role; isRoomOwner() and isRoomAdmin() with no argument test the
        // viewer, those with account test the target.
        if (AvRoomDataManager.get().isRoomOwner()) {
            // 房主点自己
            if (isSelf) {
                // 根据麦位状态，显示麦相关按钮
                if (micPosition != Integer.MIN_VALUE && roomMicInfo != null) {
                    if (roomMicInfo.isMicMute()) {
                        buttons.add(createUnmuteMicButton(micPosition));
                    } else {
                        buttons.add(createMuteMicButton(micPosition));
                    }
                }

                // 上/下麦操作按钮
                if (isOnMic) {
                    // CP房间，房主无法手动下麦
                    if (!AvRoomDataManager.get().isCpRoom()) {
                        // In a CP room the owner gets no down-mic button. An owner on an unlocked,
                        // unmuted seat in a normal room gets forbid mic, down mic and lock mic in
                        // that order.
                        buttons.add(createDownMicButton());
                    }
                } else {
                    buttons.add(createUpMicButton());
                }

                // 锁麦按钮
                if (micPosition != Integer.MIN_VALUE && roomMicInfo != null) {
                    if (roomMicInfo.isMicLock()) {
                        buttons.add(createUnlockMicButton(micPosition));
                    } else {
                        buttons.add(createLockMicButton(micPosition));
                    }
                }
            } else {
                // 房主点非自己
                // 禁麦按钮
                if (micPosition != Integer.MIN_VALUE && roomMicInfo != null) {
                    if (roomMicInfo.isMicMute()) {
                        buttons.add(createUnmuteMicButton(micPosition));
                    } else {
                        buttons.add(createMuteMicButton(micPosition));
                    }
                }

                // 上麦按钮
                if (!isOnMic) {
                    // For other users the owner can only bring them up; there is no down-mic
                    // button in this branch.
                    buttons.add(createUpMicButton());
                }

                // 锁麦按钮
                if (micPosition != Integer.MIN_VALUE && roomMicInfo != null) {
                    if (roomMicInfo.isMicLock()) {
                        buttons.add(createUnlockMicButton(micPosition));
                    } else {
                        buttons.add(createLockMicButton(micPosition));
                    }
                }
            }
        } else if (AvRoomDataManager.get().isRoomAdmin()) {
            // 管理员点自己
            if (isSelf) {
                // 根据麦位状态，显示麦相关按钮
                if (micPosition != Integer.MIN_VALUE && roomMicInfo != null) {
                    if (roomMicInfo.isMicMute()) {
                        buttons.add(createUnmuteMicButton(micPosition));
                    } else {
                        buttons.add(createMuteMicButton(micPosition));
                    }
                }

                // 上/下麦操作按钮
                if (isOnMic) {
                    // Unlike the owner branch, an admin always gets a down-mic button when on a
                    // mic, CP room or not.
                    buttons.add(createDownMicButton());
                } else {
                    buttons.add(createUpMicButton());
                }

                // 锁麦按钮
                if (micPosition != Integer.MIN_VALUE && roomMicInfo != null) {
                    if (roomMicInfo.isMicLock()) {
                        buttons.add(createUnlockMicButton(micPosition));
                    } else {
                        buttons.add(createLockMicButton(micPosition));
                    }
                }
            } else {
                // 管理员点别人，不能禁麦房主或其他管理员
                // 禁麦按钮
                if (micPosition != Integer.MIN_VALUE && roomMicInfo != null) {
                    if (roomMicInfo.isMicMute()) {
                        // An admin may unmute anyone but mute only users who are neither owner nor
                        // admin.
                        buttons.add(createUnmuteMicButton(micPosition));
                    } else {
                        if (!isManager) {
                            buttons.add(createMuteMicButton(micPosition));
                        }
                    }
                }

                // 上麦按钮
                if (!isOnMic) {
                    buttons.add(createUpMicButton());
                }

                // 锁麦按钮
                if (micPosition != Integer.MIN_VALUE && roomMicInfo != null) {
                    if (roomMicInfo.isMicLock()) {
                        buttons.add(createUnlockMicButton(micPosition));
                    } else {
                        buttons.add(createLockMicButton(micPosition));
                    }
                }
            }
        } else {
            // Ordinary viewers only get a down-mic button on their own card while seated;
            // otherwise the list is empty.
            if (isSelf && isOnMic) {
                buttons.add(createDownMicButton());
            }
        }
        return buttons;
    }

    private TextView createMuteMicButton(int micPosition) {
        TextView button = createMenuButton(context.getString(R.string.forbid_mic));
        button.setOnClickListener(v -> {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_USERINFO_MICROPHONE, "资料卡片-闭麦/开麦");
            RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
            if (roomInfo == null) return;
            // Passes the room info's uid, and the card closes at once without waiting for
            // CloseMicCallback.
            homePartyModel.closeMicroPhone(micPosition, roomInfo.getUid(), new CloseMicCallback(this));
            dismiss();
        });
        return button;
    }

    private TextView createUnmuteMicButton(int micPosition) {
        TextView button = createMenuButton(context.getString(R.string.no_forbid_mic));
        button.setOnClickListener(v -> {
            RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
            if (roomInfo == null) return;
            // Same shape as muting; the result goes to OpenMicCallback after the card has closed.
            homePartyModel.openMicroPhone(micPosition, roomInfo.getUid(), new OpenMicCallback(this));
            dismiss();
        });
        return button;
    }

    private TextView createDownMicButton() {
        TextView button = createMenuButton(context.getString(R.string.down_mic_text));
        button.setOnClickListener(v -> {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_USERINFO_LEAVE_SEAT, "资料卡-下麦旁听");
            // The card is dismissed right after this call, so any confirm dialog from
            // onDownMicClick is shown through context and not inside the card.
            onDownMicClick();
            dismiss();
        });
        return button;
    }

    private TextView createLockMicButton(int micPosition) {
        TextView button = createMenuButton(context.getString(R.string.lock_mic));
        button.setOnClickListener(v -> {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_USERINFO_LOCK, "资料卡片-锁麦");
            RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
            if (roomInfo == null) return;
            // Locking is refused with a toast while mic queuing is on, and the card stays open.
            if (AvRoomDataManager.get().isQueuingMicro()) {
                ToastUtil.show(R.string.pm_mode_can_not_mute_mic);
                return;
            }
            // Sends the room info's uid as a string along with the login ticket.
            homePartyModel.lockMicroPhone(micPosition, roomInfo.getUid() + "", AuthModel.get().getTicket(), new LockMicCallback(this));
            dismiss();
        });
        return button;
    }

    private TextView createUnlockMicButton(int micPosition) {
        TextView button = createMenuButton(context.getString(R.string.unlock_mic));
        button.setOnClickListener(v -> {
            RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
            if (roomInfo == null) return;
            // Unlocking is refused while queuing is on or a PK is running; each case has its own
            // toast.
            if (AvRoomDataManager.get().isQueuingMicro()) {
                ToastUtil.show(R.string.pm_mode_can_not_unmute);
                return;
            }
            if (AvRoomDataManager.get().isOpenPKMode()) {
                //正在pk不允许解锁麦位
                ToastUtil.show(R.string.pk_mode_can_not_unmute);
                return;
            }

            // The result is ignored apart from printing errors.
            homePartyModel.unLockMicroPhone(micPosition, roomInfo.getUid() + "", AuthModel.get().getTicket())
                    .subscribe(o -> {}, Throwable::printStackTrace);
            dismiss();
        });
        return button;
    }

    /**
     * 下麦
     */
    final void downMic() {
        // Always vacates the logged-in user's own seat, whatever uid this card shows; no callback
        // is passed.
        long uid = AuthModel.get().getCurrentUid();
        IMNetEaseManager.get().downMicroPhoneBySdk(AvRoomDataManager.get().getMicPosition(uid), null);
    }

    public void leaveMicAndClearMusic() {
        downMic();// 下麦
        // Removes every song the user has chosen after leaving the mic; the returned list is not
        // used.
        KtvMusicManager.INSTANCE.deleteUserAllChooseMusic().subscribe(chooseSongInfos -> {

        });
    }

    public void sendFaceMessage() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // With no current room nothing is sent.
        if (roomInfo == null) {
            return;
        }
        // Uses the dragons list as the result indexes, with 253 passed as the gift id.
        ChatRoomMessage message = buildFaceMessage(roomInfo, AvRoomDataManager.get().dragons, 253);
        IMNetEaseManager.get().sendChatRoomMessage(message, false).subscribe((ChatRoomMessage t, Throwable throwable) -> {
            if (throwable != null || t == null) return;
            // On success the message is pushed into the same event stream this card listens to and
            // added to the local message list; failures are dropped silently.
            IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(48).setChatRoomMessage(t));
            IMNetEaseManager.get().addMessages(t);
        });
    }

    /**
     * 构建表情消息
     */
    private ChatRoomMessage buildFaceMessage(RoomInfo roomInfo, List<Integer> result, int giftId) {
        // This local shadows the field; the sender is the cached logged-in user, not the card's
        // user, and must be non-null.
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        List<FaceReceiveInfo> faceReceiveInfoList = new ArrayList<>();
        FaceReceiveInfo faceReceiveInfo = new FaceReceiveInfo();
        faceReceiveInfo.setNick(userInfo.getNick());
        // A single receive entry carries face id 40 together with the given result indexes.
        faceReceiveInfo.setFaceId(40);
        faceReceiveInfo.setUid(userInfo.getUid());
        faceReceiveInfo.setResultIndexes(result);
        faceReceiveInfoList.add(faceReceiveInfo);
        // The attachment is built from 25 and the gift id, then sent as a custom message to the
        // room id as a string.
        FaceAttachment faceAttachment = new FaceAttachment(25, giftId);
        faceAttachment.setUid(userInfo.getUid());
        faceAttachment.setFaceReceiveInfos(faceReceiveInfoList);
        return ChatRoomMessageBuilder.createChatRoomCustomMessage(roomInfo.getRoomId() + "", faceAttachment);
    }

    // 加载家族信息
    private void loadFamilyInfo(String familyId) {
        // Runs only when bindUserInfo found a real family id; the result goes to
        // FamilyCardObserver.
        FamilyModel.Instance()
                .loadFamilySimpleInfo(familyId)
                .subscribe(new FamilyCardObserver(this));
    }

    /**
     * 加载头饰、徽章和头像
     */
    private void loadHeadWearAndAvatar() {
        // Needs userInfo to be non-null; bindUserInfo makes sure of this before calling.
        NobleInfo nobleInfo = userInfo.getNobleInfo();
        // 优先展示个人头饰
        HeadWearInfo headWearInfo = userInfo.getUserHeadwear();
        boolean isAvatarHeadWear = false;
        // A personal headwear takes priority; a noble headwear is loaded only when none is set
        // here.
        if (headWearInfo != null && !TextUtils.isEmpty(headWearInfo.getPic())) {
            isAvatarHeadWear = true;
            //加载头像头饰
            NobleUtil.loadHeadWear(headWearInfo.getPic(), headWearView);
        }

        if (nobleInfo != null) {
            // Only noble users with a card background get the noble headwear and badge; otherwise
            // the plain avatar background is loaded.
            if (!TextUtils.isEmpty(nobleInfo.getCardBg())) {
                // 如果个人头饰已经存在就不显示贵族头饰了
                if (!TextUtils.isEmpty(nobleInfo.getHeadWear()) && !isAvatarHeadWear) {
                    NobleUtil.loadResource(nobleInfo.getHeadWear(), headWearView, true);
                }

                // 贵族徽章和个人头饰无关
                if (!TextUtils.isEmpty(nobleInfo.getBadge())) {
                    badgeView.setVisibility(View.VISIBLE);
                    NobleUtil.loadResource(nobleInfo.getBadge(), badgeView);
                }
            } else {
                // The avatar background reloads only when the URL changes; binding A, then A
                // again, then B loads A once and then B.
                if (lastAvatarUrl == null || !lastAvatarUrl.equals(userInfo.getAvatar())) {
                    lastAvatarUrl = userInfo.getAvatar();
                    //加载头像
                    ImageLoader.loadSmallAvatar(context, userInfo.getAvatar(), avatarBgView);
                }
            }
        } else {
            if (lastAvatarUrl == null || !lastAvatarUrl.equals(userInfo.getAvatar())) {
                lastAvatarUrl = userInfo.getAvatar();
                //加载头像
                ImageLoader.loadSmallAvatar(context, userInfo.getAvatar(), avatarBgView);
            }
        }
    }

    /**
     * 填充用户资料数据
     */

    final void bindUserInfo() {
        // Nothing is bound while the profile is null.
        if (userInfo != null) {
            // 1.1标签和昵称
            newUserView.setVisibility(userInfo.isNewUser() ? View.VISIBLE : View.GONE);//新人标签
            goodNumberView.setVisibility(userInfo.isHasPrettyErbanNo() ? View.VISIBLE : View.GONE);//靓号标签

            // 如果有隐身权限，则用神秘人的头像和昵称隐藏用户昵称，erbanNo等数据
            if (userInfo.getNobleInfo() != null && userInfo.getNobleInfo().isNobleEnterHide()) {
                // Hidden noble users get a placeholder avatar, a generic nick and a masked ID.
                ImageLoader.loadResource(context, R.mipmap.secret_gay, avatarView);
                nickView.setText(context.getResources().getString(R.string.mystery_man));
                erbanIdView.setText("ID:****");
            } else {
                ImageLoader.loadUserHead(context, userInfo.getAvatar(), avatarView);
                // Nicks pass through RegexUtil.getPrintableString before display.
                nickView.setText(RegexUtil.getPrintableString(userInfo.getNick()));
                erbanIdView.setText("ID:" + userInfo.getErbanNo());
            }
            // 1.2性别、年龄
           GenderAgeHelper.setGenderAndAge(findViewById(R.id.v_gender),findViewById(R.id.tv_age), userInfo.getGender(),userInfo.getBirth());
            // 1.3粉丝
            fansView.setText(context.getString(R.string.num_fan, String.valueOf(userInfo.getFansNum())));

            // 2.家族入口
            if ("0".equals(userInfo.getFamilyId()) || TextUtils.isEmpty(userInfo.getFamilyId())
                    || MarketVerifyModel.get().isMarketChecking()) {//审核时屏蔽家族入口
                // A family id of "0" or empty, or market review mode, hides the family button;
                // otherwise family info loads in the background.
                familyButton.setVisibility(View.GONE);
            } else {
                loadFamilyInfo(userInfo.getFamilyId());   //家族信息加载
            }
            //用户等级信息
            UserLevelVo userLevelVo = userInfo.getUserLevelVo();
            levelView.setVisibility(userLevelVo == null ? View.GONE : View.VISIBLE);
            // Charm and wealth start hidden and appear only when their image URL is non-empty.
            charmView.setVisibility(View.GONE);
            wealthView.setVisibility(View.GONE);
            if (userLevelVo != null) {
                if (!TextUtils.isEmpty(userLevelVo.getWealthUrl())) {
                    wealthView.setVisibility(View.VISIBLE);
                    ImageLoader.loadImageNoAnimate(context, userLevelVo.getWealthUrl(), wealthView);
                }
                if (!TextUtils.isEmpty(userLevelVo.getCharmUrl())) {
                    charmView.setVisibility(View.VISIBLE);
                    ImageLoader.loadImageNoAnimate(context, userLevelVo.getCharmUrl(), charmView);
                }
                // This overrides the visibility set from userLevelVo above, so the level icon
                // depends only on the experience URL being present.
                levelView.setVisibility(TextUtils.isEmpty(userLevelVo.getExperUrl()) ? View.GONE : View.VISIBLE);

                if (!TextUtils.isEmpty(userLevelVo.getExperUrl())) {
                    ImageLoader.loadImageNoAnimate(context, userLevelVo.getExperUrl(), levelView);
                }
            }

            // 3.标签TagLayout
            if (userInfo.getUserInfoSkillVo() != null) {
                // The skill tag is shown when its URL is present but is not hidden here when
                // absent, so a later bind cannot clear it.
                liveTagView.setVisibility(userInfo.getUserInfoSkillVo().isLiveTag() ? View.VISIBLE : View.GONE);//直播中标签
                if (!TextUtils.isEmpty(userInfo.getUserInfoSkillVo().getSkillTag())) {  //技能标签
                    ImageLoader.loadImageNoAnimate(context, userInfo.getUserInfoSkillVo().getSkillTag(), skillTagView);
                    skillTagView.setVisibility(View.VISIBLE);
                }
            }

            // 5.头像和头饰
            loadHeadWearAndAvatar();
            // 6.查询用户所在房间
            if (primaryItem != null) {
                // Looked up only on cards that have a primary item; the result goes to
                // RoomResultObserver.
                AvRoomModel.get().getUserRoom(userInfo.getUid())
                        .subscribe(new RoomResultObserver(this));
            }

            // Runs bindActions again, so on another user's card inside a room the block status is
            // queried once more with the loaded profile.
            bindActions();
        }

    }
}
