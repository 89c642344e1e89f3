/*
 * Lets the user pick one red-packet amount from a three-column grid and withdraw it to a bound
 * Alipay account. onCreate binds the views first, then initData sets up the list and starts three
 * loads: withdraw user info through WithdrawInfoObserver, red-packet info whose result arrives
 * through onGetRedInfo, and the withdrawable list through WithdrawRedListObserver. The selection
 * is held in selectedRed, and canWithdraw compares it with the loaded redPacketInfo to choose
 * which withdraw button shows. onVerifyResult sends the final request with the selected packet id
 * and the encoded ticket, and showWithdrawSuccess then updates the shown balance.
 */
package cn.com.bralavan.hayo.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;
import cn.com.bralavan.hayo.ui.wallet.adapter.WithdrawRedListAdapter;
import cn.com.bralavan.hayo.ui.withdraw.BinderAlipayActivity;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.initial.bean.TaxInfo;
import com.dratavan.xchat_android_core.redPacket.RedPacketModel;
import com.dratavan.xchat_android_core.redPacket.bean.RedPacketInfo;
import com.dratavan.xchat_android_core.redPacket.bean.WithdrawRedListInfo;
import com.dratavan.xchat_android_core.redPacket.bean.WithdrawRedSucceedInfo;
import com.dratavan.xchat_android_core.redPacket.event.GetRedInfoEvent;
import com.dratavan.xchat_android_core.withdraw.WithdrawModel;
import com.dratavan.xchat_android_core.withdraw.bean.RefreshInfo;
import com.dratavan.xchat_android_core.withdraw.bean.WithdrawInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedPacketWithdrawActivity extends BaseActivity implements View.OnClickListener {

    private TextView redNumView;
    private RelativeLayout binderLayout;
    private RelativeLayout binderSucceedLayout;
    private TextView alipayAccountView;
    private TextView alipayNameView;
    private RecyclerView redListView;
    private Button withdrawButton;
    private Button withdrawUnButton;
    /**
     * Null until loaded. A null value counts as having no Alipay account and as not having an
     * unbound phone.
     */
    private WithdrawInfo withdrawInfo;
    WithdrawRedListAdapter redListAdapter;
    WithdrawRedListInfo selectedRed;
    private TextView taxTipView;

    private RedPacketInfo redPacketInfo;
    private Intent intent;
    private Bundle bundle;

    /**
     * An empty list leaves the adapter's current items in place.
     */
    final void showRedList(List<WithdrawRedListInfo> redListInfos) {
        if (!redListInfos.isEmpty()) {
            redListAdapter.setNewData(redListInfos);
        }
    }

    private void initData() {
        // The views must already be bound, which is why onCreate calls bindViews first.
        redListView.setLayoutManager(new GridLayoutManager(this, 3));
        redListAdapter = new WithdrawRedListAdapter();
        redListView.setAdapter(redListAdapter);
        redListAdapter.setOnItemClickListener(new WithdrawListItemClickListener(this));
        loadWithdrawUserInfo();
        loadRedPacketInfo();
        loadRedList();

        // The tax tip shows only when WithdrawModel holds tax info; otherwise the view is removed
        // from the layout.
        TaxInfo taxInfo = WithdrawModel.get().getTaxInfo();
        if (taxInfo != null) {
            taxTipView.setVisibility(View.VISIBLE);
            taxTipView.setText(taxInfo.getTips());
        } else {
            taxTipView.setVisibility(View.GONE);
        }
    }

    private void bindViews() {
        redNumView = (TextView) findViewById(R.id.tv_red_num);
        binderLayout = (RelativeLayout) findViewById(R.id.rly_binder);
        binderSucceedLayout = (RelativeLayout) findViewById(R.id.rly_binder_succeed);
        alipayAccountView = (TextView) findViewById(R.id.tv_user_zhifubao);
        alipayNameView = (TextView) findViewById(R.id.tv_user_zhifubao_name);
        redListView = (RecyclerView) findViewById(R.id.recyclerView);
        withdrawButton = (Button) findViewById(R.id.btn_withdraw);
        withdrawUnButton = (Button) findViewById(R.id.btn_withdraw_un);
        taxTipView = (TextView) findViewById(R.id.tv_tip);
    }

    /**
     * The literal text null counts as no account, as it does in showWithdrawInfo; an alipayAccount
     * of "null" returns false.
     */
    final boolean hasAlipayAccount() {
        return !(withdrawInfo == null || TextUtils.isEmpty(withdrawInfo.alipayAccount)
                || withdrawInfo.alipayAccount.equals("null"));
    }


    private void loadWithdrawUserInfo() {
        WithdrawModel.get().getWithdrawUserInfo(AuthModel.get().getCurrentUid())
                .subscribe(new WithdrawInfoObserver(this));
    }

    private void loadRedPacketInfo() {
        RedPacketModel.get().getRedPacketInfo().subscribe();
    }

    private void loadRedList() {
        RedPacketModel.get().getRedList().subscribe(new WithdrawRedListObserver(this));
    }

    final void setupWithdrawClick() {
        // With no selection it shows redemption_failed. With a selection, the listener is attached
        // only when canWithdraw is true, and canWithdraw also switches button visibility while it
        // runs.
        if (this.selectedRed == null) {
            toast(getString(R.string.redemption_failed));
        } else {
            if (canWithdraw()) {
                withdrawButton.setOnClickListener(new WithdrawClickListener(this));
            }
        }
    }

    private void setupBinderClick() {
        binderLayout.setOnClickListener(this);
        binderSucceedLayout.setOnClickListener(this);
    }

    /**
     * Needs selectedRed to be set. The ticket goes through DESAndBase64 before the request, and
     * WithdrawSucceedObserver receives the result.
     */
    public void onVerifyResult(String ticket) {
        RedPacketModel.get().getRedWithdraw(AuthModel.get().getCurrentUid(), selectedRed.getPacketId(), DESAndBase64(ticket))
                .subscribe(new WithdrawSucceedObserver(this));
    }

    /**
     * False when the phone is unbound, nothing is selected or redPacketInfo has not loaded. A
     * withdrawInfo that has not loaded yet does not count as unbound.
     */
    public boolean canWithdraw() {
        if (withdrawInfo!=null && withdrawInfo.isNotBoundPhone) {
            return false;
        } else if (this.selectedRed != null && this.redPacketInfo != null) {
            // Example: a balance of 30 with a selected packet of 50 shows withdrawUnButton and
            // hides withdrawButton, while 50 against 50 shows withdrawButton. Both branches return
            // true.
            if (this.redPacketInfo.getPacketNum() >= selectedRed.getPacketNum()) {
                withdrawUnButton.setVisibility(View.GONE);
                withdrawButton.setVisibility(View.VISIBLE);
                return true;
            } else {
                withdrawUnButton.setVisibility(View.VISIBLE);
                withdrawButton.setVisibility(View.GONE);
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {

        // Both layouts open the same BinderAlipayActivity and pass the current withdrawInfo, which
        // is still null if it has not loaded.
        switch (v.getId()) {
            case R.id.rly_binder:
                intent = new Intent(getApplicationContext(), BinderAlipayActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("withdrawInfo", withdrawInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.rly_binder_succeed:
                intent = new Intent(getApplicationContext(), BinderAlipayActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("withdrawInfo", withdrawInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_withdraw);
        EventBus.getDefault().register(this);
        initTitleBar(getString(R.string.red_packet_withdraw));
        bindViews();
        initData();
        setupBinderClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取红包数量回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRedInfo(GetRedInfoEvent event) {
        if (event.isFailed()) {
            toast(event.getError());
            return;
        }
        RedPacketInfo data = event.getData();
        if (data != null) {
            // Stored only when non-null because canWithdraw depends on it; a failed event keeps
            // the earlier value.
            this.redPacketInfo = data;
            redNumView.setText(String.valueOf(data.getPacketNum()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshInfo info) {
        // Any RefreshInfo event reloads the withdraw user info, so the account rows show the
        // latest fetched data.
        loadWithdrawUserInfo();
    }

    public void showWithdrawInfo(WithdrawInfo withdrawInfo) {
        // A null result is ignored, which keeps the earlier info and row visibility.
        if (withdrawInfo != null) {
            this.withdrawInfo = withdrawInfo;

            // A bound account shows the succeed row with the account and name; otherwise the bind
            // prompt row shows.
            if (!TextUtils.isEmpty(withdrawInfo.alipayAccount) && !withdrawInfo.alipayAccount.equals("null")) {
                binderLayout.setVisibility(View.GONE);
                binderSucceedLayout.setVisibility(View.VISIBLE);
                alipayAccountView.setText(withdrawInfo.alipayAccount);
                alipayNameView.setText(withdrawInfo.alipayAccountName);
            } else {
                binderLayout.setVisibility(View.VISIBLE);
                binderSucceedLayout.setVisibility(View.GONE);
            }
        }
    }

    void showWithdrawSuccess(WithdrawRedSucceedInfo withdrawRedSucceedInfo) {
        toast(getString(R.string.redemption_success));

        if (withdrawRedSucceedInfo != null) {
            // The packet count in the response replaces the shown balance; redPacketInfo itself is
            // not changed here.
            redNumView.setText(String.valueOf(withdrawRedSucceedInfo.getPacketNum()));
        }
    }

}
