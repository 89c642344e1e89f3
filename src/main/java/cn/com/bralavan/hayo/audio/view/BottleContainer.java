/*
 * Shows a two-card stack of voice match bottles over a list of VoiceMatchInfo entries. setData
 * copies the list, creates the two BottleLayout children once and binds them. Child 1 is the
 * draggable front bottle showing entry currentIndex, and child 0 is the still back bottle showing
 * currentIndex + 1. While the front bottle moves, a global-layout listener grows the back one from
 * scale 0 to 1 according to its distance from the start point. When a swipe finishes, the front
 * view is moved to the bottom and rebound to the next entry, roles, listeners and visibility are
 * swapped, and the outside callback learns which entry was passed or skipped.
 */
package cn.com.bralavan.hayo.audio.view;

import cn.com.bralavan.hayo.audio.manager.VoiceRecordManager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.UIUtil;

import com.dratavan.xchat_android_core.audio.bean.VoiceMatchInfo;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 漂流瓶容器，包含两个漂流瓶(BottleLayout)的容器
 */

public class BottleContainer extends FrameLayout {
    /**
     * Kept so createChildren can build the bottles after construction.
     */
    private Context context;
    /**
     * Own copy of the match list that currentIndex points into; setData replaces its contents but
     * keeps the same list object.
     */
    private List<VoiceMatchInfo> voiceMatchInfos = new ArrayList<>();
    /**
     * Pixel range (20 dp to 270 dp) over which the back bottle's scale goes from 0 to 1; nearer
     * than the minimum gives 0, farther than the maximum gives 1.
     */
    private int maxDistance;
    private int minDistance;
    /**
     * Receives swipe-limit and matched events; release sets it to null.
     */
    private VoiceMatchCallback opListener;
    /**
     * Index of the entry on the front bottle; after the last entry is swiped it equals
     * voiceMatchInfos.size(), and both bottles are then hidden.
     */
    private int currentIndex = 0;

    public BottleContainer(@NonNull Context context) {
        this(context, null);
    }

    public void setOpListener(VoiceMatchCallback opListener) {
        this.opListener = opListener;
    }

