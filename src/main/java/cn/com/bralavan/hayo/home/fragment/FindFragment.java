/*
 * Builds the discovery tab: a banner entrance list, a marquee of headline messages, a short
 * preview of public chat hall messages, up to three new-user avatars and a family section. The
 * presenter loads the data and calls back into showFindInfo, showNewUserAvatars, showFamily and
 * showError, and swipe refresh, resume and visibility changes trigger those loads. EventBus events
 * delivered on the main thread add chat messages through appendMessages and convertMessages into
 * the list held by makeFriendsHallInfo, which initiate creates. The fields lastChatMessage and
 * maxMessageCount are shared by every conversion, so the time separators and trimming depend on
 * all earlier batches.
 */
package cn.com.bralavan.hayo.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpFragment;
import cn.com.bralavan.hayo.common.widget.CircleImageView;
import cn.com.bralavan.hayo.family.view.activity.FamilyCreateActivity;
import cn.com.bralavan.hayo.family.view.activity.FamilyHomeActivity;
import cn.com.bralavan.hayo.family.view.activity.FamilyPlazaActivity;
import cn.com.bralavan.hayo.home.activity.NewUserListActivity;
import cn.com.bralavan.hayo.home.adapter.FindAdapter;
import cn.com.bralavan.hayo.home.adapter.FindStarFamilyAdapter;
import cn.com.bralavan.hayo.home.adapter.HomeHallAdapter;
import cn.com.bralavan.hayo.home.adapter.TopMessageAdapter;
import cn.com.bralavan.hayo.home.presenter.FindFragmentPresenter;
import cn.com.bralavan.hayo.mvp.view.FindView;
import cn.com.bralavan.hayo.public_chat_hall.activity.PublicChatHallHomeActivity;
import cn.com.bralavan.hayo.public_chat_hall.msg.viewholder.ChatRoomViewHolderHelper;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.ui.wallet.RedBagActivity;
import cn.com.bralavan.hayo.ui.widget.InterceptTouchLayout;
import cn.com.bralavan.hayo.ui.widget.SquareImageView;
import cn.com.bralavan.hayo.ui.widget.list.decoration.GridSpacingItemDecoration;
import cn.com.bralavan.hayo.ui.widget.list.decoration.SpacingItemDecoration;
import cn.com.bralavan.hayo.ui.widget.marqueeview.BetterMarqueeView;
import cn.com.bralavan.hayo.ui.widget.marqueeview.DensityUtil;
import cn.com.bralavan.hayo.ui.widget.recyclerview.layoutmanager.FullyGridLayoutManager;

import com.jude.rollviewpager.RollPagerView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.dratavan.tutu.mentoring_relationship.activity.MentoringRelationshipActivity;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.bean.response.RankingFamilyInfo;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.home.bean.FindEntranceInfo;
import com.dratavan.xchat_android_core.home.bean.FindInfo;
import com.dratavan.xchat_android_core.home.bean.HomeHallMsgInfo;
import com.dratavan.xchat_android_core.home.bean.MakeFriendsHallInfo;
import com.dratavan.xchat_android_core.home.bean.TopMessage;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.GameRespondAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.GiftAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.ImGameAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.ImTipAttachment;
import com.dratavan.xchat_android_core.public_chat_hall.attachment.AitFriendsAttachment;
import com.dratavan.xchat_android_core.public_chat_hall.event.PublicChatHallAitMeEvent;
import com.dratavan.xchat_android_core.public_chat_hall.event.PublicChatHallHistoryEvent;
import com.dratavan.xchat_android_core.public_chat_hall.event.PublicChatHallMsgIncomingEvent;
import com.dratavan.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.dratavan.xchat_android_core.radish.event.ReceivePrizeEvent;
import com.dratavan.xchat_android_core.radish.event.SignInSuccessEvent;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.RegexUtil;
import com.dratavan.xchat_android_library.base.annotation.BindPresenter;
import com.dratavan.xchat_android_library.list.NoScrollingLinearLayoutManager;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The presenter type comes from this annotation and is reached through getMvpPresenter(). The
 * fragment is its own click listener, and onClick tells the clicked views apart by id.
 */
@BindPresenter(FindFragmentPresenter.class)
public class FindFragment extends BaseMvpFragment<FindView, FindFragmentPresenter> implements FindView, View.OnClickListener {

