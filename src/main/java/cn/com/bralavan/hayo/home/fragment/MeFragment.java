/*
 * Profile tab screen: it shows the logged-in user's cached profile, counts, noble and headwear
 * state and level icons, and routes each tapped item to its page. Lifecycle order matters:
 * onCreate registers with EventBus and onDestroy unregisters; onSetListener creates the data
 * binding that every later UI update uses; initiate subscribes to noble and relationship streams
 * through mCompositeDisposable; onResume rereads the cached user and the unfinished task count.
 * The userInfo and uid fields, filled by bindUserInfo, are shared by the click handler and the
 * event handlers, and several actions do nothing while userInfo is null.
 */
package cn.com.bralavan.hayo.home.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import cn.com.bralavan.hayo.ActivityNavigator;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.recommendcard.MyRecommendCardActivity;
import cn.com.bralavan.hayo.badge.avtivity.BadgeActivity;
import cn.com.bralavan.hayo.base.BaseFragment;
import cn.com.bralavan.hayo.decoration.view.DecorationStoreActivity;
import cn.com.bralavan.hayo.databinding.FragmentMeBinding;
import cn.com.bralavan.hayo.family.view.activity.FamilyHomeActivity;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.module_hall.hall.activity.ModuleHallActivity;
import cn.com.bralavan.hayo.radish.activity.RadishRecordActivity;
import cn.com.bralavan.hayo.radish.task.activity.TaskCenterActivity;
import cn.com.bralavan.hayo.ui.pay.ChargeActivity;
import cn.com.bralavan.hayo.ui.user.MedalWallActivity;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;

