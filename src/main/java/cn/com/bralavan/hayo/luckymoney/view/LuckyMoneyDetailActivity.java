/*
 * Shows one lucky money's records: init wires the back button and an empty list, then loads the
 * records by the id passed in the intent. On success the sender's avatar, nick and amount fill the
 * header and the receivers replace the list's data.
 */
package cn.com.bralavan.hayo.luckymoney.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.databinding.LuckyMoneyDetailBinding;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.luckymoney.adapter.LuckyMoneyMemberListAdapter;
import cn.com.bralavan.hayo.viewmodel.team.TeamViewModel;

import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

/**
 * Who opened a lucky money of a family group, and how much each got: the sender, my own share and the
 * list of receivers, loaded by the lucky money's id.
 */
@ActivityLayout(R.layout.activity_lucky_money_detail)
public class LuckyMoneyDetailActivity extends BaseBindingActivity<LuckyMoneyDetailBinding> {
    /**
     * Key shared by start, which writes the id, and init, which reads it.
     */
    private static final String EXTRA_ID = "lucky_money_id";

    public static void start(Context context, long luckyMoneyId) {
        context.startActivity(new Intent(context, LuckyMoneyDetailActivity.class).putExtra(EXTRA_ID, luckyMoneyId));
    }

    @Override
    @SuppressLint("CheckResult")
    protected void init() {
        mBinding.titleBar.setLeftClickListener(v -> finish());
        LuckyMoneyMemberListAdapter adapter = new LuckyMoneyMemberListAdapter(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(adapter);
        // Read once when the screen opens; empty when the user has no family.
        String coinName = FamilyModel.Instance().getMyFamily() != null ? FamilyModel.Instance().getMyFamily().getMoneyName() : "";
        // Without the extra the id defaults to 0, so the request is sent for "0".
        new TeamViewModel().receiveLuckyMoneyRecords2(String.valueOf(getIntent().getLongExtra(EXTRA_ID, 0)))
                .compose(bindToLifecycle())
                .subscribe((records, throwable) -> {
                    // On failure only the error's message is shown, leaving the header blank and
                    // the list empty.
                    if (throwable != null) {
                        toast(throwable.getMessage());
                        return;
                    }
                    ImageLoader.loadUserHeadSized100(this, records.getAvatar(), mBinding.ivAvatar, true);
                    mBinding.tvName.setText(records.getNick());
                    mBinding.tvLuckyMoneyAmount.setText(String.valueOf(records.getAmount()));
                    mBinding.tvCoinName.setText(coinName);
                    // Replaces the list's data with this lucky money's receivers.
                    adapter.setNewData(records.getRecords());
                });
    }
}
