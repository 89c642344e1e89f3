/*
 * Lists family members with pull-to-refresh, paging, search, member removal and currency transfer;
 * for list types 1 and 3 it also shows the family-creation countdown. listType comes from the
 * intent (default 1), is handed to the adapter and the search screen, and decides whether
 * loadFamilyHome runs. refresh, reload, onResume on an empty list and clearData all go through
 * refreshMemberList, which shows loading, starts the spinner and subscribes to the presenter.
 * Removal takes two steps: confirmRemoveMember asks OK/Cancel, then removeMember calls the
 * presenter's kickOut; results come back through observer classes that take this activity.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.family.presenter.FamilyMemberListPresenter;
import cn.com.bralavan.hayo.family.view.adapter.FamilyMemberListAdapter;
import cn.com.bralavan.hayo.family.contract.ClearableView;
import cn.com.bralavan.hayo.family.dialog.TransferDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.xchat_android_core.family.bean.FamilyCreateCountDown;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_library.base.factory.CreatePresenter;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.List;

@CreatePresenter(FamilyMemberListPresenter.class)
public class FamilyMemberListActivity extends BaseMvpActivity<ClearableView, FamilyMemberListPresenter> implements ClearableView,
        View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private LinearLayout searchLayout;
    TextView memberCountText;
    private RecyclerView memberRecyclerView;
    FamilyMemberListAdapter memberAdapter;
    SwipeRefreshLayout refreshLayout;

    private View createCountdownLayout;
    private TextView dayCountdownText;
    private ProgressBar dayCountdownBar;
    private TextView familyMemberCountText;
    private ProgressBar familyMemberCountBar;
    private TextView tipsText;

    /**
     * Defaults to 1, matching the default used when the intent has no KEY_EXTRA_1.
     */
    int listType = 1;

    /**
     * Created with the activity and added to the title bar in onCreate, once initTitleBar has set
     * mTitleBar.
     */
    private TitleBar.Action searchAction = new FamilyMemberSearchAction(this);

    /**
     * listType is put in a Bundle under KEY_EXTRA_1, the key onCreate reads.
     */
    public static void start(Activity activity, int listType) {
        Intent intent = new Intent(activity, FamilyMemberListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_EXTRA_1", listType);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listType = getIntent().getIntExtra("KEY_EXTRA_1", 1);
        setContentView(R.layout.activity_family_list_member);
        initTitleBar(getString(R.string.family_member_list));
        searchLayout = findViewById(R.id.ll_search);
        memberCountText = findViewById(R.id.tv_member_count);
        memberRecyclerView = findViewById(R.id.rv_member);

        createCountdownLayout = findViewById(R.id.ll_family_create_countdown);
        dayCountdownText = findViewById(R.id.tv_family_day_countdown);
        dayCountdownBar = findViewById(R.id.sb_family_day_countdown);
        familyMemberCountText = findViewById(R.id.tv_family_member_count);
        familyMemberCountBar = findViewById(R.id.sb_family_member_count);
        tipsText = findViewById(R.id.tv_tips);

        refreshLayout = findViewById(R.id.swipe_refresh);
        refreshLayout.setOnRefreshListener(this);
        memberRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        memberAdapter = new FamilyMemberListAdapter(this, null, listType);
        memberAdapter.setEnableLoadMore(true);
        memberAdapter.setOnLoadMoreListener(this, memberRecyclerView);
        memberAdapter.setListener(new FamilyMemberItemListener(this));
        memberRecyclerView.setAdapter(memberAdapter);
        mTitleBar.addAction(searchAction);
        searchLayout.setOnClickListener(this);
        // Only types 1 and 3 fetch the countdown; every other type hides its layout right away.
        if (listType == 1 || listType == 3) {
            loadFamilyHome();
        } else {
            createCountdownLayout.setVisibility(View.GONE);
        }
    }

    private void loadFamilyHome() {
        FamilyInfo familyInfo = FamilyModel.Instance().getMyFamily();
        // Without a cached family no request is made, and the countdown layout keeps the
        // visibility set in the layout file.
        if (familyInfo == null) {
            return;
        }
        FamilyModel.Instance().loadFamilyHomeInfo(familyInfo.getFamilyId())
                .compose(bindToLifecycle())
                .subscribe((result, throwable) -> {
                    // An error, a null result or a missing paramVo leaves the layout as it is.
                    // Status 3 shows the countdown and any other status hides it.
                    if (throwable == null && result != null && result.getParamVo() != null) {
                        if (result.getStatus() == 3) {
                            updateCountdown(result.getParamVo());
                        } else {
                            createCountdownLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Progress bars count up: days passed are the days needed minus the days remaining. For
     * example, 7 needed with 2 remaining gives progress 5 and the text "5 / 7d"; 10 people needed
     * with 4 recruited gives "4 / 10p". The day total comes from getCreateFamilyHowMuchWeek.
     */
    private void updateCountdown(FamilyCreateCountDown countDown) {
        int createNeedPersonCount = countDown.getCreateFamilyHowMuchPerson();
        int createNeedDayCount = countDown.getCreateFamilyHowMuchWeek();
        int recruitmentPersonCount = countDown.getFamilyPersonNum();
        int createRemainDayCount = countDown.getDistanceFewDays();
        createCountdownLayout.setVisibility(View.VISIBLE);
        dayCountdownBar.setMax(createNeedDayCount);
        dayCountdownBar.setProgress(createNeedDayCount - createRemainDayCount);
        familyMemberCountBar.setMax(createNeedPersonCount);
        familyMemberCountBar.setProgress(recruitmentPersonCount);
        dayCountdownText.setText((createNeedDayCount - createRemainDayCount) + " / " + createNeedDayCount + "d");
        familyMemberCountText.setText(recruitmentPersonCount + " / " + createNeedPersonCount + "p");
        tipsText.setText(getString(R.string.family_create_countdown_tip, createNeedPersonCount+"", createNeedDayCount+""));
    }

    /**
     * Reloads from the first page; FamilyMemberListLoadObserver handles the result.
     */
    final void refreshMemberList() {
        showLoading();
        refreshLayout.setRefreshing(true);
        getMvpPresenter().refresh().subscribe(new FamilyMemberListLoadObserver(this));
    }

    @Override
    public void onRefresh() {
        refreshMemberList();
    }

    /**
     * A reload from the base status view also reloads the member list.
     */
    @Override
    public void onReloadDate() {
        super.onReloadDate();
        refreshMemberList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads only while the adapter is empty, so returning from search or other screens keeps
        // the list shown.
        if (ListUtils.isListEmpty(memberAdapter.getData())) {
            refreshMemberList();
        }
    }

    /**
     * A non-empty list clears the status view and replaces the adapter data; a null or empty list
     * shows the no-data state.
     */
    public void showMembers(List<FamilyMemberInfo> familyMembers) {
        if (!ListUtils.isListEmpty(familyMembers)) {
            hideStatus();
            memberAdapter.setNewData(familyMembers);
            memberAdapter.notifyDataSetChanged();
        } else {
            showNoData();
        }
    }

    /**
     * Here clearing means reloading from the presenter, not emptying the adapter directly.
     */
    @Override
    public void clearData() {
        refreshMemberList();
    }

    @Override
    public void initTitleBar(String title) {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && needSteepStateBar()) {
                mTitleBar.setImmersive(true);
            }
            mTitleBar.setTitleColor(getResources().getColor(R.color.color_family_title_text));
            mTitleBar.setLeftImageResource(R.mipmap.ic_family_left_arrow);
            mTitleBar.setLeftClickListener(v -> onLeftClickListener());
        }
    }

    @Override
    public void onClick(View v) {
        // Opens search with the same listType, so search results follow the same list mode.
        if (v.getId() == searchLayout.getId()) {
            FamilyMemberSearchActivity.start(this, listType);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more results go to FamilyMemberLoadMoreObserver.
        getMvpPresenter().loadMore().subscribe(new FamilyMemberLoadMoreObserver(this));
    }

    /**
     * The listener holds the member, so confirming the dialog can act on that member.
     */
    final void confirmRemoveMember(FamilyMemberInfo memberInfo) {
        getDialogManager().showOkCancelDialog(getString(R.string.family_remove_member_tip_will_null_family_currency),
                new FamilyMemberConfirmListener(this, memberInfo));
    }

    public void removeMember(FamilyMemberInfo member) {
        getMvpPresenter().kickOut(member).subscribe(new FamilyMemberRemoveObserver(this));
    }

    /**
     * The dialog gets the presenter's family and the chosen member;
     * FamilyMemberTransferDialogListener receives its outcome.
     */
    final void showCurrencyDialog(FamilyMemberInfo memberInfo) {
        TransferDialog transferDialog = new TransferDialog(this, getMvpPresenter().getMyFamily(), memberInfo);
        transferDialog.setListener(new FamilyMemberTransferDialogListener(this));
        transferDialog.show();
    }
}
