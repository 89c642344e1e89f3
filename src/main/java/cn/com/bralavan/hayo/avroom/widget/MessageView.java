/*
 * Shows a chat room's message stream as a scrolling list inside a FrameLayout: a RecyclerView of
 * styled text bubbles, with a "new messages" tip pinned over its bottom edge. On attach the view
 * copies the room's cached messages from AvRoomDataManager into one list. It then subscribes to
 * the room's message processor, so each new ChatRoomMessage goes through addMessage into that same
 * list, which the inner MessageAdapter reads directly. For each row, bindItem resets the recycled
 * views and picks a bind method from the message type and the custom attachment's first and second
 * codes; that method builds the text with SpanBuilder. Game events from RxBus change invite rows
 * in place, and a tap on a row resolves an account id that goes to an outside consumer.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.ActivityNavigator;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.avroom.activity.PhotoViewActivity;
import cn.com.bralavan.hayo.avroom.dialog.PkDialogView;
import cn.com.bralavan.hayo.avroom.game.PlayGameActivity;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.common.widget.ClickableMovementMethod;
import cn.com.bralavan.hayo.common.widget.DrawableClickListener;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.event.EmptyHolderTwo;
import cn.com.bralavan.hayo.ui.widget.ItemAnimator;
import cn.com.bralavan.hayo.ui.widget.LinearDividerDecoration;
import cn.com.bralavan.hayo.ui.widget.magicindicator.util.UIUtil;
import cn.com.bralavan.hayo.ui.widget.marqueeview.DensityUtil;
import cn.com.bralavan.hayo.utils.LuckyNumberUtil;

import com.jph.takephoto.uitl.PictureUtil;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.orhanobut.logger.Logger;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.attachmsg.RoomQueueMsgAttachment;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiver;
import com.dratavan.xchat_android_core.guessgame.bean.GuessGamePkMsg;
import com.dratavan.xchat_android_core.im.custom.bean.AuctionAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CarveUpGoldAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.FaceAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.GameAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.GameRespondAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.GiftAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.GiftBatchAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.GuessGameAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.ImGameAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.LuckyWheelCloseAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.LuckyWheelResultAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MagicAllMicAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MagicAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MagicBangBroadcastInfoAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MagicBangResultAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MagicBangTriggerAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MagicBatchAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MonsterHuntingResultAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MonsterStatusAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MultiGiftAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MusicInfoAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.NobleAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.NumberGameAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomBoxPrizeAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomNoticeAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomTipAttachment;
import com.dratavan.xchat_android_core.im.game.ImGameInfo;
import com.dratavan.xchat_android_core.im.game.ImGameMode;
import com.dratavan.xchat_android_core.magic.MagicModel;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicMultiReceiverInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicReceivedInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicReceiver;
import com.dratavan.xchat_android_core.magic.bean.MultiMagicReceivedInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterHuntingResult;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterProtocol;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.room.bean.RoomMessageViewNoticeInfo;
import com.dratavan.xchat_android_core.room.face.DynamicFaceModel;
import com.dratavan.xchat_android_core.room.face.FaceInfo;
import com.dratavan.xchat_android_core.room.face.FaceReceiveInfo;
import com.dratavan.xchat_android_core.room.game.GameModel;
import com.dratavan.xchat_android_core.room.game.GameRespondEvent;
import com.dratavan.xchat_android_core.room.game.GameResultInfo;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_core.room.luckywheel.bean.LuckyWheelGameResult;
import com.dratavan.xchat_android_core.room.magicbang.MagicBangModel;
import com.dratavan.xchat_android_core.room.magicbang.bean.MagicBangBroadcastInfo;
import com.dratavan.xchat_android_core.room.magicbang.bean.MagicBangPrizeInfo;
import com.dratavan.xchat_android_core.room.magicbang.bean.MagicBangRewardResult;
import com.dratavan.xchat_android_core.room.magicbang.bean.MagicBangTriggerInfo;
import com.dratavan.xchat_android_core.room.pk.attachment.RoomPkAttachment;
import com.dratavan.xchat_android_core.room.pk.bean.PKTeamInfo;
import com.dratavan.xchat_android_core.room.pk.bean.RoomPKInvitedUpMicMember;
import com.dratavan.xchat_android_core.room.pk.bean.RoomPkData;
import com.dratavan.xchat_android_core.room.queuing_mic.attachment.QueuingMicAttachment;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.QueuingMicInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.RegexUtil;
import com.dratavan.xchat_android_library.rxbus.RxBus;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.ParseUtils;
import com.dratavan.xchat_android_library.utils.ScoreFormatter;
import com.dratavan.xchat_android_library.utils.ToastUtil;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.locale.LanguageManager;

import app.config.AppStrings;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Owns the message list, the RecyclerView, its adapter and the bottom tip. All three constructors
 * end in the three-argument one, which calls initViews before anything else can run, so
 * messageAdapter, recyclerView and bottomTipLayout are already set when the view is attached,
 * detached, cleared or given a message.
 */
public class MessageView extends FrameLayout {

    /**
     * Created once in initViews and never replaced. Because it is an inner class it reads this
     * view's colors, pixel sizes and listeners directly, and it counts and binds the very list
     * object held in messages.
     */
    private MessageAdapter messageAdapter;
    /**
     * The one backing store for the rows. initViews hands this same List reference to the adapter,
     * so every add, clear, remove or attachment change made here is what the adapter sees; each
     * change must be followed by a notify call on messageAdapter or the RecyclerView works from a
     * stale count. Index 0 is the oldest message and the last index the newest.
     */
    private List<ChatRoomMessage> messages = new LinkedList<>();
    private RecyclerView recyclerView;
    /**
     * Floating "new messages" tip. scrollToBottom shows it when auto scroll is off; tapping it or
     * calling clearMessages hides it again and turns auto scroll back on.
     */
    LinearLayout bottomTipLayout;
    /**
     * Holds the LinearLayoutManagerWrapper from initViews. Its orientation is also read to set up
     * the row decoration.
     */
    LinearLayoutManager layoutManager;

    /**
     * Pixel sizes converted once from dp in initViews, so the bind methods never convert per row.
     * The two paddings go around every bubble in resetTextStyle, applyNobleBubble and
     * bindImageMessage.
     */
    private int horizontalPadding;
    private int verticalPadding;
    /**
     * Size of the badge image in sender headers. Bind methods load the badge through
     * NobleUtil.getLocalResourcePath at this width and avatarHeight.
     */
    private int avatarWidth;
    private int avatarHeight;
    /**
     * Height of the system notification icon in noble notices. bindNobleText scales that icon's
     * width from this height to keep its aspect ratio.
     */
    private int badgeSize;
    /**
     * Besides its name, bindFaceReceiveText also uses this as the width of playing-card faces.
     */
    private int nobleIconWidth;
    /**
     * Default square size of each face result image before the dice and card adjustments in
     * bindFaceReceiveText.
     */
    private int faceSize;
    /**
     * Size of the level image, also used for the new-user icon, which every header draws at
     * levelWidth by levelHeight.
     */
    private int levelWidth;
    private int levelHeight;
    /**
     * Square size of gift and magic icons in gift, batch and magic rows.
     */
    private int giftSize;

    /**
     * Subscription to GameRespondEvent on RxBus. It is made in onAttachedToWindow and disposed in
     * onDetachedFromWindow, so invite rows change only while the view is on screen.
     */
    private Disposable gameRespondDisposable;

    private DialogManager dialogManager;
    /**
     * Gets taps on another user's invite that is still open, from the adapter's onClick. While
     * null, such taps do nothing.
     */
    private GameInviteListener gameInviteListener;

    /**
     * Subscription to the room's message processor that feeds addMessage. Its life matches
     * gameRespondDisposable: made on attach, disposed on detach.
     */
    private Disposable msgProcessorDisposable;

    /**
     * Receives the account id that the adapter's onClick resolves for a tapped row. While null,
     * taps that resolve an id are dropped with no other effect.
     */
    Consumer<String> clickConsumer;

    Consumer<GuessGamePkMsg> guessGamePkClick;

    //是否自动滚动到底部
    volatile boolean needAutoScroll = true;


    /**
     * Code-only construction. Passes a null attribute set down the chain so that initViews still
     * runs.
     */
    public MessageView(Context context) {
        this(context, null);
    }

