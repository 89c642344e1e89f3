/*
 * Shows the current user's mentoring ties as a paged list built in code, topped by a header with
 * recent ties, the masters' ranking and a button to take an apprentice. onCreate builds the list
 * and its header, then starts three independent requests through MentoringRelationshipModel: page
 * 1 of the ties, the recent ties and the ranking. load keeps page in step with the last page that
 * arrived, and both the load-more callback and a successful release go through it. Every request
 * is composed with bindToLifecycle. The header's text views must exist before the header requests
 * answer.
 */
package com.dratavan.tutu.mentoring_relationship.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.mentoring.dialog.ReleaseMentoringDialog;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.ui.im.avtivity.NimP2PMessageActivity;
import cn.com.bralavan.hayo.ui.user.UserInfoActivity;
import cn.com.bralavan.hayo.ui.widget.NobleAvatarView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MentoringRankingDataInfo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MentoringResultMarqueeInfo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MentoringUserInfo;
import com.dratavan.xchat_android_core.mentoring_relationship.model.MentoringRelationshipModel;

import java.util.List;

/**
 * My master and apprentices: a paged list (page 1 first, more on scrolling to the end); a row opens the
 * user's profile and its button ends that tie. Above the list: the latest ties made, the masters'
 * ranking with the user's own place, and the button that finds the user an apprentice (whose chat
 * then opens, where the mentoring missions go on).
 */
public class MentoringRelationshipActivity extends BaseActivity {
    /**
     * Number of the last page that loaded without error; load-more asks for page + 1, and a
     * release resets it to 1 through load(1).
     */
    private int page = 1;
    private BaseQuickAdapter<MentoringUserInfo, BaseViewHolder> adapter;
    /**
     * Header text views; header() creates them and only loadResultsAndRanking's callbacks write to
     * them.
     */
    private TextView results;
    private TextView ranking;