    public BottleContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        minDistance = UIUtil.dip2px(context, 20);
        maxDistance = UIUtil.dip2px(context, 270);
    }

    /**
     * 刷新数据UI
     */
    private void refreshViews() {
        // Binding comes first because startPlay reads the front bottle's bound entry, and
        // startPlayVoice returns early when there is none.
        bindCurrentView();
        bindNextView();
        startPlay();
        updateListeners();
        updateVisibility();
    }

    /**
     * 绑定当前漂流瓶和数据
     */
    private void bindCurrentView() {
        // Child 1 is the front bottle because FrameLayout draws later children on top. Stopping
        // the animation first makes playSvga, which only starts idle animations, restart it.
        if (currentIndex < voiceMatchInfos.size()&&getChildCount()>=2) {
            BottleLayout frago = (BottleLayout) getChildAt(1);
            frago.setData(voiceMatchInfos.get(currentIndex));
            frago.stopSvga();
            frago.playSvga();
        }
    }

    /**
     * 绑定下一个漂流瓶和数据
     */
    private void bindNextView() {
        // Child 0 is the back bottle and gets the entry after the current one; with no such entry
        // it keeps its old data and updateVisibility hides it.
        if (currentIndex + 1 < voiceMatchInfos.size()&&getChildCount()>=1) {
            BottleLayout frago = (BottleLayout) getChildAt(0);
            frago.setData(voiceMatchInfos.get(currentIndex + 1));
            frago.stopSvga();
            frago.playSvga();
        }
    }

    /**
     * 更新漂流瓶事件监听
     */
    private void updateListeners() {
        // 第一个（最前面）处理监听
        if (getChildCount()>=2) {
            // Only the front bottle gets the page listener and dragging; setCanDrag also puts it
            // back at the start point with scale 1.
            BottleLayout targetFrago = (BottleLayout) getChildAt(1);
            // 添加翻页监听
            targetFrago.setOnNextPageListener(new PageListener());
            targetFrago.setCanDrag(true);

            // 移除之前的
            if (targetFrago.getTag() != null) {
                // The view tag holds the ScaleListener added last time so it can be removed here;
                // without this, each refresh would add another listener to the observer.
                targetFrago.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) targetFrago.getTag());
                targetFrago.setTag(null);
            }
            // 添加缩放监听
            ScaleListener listener = new ScaleListener();
            // The listener rescales the back bottle on every layout pass, and each drag move
            // triggers one by setting new layout params on the front bottle.
            targetFrago.getViewTreeObserver().addOnGlobalLayoutListener(listener);
            targetFrago.setTag(listener);
        }

        // 第二个取消处理监听（始终处于静止状态）
        if (getChildCount()>=1) {
            // setCanDrag(false) also moves it to the start point with scale 0, so it stays hidden
            // until the front bottle is dragged.
            BottleLayout frago = (BottleLayout) getChildAt(0);
            frago.setOnNextPageListener(null);
            frago.setCanDrag(false);
            // 移除之前的
            if (frago.getTag() != null) {
                frago.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) frago.getTag());
                frago.setTag(null);
            }
        }
    }

    private void updateVisibility() {
        // 没有对应数据的漂流瓶不显示（最后一个时第二个不显示，没有数据时都不显示），其他情况显示
        for (int i = 0; i < getChildCount(); i++) {
            // Example: with 3 entries and currentIndex 2, the back bottle (index 3) is INVISIBLE
            // and the front (index 2) is VISIBLE; at currentIndex 3 both are INVISIBLE but keep
            // their place in the layout.
            int dataIndex = i == 0 ? currentIndex + 1 : currentIndex;
            getChildAt(i).setVisibility(dataIndex < voiceMatchInfos.size() ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * 设置数据
     */
    public void setData(List<VoiceMatchInfo> voiceMatchInfos) {
        // A null or empty list leaves the previous entries in place, yet the index still resets to
        // 0 and the views refresh.
        if (!ListUtils.isListEmpty(voiceMatchInfos)) {
            this.voiceMatchInfos.clear();
            this.voiceMatchInfos.addAll(voiceMatchInfos);
        }

        // 初次添加
        if (getChildCount() == 0) {
            removeAllViews();
            // The bottles are created only on the first call; later calls reuse them.
            createChildren();
        }

        currentIndex = 0;
        refreshViews();
    }

    public void startPlay() {
        // Only the front bottle plays; startPlayVoice returns early for a bottle that cannot drag
        // or has no entry.
        if (getChildCount() >= 2) {
            BottleLayout frago = (BottleLayout) getChildAt(1);
            frago.startPlayVoice();
        }
    }

    public void createChildren() {
        // The back bottle is added first so it sits at index 0 under the front one, and canDrag
        // false gives it scale 0.
        BottleLayout frago = new BottleLayout(context, false);
        addView(frago);

        BottleLayout frago1 = new BottleLayout(context, true);
        addView(frago1);
        frago1.setSvga(true);
        frago.setSvga(false);
    }

    /**
     * 释放资源
     */
    public void release() {
        for (int i = 0; i < getChildCount(); i++) {
            BottleLayout frago = (BottleLayout) getChildAt(i);
            if (frago.getTag() != null) {
                frago.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) frago.getTag());
                frago.setTag(null);
            }
            frago.setOnNextPageListener(null);
            frago.stopSvga();
        }
        opListener = null;
    }

    /**
     * 让当前漂流瓶执行滑出屏幕的动画
     *
     * @param pass true-向右滑出; false-向左滑出
     */
    public void dismissCurrent(boolean pass) {
        if (getChildCount() >= 2) {
            BottleLayout frago2 = (BottleLayout) getChildAt(1);
            // A bottle already sliding out ignores a second dismiss.
            if (!frago2.isActive()) return;
            frago2.animateDismiss(pass);
        }
    }

    /**
     * 更新前置位播放按钮的状态
     *
     * @param pause 是否处于暂停状态
     */
    public void updatePlayIcon(boolean pause) {
        if (getChildCount() >= 2) {
            BottleLayout frago = (BottleLayout) getChildAt(1);
            frago.updatePlayIcon(pause);
        }
    }

    /**
     * Pauses the front bottle's voice (the screen is left) or resumes it, with its play icon.
     */
    public void setPaused(boolean paused) {
        if (paused) {
            // Acts on the shared player from VoiceRecordManager rather than on a bottle; only the
            // icon is tied to the front bottle.
            VoiceRecordManager.get().getPlayer().pause();
        } else {
            VoiceRecordManager.get().getPlayer().resume();
        }
        updatePlayIcon(paused);
    }

    /**
     * 前置位点赞加1
     */
    public void increaseLikeCount() {
        if (getChildCount() >= 2) {
            BottleLayout frago = (BottleLayout) getChildAt(1);
            frago.increaseLikeCount();
        }
    }

    public void onSwipe(boolean b) {
        if (getChildCount() >= 2) {
            BottleLayout frago = (BottleLayout) getChildAt(1);
            // Goes through onReleased, so a left swipe counts against the stored quota, unlike
            // dismissCurrent, which slides the bottle out directly.
            if (!frago.isActive()) return;
            frago.onReleased(b);
        }
    }

    public class ScaleListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // Scales child 0 from how far child 1's margins are from the back bottle's start
            // point, which is the same for both bottles since each computes it the same way.
            if (getChildCount() != 2) return;
            // 根据距原始位置的距离缩放尺寸
            BottleLayout frago1 = (BottleLayout) getChildAt(0);
            FrameLayout.LayoutParams layoutParams = (LayoutParams) getChildAt(1).getLayoutParams();
            int curLeft = layoutParams.leftMargin;
            int curTop = layoutParams.topMargin;
            int xDistance = curLeft - frago1.getInitLeft();
            int yDistance = curTop - frago1.getInitTop();
            int totalDistance = (int) Math.sqrt(xDistance * xDistance + yDistance * yDistance);

            if (totalDistance < minDistance) {
                totalDistance = minDistance;
            }
            if (totalDistance > maxDistance) {
                totalDistance = maxDistance;
            }
            // Example in dp: a drag 145 dp from the start gives (145 − 20) / (270 − 20) = 0.5;
            // anything within 20 dp gives 0 and anything beyond 270 dp gives 1.
            float scale = 0.0f + 1.0f * (totalDistance - minDistance) / (maxDistance - minDistance);
            frago1.setScaleX(scale);
            frago1.setScaleY(scale);
        }
    }

    public class PageListener implements BottleLayout.OnNextPageListener {
        @Override
        public void onSwipeLimit(boolean result) {
            // 滑动受限时回调
            if (opListener != null) {
                // result is true when a right swipe was sent back and false when the left-swipe
                // quota is used up.
                opListener.onMatchStateChanged(result);
            }
        }

        @Override
        public void onSwiped(boolean pass) {
            // The entry is read before currentIndex moves, so the callback reports the bottle just
            // swiped.
            VoiceMatchInfo matchInfo = null;
            if (currentIndex < voiceMatchInfos.size()) {
                matchInfo = voiceMatchInfos.get(currentIndex);
            }

            if (getChildCount() == 2) {
                BottleLayout targetFrago = (BottleLayout) getChildAt(1);
                targetFrago.resetPlayProgress();

                // 移除当前漂流瓶
                removeView(targetFrago);
                currentIndex++;

                // 如果已滑出屏幕，则重复使用，添加到最底层
                if (targetFrago.getParent() == null) {
                    // The reused view is bound to the new currentIndex + 1.
                    addView(targetFrago, 0);
                    bindNextView();
                }

                updateVisibility();
                // 更新监听器
                updateListeners();
                // 没有拉取到的结束了，不需要播放
                if (currentIndex < voiceMatchInfos.size()) {
                    startPlay();
                }

                if (matchInfo != null && opListener != null) {
                    // The last argument is true when the swiped entry was the last one in the
                    // list.
                    opListener.onVoiceMatched(matchInfo, pass, currentIndex >= voiceMatchInfos.size());
                }
            }
        }
    }


}
