/*
 * Shows the room's mic seats in a RecyclerView, overlays per-seat face images and halo animations
 * on them, and in CP rooms places a heart animation between the two seats. After each adapter swap
 * or refresh, a posted task rebuilds two stacked sets of overlay ImageViews from the seats' window
 * positions and publishes those positions to AvRoomDataManager.mMicPointMap, which the heart
 * placement then checks. Chat-room events and EventBus face events, both received only while
 * attached, look up a user's mic position and draw into the matching overlay. KTV mode reorders
 * seats through seatOrder and switches the RTC engine's KTV state.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.adapter.CpMicAdapter;
import cn.com.bralavan.hayo.avroom.adapter.KtvMicAdapter;
import cn.com.bralavan.hayo.avroom.adapter.MicActionListener;
import cn.com.bralavan.hayo.avroom.adapter.RoomMicAdapter;
import cn.com.bralavan.hayo.avroom.adapter.MicSeatAdapter;
import cn.com.bralavan.hayo.avroom.ktv.KtvView;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.databinding.RoomKtvLayoutBinding;
import cn.com.bralavan.hayo.utils.face.FaceImageLoader;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.UIUtil;

import com.opensource.svgaplayer.SVGAParser;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.im.custom.bean.FaceAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.manager.RtcEngineManager;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.event.ReceiveFaceEvent;
import com.dratavan.xchat_android_core.room.face.FaceReceiveInfo;
import com.dratavan.xchat_android_core.utils.RegexUtil;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MicroView extends RelativeLayout {

    /**
     * Parent of every overlay ImageView built by buildMicImages; clearImages removes them from
     * here.
     */
    private ViewGroup faceViewContainer;
    private RecyclerView recyclerView;
    private KtvView ktvView;
    /**
     * Overlays keyed by seat index minus one, as buildMicImages computes it; this set shows faces
     * from EventBus ReceiveFaceEvent.
     */
    private SparseArray<ImageView> firstMicImages;
    /**
     * Second overlay set at the same positions, added after the first so it draws over it;
     * chat-room face attachments draw here, and clearFaceOnMic and clearMicImage empty it.
     */
    private SparseArray<ImageView> secondMicImages;
    /**
     * Size of the box centred on a seat in the point map built by buildMicImages; 80 dp each, set
     * in initView.
     */
    private int micWidth;
    private int micHeight;
    private Context context;
    /**
     * True while KTV mode is open; together with a non-CP room it routes seat indexes through
     * seatOrder.
     */
    private boolean ktvMode;

    RoomKtvLayoutBinding binding;
    private MicActionListener itemClickListener;
    /**
     * Seat order in the KTV layout: child i of the RecyclerView shows seat seatOrder[i], so child
     * 0 shows seat 1 and child 4 shows seat 0; toChildIndex is the inverse lookup.
     */
    private int[] seatOrder = {1,5,2,6,0,3,7,4,8};
    /**
     * Live chat-room event subscription; created on attach, disposed and nulled on detach.
     */
    private Disposable chatRoomSubscription;
    /**
     * Subtracted from window Y coordinates in the point map and in the heart placement.
     */
    private int statusBarHeight = 0;

    public MicroView(Context context) {
        this(context, null);
    }

    public MicroView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 播放两个麦位之间的心跳动画
     */
    private void playHeartAnimation() {
        SVGAParser parser = new SVGAParser(getContext());
        parser.parse("anim_cp_heart.svga", new SvgaPlayCallback(this));
    }

    /**
     * Places the heart between the two CP seats and starts it. It returns silently unless the room
     * is a CP room, the point map from buildMicImages holds exactly two seats, the RecyclerView
     * has exactly two children, both seat layouts exist, and both report positive window
     * coordinates.
     */
    private void positionHeartBetweenMics() {
        if (!AvRoomDataManager.get().isCpRoom()) {
            return;
        }
        if (AvRoomDataManager.get().mMicPointMap == null || AvRoomDataManager.get().mMicPointMap.size() != 2) {
            return;
        }
        if (recyclerView == null) {
            return;
        }
        if (recyclerView.getChildCount() != 2) {
            return;
        }

        View viewMic1 = recyclerView.getChildAt(0);
        View viewMic2 = recyclerView.getChildAt(1);
        if (viewMic1 == null || viewMic2 == null) {
            return;
        }

        View maleImage = viewMic1.findViewById(R.id.micro_layout);
        View femaleImage = viewMic2.findViewById(R.id.micro_layout);

        if (maleImage == null || femaleImage == null) {
            return;
        }

        int[] location = new int[2];
        maleImage.getLocationInWindow(location);
        if (location[0] <= 0 || location[1] <= 0) {
            return;
        }

        // Each anchor is the seat centre raised by half an 80 dp mic box, the status bar height
        // and 14 dp.
        int mic1X = location[0] + maleImage.getWidth() / 2;
        int mic1Y = location[1] + maleImage.getHeight() / 2 - micHeight / 2 - statusBarHeight - UIUtil.dip2px(getContext(), 14);
        Point firstPoint = new Point(mic1X, mic1Y);

        femaleImage.getLocationInWindow(location);
        if (location[0] <= 0 || location[1] <= 0) {
            return;
        }
        int mic2X = location[0] + femaleImage.getWidth() / 2;
        int mic2Y = location[1] + femaleImage.getHeight() / 2 - micHeight / 2 - statusBarHeight - UIUtil.dip2px(getContext(), 14);
        Point lastPoint = new Point(mic2X, mic2Y);

        // Width spans the gap between the anchors less 16 dp on each side; anchors at x 200 and
        // 800 px at density 3 give abs(800 - 200 - 96) = 504 px and a left margin of 200 + 48 =
        // 248 px. The 114 dp height is centred on the first anchor's Y.
        int heartWidth = Math.abs(lastPoint.x - firstPoint.x - UIUtil.dip2px(getContext(), 32));
        int heartHeight = UIUtil.dip2px(getContext(), 114);
        LayoutParams params = new LayoutParams(heartWidth, heartHeight);
        params.setMargins(firstPoint.x + UIUtil.dip2px(getContext(), 16),
                firstPoint.y - heartHeight / 2, 0, 0);
        binding.svgaMicroView.setLayoutParams(params);
        binding.svgaMicroView.setVisibility(VISIBLE);

        playHeartAnimation();
    }

    private void subscribeRoomEvents() {
        // If the stream fails, the error handler subscribes again so later events still arrive;
        // the new Disposable replaces the stored one.
        chatRoomSubscription = IMNetEaseManager.get().getChatRoomEventObservable().subscribe((Consumer<RoomEvent>) roomEvent -> {
            handleRoomEvent(roomEvent);
        },throwable -> {
            subscribeRoomEvents();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Both registrations are undone in onDetachedFromWindow; the two hooks must stay paired so
        // events stop once the view leaves the window.
        EventBus.getDefault().register(this);
        subscribeRoomEvents();

    }

    /**
     * Dispatches by event code; null events and code 0 are ignored. Codes 45 to 47 draw the
     * event's face attachment into the second overlay set with different play, repeat and scale
     * flags, 48 clears that user's face, and 13 shows halos on the listed mic positions. The face
     * cases cast the attachment to FaceAttachment, so they rely on those events carrying one.
     */
    private void handleRoomEvent(RoomEvent roomEvent) {
        if (roomEvent != null && roomEvent.getEvent() != 0) {
            switch (roomEvent.getEvent()) {
                case 45:
                    showFaceAttachment((FaceAttachment) roomEvent.getChatRoomMessage().getAttachment(), true, false, false);
                    break;
                case 46:
                    showFaceAttachment((FaceAttachment) roomEvent.getChatRoomMessage().getAttachment(), false, true, true);
                    break;
                case 47:
                    showFaceAttachment((FaceAttachment) roomEvent.getChatRoomMessage().getAttachment(), true, true, false);
                    break;
                case 48:
                    clearFaceOnMic((FaceAttachment) roomEvent.getChatRoomMessage().getAttachment());
                    break;
                case 13:
                    showHaloOnMics(roomEvent.getMicPositionList());
                    break;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Undoes onAttachedToWindow and stops the heart animation before calling through to the
        // superclass.
        EventBus.getDefault().unregister(this);
        if (chatRoomSubscription != null) {
            chatRoomSubscription.dispose();
            chatRoomSubscription = null;
        }
        if (binding.svgaMicroView != null) {
            binding.svgaMicroView.stopAnimation();
        }
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFace(ReceiveFaceEvent event) {
        List<FaceReceiveInfo> infos = event.getFaceReceiveInfos();
        if (infos != null && infos.size() > 0) {
            showFaces(infos, false, true, true, true);
        }
    }

    /**
     * Clears the second-set overlay at the attachment sender's seat; a position below -1 or a seat
     * without an overlay leaves nothing to clear.
     */
    private void clearFaceOnMic(FaceAttachment attachment) {
        int micPosition = AvRoomDataManager.get().getMicPosition(attachment.getUid());
        if (micPosition < -1) return;
        ImageView image = secondMicImages.get(micPosition);
        if (image == null) return;
        image.setImageDrawable(null);
        image.clearAnimation();
    }

    /**
     * Converts a seat index to a RecyclerView child index. Only in KTV mode outside CP rooms does
     * it search seatOrder, e.g. seat 0 gives child 4; otherwise, or when the seat is not in
     * seatOrder, the index comes back unchanged.
     */
    private int toChildIndex(int micPositionIndex) {

        if (ktvMode && !AvRoomDataManager.get().isCpRoom()) {
            for (int i = 0; i < seatOrder.length; i++) {
                if (micPositionIndex == seatOrder[i]) {
                    return i;
                }
            }
        }
        return micPositionIndex;
    }

    /**
     * Converts a child index to a seat index, the reverse of toChildIndex; in KTV mode outside CP
     * rooms it reads seatOrder, so only child indexes 0 to 8 are accepted there.
     */
    private int mapSeatIndex(int index) {
        if (ktvMode && !AvRoomDataManager.get().isCpRoom()) {
            return seatOrder[index];
        }
        return index;
    }

    /**
     * Overlay size for a child index, in dp scaled by 4/3 with integer arithmetic. In KTV mode
     * child 4 gets 55 * 4 / 3 = 73 dp and the rest 45 * 4 / 3 = 60 dp; otherwise child 0 gets 65 *
     * 4 / 3 = 86 dp and the rest 73 dp.
     */
    private int getMicSize(int index) {
        int micSize = 0;
        if (ktvMode) {
            micSize = index == 4 ? 55 : 45;
        } else {
            micSize = index == 0 ? 65 : 55;
        }
        return UIUtil.dip2px(context, micSize * 4 / 3);
    }

    public MicSeatAdapter getAdapter() {
        // The cast holds because applyAdapter, the only place this view sets the adapter, takes a
        // MicSeatAdapter.
        return (MicSeatAdapter) recyclerView.getAdapter();
    }

    /**
     * Creates one overlay ImageView per seat child, adds it to faceViewContainer, and returns the
     * overlays keyed by seat index minus one, so child 0 in normal mode gets key -1. It also
     * writes each seat's 80 dp box top-left, in window coordinates less the status bar, to
     * AvRoomDataManager.mMicPointMap, replacing the old map. Positions come from laid-out
     * children, which is why callers post it 500 ms later.
     */
    public SparseArray<ImageView> buildMicImages() {
        SparseArray<ImageView> images = new SparseArray<>(9);
        SparseArray<Point> pointArray = new SparseArray<>();
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = recyclerView.getChildAt(i);
            int index = mapSeatIndex(i);


            int[] point = new int[2];
            View microLayout = view.findViewById(R.id.micro_layout);
            // Measure the seat's micro_layout when it exists, otherwise the whole item view.
            if (microLayout != null) view = microLayout;

            view.getLocationInWindow(point);

            int imageWidth = getMicSize(i);
            int imageHeight = getMicSize(i);
            int pointX = point[0] + view.getWidth() / 2;
            pointX -= micWidth / 2;
            int pointY = point[1] + view.getHeight() / 2;
            pointY = pointY - micHeight / 2 - statusBarHeight;

            // Only one overlay is added per key, but the point map entry for that key is still
            // written each time.
            if (images.get(index - 1) == null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);

                view.getLocationInWindow(point);
                int[] contentPoint = new int[2];
                MicroView.this.getLocationInWindow(contentPoint);

                // 表情图片相对本控件居中放在麦位上
                int marginStart = point[0] - contentPoint[0] + view.getWidth() / 2 - imageWidth / 2;
                // Margins are relative to this view because point and contentPoint are both window
                // coordinates; a 240 px seat at window x 300, with this view at x 0 and a 180 px
                // image, gets a start margin of 300 + 120 - 90 = 330.
                int marginTop = point[1] - contentPoint[1] + view.getHeight() / 2;
                marginTop = marginTop - imageHeight / 2;
                params.setMarginStart(marginStart);
                params.topMargin = marginTop;
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(params);
                images.put(index - 1, imageView);
                faceViewContainer.addView(imageView);
            }
            pointArray.put(index - 1, new Point(pointX, pointY));
        }
        AvRoomDataManager.get().mMicPointMap = pointArray;
        return images;
    }

    /**
     * Refreshes the header from mCurrentRoomInfo and does nothing when it is null. An empty
     * description shows an edit prompt to managers and a no-description text to others; the badge
     * is visible only for managers.
     */
    public void updateRoomInfo() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) return;
        if (!TextUtils.isEmpty(roomInfo.getRoomDesc())) {
            binding.roomDescText.setText(RegexUtil.getPrintableString(roomInfo.getRoomDesc()));
        } else {
            if (AvRoomDataManager.get().isManager()) {
                binding.roomDescText.setText(BasicConfig.INSTANCE.getAppContext().getString(R.string.room_manager_edit_desc));
            } else {
                binding.roomDescText.setText(BasicConfig.INSTANCE.getAppContext().getString(R.string.room_no_desc));
            }
        }

        if (AvRoomDataManager.get().isManager()) {
            binding.roomBadgeImage.setVisibility(VISIBLE);
        } else {
            binding.roomBadgeImage.setVisibility(GONE);
        }
        binding.roomNameText.setText(roomInfo.getRoomTag());
    }

    /**
     * Runs from every constructor. applyAdapter posts its overlay build 500 ms ahead, so micWidth,
     * micHeight, statusBarHeight and the empty overlay arrays set below are in place before that
     * task reads or clears them.
     */
    private void initView(Context context) {
        this.context = context;
        inflate(this.context, R.layout.layout_micro_view, this);
        binding = DataBindingUtil.bind(findViewById(R.id.container));
        faceViewContainer = findViewById(R.id.faceView);
        recyclerView = findViewById(R.id.recycler_view);
        binding.svgaMicroView.setVisibility(GONE);

        if (AvRoomDataManager.get().isCpRoom()) {
            binding.cpNullView.setVisibility(VISIBLE);
            applyAdapter(new CpMicAdapter(this.context));
        } else {
            binding.cpNullView.setVisibility(GONE);
            applyAdapter(new RoomMicAdapter(this.context));
        }
        ktvView = findViewById(R.id.view_ktv);
        // Height is half of 99/176 of twice the screen width less 24 dp, in integer steps; 1080 px
        // at density 3 gives (1080 - 72) * 99 * 2 / 176 / 2 = 567 px.
        ktvView.getLayoutParams().height = (UIUtil.getScreenWidth(context)
                - UIUtil.dip2px(context, 12 * 2)) * 99 * 2 / 176 / 2;
        micWidth = UIUtil.dip2px(this.context, 20 * 4);
        micHeight = UIUtil.dip2px(this.context, 20 * 4);
        firstMicImages = new SparseArray<>(9);
        secondMicImages = new SparseArray<>(9);
        binding.setRoomInfo(AvRoomDataManager.get().mCurrentRoomInfo);
        statusBarHeight = TitleBar.getStatusBarHeight();
    }

    private void showFaceAttachment(FaceAttachment attachment, boolean isPlay, boolean isRepeat, boolean isCanScale) {
        List<FaceReceiveInfo> infos = attachment.getFaceReceiveInfos();
        if (infos != null && infos.size() > 0) {
            showFaces(infos, true, isPlay, isRepeat, isCanScale);
        }
    }

    /**
     * For each receiver, finds the seat by uid and takes the overlay from the second set when
     * isSpecial, else from the first; a position below -1 or a missing overlay skips that
     * receiver. The drawable is loaded at the overlay's current size and applied asynchronously; a
     * null result, including on error, leaves the overlay unchanged.
     */
    private void showFaces(List<FaceReceiveInfo> infos, boolean isSpecial, boolean isPlay, boolean isRepeat, boolean isCanScale) {
        for (FaceReceiveInfo info : infos) {
            int micPosition = AvRoomDataManager.get().getMicPosition(info.getUid());
            if (micPosition < -1) continue;
            ImageView view;
            if (isSpecial) {
                view = secondMicImages.get(micPosition);
            } else {
                view = firstMicImages.get(micPosition);
            }

            if (view == null) continue;
            ImageView target = view;
            FaceImageLoader.loadFaceDrawable(info, context, view.getWidth(), view.getHeight(), isPlay, isRepeat, isCanScale).subscribe((drawable, throwable) -> {
                if (drawable != null) {
                    Drawable preDrawable = target.getDrawable();
                    if (preDrawable != null) {
                        // A running previous animation is stopped before its drawable is replaced.
                        if (preDrawable instanceof AnimationDrawable) {
                            AnimationDrawable animationDrawable = (AnimationDrawable) preDrawable;
                            animationDrawable.stop();
                            target.clearAnimation();
                        }
                    }

                    target.setImageDrawable(drawable);
                    target.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    // Every new drawable plays once, whatever was showing before.
                    drawable.setOneShot(true);
                    drawable.start();
                }
            });
        }
    }

    /**
     * Empties the second-set overlay at a seat key; unknown keys are ignored.
     */
    public void clearMicImage(int micPosition) {
        ImageView view = secondMicImages.get(micPosition);
        if (view == null) return;
        view.setImageDrawable(null);
        view.clearAnimation();
    }

    /**
     * Empties every overlay in the set and detaches it from faceViewContainer; a null set is
     * ignored. Run before each rebuild so old overlays do not pile up in the container.
     */
    private void clearImages(SparseArray<ImageView> images) {
        if (images == null) {
            return;
        }
        for (int i = 0; i < images.size(); i++) {
            ImageView image = images.get(images.keyAt(i));
            if (image != null) {
                image.setImageDrawable(null);
                image.clearAnimation();

                if (faceViewContainer == image.getParent()) {
                    faceViewContainer.removeView(image);
                }
            }
        }
    }

    /**
     * Each mic position p maps to seat index p + 1 and is skipped unless that index is below the
     * child count; p = 0 in KTV mode outside CP rooms becomes seat 1, child 0. The halo colour
     * comes from the seat member's noble resource; a seat without queue info or an item without
     * iv_halo gets nothing.
     */
    public void showHaloOnMics(List<Integer> micPositions) {
        int micCount = recyclerView.getChildCount();
        for (int i = 0; i < micPositions.size(); i++) {
            int index = micPositions.get(i) + 1;
            if (index >= micCount) continue;
            int childIndex = toChildIndex(index);
            View item = recyclerView.getChildAt(childIndex);
            View view = item.findViewById(R.id.iv_halo);
            if (view == null) continue;
            RoomQueueInfo queueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPositions.get(i));
            if (queueInfo != null) {
                String resource = (String) NobleUtil.getResource("halo", queueInfo.mChatRoomMember);
                FaceImageLoader.loadHaloDrawable(context, view.getWidth(), view.getHeight(), NobleUtil.getColor(resource), view.getWidth() * 3 / 4)
                        .subscribe((drawable, throwable) -> {
                    boolean isEnd = false;
                    Drawable preDrawable = view.getBackground();

                    // 上一次的光环动画播完最后一帧后才替换
                    if (preDrawable != null && view.getBackground() instanceof AnimationDrawable) {
                        AnimationDrawable preAnimation = (AnimationDrawable) view.getBackground();
                        Drawable lastFrame = preAnimation.getFrame(preAnimation.getNumberOfFrames() - 1);
                        Drawable currentFrame = preAnimation.getCurrent();
                        isEnd = currentFrame == lastFrame;
                    } else {
                        isEnd = true;
                    }
                    // A null result or an unfinished previous halo keeps the old background.
                    if (isEnd && drawable != null) {
                        view.setBackground(drawable);
                        drawable.start();
                    }
                });
            }
        }
    }

    /**
     * Binds the adapter and reattaches the stored listener, so swapping adapters keeps click
     * handling. After 500 ms it clears and rebuilds both overlay sets before placing the heart,
     * which needs the point map buildMicImages writes.
     */
    private void applyAdapter(MicSeatAdapter adapter) {
        adapter.bindToRecyclerView(recyclerView);
        adapter.setListener(itemClickListener);

        recyclerView.postDelayed(() -> {
            clearImages(firstMicImages);
            clearImages(secondMicImages);
            firstMicImages = buildMicImages();
            secondMicImages = buildMicImages();
            //麦上位置变化需要调整中间的heart图标位置
            positionHeartBetweenMics();
        }, 500L);
    }

    /**
     * The same rebuild as applyAdapter, without changing the adapter or placing the heart.
     */
    public void scheduleMicImagesRefresh() {
        recyclerView.postDelayed(() -> {
            clearImages(firstMicImages);
            clearImages(secondMicImages);
            firstMicImages = buildMicImages();
            secondMicImages = buildMicImages();
        }, 500L);
    }

    /**
     * Kept so later adapter swaps receive it, and pushed into the current adapter when there is
     * one.
     */
    public void setOnMicroItemClickListener(MicActionListener l) {
        itemClickListener = l;

        if (recyclerView != null) {
            if (recyclerView.getAdapter() instanceof MicSeatAdapter) {
                ((MicSeatAdapter) recyclerView.getAdapter()).setListener(l);
            }
        }
    }

    /**
     * Resets each seat view holder, then empties both overlay sets without removing them; keys are
     * walked from -1 to match the index - 1 keys of buildMicImages, so nine overlays cover keys -1
     * to 7.
     */
    public void clearMicImages() {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
            if (holder instanceof MicSeatAdapter.SeatViewHolder) {
                ((MicSeatAdapter.SeatViewHolder) holder).reset();
            }
        }

        for (int i = -1; i < firstMicImages.size() - 1; i++) {
            ImageView image = firstMicImages.get(i);
            if (image != null) {
                image.setImageDrawable(null);
                image.clearAnimation();
            }
        }
        for (int i = -1; i < secondMicImages.size() - 1; i++) {
            ImageView image = secondMicImages.get(i);
            if (image != null) {
                image.setImageDrawable(null);
                image.clearAnimation();
            }
        }
    }

    /**
     * Leaves KTV mode: seat indexes stop going through seatOrder, the adapter is rebuilt for the
     * room type, and the RTC engine's KTV model is closed.
     */
    public void closeKtvMode() {
        ktvMode = false;
        binding.setEnabled(ktvMode);
        ktvView.setVisibility(GONE);
        if (AvRoomDataManager.get().isCpRoom()) {
            applyAdapter(new CpMicAdapter(context));
        } else {
            applyAdapter(new RoomMicAdapter(context));
        }


        RtcEngineManager.get().closeKtvModel();
    }

    /**
     * Enters KTV mode. CP rooms keep their adapter and only rebuild overlays, while other rooms
     * switch to KtvMicAdapter; the RTC KTV model is opened only if it is not already open.
     */
    public void openKtvMode() {
        ktvMode = true;
        binding.setEnabled(ktvMode);
        ktvView.setVisibility(VISIBLE);
        if (AvRoomDataManager.get().isCpRoom()) {
            scheduleMicImagesRefresh();
        } else {
            applyAdapter(new KtvMicAdapter(context));
        }
        if (!RtcEngineManager.get().isOpenKtv()) {
            RtcEngineManager.get().openKtvModel();
        }
    }
}