    /**
     * Opens the screen with no extras, because everything it shows is fetched on creation.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MentoringRelationshipActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is the whole content view, so no layout file is inflated for the screen.
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        setContentView(list);
        // Each row reuses the friend list item: the name, the avatar with no noble data, and the
        // send button relabelled as the release action.
        adapter = new BaseQuickAdapter<MentoringUserInfo, BaseViewHolder>(R.layout.list_item_friend) {
            @Override
            protected void convert(BaseViewHolder helper, MentoringUserInfo item) {
                helper.setText(R.id.tv_userName, item.getNick());
                helper.setText(R.id.tv_send, R.string.mentoring_release).setVisible(R.id.tv_send, true);
                // Registering tv_send sends its taps to the child-click listener below, so they
                // end the tie instead of opening the profile.
                helper.addOnClickListener(R.id.tv_send);
                ((NobleAvatarView) helper.getView(R.id.noble_avatar_view)).setAvatarAndNoble(item.getAvatar(), null);
            }
        };
        adapter.setOnItemClickListener((a, view, position) ->
                UserInfoActivity.Launcher.start(this, adapter.getItem(position).getUid()));
        adapter.setOnItemChildClickListener((a, view, position) -> confirmRelease(adapter.getItem(position)));
        // Fires when the list is scrolled to its end; page moves forward only when that answer
        // succeeds, so after a failure the same page number is asked for again.
        adapter.setOnLoadMoreListener(() -> load(page + 1), list);
        // Must run before loadResultsAndRanking, since header() creates the results and ranking
        // views that its callbacks write to.
        adapter.addHeaderView(header());
        list.setAdapter(adapter);
        load(1);
        loadResultsAndRanking();
    }

    /**
     * Stacks the recent ties, the pick-up button and the ranking in that order, and keeps both
     * text views in fields.
     */
    private LinearLayout header() {
        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.VERTICAL);
        results = new TextView(this);
        results.setId(R.id.tv_mentoring_results);
        ranking = new TextView(this);
        ranking.setId(R.id.tv_mentoring_ranking);
        Button pickUp = new Button(this);
        pickUp.setId(R.id.btn_pick_up_apprentice);
        pickUp.setText(R.string.mentoring_pick_up_apprentice);
        pickUp.setOnClickListener(v -> pickUpApprentice());
        header.addView(results);
        header.addView(pickUp);
        header.addView(ranking);
        return header;
    }

    /** The latest ties made, one a line, and the first page of the masters with the user's place. */
    @SuppressLint("CheckResult")
    private void loadResultsAndRanking() {
        // The subscriber gets both value and error; on an error ties is null and is treated as an
        // empty list, which leaves the results text empty.
        MentoringRelationshipModel.get().resultDisplay(1).compose(bindToLifecycle())
                .subscribe((List<MentoringResultMarqueeInfo> ties, Throwable e) -> {
                    StringBuilder text = new StringBuilder();
                    for (MentoringResultMarqueeInfo tie : ties == null ? java.util.Collections.<MentoringResultMarqueeInfo>emptyList() : ties) {
                        text.append(getString(R.string.mentoring_result, tie.getMasterNick(), tie.getApprenticeNick())).append('\n');
                    }
                    // trim drops the newline after the last tie: two ties give "A\nB", not
                    // "A\nB\n".
                    results.setText(text.toString().trim());
                });
        MentoringRelationshipModel.get().getMentoringRankingData(1, 1).compose(bindToLifecycle())
                .subscribe((MentoringRankingDataInfo data, Throwable e) -> {
                    // On an error, or when no data comes back, the ranking text stays as it was.
                    if (data == null) {
                        return;
                    }
                    StringBuilder text = new StringBuilder(getString(R.string.mentoring_ranking_title));
                    if (data.getRankings() != null) {
                        for (MentoringRankingDataInfo.MentoringRankingItem item : data.getRankings()) {
                            text.append('\n').append(getString(R.string.mentoring_ranking_item,
                                    item.getRanking(), item.getNick(), item.getApprenticeNum()));
                        }
                    }
                    // The user's own place, when the server sends it, follows the ranked lines.
                    if (data.getMe() != null) {
                        text.append('\n').append(getString(R.string.mentoring_my_ranking,
                                data.getMe().getRanking(), data.getMe().getApprenticeNum()));
                    }
                    ranking.setText(text);
                });
    }

    /**
     * Asks whether the user may take an apprentice now; if so the server picks one, whose chat
     * opens. Otherwise, or on a refusal, the server's reason shows.
     */
    @SuppressLint("CheckResult")
    private void pickUpApprentice() {
        MentoringRelationshipModel model = MentoringRelationshipModel.get();
        // flatMap runs the check and the request in sequence and makes the pick-up request only
        // when the check allows it; otherwise an error carrying the check's message reaches the
        // same error branch as a failed request.
        model.canPickUpApprentice()
                .flatMap(info -> info.isCanPickUp() ? model.requestToPickUpApprentice()
                        : io.reactivex.Single.<Long>error(new Throwable(info.getMessage())))
                .compose(bindToLifecycle())
                .subscribe((Long apprenticeUid, Throwable e) -> {
                    // Any failure, whether from the check, a refusal or the request, shows its
                    // message and opens no chat.
                    if (e != null) {
                        toast(e.getMessage());
                        return;
                    }
                    model.setRecentApprenticeUid(String.valueOf(apprenticeUid));
                    NimP2PMessageActivity.start(this, String.valueOf(apprenticeUid));
                });
    }

    /** Asks before ending the tie with item (the user's master or an apprentice). */
    private void confirmRelease(MentoringUserInfo item) {
        // Nothing changes unless the user confirms; onCancel is empty, so cancelling only closes
        // the dialog.
        getDialogManager().showOkCancelDialog(getString(R.string.mentoring_release_confirm, item.getNick()), true,
                new DialogManager.DialogCallback() {
                    @Override
                    public void onOk() {
                        release(item);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void release(MentoringUserInfo item) {
        // The row's type sets the order of the two uids: type 1 marks the row as the user's
        // master, whose uid goes first. With the user 10 and a row uid of 20, type 1 sends (20,
        // 10) and any other type sends (10, 20).
        long me = AuthModel.get().getCurrentUid();
        boolean myMaster = item.getType() == 1;
        MentoringRelationshipModel.get()
                .releaseMentoringRelationship(myMaster ? item.getUid() : me, myMaster ? me : item.getUid())
                .compose(bindToLifecycle())
                .subscribe((String s, Throwable e) -> {
                    if (e != null) {
                        toast(e.getMessage());
                        return;
                    }
                    // After a successful release the dialog shows and the list reloads from page
                    // 1, so the ended tie leaves the list and page goes back to 1.
                    new ReleaseMentoringDialog().showReleaseDialog(getSupportFragmentManager());
                    load(1);
                });
    }

    @SuppressLint("CheckResult")
    private void load(int pageNum) {
        MentoringRelationshipModel.get().getMyMasterAndApprenticesList(pageNum)
                .compose(bindToLifecycle())
                .subscribe((List<MentoringUserInfo> users, Throwable throwable) -> {
                    // A failure on any page, page 1 included, ends the load-more state as failed
                    // and leaves page unchanged.
                    if (throwable != null) {
                        adapter.loadMoreFail();
                        toast(throwable.getMessage());
                        return;
                    }
                    // page is advanced only here, after a successful answer.
                    page = pageNum;
                    if (pageNum == 1) {
                        // Page 1 replaces the whole list, as after a release; the empty message
                        // shows only when page 1 itself is empty.
                        adapter.setNewData(users);
                        if (users.isEmpty()) {
                            showNoData(getString(R.string.text_my_master_and_apprentices_no_data));
                        }
                    } else {
                        adapter.addData(users);
                    }
                    // An empty page ends paging. With rows on pages 1 and 2 and none on page 3,
                    // the request for page 3 stops further load-more calls; any page with rows
                    // lets the next one be requested.
                    if (users.isEmpty()) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreComplete();
                    }
                });
    }
}
