/*
 * Screen for setting up a PK between a red team and a blue team in the current voice room. Each
 * team has four avatar and name slots, which are gathered into lists. Tapping a team grid opens a
 * member picker that receives both rosters tagged with team ids (red 2, blue 1). The voting type,
 * PK time and start or restart actions go through separate listener classes and CreatePKPresenter.
 * onResume fills in default PK type, voting type and time for any value the presenter still holds
 * as -1. Starting the PK shows a waiting dialog, and CreatePkObserver then receives the
 * presenter's result.
 */
package cn.com.bralavan.hayo.avroom.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.dialog.PkSelectPeopleDialog;
import cn.com.bralavan.hayo.avroom.dialog.PkTimePickerDialog;
import cn.com.bralavan.hayo.avroom.presenter.CreatePKPresenter;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.view.EmptyView;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.pk.bean.PKMemberInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.base.factory.CreatePresenter;

import java.util.List;

@CreatePresenter(CreatePKPresenter.class)
public class CreatePKActivity extends BaseMvpActivity<EmptyView, CreatePKPresenter> implements EmptyView {

    private GridLayout redTeamGrid;
    private GridLayout blueTeamGrid;

    private ImageView redAvatar1;
    private TextView redName1;
    private ImageView redAvatar2;
    private TextView redName2;
    private ImageView redAvatar3;
    private TextView redName3;
    private ImageView redAvatar4;
    private TextView redName4;

    private ImageView blueAvatar1;
    private TextView blueName1;
    private ImageView blueAvatar2;
    private TextView blueName2;
    private ImageView blueAvatar3;
    private TextView blueName3;
    private ImageView blueAvatar4;
    private TextView blueName4;

    private RadioButton valueTypeRadio;
    private RadioButton memberTypeRadio;

    private LinearLayout timeLayout;
    TextView timeText;
    private TextView okButton;
    private LinearLayout pkLayout;
    private TextView recreateButton;
    private TextView closePkButton;

    /**
     * Index 0 to 3 maps to slot 1 to 4, in the order onCreate adds the views. The red and blue
     * name lists follow the same order.
     */
    List<ImageView> redAvatars = new java.util.ArrayList<>();
    List<TextView> redNames = new java.util.ArrayList<>();
    List<ImageView> blueAvatars = new java.util.ArrayList<>();
    List<TextView> blueNames = new java.util.ArrayList<>();

    /**
     * The current rosters. Both buildPkMemberList and startPk read these lists.
     */
    List<UserInfo> redTeamMembers = new java.util.ArrayList<>();
    List<UserInfo> blueTeamMembers = new java.util.ArrayList<>();
    @Override
    public void initTitleBar() {
        super.initTitleBar(getString(R.string.create_PK));
        mTitleBar.setActionTextColor(getResources().getColor(R.color.color_999999));
        // Adds a title bar action that opens PK records, drawn in the grey action text color set
        // on the line before.
        mTitleBar.addAction(new PkRecordAction(this, getString(R.string.PK_record)));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_create_pk);
        // Get view references
        redTeamGrid = (GridLayout) findViewById(R.id.gl_red_team);
        blueTeamGrid = (GridLayout) findViewById(R.id.gl_blue_team);
        redAvatar1 = (ImageView) findViewById(R.id.iv_red_avatar_1);
        redName1 = (TextView) findViewById(R.id.tv_red_name_1);
        redAvatar2 = (ImageView) findViewById(R.id.iv_red_avatar_2);
        redName2 = (TextView) findViewById(R.id.tv_red_name_2);
        redAvatar3 = (ImageView) findViewById(R.id.iv_red_avatar_3);
        redName3 = (TextView) findViewById(R.id.tv_red_name_3);
        redAvatar4 = (ImageView) findViewById(R.id.iv_red_avatar_4);
        redName4 = (TextView) findViewById(R.id.tv_red_name_4);
        blueAvatar1 = (ImageView) findViewById(R.id.iv_blue_avatar_1);
        blueName1 = (TextView) findViewById(R.id.tv_blue_name_1);
        blueAvatar2 = (ImageView) findViewById(R.id.iv_blue_avatar_2);
        blueName2 = (TextView) findViewById(R.id.tv_blue_name_2);
        blueAvatar3 = (ImageView) findViewById(R.id.iv_blue_avatar_3);
        blueName3 = (TextView) findViewById(R.id.tv_blue_name_3);
        blueAvatar4 = (ImageView) findViewById(R.id.iv_blue_avatar_4);
        blueName4 = (TextView) findViewById(R.id.tv_blue_name_4);
        valueTypeRadio = (RadioButton) findViewById(R.id.rb_vote_type_gift_value);
        memberTypeRadio = (RadioButton) findViewById(R.id.rb_vote_type_gift_member);
        timeLayout = (LinearLayout) findViewById(R.id.ll_select_time);
        timeText = (TextView) findViewById(R.id.tv_pk_time);
        okButton = (TextView) findViewById(R.id.ok_btn);
        pkLayout = (LinearLayout) findViewById(R.id.ll_in_pk);
        recreateButton = (TextView) findViewById(R.id.tv_recreate_btn);
        closePkButton = (TextView) findViewById(R.id.tv_close_pk_mode);
        // Adding the slot views in order keeps list index i paired with avatar and name number i +
        // 1.
        redAvatars.add(redAvatar1);
        redAvatars.add(redAvatar2);
        redAvatars.add(redAvatar3);
        redAvatars.add(redAvatar4);
        redNames.add(redName1);
        redNames.add(redName2);
        redNames.add(redName3);
        redNames.add(redName4);
        blueAvatars.add(blueAvatar1);
        blueAvatars.add(blueAvatar2);
        blueAvatars.add(blueAvatar3);
        blueAvatars.add(blueAvatar4);
        blueNames.add(blueName1);
        blueNames.add(blueName2);
        blueNames.add(blueName3);
        blueNames.add(blueName4);