    private InterceptTouchLayout publicChatHallContainer;
    private CircleImageView newUserAvatar1;
    private CircleImageView newUserAvatar2;
    private CircleImageView newUserAvatar3;
    private LinearLayout newerContainer;
    private FindAdapter findAdapter;
    private View moreTextView;

    private RecyclerView hallMsgList;
    private RollPagerView rollView;
    private BetterMarqueeView marqueeView;
    private TextView newAitTip;
    private MakeFriendsHallInfo makeFriendsHallInfo;
    private HomeHallAdapter homeHallAdapter;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy.MM" + "" + ".dd HH:mm:ss", Locale.getDefault());
    /**
     * Holds the last message that convertMessages turned into a row. It is never reset, so whether
     * the first message of a new batch gets a time separator depends on the last message of the
     * batch before it.
     */
    private ChatRoomMessage lastChatMessage = null;
    /**
     * Upper bound used when trimming chat rows in appendMessages and history messages in
     * onPublicChatHallHistoryEvent.
     */
    private final int maxMessageCount = 30;

    private LinearLayout moreNewUserLayout;
    private LinearLayout myFamilyContainer;
    private TextView titleView;
    private LinearLayout myFamilyLayout;
    private SquareImageView familyCover;
    private TextView familyNameView;
    private TextView familyIdView;
    private TextView familyMemberCountView;
    private LinearLayout mentoringLayout;
    private LinearLayout familyPlazaLayout;
    private SwipeRefreshLayout swipeRefresh;
    private LinearLayout inviteFriendsLayout;
    private RecyclerView entranceList;

    private RecyclerView starFamilyList;
    LinearLayout starFamilyContainer;
    FindStarFamilyAdapter starFamilyAdapter;
    private LinearLayout familyCreateLayout;
    private View createFamilyLayout;

    /**
     * Hidden by showFindInfo when the find info has no top-line list.
     */
    private View topMsgContainer;//跑马会提示

