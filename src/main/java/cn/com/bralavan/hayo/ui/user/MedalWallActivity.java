/*
 * Medal wall screen for the logged-in user. The header shows the cached avatar, nickname and up to
 * three worn medals, and a three-column grid holds the medals the presenter loads. showMedals is
 * called by the presenter, once for the wall and again after backpack data is merged into the same
 * list. A detail overlay works from currentMedal: showMedalDetail picks a starting level and sets
 * up the wear button, and selectMedalLevel fills the panel for one level. EventBus events close
 * the screen on login and refresh the header when the user info changes.
 */
package cn.com.bralavan.hayo.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.status.NoDataFragmentFactory;
import cn.com.bralavan.hayo.status.StatusFragment;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.ui.user.adapter.MedalWallAdapter;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;

import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.MedalInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_library.base.annotation.PresenterBinding;
import com.dratavan.xchat_android_library.utils.DateUtils;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function : 我的勋章墙
 */
@PresenterBinding(MedalWallPresenter.class)
public class MedalWallActivity extends BaseMvpActivity<MedalWallView, MedalWallPresenter>
                                implements MedalWallView, View.OnClickListener{

    private ImageView backIcon;
    private ImageView userHead;
    private TextView nickText;
    private ImageView medal1View;
    private ImageView medal2View;
    private ImageView medal3View;

    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    MedalWallAdapter medalAdapter;

    private MedalWallPresenter presenter;
    private UserInfo userInfo;

    private View medalDetailView;
    private ImageView medalImage;
    private TextView medalNameText;
    private TextView medalDescText;
    private TextView medalTipsText;
    private TextView receiveTimeText;
    private TextView notReceiveText;
    private View medalLevelLayout;
    private ImageView medalLv1View;
    private ImageView medalLv2View;
    private ImageView medalLv3View;
    private Button wearButton;

    /**
     * Medal whose detail panel is shown. It must be non-null, with its getAllLevelMedals list
     * filled, before showMedalDetail runs or a level view is tapped, since both read it without a
     * null check.
     */
    MedalInfo currentMedal;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MedalWallActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an instance already on top of the task instead of
        // stacking a second medal wall.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medal_wall);
        initViews();
        // Registered after initViews, so header views exist before a LoginUserInfoUpdateEvent can
        // call updateUserInfo.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if registration happened, for example not when onCreate stopped before
        // reaching register.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        // Any login event closes the page, because everything on it belongs to the previously
        // logged-in user.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        // Delivered on the main thread, so updateUserInfo can touch views directly.
        updateUserInfo();
    }

    @Override
    public void onReloadDate() {
        // Retry from the status view shows loading and reloads the wall; the presenter then
        // reloads the backpack on its own after the wall succeeds.
        super.onReloadDate();
        showLoading();
        if (presenter != null) {
            presenter.loadMedalWall();
        }
    }

    @Override
    public void showNoData(int iconResId, CharSequence info) {
        // Returns without adding a fragment when checkActivityValid fails, so nothing is committed
        // to an activity that is no longer usable.
        if (!checkActivityValid()) {
            return;
        }
        View statusLayout = findViewById(R.id.status_layout);
        // The container needs a real positive id, because the fragment transaction replaces by
        // that id.
        if (statusLayout != null && statusLayout.getId() > 0) {
            StatusFragment noDataFragment = NoDataFragmentFactory.create(R.layout.fragment_no_data_large_iv, iconResId, info);
            noDataFragment.setLoadListener(getLoadListener());
            // commitAllowingStateLoss lets the swap go through even after onSaveInstanceState,
            // where a plain commit would throw.
            getSupportFragmentManager().beginTransaction()
                    .replace(statusLayout.getId(), noDataFragment, "STATUS_TAG").commitAllowingStateLoss();
        }
    }

    /**
     * 视图初始化
     */
    private void initViews() {
        // Loading status stays up until showMedals either hides it or swaps in the no-data view.
        showLoading();

        backIcon = (ImageView) findViewById(R.id.iv_back);
        backIcon.setOnClickListener(this);

        userHead = (ImageView) findViewById(R.id.user_head);
        nickText = (TextView) findViewById(R.id.nick);
        medal1View = (ImageView) findViewById(R.id.medal_1);
        medal2View = (ImageView) findViewById(R.id.medal_2);
        medal3View = (ImageView) findViewById(R.id.medal_3);

        medalDetailView = findViewById(R.id.medal_detail);
        medalImage = (ImageView) findViewById(R.id.medal_img);
        medalNameText = (TextView) findViewById(R.id.medal_name);
        medalDescText = (TextView) findViewById(R.id.medal_desc);
        medalTipsText = (TextView) findViewById(R.id.medal_tips);
        receiveTimeText = (TextView) findViewById(R.id.receive_time);
        notReceiveText = (TextView) findViewById(R.id.act_not_receive);
        medalLevelLayout = findViewById(R.id.medal_level_layout);
        medalLv1View = (ImageView) findViewById(R.id.medal_lv_1);
        medalLv2View = (ImageView) findViewById(R.id.medal_lv_2);
        medalLv3View = (ImageView) findViewById(R.id.medal_lv_3);
        wearButton = (Button) findViewById(R.id.wear_btn);

        medalLv1View.setOnClickListener(this);
        medalLv2View.setOnClickListener(this);
        medalLv3View.setOnClickListener(this);
        // The rank icon opens the medal rank web page through onClick.
        findViewById(R.id.iv_medal_rank).setOnClickListener(this);

        // Tapping the dimmed mask behind the detail panel closes it.
        findViewById(R.id.medal_detail_mask).setOnClickListener(this);

        // The header is filled from the cached user at once, without waiting for the network load
        // below.
        updateUserInfo();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The adapter starts empty; rows arrive only through showMedals.
        medalAdapter = new MedalWallAdapter(R.layout.list_item_medal_wall, new ArrayList<>());
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(medalAdapter);

        // Item taps are handled by a separate listener that is given this activity.
        medalAdapter.setOnItemClickListener(new MedalItemClickListener(this));


        // The presenter comes from the base class binding; if it is null, no load is started and
        // loading status stays visible.
        presenter = getMvpPresenter();
        if (presenter != null){
            presenter.loadMedalWall();
        }
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo() {
        // Reads the cached login user; when that is null, the header is left exactly as it was.
        userInfo = UserModel.get().getCacheLoginUserInfo();
        if (userInfo != null){
            ImageLoader.loadImageWithPlaceholder(this, userInfo.getAvatar(), userHead, R.drawable.default_avatar);
            nickText.setText(userInfo.getNick());
            if (userInfo.getMedals() != null && userInfo.getMedals().size() > 0){
                Log.d("medal", "updateUserInfo: Medals="+userInfo.getMedals().toString());
                // All three slots are hidden first, then one is revealed per medal. Example: with
                // 2 medals, medal_1 and medal_2 show and medal_3 stays gone. With 5 medals,
                // indices 3 and 4 leave imageView null and are skipped, so at most three show.
                medal1View.setVisibility(View.GONE);
                medal2View.setVisibility(View.GONE);
                medal3View.setVisibility(View.GONE);
                for (int i = 0; i < userInfo.getMedals().size(); i++) {
                    ImageView imageView = null;
                    if (i == 0) {
                        imageView = medal1View;
                        imageView.setVisibility(View.VISIBLE);
                    }

                    if (i == 1) {
                        imageView = medal2View;
                        imageView.setVisibility(View.VISIBLE);
                    }

                    if (i == 2) {
                        imageView = medal3View;
                        imageView.setVisibility(View.VISIBLE);
                    }

                    // A medal with an empty icon URL still reveals its slot but loads nothing into
                    // it.
                    if (!TextUtils.isEmpty(userInfo.getMedals().get(i).getMedalIcon()) && imageView != null) {
                        ImageLoader.loadImageNoAnimate(this, userInfo.getMedals().get(i).getMedalIcon(), imageView);
                    }
                }
            }else {
                medal1View.setVisibility(View.GONE);
                medal2View.setVisibility(View.GONE);
                medal3View.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Levels 1 to 3 choose entry level-1 of currentMedal.getAllLevelMedals(), which must hold at
     * least that many entries. Any other value falls through the switch and shows currentMedal
     * itself.
     */
    private void selectMedalLevel(int level){
        ImageView select1 = (ImageView) findViewById(R.id.medal_select_1);
        ImageView select2 = (ImageView) findViewById(R.id.medal_select_2);
        ImageView select3 = (ImageView) findViewById(R.id.medal_select_3);
        // Every selection marker is hidden first, so only the chosen level's marker ends up
        // visible.
        select1.setVisibility(View.GONE);
        select2.setVisibility(View.GONE);
        select3.setVisibility(View.GONE);
        MedalInfo medalInfo = currentMedal;
        switch (level){
            case 1:
                select1.setVisibility(View.VISIBLE);
                medalInfo = currentMedal.getAllLevelMedals().get(0);
                break;
            case 2:
                select2.setVisibility(View.VISIBLE);
                medalInfo = currentMedal.getAllLevelMedals().get(1);
                break;
            case 3:
                select3.setVisibility(View.VISIBLE);
                medalInfo = currentMedal.getAllLevelMedals().get(2);
                break;
        }
        ImageLoader.loadImageNoAnimate(this, medalInfo.getMedalPic(), medalImage);
        medalNameText.setText(medalInfo.getMedalName());
        // ACTIVITY medals get no level badge. Other medals get a badge for levels 1 to 3; any
        // other level leaves whatever compound drawable was already set.
        if ("ACTIVITY".equals(currentMedal.getMedalCategory())){
            medalNameText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }else {
            switch (medalInfo.getMedalLevel()){
                case 1:
                    medalNameText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.medal_lv_1, 0);
                    break;
                case 2:
                    medalNameText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.medal_lv_2, 0);
                    break;
                case 3:
                    medalNameText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.medal_lv_3, 0);
                    break;
            }
        }

        medalDescText.setText(medalInfo.getMedalDesc());
        // A positive acquired time is shown as a yyyy.MM.dd date. Otherwise the not-received text
        // is used, and a medal with fewer than three levels swaps the time and tips rows for the
        // separate not-received label.
        if (medalInfo.getAcquiredTime() > 0){
            receiveTimeText.setText(getString(R.string.medal_received_on, DateUtils.formatDate(medalInfo.getAcquiredTime(), "yyyy.MM.dd")));
            receiveTimeText.setVisibility(View.VISIBLE);
            medalTipsText.setVisibility(View.VISIBLE);
            notReceiveText.setVisibility(View.GONE);
        }else {
            receiveTimeText.setText(getString(R.string.not_received_yet));
            if (currentMedal.getAllLevelMedals().size() < 3){
                receiveTimeText.setVisibility(View.GONE);
                medalTipsText.setVisibility(View.GONE);
                notReceiveText.setVisibility(View.VISIBLE);
            }else {
                receiveTimeText.setVisibility(View.VISIBLE);
                medalTipsText.setVisibility(View.VISIBLE);
                notReceiveText.setVisibility(View.GONE);
            }
        }

        // Tips text: if the whole medal has status 0, or only the selected level does, the
        // acquired count is shown. Otherwise the rank is shown: rank 1 uses the first-receive
        // string, and rank 5, for example, goes through the rank format string.
        if (currentMedal.getStatus() == 0){
            medalTipsText.setText(getString(R.string.medal_acquired_count, String.valueOf(medalInfo.getAcquiredCount())));
        }else {
            if (medalInfo.getStatus() == 0){
                Log.d("medal", "selectMedalLv: getAcquiredCount="+medalInfo.getAcquiredCount());
                medalTipsText.setText(getString(R.string.medal_acquired_count, String.valueOf(medalInfo.getAcquiredCount())));
            }else {
                if (medalInfo.getMedalRank() == 1){
                    medalTipsText.setText(getString(R.string.medal_first_receive));
                }else {
                    medalTipsText.setText(getString(R.string.medal_receive_rank, String.valueOf(medalInfo.getMedalRank())));
                }
            }
        }

    }

    /**
     * Only hides the overlay; currentMedal keeps its value.
     */
    public void hideMedalDetail(){
        medalDetailView.setVisibility(View.GONE);
    }

    public void showMedalDetail(){
        medalDetailView.setVisibility(View.VISIBLE);
        // The level row shows only for exactly three levels; with one or two, the panel shows just
        // the selected level.
        if (currentMedal.getAllLevelMedals().size() == 3){
            medalLevelLayout.setVisibility(View.VISIBLE);
        }else {
            medalLevelLayout.setVisibility(View.GONE);
        }
        int selectLv = 1;
        // All three level views are disabled first and then enabled one per existing entry.
        // Example: with two entries, medal_lv_3 stays disabled and cannot call
        // selectMedalLevel(3).
        medalLv1View.setEnabled(false);
        medalLv2View.setEnabled(false);
        medalLv3View.setEnabled(false);
        for (int i = 0; i < currentMedal.getAllLevelMedals().size(); i ++){
            MedalInfo medalInfo = currentMedal.getAllLevelMedals().get(i);
            ImageView imageView = null;
            if (i == 0){
                imageView = medalLv1View;
                imageView.setEnabled(true);
            }
            if (i == 1){
                imageView = medalLv2View;
                imageView.setEnabled(true);
            }
            if (i == 2){
                imageView = medalLv3View;
                imageView.setEnabled(true);
            }
            // selectLv ends as the last level whose status is not 0. Example: statuses 1,1,0 give
            // 2, and all-zero statuses keep the default 1.
            if (medalInfo.getStatus() != 0){
                selectLv = i + 1;
            }

            if (imageView != null){
                // A grey filter is set on the ImageView here, and MedalImageListener also sets one
                // on the loaded drawable, so a status-0 level is greyed at both levels.
                imageView.clearColorFilter();
                if (medalInfo.getStatus() == 0){
                    ColorMatrix matrix=new ColorMatrix();
                    matrix.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                    imageView.setColorFilter(filter);
                }
                GlideApp.with(this).load(medalInfo.getMedalIcon())
                        .listener(new MedalImageListener(this, medalInfo))
                        .dontAnimate().into(imageView);
            }
        }
        // The panel is filled for the starting level before the wear button is set up.
        selectMedalLevel(selectLv);

        // A medal with status 0 gets no wear button and no wear tips. Status 2 shows the grey
        // cancel-wear style, and any other status shows the wear style.
        if (currentMedal.getStatus() == 0){
            wearButton.setEnabled(false);
            wearButton.setVisibility(View.GONE);
            findViewById(R.id.wear_tips).setVisibility(View.GONE);
        }else {
            wearButton.setEnabled(true);
            wearButton.setVisibility(View.VISIBLE);
            findViewById(R.id.wear_tips).setVisibility(View.VISIBLE);

            if (currentMedal.getStatus() == 2){
                wearButton.setBackgroundResource(R.drawable.bg_e6e6e6_button);
                wearButton.setTextColor(getResources().getColor(R.color.color_b3b3b3));
                wearButton.setText(getString(R.string.cancel_wear_medal));
            }else {
                wearButton.setBackgroundResource(R.drawable.bg_login_button);
                wearButton.setTextColor(getResources().getColor(R.color.white));
                wearButton.setText(getString(R.string.wear_medal));
            }
            // The listener receives selectLv as computed above; tapping a level view later calls
            // only selectMedalLevel and does not change this value.
            wearButton.setOnClickListener(new MedalWearClickListener(this, selectLv));
        }
    }

    @Override
    public void showMedals(List<MedalInfo> medalList) {
        // An empty or null list swaps in the no-data fragment; otherwise the status view is hidden
        // and the grid data is replaced.
        if (ListUtils.isEmpty(medalList)) {
            showNoData(R.mipmap.ic_list_no_data, getString(R.string.no_list_data));
        } else {
            hideStatus();
            if (medalAdapter != null) {
                medalAdapter.setNewData(medalList);
                // The wall is not paged, so load-more is marked complete right after the data is
                // set.
                medalAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_medal_rank:
                // Opens the medal rank page in the shared web view, using the URI from
                // UriProvider.
                CommonWebViewActivity.start(this, UriProvider.getMedalRankUri());
                break;

            case R.id.medal_lv_1:
                selectMedalLevel(1);
                break;
            case R.id.medal_lv_2:
                selectMedalLevel(2);
                break;
            case R.id.medal_lv_3:
                selectMedalLevel(3);
                break;

            case R.id.medal_detail_mask:
                hideMedalDetail();
                break;
        }
    }
}
