/*
 * Shows one member's avatar, nick and the gifts behind their income for a time range. start
 * records a statistics event and passes the IncomeInfo and both times as extras. onCreate reads
 * them back, sets up a three-column grid and asks the presenter for the detail, which answers
 * through showGiftList or showError. Without an IncomeInfo the activity finishes.
 */
package cn.com.bralavan.hayo.module_hall.income;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.module_hall.income.adapter.IncomeDetailAdapter;
import cn.com.bralavan.hayo.module_hall.income.presenter.IncomeDetailPresenter;
import cn.com.bralavan.hayo.module_hall.income.view.IncomeDetailView;
import cn.com.bralavan.hayo.ui.widget.recycler.decoration.GridSpacingItemDecoration;
import cn.com.bralavan.hayo.ui.widget.marqueeview.DensityUtil;

import com.dratavan.xchat_android_core.module_hall.income.bean.IncomeGiftInfo;
import com.dratavan.xchat_android_core.module_hall.income.bean.IncomeInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.base.annotation.PresenterBinding;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.List;

@PresenterBinding(IncomeDetailPresenter.class)
public class IncomeDetailActivity extends BaseMvpActivity<IncomeDetailView, IncomeDetailPresenter> implements IncomeDetailView {
    /**
     * Bound by ButterKnife.bind in onCreate through IncomeDetailActivity_ViewBinding.
     */
    ImageView mAvatar;
    TextView tvName;
    RecyclerView recyclerView;
    private IncomeInfo incomeInfo;
    private String startTime;
    private String endTime;
    private IncomeDetailAdapter adapter;
    /**
     * Set on the first onResume that has an IncomeInfo, so onResume requests the detail at most
     * once.
     */
    private boolean loaded = false;

    /**
     * The IncomeInfo goes in as an extra and is read back as Serializable in onCreate, under the
     * same keys used here.
     */
    public static void start(Context context, IncomeInfo incomeInfo, String startTime, String endTime) {
        StatisticManager.Instance()
                .onEvent(BasicConfig.INSTANCE.getAppContext(), StatisticsProtocol.Event.HALL_INCOME_DETAIL_CLICK, "点击查看成员收入详情", null);

        Intent intent = new Intent(context, IncomeDetailActivity.class);
        intent.putExtra("incomeInfo", incomeInfo);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        context.startActivity(intent);
    }


    @Override
    public void showError(String msg) {
        hideStatus();
        showNoData();
    }


    @Override
    public void showGiftList(List<IncomeGiftInfo> response) {
        hideStatus();
        // A null or empty list shows the no-data state and leaves the adapter as it is.
        if (response != null && response.size() > 0) {
            adapter.setNewData(response);
        } else {
            showNoData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_detail);
        ButterKnife.bind(this);
        initTitleBar(getString(R.string.income_details));
        adapter = new IncomeDetailAdapter(null);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // 10 dp is converted to pixels and used for both spacings of the three-column grid.
        int size = DensityUtil.dip2px(this, 10.0F);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(size, size, true));
        incomeInfo = (IncomeInfo) getIntent().getSerializableExtra("incomeInfo");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        // A missing IncomeInfo finishes the activity before any image load or request.
        if (incomeInfo != null) {
            ImageLoader.loadUserHeadSized100(this, incomeInfo.getAvatar(), mAvatar, true);
            tvName.setText(incomeInfo.getNick());
            getMvpPresenter().loadIncomeDetail(incomeInfo.getReciveUid(), startTime, endTime);
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!loaded && incomeInfo != null) {
            loaded = true;
            getMvpPresenter().loadIncomeDetail(incomeInfo.getReciveUid(), startTime, endTime);
        }
    }
}
