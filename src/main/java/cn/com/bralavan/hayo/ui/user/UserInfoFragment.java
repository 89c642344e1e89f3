/*
 * Shows a user's profile details: levels, family card, photo wall, medal wall, hall and public
 * group, live tags and weekly games. The host supplies the user id and an entry source through
 * newInstance, and hands over the loaded UserInfo through setUserInfo. That object is stored, and
 * it is bound to the views once they exist, either right away or later from initiate. bindUserInfo
 * fans out to helpers that fill each section and start further Rx requests, each tied to the
 * fragment's lifecycle. EventBus events for login-user updates, likes and hall-team changes re-run
 * parts of the binding while the view is alive.
 */
package cn.com.bralavan.hayo.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.bralavan.hayo.ActivityNavigator;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.widget.MessageView;
import cn.com.bralavan.hayo.base.BaseFragment;
import cn.com.bralavan.hayo.bindadapter.BaseAdapter;
import cn.com.bralavan.hayo.family.view.activity.FamilyHomeActivity;
import cn.com.bralavan.hayo.module_hall.team.activity.HallTeamMessageActivity;
import cn.com.bralavan.hayo.ui.user.adapter.MedalWallAdapter;
import cn.com.bralavan.hayo.ui.user.livetag.TagEditDialog;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.coorchice.library.SuperTextView;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel;
import com.dratavan.xchat_android_core.module_hall.hall.HallModel;
import com.dratavan.xchat_android_core.module_hall.hall.bean.OwnerHallInfo;
import com.dratavan.xchat_android_core.module_hall.team.HTeamModel;
import com.dratavan.xchat_android_core.module_hall.team.event.HteamListChangeEvent;
import com.dratavan.xchat_android_core.praise.event.IsLikedEvent;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.LiveTagInfo;
import com.dratavan.xchat_android_core.user.bean.MedalInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.bean.UserPhoto;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoFragment extends BaseFragment implements UserPhotoRecyclerAdapter.OnPhotoClickListener {


    @BindView(R.id.tv_wealth)
    TextView tvWealth;
    @BindView(R.id.tv_charm)
    TextView tvCharm;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.photoRecyclerView)
    RecyclerView photoRecyclerView;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.iv_family_bg)
    ImageView ivFamilyBg;
    @BindView(R.id.iv_family_cover)
    ImageView ivFamilyCover;
    @BindView(R.id.tv_family_name)
    TextView tvFamilyName;
    @BindView(R.id.tv_family_id)
    TextView tvFamilyId;
    @BindView(R.id.tv_family_title)
    TextView tvFamilyTitle;
    @BindView(R.id.tv_family_member_count)
    TextView tvFamilyMemberCount;
    @BindView(R.id.ll_my_family)
    RelativeLayout llMyFamily;
    @BindView(R.id.ll_my_family_container)
    LinearLayout llMyFamilyContainer;
    @BindView(R.id.tv_empty_photo)
    TextView tvEmptyPhoto;

    @BindView(R.id.tv_hall_name)
    TextView tvHallName;
    @BindView(R.id.tv_public_team_name)
    TextView tvPublicTeamName;
    @BindView(R.id.stv_apply_hall)
    SuperTextView stvApplyHall;
    @BindView(R.id.stv_apply_team)
    SuperTextView stvApplyTeam;
    @BindView(R.id.ll_hall_layout)
    LinearLayout llHallLayout;
    @BindView(R.id.rl_hall_team_layout)
    RelativeLayout rlHallTeamLayout;
    @BindView(R.id.ll_tag)
    LinearLayout llTag;
    @BindView(R.id.rv_tag)
    RecyclerView rvTag;
    @BindView(R.id.tv_game)
    TextView tvGame;
    @BindView(R.id.rv_game)
    RecyclerView rvGame;
    @BindView(R.id.tv_my_medal_wall)
    TextView tvMyMedalWall;
    @BindView(R.id.rv_medal_wall)
    RecyclerView medalRecyclerView;
    @BindView(R.id.tv_empty_medal)
    TextView tvEmptyMedal;
    Unbinder unbinder;

    /**
     * Latest profile data; set by setUserInfo or by the login-user update event, and read by
     * bindUserInfo, photo preview and the hall-apply click.
     */
    UserInfo userInfo;
    /**
     * Id of the profile owner. It is compared against the logged-in uid to decide whether this is
     * the viewer's own page, which unlocks editing, level pages and the medal wall.
     */
    long userId = 0;
    /**
     * Entry source from the arguments, defaulting to 1. In bindFamily, 1 makes the family card
     * open the family home, while any other value just goes back.
     */
    private int from = 1; // 来源

    private MedalWallAdapter medalAdapter;
    /**
     * Written only by setLiked from the IsLikedEvent subscriber.
     */
    private boolean liked = false;
    private BaseAdapter<LiveTagInfo.LiveSkillVoListBean> liveTagAdapter;
    /**
     * Click handlers for hall apply, group join and group chat return early while this is null.
     */
    OwnerHallInfo hallInfo;

    @Override
    protected void onInitArguments(Bundle bundle) {
        // Defaults of 0 for userId and 1 for from apply when the bundle lacks the keys. These keys
        // must match the ones written in newInstance.
        super.onInitArguments(bundle);
        if (bundle != null) {
            userId = bundle.getLong("userId", 0L);
            from = bundle.getInt("from", 1);
        }
    }

    /**
     * Always blanks and hides the description view, whatever text is passed in.
     */
    private void hideDesc(String desc) {
        tvDesc.setText("");
        tvDesc.setVisibility(View.GONE);
    }

    /**
     * 用户游戏列表
     */
    private void loadGameWeek() {
        // A fresh layout manager and adapter are attached on every bind, so repeated binds replace
        // rather than append the game list.
        rvGame.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        BaseAdapter adapter = new BaseAdapter<>(R.layout.item_user_game,
                4);
        rvGame.setAdapter(adapter);
        // The request is disposed when the view is destroyed, and results are delivered on the
        // main thread before touching views. An empty list hides both the title and the list, and
        // an error leaves the views unchanged.
        UserModel.get().getGameWeek(userId)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(games -> {
                    if (ListUtils.isEmpty(games)) {
                        tvGame.setVisibility(View.GONE);
                        rvGame.setVisibility(View.GONE);
                    } else {
                        adapter.setNewData(games);
                    }
                }, throwable -> {
                });
    }


    @Override
    public void onPhotoClick(int position, UserPhoto userPhoto, boolean allowDelete) {
        // On the owner's page the adapter reserves position 0 for the add button, so previews are
        // shifted by one. For example, tapping position 3 opens photo index 2, and tapping
        // position 0 opens the photo editor.
        if (allowDelete) {//是自己的页面
            if (position > 0) {
                openPhotoPreview(position - 1);
            } else {//没有照片or点击加号按钮
                ActivityNavigator.startUserModifyPhotos((Activity) mContext, userId);
            }

        } else {
            // Other users' walls have no add slot, so the position maps straight to the photo
            // index.
            openPhotoPreview(position);
        }
    }

    private void openPhotoPreview(int position) {
        // Builds a new list holding only pid and URL per photo, which is passed as the intent
        // extra. It requires userInfo to be set, which holds whenever the photo wall has been
        // bound.
        ArrayList<UserPhoto> userPhotoArrayList = new ArrayList<>();
        for (UserPhoto userPhoto : userInfo.getPrivatePhoto()) {
            UserPhoto _userPhoto = new UserPhoto();
            _userPhoto.setPid(userPhoto.getPid());
            _userPhoto.setPhotoUrl(userPhoto.getPhotoUrl());
            userPhotoArrayList.add(_userPhoto);
        }

        Intent openPhotoViewIntent = new Intent(mContext, ShowPhotoActivity.class);
        openPhotoViewIntent.putExtra("position", position);
        openPhotoViewIntent.putExtra("photoList", userPhotoArrayList);
        startActivity(openPhotoViewIntent);
    }

    /**
     * Public so callers can push medal data. It needs medalAdapter, which is created in initiate.
     * The title shows the count, so five medals render the title with "5", and a null or empty
     * list shows "0" with the empty hint.
     */
    public void updateMedalWall(List<MedalInfo> medalInfoList) {

        if (ListUtils.isEmpty(medalInfoList)) {
            tvEmptyMedal.setVisibility(View.VISIBLE);
            tvMyMedalWall.setText(getString(R.string.medal_title, String.valueOf(0)));
            medalRecyclerView.setVisibility(View.GONE);

        } else {
            tvEmptyMedal.setVisibility(View.GONE);
            tvMyMedalWall.setText(getString(R.string.medal_title, String.valueOf(medalInfoList.size())));
            medalAdapter.setNewData(medalInfoList);
            medalRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initiate() {
        //照片墙
        LinearLayoutManager patientsRecycleViewLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        photoRecyclerView.setLayoutManager(patientsRecycleViewLinearLayoutManager);

        // The medal grid starts empty and is filled only through updateMedalWall, with three
        // medals per row.
        medalAdapter = new MedalWallAdapter(R.layout.list_item_medal_wall, new ArrayList<>(), false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        medalRecyclerView.setLayoutManager(gridLayoutManager);
        medalRecyclerView.setAdapter(medalAdapter);

        medalAdapter.setOnItemClickListener(new MedalWallClickListener(this));

        // On someone else's page the title's drawables are cleared, matching onViewClicked, which
        // only opens the medal wall for the owner.
        if (AuthModel.get().getCurrentUid() != userId) {
            tvMyMedalWall.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        // Binds any UserInfo that arrived before the views existed. If none has arrived yet,
        // bindUserInfo returns on null and setUserInfo binds later.
        bindUserInfo(userInfo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_user_info, container, false);
        unbinder = ButterKnife.bind(this, mView);
        // Registration here is paired with unregister in onDestroyView, so subscribers only run
        // while views are bound.
        EventBus.getDefault().register(this);
        return mView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentUserInfoUpdate(LoginUserInfoUpdateEvent event) {
        // Only rebinds when this page shows the logged-in user. The cached login user then becomes
        // the displayed data, replacing what setUserInfo supplied.
        if (UserModel.get().getCacheLoginUserInfo().getUid() == userId) {
            userInfo = UserModel.get().getCacheLoginUserInfo();
            bindUserInfo(userInfo);
        }
    }

    @Override
    public void onDestroyView() {
        Log.i("npe_trace", "2");
        // Unregistering before unbinding keeps event handlers from touching views after
        // ButterKnife has released them.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onFindViews() {
        super.onFindViews();
        Log.i("npe_trace", "3");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The level entries record a statistics event and open their web page only on the
            // owner's profile. Taps on other profiles do nothing.
            case R.id.ll_wealth_level:
                if (AuthModel.get().getCurrentUid() == userId) {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MY_INFO_PAGE_WEALTH_LV, "财富等级");
                    CommonWebViewActivity.start(getActivity(), UriProvider.getUserLevelUrl(), true);
                }
                break;
            case R.id.ll_charm_level:
                if (AuthModel.get().getCurrentUid() == userId) {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MY_INFO_PAGE_CHARM_LV, "魅力等级");
                    CommonWebViewActivity.start(getActivity(), UriProvider.getUserCharmLevelUrl(), true);
                }
                break;
            case R.id.ll_duration_level:
                if (AuthModel.get().getCurrentUid() == userId) {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MY_INFO_PAGE_ACTIVE_LV, "活跃等级");
                    CommonWebViewActivity.start(getActivity(), UriProvider.getUserTimeLevelUrl(), true);
                }
                break;
            case R.id.ll_medal_wall://勋章
                if (AuthModel.get().getCurrentUid() == userId) {
                    MedalWallActivity.start(mContext);
                }
                break;
            case R.id.tv_edit://个人标签
                // The dialog is seeded with the tags currently in the adapter that bindTags
                // filled.
                TagEditDialog editDialog = new TagEditDialog(getActivity(), liveTagAdapter.getData());
                editDialog.show();
                break;

            case R.id.stv_apply_hall://申请入厅

                // The click is counted before the null check, so it is recorded even when no
                // profile is loaded.
                StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(),
                        StatisticsProtocol.Event.JOIN_HALL_CLICK,
                        "申请入厅按钮",
                        null);

                if (null == userInfo) return;
                String hallName = tvHallName.getText() != null ? tvHallName.getText().toString() : null;
                // Falls back to the generic hall string when the hall name view is empty, so the
                // confirmation never shows a blank name.
                String tempHallName = TextUtils.isEmpty(hallName) ? getString(R.string.hall) : hallName;
                MessageView.SpanBuilder spanBuilder = new MessageView.SpanBuilder(null);
                spanBuilder.appendText(getString(R.string.confirm_to_join));
                spanBuilder.appendSpan(tempHallName, new ForegroundColorSpan(getResources().getColor(R.color.appColor)));
                spanBuilder.appendText("");
                // The confirmation text is the prompt followed by the hall name in the app colour.
                // The actual apply request happens in ApplyHallDialogListener after the user
                // confirms.
                getDialogManager().showOkCancelDialog(spanBuilder.build(), new
                        ApplyHallDialogListener(this));
                break;
            case R.id.stv_apply_team:

                StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(),
                        StatisticsProtocol.Event.JOIN_HALL_OPEN_GROUP_CLICK,
                        "加入公开群按钮",
                        null);
                if (null == hallInfo) return;
                // Joins the hall's public chat by its id. The subscription follows the fragment
                // lifecycle, and the result goes to PublicTeamObserver.
                HTeamModel.get().joinHteam(hallInfo.getPublicChatId())
                        .compose(bindToLifecycle())
                        .subscribe(new PublicTeamObserver(this));
                break;

            case R.id.rl_hall_team_layout:
                if (null == hallInfo) {
                    return;
                }
                // Opening the group chat is blocked only when public-chat info exists and says the
                // user is not in it. Missing chat info falls through to the team-id check.
                if (hallInfo.getPublicChat() != null) {
                    if (!hallInfo.getPublicChat().isInChat()) {
                        return;
                    }
                }
                String chatId = hallInfo.getPublicTeamId();
                if (TextUtils.isEmpty(chatId)) return;
                HallTeamMessageActivity.start(getActivity(), chatId);
                break;

            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIsLiked(IsLikedEvent liked) {
        // The event's flag is only stored, and no view is updated here.
        setLiked(liked.isLiked);
    }


    private void bindUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }

        // Throttles rebinding to one every 2000 ms. With lastBindTime starting at 0, the first
        // call always runs. After a bind at t=0, a call at t=1500 is dropped and one at t=2500
        // binds again. Any data delivered inside the window is stored but not shown until a later
        // bind.
        if ((System.currentTimeMillis() - lastBindTime) < 2000) {
            return;
        }

        lastBindTime = System.currentTimeMillis();

        bindLevels(userInfo.getUserLevelVo());

        // The family card is hidden for a family id of "0" or empty, and during market checking.
        // Otherwise the family summary is fetched, and the result is handed to FamilyInfoObserver.
        if ("0".equals(userInfo.getFamilyId())
                || TextUtils.isEmpty(userInfo.getFamilyId()) || MarketVerifyModel.get().isMarketChecking()) {
            llMyFamilyContainer.setVisibility(View.GONE);
        } else {
            FamilyModel.Instance().loadFamilySimpleInfo(userInfo.getFamilyId())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new FamilyInfoObserver(this));
        }

        hideDesc(userInfo.getUserDesc());

        List<UserPhoto> photoList = userInfo.getPrivatePhoto();
        UserPhotoRecyclerAdapter patientsRecycleViewAdapter;
        // The owner's wall is always shown even with no photos, since its adapter carries the add
        // entry. Other users get an empty-photo hint instead, and the tag edit button is hidden.
        if (AuthModel.get().getCurrentUid() == userId) {//自己
            photoRecyclerView.setVisibility(View.VISIBLE);
            tvEmptyPhoto.setVisibility(View.GONE);
            patientsRecycleViewAdapter = new UserPhotoRecyclerAdapter(photoList, 0, userInfo.getUid());
            photoRecyclerView.setAdapter(patientsRecycleViewAdapter);
            patientsRecycleViewAdapter.setOnPhotoClickListener(this);
        } else {
            tvEdit.setVisibility(View.GONE);
            if (ListUtils.isEmpty(photoList)) {
                photoRecyclerView.setVisibility(View.GONE);
                tvEmptyPhoto.setVisibility(View.VISIBLE);
            } else {
                photoRecyclerView.setVisibility(View.VISIBLE);
                tvEmptyPhoto.setVisibility(View.GONE);
                patientsRecycleViewAdapter = new UserPhotoRecyclerAdapter(photoList, 0, userInfo.getUid());
                photoRecyclerView.setAdapter(patientsRecycleViewAdapter);
                patientsRecycleViewAdapter.setOnPhotoClickListener(this);
            }
        }

        // These run on every bind that passes the throttle, so each one rebuilds its adapter or
        // re-requests its data.
        bindHall(userInfo);
        bindTags(userInfo);
        loadGameWeek();
    }

    void bindFamily(FamilyInfo familyInfo) {
        // Makes the card visible, since bindUserInfo may have hidden it on an earlier bind. The
        // same icon feeds both the cover, with default placeholders on load or error, and the
        // rounded background.
        llMyFamilyContainer.setVisibility(View.VISIBLE);

        GlideApp.with(mContext)
                .load(familyInfo.getFamilyIcon())
                .dontAnimate()
                .placeholder(R.drawable.default_cover)
                .error(R.drawable.default_cover)
                .into(ivFamilyCover);

        ImageLoader.loadRoundedImage(mContext,
                familyInfo.getFamilyIcon(),
                ivFamilyBg,
                100);
        tvFamilyName.setText(familyInfo.getFamilyName());
        tvFamilyId.setText(String.format(getResources().getString(R.string.family_id), familyInfo.getFamilyId()));
        tvFamilyMemberCount.setText(String.format(getResources().getString(R.string.family_member_count), String.valueOf(familyInfo.getMemberCount())));

        llMyFamily.setOnClickListener(v -> {
            // The listener captures this familyInfo, so a later bind replaces it with the newer
            // family.
            if (from == 1) {
                FamilyHomeActivity.start(getActivity(), familyInfo.getFamilyId());
            } else {
                FragmentActivity activity = getActivity();
                if (null != activity) {
                    activity.onBackPressed();
                }
            }
        });
    }


    private void bindTags(UserInfo userInfo) {
        rvTag.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // When the skill object is null, visibilities are left as they were. An empty skill list
        // hides both the list and its header.
        liveTagAdapter = new BaseAdapter<>(R.layout.item_live_tag,
                6);
        rvTag.setAdapter(liveTagAdapter);
        if (null != userInfo.getUserInfoSkillVo()) {
            if (ListUtils.isEmpty(userInfo.getUserInfoSkillVo().getLiveSkillVoList())) {
                rvTag.setVisibility(View.GONE);
                llTag.setVisibility(View.GONE);
            } else {
                llTag.setVisibility(View.VISIBLE);
                liveTagAdapter.setNewData(userInfo.getUserInfoSkillVo().getLiveSkillVoList());
            }
        }
    }

    /**
     * Stores userId and the entry source under the keys read back in onInitArguments.
     */
    public static UserInfoFragment newInstance(long userId, int fromType) {
        UserInfoFragment fragment = new UserInfoFragment();
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        args.putInt("from", fromType);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindLevels(UserLevelVo userLevelVo) {
        if (userLevelVo != null) {
            // Non-positive levels display as "0". For example, a wealthLevelSeq of 12 shows "12"
            // and -1 shows "0". A null level object leaves the previous texts.
            String activeLevel = userLevelVo.experLevelSeq > 0 ? ("" + userLevelVo.experLevelSeq) : "0";
            String wealthLevel = userLevelVo.wealthLevelSeq > 0 ? ("" + userLevelVo.wealthLevelSeq) : "0";
            String charmLevel = userLevelVo.charmLevelSeq > 0 ? ("" + userLevelVo.charmLevelSeq) : "0";

            tvWealth.setText(wealthLevel);
            tvCharm.setText(charmLevel);
            tvDuration.setText(activeLevel);
        }
    }

    /**
     * Time of the last bind that passed the throttle in bindUserInfo, in milliseconds.
     */
    private long lastBindTime;

    private void bindHall(UserInfo userInfo) {

        // A hallId of zero or less hides the whole hall section. Otherwise the section's
        // visibility is left as is while the apply button is hidden, and the owner's hall info is
        // requested by uid.
        if (userInfo.getHallId() <= 0) {
            llHallLayout.setVisibility(View.GONE);
            return;
        }
        stvApplyHall.setVisibility(View.GONE);
        HallModel.get().getOwnerHallInfo(userInfo.getUid())
                .compose(RxHelper.bindFragment(this))
                .subscribe(new HallInfoObserver(this));

    }

    public void setUserInfo(UserInfo userInfo) {
        Log.i("npe_trace", "1");
        // Data arriving after the view is destroyed is dropped entirely, not even stored.
        if (isDestroyView) {
            return;
        }
        this.userInfo = userInfo;

        // Before the view exists, only the data is kept, and initiate binds it later.
        if (!mIsViewCreated) return;
        bindUserInfo(userInfo);
    }


    /**
     * 更新是否喜欢
     */
    private void setLiked(boolean liked) {
        this.liked = liked;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHteamListChange(HteamListChangeEvent event) {
        if (userInfo == null) {
            return;
        }

        // Calls bindHall directly, so hall data refreshes on team changes without the 2000 ms
        // throttle in bindUserInfo.
        bindHall(userInfo);
    }


}