    /**
     * Makes a new adapter on every call and restarts the marquee. Tapping the container logs a
     * statistics event and opens the public chat hall with argument 0.
     */
    private void setupTopLines(List<TopMessage> topLines) {
        TopMessageAdapter adapter = new TopMessageAdapter(mContext, topLines);
        marqueeView
                .setAdapter(adapter);
        marqueeView.start();
        topMsgContainer.setOnClickListener(view -> {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_FIND_HEADLINE_CLICK, "点击头条");
            PublicChatHallHomeActivity.start(mContext, 0);
        });
    }

    /**
     * 将聊天消息数据转换为Hall消息数据
     */
    private List<HomeHallMsgInfo> convertMessages(List<ChatRoomMessage> messages) {
        // Each input message gives one content row, which can be preceded by one time-separator
        // row. Game-response and tip messages give no rows.
        List<HomeHallMsgInfo> infos = new ArrayList<>();
        for (ChatRoomMessage message : messages) {

            //游戏消息
            if (message.getAttachment() instanceof GameRespondAttachment) {
                continue;
            }

            if (message.getAttachment() instanceof ImTipAttachment) {//去除公屏提示消息类型
                continue;
            }

            // The current message is compared with the previous converted message, which may come
            // from an earlier call, not only from this list.
            boolean needTimeTip = needTimeTip(message, lastChatMessage);

            //时间提示
            if (needTimeTip) {
                // A separator row uses item type 3 and message type 3 and carries only the
                // formatted send time.
                HomeHallMsgInfo hallMsgInfo = new HomeHallMsgInfo();
                hallMsgInfo.setItemType(3);
                hallMsgInfo.setMessageType(3);
                hallMsgInfo.setFormatTime(TimeUtil.getTimeShowString(message.getTime(), false));
                infos.add(hallMsgInfo);
            }
            // Updated after the check so the next message is measured against this one.
            lastChatMessage = message;

            HomeHallMsgInfo hallMsgInfo = new HomeHallMsgInfo();
            hallMsgInfo.setFromAccount(message.getFromAccount());

            // Item type 2 marks the current user's own messages and 1 marks everyone else's. The
            // sender account must be non-null, because equals is called on it.
            if (hallMsgInfo.getFromAccount().equals(String.valueOf(AuthModel.get().getCurrentUid()))) {
                hallMsgInfo.setItemType(2);
            } else {
                hallMsgInfo.setItemType(1);
            }
            // The avatar is set only when the NIM user info provider returns an entry. Otherwise
            // the row keeps no avatar URL.
            UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(message.getFromAccount());
            if (userInfo != null) {
                hallMsgInfo.setSenderAvatar(userInfo.getAvatar());
            }
            hallMsgInfo.setNick(ChatRoomViewHolderHelper.getNameText(message));
            // Game invitations show a localized text in place of their content. Other content has
            // zero-width non-joiners removed first.
            if (message.getAttachment() instanceof ImGameAttachment) {
                hallMsgInfo.setContent(getString(R.string.send_a_game_invite));
            } else {
                hallMsgInfo.setContent(RegexUtil.replaceAllZWNJ(message.getContent()));
            }

            //经验，魅力，财富等扩展字段存于消息扩展中 每个用户一组 以用户ID做索引
            Map<String, Object> member = message.getRemoteExtension();
            // The extension map is keyed by sender uid, and each value is a map with level,
            // wealthUrl, charmUrl and experUrl. A missing level becomes the text "null" through
            // string concatenation.
            if (member != null) {//用于获取发送人对应的等级角标
                String uid = message.getFromAccount();
                Map<String, Object> map = (Map<String, Object>) member.get(uid);
                if (map != null) {
                    hallMsgInfo.setNobleLevel("" + map.get("level"));
                    hallMsgInfo.setUserWealthLevelUrl((String) map.get("wealthUrl"));
                    hallMsgInfo.setUserCharmLevelUrl((String) map.get("charmUrl"));
                    hallMsgInfo.setUserLevelUrl((String) map.get("experUrl"));//用户等级
                }
            }

            // Any non-null attachment is cast to CustomAttachment. The first and second codes are
            // checked separately, so a first of 28 with a second of 421 is also handled as a gift.
            if (message.getAttachment() != null) {
                CustomAttachment attachment = (CustomAttachment) message.getAttachment();
                int first = attachment.getFirst();
                int second = attachment.getSecond();
                if (first == 28 || first == 42) {
                    if (second == 281 || second == 421) {
                        // For gifts the row gets message type 2, and the content is rebuilt. For
                        // example, a target nick of Amy and a count of 3 gives the send text, "
                        // Amy", a newline, then the gift text followed by "x3".
                        GiftAttachment giftReceiveAttachment = (GiftAttachment) attachment;
                        GiftReceiveInfo giftReceiveInfo = giftReceiveAttachment.getGiftReceiveInfo();
                        hallMsgInfo.setMessageType(2);
                        hallMsgInfo.setTargetNick(giftReceiveInfo.getTargetNick());
                        hallMsgInfo.setGiftCount(giftReceiveInfo.getGiftNum());
                        GiftInfo giftInfo = giftReceiveInfo.getGift();
                        if (giftInfo == null) {
                            // When the attachment carries no gift object, the gift is looked up by
                            // id in GiftModel. If that also fails, the row has no gift image.
                            giftInfo = GiftModel.get().findGiftInfoById(giftReceiveInfo.getGiftId());
                        }
                        if (giftInfo != null) {
                            hallMsgInfo.setGiftImage(giftInfo.getGiftUrl());
                        }
                        hallMsgInfo.setContent(getString(R.string.send) + " " + giftReceiveInfo.getTargetNick() + "\n" + getString(R.string.gift) + "x" + giftReceiveInfo.getGiftNum());
                    } else if (second == 282) {
                        // With a second code of 282, the content is taken from the @-friends
                        // payload in place of the raw message content.
                        AitFriendsAttachment aitAttachment = (AitFriendsAttachment) attachment;
                        hallMsgInfo.setContent(aitAttachment.getAitFriendsInfo().getContent());
                    }
                }
            }
            infos.add(hallMsgInfo);

        }
        return infos;
    }

    private boolean needTimeTip(ChatRoomMessage message, @Nullable ChatRoomMessage preMessage) {
        // The first message ever converted always gets a separator.
        if (preMessage == null) {
            return true;
        }
        long time = preMessage.getTime();
        // A separator is needed only when the gap is more than five minutes (300000 ms). A gap of
        // exactly 300000 ms gives none, 300001 ms gives one, and a message older than the previous
        // one also gives none.
        boolean needTimeTip = (message.getTime() - time <= 5 * 60000 ? false : true);
        return needTimeTip;
    }

    private void appendMessages(List<ChatRoomMessage> messages) {
        // When nothing is shown yet, the list is replaced by a conversion of a copy of the input.
        // Otherwise the oldest rows are removed until at most 30 remain, and then the new rows are
        // added. For example, with 32 rows the first two are dropped before the new ones are
        // appended.
        if (ListUtils.isListEmpty(makeFriendsHallInfo.getMsgList())) {
            List<ChatRoomMessage> messagesCopy = new ArrayList<>(messages);
            makeFriendsHallInfo.setMsgList(convertMessages(messagesCopy));
        } else {
            while (makeFriendsHallInfo.getMsgList().size() > maxMessageCount) {
                makeFriendsHallInfo.getMsgList().remove(0);
            }
            makeFriendsHallInfo.getMsgList().addAll(convertMessages(messages));
        }
        List<HomeHallMsgInfo> listcopy = makeFriendsHallInfo.getMsgList();
        homeHallAdapter.setNewData(listcopy);
        // Jumps to the last row so the newest message stays visible in the preview list, which
        // cannot be scrolled.
        hallMsgList.scrollToPosition(homeHallAdapter.getItemCount() - 1);
    }

    public static Fragment newInstance() {
        return new FindFragment();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    public void onFindViews() {
        // Every lookup goes through getView(), so this must run only after the root view has been
        // inflated.
        entranceList = getView().findViewById(R.id.rv_entrance);
        inviteFriendsLayout = getView().findViewById(R.id.ll_invite_friends);

        newerContainer = getView().findViewById(R.id.ll_newer_container);//新用户列表容器
        moreNewUserLayout = getView().findViewById(R.id.ll_more_new_user);//更多新用户

        moreTextView = getView().findViewById(R.id.tv_more);//更多聊天
        newAitTip = getView().findViewById(R.id.tv_new_ait_tip);//@提醒

        hallMsgList = getView().findViewById(R.id.rv_hall_msg_list);//聊天消息列表
        publicChatHallContainer = getView().findViewById(R.id.ll_public_chat_hall_container);//拦截点击事件的容器

        mentoringLayout = getView().findViewById(R.id.ll_mentoring_relationship);//拜师流程

        newUserAvatar1 = getView().findViewById(R.id.iv_new_user_1);
        newUserAvatar2 = getView().findViewById(R.id.iv_new_user_2);
        newUserAvatar3 = getView().findViewById(R.id.iv_new_user_3);

        rollView = getView().findViewById(R.id.roll_view);
        marqueeView = getView().findViewById(R.id.bmv_marquee_view);//自定义跑马灯

        topMsgContainer = getView().findViewById(R.id.ll_top_msg_container);

        swipeRefresh = getView().findViewById(R.id.swipe_refresh);
        myFamilyContainer = getView().findViewById(R.id.ll_my_family_container);
        titleView = getView().findViewById(R.id.tv_title);
        myFamilyLayout = getView().findViewById(R.id.ll_my_family);
        familyCover = getView().findViewById(R.id.iv_cover);
        familyNameView = getView().findViewById(R.id.tv_family_name);
        familyIdView = getView().findViewById(R.id.tv_family_id);
        familyMemberCountView = getView().findViewById(R.id.tv_family_member_count);
        starFamilyList = getView().findViewById(R.id.rv_start_family_list);
        starFamilyContainer = getView().findViewById(R.id.ll_star_family_container);
        familyPlazaLayout = getView().findViewById(R.id.ll_family_plaza);
        familyCreateLayout = getView().findViewById(R.id.ll_family_create);
        createFamilyLayout = getView().findViewById(R.id.l_create_family);
    }

    @Override
    public void onSetListener() {
        // All of these clicks go to onClick, which picks the action by comparing view ids.
        inviteFriendsLayout.setOnClickListener(this);
        moreNewUserLayout.setOnClickListener(this);
        moreTextView.setOnClickListener(this);
        newAitTip.setOnClickListener(this);
        publicChatHallContainer.setOnClickListener(this);
        mentoringLayout.setOnClickListener(this);//拜师流程
        familyPlazaLayout.setOnClickListener(this);
        myFamilyContainer.setOnClickListener(this);
        familyCreateLayout.setOnClickListener(this);
    }

    @Override
    public void initiate() {
        // Without an attached activity this returns before any adapter or makeFriendsHallInfo is
        // created.
        if (getActivity() == null) {
            return;
        }
        findAdapter = new FindAdapter(getActivity(), new ArrayList<>());
        entranceList.setAdapter(findAdapter);

        makeFriendsHallInfo = new MakeFriendsHallInfo();
        makeFriendsHallInfo.setAitUserName(null);
        // The cached chat messages are copied, reversed, and then trimmed from the front. For
        // example, 45 messages lose their first 15, keeping the last 30 of the reversed list.
        ArrayList<ChatRoomMessage> messages = new ArrayList<>(PublicChatHallDataManager.get().getMessages());
        Collections.reverse(messages);

        // Uses the literal 30, which matches maxMessageCount.
        while (messages.size() > 30) {
            messages.remove(0);
        }

        makeFriendsHallInfo.setMsgList(convertMessages(messages));

        List<HomeHallMsgInfo> list = makeFriendsHallInfo.getMsgList();
        // The animator is off, focus is off and the layout manager has scrolling disabled, so the
        // chat preview only changes through scrollToPosition.
        hallMsgList.setItemAnimator(null);
        hallMsgList.setFocusable(false);
        NoScrollingLinearLayoutManager linearLayoutManager = new NoScrollingLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setScrollEnabled(false);
        hallMsgList.setLayoutManager(linearLayoutManager);
        // The 10dp spacing is added only when the list has no decoration yet, so running initiate
        // again does not stack the spacing.
        if (hallMsgList.getItemDecorationCount() == 0) {
            hallMsgList.addItemDecoration(new SpacingItemDecoration(0, 0, DensityUtil.dip2px(mContext, 10), false));
        }
        homeHallAdapter = new HomeHallAdapter(mContext, list);
        hallMsgList.setAdapter(homeHallAdapter);
        hallMsgList.scrollToPosition(homeHallAdapter.getItemCount() - 1);

        // A pull reloads the family and the find page. showFindInfo or showError then stops the
        // spinner.
        swipeRefresh.setOnRefreshListener(() -> {
            getMvpPresenter().loadMyFamily();
            getMvpPresenter().loadFindPage();
        });

        // Star families are shown in four columns with 12 spacing.
        starFamilyList.setLayoutManager(new FullyGridLayoutManager(getActivity(), 4));
        starFamilyList.addItemDecoration(new GridSpacingItemDecoration(12, 12, true));
        starFamilyAdapter = new FindStarFamilyAdapter(getActivity(), new ArrayList<>());
        starFamilyAdapter.setOnItemClickListener((adapter, view, position) -> {
            RankingFamilyInfo itemAtPosition = (RankingFamilyInfo) adapter.getData().get(position);
            // The placeholder made by createPendingFamily has id "-1", and tapping it does
            // nothing.
            if ("-1".equals(itemAtPosition.getId())) {
                return;
            }
            FamilyHomeActivity.start(getActivity(), itemAtPosition.getId());
        });
        starFamilyList.setAdapter(starFamilyAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The find page and new users load on resume only until the presenter holds find info. The
        // family reloads on every resume.
        if (getMvpPresenter().getFindInfo() == null) {
            getMvpPresenter().loadFindPage();
            getMvpPresenter().loadNewUsers();
        }
        getMvpPresenter().loadMyFamily();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change from hidden to shown triggers a reload.
        if (!hidden) {//只关注从隐藏到显示的变化
            getMvpPresenter().loadFindPage();
            getMvpPresenter().loadNewUsers();
        }
    }

    @Override
    public void showFindInfo(FindInfo findInfo) {
        // Each find page result also reloads the family, so a resume that loads the find page
        // requests the family twice.
        getMvpPresenter().loadMyFamily();
        swipeRefresh.setRefreshing(false);
        if (!ListUtils.isListEmpty(findInfo.getBanners())) {
            // A new horizontal layout manager is set on every result. The banner data is posted so
            // the adapter updates after the list is laid out.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            entranceList.setVisibility(View.VISIBLE);
            entranceList.setLayoutManager(layoutManager);
            entranceList.post(() -> findAdapter.setNewData(findInfo.getBanners()));
        } else {
            entranceList.setVisibility(View.GONE);
        }
        // Only a null list hides the headlines. An empty list still shows the container and starts
        // the marquee.
        if (findInfo.getTopLineVos() == null) {
            topMsgContainer.setVisibility(View.GONE);
        } else {
            topMsgContainer.setVisibility(View.VISIBLE);
            setupTopLines(findInfo.getTopLineVos());
        }

    }

    @Override
    public void showNewUserAvatars(List<com.dratavan.xchat_android_core.user.bean.UserInfo> userInfos) {
        // A null or empty list leaves the avatars as they were. Otherwise all three are hidden,
        // and one is shown for each of the first three users. For example, two users show avatars
        // 1 and 2 and hide avatar 3, and users after the third are ignored.
        if (!ListUtils.isListEmpty(userInfos)) {
            newUserAvatar1.setVisibility(View.GONE);
            newUserAvatar2.setVisibility(View.GONE);
            newUserAvatar3.setVisibility(View.GONE);
            for (int i = 0; i < userInfos.size(); i++) {
                if (i == 0) {
                    newUserAvatar1.setVisibility(View.VISIBLE);
                    ImageLoader.loadUserHeadDefault(getContext(), userInfos.get(i).getAvatar(), newUserAvatar1);
                }
                if (i == 1) {
                    newUserAvatar2.setVisibility(View.VISIBLE);
                    ImageLoader.loadUserHeadDefault(getContext(), userInfos.get(i).getAvatar(), newUserAvatar2);
                }
                if (i == 2) {
                    newUserAvatar3.setVisibility(View.VISIBLE);
                    ImageLoader.loadUserHeadDefault(getContext(), userInfos.get(i).getAvatar(), newUserAvatar3);
                }
            }
        }
    }

    @Override
    public void showError(String msg) {
        // Stops a running pull-to-refresh so the spinner does not stay after a failed load.
        swipeRefresh.setRefreshing(false);
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == inviteFriendsLayout.getId()) {//邀请好友
            startActivity(new Intent(getActivity(), RedBagActivity.class));
        } else if (id == moreNewUserLayout.getId()) {//查看更多新用户
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_NEW_USER_CLICK, "点击打开新用户列表");
            NewUserListActivity.start(getContext());
        } else if (id == moreTextView.getId() || id == newAitTip.getId() || id == publicChatHallContainer.getId()) {//@提醒、聊天更多消息提示、聊天容器
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PUBLIC_CHAT_HALL_CLICK, "点击打开公聊大厅");
            PublicChatHallHomeActivity.startLetsTalk(mContext);
            makeFriendsHallInfo.setAitUserName(null);
        } else if (id == mentoringLayout.getId()) {//拜师
            MentoringRelationshipActivity.start(mContext);
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.FIND_APPRENTICE_ENTRANCE, "收个徒弟赢金币");
        } else if (id == familyPlazaLayout.getId()) {// 家族广场
            FamilyPlazaActivity.start(getActivity());
        } else if (id == myFamilyContainer.getId()) {//我的家族
            StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(), StatisticsProtocol.Event.FAMILY_MY_FAMILY_CLICK, "我的家族", null);
            // Opens the family home using the family id from the presenter's getMyFamily4 result.
            FamilyHomeActivity.start(getActivity(), getMvpPresenter().getMyFamily4().getFamilyId());
        } else if (id == familyCreateLayout.getId()) {// 家族创建
            FamilyCreateActivity.start(mContext);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublicChatHallAitMeEvent(PublicChatHallAitMeEvent event) {
        // The nickname from the event is stored first, and the tip is shown or hidden from that
        // stored value.
        makeFriendsHallInfo.setAitUserName(event.getNick());
        if (!TextUtils.isEmpty(makeFriendsHallInfo.getAitUserName())) {
            newAitTip.setVisibility(View.VISIBLE);
            String nick = makeFriendsHallInfo.getAitUserName();
            // Nicknames of six or more characters are cut to their first four plus "...", so
            // "abcdefg" becomes "abcd...". A five-character nick is kept whole.
            if (nick.length() >= 6) {
                nick = nick.substring(0, 4).concat("...");
            }
            newAitTip.setText(String.format(mContext.getResources().getString(R.string.hall_new_ait_tip), nick));
        } else {
            newAitTip.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublicChatHallMsgIncomingEvent(PublicChatHallMsgIncomingEvent event) {
        // A single incoming message is wrapped in a list so it follows the same trimming and
        // conversion path as history batches.
        List<ChatRoomMessage> list = new ArrayList<>();
        list.add(event.getChatRoomMessage());
        appendMessages(list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePrizeEvent(ReceivePrizeEvent event) {
        // A received prize reloads the find page so the entrance data is fetched again.
        getMvpPresenter().loadFindPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublicChatHallHistoryEvent(PublicChatHallHistoryEvent event) {
        // History is copied, reversed and cut to the last 30 entries before appendMessages applies
        // its own trimming or replacement.
        ArrayList<ChatRoomMessage> messages = new ArrayList<>(event.getMessages());
        Collections.reverse(messages);

        while (messages.size() > maxMessageCount) {
            messages.remove(0);
        }
        appendMessages(messages);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        getMvpPresenter().loadFindPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignInSuccessEvent(SignInSuccessEvent event) {
        // The banner entries are updated in place without a reload. Activity type 1 is marked
        // signed, and activity type 2 has its mission count lowered by one but not below zero, so
        // 1 becomes 0 and 0 stays 0.
        FindAdapter adapter = findAdapter;
        if (null == adapter) {
            return;
        }

        List<FindEntranceInfo> list = adapter.getData();

        if (ListUtils.isListEmpty(list)) {
            return;
        }
        for (FindEntranceInfo entry : list) {
            if (null == entry) {
                continue;
            }
            if (1 == entry.getActivityType()) {
                entry.setSignStatus(true);
            } else if (2 == entry.getActivityType()) {
                int entryMentoringNumber = entry.getMissionNum();
                entryMentoringNumber -= 1;
                if (entryMentoringNumber < 0) {
                    entryMentoringNumber = 0;
                }
                entry.setMissionNum(entryMentoringNumber);
            }
        }
        findAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in onCreateView, so subscribers only run
        // while the fragment's view exists.
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = super.onCreateView(inflater, container, savedInstanceState);
        // Registration happens after the base class builds the view, so the subscribers can reach
        // the views they update.
        EventBus.getDefault().register(this);
        return mView;
    }

    @Override
    public void showFamily(FamilyInfo myFamily) {
        // With a family, only the own-family card is shown, and the cover is center-cropped and
        // then given rounded corners of 10.
        if (myFamily != null) {
            myFamilyContainer.setVisibility(View.VISIBLE);
            starFamilyContainer.setVisibility(View.GONE);
            familyCreateLayout.setVisibility(View.GONE);
            createFamilyLayout.setVisibility(View.GONE);
            GlideApp.with(this)
                    .load(myFamily.getFamilyIcon())
                    .dontAnimate()
                    .transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            new com.bumptech.glide.load.resource.bitmap.RoundedCorners(10))
                    .into(familyCover);
            familyNameView.setText(myFamily.getFamilyName());
            familyIdView.setText(String.format(getResources().getString(R.string.family_id), myFamily.getFamilyId()));
            familyMemberCountView.setText(String.format(getResources().getString(R.string.family_member_count), String.valueOf(myFamily.getMemberCount())));
        } else {
            // Without a family, the star list is shown only if the adapter already holds data from
            // an earlier load. The create entries are shown, and the star families are then
            // requested.
            if (!ListUtils.isListEmpty(starFamilyAdapter.getData())) {
                starFamilyContainer.setVisibility(View.VISIBLE);
            } else {
                starFamilyContainer.setVisibility(View.GONE);
            }
            myFamilyContainer.setVisibility(View.GONE);
            familyCreateLayout.setVisibility(View.VISIBLE);
            createFamilyLayout.setVisibility(View.VISIBLE);
            loadStarFamilies();
        }
    }

    private void loadStarFamilies() {
        // The ranking request starts only when the outer Observable is subscribed.
        // FamilyRankObserver receives the fragment and the outer emitter, and RoomCountObserver
        // consumes what the outer Observable emits.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                    getMvpPresenter().loadFamilyRanking()
                            .subscribe(new FamilyRankObserver(this, emitter));
                }
        )
                .subscribe(new RoomCountObserver(this));
    }

    /**
     * Builds the placeholder star family. Its id of "-1" matches the check in the star family
     * click listener, so tapping it opens nothing.
     */
    final RankingFamilyInfo createPendingFamily() {
        RankingFamilyInfo pendingFamily = new RankingFamilyInfo();
        pendingFamily.setId("-1");
        pendingFamily.setIcon("123456");
        pendingFamily.setName(getString(R.string.pending));
        return pendingFamily;
    }

}
