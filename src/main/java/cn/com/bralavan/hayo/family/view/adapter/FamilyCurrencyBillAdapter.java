/*
 * Builds a sectioned bill list from VMBillItemInfo entries whose item type picks one of three
 * layouts. Type 1 is a date header with expense and income totals, type 2 is a single transaction
 * record and type 3 is an empty placeholder. convert casts the wrapped data to the bean that
 * matches the type, so type and data must agree or the cast fails. Date headers are reported as
 * sticky headers through StickyHeaders. Taps on a header date and on a record avatar go to
 * separate click-listener objects that receive this adapter.
 */
package cn.com.bralavan.hayo.family.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.CircleImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jay.widget.StickyHeaders;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.family.bean.BillDateDivInfo;
import com.dratavan.xchat_android_core.family.bean.TransactionRecordInfo;
import com.dratavan.xchat_android_core.family.bean.VMBillItemInfo;
import com.dratavan.xchat_android_library.utils.ScoreFormatter;

import java.util.List;

public class FamilyCurrencyBillAdapter extends BaseMultiItemQuickAdapter<VMBillItemInfo, BaseViewHolder>
        implements StickyHeaders {
    Context mContext;
    BillListener listener;

    public FamilyCurrencyBillAdapter(Context context, @Nullable List<VMBillItemInfo> data) {
        super(data);
        mContext = context;
        //添加不同的布局
        addItemType(1, R.layout.item_family_currency_bill_date);
        addItemType(2, R.layout.item_family_currency_transaction_record);
        addItemType(3, R.layout.item_family_currency_empty);

    }

    @Override
    protected void convert(BaseViewHolder helper, VMBillItemInfo item) {
        switch (item.getItemType()) {
            case 1:
                bindDateDiv(helper, (BillDateDivInfo) item.getData());
                break;
            case 2:
                bindRecord(helper, (TransactionRecordInfo) item.getData());
                break;
            // Type 3 and any unregistered type bind nothing, so the empty layout is shown exactly
            // as inflated.
            default:
                break;
        }
    }

    /**
     * 账单头部的一个日期和统计状态显示
     */
    private void bindDateDiv(BaseViewHolder helper, BillDateDivInfo dateBill) {
        // A header whose data is null keeps whatever a recycled view last showed.
        if (dateBill == null) {
            return;
        }
        String moneyStr = dateBill.getMoneyName();

        TextView tv_date = helper.getView(R.id.tv_date);
        TextView tv_summary = helper.getView(R.id.tv_summary);
        tv_date.setText(dateBill.getDate());
        // The summary template takes four arguments in this order: formatted expense, currency
        // name, formatted income, currency name.
        tv_summary.setText(String.format(mContext.getResources().getString(R.string.family_currency_bill_summary),
                ScoreFormatter.format(dateBill.getExpend()), moneyStr,
                ScoreFormatter.format(dateBill.getIncome()), moneyStr));
        tv_date.setOnClickListener(new FamilyCurrencyBillClickListener(this));
    }

    /**
     * 一项账单
     */
    private void bindRecord(BaseViewHolder helper, TransactionRecordInfo record) {
        if (record == null) {
            return;
        }
        CircleImageView civ_img = helper.getView(R.id.civ_img);
        TextView tv_desc = helper.getView(R.id.tv_desc);
        TextView tv_from = helper.getView(R.id.tv_from);
        TextView tv_data = helper.getView(R.id.tv_data);
        TextView tv_time = helper.getView(R.id.tv_time);

        GlideApp.with(mContext)
                .load(record.getAvatar())
                .placeholder(R.drawable.default_avatar)
                .dontAnimate()
                .into(civ_img);
        civ_img.setOnClickListener(new TransactionRecordClickListener(this, record));

        tv_desc.setText(record.getTitle());
        tv_from.setText(record.getDesc());

        // The currency name is appended directly after the formatted amount, with no separator.
        tv_data.setText(ScoreFormatter.format(record.getData()) + record.getMoneyName());
        // Zero and positive amounts use appColor and only negative amounts use color_333333; for
        // example, 0 is drawn in appColor.
        if (record.getData() >= 0) {
            tv_data.setTextColor(mContext.getResources().getColor(R.color.appColor));
        } else {
            tv_data.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }
        tv_time.setText(record.getDate());
    }

    @Override
    public boolean isStickyHeader(int position) {
        // Only date-header rows (type 1) count as sticky headers; records and the empty row scroll
        // normally.
        return getItemViewType(position) == 1;

    }

    /**
     * 设置账单监听
     */
    public void setListener(BillListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for taps on a date header; this adapter only stores it.
     */
    public interface BillListener {
        void onDateClick();
    }
}
