/*
 * RecyclerView reports each change through the animate* methods, which set the view's starting
 * state and queue the holder in a pending list. runPendingAnimations then runs removals at once
 * and hands moves, changes and additions over as batches that start after the earlier phases, each
 * batch kept in a *List field until it starts. Holders whose animation is playing sit in the
 * *Animations lists. isRunning counts all pending lists, waiting batches and running holders, so
 * dispatchFinishedWhenDone reports the end only when all are empty. endAnimation and endAnimations
 * jump holders to their final state.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator of the room chat: removed lines fade out first, then the others move to their
 * new places while changed lines cross-fade, and last the new lines fade in. Each phase is queued
 * on runPendingAnimations and started by the Pending*Runnable of its kind.
 */
public class ItemAnimator extends SimpleItemAnimator {

    /**
     * All four phases last 120 ms, so with removals, moves and additions pending, moves start
     * after 120 ms and additions after 240 ms.
     */
    private static final long DURATION = 120;

    /**
     * Filled by the animate* calls and emptied by runPendingAnimations or endAnimation.
     */
    private final ArrayList<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    private final ArrayList<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    private final ArrayList<MoveInfo> pendingMoves = new ArrayList<>();
    private final ArrayList<ChangeInfo> pendingChanges = new ArrayList<>();

    /**
     * Batches waiting for their turn, removed by their runnables once started.
     */
    final ArrayList<ArrayList<RecyclerView.ViewHolder>> additionsList = new ArrayList<>();
    final ArrayList<ArrayList<MoveInfo>> movesList = new ArrayList<>();
    final ArrayList<ArrayList<ChangeInfo>> changesList = new ArrayList<>();

    /**
     * Holders whose animation runs now.
     */
    final ArrayList<RecyclerView.ViewHolder> addAnimations = new ArrayList<>();
    final ArrayList<RecyclerView.ViewHolder> moveAnimations = new ArrayList<>();
    final ArrayList<RecyclerView.ViewHolder> removeAnimations = new ArrayList<>();
    final ArrayList<RecyclerView.ViewHolder> changeAnimations = new ArrayList<>();

    /**
     * Set through the base class so the getters used for delays and durations all return DURATION.
     */
    public ItemAnimator() {
        setAddDuration(DURATION);
        setRemoveDuration(DURATION);
        setMoveDuration(DURATION);
        setChangeDuration(DURATION);
    }

    /**
     * Start and end layout positions of a move; fromX and fromY already include the translation
     * the view had.
     */
    static class MoveInfo {
        final RecyclerView.ViewHolder holder;
        final int fromX;
        final int fromY;
        final int toX;
        final int toY;

        MoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    static class ChangeInfo {
        /**
         * newHolder may be null, which animateChangeImpl and endChangeHolder skip.
         */
        RecyclerView.ViewHolder oldHolder;
        RecyclerView.ViewHolder newHolder;
        final int fromX;
        final int fromY;
        final int toX;
        final int toY;

        ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    @Override
    public void runPendingAnimations() {
        boolean removals = !pendingRemovals.isEmpty();
        boolean moves = !pendingMoves.isEmpty();
        boolean changes = !pendingChanges.isEmpty();
        boolean additions = !pendingAdditions.isEmpty();
        // Nothing queued: returns without starting or posting anything.
        if (!removals && !moves && !changes && !additions) {
            return;
        }
        // Removals start at once; every later phase waits removeDelay for them.
        for (RecyclerView.ViewHolder holder : pendingRemovals) {
            animateRemoveImpl(holder);
        }
        pendingRemovals.clear();
        long removeDelay = removals ? getRemoveDuration() : 0;
        if (moves) {
            // Copied because pendingMoves is cleared next and can refill before the batch runs.
            // The batch is also listed in movesList so isRunning stays true and endAnimations can
            // reach it while it waits.
            ArrayList<MoveInfo> batch = new ArrayList<>(pendingMoves);
            movesList.add(batch);
            pendingMoves.clear();
            post(batch.get(0).holder.itemView, new PendingMoveRunnable(this, batch), removeDelay);
        }
        if (changes) {
            ArrayList<ChangeInfo> batch = new ArrayList<>(pendingChanges);
            changesList.add(batch);
            pendingChanges.clear();
            // Changes start together with moves, after the removals.
            post(batch.get(0).oldHolder.itemView, new PendingChangeRunnable(this, batch), removeDelay);
        }
        if (additions) {
            ArrayList<RecyclerView.ViewHolder> batch = new ArrayList<>(pendingAdditions);
            additionsList.add(batch);
            pendingAdditions.clear();
            // Additions wait for removals plus the longer of moves and changes: only removals and
            // additions give 120 ms, and all four phases give 120 + 120 = 240 ms.
            long delay = removeDelay + Math.max(moves ? getMoveDuration() : 0, changes ? getChangeDuration() : 0);
            post(batch.get(0).itemView, new PendingAddRunnable(this, batch), delay);
        }
    }

    /**
     * With no delay the runnable runs right away, so the phase starts inside runPendingAnimations.
     */
    private static void post(View view, Runnable runnable, long delay) {
        if (delay > 0) {
            view.postOnAnimationDelayed(runnable, delay);
        } else {
            runnable.run();
        }
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Cancelling any running animation lets the fade start from the view's present alpha.
        holder.itemView.animate().cancel();
        pendingRemovals.add(holder);
        return true;
    }

    private void animateRemoveImpl(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        ViewPropertyAnimator animation = view.animate();
        // Listed as running before it starts, so isRunning is true during the fade.
        removeAnimations.add(holder);
        animation.setDuration(getRemoveDuration()).alpha(0)
                .setListener(new RemoveAnimatorListener(this, holder, animation, view)).start();
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        holder.itemView.animate().cancel();
        // Hidden now so the new line does not show before its fade-in, which can start up to two
        // phases later.
        holder.itemView.setAlpha(0);
        pendingAdditions.add(holder);
        return true;
    }

    void animateAddImpl(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        ViewPropertyAnimator animation = view.animate();
        addAnimations.add(holder);
        animation.alpha(1).setDuration(getAddDuration())
                .setListener(new AddAnimatorListener(this, holder, view, animation)).start();
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // Adds the current offset, so a view still moving continues from where it is drawn: fromX
        // 0 with translationX 30 and toX 100 gives fromX 30, deltaX 70 and a start translation of
        // -70.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        view.animate().cancel();
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // Returning false after reporting the move finished tells RecyclerView that no animation
        // is queued for this holder.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        // The view jumps to its new place and is shifted back, then animates the shift away.
        view.setTranslationX(-deltaX);
        view.setTranslationY(-deltaY);
        pendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
        return true;
    }

    void animateMoveImpl(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // Animates the translation set in animateMove back to zero, ending at the layout position.
        ViewPropertyAnimator animation = view.animate();
        moveAnimations.add(holder);
        animation.translationX(0).translationY(0).setDuration(getMoveDuration())
                .setListener(new MoveAnimatorListener(this, holder, deltaX, view, deltaY, animation)).start();
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromX, int fromY, int toX, int toY) {
        if (oldHolder == newHolder) {
            // Same view: only a move, if any.
            return animateMove(oldHolder, fromX, fromY, toX, toY);
        }
        // Both views stop their running animations; the new view then starts at the old place,
        // shifted back by the move, and transparent.
        oldHolder.itemView.animate().cancel();
        if (newHolder != null) {
            newHolder.itemView.animate().cancel();
            newHolder.itemView.setTranslationX(-(toX - fromX));
            newHolder.itemView.setTranslationY(-(toY - fromY));
            newHolder.itemView.setAlpha(0);
        }
        pendingChanges.add(new ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY));
        return true;
    }

