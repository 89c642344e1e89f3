/*
 * Hub screen of bill categories, where clicking each BillItemView row opens the matching bills
 * screen. onCreate sets the layout and title, looks up the seven rows and registers this activity
 * as the click listener for all of them.
 */
package cn.com.bralavan.hayo.bills.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;
import cn.com.bralavan.hayo.bills.widget.BillItemView;

public class TotalBillsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These are set by initViews and stay null until then, so bindClickListeners must run after
     * it.
     */
    private BillItemView incomeItem, expendItem, chatItem, chargeItem, withdrawItem, redBagItem, nobleItem;

    private void initData() {

    }

    private void initViews() {
        incomeItem = (BillItemView) findViewById(R.id.bill_item_income);
        expendItem = (BillItemView) findViewById(R.id.bill_item_expend);
        chatItem = (BillItemView) findViewById(R.id.bill_item_chat);
        chargeItem = (BillItemView) findViewById(R.id.bill_item_charge);
        withdrawItem = (BillItemView) findViewById(R.id.bill_item_withdraw);
        redBagItem = (BillItemView) findViewById(R.id.bill_item_red);
        nobleItem = (BillItemView) findViewById(R.id.bill_item_noble);
    }

    private void bindClickListeners() {
        incomeItem.setOnClickListener(this);
        expendItem.setOnClickListener(this);
        chatItem.setOnClickListener(this);
        chargeItem.setOnClickListener(this);
        withdrawItem.setOnClickListener(this);
        redBagItem.setOnClickListener(this);
        nobleItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The chat, red-packet, withdraw, noble and charge rows each start their own activity.
        // Income and expend both open BillGiftIncomeGroupActivity, passing byte 1 for income and 2
        // for expend. Any other id does nothing.
        switch (v.getId()) {
            case R.id.bill_item_chat:
                startActivity(new Intent(TotalBillsActivity.this, ChatBillsActivity.class));
                break;
            case R.id.bill_item_red:
                startActivity(new Intent(TotalBillsActivity.this, RedBagBillsActivity.class));
                break;
            case R.id.bill_item_withdraw:
                startActivity(new Intent(TotalBillsActivity.this, WithdrawBillsActivity.class));
                break;
            case R.id.bill_item_noble:
                startActivity(new Intent(TotalBillsActivity.this, BillNobleActivity.class));
                break;
            case R.id.bill_item_charge:
                startActivity(new Intent(TotalBillsActivity.this, ChargeBillsActivity.class));
                break;
            case R.id.bill_item_expend:
                BillGiftIncomeGroupActivity.start(TotalBillsActivity.this, (byte) 2);
                break;
            case R.id.bill_item_income:
                BillGiftIncomeGroupActivity.start(TotalBillsActivity.this, (byte) 1);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, or findViewById returns null and
        // bindClickListeners fails on the first row.
        setContentView(R.layout.activity_total_bills);
        initTitleBar(getString(R.string.bill_title));
        initViews();
        initData();
        bindClickListeners();
    }
}
