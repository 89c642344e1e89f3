/*
 * Click handler for a currency-bill record that opens a user info card for the record's uid, using
 * the adapter's context.
 */
package cn.com.bralavan.hayo.family.view.adapter;

import android.view.View;

import cn.com.bralavan.hayo.ui.widget.UserInfoCardDialog;

import com.dratavan.xchat_android_core.family.bean.TransactionRecordInfo;

class TransactionRecordClickListener implements View.OnClickListener {

    final FamilyCurrencyBillAdapter adapter;

    final TransactionRecordInfo info;

    TransactionRecordClickListener(FamilyCurrencyBillAdapter adapter, TransactionRecordInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // A uid of zero or less means there is no user to show, so the click does nothing.
        if (info.getUid() > 0) {
            new UserInfoCardDialog(adapter.mContext, info.getUid()).show();
        }
    }
}
