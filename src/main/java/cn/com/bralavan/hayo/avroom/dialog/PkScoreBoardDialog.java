/*
 * Shows a live PK scoreboard with the vote mode, a red and a blue roster of up to four people
 * each, a score split bar, a countdown and, for room managers, a restart action. onCreate binds
 * the fixed layout views into per-team lists and then calls init. init fills the rosters from
 * PkModel, then reuses updateTimer and the score handler for the first draw. While the dialog is
 * started, EventBus events refresh scores and time and a chat-room event stream can close it;
 * onStop drops both. Team id 2 is drawn as red and team id 1 as blue.
 */
package cn.com.bralavan.hayo.avroom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.CircleImageView;
import cn.com.bralavan.hayo.ui.widget.dialog.BaseDialog;

import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.room.pk.bean.PKMemberInfo;
import com.dratavan.xchat_android_core.room.pk.bean.PKTeamInfo;
import com.dratavan.xchat_android_core.room.pk.bean.RoomPkData;
import com.dratavan.xchat_android_core.room.pk.event.PKDataUpdateEvent;
import com.dratavan.xchat_android_core.room.pk.event.PKTimeFinishEvent;
import com.dratavan.xchat_android_core.room.pk.event.PKTimeTickEvent;
import com.dratavan.xchat_android_core.room.pk.model.PkModel;
import com.dratavan.xchat_android_library.utils.ScoreFormatter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PkScoreBoardDialog extends BaseDialog {

    private TextView voteModeText;

    private TextView closeView;

    private ProgressBar scoreProgress;
    private TextView redScoreText;
    private TextView blueScoreText;

    private TextView timerText;

    private GridLayout redTeamGrid;
    private LinearLayout redParticipant1;
    private CircleImageView redAvatar1;
    private TextView redName1;

    private LinearLayout redParticipant2;
    private CircleImageView redAvatar2;
    private TextView redName2;

    private LinearLayout redParticipant3;
    private CircleImageView redAvatar3;
    private TextView redName3;

    private LinearLayout redParticipant4;
    private CircleImageView redAvatar4;
    private TextView redName4;

    private GridLayout blueTeamGrid;
    private LinearLayout blueParticipant1;
    private CircleImageView blueAvatar1;
    private TextView blueName1;

    private LinearLayout blueParticipant2;
    private CircleImageView blueAvatar2;
    private TextView blueName2;

    private LinearLayout blueParticipant3;
    private CircleImageView blueAvatar3;
    private TextView blueName3;

    private LinearLayout blueParticipant4;
    private CircleImageView blueAvatar4;
    private TextView blueName4;

    private TextView restartText;

    /**
     * Parallel slot lists, four entries per team in layout order; index i in each list belongs to
     * the i-th member of that team, so the three lists must stay the same length and order.
     */
    private List<LinearLayout> redParticipants = new ArrayList<>();
    private List<CircleImageView> redAvatars = new ArrayList<>();
    private List<TextView> redNames = new ArrayList<>();

    private List<LinearLayout> blueParticipants = new ArrayList<>();
    private List<CircleImageView> blueAvatars = new ArrayList<>();
    private List<TextView> blueNames = new ArrayList<>();

    /**
     * Latest PK snapshot read from PkModel; init, updateTimer and handleRoomEvent each overwrite
     * it before use, so it is never relied on as a cache.
     */
    private RoomPkData curPkData;

    /**
     * Package-visible so RestartPkObserver can add its request; it is created in onStart and
     * disposed in onStop, so it is null until the first onStart.
     */
    CompositeDisposable disposables;

    public PkScoreBoardDialog(Context context) {
        super(context, R.style.easy_dialog_style);
    }

    /**
     * Linear scan of PkModel's member list that compares each member's numeric uid, turned into a
     * string, with the given uid string; it returns null when nothing matches and skips members
     * without user info.
     */
    private PKMemberInfo findMemberByUid(String uid) {
        List<PKMemberInfo> params = PkModel.get().getPkMemberInfoList();
        for (PKMemberInfo member : params) {
            if (member.getUserInfo() != null && String.valueOf(member.getUserInfo().getUid()).equals(uid)) {
                return member;
            }
        }

        return null;
    }

    private void init() {
        // With no current PK the method stops here, so rosters, restart button and timer keep
        // whatever the layout shows.
        curPkData = PkModel.get().getCurPkInfo();
        if (curPkData == null) {
            return;
        }

        // Mode 1 fills the board template with the vote_type_gift_value label and mode 2 with
        // vote_type_gift_member; any other mode leaves the text as laid out.
        if (curPkData.getVoteMode() == 1) {
            voteModeText.setText(String.format(getContext().getResources().getString(R.string.pk_score_board_type), getContext()
                    .getResources().getString(R.string.vote_type_gift_value)));
        } else if (curPkData.getVoteMode() == 2) {
            voteModeText.setText(String.format(getContext().getResources().getString(R.string.pk_score_board_type), getContext()
                    .getResources().getString(R.string.vote_type_gift_member)));
        }

        // Slots are shown only up to the team's member count: a red team of 3 shows slots 0 to 2
        // and hides slot 3, and a missing team hides all four.
        PKTeamInfo redTeam = PkModel.get().findTeamByTeamId(2);
        for (int i = 0; i < redParticipants.size(); i++) {
            if (redTeam != null && i < redTeam.getTeamMembers().size()) {
                redParticipants.get(i).setVisibility(View.VISIBLE);
                PKMemberInfo member = findMemberByUid(redTeam.getTeamMembers().get(i).getUid());
                // Skipping here keeps the slot visible but leaves its name and avatar as they
                // were, since no default is written first.
                if (member == null || member.getUserInfo() == null) {
                    continue;
                }
                redNames.get(i).setText(member.getUserInfo().getNick());
                GlideApp.with(redAvatars.get(i))
                        .load(member.getUserInfo().getAvatar())
                        .placeholder(R.drawable.default_avatar)
                        .dontAnimate()
                        .into(redAvatars.get(i));
            } else {
                redParticipants.get(i).setVisibility(View.GONE);
            }
        }

        // Same slot rules as the red loop, applied to team id 1 and the blue views.
        PKTeamInfo blueTeam = PkModel.get().findTeamByTeamId(1);
        for (int i = 0; i < blueParticipants.size(); i++) {
            if (blueTeam != null && i < blueTeam.getTeamMembers().size()) {
                blueParticipants.get(i).setVisibility(View.VISIBLE);
                PKMemberInfo member = findMemberByUid(blueTeam.getTeamMembers().get(i).getUid());
                if (member == null || member.getUserInfo() == null) {
                    continue;
                }
                blueNames.get(i).setText(member.getUserInfo().getNick());
                GlideApp.with(blueAvatars.get(i))
                        .load(member.getUserInfo().getAvatar())
                        .placeholder(R.drawable.default_avatar)
                        .dontAnimate()
                        .into(blueAvatars.get(i));
            } else {
                blueParticipants.get(i).setVisibility(View.GONE);
            }
        }

        // Only room managers get a visible restart button; for others the listener is also cleared
        // so a hidden view cannot trigger a restart.
        if (AvRoomDataManager.get().isManager()) {
            restartText.setVisibility(View.VISIBLE);
            restartText.setOnClickListener(new RestartClickListener(this));
        } else {
            restartText.setVisibility(View.GONE);
            restartText.setOnClickListener(null);
        }

        updateTimer();

        // The handler ignores its event argument, so passing null draws the first score split; it
        // may also dismiss the dialog at once if the PK has already ended.
        onPKDataUpdateEvent(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_pk_score_board);

        voteModeText = findViewById(R.id.tv_pk_vote_mode);
        closeView = findViewById(R.id.tv_close);
        scoreProgress = findViewById(R.id.pb_score);
        redScoreText = findViewById(R.id.tv_red_team_score);
        blueScoreText = findViewById(R.id.tv_blue_team_score);
        timerText = findViewById(R.id.tv_pk_timer);
        redTeamGrid = findViewById(R.id.gl_red_team);
        redParticipant1 = findViewById(R.id.ll_red_team_participant_1);
        redAvatar1 = findViewById(R.id.iv_red_avatar_1);
        redName1 = findViewById(R.id.tv_red_name_1);
        redParticipant2 = findViewById(R.id.ll_red_team_participant_2);
        redAvatar2 = findViewById(R.id.iv_red_avatar_2);
        redName2 = findViewById(R.id.tv_red_name_2);
        redParticipant3 = findViewById(R.id.ll_red_team_participant_3);
        redAvatar3 = findViewById(R.id.iv_red_avatar_3);
        redName3 = findViewById(R.id.tv_red_name_3);
        redParticipant4 = findViewById(R.id.ll_red_team_participant_4);
        redAvatar4 = findViewById(R.id.iv_red_avatar_4);
        redName4 = findViewById(R.id.tv_red_name_4);
        blueTeamGrid = findViewById(R.id.gl_blue_team);
        blueParticipant1 = findViewById(R.id.ll_blue_team_participant_1);
        blueAvatar1 = findViewById(R.id.iv_blue_avatar_1);
        blueName1 = findViewById(R.id.tv_blue_name_1);
        blueParticipant2 = findViewById(R.id.ll_blue_team_participant_2);
        blueAvatar2 = findViewById(R.id.iv_blue_avatar_2);
        blueName2 = findViewById(R.id.tv_blue_name_2);
        blueParticipant3 = findViewById(R.id.ll_blue_team_participant_3);
        blueAvatar3 = findViewById(R.id.iv_blue_avatar_3);
        blueName3 = findViewById(R.id.tv_blue_name_3);
        blueParticipant4 = findViewById(R.id.ll_blue_team_participant_4);
        blueAvatar4 = findViewById(R.id.iv_blue_avatar_4);
        blueName4 = findViewById(R.id.tv_blue_name_4);
        restartText = findViewById(R.id.tv_restart);

        closeView.setOnClickListener(v -> dismiss());

        redParticipants.add(redParticipant1);
        redParticipants.add(redParticipant2);
        redParticipants.add(redParticipant3);
        redParticipants.add(redParticipant4);

        redAvatars.add(redAvatar1);
        redAvatars.add(redAvatar2);
        redAvatars.add(redAvatar3);
        redAvatars.add(redAvatar4);

        redNames.add(redName1);
        redNames.add(redName2);
        redNames.add(redName3);
        redNames.add(redName4);

        blueParticipants.add(blueParticipant1);
        blueParticipants.add(blueParticipant2);
        blueParticipants.add(blueParticipant3);
        blueParticipants.add(blueParticipant4);

        blueAvatars.add(blueAvatar1);
        blueAvatars.add(blueAvatar2);
        blueAvatars.add(blueAvatar3);
        blueAvatars.add(blueAvatar4);

        blueNames.add(blueName1);
        blueNames.add(blueName2);
        blueNames.add(blueName3);
        blueNames.add(blueName4);

        init();
    }

    /**
     * Requires both teams to be present before drawing; if either team id is missing, the bar and
     * texts keep their old values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPKDataUpdateEvent(PKDataUpdateEvent event) {
        // status 3: the PK has finished
        if (PkModel.get().getCurPkInfo() == null || PkModel.get().getCurPkInfo().getPkStatus() == 3) {
            dismiss();
            return;
        }
        PKTeamInfo redTeam = PkModel.get().findTeamByTeamId(2);
        PKTeamInfo blueTeam = PkModel.get().findTeamByTeamId(1);

        if (redTeam == null || blueTeam == null) {
            return;
        }

        // Example: red 30 and blue 10 give a sum of 40, and 30 / 40 × 100 = 75, so the bar shows
        // 75. Red 1 and blue 2 give 33.33, which the int cast cuts to 33. The float cast keeps the
        // division from rounding down to 0.
        long scoreSum = redTeam.getScore() + blueTeam.getScore();
        if (scoreSum > 0) {
            redScoreText.setText(ScoreFormatter.format(redTeam.getScore()));
            blueScoreText.setText(ScoreFormatter.format(blueTeam.getScore()));
            int redScorePercent = (int) (redTeam.getScore() / (float) scoreSum * 100f);
            scoreProgress.setProgress(redScorePercent);
        } else {
            // With no points on either side the bar is set to an even 50 and the score texts are
            // not rewritten.
            scoreProgress.setProgress(50);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPKTimeFinishEvent(PKTimeFinishEvent event) {
        // The finish event sets the timer to zero directly instead of reading the model's
        // remaining time.
        timerText.setText("00:00");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPKTimeTickEvent(PKTimeTickEvent event) {
        // Each tick recomputes the display from the model, so a missed tick does not make the
        // countdown drift.
        updateTimer();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus registration is paired with the unregister in onStop; registering the same
        // subscriber twice without unregistering makes EventBus throw.
        EventBus.getDefault().register(this);
        // A fresh container is needed on every start because a disposed CompositeDisposable
        // immediately disposes anything added to it later.
        disposables = new CompositeDisposable();
        disposables.add(IMNetEaseManager.get().getChatRoomEventObservable()
                .subscribe(this::handleRoomEvent));
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // Disposing cancels the room event subscription and any pending restart request that
        // RestartPkObserver added.
        disposables.dispose();
    }

    /**
     * Formats the remaining seconds as zero-padded minutes and seconds: 125 becomes 2 and 5, shown
     * as "02:05". 6000 seconds or more gives three-digit minutes.
     */
    private void updateTimer() {
        curPkData = PkModel.get().getCurPkInfo();
        if (curPkData == null) {
            return;
        }

        long leftTimeInSec = curPkData.getCurPkTimeUntilEnd();
        timerText.setText(String.format("%1$02d:%2$02d", leftTimeInSec / 60, leftTimeInSec % 60));
    }

    private void handleRoomEvent(RoomEvent event) {
        switch (event.getEvent()) {
            // Only event code 50 is handled and all other codes are ignored; on it the dialog
            // closes when the fresh PK status is 1.
            case 50:
                curPkData = PkModel.get().getCurPkInfo();
                if (curPkData != null && curPkData.getPkStatus() == 1) {
                    dismiss();
                }
                break;
        }
    }
}
