/*
 * Shows the room PK scoreboard: up to four avatars per team, each team's score and a timer label,
 * all read from the PkModel singleton, with team id 1 drawn as blue and team id 2 as red.
 * Construction inflates the layout and calls refreshBoard once. While the view is attached,
 * EventBus events on the main thread keep scores and the countdown current, and a finished
 * countdown rebuilds the whole board. Taps are routed by view id to dialogs or to the host's
 * ActionListener, which starts the PK, joins the queue and hears when a PK ends.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.dialog.PkScoreBoardDialog;
import cn.com.bralavan.hayo.avroom.dialog.PkSelectPeopleDialog;
import cn.com.bralavan.hayo.common.widget.CircleImageView;

import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.pk.bean.PKMemberInfo;
import com.dratavan.xchat_android_core.room.pk.bean.PKTeamInfo;
import com.dratavan.xchat_android_core.room.pk.event.PKDataUpdateEvent;
import com.dratavan.xchat_android_core.room.pk.event.PKTimeFinishEvent;
import com.dratavan.xchat_android_core.room.pk.event.PKTimeTickEvent;
import com.dratavan.xchat_android_core.room.pk.model.PkModel;
import com.dratavan.xchat_android_library.utils.ScoreFormatter;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PKBoardView extends RelativeLayout implements View.OnClickListener {

    private LinearLayout scoreBoard;
    private RelativeLayout redAddLayout;
    private TextView redScoreText;
    private RelativeLayout blueAddLayout;
    private TextView blueScoreText;
    /**
     * Shows an mm:ss countdown while fighting and a start or not-started label otherwise; it is
     * the only control that starts a PK.
     */
    TextView pkTimerText;

    private CircleImageView redMember1;
    private CircleImageView redMember2;
    private CircleImageView redMember3;
    private CircleImageView redMember4;
    private CircleImageView addRedMember;
    private CircleImageView blueMember1;
    private CircleImageView blueMember2;
    private CircleImageView blueMember3;
    private CircleImageView blueMember4;
    private CircleImageView addBlueMember;

    /**
     * Avatar slots in display order; refreshMembers fills them from index 0, so the order set in
     * initViews decides where each member appears.
     */
    private List<CircleImageView> redAvatars = new ArrayList<>();
    private List<CircleImageView> blueAvatars = new ArrayList<>();

    /**
     * Null until setOnActionListener is called; each call to it is guarded, so those actions are
     * skipped until the host registers.
     */
    private ActionListener actionListener;

    /**
     * findViewById works only after the layout is inflated into this view, and refreshBoard at the
     * end needs every field below bound.
     */
    private void initViews() {
        inflate(getContext(), R.layout.layout_pk_board_view, this);

        scoreBoard = findViewById(R.id.ll_pk_score_board);
        redAddLayout = findViewById(R.id.rl_red_team_add_people);
        redScoreText = findViewById(R.id.tv_red_team_score);
        blueAddLayout = findViewById(R.id.rl_blue_team_add_people);
        blueScoreText = findViewById(R.id.tv_blue_team_score);
        pkTimerText = findViewById(R.id.tv_pk_timer);

        redMember1 = findViewById(R.id.civ_red_team_member_1);
        redMember2 = findViewById(R.id.civ_red_team_member_2);
        redMember3 = findViewById(R.id.civ_red_team_member_3);
        redMember4 = findViewById(R.id.civ_red_team_member_4);
        addRedMember = findViewById(R.id.iv_add_red_team_member);
        blueMember1 = findViewById(R.id.civ_blue_team_member_1);
        blueMember2 = findViewById(R.id.civ_blue_team_member_2);
        blueMember3 = findViewById(R.id.civ_blue_team_member_3);
        blueMember4 = findViewById(R.id.civ_blue_team_member_4);
        addBlueMember = findViewById(R.id.iv_add_blue_team_member);

        redAvatars.add(redMember1);
        redAvatars.add(redMember2);
        redAvatars.add(redMember3);
        redAvatars.add(redMember4);

        blueAvatars.add(blueMember1);
        blueAvatars.add(blueMember2);
        blueAvatars.add(blueMember3);
        blueAvatars.add(blueMember4);

        refreshBoard();
    }


    /**
     * Redraws the board from PkModel and rewires which views take taps. While fighting, only the
     * score board reacts and the add icons are hidden; otherwise the add areas always react, and
     * the timer reacts only for managers.
     */
    public void refreshBoard() {
        //战斗中
        if (PkModel.get().isFighting()) {
            long timeLeft = PkModel.get().getCurPkInfo().getCurPkTimeUntilEnd();
            // timeLeft is split as seconds, e.g. 125 gives "02:05"; %02d only pads, so 6000 or
            // more shows three minute digits.
            pkTimerText.setText(String.format(Locale.getDefault(), "%1$02d:%2$02d", timeLeft / 60, timeLeft % 60));
            addRedMember.setVisibility(GONE);
            addBlueMember.setVisibility(GONE);
            redAddLayout.setOnClickListener(null);
            blueAddLayout.setOnClickListener(null);
            pkTimerText.setOnClickListener(null);
            scoreBoard.setOnClickListener(this);
            //显示双方成员
            refreshMembers();
            PKTeamInfo blueTeam = PkModel.get().findTeamByTeamId(1);
            PKTeamInfo redTeam = PkModel.get().findTeamByTeamId(2);
            // A team missing from PkModel leaves its previous score text unchanged.
            if (blueTeam != null) {
                blueScoreText.setText(ScoreFormatter.format(blueTeam.getScore()));
            }

            if (redTeam != null) {
                redScoreText.setText(ScoreFormatter.format(redTeam.getScore()));
            }

        }
        //未开始
        else {
            // A team's add icon shows only while it has no members, so an empty member list shows
            // both.
            if (!hasTeamMember(2)) {
                addRedMember.setVisibility(VISIBLE);
            } else {
                addRedMember.setVisibility(GONE);
            }
            if (!hasTeamMember(1)) {
                addBlueMember.setVisibility(VISIBLE);
            } else {
                addBlueMember.setVisibility(GONE);
            }
            //显示双方成员
            refreshMembers();
            // The add areas stay tappable even when their icon is hidden, so a filled team still
            // reaches the selector or the queue path.
            redAddLayout.setOnClickListener(this);
            blueAddLayout.setOnClickListener(this);
            if (AvRoomDataManager.get().isManager()) {
                //房主才能开始PK
                pkTimerText.setText(BasicConfig.INSTANCE.getString(R.string.start));
                pkTimerText.setOnClickListener(this);
            } else {
                pkTimerText.setText(BasicConfig.INSTANCE.getString(R.string.not_start));
                pkTimerText.setOnClickListener(null);
            }
            scoreBoard.setOnClickListener(null);

            //置零
            if (PkModel.get().getCurPkInfo() != null && PkModel.get().getCurPkInfo().getPkStatus() == 1) {
                // Scores are reset here only for status 1; onPKDataUpdateEvent zeroes them for
                // statuses 3 and 4.
                blueScoreText.setText("0");
                redScoreText.setText("0");
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so a detached board receives no PK
        // events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        // onClick fires only for views that refreshBoard last wired to this listener, so the
        // allowed actions follow the PK state of the last refresh.
        switch (v.getId()) {
            case R.id.tv_pk_timer: {//开始
                if (actionListener != null) {
                    actionListener.startPkTimer(new PkBoardStateListener(this));
                }
                break;
            }
            case R.id.ll_pk_score_board: {//看积分
                /*战斗中才显示*/
                if (PkModel.get().isFighting()) {
                    // isFighting is checked again at tap time, so a late tap after fighting stops
                    // opens nothing.
                    new PkScoreBoardDialog(getContext()).show();
                }
                break;
            }
            case R.id.rl_blue_team_add_people: {//加入
                if (AvRoomDataManager.get().isManager()) {
                    // Managers choose team 1 members from the current member list; the red area
                    // below does the same for team 2.
                    PkSelectPeopleDialog selectPeopleDialog = new PkSelectPeopleDialog(getContext(), 1, PkModel.get().getPkMemberInfoList());
                    selectPeopleDialog.setOnSelectListener(new PkInviteTeamOneHandler(this));
                    selectPeopleDialog.show();
                }
                //非房主->加入排队
                else {
                    // An already-queued user is stopped only when the member list is non-empty;
                    // this blue path returns silently while the red path shows a toast.
                    if (!PkModel.get().getPkMemberInfoList().isEmpty() && AvRoomDataManager.get().myIsInQueue) {//不允许已排队玩家排队
                        return;
                    }
                    if (actionListener != null) {
                        actionListener.onJoinQueue();
                    }
                }

                break;
            }
            case R.id.rl_red_team_add_people: {//加入
                if (AvRoomDataManager.get().isManager()) {
                    PkSelectPeopleDialog selectPeopleDialog = new PkSelectPeopleDialog(getContext(), 2, PkModel.get().getPkMemberInfoList());
                    selectPeopleDialog.setOnSelectListener(new PkInviteTeamTwoHandler(this));
                    selectPeopleDialog.show();
                } else {
                    if (!PkModel.get().getPkMemberInfoList().isEmpty() && AvRoomDataManager.get().myIsInQueue) {//不允许已排队玩家排队
                        Toast.makeText(getContext(), BasicConfig.INSTANCE.getString(R.string.you_already_lining_up), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (actionListener != null) {
                        actionListener.onJoinQueue();
                    }
                }


                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 数据改变事件
     * 除 onPkTimeTickEvent 、onPKTimeFinishEvent之外
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPKDataUpdateEvent(PKDataUpdateEvent event) {
        // Without current PK info there is no status to read, so the event is dropped.
        if (PkModel.get().getCurPkInfo() == null) {
            return;
        }
        //PK中分数变化
        if (PkModel.get().getCurPkInfo().getPkStatus() == 2) {
            // Status 2 refreshes scores only; avatars and tap wiring wait for the next
            // refreshBoard.
            PKTeamInfo blueTeam = PkModel.get().findTeamByTeamId(1);
            PKTeamInfo redTeam = PkModel.get().findTeamByTeamId(2);
            if (blueTeam != null) {
                blueScoreText.setText(ScoreFormatter.format(blueTeam.getScore()));
            }
            if (redTeam != null) {
                redScoreText.setText(ScoreFormatter.format(redTeam.getScore()));
            }
        }
        //PK结束
        if (PkModel.get().getCurPkInfo().getPkStatus() == 3) {
            // The host is notified before scores are zeroed; status 4 zeroes them without calling
            // onPkEnded.
            if (actionListener != null) {
                actionListener.onPkEnded();
            }
            blueScoreText.setText("0");
            redScoreText.setText("0");
        }
        if (PkModel.get().getCurPkInfo().getPkStatus() == 4) {
            blueScoreText.setText("0");
            redScoreText.setText("0");
        }
    }

    //倒计时结束
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPKTimeFinishEvent(PKTimeFinishEvent event) {
        // Rebuilds tap wiring and avatars as well as the timer text.
        refreshBoard();
    }

    //倒计时节点
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPKTimeTickEvent(PKTimeTickEvent event) {
        if (PkModel.get().getCurPkInfo() == null) {
            return;
        }
        // The tick carries no data, so the remaining time is read from PkModel; 59 seconds left
        // shows "00:59".
        long timeLeft = PkModel.get().getCurPkInfo().getCurPkTimeUntilEnd();
        pkTimerText.setText(String.format("%1$02d:%2$02d", timeLeft / 60, timeLeft % 60));
    }

    public void setOnActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * startPkTimer runs on a start tap, onPkEnded when an update reports status 3, and onJoinQueue
     * when a non-manager taps an add area and passes the queue check.
     */
    public interface ActionListener {
        void startPkTimer(TimerCallback timeTickListener);

        void onPkEnded();

        void onJoinQueue();
    }

    public interface TimerCallback {
        void onStart();

        void onFinish();
    }


    /**
     * Each constructor runs initViews, so a board built from code or XML reads PkModel at once.
     */
    public PKBoardView(Context context) {
        super(context);
        initViews();
    }

    public PKBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PKBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Stops at the first member with a matching team id; an empty list returns false.
     */
    private boolean hasTeamMember(int teamId) {
        List<PKMemberInfo> list = PkModel.get().getPkMemberInfoList();
        for (PKMemberInfo pkMemberInfo : list) {
            if (pkMemberInfo.getTeamId() == teamId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hides all eight avatars so departed members vanish, then walks the list once, giving each
     * member the next free slot of its team. For example, [red A, blue B, red C] puts A and C in
     * red slots 0 and 1 and B in blue slot 0. Team ids other than 1 and 2 are ignored.
     */
    public void refreshMembers() {
        List<PKMemberInfo> list = PkModel.get().getPkMemberInfoList();
        for (CircleImageView v : redAvatars) {
            v.setVisibility(GONE);
        }
        for (CircleImageView v : blueAvatars) {
            v.setVisibility(GONE);
        }


        int redIndex = 0, blueIndex = 0;
        for (int i = 0; i < list.size(); i++) {
            PKMemberInfo info = list.get(i);
            //红队
            if (info.getTeamId() == 2) {
                // A fifth red member is skipped, and later blue members are still shown.
                if (redIndex >= redAvatars.size()) {
                    continue;
                }
                redAvatars.get(redIndex).setVisibility(VISIBLE);
                // Glide ties the load to this view and shows the default avatar until the image
                // arrives.
                GlideApp.with(this)
                        .load(info.getUserInfo().getAvatar())
                        .placeholder(R.drawable.default_avatar)
                        .dontAnimate()
                        .into(redAvatars.get(redIndex));
                redIndex++;
            }
            //蓝队
            else if (list.get(i).getTeamId() == 1) {
                if (blueIndex >= blueAvatars.size()) {
                    break;
                }
                blueAvatars.get(blueIndex).setVisibility(VISIBLE);
                GlideApp.with(this)
                        .load(info.getUserInfo().getAvatar())
                        .placeholder(R.drawable.default_avatar)
                        .dontAnimate()
                        .into(blueAvatars.get(blueIndex));
                blueIndex++;
            }
        }
    }


}