import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RelationShipEvent;
import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel;
import com.dratavan.xchat_android_core.market_verify.event.MarketVerifyUpdateEvent;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.NobleProtocol;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.radish.task.TaskModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_core.utils.StarUtils;
import com.dratavan.xchat_android_library.rxbus.RxBusUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.Date;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * <p> 我的 </p>
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Last cached login user; null until refreshCachedUserInfo or the login update event finds
     * one, and several click cases then do nothing.
     */
    private UserInfo userInfo;
    /**
     * Created in onSetListener from mView; all UI updates in this class go through it.
     */
    private FragmentMeBinding binding;
    /**
     * Copied from userInfo in bindUserInfo; it stays 0 until then, so the noble intro link would
     * carry uid 0.
     */
    private long uid = 0L;

    /**
     * Source of the unfinished task count shown on the task badge in onResume.
     */
    private TaskModel taskModel = new TaskModel();
    private NobleInfo nobleInfo;


    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void onClick(View view) {
        // Each case opens a page, shows a dialog, or does nothing when required data is absent;
        // ids listed together fall through to the same action.
        switch (view.getId()) {
            case R.id.ll_user_name:
            case R.id.rl_user_info:
            case R.id.iv_user_head:
                // The profile, edit, headwear shop and module hall cases need a loaded user, so
                // taps made before the cache is read are ignored.
                if (userInfo != null) {
                    ActivityNavigator.startUserInfo(mContext, userInfo.getUid());
                }
                break;

            case R.id.fl_me_level://用户等级
            case R.id.me_item_my_level://用户等级
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ME_USER_LEVEL, "我的等级");
                CommonWebViewActivity.start(mContext, UriProvider.getUserLevelUrl(), true);
                break;

            case R.id.fl_me_charm://用户魅力等级
                CommonWebViewActivity.start(mContext, UriProvider.getUserCharmLevelUrl());
                break;

            case R.id.iv_edit://编辑资料
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ME_EDIT_INFO, "编辑资料");
                if (userInfo != null) {
                    ActivityNavigator.startUserInfoModify(mContext, userInfo.getUid());
                }
                break;

            case R.id.me_item_wallet://我的钻石
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ME_WALLET, "钱包");
                ActivityNavigator.startJewel(mContext);
                break;

            case R.id.me_item_charge://充值
                // Charge logs the same wallet event and label as the wallet item.
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ME_WALLET, "钱包");
                ChargeActivity.start(getActivity());
                break;

            case R.id.me_item_radish:
                RadishRecordActivity.start(mContext);
                break;

            case R.id.me_item_car_shop://皮肤/头饰

                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ME_SHOP, "装扮商城");
                if (userInfo != null) {
                    DecorationStoreActivity.start(mContext, userInfo.getUid());
                }
                break;

            case R.id.me_item_badge:
                BadgeActivity.start(mContext);
                break;

            case R.id.me_item_noble://爵位
                // Noble status comes from the nobleInfo field first and, if that has no positive
                // level, from the cached user's noble info; a level of 0 or missing info counts as
                // none.
                boolean isHasNoble = nobleInfo != null && nobleInfo.getLevel() > 0;
                if (!isHasNoble) {
                    isHasNoble = userInfo != null && userInfo.getNobleInfo() != null && userInfo.getNobleInfo().getLevel() > 0;
                }
                if (isHasNoble) {//跳转到爵位开通页
                    CommonWebViewActivity.startWithCallback(mContext, UriProvider.getNoblesHomePageUri(), new ProfileRefreshListener(this));
                } else {
                    // The intro link appends the uid as a query parameter, e.g. uid 1001 gives the
                    // intro URI followed by ?uid=1001.
                    CommonWebViewActivity.startWithCallback(mContext, UriProvider.getNobleIntro() + "?uid=" + uid, new NobleIntroRefreshListener(this));
                }
                break;

            case R.id.me_item_anchors_center:
                UserInfo cacheUserInfo = UserModel.get().getCacheLoginUserInfo();
                // The anchor center needs a cached user with a bound phone; otherwise a bind-phone
                // dialog is shown and the page is not opened.
                if (null == cacheUserInfo || !cacheUserInfo.isBindPhone()) {
                    getDialogManager().showOkCancelDefault(getString(R.string.bind_phone_number), new RegisterDialogListener(this));
                    return;
                }
                CommonWebViewActivity.start(getActivity(), UriProvider.getNobleIntro());
                break;

            case R.id.me_item_my_family://我的家族
                StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(), StatisticsProtocol.Event.MY_FAMILY_CLICK, "我的家族入口", null);
                // familyId stays null when the user has no family, and FamilyHomeActivity receives
                // that null.
                String familyId = null;
                if (FamilyModel.Instance().getMyFamily() != null) {
                    familyId = FamilyModel.Instance().getMyFamily().getFamilyId();
                }
                FamilyHomeActivity.start(mContext, familyId);
                break;

            case R.id.me_item_setting:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ME_SETUP, "设置");
                ActivityNavigator.openSettingPage(mContext);
                break;

            case R.id.ll_authen:
                CommonWebViewActivity.start(getActivity(), UriProvider.getTutuRealNamePage());
                break;

            case R.id.ll_approve:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.personal_data_101prove, "101认证");
                CommonWebViewActivity.start(getActivity(), UriProvider.getTutuAprove());
                break;

            case R.id.ll_kf:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ME_CONTACT_CUSTOMER, "联系客服");
                getDialogManager().showOkCancelDefault(getString(R.string.customer_service_dialog_text), new CustomerServiceDialogListener(this));
                break;

            case R.id.ll_module_hall:
                if (userInfo == null) {
                    return;
                }
                ModuleHallActivity.start(mContext);
                break;
            case R.id.ll_medal:
                MedalWallActivity.start(mContext);
                break;

            case R.id.me_item_task_center:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ME_TASK_CENTER, "任务中心");
                TaskCenterActivity.start(mContext);
                break;

            //跳转到关注列表
            case R.id.tv_user_attentions:
            case R.id.tv_user_attention_text:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ME_FOLLOW, "关注");
                // ContactsActivity takes the list index: 1 here for following, 2 for fans and 0
                // for friends in the cases below.
                ContactsActivity.start(mContext, 1);
                break;

            //跳转到粉丝列表
            case R.id.tv_user_fan_text:
            case R.id.tv_user_fans:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ME_FANS, "粉丝");
                ContactsActivity.start(mContext, 2);
                break;

            //跳转到好友列表
            case R.id.tv_user_friends:
            case R.id.tv_user_friend_text:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ME_FRIEND, "好友");
                ContactsActivity.start(mContext, 0);
                break;

            case R.id.ll_recommend_position:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MY_RECOMMEND_CLICK, "我的推荐卡");
                MyRecommendCardActivity.start(getActivity());
                break;
        }
    }

    @Override
    public void onSetListener() {
        // Binds the already inflated root view; setting the click variable lets layout clicks
        // bound to it reach onClick.
        binding = DataBindingUtil.bind(mView);
        if (binding != null) {
            binding.setClick(this);
        }
    }

    @Override
    public void initiate() {
        // Noble events arrive through RxBus and are disposed with mCompositeDisposable, together
        // with the relationship subscription.
        RxBusUtils.subscribe(NobleProtocol.class, mCompositeDisposable, (event) -> {
            int eventType = event.getSecond();
            // Codes 142, 143 and 1410 ask the server for fresh user data, with 1410 acted on only
            // when its uid is the current user's; code 145 hides the noble badge, remain time and
            // headwear; any other code is ignored.
            if (eventType == 142 || eventType == 143 || eventType == 1410) {
                if (eventType == 1410) {
                    NobleProtocol.DataBean dataBean = event.getData();
                    if (dataBean.getUid() != AuthModel.get().getCurrentUid()) {
                        return;
                    }
                }
                requestUpdateUserInfo();
            } else if (eventType == 145) {
                // These stay hidden until the next bindUserInfo, which makes the headwear visible
                // again and resets the badge and remain time.
                binding.ivNobleBadge.setVisibility(View.GONE);
                binding.tvNobleRemainTime.setVisibility(View.GONE);
                binding.ivHeadWear.setVisibility(View.GONE);
            }
        });
        mCompositeDisposable.add(IMNetEaseManager.get()
                .getRelationShipEventObservable()
                .subscribe(relationShipEvent -> {
                    handleRelationShipEvent(relationShipEvent);
                }));

        // Applies the market check state once at start; the handler does not read its event, so
        // null is passed.
        onMarketVerifyUpdateEvent(null);
    }

    private void handleRelationShipEvent(RelationShipEvent relationShipEvent) {
        // friend list changed
        if (relationShipEvent.event == 2) {
            // Refreshes the profile and, without waiting for that, updates the friend count from
            // the IM friend list.
            requestUpdateUserInfo();
            // An empty friend list shows 0; otherwise the list size is shown, so 3 accounts show
            // 3. bindUserInfo follows the same rule.
            if (ListUtils.isEmpty(IMFriendModel.get().getMyFriendsAccounts())) {
                binding.tvUserFriends.setText("0");
            } else {
                binding.tvUserFriends.setText(String.valueOf(IMFriendModel.get().getMyFriendsAccounts().size()));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the cached user on every resume, so changes to the cache since the last visit
        // show up.
        refreshCachedUserInfo();
        // The badge shows the count only when it is positive: 4 shows "4", while 0 hides the
        // badge.
        taskModel.getIncompleteCount()
                .doOnSuccess(count -> {
                    if (count > 0) {
                        binding.tvTaskBadge.setText(String.valueOf(count));
                        binding.tvTaskBadge.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvTaskBadge.setVisibility(View.GONE);
                    }
                })
                .subscribe();
    }

    private void refreshCachedUserInfo() {
        userInfo = UserModel.get().getCacheLoginUserInfo();
        bindUserInfo();
    }

    private void requestUpdateUserInfo() {
        // Skipped while no user is cached; the result is not consumed here, and the subscription
        // only starts the update.
        if (userInfo != null) {
            UserModel.get().updateCurrentUserInfo().subscribe();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        // Clears the third-party user info held by AuthModel before rebinding from the updated
        // cache; EventBus delivers on the main thread, so views can be touched.
        AuthModel.get().setThirdUserInfo(null);
        userInfo = UserModel.get().getCacheLoginUserInfo();
        bindUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarketVerifyUpdateEvent(MarketVerifyUpdateEvent event) {
        // Hides the market-hidden item while market checking is on; no branch here makes it
        // visible again.
        if (MarketVerifyModel.get().isMarketChecking()) {
            binding.marketHiddenItem.setVisibility(View.GONE);
        }
    }

    private void bindUserInfo() {
        // Does nothing with a null user, leaving the previous values on screen.
        if (userInfo != null) {
            binding.setUserInfo(userInfo);
            uid = userInfo.getUid();
            if (ListUtils.isEmpty(IMFriendModel.get().getMyFriendsAccounts())) {
                binding.tvUserFriends.setText("0");
            } else {
                binding.tvUserFriends.setText(String.valueOf(IMFriendModel.get().getMyFriendsAccounts().size()));
            }
            int remainDay = userInfo.getRemainDay();
            // Any remainDay of 0 or more shows the remain time, e.g. 0 shows and -1 hides; the
            // noble branches below hide it again when the user has no noble info.
            if (remainDay > -1) {
                binding.tvNobleRemainTime.setVisibility(View.VISIBLE);
            } else {
                binding.tvNobleRemainTime.setVisibility(View.GONE);
            }
            binding.tvNobleRemainTime.setText(getString(R.string.noble_remain_time, remainDay));
            NobleInfo nobleInfo = userInfo.getNobleInfo();
            HeadWearInfo headWearInfo = userInfo.getUserHeadwear();

            // The user's own headwear wins over the noble headwear; the noble badge depends only
            // on whether noble info exists.
            if (headWearInfo != null) {
                // Clearing the image first keeps the previous headwear from staying on the view.
                binding.ivHeadWear.setImageDrawable(null);
                if (nobleInfo != null) {
                    binding.ivNobleBadge.setVisibility(View.VISIBLE);
                    NobleUtil.loadResource(NobleUtil.getBadgeByLevel(nobleInfo.getLevel()), binding.ivNobleBadge);
                } else {
                    binding.ivNobleBadge.setVisibility(View.GONE);
                    binding.tvNobleRemainTime.setVisibility(View.GONE);
                }
                NobleUtil.loadHeadWear(headWearInfo.getPic(), binding.ivHeadWear);
            } else {
                if (nobleInfo != null) {
                    binding.ivNobleBadge.setVisibility(View.VISIBLE);
                    NobleUtil.loadResource(NobleUtil.getBadgeByLevel(nobleInfo.getLevel()), binding.ivNobleBadge);
                    binding.ivHeadWear.setImageDrawable(null);
                    // With no own headwear, the noble's headwear is loaded into the same view.
                    NobleUtil.loadResource(nobleInfo.getHeadWear(), binding.ivHeadWear, true);
                } else {
                    binding.ivHeadWear.setImageDrawable(null);
                    binding.ivNobleBadge.setVisibility(View.GONE);
                    binding.tvNobleRemainTime.setVisibility(View.GONE);
                }
            }

            // Always made visible here, undoing a hide from noble event 145.
            binding.ivHeadWear.setVisibility(View.VISIBLE);

            // Birth is passed to Date as epoch milliseconds to get the constellation name.
            String consName = StarUtils.getConstellation(new Date(userInfo.getBirth()));
            binding.tvConstellation.setText(consName);
            bindUserLevel(userInfo.getUserLevelVo());
            binding.tvMedal.setText(getString(R.string.medal, String.valueOf(userInfo.getMedalCount())));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy bracket the two Subscribe handlers.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void bindUserLevel(UserLevelVo vo) {
        // All six icons are hidden first, so a level missing from new data does not keep an old
        // icon; a null vo leaves them all hidden.
        binding.ivCharmLevel.setVisibility(View.GONE);
        binding.ivExperLevel.setVisibility(View.GONE);

        binding.ivWealthLevel.setVisibility(View.GONE);
        binding.ivWealthLevelAlt.setVisibility(View.GONE);

        binding.ivCharmLevelAlt.setVisibility(View.GONE);
        binding.ivExperLevelAlt.setVisibility(View.GONE);
        if (vo != null) {
            String richPic = vo.getWealthUrl();
            String charmPic = vo.getCharmUrl();
            String experPic = vo.getExperUrl();
            //财富等级
            if (!TextUtils.isEmpty(richPic)) {
                binding.ivWealthLevel.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(getContext(), richPic, binding.ivWealthLevel);

                binding.ivWealthLevelAlt.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(getContext(), richPic, binding.ivWealthLevelAlt);
            }

            //魅力等级
            if (!TextUtils.isEmpty(charmPic)) {
                binding.ivCharmLevel.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(getContext(), charmPic, binding.ivCharmLevel);

                binding.ivCharmLevelAlt.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(getContext(), charmPic, binding.ivCharmLevelAlt);
            }

            //经验等级
            if (!TextUtils.isEmpty(experPic)) {
                binding.ivExperLevel.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(getContext(), experPic, binding.ivExperLevel);

                binding.ivExperLevelAlt.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(getContext(), experPic, binding.ivExperLevelAlt);
            }
        }
    }
}