    /**
     * Used for XML inflation. Passes a default style of 0 to the constructor that builds the
     * children.
     */
    public MessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Rebuilds the list from the room's cached messages on every attach, so a view that is
     * detached and attached again shows the room's current history rather than what it held
     * before. Then it jumps to the last row without animation and opens both subscriptions.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        List<ChatRoomMessage> chatRoomMessages = AvRoomDataManager.get().getChatRoomMessages();
        // Clearing before addAll stops a second attach from doubling the history. A null or empty
        // cache leaves the list empty, and the adapter is still told so that old rows disappear.
        messages.clear();
        if (!ListUtils.isListEmpty(chatRoomMessages)) {
            messages.addAll(chatRoomMessages);
        }
        messageAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
        // Live delivery is subscribed only after the cache has been copied in. Everything the
        // processor emits from here on goes through onChatRoomMessage and is added after the
        // cached history.
        msgProcessorDisposable = AvRoomDataManager.get()
                .getChatRoomMsgProcessor()
                .subscribe(this::onChatRoomMessage);
        // The event's second code picks the handler: 371 sends the event's game info to
        // onGameInvite, 372 sends the sender account to expireGameInvites, and any other code is
        // ignored.
        gameRespondDisposable = RxBus.getInstance().toObservable(GameRespondEvent.class)
                .subscribe(event -> {
                    switch (event.second) {
                        case 371:
                            onGameInvite(event.imGameInfo);
                            break;
                        case 372:
                            expireGameInvites(event.fromAcount);
                            break;
                    }
                });
    }

    /**
     * Colors resolved once in initViews and shared by every bind method. blueColor comes from the
     * same color resource the bind methods use for the names of senders with no noble level.
     */
    private int whiteColor;
    private int transparentWhiteColor;
    private int yellowColor;
    private int blueColor;

    /**
     * Disposes both subscriptions before calling super, so no message or game event reaches the
     * list or the adapter once the view is off screen. The list itself is kept, but the next
     * attach clears it and refills it from the cache.
     */
    @Override
    protected void onDetachedFromWindow() {
        msgProcessorDisposable.dispose();
        gameRespondDisposable.dispose();
        super.onDetachedFromWindow();
    }

    public void setClickConsumer(Consumer<String> clickConsumer) {
        this.clickConsumer = clickConsumer;
    }

    public void setDialogManager(DialogManager dialogManager) {
        this.dialogManager = dialogManager;
    }

    public void setGuessGamePkClick(Consumer<GuessGamePkMsg> guessGamePkClick) {
        this.guessGamePkClick = guessGamePkClick;
    }

    /**
     * Turning this off makes later messages show the bottom tip instead of scrolling. Turning it
     * on neither scrolls nor hides a tip that is already showing; only a tap on the tip or
     * clearMessages does both.
     */
    public void setNeedAutoScroll(boolean needAutoScroll) {
        this.needAutoScroll = needAutoScroll;
    }

    //是否滑动到底部
    private void scrollToBottom() {
        // With auto scroll off, a new message shows the tip and leaves the scroll position alone,
        // unless the adapter holds more than 3000 items, in which case it still scrolls smoothly
        // to the end. With auto scroll on it always scrolls smoothly to the last item.
        if (!needAutoScroll) {
            bottomTipLayout.setVisibility(View.VISIBLE);
            if (messageAdapter.getItemCount() > 3000) {
                recyclerView.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
            }
            return;
        }
        recyclerView.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
    }

    /**
     * Linear layout manager that catches IndexOutOfBoundsException during a layout pass. If the
     * item count read while laying out no longer matches what the RecyclerView expects, that pass
     * is logged and dropped instead of ending the app.
     */
    public class LinearLayoutManagerWrapper extends LinearLayoutManager {
        public LinearLayoutManagerWrapper(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Only IndexOutOfBoundsException is caught; any other exception from the layout still
            // propagates.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Log.e("MessageView", "onLayoutChildren: ", e);
            }
        }
    }

    /**
     * Target of the message processor subscription. It goes through addMessage, so live messages
     * and messages added in code share the same null check, notify and scroll.
     */
    public void onChatRoomMessage(ChatRoomMessage message) {
        addMessage(message);
    }

    /**
     * Every constructor path ends here. initViews runs before the view can be attached, which
     * onAttachedToWindow relies on because it calls messageAdapter and recyclerView without null
     * checks.
     */
    public MessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Keeps at most 2000 messages by removing the oldest from the front one at a time and
     * reporting each removal at position 0, so adapter positions stay in step with the list.
     * Example: with 2003 messages the loop runs three times, each time removing index 0, and
     * leaves 2000.
     */
    final void trimMessages() {
        while (messages.size() > 2000) {
            Log.i("keepSizeUnderLimit", "size" + messages.size());
            messages.remove(0);
            messageAdapter.notifyItemRemoved(0);
        }
    }

    /**
     * Resolves colors and pixel sizes first because the bind methods read them. It then builds the
     * RecyclerView and the bottom tip and adds them to this FrameLayout in that order, which draws
     * the tip above the list.
     */
    private void initViews(Context context) {
        whiteColor = ContextCompat.getColor(context, R.color.white);
        transparentWhiteColor = ContextCompat.getColor(context, R.color.white_transparent_80);
        yellowColor = ContextCompat.getColor(context, R.color.color_FFE019);

        blueColor = ContextCompat.getColor(context, R.color.color_68F2FF);

        // dpToPx scales by screen density. Example at density 3: 10dp padding is 30px, 22dp
        // avatars are 66px, and 35dp gifts are 105px.
        horizontalPadding = DensityUtil.dpToPx(context, 10f);
        verticalPadding = DensityUtil.dpToPx(context, 10f);
        avatarWidth = DensityUtil.dpToPx(context, 22f);
        avatarHeight = DensityUtil.dpToPx(context, 22f);
        badgeSize = DensityUtil.dpToPx(context, 14f);
        nobleIconWidth = DensityUtil.dpToPx(context, 22f);
        faceSize = DensityUtil.dpToPx(context, 30f);
        levelWidth = DensityUtil.dpToPx(context, 32f);
        levelHeight = DensityUtil.dpToPx(context, 15f);
        giftSize = DensityUtil.dpToPx(context, 35f);

        // Vertical and not reversed: position 0, the oldest message, is at the top, and new
        // messages are added at the bottom, where scrollToBottom aims.
        layoutManager = new LinearLayoutManagerWrapper(context, LinearLayoutManager.VERTICAL, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(params);

        //fade edge
        recyclerView.setFadingEdgeLength(60);
        // The 60 passed as the fade length is in raw pixels, not dp, so the fade covers a
        // different share of the screen at each density.
        recyclerView.setVerticalFadingEdgeEnabled(true);

        //no over scroll
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);

        //no scroll bar
        recyclerView.setHorizontalScrollBarEnabled(false);
        // The list is added first and fills the whole frame, so any view added later sits on top
        // of it.
        addView(recyclerView);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new LinearDividerDecoration(context, layoutManager.getOrientation(),
                1, R.color.transparent));
        // Created after the layout manager is set. It reads the colors and sizes resolved above
        // when it binds, so those fields must be set before the first bind.
        messageAdapter = new MessageAdapter(getContext());
        // Passes the list reference itself with no copy. From here on messages and the adapter's
        // list are one object, and every change to one is a change to the other.
        messageAdapter.setMessages(messages);
        recyclerView.setAdapter(messageAdapter);
        // All four animation durations are zero and change animations are off. A notifyItemChanged
        // from a game status update therefore swaps the row at once with no cross-fade, and
        // addMessage's full rebind causes no flicker.
        recyclerView.setItemAnimator(new ItemAnimator());
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The bottom tip is a horizontal row holding a label and a small arrow image, built in
        // code rather than inflated.
        bottomTipLayout = new LinearLayout(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        // The left margin is half the screen width minus 70dp, which roughly centres a tip about
        // 140dp wide. Example: a 1080px screen at density 3 gives 540 - 210 = 330px.
        layoutParams.leftMargin = UIUtil.getScreenWidth(context) / 2
                - UIUtil.dpToPx(context, 70);
        bottomTipLayout.setBackgroundResource(R.drawable.bg_messge_view_bottom_tip);
        bottomTipLayout.setGravity(Gravity.CENTER);
        bottomTipLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView textView = new TextView(context);
        LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textView.setTextColor(Color.WHITE);
        textView.setText(context.getString(R.string.message_view_bottom_tip));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setLayoutParams(textViewLayoutParams);

        ImageView imageView = new ImageView(context);
        // The arrow image is 16dp by 5dp, stretched with FIT_XY, and sits 4dp after the label.
        LinearLayout.LayoutParams imgViewLayoutParams = new LinearLayout.LayoutParams(UIUtil.dpToPx(context, 16), UIUtil.dpToPx(context, 5));
        imgViewLayoutParams.setMarginStart(UIUtil.dpToPx(context, 4));
        imageView.setImageResource(R.mipmap.icon_messageview_new);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(imgViewLayoutParams);

        bottomTipLayout.addView(textView);
        bottomTipLayout.addView(imageView);
        bottomTipLayout.setLayoutParams(layoutParams);
        // Hidden at first; only scrollToBottom makes it visible.
        bottomTipLayout.setVisibility(GONE);

        // Tapping the tip is the only way back to auto scroll in this class apart from
        // clearMessages and setNeedAutoScroll. It hides the tip, turns needAutoScroll on so later
        // messages follow the bottom again, and scrolls smoothly to the last item.
        bottomTipLayout.setOnClickListener(v -> {
            Logger.e("MessageView", "mMessageAdapter.getItemCount()->" + messageAdapter.getItemCount());
            bottomTipLayout.setVisibility(GONE);
            needAutoScroll = true;
            recyclerView.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
        });
        addView(bottomTipLayout);

        // Scroll events go to a MessageScrollListener built with a reference to this view.
        recyclerView.addOnScrollListener(new MessageScrollListener(this));
    }


    /**
     * Adds to the end of the shared list, rebinds the whole list with notifyDataSetChanged instead
     * of a single insert notice, then leaves scrollToBottom to choose between scrolling and
     * showing the tip. A null message is ignored, so nothing changes on screen.
     */
    public void addMessage(ChatRoomMessage message) {
        if (message == null) return;
        Log.i("MessageView", "addMessages: " + message.getContent());
        messages.add(message);
        messageAdapter.notifyDataSetChanged();
        scrollToBottom();
    }

    /**
     * Each half has its own null check. Clearing empties the list and rebinds, then turns auto
     * scroll back on and hides the tip, so the next message scrolls into view.
     */
    public void clearMessages() {
        if (messageAdapter != null) {
            messages.clear();
            messageAdapter.notifyDataSetChanged();
        }
        if (bottomTipLayout != null) {
            needAutoScroll = true;
            bottomTipLayout.setVisibility(GONE);
        }
    }

    public void release() {
    }

    /**
     * Callback for a tap on another user's invite that is either accepted, or pending and still
     * inside its time window. onClick passes the tapped message and the game info taken from its
     * attachment.
     */
    public interface GameInviteListener {
        void onInvite(ChatRoomMessage chatRoomMessage, ImGameInfo imGameInfo);
    }

    /**
     * Overloads View.setOnClickListener by parameter type. Passing a GameInviteListener stores the
     * invite callback and leaves the view's own click listener alone.
     */
    public void setOnClickListener(GameInviteListener itemClickListener) {
        this.gameInviteListener = itemClickListener;
    }

    /**
     * Handles a response to a game invite arriving on RxBus. If the current user started the
     * invite, it adds a locally built message carrying a GameRespondAttachment with codes 37 and
     * 371, which bindItem draws through bindGameAcceptText, opens PlayGameActivity with the game
     * URL and uuid, and then updates the invite row's status. For any other user only the row's
     * status changes.
     */
    public void onGameInvite(ImGameInfo imGameInfo) {
        if (imGameInfo.getStartUid() == AuthModel.get().getCurrentUid()) {
            GameRespondAttachment attachment = new GameRespondAttachment(37, 371);
            attachment.setImGameInfo(imGameInfo);

            ChatRoomMessage chatRoomMessage
                    = ChatRoomMessageBuilder.createChatRoomCustomMessage("" + AvRoomDataManager.get().getRoomId(), attachment);
            addMessage(chatRoomMessage);

            PlayGameActivity.startWithUuid(getContext(), imGameInfo.getGameUrl(), imGameInfo.getUuId());
            // The game's uuid is compared with message uuids, so only a row whose message uuid
            // equals this game uuid gets the new status.
            updateGameStatus(imGameInfo.getUuId(), imGameInfo.getStatus());
        } else {
            updateGameStatus(imGameInfo.getUuId(), imGameInfo.getStatus());
        }
    }

    /**
     * Marks invites from one account as status 3, which bindGameInviteText shows as disabled. Only
     * the newest 100 messages are scanned, from the end backwards. Example: with 150 messages i
     * runs from 149 down to 50; with 40 messages it runs from 39 down to 0. It changes every
     * matching invite in that range, not just the newest.
     */
    private void expireGameInvites(String fromAcount) {
        int size = messages.size();
        for (int i = size - 1; i >= (size > 100 ? size - 100 : 0); i--) {
            IMMessage message = messages.get(i);
            // Skips any message without an ImGameAttachment, and below that any sent by a
            // different account, so only that account's invites change.
            if (!(message.getAttachment() instanceof ImGameAttachment)) {
                continue;
            }

            if (!fromAcount.equals(message.getFromAccount())) {
                continue;
            }

            // Sets the status on the existing game info object, then wraps it in a new
            // ImGameAttachment with codes 35 and 351 that replaces the message's attachment. First
            // code 35 keeps the row on bindItem's invite branch, and only that one position is
            // rebound.
            ImGameInfo imGameInfo = ((ImGameAttachment) message.getAttachment()).getImGameInfo();
            imGameInfo.setStatus(3);

            ImGameAttachment attachment = new ImGameAttachment(35, 351);
            attachment.setImGameInfo(imGameInfo);

            message.setAttachment(attachment);
            messageAdapter.notifyItemChanged(i);
        }
    }

    /**
     * Searches from the newest message backwards and stops at the first uuid match, so only the
     * latest message with that uuid changes; if none matches, nothing happens. The matched message
     * must carry an ImGameAttachment, or the cast throws ClassCastException.
     */
    public void updateGameStatus(String uuid, int status) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if ((messages.get(i).getUuid().equals(uuid))) {
                ((ImGameAttachment) messages.get(i).getAttachment()).getImGameInfo().setStatus(status);
                messageAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Small wrapper over SpannableStringBuilder that adds plain text, styled text and inline
     * images in order. Each image is one placeholder character covered by a DrawableClickListener
     * span. Empty text and null drawables are skipped, so callers can pass optional pieces without
     * checking them first.
     */
    public static class SpanBuilder {

        private SpannableStringBuilder builder;
        /**
         * View handed to url-based image spans. It stays null when the builder is made with the
         * no-argument constructor.
         */
        private TextView textView;

        public SpanBuilder(TextView textView) {
            this.builder = new SpannableStringBuilder();
            this.textView = textView;
        }

        /**
         * For text that is not bound for a TextView yet (e.g. a dialog message); url drawables
         * then have no view to redraw when they load.
         */
        public SpanBuilder() {
            this(null);
        }

        /**
         * Null or empty text adds nothing, so a missing nick leaves no gap.
         */
        public SpanBuilder appendText(CharSequence text) {
            if (!TextUtils.isEmpty(text)) {
                builder.append(text);
            }
            return this;
        }

        /**
         * 追加一张按地址加载的图片
         */
        public SpanBuilder appendDrawable(String url, int width, int height) {
            // A null or empty url adds nothing. Otherwise it adds one '-' character and covers it
            // with a span that starts with a transparent placeholder and is given the url, the
            // size and the target view; the dash only reserves the single character the span sits
            // on.
            if (!TextUtils.isEmpty(url)) {
                int len = builder.length();
                builder.append("-");
                DrawableClickListener coinsClickableSpan = new DrawableClickListener(new ColorDrawable(Color.TRANSPARENT), textView, url,
                        width, height);
                // SPAN_INCLUSIVE_EXCLUSIVE over the range from len to len + 1 ties the span to
                // exactly the new character, so text added later at the end is not drawn into the
                // image span.
                builder.setSpan(coinsClickableSpan, len, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            return this;
        }

        /**
         * Sets the drawable's bounds to width by height before wrapping it, so the size is fixed
         * here rather than by the span. A null drawable is skipped, which is how callers leave out
         * the new-user icon for users who are not new.
         */
        public SpanBuilder appendDrawable(Drawable drawable, int width, int height) {
            if (drawable == null) return this;
            drawable.setBounds(0, 0, width, height);
            int len = builder.length();
            builder.append("-");
            DrawableClickListener coinsClickableSpan = new DrawableClickListener(drawable);
            builder.setSpan(coinsClickableSpan, len, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return this;
        }

        /**
         * For a span built elsewhere, such as the guess game start button. It is skipped if the
         * span or its drawable is null, and the drawable is resized in place, which also changes
         * its size wherever else it is used.
         */
        public SpanBuilder appendSpanDrawable(DrawableClickListener coinsClickableSpan, int width, int height) {
            if (coinsClickableSpan == null || coinsClickableSpan.getDrawable() == null) return this;
            coinsClickableSpan.getDrawable().setBounds(0, 0, width, height);
            int len = builder.length();
            builder.append("-");
            builder.setSpan(coinsClickableSpan, len, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return this;
        }


        /**
         * Covers exactly the added text with one span. Empty text is skipped together with its
         * span, so a conditional phrase passed as "" leaves nothing behind.
         */
        public SpanBuilder appendSpan(CharSequence text, Object span) {
            if (TextUtils.isEmpty(text)) return this;
            int len = builder.length();
            builder.append(text);
            builder.setSpan(span, len, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return this;
        }

        /**
         * Like appendSpan, but puts every given span on the same range, which pairs a color with a
         * click or underline span. Example: adding "Bob" when the builder is 5 characters long
         * sets each span over positions 5 to 8.
         */
        public SpanBuilder appendSpans(CharSequence text, Object... spans) {
            if (TextUtils.isEmpty(text)) return this;
            int len = builder.length();
            builder.append(text);
            for (int i = 0; i < spans.length; i++) {
                builder.setSpan(spans[i], len, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            return this;
        }


        /**
         * Returns the builder itself, not a copy. A caller that deletes the last character of the
         * result is cutting the same text that later appends keep adding to.
         */
        public SpannableStringBuilder build() {
            return builder;
        }
    }


    /**
     * Binds each ChatRoomMessage to one row and is the click listener for every row's content
     * view. It keeps no per-row state of its own: bindItem stores the message as the content
     * view's tag, which onClick and late callbacks use to find the message a row shows now.
     */
    class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> implements View.OnClickListener {

        final MessageView messageView = MessageView.this;
        private Context context;

        public MessageAdapter(Context context) {
            this.context = context;
        }

        // 用户昵称放进 Html 之前先转义
        private String escapeHtml(String text) {
            // Returns null for null input and otherwise HTML-encodes the text, so a nickname
            // containing markup is shown as typed. Example: "A<b>" becomes "A&lt;b&gt;" and is not
            // shown in bold.
            return text == null ? null : TextUtils.htmlEncode(text);
        }

        /**
         * Builds an invite row in one of two layouts, chosen by whether the sender account equals
         * the current uid as a string. Status 1 adds an underlined action (cancel for the starter,
         * accept for others), status 2 shows accepted, or watch when someone else accepted, and
         * status 3 shows disabled; any other status adds nothing. Missing game info throws, and
         * bindItem catches it.
         */
        private void bindGameInviteText(ChatRoomMessage chatRoomMessage, TextView tv_content) {
            ImGameAttachment attachment = (ImGameAttachment) chatRoomMessage.getAttachment();
            SpanBuilder spanBuilder;
            if (chatRoomMessage.getFromAccount().equals("" + AuthModel.get().getCurrentUid())) {
                spanBuilder = new SpanBuilder(tv_content);

                spanBuilder.appendSpan(BasicConfig.INSTANCE.getString(R.string.you_stared), new ForegroundColorSpan(transparentWhiteColor));
                spanBuilder.appendSpan("【" + attachment.getImGameInfo().getGameInfo().getGameName() + "】", new ForegroundColorSpan(blueColor));
                spanBuilder.appendSpan(BasicConfig.INSTANCE.getString(R.string.game_waiting_for_player) + "（" + ImGameMode.TIME + BasicConfig.INSTANCE.getString(R.string.valid_for_x_second, ImGameMode.TIME) + "）", new ForegroundColorSpan(transparentWhiteColor));
                // The starter's own view: the status alone picks the label, because the starter
                // never accepts their own invite.
                if (attachment.getImGameInfo().getStatus() == 1) {
                    spanBuilder.appendSpans(" " + BasicConfig.INSTANCE.getString(R.string.cancel) + " ",
                            new ForegroundColorSpan(Color.WHITE), new UnderlineSpan());
                } else if (attachment.getImGameInfo().getStatus() == 2) {
                    spanBuilder.appendSpan(" " + BasicConfig.INSTANCE.getString(R.string.accepted) + " ", new ForegroundColorSpan(transparentWhiteColor));
                } else if (attachment.getImGameInfo().getStatus() == 3) {
                    spanBuilder.appendSpan(" " + BasicConfig.INSTANCE.getString(R.string.disabled) + " ", new ForegroundColorSpan(transparentWhiteColor));
                }
            } else {
                spanBuilder = new SpanBuilder(tv_content);

                spanBuilder.appendSpan(attachment.getImGameInfo().getNick(), new ForegroundColorSpan(blueColor));
                spanBuilder.appendSpan(" " + BasicConfig.INSTANCE.getString(R.string.start_game) + " ", new ForegroundColorSpan(transparentWhiteColor));
                spanBuilder.appendSpan("【" + attachment.getImGameInfo().getGameInfo().getGameName() + "】", new ForegroundColorSpan(blueColor));
                spanBuilder.appendSpan(" " + BasicConfig.INSTANCE.getString(R.string.games) + " ", new ForegroundColorSpan(transparentWhiteColor));
                if (attachment.getImGameInfo().getStatus() == 1) {
                    spanBuilder.appendSpans(" " + BasicConfig.INSTANCE.getString(R.string.accept) + " ", new ForegroundColorSpan(Color.parseColor("#7EFFDC")), new UnderlineSpan());
                } else if (attachment.getImGameInfo().getStatus() == 2) {
                    // Among other users, only the one whose uid matches the acceptor sees
                    // "accepted"; everyone else gets an underlined watch link.
                    if(attachment.getImGameInfo().getAcceptUid() == AuthModel.get().getCurrentUid()){
                        spanBuilder.appendSpan(" " + BasicConfig.INSTANCE.getString(R.string.accepted) + " ", new ForegroundColorSpan(transparentWhiteColor));
                    }else{
                        spanBuilder.appendSpans(" " + BasicConfig.INSTANCE.getString(R.string.watch) + " ", new ForegroundColorSpan(Color.parseColor("#7EFFDC")), new UnderlineSpan());
                    }
                } else if (attachment.getImGameInfo().getStatus() == 3) {
                    spanBuilder.appendSpan(" " + BasicConfig.INSTANCE.getString(R.string.disabled) + " ", new ForegroundColorSpan(transparentWhiteColor));
                }
            }

            tv_content.setText(spanBuilder.build());
        }

        /**
         * The leading U+200E left-to-right mark makes the paragraph read left to right even when
         * the localized text after it begins with right-to-left characters.
         */
        private void bindWelcomeText(TextView tv_content) {
            SpanBuilder spanBuilder = new SpanBuilder(tv_content);

            spanBuilder.appendText("\u200e");
            spanBuilder.appendSpan(BasicConfig.INSTANCE.getAppContext().getString(R.string.message_), new ForegroundColorSpan(blueColor));
            spanBuilder.appendSpan(BasicConfig.INSTANCE.getAppContext().getString(R.string.room_owner_open_play_mode_tip), new ForegroundColorSpan(transparentWhiteColor));

            tv_content.setText(spanBuilder.build());
        }

        /**
         * Same layout as bindWelcomeText, with the message for closing play mode.
         */
        private void bindPkCloseTipText(TextView tv_content) {
            SpanBuilder spanBuilder = new SpanBuilder(tv_content);

            spanBuilder.appendText("\u200e");
            spanBuilder.appendSpan(BasicConfig.INSTANCE.getAppContext().getString(R.string.message_), new ForegroundColorSpan(blueColor));
            spanBuilder.appendSpan(BasicConfig.INSTANCE.getAppContext().getString(R.string.room_owner_close_play_mode_tip), new ForegroundColorSpan(transparentWhiteColor));

            tv_content.setText(spanBuilder.build());
        }

        /**
         * Shows a PK result header and, when both teams are present, a score line and defender
         * lines. Teams are indexed by team number, 1 into blue and 2 into red; if a number
         * repeats, the last team listed wins. Result 0 is a draw, 1 a blue win and 2 a red win;
         * any other result shows only the pk_result header.
         */
        private void bindPkResultText(RoomPkAttachment roomPKAttachment, TextView tv_content) {
            RoomPkData roomPkData = roomPKAttachment.getRoomPkData();
            int result = roomPkData.getResult();
            SpanBuilder spanBuilder = new SpanBuilder(tv_content);
            spanBuilder.appendSpan(BasicConfig.INSTANCE.getString(R.string.pk_result), new ForegroundColorSpan(whiteColor));
            PKTeamInfo blue = null;
            PKTeamInfo red = null;
            if (roomPkData.getTeams() != null) {
                Map<String, PKTeamInfo> teamInfoMap = new HashMap<>();
                for (PKTeamInfo teamInfo : roomPkData.getTeams()) {
                    teamInfoMap.put(String.valueOf(teamInfo.getTeam()), teamInfo);
                }
                blue = teamInfoMap.get(String.valueOf(1));
                red = teamInfoMap.get(String.valueOf(2));
            }
            switch (result) {
                case 0: {
                    spanBuilder.appendSpan(BasicConfig.INSTANCE.getString(R.string.drawn_) + "\n", new ForegroundColorSpan(whiteColor));
                    // Without both teams only the outcome line is shown.
                    if (blue == null || red == null) {
                        break;
                    }
                    spanBuilder.appendSpan(String.format(Locale.getDefault(), BasicConfig.INSTANCE.getString(R.string.pk_result_value) + " %s : %s \n",
                            ScoreFormatter.format(blue.getScore()), ScoreFormatter.format(red.getScore())), new ForegroundColorSpan(whiteColor));
                    UserInfo redDefend = red.getProtector();
                    UserInfo blueDefend = blue.getProtector();
                    // A draw needs both defenders present with nonzero uids; otherwise the text
                    // stops after the score line.
                    if (redDefend == null || redDefend.getUid() == 0 || blueDefend == null || blueDefend.getUid() == 0) {
                        break;
                    }
                    spanBuilder.appendSpan(String.format(Locale.getDefault(), BasicConfig.INSTANCE.getString(R.string.blue_team_defender) + "%s \n",
                            RegexUtil.replaceAllZWNJ(blueDefend.getNick())), new ForegroundColorSpan(whiteColor));
                    spanBuilder.appendSpan(String.format(Locale.getDefault(), BasicConfig.INSTANCE.getString(R.string.blue_team_defend_value) + "%s \n",
                            ScoreFormatter.format(blue.getProtecScore())), new ForegroundColorSpan(whiteColor));

                    spanBuilder.appendSpan(String.format(Locale.getDefault(), BasicConfig.INSTANCE.getString(R.string.red_team_defender) + "%s \n",
                            RegexUtil.replaceAllZWNJ(redDefend.getNick())), new ForegroundColorSpan(whiteColor));
                    spanBuilder.appendSpan(String.format(Locale.getDefault(), BasicConfig.INSTANCE.getString(R.string.red_team_defend_value) + "：%s \n",
                            ScoreFormatter.format(red.getProtecScore())), new ForegroundColorSpan(whiteColor));
                    break;
                }
                case 1: {
                    spanBuilder.appendSpan(BasicConfig.INSTANCE.getString(R.string.blue_team_win) + "\n", new ForegroundColorSpan(whiteColor));
                    if (blue == null || red == null) {
                        break;
                    }
                    // The score line lists the winner first: blue before red here, and red before
                    // blue in the red-win case.
                    spanBuilder.appendSpan(String.format(Locale.getDefault(), BasicConfig.INSTANCE.getString(R.string.pk_result_value) + " %s : %s \n",
                            ScoreFormatter.format(blue.getScore()), ScoreFormatter.format(red.getScore())), new ForegroundColorSpan(whiteColor));

                    UserInfo protector = blue.getProtector();
                    // Only the winner's defender is shown, and only when present. Unlike the draw
                    // case, a uid of 0 is not checked here.
                    if (protector == null) {
                        break;
                    }
                    spanBuilder.appendSpan(String.format(Locale.getDefault(), BasicConfig.INSTANCE.getString(R.string.winner_defender) + "%s \n",
                            RegexUtil.replaceAllZWNJ(protector.getNick())), new ForegroundColorSpan(whiteColor));
                    spanBuilder.appendSpan(String.format(Locale.getDefault(), BasicConfig.INSTANCE.getString(R.string.winner_defend_value) + "%s \n",
                            ScoreFormatter.format(blue.getProtecScore())), new ForegroundColorSpan(whiteColor));
                    break;
                }
                case 2: {
                    spanBuilder.appendSpan(BasicConfig.INSTANCE.getString(R.string.red_team_win) + "\n", new ForegroundColorSpan(whiteColor));
                    if (blue == null || red == null) {
                        break;
                    }
                    spanBuilder.appendSpan(String.format(Locale.getDefault(), BasicConfig.INSTANCE.getString(R.string.pk_result_value) + " %s : %s \n",
                            ScoreFormatter.format(red.getScore()), ScoreFormatter.format(blue.getScore())), new ForegroundColorSpan(whiteColor));

                    UserInfo protector = red.getProtector();
                    if (protector == null) {
                        break;
                    }
                    spanBuilder.appendSpan(String.format(Locale.getDefault(), BasicConfig.INSTANCE.getString(R.string.winner_defender) + "%s \n",
                            RegexUtil.replaceAllZWNJ(protector.getNick())), new ForegroundColorSpan(whiteColor));
                    spanBuilder.appendSpan(String.format(Locale.getDefault(), BasicConfig.INSTANCE.getString(R.string.winner_defend_value) + "：%s \n",
                            ScoreFormatter.format(red.getProtecScore())), new ForegroundColorSpan(whiteColor));
                    break;
                }
            }

            tv_content.setText(spanBuilder.build());
        }

        /**
         * Puts the duration into an HTML string resource as text and draws its markup with
         * Html.fromHtml.
         */
        private void bindPkStartText(RoomPkAttachment roomPKAttachment, TextView tv_content) {
            RoomPkData roomPkData = roomPKAttachment.getRoomPkData();
            Spanned spanned = Html.fromHtml(BasicConfig.INSTANCE.getAppContext().getString(R.string.pk_began, String.valueOf(roomPkData.getDuration())));
            tv_content.setText(spanned);
        }

        private void bindQueueOpenText(TextView tv_content) {
            tv_content.setText(BasicConfig.INSTANCE.getAppContext().getString(R.string.admin_open_mic_queue_mode));
        }

        private void bindQueueCloseText(TextView tv_content) {
            tv_content.setText(BasicConfig.INSTANCE.getAppContext().getString(R.string.admin_close_mic_queue_mode));
        }

        /**
         * The resource text may hold HTML markup, so it goes through Html.fromHtml rather than
         * straight to setText.
         */
        private void bindPkCloseText(TextView tv_content) {
            tv_content.setText(Html.fromHtml(BasicConfig.INSTANCE.getAppContext().getString(R.string.admin_close_pk_mode)));
        }

        /**
         * Checks the attachment type and returns early, leaving the empty reset text, when it is
         * not a CarveUpGoldAttachment. The nick and gold amount are blue between muted white
         * phrases.
         */
        private void bindCarveUpGoldText(ChatRoomMessage chatRoomMessage, TextView tv_content) {
            if (!(chatRoomMessage.getAttachment() instanceof CarveUpGoldAttachment)) {
                return;
            }
            CarveUpGoldAttachment carveUpGoldAttachment = (CarveUpGoldAttachment) chatRoomMessage.getAttachment();

            SpanBuilder spanBuilder = new SpanBuilder(tv_content);
            spanBuilder.appendSpan(BasicConfig.INSTANCE.getString(R.string.sign_up_get_coin_congratulate), new ForegroundColorSpan(transparentWhiteColor));
            spanBuilder.appendSpan(RegexUtil.replaceAllZWNJ(carveUpGoldAttachment.getNick()) + " ", new ForegroundColorSpan(blueColor));
            spanBuilder.appendSpan(BasicConfig.INSTANCE.getString(R.string.sign_up_get) + " ", new ForegroundColorSpan(transparentWhiteColor));
            spanBuilder.appendSpan(carveUpGoldAttachment.getGoldNum() + BasicConfig.INSTANCE.getString(R.string.coins), new ForegroundColorSpan(blueColor));
            spanBuilder.appendSpan("！", new ForegroundColorSpan(transparentWhiteColor));

            tv_content.setText(spanBuilder.build());
        }

        /**
         * The sender nick comes from the message extension. Without an extension it falls back to
         * the cached login user's nick, and to "Me" when that is null as well. The nick span can
         * be tapped through its own click span.
         */
        private void bindPkGiveUpText(ChatRoomMessage chatRoomMessage, TextView tv_content) {
            ChatRoomMessageExtension extension = chatRoomMessage.getChatRoomMessageExtension();
            UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
            String nick = extension == null ? (userInfo != null ? userInfo.getNick() : "Me") : extension.getSenderNick();


            SpanBuilder spanBuilder = new SpanBuilder(tv_content);
            spanBuilder.appendSpans(RegexUtil.replaceAllZWNJ(nick), new ForegroundColorSpan(blueColor), new ChatMessageAccountClick(this, chatRoomMessage));
            spanBuilder.appendSpan(" " + BasicConfig.INSTANCE.getString(R.string.give_up_this_match), new ForegroundColorSpan(blueColor));

            tv_content.setText(spanBuilder.build());
            // Removes the adapter's onClick, set in bindItem, from this row, and gives
            // ClickableMovementMethod the job of sending taps to the spans.
            tv_content.setOnClickListener(null);
            tv_content.setMovementMethod(new ClickableMovementMethod());
        }

        /**
         * Shows the sender and the first receive entry's results as numbers counted from 1
         * relative to the face's start index. Example: indexes 5 and 7 with a start of 5 give
         * "1,3". Any failure, such as an empty index list, an unknown face id or no receive entry,
         * is swallowed and leaves the empty text from resetTextStyle.
         */
        private void bindFaceText(ChatRoomMessage chatRoomMessage, TextView tv_content) {
            try {
                ChatRoomMessageExtension extension = chatRoomMessage.getChatRoomMessageExtension();

                UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
                String nick = extension == null ? (userInfo != null ? userInfo.getNick() : "Me") : extension.getSenderNick();


                FaceAttachment faceAttachment = (FaceAttachment) chatRoomMessage.getAttachment();
                FaceReceiveInfo faceReceiveInfo = faceAttachment.getFaceReceiveInfos().get(0);
                FaceInfo faceInfo = DynamicFaceModel.get().findFaceInfoById(faceReceiveInfo.getFaceId());
                String strNumber = "";
                for (int number : faceReceiveInfo.getResultIndexes()) {
                    strNumber += (number + 1 - faceInfo.getResultIndexStart()) + ",";
                }
                // Drops the trailing comma the loop leaves; with no indexes this substring throws,
                // and the catch below absorbs it.
                String strNumberRes = strNumber.substring(0, strNumber.length() - 1);

                SpanBuilder spanBuilder = new SpanBuilder(tv_content);
                spanBuilder.appendSpans(RegexUtil.replaceAllZWNJ(nick), new ForegroundColorSpan(blueColor), new ChatMessageSenderClick(this, chatRoomMessage));
                spanBuilder.appendSpan(" " + BasicConfig.INSTANCE.getString(R.string.love_value_is) + " " + strNumberRes, new ForegroundColorSpan(yellowColor));

                tv_content.setText(spanBuilder.build());
                tv_content.setOnClickListener(null);
                tv_content.setMovementMethod(new ClickableMovementMethod());
            } catch (Exception e) {

            }
        }

        /**
         * Same nick fallback as bindPkGiveUpText, but the nick is white and its click span is
         * built from the message.
         */
        private void bindExitMatchText(ChatRoomMessage chatRoomMessage, TextView tv_content) {
            ChatRoomMessageExtension extension = chatRoomMessage.getChatRoomMessageExtension();
            UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
            String nick = extension == null ? (userInfo != null ? userInfo.getNick() : "Me") : extension.getSenderNick();

            SpanBuilder spanBuilder = new SpanBuilder(tv_content);
            spanBuilder.appendSpans(RegexUtil.replaceAllZWNJ(nick), new ForegroundColorSpan(Color.WHITE), new ChatMessageFromClickListener(this, chatRoomMessage));
            spanBuilder.appendSpan(" " + BasicConfig.INSTANCE.getString(R.string.exit_match_last_time_data), new ForegroundColorSpan(blueColor));

            tv_content.setText(spanBuilder.build());
            tv_content.setOnClickListener(null);
            tv_content.setMovementMethod(new ClickableMovementMethod());
        }

        /**
         * The nick is cleaned with replaceAllZWNJ and then escaped before going into the HTML
         * format string, so Html.fromHtml cannot read it as markup.
         */
        private void bindEnterRoomText(ChatRoomMessage chatRoomMessage, TextView tv_content) {
            GameAttachment gameAttachment = (GameAttachment) chatRoomMessage.getAttachment();
            Spanned spanned = Html.fromHtml(BasicConfig.INSTANCE.getAppContext().getString(R.string.enter_room, escapeHtml(RegexUtil.replaceAllZWNJ(gameAttachment.getGameInfo().nick))));
            tv_content.setText(spanned);
        }

        private void bindJoinGameText(ChatRoomMessage chatRoomMessage, TextView tv_content) {
            GameAttachment gameAttachment = (GameAttachment) chatRoomMessage.getAttachment();
            Spanned spanned = Html.fromHtml(BasicConfig.INSTANCE.getAppContext().getString(R.string.sb_join_game,
                    escapeHtml(RegexUtil.replaceAllZWNJ(gameAttachment.getGameInfo().nick)),
                    gameAttachment.getGameInfo().getGameInfo().getGameName()));
            tv_content.setText(spanned);
        }

        /**
         * Gets the game name asynchronously from GameModel, so the text is set in a callback that
         * may run after the row has been recycled. The identity check against the content view's
         * tag, which bindItem sets to the message being shown, drops a result that arrives for a
         * row now showing another message.
         */
        private void bindGameResultText(ChatRoomMessage chatRoomMessage, TextView tv_content) {
            GameAttachment gameAttachment = (GameAttachment) chatRoomMessage.getAttachment();
            GameResultInfo.ResultBean result = gameAttachment.getGameInfo().getGameResultInfo();
            GameModel.get().getGameInfoById(result.getGameId()).subscribe(gameInfoResult -> {
                if (tv_content.getTag() != chatRoomMessage) {
                    return;
                }
                String resultString;
                // "not_draw" names the first winner and the first loser, so both lists must have
                // at least one entry; any other result type uses the draw string with only the
                // game name.
                if (result.getResultType().equals("not_draw")) {
                    resultString = BasicConfig.INSTANCE.getAppContext().getString(R.string.game_result_not_draw, gameInfoResult.getGameName(),
                            escapeHtml(RegexUtil.replaceAllZWNJ(result.getWinners().get(0).getName())),
                            escapeHtml(RegexUtil.replaceAllZWNJ(result.getFailers().get(0).getName())));
                } else {
                    resultString = BasicConfig.INSTANCE.getAppContext().getString(R.string.game_result_draw, gameInfoResult.getGameName());
                }
                Spanned spanned = Html.fromHtml(resultString);
                tv_content.setText(spanned);
            }, throwable -> Log.e("MessageView", "bindGameResultText: ", throwable));
        }

        private void bindStartGameText(ChatRoomMessage chatRoomMessage, TextView tv_content) {
            GameAttachment gameAttachment = (GameAttachment) chatRoomMessage.getAttachment();
            Spanned spanned = Html.fromHtml(BasicConfig.INSTANCE.getAppContext().getString(R.string.sb_start_game,
                    escapeHtml(RegexUtil.replaceAllZWNJ(gameAttachment.getGameInfo().nick)),
                    gameAttachment.getGameInfo().getGameInfo().getGameName()));
            tv_content.setText(spanned);
        }

        /**
         * Maps the second code to an action phrase. 271, 275, 272, 279 and 2710 are user actions
         * on a song; 2712 and 2711 are mode notices shown after the blue message_ prefix. An
         * unknown code leaves the phrase empty, which appendSpan skips. A null MusicInfo returns
         * early with the empty reset text.
         */
        private void bindMusicText(ChatRoomMessage chatRoomMessage, TextView tv_content) {
            int second = ((MusicInfoAttachment) chatRoomMessage.getAttachment()).getSecond();
            MusicInfo musicInfo = ((MusicInfoAttachment) chatRoomMessage.getAttachment()).getMusicInfo();
            if (musicInfo == null) {
                return;
            }

            String text = "";
            switch (second) {
                case 271:
                    text = " " + BasicConfig.INSTANCE.getString(R.string.pick_one_music) + " ";
                    break;
                case 275:
                    text = " " + BasicConfig.INSTANCE.getString(R.string.move_to_top) + " ";
                    break;
                case 272:
                    text = " " + BasicConfig.INSTANCE.getString(R.string.remove) + " ";
                    break;
                case 279:
                    text = " " + BasicConfig.INSTANCE.getString(R.string.switch_music) + " ";
                    break;
                case 2710:
                    text = " " + BasicConfig.INSTANCE.getString(R.string.song_ended) + " ";
                    break;
                case 2712:
                    text = " " + BasicConfig.INSTANCE.getString(R.string.admin_open_ktv_mode);
                    break;
                case 2711:
                    text = " " + BasicConfig.INSTANCE.getString(R.string.admin_close_ktv_mode);
                    break;
                default:
                    break;
            }

            if (second == 2712 ||
                    second == 2711) {
                SpanBuilder spanBuilder = new SpanBuilder(tv_content);
                spanBuilder.appendSpan(BasicConfig.INSTANCE.getAppContext().getString(R.string.message_), new ForegroundColorSpan(blueColor));
                spanBuilder.appendSpan(text, new ForegroundColorSpan(transparentWhiteColor));
                tv_content.setText(spanBuilder.build());
                return;
            }

            // Uses the operator's nick first and falls back to the song's user nick when the
            // operator nick is empty.
            String nickname = TextUtils.isEmpty(musicInfo.getOperationNick()) ? musicInfo.getUserNick() : musicInfo.getOperationNick();

            String nick = RegexUtil.replaceAllZWNJ(nickname);
            SpanBuilder spanBuilder = new SpanBuilder(tv_content);
            spanBuilder.appendSpan(nick, new ForegroundColorSpan(yellowColor));
            spanBuilder.appendSpan(text, new ForegroundColorSpan(transparentWhiteColor));
            // Code 2710 leaves out the music name; every other user action adds it as plain text
            // after the phrase.
            if (((MusicInfoAttachment) chatRoomMessage.getAttachment()).getSecond() != 2710) {
                spanBuilder.appendText(musicInfo.getMusicName());
            }

            tv_content.setText(spanBuilder.build());
        }

        /**
         * Shows a noble activation or renewal notice only when first is 14 and second is 142, 1410
         * or 143; otherwise the empty reset text stays. The noble name comes from the localized
         * noble_names array at level - 1, falling back to NobleInfo's own name when the level is
         * outside the array. Type 2 picks the renewed phrase, any other type activated.
         */
        private void bindNobleText(ChatRoomMessage chatRoomMessage, TextView tv_content) {
            NobleAttachment nobleAttachment = (NobleAttachment) chatRoomMessage.getAttachment();
            NobleInfo nobleInfo = nobleAttachment.nobleInfo;
            if (nobleInfo == null) {
                return;
            }
            if (nobleAttachment.getFirst() != 14) {
                return;
            }
            int second = nobleAttachment.getSecond();
            if (second != 142 && second != 1410 && second != 143) {
                return;
            }
            String nick = RegexUtil.replaceAllZWNJ(nobleAttachment.nick);
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_system_notification);
            String[] nobleNames = context.getResources().getStringArray(R.array.noble_names);
            String nobleName = nobleInfo.getName();
            try {
                nobleName = nobleNames[nobleInfo.getLevel() - 1];
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Keeps the icon's aspect ratio at badgeSize height. Example: a 60 by 30 icon with
            // badgeSize 42px gives a width of 60 / 30.0 * 42 = 84px. Adding 0.0F makes the
            // division use floats.
            int width = (int) (drawable.getIntrinsicWidth() / (drawable.getIntrinsicHeight() + 0.0F) * badgeSize);

            SpanBuilder spanBuilder = new SpanBuilder(tv_content);
            spanBuilder.appendText("\u200e");
            spanBuilder.appendDrawable(drawable, width, badgeSize);
            spanBuilder.appendSpan(" " + BasicConfig.INSTANCE.getString(R.string.congratulate) + " ", new ForegroundColorSpan(transparentWhiteColor));
            spanBuilder.appendSpan(nick, new ForegroundColorSpan(blueColor));
            String action = nobleAttachment.type == 2
                    ? BasicConfig.INSTANCE.getString(R.string.noble_renewed)
                    : BasicConfig.INSTANCE.getString(R.string.noble_activated);
            spanBuilder.appendSpan(" " + BasicConfig.INSTANCE.getString(R.string.noble_in_room) + " "
                    + nobleAttachment.roomErbanNo + " " + action + " ", new ForegroundColorSpan(transparentWhiteColor));
            spanBuilder.appendSpan(nobleName, new ForegroundColorSpan(blueColor));

            tv_content.setText(spanBuilder.build());
        }

        /**
         * Handles only member-in notifications; every other type keeps the empty reset text.
         * Entries that NobleUtil.isEnterHide flags are not shown at all. The first target nick is
         * the entering user; a car name, when present, is wrapped in double quotes and passed as a
         * second format argument.
         */
        private void bindEnterNotifyText(ChatRoomMessage msg, TextView tv_content) {
            ChatRoomNotificationAttachment chatRoomNotificationAttachment = (ChatRoomNotificationAttachment) msg.getAttachment();

            String username;
            String name = "\"";
            String list = "";
            if (chatRoomNotificationAttachment.getTargetNicks() != null && chatRoomNotificationAttachment.getTargetNicks().size() > 0) {
                list = RegexUtil.replaceAllZWNJ(chatRoomNotificationAttachment.getTargetNicks().get(0));
            }
            if (chatRoomNotificationAttachment.getType() == NotificationType.ChatRoomMemberIn) {
                if (NobleUtil.isEnterHide(NobleUtil.ENTER_HIDE, msg)) {
                    return;
                }
                //判断是否是新人
                NobleUtil.getIsNewUser(UserInfo.IS_NEW_USER, msg);
                //座驾的名字
                username = NobleUtil.getCarName("carName", msg);
                if (!TextUtils.isEmpty(username)) {
                    // Example: a car named Falcon is shown as "Falcon" with the quotes.
                    username = name + username + "\"";
                }
                // Entry notices follow the UI language's direction: right to left for Arabic, left
                // to right otherwise.
                if (LanguageManager.getInstance().isArabic()) {
                    tv_content.setTextDirection(View.TEXT_DIRECTION_RTL);
                } else {
                    tv_content.setTextDirection(View.TEXT_DIRECTION_LTR);
                }
                Spanned spanned;

                if (TextUtils.isEmpty(username)) {
                    spanned = Html.fromHtml(BasicConfig.INSTANCE.getAppContext().getString(R.string.enter_room, escapeHtml(list)));
                } else {
                    spanned = Html.fromHtml(BasicConfig.INSTANCE.getAppContext().getString(R.string.enter_room_with_car, escapeHtml(list), username));
                }

                tv_content.setText(spanned);
            }
        }

        /**
         * Draws the sender header, a new-user icon, badge, level image and nick, then one image
         * per lucky number digit drawable that LuckyNumberUtil returns. Outside Arabic the "lucky
         * number" label comes before the digits; in Arabic it comes after. An empty digit list, or
         * an attachment that is not a NumberGameAttachment, leaves the text empty.
         */
        private void bindNumberGameText(ChatRoomMessage msgObject, TextView tv_content) {
            int nobleLevel = getNobleLevelValue(msgObject);
            // A noble level above 0 makes the name yellow; level 0 or an unreadable level uses the
            // color_68F2FF resource.
            int content_color = nobleLevel <= 0 ? ContextCompat.getColor(context, R.color.color_68F2FF) : yellowColor;
            // These style changes stay on the recycled TextView. bindItem resets max width, line
            // spacing and bold on the next bind.
            tv_content.setMaxWidth(UIUtil.dpToPx(getContext(), 203));

            // Fake bold and 15px extra line spacing stay on the recycled view until bindItem
            // resets them.
            tv_content.getPaint().setFakeBoldText(true);
            tv_content.setLineSpacing(15, 1);

            //徽章的URL
            String badge = NobleUtil.getResource("badge", msgObject);
            //等级的URL
            String experUrl = NobleUtil.getLevel("experUrl", msgObject);
            //是否是新人
            boolean state = NobleUtil.getIsNewUser(UserInfo.IS_NEW_USER, msgObject);
            UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
            String nick = msgObject.getChatRoomMessageExtension() == null ? (userInfo != null ? userInfo.getNick() : "Me") : msgObject.getChatRoomMessageExtension().getSenderNick();
            String avatar = msgObject.getChatRoomMessageExtension() == null ? (userInfo != null ? userInfo.getAvatar() : "") : msgObject.getChatRoomMessageExtension().getSenderAvatar();
            tv_content.setTextDirection(View.TEXT_DIRECTION_LTR);
            if (msgObject.getAttachment() instanceof NumberGameAttachment) {
                SpanBuilder spanBuilder = new SpanBuilder(tv_content);
                spanBuilder.appendText("\u200e");
                // appendDrawable skips null, so the new-user icon appears only when state is true.
                spanBuilder.appendDrawable(state ? BasicConfig.INSTANCE.getAppContext().getResources().getDrawable(R.mipmap.common_ic_user_icon_new) : null, levelWidth, levelHeight);
                spanBuilder.appendDrawable(NobleUtil.getLocalResourcePath(badge), avatarWidth, avatarHeight);
                spanBuilder.appendDrawable(experUrl, levelWidth, levelHeight);
                spanBuilder.appendSpan(RegexUtil.replaceAllZWNJ(nick) + "：\n", new ForegroundColorSpan(content_color));

                NumberGameAttachment attachment = (NumberGameAttachment) msgObject.getAttachment();
                spanBuilder.appendText("\u200e");
                // Each entry is a drawable resource id for one digit of the number; they are drawn
                // in list order at 11dp by 14dp.
                List<Integer> colors = LuckyNumberUtil.toDrawableIds(attachment.getNumber());
                if (ListUtils.isListEmpty(colors)) {
                    tv_content.setText("");
                } else {
                    if (!LanguageManager.getInstance().isArabic()) {
                        spanBuilder.appendSpan(context.getString(R.string.lucky_number_), new
                                ForegroundColorSpan(context.getResources().getColor(R.color.white)));
                        spanBuilder.appendText("  ");
                    }
                    for (int color : colors) {
                        Drawable drawable = getResources().getDrawable(color);
                        if (drawable != null) {
                            spanBuilder.appendDrawable(drawable, UIUtil.dpToPx(context, 11), UIUtil.dpToPx(context, 14));
                        }
                    }
                    if (LanguageManager.getInstance().isArabic()) {
                        spanBuilder.appendSpan(context.getString(R.string.lucky_number_), new
                                ForegroundColorSpan(context.getResources().getColor(R.color.white)));
                        spanBuilder.appendText("  ");
                    }
                    tv_content.setText(spanBuilder.build());
                }
            } else {
                tv_content.setText("");
            }
        }

        /**
         * Two-line layout: a header with an optional new-user icon, the badge, the level image and
         * the colored nick, then the message body in white. Every user string passes through
         * replaceAllZWNJ. A long-press listener is set only here, and bindItem clears it on every
         * bind, so other message types never pick it up.
         */
        private void bindTextMessage(ChatRoomMessage msgObject, TextView tv_content) {
            int nobleLevel = getNobleLevelValue(msgObject);
            int content_color = nobleLevel <= 0 ? ContextCompat.getColor(context, R.color.color_68F2FF) : yellowColor;
            ChatRoomMessageExtension extension = msgObject.getChatRoomMessageExtension();

            UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
            String nick = extension == null ? (userInfo != null ? userInfo.getNick() : "Me") : extension.getSenderNick();

            //徽章的URL
            String badge = NobleUtil.getResource("badge", msgObject);
            //等级的URL
            String experUrl = NobleUtil.getLevel("experUrl", msgObject);
            //是否是新人
            boolean state = NobleUtil.getIsNewUser(UserInfo.IS_NEW_USER, msgObject);
            tv_content.setTextDirection(View.TEXT_DIRECTION_LTR);
            SpanBuilder spanBuilder = new SpanBuilder(tv_content);
            spanBuilder.appendText("\u200e");
            spanBuilder.appendDrawable(state ? BasicConfig.INSTANCE.getAppContext().getResources().getDrawable(R.mipmap.common_ic_user_icon_new) : null, levelWidth, levelHeight);
            spanBuilder.appendDrawable(NobleUtil.getLocalResourcePath(badge), avatarWidth, avatarHeight);
            spanBuilder.appendDrawable(experUrl, levelWidth, levelHeight);
            spanBuilder.appendSpan(RegexUtil.replaceAllZWNJ(nick), new ForegroundColorSpan(content_color));
            spanBuilder.appendText("\n");

            String content = msgObject.getContent();

            spanBuilder.appendSpan(RegexUtil.replaceAllZWNJ(content), new ForegroundColorSpan(getResources().getColor(R.color.white)));

            tv_content.setText(spanBuilder.build());
            // The long-press listener is built from the adapter and this message, so it stays tied
            // to the message being bound.
            tv_content.setOnLongClickListener(new CopyContentLongClickListener(this, msgObject));
        }


        /**
         * The same List object as MessageView.messages, set once in initViews.
         */
        private List<ChatRoomMessage> messages;

        public void setMessages(List<ChatRoomMessage> messages) {
            this.messages = messages;
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        /**
         * Handles a tap on a row's content view using the message bindItem stored in its tag. A
         * tip message reacts only when its content equals one of the room introduction strings,
         * posting EmptyHolderTwo on RxBus. Other types resolve an account id; custom attachments
         * with first 17, 31 or 35 act on their own and leave the id empty, so no consumer call
         * follows.
         */
        @Override
        public void onClick(View view) {
            ChatRoomMessage chatRoomMessage = (ChatRoomMessage) view.getTag();

            if (chatRoomMessage.getMsgType() == MsgTypeEnum.tip) {
                String content = chatRoomMessage.getContent();
                if (!TextUtils.isEmpty(content)
                        && (content.equals(AppStrings.roomIntroductionEn)
                        || content.equals(AppStrings.roomIntroductionAr))) {
                    RxBus.getInstance().post(new EmptyHolderTwo());
                }
                return;
            }

            String accountId = "";
            // Text, image and notification messages all resolve to the sender account.
            if (chatRoomMessage.getMsgType() == MsgTypeEnum.text) {
                accountId = chatRoomMessage.getFromAccount();
            } else if (chatRoomMessage.getMsgType() == MsgTypeEnum.image) {
                accountId = chatRoomMessage.getFromAccount();
            } else if (chatRoomMessage.getMsgType() == MsgTypeEnum.notification) {
                accountId = chatRoomMessage.getFromAccount();
            } else if (chatRoomMessage.getMsgType() == MsgTypeEnum.custom) {
                CustomAttachment customAttachment = (CustomAttachment) chatRoomMessage.getAttachment();
                // First 2 takes the uid from RoomTipAttachment; first 8 uses a positive handleUid
                // and otherwise the sender account.
                if (customAttachment.getFirst() == 2) {
                    accountId = "" + ((RoomTipAttachment) customAttachment).getUid();
                } else if (customAttachment.getFirst() == 8) {
                    if (((RoomQueueMsgAttachment) customAttachment).handleUid > 0) {
                        accountId = "" + ((RoomQueueMsgAttachment) customAttachment).handleUid;
                    } else {
                        accountId = chatRoomMessage.getFromAccount();
                    }
                } else if (customAttachment.getFirst() == 17) {
                    switch (customAttachment.getSecond()) {
                        case 171:
                            MonsterProtocol.DataBean dataBean = ((MonsterStatusAttachment) customAttachment).getDataBean();
                            // Monster status: if the current room's uid differs from the room
                            // where the monster appears, that room is opened; otherwise a toast
                            // says the user is already there.
                            if (AvRoomDataManager.get().mCurrentRoomInfo.getUid() != dataBean.getAppearRoomUid()) {
                                AVRoomActivity.startRoom(getContext(), dataBean.getAppearRoomUid());
                            } else {
                                ToastUtil.show(BasicConfig.INSTANCE.getString(R.string.you_alread_in_monster_room));
                            }
                            break;
                        case 173:
                            MonsterHuntingResult result = ((MonsterHuntingResultAttachment) customAttachment).getResult();
                            // A hunting result opens the result screen with the monster id as a
                            // string.
                            ActivityNavigator.openMonsterResult(getContext(), String.valueOf(result.getMonster().getMonsterId()));
                            break;
                    }
                } else if (customAttachment.getFirst() == 31) {
                    // Only the PK result code 316 reacts to a tap, opening a PkDialogView with its
                    // data.
                    if (customAttachment.getSecond() == 316) {
                        RoomPkAttachment roomPKAttachment = (RoomPkAttachment) customAttachment;
                        new PkDialogView(getContext(), roomPKAttachment.getRoomPkData()).show();
                    }
                } else if (customAttachment.getFirst() == 35) {
                    ImGameInfo imGameInfo = ((ImGameAttachment) customAttachment).getImGameInfo();
                    // isMine compares the sender account with the current uid as a string. A
                    // starter's tap on a valid invite sends a cancel message and marks the row.
                    boolean isMine = chatRoomMessage.getFromAccount().equals("" + AuthModel.get().getCurrentUid());
                    //点击自己创建的游戏邀请并且有效
                    if (isMine && ImGameMode.get().isValid(imGameInfo)) {
                        //若游戏有效并且没人接收取消
                        ImGameMode.get().sendRoomGameCancelMsg(chatRoomMessage);
                        // The row is marked 3 locally at once, which bindGameInviteText shows as
                        // disabled, without waiting for an event back.
                        updateGameStatus(chatRoomMessage.getUuid(), 3);
                    } else if (!isMine && imGameInfo.getAcceptUid() != AuthModel.get().getCurrentUid()
                            && ((imGameInfo.getStartTime() + ImGameMode.TIME * 1000 > System.currentTimeMillis() && imGameInfo.getStatus() == 1)
                            || imGameInfo.getStatus() == 2)) {
                        //被邀请的用户点击，有效时间未失效
                        if (gameInviteListener != null) {
                            // Reached for another user's invite when the person tapping is not its
                            // acceptor and it is either accepted (status 2) or pending (status 1)
                            // with startTime + TIME * 1000 ms still ahead of the clock.
                            gameInviteListener.onInvite(chatRoomMessage, imGameInfo);
                        }
                    } else if (imGameInfo.getStatus() == 1 && imGameInfo.getStartTime() + ImGameMode.TIME * 1000 < System.currentTimeMillis()) {
                        //失效通知
                        ToastUtil.show(BasicConfig.INSTANCE.getString(R.string.invite_out_of_date));
                        // A pending invite past its window is marked 3 after the toast. Example:
                        // if TIME * 1000 were 30000 and startTime 1000000, the invite counts as
                        // expired once the clock passes 1030000.
                        updateGameStatus(chatRoomMessage.getUuid(), 3);
                    }
                }
            }

            if (TextUtils.isEmpty(accountId)) {
                return;
            }
            if (clickConsumer != null) {
                // Single.just with a consumer calls it straight away on the calling thread; if the
                // consumer throws, RxJava's global error handler gets the exception rather than
                // onClick.
                io.reactivex.Single.just(accountId).subscribe(clickConsumer);
            }
        }

        /**
         * Looks up the message by position in the shared list and hands it to bindItem, which does
         * all the reset and dispatch.
         */
        @Override
        public void onBindViewHolder(MessageViewHolder holder, int position) {
            ChatRoomMessage message = messages.get(position);
            bindItem(holder, message);
        }

        /**
         * Every row uses the same layout; there is a single view type, so all differences come
         * from bindItem.
         */
        @Override
        public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MessageViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_chatrrom_msg, parent, false));
        }

        /**
         * Shows only the current user's prize. The reward id is looked up in the result map under
         * the current uid as a string. Missing result data, no entry for this user, no cached
         * login user or an unknown prize id all return early with the empty reset text; an
         * attachment of another type sets empty text.
         */
        private void bindMagicBangResultText(ChatRoomMessage chatRoomMessage, TextView tv_content) {
            String content = "";
            if (chatRoomMessage.getAttachment() instanceof MagicBangResultAttachment) {
                MagicBangRewardResult magicBangRewardResult = ((MagicBangResultAttachment) chatRoomMessage.getAttachment()).getMagicBangRewardResult();
                if (magicBangRewardResult == null) {
                    return;
                }
                Integer useReward = magicBangRewardResult.getResult().get(String.valueOf(AuthModel.get().getCurrentUid()));
                if (useReward == null || UserModel.get().getCacheLoginUserInfo() == null) {
                    return;
                }
                MagicBangPrizeInfo magicBangPrizeInfo = MagicBangModel.get()
                        .getPrizeById(useReward);
                if (magicBangPrizeInfo == null) {
                    return;
                }
                content = BasicConfig.INSTANCE.getAppContext().getString(R.string.magic_bang_reward_msg,
                        escapeHtml(UserModel.get().getCacheLoginUserInfo().getNick())
                        , String.valueOf(magicBangRewardResult.getEggLevel()), magicBangPrizeInfo.getPrizeName());
            }
            tv_content.setText(Html.fromHtml(content));
        }

        private void bindMagicBangTriggerText(ChatRoomMessage chatRoomMessage, TextView tv_content) {
            String content = "";
            if (chatRoomMessage.getAttachment() instanceof MagicBangTriggerAttachment) {
                MagicBangTriggerInfo magicBangTriggerInfo = ((MagicBangTriggerAttachment) chatRoomMessage.getAttachment()).getMagicBangTriggerInfo();
                if (magicBangTriggerInfo == null) {
                    return;
                }
                MagicBangPrizeInfo magicBangPrizeInfo = MagicBangModel.get()
                        .getPrizeById(magicBangTriggerInfo.getPrizeId());
                if (magicBangPrizeInfo == null) {
                    return;
                }
                content = BasicConfig.INSTANCE.getAppContext().getString(R.string.magic_bang_trigger_msg,
                        escapeHtml(magicBangTriggerInfo.getNick())
                        , String.valueOf(magicBangTriggerInfo.getEggLevel())
                        , magicBangPrizeInfo.getPrizeName());
            }
            tv_content.setText(Html.fromHtml(content));
        }

        private void bindMagicBangCounterText(ChatRoomMessage chatRoomMessage, TextView tv_content) {
            String content = "";
            if (chatRoomMessage.getAttachment() instanceof MagicBangBroadcastInfoAttachment) {
                MagicBangBroadcastInfo magicBangBroadcastInfo = ((MagicBangBroadcastInfoAttachment) chatRoomMessage.getAttachment())
                        .getMagicBangBroadcastInfo();
                if (magicBangBroadcastInfo != null) {
                    // Egg level 3 gets a 15s countdown and every other level 10s; the level is
                    // also passed as text.
                    String time = magicBangBroadcastInfo.getEggLevel() == 3 ? "15s" : "10s";
                    content = BasicConfig.INSTANCE.getAppContext().getString(R.string.magic_bang_counter_msg, time,
                            String.valueOf(magicBangBroadcastInfo.getEggLevel()));
                }
            }
            tv_content.setText(Html.fromHtml(content));
        }

        /**
         * Layout: a headline, the nick, then "got the" with the prize image. When more than one
         * prize is won, a count label follows the image. The nick is cut at the end to 76dp for
         * several prizes and 57dp for one. Example: a count of 3 gives "x3", or "3x" in Arabic
         * with right-to-left direction.
         */
        private void bindBoxPrizeText(ChatRoomMessage chatRoomMessage, TextView tv_content) {
            RoomBoxPrizeAttachment roomBoxPrizeAttachment = (RoomBoxPrizeAttachment) chatRoomMessage.getAttachment();
            int prizeImageSize = DensityUtil.dpToPx(getContext(), 30f);
            SpanBuilder spanBuilder;
            if (roomBoxPrizeAttachment.getPrizeNum() > 1) {
                CharSequence nick = TextUtils.ellipsize(roomBoxPrizeAttachment.getNick(), tv_content.getPaint(),
                        UIUtil.dpToPx(context, 76), TextUtils.TruncateAt.END);
                TextUtils.ellipsize(roomBoxPrizeAttachment.getPrizeName(), tv_content.getPaint(),
                        UIUtil.dpToPx(context, 76), TextUtils.TruncateAt.END);
                String X;
                if (LanguageManager.getInstance().isArabic()) {
                    tv_content.setTextDirection(View.TEXT_DIRECTION_RTL);
                    X = roomBoxPrizeAttachment.getPrizeNum() + "x";
                } else {
                    tv_content.setTextDirection(View.TEXT_DIRECTION_LTR);
                    X = "x" + roomBoxPrizeAttachment.getPrizeNum();
                }
                spanBuilder = new SpanBuilder(tv_content);
                spanBuilder.appendSpan(context.getString(R.string.crack_egg_amazing), new ForegroundColorSpan(Color.parseColor("#FFFA66")));
                spanBuilder.appendText("\n");
                spanBuilder.appendSpan(RegexUtil.replaceAllZWNJ(String.valueOf(nick)) + " ", new ForegroundColorSpan(Color.WHITE));
                spanBuilder.appendText("\n");
                spanBuilder.appendSpan(context.getString(R.string.crack_egg_got_the), new ForegroundColorSpan(Color.parseColor("#FFFA66")));
                spanBuilder.appendDrawable(roomBoxPrizeAttachment.getPrizeImgUrl(), prizeImageSize, prizeImageSize);
                spanBuilder.appendSpan(X, new ForegroundColorSpan(Color.parseColor("#FF7004")));
                spanBuilder.appendSpan(context.getString(R.string.crack_egg_from_crack_egg), new ForegroundColorSpan(Color.parseColor("#FFFA66")));
            } else {
                CharSequence nick = !TextUtils.isEmpty(roomBoxPrizeAttachment.getNick())
                        ? TextUtils.ellipsize(roomBoxPrizeAttachment.getNick(), tv_content.getPaint(),
                        UIUtil.dpToPx(context, 57), TextUtils.TruncateAt.END) : "";
                if (LanguageManager.getInstance().isArabic()) {
                    tv_content.setTextDirection(View.TEXT_DIRECTION_RTL);
                } else {
                    tv_content.setTextDirection(View.TEXT_DIRECTION_LTR);
                }
                spanBuilder = new SpanBuilder(tv_content);
                spanBuilder.appendSpan(context.getString(R.string.crack_egg_amazing), new ForegroundColorSpan(Color.parseColor("#FFFA66")));
                spanBuilder.appendText("\n");
                spanBuilder.appendSpan(RegexUtil.replaceAllZWNJ(String.valueOf(nick)) + " ", new ForegroundColorSpan(Color.WHITE));
                spanBuilder.appendText("\n");
                spanBuilder.appendSpan(context.getString(R.string.crack_egg_got_the), new ForegroundColorSpan(Color.parseColor("#FFFA66")));
                spanBuilder.appendDrawable(roomBoxPrizeAttachment.getPrizeImgUrl(), prizeImageSize, prizeImageSize);
                spanBuilder.appendSpan(context.getString(R.string.crack_egg_from_crack_egg), new ForegroundColorSpan(Color.parseColor("#FFFA66")));
            }
            tv_content.setText(spanBuilder.build());
        }

        /**
         * In Arabic the target nick comes first, then block_by_ar2, then the handler; other
         * languages use the same order with block_by. Each nick gets its own click span built from
         * the attachment, so the row's click listener is cleared and ClickableMovementMethod sends
         * taps to the spans.
         */
        private void bindBlockText(TextView tv_content, RoomQueueMsgAttachment roomQueueMsgAttachment) {
            String from = RegexUtil.replaceAllZWNJ(roomQueueMsgAttachment.handleNick);
            String to = RegexUtil.replaceAllZWNJ(roomQueueMsgAttachment.targetNick);

            SpanBuilder spanBuilder;
            if (LanguageManager.getInstance().isArabic()) {
                tv_content.setTextDirection(View.TEXT_DIRECTION_RTL);
                spanBuilder = new SpanBuilder(tv_content);
                spanBuilder.appendSpans(to, new ForegroundColorSpan(blueColor), new QueueUidClick(this, roomQueueMsgAttachment));
                spanBuilder.appendText("\n");
                spanBuilder.appendSpan(BasicConfig.INSTANCE.getString(R.string.block_by_ar2), new ForegroundColorSpan(transparentWhiteColor));
                spanBuilder.appendText("\n");
                spanBuilder.appendSpans(from, new ForegroundColorSpan(blueColor), new HandleUidTextClickListener(this, roomQueueMsgAttachment));
            } else {
                tv_content.setTextDirection(View.TEXT_DIRECTION_LTR);
                spanBuilder = new SpanBuilder(tv_content);
                spanBuilder.appendSpans(to, new ForegroundColorSpan(blueColor), new RoomQueueUserClickListener(this, roomQueueMsgAttachment));
                spanBuilder.appendText("\n");
                spanBuilder.appendSpan(BasicConfig.INSTANCE.getString(R.string.block_by), new ForegroundColorSpan(transparentWhiteColor));
                spanBuilder.appendText("\n");
                spanBuilder.appendSpans(from, new ForegroundColorSpan(blueColor), new HandleUidPrefixClickListener(this, roomQueueMsgAttachment));
            }

            tv_content.setText(spanBuilder.build());
            tv_content.setOnClickListener(null);
            tv_content.setMovementMethod(new ClickableMovementMethod());
        }

        /**
         * Used for monster notices. The message, after a left-to-right mark, is shown in the
         * color_34D08B resource.
         */
        private void bindColoredText(TextView tv_content, String msg) {

            SpanBuilder spanBuilder = new SpanBuilder(tv_content);

            spanBuilder.appendText("\u200e");
            spanBuilder.appendSpan(RegexUtil.replaceAllZWNJ(msg), new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_34D08B)));

            tv_content.setText(spanBuilder.build());
        }

        /**
         * System notice: the blue message_ prefix, then the given text in muted white, with
         * direction following the UI language.
         */
        private void bindAdminTipText(TextView tv_content, String msg) {
            SpanBuilder spanBuilder = new SpanBuilder(tv_content);

            if (LanguageManager.getInstance().isArabic()) {
                tv_content.setTextDirection(View.TEXT_DIRECTION_RTL);
            } else {
                tv_content.setTextDirection(View.TEXT_DIRECTION_LTR);
            }
            spanBuilder.appendSpan(BasicConfig.INSTANCE.getAppContext().getString(R.string.message_), new ForegroundColorSpan(blueColor));
            spanBuilder.appendSpan(msg, new ForegroundColorSpan(transparentWhiteColor));

            tv_content.setText(spanBuilder.build());
        }

        /**
         * Same prefix-and-text layout as bindAdminTipText, with the high audio quality notice.
         */
        private void bindHighAudioText(TextView tv_content) {
            SpanBuilder spanBuilder = new SpanBuilder(tv_content);

            if (LanguageManager.getInstance().isArabic()) {
                tv_content.setTextDirection(View.TEXT_DIRECTION_RTL);
            } else {
                tv_content.setTextDirection(View.TEXT_DIRECTION_LTR);
            }
            spanBuilder.appendSpan(BasicConfig.INSTANCE.getAppContext().getString(R.string.message_), new ForegroundColorSpan(blueColor));
            spanBuilder.appendSpan(getContext().getString(R.string.admin_opened_hight_audio_quality), new ForegroundColorSpan(transparentWhiteColor));

            tv_content.setText(spanBuilder.build());
        }

        /**
         * Same layout again, with the gift effect closed notice; tip messages whose content is the
         * gift effect marker also use it.
         */
        private void bindGiftEffectClosedText(TextView tv_content) {
            SpanBuilder spanBuilder = new SpanBuilder(tv_content);

            if (LanguageManager.getInstance().isArabic()) {
                tv_content.setTextDirection(View.TEXT_DIRECTION_RTL);
            } else {
                tv_content.setTextDirection(View.TEXT_DIRECTION_LTR);
            }
            spanBuilder.appendSpan(BasicConfig.INSTANCE.getAppContext().getString(R.string.message_), new ForegroundColorSpan(blueColor));
            spanBuilder.appendSpan(getContext().getString(R.string.admin_closed_gift_effect), new ForegroundColorSpan(transparentWhiteColor));

            tv_content.setText(spanBuilder.build());
        }

        /**
         * HTML-formatted notice with the target nick escaped, so the nick cannot add markup.
         */
        private void bindAdminMicText(TextView tv_content, RoomQueueMsgAttachment roomQueueMsgAttachment) {
            String to = RegexUtil.replaceAllZWNJ(roomQueueMsgAttachment.targetNick);
            tv_content.setText(Html.fromHtml(BasicConfig.INSTANCE.getAppContext().getString(R.string.admin_give_sb_mic, escapeHtml(to))));
        }

        /**
         * Caches the three views that bindItem changes. imageLayout is hidden on every bind and
         * shown only by bindImageMessage.
         */
        class MessageViewHolder extends RecyclerView.ViewHolder {

            TextView contentView;
            View imageLayout;
            ImageView imageView;

            public MessageViewHolder(View itemView) {
                super(itemView);
                contentView = itemView.findViewById(R.id.tv_content);
                imageLayout = itemView.findViewById(R.id.rl_image);
                imageView = itemView.findViewById(R.id.iv_image);
            }
        }

        /**
         * Arabic order is handler, first phrase, target, second phrase, each on its own line;
         * other languages use handler, kick_out_room_by, target. Each nick has its own click span,
         * so the row's click listener is cleared.
         */
        private void bindKickRoomText(TextView tv_content, RoomQueueMsgAttachment roomQueueMsgAttachment) {
            String from = RegexUtil.replaceAllZWNJ(roomQueueMsgAttachment.handleNick);
            String to = RegexUtil.replaceAllZWNJ(roomQueueMsgAttachment.targetNick);
            SpanBuilder spanBuilder;
            if (LanguageManager.getInstance().isArabic()) {
                tv_content.setTextDirection(View.TEXT_DIRECTION_RTL);
                spanBuilder = new SpanBuilder(tv_content);


                spanBuilder.appendSpans(from, new ForegroundColorSpan(blueColor), new QueueHandleUidTap(this, roomQueueMsgAttachment));
                spanBuilder.appendText("\n");
                spanBuilder.appendSpan(BasicConfig.INSTANCE.getString(R.string.kick_out_room_by_ar1), new ForegroundColorSpan(transparentWhiteColor));
                spanBuilder.appendText("\n");
                spanBuilder.appendSpans(to, new ForegroundColorSpan(blueColor), new QueueUidTap(this, roomQueueMsgAttachment));
                spanBuilder.appendText("\n");
                spanBuilder.appendSpan(BasicConfig.INSTANCE.getString(R.string.kick_out_room_by_ar2), new ForegroundColorSpan(transparentWhiteColor));

            } else {
                tv_content.setTextDirection(View.TEXT_DIRECTION_LTR);
                spanBuilder = new SpanBuilder(tv_content);
                spanBuilder.appendSpans(from, new ForegroundColorSpan(blueColor), new HandleUidClickListener(this, roomQueueMsgAttachment));
                spanBuilder.appendText("\n");
                spanBuilder.appendSpan(BasicConfig.INSTANCE.getString(R.string.kick_out_room_by), new ForegroundColorSpan(transparentWhiteColor));
                spanBuilder.appendText("\n");
                spanBuilder.appendSpans(to, new ForegroundColorSpan(blueColor), new QueueUidAction(this, roomQueueMsgAttachment));
            }

            tv_content.setText(spanBuilder.build());
            tv_content.setOnClickListener(null);
            tv_content.setMovementMethod(new ClickableMovementMethod());
        }

        /**
         * A win message needs both a result and a winner, and otherwise shows empty text. A close
         * attachment shows a fixed English text; any other attachment type shows empty text.
         */
        private void bindLuckyWheelText(ChatRoomMessage chatRoomMessage, TextView tv_content) {
            String content = "";
            if (chatRoomMessage.getAttachment() instanceof LuckyWheelResultAttachment) {
                LuckyWheelGameResult luckyWheelGameResult = ((LuckyWheelResultAttachment) chatRoomMessage.getAttachment()).getLuckyWheelGameResult();
                if (luckyWheelGameResult != null && luckyWheelGameResult.getWinner() != null) {
                    content = BasicConfig.INSTANCE.getAppContext().getString(R.string.lucky_wheel_win_message,
                            escapeHtml(RegexUtil.replaceAllZWNJ(luckyWheelGameResult.getWinner().getNick())),
                            String.valueOf(luckyWheelGameResult.getWinGoldNum()));
                }
            } else if (chatRoomMessage.getAttachment() instanceof LuckyWheelCloseAttachment) {
                content = "Lucky wheel close";
            }
            tv_content.setText(Html.fromHtml(content));
        }

        /**
         * Target first, then the kicked-off-mic phrase, then the handler, each on its own line.
         * Only the direction changes with the language, not the order.
         */
        private void bindMicKickedText(TextView tv_content, RoomQueueMsgAttachment roomQueueMsgAttachment) {
            String from = RegexUtil.replaceAllZWNJ(roomQueueMsgAttachment.handleNick);
            String to = RegexUtil.replaceAllZWNJ(roomQueueMsgAttachment.targetNick);
            if (LanguageManager.getInstance().isArabic()) {
                tv_content.setTextDirection(View.TEXT_DIRECTION_RTL);
            } else {
                tv_content.setTextDirection(View.TEXT_DIRECTION_LTR);
            }
            SpanBuilder spanBuilder = new SpanBuilder(tv_content);

            spanBuilder.appendSpans(to, new ForegroundColorSpan(blueColor), new RoomQueueUidClickListener(this, roomQueueMsgAttachment));
            spanBuilder.appendText("\n");
            spanBuilder.appendSpan(BasicConfig.INSTANCE.getString(R.string.kick_out_mic_by), new ForegroundColorSpan(transparentWhiteColor));
            spanBuilder.appendText("\n");
            spanBuilder.appendSpans(from, new ForegroundColorSpan(blueColor), new QueueHandleUidClick(this, roomQueueMsgAttachment));

            tv_content.setText(spanBuilder.build());
            tv_content.setOnClickListener(null);
            tv_content.setMovementMethod(new ClickableMovementMethod());
        }

        /**
         * Shows the accepting player's nick from the attached game info, followed by the accepted
         * phrase. It serves both messages from the server and the local message onGameInvite
         * builds.
         */
        private void bindGameAcceptText(ChatRoomMessage chatRoomMessage, TextView tv_content) {
            GameRespondAttachment gameRespondAttachment = (GameRespondAttachment) chatRoomMessage.getAttachment();

            SpanBuilder spanBuilder = new SpanBuilder(tv_content);

            spanBuilder.appendText("\u200e");
            spanBuilder.appendSpan(RegexUtil.replaceAllZWNJ(gameRespondAttachment.getImGameInfo().getNick()), new ForegroundColorSpan(blueColor));
            spanBuilder.appendSpan(BasicConfig.INSTANCE.getAppContext().getString(R.string.sb_accept_your_game_invite), new ForegroundColorSpan(transparentWhiteColor));

            tv_content.setText(spanBuilder.build());
        }

        /**
         * Room notices are always laid out left to right after the LTR mark, whatever the UI
         * language.
         */
        private void bindRoomNoticeText(TextView tv_content, IMMessage chatRoomMessage) {
            RoomMessageViewNoticeInfo roomMessageViewNoticeInfo = ((RoomNoticeAttachment) chatRoomMessage.getAttachment()).getRoomMessageViewNoticeInfo();

            tv_content.setTextDirection(View.TEXT_DIRECTION_LTR);
            SpanBuilder spanBuilder = new SpanBuilder(tv_content);

            spanBuilder.appendText("\u200e");
            spanBuilder.appendSpan(BasicConfig.INSTANCE.getAppContext().getString(R.string.message_), new ForegroundColorSpan(blueColor));
            spanBuilder.appendSpan(RegexUtil.replaceAllZWNJ(roomMessageViewNoticeInfo.getTips()), new ForegroundColorSpan(transparentWhiteColor));

            tv_content.setText(spanBuilder.build());
        }

        /**
         * Lists every invited member whose groupType is not 0 as nick, join and team, then a
         * comma. Type 2 is red, 1 blue, and any other nonzero value an unknown team. The map's
         * iteration order sets the member order.
         */
        private void bindPkInviteText(RoomPkAttachment roomPKAttachment, TextView tv_content) {
            Map<String, RoomPKInvitedUpMicMember> roomPKInvitedUpMicMemberMap = roomPKAttachment.getRoomPKInvitedUpMicMemberMap();

            boolean isShow = false;

            SpanBuilder spanBuilder = new SpanBuilder(tv_content);
            spanBuilder.appendText(BasicConfig.INSTANCE.getString(R.string.admin_invite));
            for (Map.Entry<String, RoomPKInvitedUpMicMember> entry : roomPKInvitedUpMicMemberMap.entrySet()) {
                RoomPKInvitedUpMicMember roomPKInvitedUpMicMember = entry.getValue();
                if (roomPKInvitedUpMicMember.getGroupType() == 0) {
                    continue;
                }
                spanBuilder.appendSpans(RegexUtil.replaceAllZWNJ(roomPKInvitedUpMicMember.getNick()),
                        new ForegroundColorSpan(blueColor),
                        new InvitedMemberClickListener(this, roomPKInvitedUpMicMember));
                spanBuilder.appendText(BasicConfig.INSTANCE.getString(R.string.join));
                if (roomPKInvitedUpMicMember.getGroupType() == 2) {
                    spanBuilder.appendSpan(BasicConfig.INSTANCE.getString(R.string.red_team), new ForegroundColorSpan(tv_content.getResources().getColor(R.color.color_FB3D74)));
                    spanBuilder.appendText("，");
                } else if (roomPKInvitedUpMicMember.getGroupType() == 1) {
                    spanBuilder.appendSpan(BasicConfig.INSTANCE.getString(R.string.blue_team), new ForegroundColorSpan(tv_content.getResources().getColor(R.color.color_3291FC)));
                    spanBuilder.appendText("，");
                } else {
                    spanBuilder.appendSpan(BasicConfig.INSTANCE.getString(R.string.unknown_team), new ForegroundColorSpan(whiteColor));
                    spanBuilder.appendText("，");
                }
                isShow = true;
            }
            // The trailing comma is deleted from the live builder only when at least one member
            // was added. Otherwise the text stays empty from resetTextStyle and no movement method
            // is set.
            if (isShow) {
                Editable editable = spanBuilder.build();
                editable.delete(editable.length() - 1, editable.length());
                tv_content.setText(editable);
                tv_content.setOnClickListener(null);
                tv_content.setMovementMethod(new ClickableMovementMethod());
            }
        }

        /**
         * voteMode 1 or 2 picks the win-rule phrase with the duration. Any other mode passes null
         * to setText, which TextView shows as empty text.
         */
        private void bindPkCloseResultText(RoomPkAttachment roomPKAttachment, TextView tv_content) {
            RoomPkData roomPkData = roomPKAttachment.getRoomPkData();
            int voteMode = roomPkData.getVoteMode();
            String content = null;
            switch (voteMode) {
                case 1:
                    content = BasicConfig.INSTANCE.getAppContext().getString(R.string.admin_open_pk_mode_win_by_rec_gift_amount, String.valueOf(roomPkData.getDuration()));
                    break;
                case 2:
                    content = BasicConfig.INSTANCE.getAppContext().getString(R.string.admin_open_pk_mode_win_by_send_gift_people, String.valueOf(roomPkData.getDuration()));
                    break;
                default:
                    break;
            }
            tv_content.setText(content);
        }

        /**
         * Same choice as bindPkCloseResultText, with the restart phrases.
         */
        private void bindPkVoteResultText(RoomPkAttachment roomPKAttachment, TextView tv_content) {
            RoomPkData roomPkData = roomPKAttachment.getRoomPkData();
            int voteMode = roomPkData.getVoteMode();
            String content = null;
            switch (voteMode) {
                case 1:
                    content = BasicConfig.INSTANCE.getAppContext().getString(R.string.admin_restart_pk_mode_win_by_rec_gift_amount, String.valueOf(roomPkData.getDuration()));
                    break;
                case 2:
                    content = BasicConfig.INSTANCE.getAppContext().getString(R.string.admin_restart_pk_mode_win_by_send_gift_people, String.valueOf(roomPkData.getDuration()));
                    break;
                default:
                    break;
            }
            tv_content.setText(content);
        }

        /**
         * The mic position is counted from zero and the notice shows it plus one. Example: "0" is
         * shown as mic 1.
         */
        private void bindQueuingMicSetupText(TextView tv_content, ChatRoomMessage message) {
            QueuingMicAttachment queuingMicAttachment = (QueuingMicAttachment) message.getAttachment();
            QueuingMicInfo queuingMicInfo = queuingMicAttachment.getQueuingMicInfo();
            tv_content.setText(BasicConfig.INSTANCE.getAppContext().getString(R.string.admin_setup_x_mic_to_free_mode,
                    ParseUtils.toInteger(queuingMicInfo.getMicPos()) + 1));
        }

        private void bindQueuingMicCloseText(TextView tv_content, ChatRoomMessage message) {
            QueuingMicAttachment queuingMicAttachment = (QueuingMicAttachment) message.getAttachment();
            QueuingMicInfo queuingMicInfo = queuingMicAttachment.getQueuingMicInfo();
            tv_content.setText(BasicConfig.INSTANCE.getAppContext().getString(R.string.admin_close_x_mic_to_free_mode,
                    ParseUtils.toInteger(queuingMicInfo.getMicPos()) + 1));
        }

        /**
         * Second code 981 shows a new challenge: the header, start_new_game, the game picture, a
         * prize count image and a start button span that can be tapped. 982 shows both players'
         * picks and the result. Prize counts 1, 2, 6 and 12 have count images; any other count
         * gets none, because appendDrawable skips null.
         */
        private void bindGuessGameText(ChatRoomMessage chatRoomMessage, TextView tv_content) {
            if (!(chatRoomMessage.getAttachment() instanceof GuessGameAttachment)) {
                return;
            }

            int nobleLevel = getNobleLevelValue(chatRoomMessage);
            int content_color = nobleLevel <= 0 ? ContextCompat.getColor(context, R.color.color_68F2FF) : yellowColor;

            ChatRoomMessageExtension extension = chatRoomMessage.getChatRoomMessageExtension();
            UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
            String nick = extension == null ? (userInfo != null ? userInfo.getNick() : "Me") : extension.getSenderNick();
            //徽章的URL
            String badge = NobleUtil.getResource("badge", chatRoomMessage);
            //等级的URL
            String experUrl = NobleUtil.getLevel("experUrl", chatRoomMessage);

            // Read once per bind and handed to the start button span together with the game
            // message.
            long time = System.currentTimeMillis();
            GuessGameAttachment guessGameAttachment = (GuessGameAttachment) chatRoomMessage.getAttachment();
            GuessGamePkMsg guessGamePkMsg = guessGameAttachment.getGuessGamePkMsg();

            int prizeNumResult = 0;
            int prizeNum = guessGamePkMsg.getPrizeNum();
            if(prizeNum == 1){
                prizeNumResult = R.mipmap.ic_guess_gift_count_1;
            }
            else if(prizeNum == 2){
                prizeNumResult = R.mipmap.ic_guess_gift_count_2;
            }
            else if(prizeNum == 6){
                prizeNumResult = R.mipmap.ic_guess_gift_count_6;
            }
            else if(prizeNum == 12){
                prizeNumResult = R.mipmap.ic_guess_gift_count_12;
            }
            Drawable drawable = null;
            if(prizeNumResult > 0){
                drawable = context.getResources().getDrawable(prizeNumResult);
            }
            SpanBuilder spanBuilder = new SpanBuilder(tv_content);
            //不会影响显示
            spanBuilder.appendText("\u200e");
            // Any second code other than 981 or 982 leaves only the LTR mark, so the row looks
            // empty.
            if(guessGameAttachment.getSecond() == 981){
                //徽章
                spanBuilder.appendDrawable(NobleUtil.getLocalResourcePath(badge), avatarWidth, avatarHeight);
                //等级
                spanBuilder.appendDrawable(experUrl, levelWidth, levelHeight);
                //昵称
                spanBuilder.appendSpans(RegexUtil.replaceAllZWNJ(nick), new ForegroundColorSpan(content_color),
                        new GuessGamePkOpponentClickListener(this, guessGamePkMsg));
                spanBuilder.appendSpan(":\n", new ForegroundColorSpan(whiteColor));
                //开始游戏
                GuessGameOutOfDateClickListener guessGameClickable = new GuessGameOutOfDateClickListener(this,
                        BasicConfig.INSTANCE.getAppContext().getResources().getDrawable(R.mipmap.ic_guess_game_pk),
                        guessGamePkMsg, time);
                spanBuilder.appendSpan(BasicConfig.INSTANCE.getString(R.string.start_new_game) + "：", new ForegroundColorSpan(whiteColor));
                spanBuilder.appendDrawable(guessGamePkMsg.getPicPath(), DensityUtils.dip2px(MessageView.this.getContext(), 30), DensityUtils.dip2px(MessageView.this.getContext(), 30));
                //礼物
                spanBuilder.appendDrawable(drawable, DensityUtils.dip2px(MessageView.this.getContext(), 32), DensityUtils.dip2px(MessageView.this.getContext(), 14));
                //开始新的游戏按钮
                spanBuilder.appendSpanDrawable(guessGameClickable, DensityUtils.dip2px(MessageView.this.getContext(), 52), DensityUtils.dip2px(MessageView.this.getContext(), 27));
            }
            else if(guessGameAttachment.getSecond() == 982){
                Resources resources = MessageView.this.getContext().getResources();
                // Fist types 1 and 2 map to their own images and any other value to image 3. The
                // challenger's fist follows the same rule.
                Drawable selfFist = resources.getDrawable(guessGamePkMsg.getPkFistType() == 1 ? R.mipmap.ic_guess_game_item_small_1 :
                        (guessGamePkMsg.getPkFistType() == 2 ? R.mipmap.ic_guess_game_item_small_2 : R.mipmap.ic_guess_game_item_small_3));
                Drawable otherFist = resources.getDrawable( guessGamePkMsg.getChallengeFistType() == 1 ? R.mipmap.ic_guess_game_item_small_1 :
                        (guessGamePkMsg.getChallengeFistType() == 2 ? R.mipmap.ic_guess_game_item_small_2 : R.mipmap.ic_guess_game_item_small_3));
                String result = "";

                // resultType 3 is a draw; 1 names the pk player as winner; any other value names
                // the other player.
                int resultType = guessGamePkMsg.getResultType();
                if(resultType == 3){//平局
                    result += " " + MessageView.this.getContext().getString(R.string.draw_and_bet) + " ";
                }
                else{
                    if(resultType == 1){//pk赢了
                        result += RegexUtil.replaceAllZWNJ(guessGamePkMsg.getPkName()) + " " + MessageView.this.getContext().getString(R.string.guess_game_win) + " ";
                    }
                    else{
                        result += RegexUtil.replaceAllZWNJ(guessGamePkMsg.getName()) + " " + MessageView.this.getContext().getString(R.string.guess_game_win) + " ";
                    }
                }

                // Each player's nick and the shoot phrase is one clickable span, followed by that
                // player's fist image at 20dp.
                spanBuilder.appendSpans( RegexUtil.replaceAllZWNJ(guessGamePkMsg.getPkName()) + " " + BasicConfig.INSTANCE.getString(R.string.shoot) + " ", new ForegroundColorSpan(whiteColor), new GuessGamePkUidClickListener(this, guessGamePkMsg));
                spanBuilder.appendDrawable(selfFist, DensityUtils.dip2px(MessageView.this.getContext(), 20), DensityUtils.dip2px(MessageView.this.getContext(), 20));
                spanBuilder.appendSpans( RegexUtil.replaceAllZWNJ(guessGamePkMsg.getName()) + " " + BasicConfig.INSTANCE.getString(R.string.shoot) + " ", new ForegroundColorSpan(whiteColor), new GuessGameUidClickListener(this, guessGamePkMsg));
                spanBuilder.appendDrawable(otherFist, DensityUtils.dip2px(MessageView.this.getContext(), 20), DensityUtils.dip2px(MessageView.this.getContext(), 20));
                // The result line begins with its own LTR mark, because each line after a newline
                // sets its own direction.
                spanBuilder.appendText("\n");
                spanBuilder.appendText("\u200e");
                spanBuilder.appendSpan(result, new ForegroundColorSpan(whiteColor));
                spanBuilder.appendDrawable(guessGamePkMsg.getPicPath(), DensityUtils.dip2px(MessageView.this.getContext(), 30), DensityUtils.dip2px(MessageView.this.getContext(), 30));
                spanBuilder.appendDrawable(drawable, DensityUtils.dip2px(MessageView.this.getContext(), 32), DensityUtils.dip2px(MessageView.this.getContext(), 14));
            }

            tv_content.setText(spanBuilder.build());
            tv_content.setMovementMethod(new ClickableMovementMethod());
        }

        /**
         * Replaces the default bubble with a noble background for levels 1 to 6 when NobleUtil
         * grants the "bubble" right for that level. A missing, non-numeric or non-positive level,
         * a refused right or a level above 6 leaves the current background as it is.
         */
        public void applyNobleBubble(ChatRoomMessage msgObject, View view) {
            int level;
            try {
                String state = NobleUtil.getNobleLevel(msgObject);
                if (TextUtils.isEmpty(state)) {
                    return;
                }
                level = Integer.valueOf(state);
                if (level <= 0) {
                    return;
                }
            } catch (Exception e) {
                return;
            }

            if (!NobleUtil.hasRightToDo("bubble", level)) {
                return;
            }

            Drawable bubble = null;
            switch (level) {
                case 1:
                    bubble = view.getResources().getDrawable(R.drawable.bg_room_message_noble_1);
                    break;
                case 2:
                    bubble = view.getResources().getDrawable(R.drawable.bg_room_message_noble_2);
                    break;
                case 3:
                    bubble = view.getResources().getDrawable(R.drawable.bg_room_message_noble_3);
                    break;
                case 4:
                    bubble = view.getResources().getDrawable(R.drawable.bg_room_message_noble_4);
                    break;
                case 5:
                    bubble = view.getResources().getDrawable(R.drawable.bg_room_message_noble_5);
                    break;
                case 6:
                    bubble = view.getResources().getDrawable(R.drawable.bg_room_message_noble_6);
                    break;
                default:
                    break;
            }

            if (bubble == null) {
                return;
            }

            view.setBackground(bubble);
            // Padding is set again because View.setBackground takes on the new drawable's own
            // padding.
            view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }

        /**
         * Returns 0 for a missing or unreadable level, so callers only need to compare with 0.
         */
        private int getNobleLevelValue(ChatRoomMessage msgObject) {
            int nobleLevel;
            try {
                String nobleLevelStr = NobleUtil.getNobleLevel(msgObject);
                nobleLevel = TextUtils.isEmpty(nobleLevelStr) ? 0 : Integer.valueOf(nobleLevelStr);
            } catch (Exception e) {
                nobleLevel = 0;
            }
            return nobleLevel;
        }

        /**
         * Called before most bind methods, so a recycled row starts with empty text, the default
         * bubble background and standard padding. Line spacing, text color and max width are reset
         * in bindItem instead.
         */
        private void resetTextStyle(TextView tv_content) {
            tv_content.setText("");
            tv_content.setBackgroundResource(R.drawable.shape_room_message_bg);
            tv_content.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }

        /**
         * A null or empty nick is replaced with an empty string on the attachment itself. Second
         * 21 shows the shared-room phrase; any other second shows the followed-owner phrase.
         */
        private void bindRoomTipText(TextView tv_content, RoomTipAttachment roomTipAttachment, ChatRoomMessage chatRoomMessage) {
            if (TextUtils.isEmpty(roomTipAttachment.getNick())) {
                roomTipAttachment.setNick("");
            }

            //是否是新人
            boolean state = NobleUtil.getIsNewUser(UserInfo.IS_NEW_USER, chatRoomMessage);
            SpanBuilder spanBuilder = new SpanBuilder(tv_content);
            if (LanguageManager.getInstance().isArabic()) {
                tv_content.setTextDirection(View.TEXT_DIRECTION_RTL);
            } else {
                tv_content.setTextDirection(View.TEXT_DIRECTION_LTR);
            }
            spanBuilder.appendDrawable(state ? BasicConfig.INSTANCE.getAppContext().getResources().getDrawable(R.mipmap.common_ic_user_icon_new) : null, levelWidth, levelHeight);
            spanBuilder.appendSpan(RegexUtil.replaceAllZWNJ(roomTipAttachment.getNick()), new ForegroundColorSpan(blueColor));
            spanBuilder.appendText("\n");
            if (roomTipAttachment.getSecond() == 21) {
                spanBuilder.appendSpan(" " + BasicConfig.INSTANCE.getString(R.string.shared_room), new ForegroundColorSpan(transparentWhiteColor));
            } else {
                spanBuilder.appendSpan(" " + BasicConfig.INSTANCE.getString(R.string.followed_room_owner), new ForegroundColorSpan(transparentWhiteColor));
            }
            tv_content.setText(spanBuilder.build());
        }

        /**
         * Uses fixed Chinese phrases. Second 11 is auction opened. Second 12 shows the winner, the
         * first rival's price and the auctioned user when curMaxUid is above 0, and a no-bids
         * notice otherwise. Any other second shows the sender and the first rival's bid. It needs
         * a message extension and, in the price branches, at least one rival.
         */
        private void bindAuctionText(ChatRoomMessage chatRoomMessage, TextView tv_content, CustomAttachment customAttachment) {
            String nick = chatRoomMessage.getChatRoomMessageExtension().getSenderNick();
            if (nick == null) nick = "";
            AuctionAttachment auctionAttachment = (AuctionAttachment) customAttachment;
            SpanBuilder spanBuilder = new SpanBuilder(tv_content);
            if (customAttachment.getSecond() == 11) {
                spanBuilder.appendSpan("房主 开启了竞拍", new ForegroundColorSpan(yellowColor));
            } else if (customAttachment.getSecond() == 12) {
                if (auctionAttachment.getAuctionInfo().getCurMaxUid() > 0) {
                    String user = UserInfoHelper.getUserDisplayName("" + auctionAttachment.getAuctionInfo().getCurMaxUid());
                    String auctUser = UserInfoHelper.getUserDisplayName("" + auctionAttachment.getAuctionInfo().getAuctUid());
                    spanBuilder.appendSpan(user, new ForegroundColorSpan(yellowColor));
                    spanBuilder.appendText(" 以" + auctionAttachment.getAuctionInfo().getRivals().get(0).getAuctMoney() + "金币拍下 ");
                    spanBuilder.appendSpan(auctUser, new ForegroundColorSpan(yellowColor));
                } else {
                    spanBuilder.appendSpan("房主  结束了竞拍，当前暂无人出价", new ForegroundColorSpan(yellowColor));
                }

            } else {
                spanBuilder.appendSpan(nick, new ForegroundColorSpan(yellowColor));
                spanBuilder.appendText(" 出价" + auctionAttachment.getAuctionInfo().getRivals().get(0).getAuctMoney() + "金币");
            }

            tv_content.setText(spanBuilder.build());
        }

        /**
         * One group of lines per receive entry; entries with no result indexes or an unknown face
         * are skipped. Each group shows the new-user icon when flagged, the nick, then one image
         * per result index. When there is more than one result, the images start on a new line
         * after the colon.
         */
        private void bindFaceReceiveText(TextView tv_content, FaceAttachment faceAttachment, ChatRoomMessage chatRoomMessage) {
            SpanBuilder spanBuilder = new SpanBuilder(tv_content);
            spanBuilder.appendText("\u200e");

            List<FaceReceiveInfo> faceReceiveInfos = faceAttachment.getFaceReceiveInfos();
            for (int i = 0; i < faceReceiveInfos.size(); i++) {
                FaceReceiveInfo faceReceiveInfo = faceReceiveInfos.get(i);
                FaceInfo faceInfo = DynamicFaceModel.get().findFaceInfoById(faceReceiveInfo.getFaceId());
                if (faceReceiveInfo.getResultIndexes() == null || faceReceiveInfo.getResultIndexes().size() <= 0 || faceInfo == null) {
                    continue;
                }

                String nick1 = RegexUtil.replaceAllZWNJ(faceReceiveInfo.getNick());
                boolean state = NobleUtil.getIsNewUser(UserInfo.IS_NEW_USER, chatRoomMessage);
                spanBuilder.appendDrawable(state ? BasicConfig.INSTANCE.getAppContext().getResources().getDrawable(R.mipmap.common_ic_user_icon_new) : null, levelWidth, levelHeight);
                spanBuilder.appendSpan(nick1, new ForegroundColorSpan(transparentWhiteColor));
                spanBuilder.appendSpan(": " + (faceReceiveInfo.getResultIndexes().size() > 1 ? "\n" : ""),
                        new ForegroundColorSpan(transparentWhiteColor));

                // Width and height start again from faceSize for each entry, so a change made for
                // one face does not carry over to the next.
                int width = faceSize;
                int height = faceSize;
                for (Integer number : faceReceiveInfo.getResultIndexes()) {
                    // Dice faces keep faceSize as width with a shorter height. Example at density
                    // 3: 90px wide and 90 / 1.36 = 66px high.
                    if (faceInfo.getId() == 17 || "shaizi".equals(faceInfo.getENName())) {//色子表情宽高不成比例
                        height = (int) (width / 1.36f);
                    }
                    // Card faces use nobleIconWidth with a taller height. Example at density 3:
                    // 66px wide and 66 / 0.7 = 94px high.
                    if (faceInfo.getId() == 24 || "pukepai".equals(faceInfo.getENName())) {//扑克牌宽高不成比例
                        width = nobleIconWidth;
                        height = (int) (width / 0.7f);
                    }
                    spanBuilder.appendDrawable(faceInfo.getFacePath(number), width, height);
                }
                // A newline goes between entries but not after the last index in the list.
                spanBuilder.appendText(faceReceiveInfos.size() - 1 == i ? "" : "\n");
            }

            tv_content.setText(spanBuilder.build());
        }

        /**
         * Sender to everyone: an optional new-user icon, the sender nick that can be tapped,
         * send_to_all, the gift image and the count label. A null gift passes an empty url, which
         * appendDrawable skips.
         */
        private void bindMultiGiftText(TextView tv_content, MultiGiftAttachment multiGiftAttachment, ChatRoomMessage chatRoomMessage) {
            GiftInfo giftInfo = multiGiftAttachment.getMultiGiftReceiveInfo().getGift();
            String nick = RegexUtil.replaceAllZWNJ(multiGiftAttachment.getMultiGiftReceiveInfo().getNick());
            boolean state = NobleUtil.getIsNewUser(UserInfo.IS_NEW_USER, chatRoomMessage);
            SpanBuilder spanBuilder = new SpanBuilder(tv_content);
            // Example: 10 gifts read "X10", or "10X" in Arabic where the direction is right to
            // left.
            String X;
            if (LanguageManager.getInstance().isArabic()) {
                tv_content.setTextDirection(View.TEXT_DIRECTION_RTL);
                X = multiGiftAttachment.getMultiGiftReceiveInfo().getGiftNum() + "X";
            } else {
                tv_content.setTextDirection(View.TEXT_DIRECTION_LTR);
                X = "X" + multiGiftAttachment.getMultiGiftReceiveInfo().getGiftNum();
            }
            spanBuilder.appendDrawable(state ? BasicConfig.INSTANCE.getAppContext().getResources().getDrawable(R.mipmap.common_ic_user_icon_new) : null, levelWidth, levelHeight);
            spanBuilder.appendSpans(nick, new ForegroundColorSpan(yellowColor), new ChatSenderClickListener(this, chatRoomMessage));
            spanBuilder.appendText("\n");
            spanBuilder.appendSpan(BasicConfig.INSTANCE.getAppContext().getString(R.string.send_to_all),
                    new ForegroundColorSpan(getResources().getColor(R.color.white)));
            spanBuilder.appendText("\n");
            spanBuilder.appendDrawable(giftInfo == null ? "" : giftInfo.getGiftUrl(),
                    giftSize, giftSize);
            spanBuilder.appendSpan(X, new ForegroundColorSpan(getResources().getColor(R.color.white)));

            tv_content.setText(spanBuilder.build());
            tv_content.setOnClickListener(null);
            tv_content.setMovementMethod(new ClickableMovementMethod());
        }

        /**
         * Lists each receiver as a nick that can be tapped, followed by a comma. The last
         * character is then deleted through the live builder that build returns, so the appends
         * after it continue on the same text. With no receivers, the character deleted is the
         * newline before the list.
         */
        private void bindGiftBatchText(TextView tv_content, GiftBatchAttachment giftBatchAttachment, ChatRoomMessage chatRoomMessage) {
            GiftInfo giftInfo = giftBatchAttachment.getGiftMultiReceiverInfo().getGift();
            String nick = RegexUtil.replaceAllZWNJ(giftBatchAttachment.getGiftMultiReceiverInfo().getNick());
            boolean state = NobleUtil.getIsNewUser(UserInfo.IS_NEW_USER, chatRoomMessage);
            SpanBuilder spanBuilder = new SpanBuilder(tv_content);
            String X;
            if (LanguageManager.getInstance().isArabic()) {
                tv_content.setTextDirection(View.TEXT_DIRECTION_RTL);
                X = giftBatchAttachment.getGiftMultiReceiverInfo().getGiftNum() + "X";
            } else {
                tv_content.setTextDirection(View.TEXT_DIRECTION_LTR);
                X = "X" + giftBatchAttachment.getGiftMultiReceiverInfo().getGiftNum();
            }
            spanBuilder.appendDrawable(state ? BasicConfig.INSTANCE.getAppContext().getResources().getDrawable(R.mipmap.common_ic_user_icon_new) : null, levelWidth, levelHeight);
            spanBuilder.appendSpans(nick, new ForegroundColorSpan(yellowColor), new ChatRoomSenderClickListener(this, chatRoomMessage));
            spanBuilder.appendText("\n");
            spanBuilder.appendSpan(BasicConfig.INSTANCE.getAppContext().getString(R.string.send_to),
                    new ForegroundColorSpan(getResources().getColor(R.color.white)));
            spanBuilder.appendText("\n");

            List<GiftReceiver> targetUsers = giftBatchAttachment.getGiftMultiReceiverInfo().getTargetUsers();
            for (GiftReceiver targetUser : targetUsers) {
                spanBuilder.appendSpans(targetUser.getNick(), new ForegroundColorSpan(yellowColor), new GiftReceiverUidClickListener(this, targetUser));
                spanBuilder.appendText(",");
            }

            Editable builder = spanBuilder.build();
            builder.delete(builder.length() - 1, builder.length());
            spanBuilder.appendText("\n");
            spanBuilder.appendDrawable(giftInfo == null ? "" : giftInfo.getGiftUrl(),
                    giftSize, giftSize);
            spanBuilder.appendSpan(X, new ForegroundColorSpan(getResources().getColor(R.color.white)));

            tv_content.setText(spanBuilder.build());
            tv_content.setOnClickListener(null);
            tv_content.setMovementMethod(new ClickableMovementMethod());
        }


        /**
         * Magic sent to every mic: an optional new-user icon, the sender nick, the phrase and the
         * magic icon. When the explode flag is set, "and" plus the crit phrase follow; otherwise
         * both spans are empty and skipped. An unknown magic id or a missing icon gives an empty
         * url, so no image is drawn.
         */
        private void bindMagicAllMicText(TextView tv_content,
                                         MagicAllMicAttachment magicAllMicAttachment,
                                         ChatRoomMessage chatRoomMessage) {
            MultiMagicReceivedInfo info = magicAllMicAttachment.getMultiMagicReceivedInfo();
            if (info == null) {
                return;
            }
            MagicInfo magicInfo = MagicModel.get().getMagicInfo(info.getMagicId());
            String nick = RegexUtil.replaceAllZWNJ(info.getNick());
            boolean needShowExplodeEffect = info.isNeedShowExplode();
            boolean isNewUser = NobleUtil.getIsNewUser(UserInfo.IS_NEW_USER, chatRoomMessage, chatRoomMessage.getFromAccount());
            SpanBuilder spanBuilder = new SpanBuilder(tv_content);
            if (LanguageManager.getInstance().isArabic()) {
                tv_content.setTextDirection(View.TEXT_DIRECTION_RTL);
            } else {
                tv_content.setTextDirection(View.TEXT_DIRECTION_LTR);
            }
            spanBuilder.appendDrawable(isNewUser ? BasicConfig.INSTANCE.getAppContext().getResources()
                    .getDrawable(R.mipmap.common_ic_user_icon_new) : null, levelWidth, levelHeight);
            spanBuilder.appendSpans(nick, new ForegroundColorSpan(yellowColor), new ChatRoomFromAccountClickListener(this, chatRoomMessage));
            spanBuilder.appendText("\n");
            spanBuilder.appendSpan(BasicConfig.INSTANCE.getString(R.string.send_magic_to_everyone), new ForegroundColorSpan(getResources().getColor(R.color.white)));
            spanBuilder.appendText("\n");
            spanBuilder.appendDrawable(magicInfo != null && !TextUtils.isEmpty(magicInfo.getIcon()) ? magicInfo.getIcon() : "", giftSize, giftSize);
            spanBuilder.appendSpan(needShowExplodeEffect ? " " + BasicConfig.INSTANCE.getString(R.string.and) + " " : "",
                    new ForegroundColorSpan(getResources().getColor(R.color.white)));
            spanBuilder.appendSpan(needShowExplodeEffect ? BasicConfig.INSTANCE.getString(R.string.trigger_the_crit) : "", new ForegroundColorSpan(yellowColor));
            tv_content.setText(spanBuilder.build());
            tv_content.setOnClickListener(null);
            tv_content.setMovementMethod(new ClickableMovementMethod());
        }

        /**
         * Like bindGiftBatchText: each target gets a nick that can be tapped and a comma, and the
         * last comma is deleted through the live builder before the icon, count and optional crit
         * phrases are added.
         */
        private void bindMagicBatchText(TextView tv_content,
                                        MagicBatchAttachment magicBatchAttachment,
                                        ChatRoomMessage chatRoomMessage) {
            MagicMultiReceiverInfo info = magicBatchAttachment.getMagicMultiReceiverInfo();
            if (info == null) {
                return;
            }
            MagicInfo magicInfo = MagicModel.get().getMagicInfo(info.getMagicId());
            String nick = RegexUtil.replaceAllZWNJ(info.getNick());
            boolean needShowExplodeEffect = info.isNeedShowExplode();
            boolean isNewUser = NobleUtil.getIsNewUser(UserInfo.IS_NEW_USER, chatRoomMessage, chatRoomMessage.getFromAccount());
            SpanBuilder spanBuilder = new SpanBuilder(tv_content);
            String X;
            if (LanguageManager.getInstance().isArabic()) {
                tv_content.setTextDirection(View.TEXT_DIRECTION_RTL);
                X = info.getNumber() + "X";
            } else {
                tv_content.setTextDirection(View.TEXT_DIRECTION_LTR);
                X = "X" + info.getNumber();
            }
            spanBuilder.appendDrawable(isNewUser ? BasicConfig.INSTANCE.getAppContext().getResources()
                    .getDrawable(R.mipmap.common_ic_user_icon_new): null, levelWidth, levelHeight);
            spanBuilder.appendSpans(nick, new ForegroundColorSpan(yellowColor), new ChatFromAccountClickListener(this, chatRoomMessage));

            spanBuilder.appendText("\n");
            spanBuilder.appendSpan(BasicConfig.INSTANCE.getString(R.string.send_magic_to), new ForegroundColorSpan(getResources().getColor(R.color.white)));
            spanBuilder.appendText("\n");
            List<MagicReceiver> targetUsers = info.getTargetUsers();
            for (MagicReceiver targetUser : targetUsers) {
                spanBuilder.appendSpans(
                        targetUser.getNick(),
                        new ForegroundColorSpan(yellowColor),
                        new MagicReceiverClickListener(this, targetUser));
                spanBuilder.appendText(",");
            }
            Editable builder = spanBuilder.build();
            builder.delete(builder.length() - 1, builder.length());
            spanBuilder.appendText("\n");
            spanBuilder.appendDrawable(magicInfo != null && !TextUtils.isEmpty(magicInfo.getIcon()) ? magicInfo.getIcon() : "", giftSize, giftSize);
            spanBuilder.appendSpan(X,new ForegroundColorSpan(getResources().getColor(R.color.white)));
            spanBuilder.appendSpan(needShowExplodeEffect ? " " + BasicConfig.INSTANCE.getString(R.string.and) + " " : "",
                    new ForegroundColorSpan(getResources().getColor(R.color.white)));
            spanBuilder.appendSpan(needShowExplodeEffect ? " " + BasicConfig.INSTANCE.getString(R.string.trigger_the_crit) + " " : "",
                    new ForegroundColorSpan(yellowColor));
            tv_content.setText(spanBuilder.build());
            tv_content.setOnClickListener(null);
            tv_content.setMovementMethod(new ClickableMovementMethod());
        }

        /**
         * Single-target magic. The new-user flag is checked on its own for the sender account and
         * for the target uid, so each nick can carry its own icon.
         */
        private void bindMagicText(TextView tv_content, MagicAttachment magicAttachment,
                                   ChatRoomMessage chatRoomMessage) {
            MagicReceivedInfo info = magicAttachment.getMagicReceivedInfo();
            if (info == null) {
                return;
            }
            MagicInfo magicInfo = MagicModel.get().getMagicInfo(info.getMagicId());
            boolean needShowExplodeEffect = info.isNeedShowExplodeEffect();
            String nick = RegexUtil.replaceAllZWNJ(info.getNick());
            String targetNick = RegexUtil.replaceAllZWNJ(info.getTargetNick());
            //是否是新人
            boolean isNewUser = NobleUtil.getIsNewUser(UserInfo.IS_NEW_USER, chatRoomMessage, chatRoomMessage.getFromAccount());
            boolean isNewUserTarget = NobleUtil.getIsNewUser(UserInfo.IS_NEW_USER, chatRoomMessage, String.valueOf(info.getTargetUid()));

            SpanBuilder spanBuilder = new SpanBuilder(tv_content);
            if (LanguageManager.getInstance().isArabic()) {
                tv_content.setTextDirection(View.TEXT_DIRECTION_RTL);
            } else {
                tv_content.setTextDirection(View.TEXT_DIRECTION_LTR);
            }
            spanBuilder.appendDrawable(isNewUser ? BasicConfig.INSTANCE.getAppContext().getResources()
                    .getDrawable(R.mipmap.common_ic_user_icon_new): null, levelWidth, levelHeight);
            spanBuilder.appendSpans(nick, new ForegroundColorSpan(yellowColor), new ChatRoomAccountClickListener(this, chatRoomMessage));
            spanBuilder.appendText("\n");
            spanBuilder.appendSpan(" " +BasicConfig.INSTANCE.getString(R.string.send_magic_to), new ForegroundColorSpan(getResources().getColor(R.color.white)));
            spanBuilder.appendText("\n");
            spanBuilder.appendDrawable(isNewUserTarget ? BasicConfig.INSTANCE.getAppContext().getResources()
                    .getDrawable(R.mipmap.common_ic_user_icon_new) : null, levelWidth, levelHeight);
            spanBuilder.appendSpans(targetNick, new ForegroundColorSpan(yellowColor), new MagicReceivedInfoClickListener(this, info));
            spanBuilder.appendText("\n");
            spanBuilder.appendDrawable(magicInfo != null && !TextUtils.isEmpty(magicInfo.getIcon()) ? magicInfo.getIcon() : "", giftSize, giftSize);
            spanBuilder.appendText("\n");
            spanBuilder.appendSpan(needShowExplodeEffect ? " " + BasicConfig.INSTANCE.getString(R.string.and) + " " : "",  new ForegroundColorSpan(getResources().getColor(R.color.white)));
            spanBuilder.appendSpan(needShowExplodeEffect ? BasicConfig.INSTANCE.getString(R.string.trigger_the_crit): "", new ForegroundColorSpan(yellowColor));

            tv_content.setText(spanBuilder.build());
            tv_content.setOnClickListener(null);
            tv_content.setMovementMethod(new ClickableMovementMethod());
        }

        /**
         * Single-target gift. Only the target gets a new-user icon; the sender's flag is computed
         * and not drawn. A gift without info draws no image because the url is empty.
         */
        private void bindGiftText(TextView tv_content, GiftAttachment giftAttachment,
                                  ChatRoomMessage chatRoomMessage) {
            GiftReceiveInfo info = giftAttachment.getGiftReceiveInfo();
            if (info == null) {
                return;
            }
            String nick = RegexUtil.replaceAllZWNJ(info.getNick());
            String targetNick = RegexUtil.replaceAllZWNJ(info.getTargetNick());

            //是否是新人
            NobleUtil.getIsNewUser(UserInfo.IS_NEW_USER, chatRoomMessage, chatRoomMessage.getFromAccount());
            boolean isNewUserTarget = NobleUtil.getIsNewUser(UserInfo.IS_NEW_USER, chatRoomMessage, String.valueOf(info.getTargetUid()));

            SpanBuilder spanBuilder = new SpanBuilder(tv_content);
            String X;
            if (LanguageManager.getInstance().isArabic()) {
                tv_content.setTextDirection(View.TEXT_DIRECTION_RTL);
                X = info.getGiftNum() + "X";
            } else {
                tv_content.setTextDirection(View.TEXT_DIRECTION_LTR);
                X = "X" + info.getGiftNum();
            }

            spanBuilder.appendSpans(nick, new ForegroundColorSpan(yellowColor), new ChatMessageClickListener(this, chatRoomMessage));
            spanBuilder.appendText("\n");
            spanBuilder.appendSpan(BasicConfig.INSTANCE.getAppContext().getString(R.string.send_to),
                    new ForegroundColorSpan(transparentWhiteColor));
            spanBuilder.appendText("\n");
            spanBuilder.appendDrawable(isNewUserTarget ? BasicConfig.INSTANCE.getAppContext().getResources()
                    .getDrawable(R.mipmap.common_ic_user_icon_new) : null, levelWidth, levelHeight);
            spanBuilder.appendSpans(targetNick, new ForegroundColorSpan(yellowColor), new GiftReceiveClickListener(this, info));
            spanBuilder.appendText("\n");
            spanBuilder.appendDrawable(info.getGift() != null ? info.getGift().getGiftUrl() : "", giftSize, giftSize);
            spanBuilder.appendSpan(X, new ForegroundColorSpan(transparentWhiteColor));

            tv_content.setText(spanBuilder.build());
            tv_content.setOnClickListener(null);
            tv_content.setMovementMethod(new ClickableMovementMethod());
        }

        /**
         * Returns false for an empty path and for any exception from the file check.
         */
        private boolean isFileExists(String path) {
            try {
                if (TextUtils.isEmpty(path)) return false;
                File file = new File(path);
                return file.exists();
            } catch (Exception e) {
                return false;
            }
        }


        /**
         * An image row uses the item view as the bubble, with a 20px top margin. The content view
         * becomes a header line with no background of its own, and the image layout is shown.
         */
        private void bindImageMessage(ChatRoomMessage msgObject, View itemView, TextView tv_tag, View imageLayout, ImageView imageView) {
            int nobleLevel = getNobleLevelValue(msgObject);
            int content_color = nobleLevel <= 0 ? ContextCompat.getColor(context, R.color.color_68F2FF) : yellowColor;

            itemView.setBackgroundResource(R.drawable.shape_room_message_bg);
            itemView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            ((MarginLayoutParams) itemView.getLayoutParams()).setMargins(0, 20, 0, 0);

            tv_tag.setBackground(null);
            tv_tag.setPadding(0, 0, 0, 0);

            ChatRoomMessageExtension extension = msgObject.getChatRoomMessageExtension();
            UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
            String nick = extension == null ? (userInfo != null ? userInfo.getNick() : "Me") : extension.getSenderNick();

            //徽章的URL
            String badge = NobleUtil.getResource("badge", msgObject);
            //等级的URL
            String experUrl = NobleUtil.getLevel("experUrl", msgObject);
            //是否是新人
            boolean state = NobleUtil.getIsNewUser(UserInfo.IS_NEW_USER, msgObject);
            tv_tag.setTextDirection(View.TEXT_DIRECTION_LTR);
            SpanBuilder spanBuilder = new SpanBuilder(tv_tag);
            spanBuilder.appendText("\u200e");
            spanBuilder.appendDrawable(state ? BasicConfig.INSTANCE.getAppContext().getResources().getDrawable(R.mipmap.common_ic_user_icon_new) : null, levelWidth, levelHeight);
            spanBuilder.appendDrawable(NobleUtil.getLocalResourcePath(badge), avatarWidth, avatarHeight);
            spanBuilder.appendDrawable(experUrl, levelWidth, levelHeight);
            spanBuilder.appendSpan(RegexUtil.replaceAllZWNJ(nick) + "：", new ForegroundColorSpan(content_color));
            tv_tag.setText(spanBuilder.build());

            if (msgObject.getAttachment() instanceof ImageAttachment) {
                ImageAttachment imageAttachment = (ImageAttachment) msgObject.getAttachment();

                if (imageAttachment != null) {
                    float sampleSize = PictureUtil.calculateInSampleSize(
                            UIUtil.dpToPx(getContext(), 141),
                            UIUtil.dpToPx(getContext(), 141),
                            imageAttachment.getWidth(),
                            imageAttachment.getHeight());
                    int height = Math.round(imageAttachment.getHeight() * sampleSize);
                    int width = Math.round(imageAttachment.getWidth() * sampleSize);
                    String imageUrl = null;
                    String thumbPath = imageAttachment.getThumbPath();
                    imageLayout.setVisibility(VISIBLE);
                    // Loading order: an existing local thumbnail file first, then the local path,
                    // then the remote url; if all are empty, the loader gets a null url.
                    if (isFileExists(thumbPath)) {
                        imageUrl = thumbPath;
                    } else if (!TextUtils.isEmpty(imageAttachment.getPath())) {
                        imageUrl = imageAttachment.getPath();
                    } else if (!TextUtils.isEmpty(imageAttachment.getUrl())) {
                        imageUrl = imageAttachment.getUrl();
                    }
                    ImageLoader.loadCoverRounded(getContext(), imageUrl, imageView, UIUtil.dpToPx(getContext(), 10));
                    // A tap opens the full image in a different order: local path, then url, then
                    // thumbnail path.
                    imageView.setOnClickListener(v -> {
                        if (!TextUtils.isEmpty(imageAttachment.getPath())) {
                            PhotoViewActivity.start(getContext(), imageAttachment.getPath());
                        } else if (!TextUtils.isEmpty(imageAttachment.getUrl())) {
                            PhotoViewActivity.start(getContext(), imageAttachment.getUrl());
                        } else if (!TextUtils.isEmpty(imageAttachment.getThumbPath())) {
                            PhotoViewActivity.start(getContext(), imageAttachment.getThumbPath());
                        }
                    });
                }
            }
        }

        /**
         * Every bind first undoes styling a previous message may have left on the recycled row:
         * item background, padding, margin, line spacing, bold, color, listeners, tag, max width,
         * visibility and the image area. It then chooses by message type and, for custom messages,
         * by first and second codes; most branches call resetTextStyle before their bind method.
         */
        protected void bindItem(MessageViewHolder messageViewHolder, ChatRoomMessage message) {
            if (message == null) {
                return;
            }

            //reset ui
            messageViewHolder.itemView.setBackground(null);
            messageViewHolder.itemView.setPadding(0, 0, 0, 0);
            ((MarginLayoutParams) messageViewHolder.itemView.getLayoutParams()).setMargins(0, 5, 0, 0);
            messageViewHolder.contentView.setLineSpacing(0, 1);
            messageViewHolder.contentView.getPaint().setFakeBoldText(false);
            messageViewHolder.contentView.setTextColor(Color.WHITE);
            // The adapter is the click listener by default; bind methods that use clickable spans
            // set it to null.
            messageViewHolder.contentView.setOnClickListener(this);
            messageViewHolder.contentView.setOnLongClickListener(null);
            // The tag ties the view to the message for onClick and for bindGameResultText's late
            // callback.
            messageViewHolder.contentView.setTag(message);
            // Max width is 260dp, converted by the refresh layout library's helper, which
            // bindNumberGameText narrows for its rows.
            messageViewHolder.contentView.setMaxWidth(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(260f));
            messageViewHolder.contentView.setVisibility(View.VISIBLE);
            messageViewHolder.imageLayout.setVisibility(View.GONE);

            if (message.getMsgType() == MsgTypeEnum.tip) {
                resetTextStyle(messageViewHolder.contentView);

                // A tip whose content is exactly "礼物特效" is shown as the gift-effect-closed notice;
                // introduction tips and all other tips get their own color resources.
                if ("礼物特效".equals(message.getContent())) {
                    bindGiftEffectClosedText(messageViewHolder.contentView);
                } else if (AppStrings.roomIntroductionEn.equals(message.getContent())
                        || AppStrings.roomIntroductionAr.equals(message.getContent())) {
                    messageViewHolder.contentView.setTextColor(ContextCompat.getColor(context, R.color.color_FF9AAB));
                    messageViewHolder.contentView.setText(RegexUtil.replaceAllZWNJ(message.getContent()));
                } else {
                    messageViewHolder.contentView.setTextColor(ContextCompat.getColor(context, R.color.color_26F0CE));
                    messageViewHolder.contentView.setText(RegexUtil.replaceAllZWNJ(message.getContent()));
                }
            } else if (message.getMsgType() == MsgTypeEnum.image) {
                resetTextStyle(messageViewHolder.contentView);
                // For images the noble bubble goes on the whole item view, matching the bubble
                // bindImageMessage put there.
                bindImageMessage(message, messageViewHolder.itemView, messageViewHolder.contentView, messageViewHolder.imageLayout, messageViewHolder.imageView);
                applyNobleBubble(message, messageViewHolder.itemView);
            } else if (message.getMsgType() == MsgTypeEnum.text) {
                resetTextStyle(messageViewHolder.contentView);
                bindTextMessage(message, messageViewHolder.contentView);
                applyNobleBubble(message, messageViewHolder.contentView);
            } else if (message.getMsgType() == MsgTypeEnum.notification) {
                resetTextStyle(messageViewHolder.contentView);
                bindEnterNotifyText(message, messageViewHolder.contentView);
            } else if (message.getMsgType() == MsgTypeEnum.custom) {
                CustomAttachment customAttachment = (CustomAttachment) message.getAttachment();
                int first = customAttachment.getFirst();
                int second = customAttachment.getSecond();

                if (customAttachment.getFirst() == 99) {

                    resetTextStyle(messageViewHolder.contentView);
                    bindNumberGameText(message, messageViewHolder.contentView);
                    applyNobleBubble(message, messageViewHolder.contentView);

                } else if (first == 1) {

                    // Auction rows are bound without calling resetTextStyle first.
                    bindAuctionText(message, messageViewHolder.contentView, customAttachment);
                } else if (first == 2) {

                    resetTextStyle(messageViewHolder.contentView);
                    bindRoomTipText(messageViewHolder.contentView, (RoomTipAttachment) customAttachment, message);
                } else if (first == 3) {

                    resetTextStyle(messageViewHolder.contentView);
                    bindGiftText(messageViewHolder.contentView, (GiftAttachment) customAttachment, message);
                    applyNobleBubble(message, messageViewHolder.contentView);

                } else if (first == 12) {

                    resetTextStyle(messageViewHolder.contentView);
                    if (second == 121) {
                        bindMultiGiftText(messageViewHolder.contentView, (MultiGiftAttachment) customAttachment, message);
                    } else if (second == 123) {
                        bindGiftBatchText(messageViewHolder.contentView, (GiftBatchAttachment) customAttachment, message);
                    }
                    applyNobleBubble(message, messageViewHolder.contentView);

                } else if (first == 9) {

                    // Extra line spacing is set before resetTextStyle, which leaves spacing alone,
                    // so face rows keep it until the next bind.
                    messageViewHolder.contentView.setLineSpacing(DensityUtil.dpToPx(context, 6f), 1);
                    resetTextStyle(messageViewHolder.contentView);

                    FaceAttachment faceAttachment = (FaceAttachment) customAttachment;
                    List<FaceReceiveInfo> faceReceiveInfos = faceAttachment.getFaceReceiveInfos();
                    bindFaceReceiveText(messageViewHolder.contentView, faceAttachment, message);
                    if (faceReceiveInfos.size() == 1 && message.getFromAccount().equals(String.valueOf(faceReceiveInfos.get(0).getUid()))) {
                    }
                } else if (customAttachment.getFirst() == 14) {
                    resetTextStyle(messageViewHolder.contentView);
                    bindNobleText(message, messageViewHolder.contentView);

                } else if (customAttachment.getFirst() == 16) {
                    resetTextStyle(messageViewHolder.contentView);
                    if (customAttachment.getSecond() == 161) {
                        bindMagicText(messageViewHolder.contentView, (MagicAttachment) customAttachment,
                                message);
                    } else if (customAttachment.getSecond() == 162) {
                        bindMagicAllMicText(messageViewHolder.contentView,
                                (MagicAllMicAttachment) customAttachment, message);
                    } else if (customAttachment.getSecond() == 163) {
                        bindMagicBatchText(messageViewHolder.contentView,
                                (MagicBatchAttachment) customAttachment, message);
                    }
                    applyNobleBubble(message, messageViewHolder.contentView);

                } else if (customAttachment.getFirst() == 8) {

                    resetTextStyle(messageViewHolder.contentView);
                    // For first 8, any second except 81 with a handler nick is shown as a mic kick
                    // and returns. Otherwise the admin-gives-mic text appears only while the room
                    // is in queuing mode, and outside it the content view is hidden until the next
                    // bind makes it visible again.
                    if (second != 81) {
                        RoomQueueMsgAttachment roomQueueMsgAttachment = (RoomQueueMsgAttachment) customAttachment;
                        if (!TextUtils.isEmpty(roomQueueMsgAttachment.handleNick)) {
                            bindMicKickedText(messageViewHolder.contentView, roomQueueMsgAttachment);
                            return;
                        }
                    }
                    if (AvRoomDataManager.get().isQueuingMicro()) {
                        bindAdminMicText(messageViewHolder.contentView, (RoomQueueMsgAttachment) customAttachment);
                    } else  {
                        messageViewHolder.contentView.setVisibility(GONE);
                    }

                } else if (customAttachment.getFirst() == 18) {

                    resetTextStyle(messageViewHolder.contentView);
                    if (second == 181) {
                        bindKickRoomText(messageViewHolder.contentView, (RoomQueueMsgAttachment) customAttachment);
                    } else if (second == 182) {
                        bindBlockText(messageViewHolder.contentView, (RoomQueueMsgAttachment) customAttachment);
                    }

                } else if (customAttachment.getFirst() == 17) {
                    resetTextStyle(messageViewHolder.contentView);
                    switch (customAttachment.getSecond()) {
                        case 171:
                            MonsterProtocol.DataBean dataBean = ((MonsterStatusAttachment) customAttachment).getDataBean();
                            bindColoredText(messageViewHolder.contentView, dataBean.getNotifyMessage());
                            break;
                        case 173:
                            MonsterHuntingResult result = ((MonsterHuntingResultAttachment) customAttachment).getResult();
                            bindColoredText(messageViewHolder.contentView, result.getMonster().getNotifyMessage());
                            break;
                        default:
                            break;
                    }

                } else if (customAttachment.getFirst() == 20) {

                    resetTextStyle(messageViewHolder.contentView);
                    if (customAttachment.getSecond() == 202) {
                        bindHighAudioText(messageViewHolder.contentView);
                    } else if (customAttachment.getSecond() == 201) {
                        bindGiftEffectClosedText(messageViewHolder.contentView);
                    } else if (customAttachment.getSecond() == 203) {
                        bindAdminTipText(messageViewHolder.contentView, RegexUtil.replaceAllZWNJ(message.getContent()));
                    } else if (customAttachment.getSecond() == 204) {
                        // The message is passed as an IMMessage, which is all bindRoomNoticeText
                        // needs to read the attachment.
                        bindRoomNoticeText(messageViewHolder.contentView, (IMMessage) message);
                    }

                } else if (customAttachment.getFirst() == 25) {

                    resetTextStyle(messageViewHolder.contentView);

                    if (second == 253) {
                        bindPkGiveUpText(message, messageViewHolder.contentView);
                    } else if (second == 252) {
                        bindFaceText(message, messageViewHolder.contentView);
                    } else if (second == 254) {
                        bindExitMatchText(message, messageViewHolder.contentView);
                    }

                } else if (customAttachment.getFirst() == 26) {
                    resetTextStyle(messageViewHolder.contentView);
                    bindBoxPrizeText(message, messageViewHolder.contentView);

                } else if (customAttachment.getFirst() == 27) {
                    resetTextStyle(messageViewHolder.contentView);
                    bindMusicText(message, messageViewHolder.contentView);
                } else if (customAttachment.getFirst() == 30) {
                    resetTextStyle(messageViewHolder.contentView);
                    switch (second) {
                        case 305:
                            bindQueuingMicSetupText(messageViewHolder.contentView, message);
                            break;
                        case 306:
                            bindQueuingMicCloseText(messageViewHolder.contentView, message);
                            break;
                        case 303:
                            bindQueueOpenText(messageViewHolder.contentView);
                            break;
                        case 304:
                            bindQueueCloseText(messageViewHolder.contentView);
                            break;
                        default:
                            break;
                    }
                } else if (customAttachment.getFirst() == 31) {
                    resetTextStyle(messageViewHolder.contentView);
                    switch (second) {
                        case 318:
                            bindPkInviteText((RoomPkAttachment) customAttachment, messageViewHolder.contentView);
                            break;
                        case 316:
                            bindPkResultText((RoomPkAttachment) customAttachment, messageViewHolder.contentView);
                            break;
                        case 314:
                            bindPkCloseText(messageViewHolder.contentView);
                            break;
                        case 313:
                            bindPkCloseResultText((RoomPkAttachment) customAttachment, messageViewHolder.contentView);
                            break;
                        case 315:
                            bindPkStartText((RoomPkAttachment) customAttachment, messageViewHolder.contentView);
                            break;
                        case 317:
                            bindPkVoteResultText((RoomPkAttachment) customAttachment, messageViewHolder.contentView);
                            break;
                        default:
                            break;
                    }
                } else if (customAttachment.getFirst() == 33) {
                    resetTextStyle(messageViewHolder.contentView);
                    // Errors while binding first 33 rows, such as missing game info, are printed,
                    // and the row keeps its empty reset text.
                    try {
                        switch (second) {
                            case 334:
                                bindGameResultText(message, messageViewHolder.contentView);
                                break;
                            case 333:
                                bindJoinGameText(message, messageViewHolder.contentView);
                                break;
                            case 331:
                                bindStartGameText(message, messageViewHolder.contentView);
                                break;
                            case 336:
                                bindWelcomeText(messageViewHolder.contentView);
                                break;
                            case 337:
                                bindPkCloseTipText(messageViewHolder.contentView);
                                break;
                            case 338:
                                bindEnterRoomText(message, messageViewHolder.contentView);
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (customAttachment.getFirst() == 35) {
                    resetTextStyle(messageViewHolder.contentView);
                    try {
                        // An invite that fails to bind leaves empty text, rather than a partial
                        // line, from resetTextStyle.
                        bindGameInviteText(message, messageViewHolder.contentView);
                    } catch (Exception e) {
                        // 邀请数据不完整时不显示内容
                    }

                } else if (first == 37 && second == 371) {
                    resetTextStyle(messageViewHolder.contentView);
                    try {
                        bindGameAcceptText(message, messageViewHolder.contentView);
                    } catch (Exception e) {
                        // 邀请数据不完整时不显示内容
                    }

                } else if (first == 41 && second == 412) {
                    resetTextStyle(messageViewHolder.contentView);
                    bindCarveUpGoldText(message, messageViewHolder.contentView);
                } else if (customAttachment.getFirst() == 98) {
                    resetTextStyle(messageViewHolder.contentView);
                    bindGuessGameText(message, messageViewHolder.contentView);
                }else if (customAttachment.getFirst() == 53) {
                    resetTextStyle(messageViewHolder.contentView);
                    bindLuckyWheelText(message, messageViewHolder.contentView);
                } else if (customAttachment.getFirst() == 55) {
                    resetTextStyle(messageViewHolder.contentView);
                    switch (second) {
                        case 551:
                            bindMagicBangCounterText(message, messageViewHolder.contentView);
                            break;
                        case 552:
                            bindMagicBangResultText(message, messageViewHolder.contentView);
                            break;
                        case 553:
                            bindMagicBangTriggerText(message, messageViewHolder.contentView);
                            break;
                        default:
                            break;
                    }

                } else {
                    // Custom codes not matched above fall through to a generic unsupported-message
                    // text in white.
                    messageViewHolder.contentView.setTextColor(Color.WHITE);
                    messageViewHolder.contentView.setText(messageViewHolder.contentView.getResources().getText(R.string.not_support_message_tip));
                }
            }
        }
    }

}