        valueTypeRadio.setOnCheckedChangeListener(new PkModeOneCheckListener(this));

        memberTypeRadio.setOnCheckedChangeListener(new PkModeTwoCheckListener(this));
        timeLayout.setOnClickListener(new CreatePkClickListener(this));
        okButton.setOnClickListener(view -> {
            // When the room is queuing for mic, the user must first confirm leaving that mode.
            // Otherwise the PK starts at once.
            if (AvRoomDataManager.get().isQueuingMicro()) {
                getDialogManager().showOkCancelDialog(getString(R.string.ranking_model_to_pk_model_tip), true, new CreatePkDialogListener(this));
            } else {
                confirmStartPk();
            }
        });

        redTeamGrid.setOnClickListener(view -> {
            // The red grid opens the picker with team id 2, the same id buildPkMemberList gives
            // red members.
            PkSelectPeopleDialog selectPeopleDialog = new PkSelectPeopleDialog(this, 2, buildPkMemberList());
            selectPeopleDialog.setOnSelectListener(new PkTeamTwoSelectCallback(this));
            selectPeopleDialog.show();

        });

        blueTeamGrid.setOnClickListener(view -> {
            // The blue grid uses team id 1, matching the blue tag in buildPkMemberList.
            PkSelectPeopleDialog selectPeopleDialog = new PkSelectPeopleDialog(this, 1, buildPkMemberList());
            selectPeopleDialog.setOnSelectListener(new PkTeamOneSelectCallback(this));
            selectPeopleDialog.show();
        });

        // The restart and close buttons are only wired and shown when a PK mode is already open in
        // the room. Each one asks for confirmation first.
        if (AvRoomDataManager.get().isOpenPKMode()) {
            pkLayout.setVisibility(View.VISIBLE);
            recreateButton.setOnClickListener(view -> {
                getDialogManager().showOkCancelDialog(getString(R.string.create_pk_will_cover_the_pk), true, new RecreatePkDialogListener(this));
            });
            closePkButton.setOnClickListener(view -> {
                getDialogManager().showOkCancelDialog(getString(R.string.pk_model_end_tip), true, new CreatePkRecordDialogListener(this));
            });
        } else {
            // Hide pkLayout
            pkLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the waiting dialog before subscribing, so it is visible while the start request runs.
     */
    final void confirmStartPk() {
        getDialogManager().showWaitingDialog(this);
        getMvpPresenter().startPk(redTeamMembers, blueTeamMembers).subscribe(new CreatePkObserver(this));
    }

    /**
     * Joins both rosters into one list, red first, so the picker can see everyone already
     * assigned. For example, two red members and one blue member give three entries with team ids
     * 2, 2 and 1. Empty rosters give an empty list.
     */
    private List<PKMemberInfo> buildPkMemberList() {
        List<PKMemberInfo> members = new java.util.ArrayList<>();
        for (UserInfo member : redTeamMembers) {
            PKMemberInfo pkMemberInfo = new PKMemberInfo();
            pkMemberInfo.setTeamId(2);
            pkMemberInfo.setUserInfo(member);
            members.add(pkMemberInfo);
        }
        for (UserInfo member : blueTeamMembers) {
            PKMemberInfo pkMemberInfo = new PKMemberInfo();
            pkMemberInfo.setTeamId(1);
            pkMemberInfo.setUserInfo(member);
            members.add(pkMemberInfo);
        }
        return members;
    }

    /**
     * Opens the PK time picker. The chosen time is handled by PkTimeSelectListener.
     */
    final void showPkTipDialog() {
        PkTimePickerDialog pkTimePickerDialog = new PkTimePickerDialog(this);
        pkTimePickerDialog.setOnTimeSetListener(new PkTimeSelectListener(this));
        pkTimePickerDialog.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // -1 marks an unset value. Defaults are applied only then, so choices already made survive
        // a pause and resume.
        if (getMvpPresenter().getPkType() == -1) {
            getMvpPresenter().setPkType(1);
        }
        if (getMvpPresenter().getVotingType() == -1) {
            getMvpPresenter().setVotingType(1);
            // If the radio was unchecked, checking it here also fires PkModeOneCheckListener.
            valueTypeRadio.setChecked(true);
        }
        if (getMvpPresenter().getPkTime() == -1L) {
            getMvpPresenter().setPkTime(30L);
            // Keeps the label in step with the 30 second default that was just stored.
            timeText.setText(getString(R.string.num_second, String.valueOf(30)));
        }
    }
}