    void animateChangeImpl(final ChangeInfo changeInfo) {
        final RecyclerView.ViewHolder oldHolder = changeInfo.oldHolder;
        final RecyclerView.ViewHolder newHolder = changeInfo.newHolder;
        // The old view slides by the move distance toward the new place while fading out; the new
        // view fades in while its offset returns to zero.
        if (oldHolder != null) {
            final View oldView = oldHolder.itemView;
            final ViewPropertyAnimator out = oldView.animate().setDuration(getChangeDuration());
            changeAnimations.add(oldHolder);
            out.translationX(changeInfo.toX - changeInfo.fromX).translationY(changeInfo.toY - changeInfo.fromY)
                    .alpha(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animator) {
                    dispatchChangeStarting(oldHolder, true);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // view.animate() returns the same animator each time, so the listener is
                    // cleared before the view's next animation can fire it again.
                    out.setListener(null);
                    // The old view is reset to full alpha and no offset, as RecyclerView can reuse
                    // it.
                    oldView.setAlpha(1);
                    oldView.setTranslationX(0);
                    oldView.setTranslationY(0);
                    dispatchChangeFinished(oldHolder, true);
                    // Removed after dispatching the finish; dispatchFinishedWhenDone then reports
                    // the end if this was the last thing running.
                    changeAnimations.remove(oldHolder);
                    dispatchFinishedWhenDone();
                }
            }).start();
        }
        if (newHolder != null) {
            final View newView = newHolder.itemView;
            final ViewPropertyAnimator in = newView.animate();
            changeAnimations.add(newHolder);
            in.translationX(0).translationY(0).setDuration(getChangeDuration()).alpha(1)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            dispatchChangeStarting(newHolder, false);
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            in.setListener(null);
                            newView.setAlpha(1);
                            newView.setTranslationX(0);
                            newView.setTranslationY(0);
                            dispatchChangeFinished(newHolder, false);
                            changeAnimations.remove(newHolder);
                            dispatchFinishedWhenDone();
                        }
                    }).start();
        }
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder item) {
        item.itemView.animate().cancel();
        // Pending work of this holder ends at its final state.
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            if (pendingMoves.get(i).holder == item) {
                item.itemView.setTranslationX(0);
                item.itemView.setTranslationY(0);
                dispatchMoveFinished(item);
                pendingMoves.remove(i);
            }
        }
        // remove returns true only if the holder was still pending, so only a holder still waiting
        // gets its finish dispatched here.
        if (pendingRemovals.remove(item)) {
            item.itemView.setAlpha(1);
            dispatchRemoveFinished(item);
        }
        if (pendingAdditions.remove(item)) {
            item.itemView.setAlpha(1);
            dispatchAddFinished(item);
        }
        for (int i = pendingChanges.size() - 1; i >= 0; i--) {
            ChangeInfo info = pendingChanges.get(i);
            // Either holder of a change ends the whole pair, with both snapped to their final
            // state.
            if (info.oldHolder == item || info.newHolder == item) {
                endChangeHolder(info.oldHolder, true);
                endChangeHolder(info.newHolder, false);
                pendingChanges.remove(i);
            }
        }
        dispatchFinishedWhenDone();
    }

    /**
     * Puts a change view at full alpha and no offset and reports its side of the change finished;
     * a null holder, as in a change without a new view, is skipped.
     */
    private void endChangeHolder(RecyclerView.ViewHolder holder, boolean oldItem) {
        if (holder == null) {
            return;
        }
        holder.itemView.animate().cancel();
        holder.itemView.setAlpha(1);
        holder.itemView.setTranslationX(0);
        holder.itemView.setTranslationY(0);
        dispatchChangeFinished(holder, oldItem);
    }

    @Override
    public boolean isRunning() {
        // Waiting batches count as running too, so the end is not reported while a posted phase
        // has still to start.
        return !pendingAdditions.isEmpty() || !pendingChanges.isEmpty() || !pendingMoves.isEmpty()
                || !pendingRemovals.isEmpty() || !moveAnimations.isEmpty() || !removeAnimations.isEmpty()
                || !addAnimations.isEmpty() || !changeAnimations.isEmpty() || !movesList.isEmpty()
                || !additionsList.isEmpty() || !changesList.isEmpty();
    }

    /**
     * Tells RecyclerView once nothing is pending or running any more.
     */
    void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimations() {
        // Copies, since cancelling can fire end listeners, such as those of animateChangeImpl,
        // that remove holders from these lists during the loop.
        for (List<? extends RecyclerView.ViewHolder> running : new List[]{
                new ArrayList<>(addAnimations), new ArrayList<>(moveAnimations),
                new ArrayList<>(removeAnimations), new ArrayList<>(changeAnimations)}) {
            for (RecyclerView.ViewHolder holder : running) {
                holder.itemView.animate().cancel();
            }
        }
        // Copied because endAnimation removes the holder from the list being walked.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemovals)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdditions)) {
            endAnimation(holder);
        }
        for (MoveInfo info : new ArrayList<>(pendingMoves)) {
            endAnimation(info.holder);
        }
        // The old holder is enough: endAnimation matches either holder of a change and ends the
        // pair.
        for (ChangeInfo info : new ArrayList<>(pendingChanges)) {
            endAnimation(info.oldHolder);
        }
        // Batches posted but not started are brought to their end state here and emptied.
        for (ArrayList<MoveInfo> batch : movesList) {
            for (MoveInfo info : batch) {
                info.holder.itemView.setTranslationX(0);
                info.holder.itemView.setTranslationY(0);
                dispatchMoveFinished(info.holder);
            }
            batch.clear();
        }
        for (ArrayList<ChangeInfo> batch : changesList) {
            for (ChangeInfo info : batch) {
                endChangeHolder(info.oldHolder, true);
                endChangeHolder(info.newHolder, false);
            }
            batch.clear();
        }
        for (ArrayList<RecyclerView.ViewHolder> batch : additionsList) {
            for (RecyclerView.ViewHolder holder : batch) {
                holder.itemView.setAlpha(1);
                dispatchAddFinished(holder);
            }
            batch.clear();
        }
        // With all lists empty isRunning is false, and the finish is dispatched without checking.
        additionsList.clear();
        movesList.clear();
        changesList.clear();
        dispatchAnimationsFinished();
    }
}
