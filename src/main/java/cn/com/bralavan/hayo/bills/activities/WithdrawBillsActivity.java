/*
 * Screen for withdrawal records that hosts a ListFragment and controls the date it shows.
 * initViews must run before initData, because initData calls updateDateText, which writes to
 * dateText. A chosen date, from the picker or the today button, is stored per selectedType in
 * timeByType, shown as yyyy-MM-dd and posted on the default EventBus as a TimedType. The go-to-top
 * button posts an IntHolder carrying selectedType instead of scrolling the list itself.
 */
package cn.com.bralavan.hayo.bills.activities;

import android.util.SparseLongArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.databinding.FrameTitleBarBinding;
import cn.com.bralavan.hayo.model.IntHolder;
import cn.com.bralavan.hayo.model.TimedType;
import cn.com.bralavan.hayo.bills.ui.ListFragment;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;

@ActivityLayout(R.layout.activity_withdraw_bills)
public class WithdrawBillsActivity extends BaseBindingActivity<FrameTitleBarBinding> implements View.OnClickListener, OnDateSetListener {

    private FrameLayout fragmentContainer;
    private TextView dateText;
    private ImageView todaySelectView;
    private ImageView dateSelectorView;
    private ImageView gotoTopView;
    /**
     * Starts at the current time and is the seed value for both type slots.
     */
    private long selectedTime = System.currentTimeMillis();
    private TimePickerDialog.Builder datePicker;
    /**
     * Index into timeByType; it is the int default 0 until assigned.
     */
    private int selectedType;
    /**
     * Holds one date per list type, under keys 0 and 1, both seeded in initData.
     * SparseLongArray.get returns 0 for a key that was never put.
     */
    private SparseLongArray timeByType = new SparseLongArray(2);
    private TitleBar mTitleBar;

    private void initData() {
        initTitleBar(getString(R.string.bill_withdraw));
        ListFragment listFragment = new ListFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, listFragment, ListFragment.class.getName())
                .commit();
        // Both slots are filled before updateDateText reads one, so the shown date is today and
        // not the 0 returned for a missing key.
        timeByType.put(0, selectedTime);
        timeByType.put(1, selectedTime);
        updateDateText();
        TimePickerDialog.Builder pickerDialog = new TimePickerDialog.Builder();
        pickerDialog.setType(Type.YEAR_MONTH_DAY);
        pickerDialog.setTitleStringId(getString(R.string.data_choose));
        pickerDialog.setThemeColor(getResources().getColor(R.color.line_background));
        pickerDialog.setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color));
        pickerDialog.setWheelItemTextSelectorColor(getResources().getColor(R.color.black));
        // The builder keeps this activity as its date callback until onDestroy clears it.
        pickerDialog.setCallBack(this);
        datePicker = pickerDialog;
    }

    private void initViews() {
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        dateText = (TextView) findViewById(R.id.tv_date);
        todaySelectView = (ImageView) findViewById(R.id.iv_today_select);
        dateSelectorView = (ImageView) findViewById(R.id.tv_selector_date);
        gotoTopView = (ImageView) findViewById(R.id.iv_goto_top);
    }

    private void updateDateText() {
        long time = timeByType.get(selectedType);
        dateText.setText(DateUtils.formatTime(time, "yyyy-MM-dd"));
    }

    private void bindClickListeners() {
        dateSelectorView.setOnClickListener(this);
        todaySelectView.setOnClickListener(this);
        gotoTopView.setOnClickListener(this);
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        selectedTime = millseconds;
        timeByType.put(selectedType, selectedTime);
        updateDateText();
        EventBus.getDefault().post(new TimedType(millseconds, selectedType));
    }

    @Override
    protected void init() {
        initViews();
        initData();
        bindClickListeners();
    }

    @Override
    public void initTitleBar(String title) {
        mTitleBar = mBinding.titleBar;
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            mTitleBar.setImmersive(true);
            mTitleBar.setTitleColor(this.getResources().getColor(R.color.back_font));
            mTitleBar.setLeftImageResource(R.drawable.icon_user_back_black);
            mTitleBar.setLeftClickListener(view -> finish());
        }
        mTitleBar.setActionTextColor(this.getResources().getColor(R.color.text_tertiary));
        mTitleBar.addAction(new WithdrawChargeAction(this, getString(R.string.charge)));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_today_select:
                // Resets only the current type to now, then notifies listeners the same way as a
                // picked date.
                selectedTime = System.currentTimeMillis();
                timeByType.put(selectedType, selectedTime);
                updateDateText();
                EventBus.getDefault().post(new TimedType(selectedTime, selectedType));
                break;
            case R.id.tv_selector_date:
                // Each tap builds a new dialog from the stored builder, tagged year_month_day.
                datePicker.build().show(getSupportFragmentManager(), "year_month_day");
                break;
            case R.id.iv_goto_top:
                // Scrolling is left to whatever subscribes to IntHolder on the EventBus.
                EventBus.getDefault().post(new IntHolder(selectedType));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (datePicker != null) {
            // Clearing the callback drops the builder's reference to this destroyed activity.
            datePicker.setCallBack((OnDateSetListener) null);
            datePicker = null;
        }
    }
}
