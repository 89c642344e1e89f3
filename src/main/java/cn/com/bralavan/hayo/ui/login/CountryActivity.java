/*
 * Shows a searchable, grouped list of countries and returns the tapped one to the caller.
 * setupList creates the lists, the adapter, the search watcher and the sticky group headers.
 * initData then fetches the country map for LanguageManager's opposite language and flattens it
 * into countries, copying each entry along with its map key. A tap returns that adapter item under
 * the data extra with RESULT_OK, answering request code 1001 from startForResult.
 */
package cn.com.bralavan.hayo.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.text.TextWatcher;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.bindadapter.BaseAdapter;
import cn.com.bralavan.hayo.databinding.ActivityCountryBinding;
import cn.com.bralavan.hayo.ui.login.adapter.CountryAdapter;
import cn.com.bralavan.hayo.ui.widget.decoration.ListDividerDecoration;
import cn.com.bralavan.hayo.ui.widget.magicindicator.util.UIUtil;

import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.home.model.HomeModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.locale.LanguageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@ActivityLayout(R.layout.activity_country)
public class CountryActivity extends BaseBindingActivity<ActivityCountryBinding> {

    List<CountryInfo> countries;
    ArrayList<CountryInfo> filteredCountries;
 BaseAdapter<CountryInfo> countryAdapter;

    /**
     * getDialogManager is null-checked before each use in this class.
     */
    private void initData() {
        if (getDialogManager() != null) {
            getDialogManager().showLoading();
        }
        // All handling sits in doOnSuccess and doOnError, so the final subscribe passes empty
        // consumers.
        HomeModel.get().getCountryList(LanguageManager.getInstance().getOppositeLanguage())
                .compose(bindToLifecycle())
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .doOnSuccess(countryInfoListMap -> {


                    // Each map value is one group. Every country is copied into a new CountryInfo
                    // that also records its group's key, and the copies are appended to countries
                    // in the map's iteration order.
                    for (Map.Entry<String, List<CountryInfo>> entry : countryInfoListMap.entrySet()) {
                        for (CountryInfo countryInfo : entry.getValue()) {
                            CountryInfo info = new CountryInfo();
                            info.setCountryPic(countryInfo.getCountryPic());
                            info.setCountryName(countryInfo.getCountryName());
                            info.setRegionNo(countryInfo.getRegionNo());
                            info.setCountryId(countryInfo.getCountryId());
                            info.setSelected(countryInfo.isSelected());
                            info.setKey(entry.getKey());
                            countries.add(info);
                        }
                    }
                    if (getDialogManager() != null) {
                        getDialogManager().dismissDialog();
                    }
                    // The adapter receives the whole flattened list at once.
                    countryAdapter.setNewData(countries);

                    countryAdapter.notifyDataSetChanged();

                }).doOnError(e -> {
            if (getDialogManager() != null) {
                getDialogManager().dismissDialog();
            }
            // On failure the dialog is closed, and a toast appears only when the error carries a
            // message.
            if (!TextUtils.isEmpty(e.getMessage())) {
                toast(e.getMessage());
            }
        }).subscribe(countryInfoListMap -> {}, e -> {});
    }

    private TextWatcher searchWatcher = new CountryFilterWatcher(this);

    private void setupList() {
        filteredCountries = new ArrayList<>();
        countries = new ArrayList<>();
        countryAdapter = new CountryAdapter(R.layout.item_country, 14);
        mBinding.searchInput.addTextChangedListener(searchWatcher);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mBinding.countryList.setLayoutManager(linearLayoutManager);
        // CountryGroupDecoration supplies the group headers, which are 30dp tall, stay stuck to
        // the top while scrolling, and use color_f5f5f5 as background.
        ListDividerDecoration.DividerBuilder builder = ListDividerDecoration.DividerBuilder.create(new CountryGroupDecoration(this));
        builder.setGroupHeight(UIUtil.dpToPx(this, 30.0));
        builder.setSticky(true);
        builder.setGroupBackground(getResources().getColor(R.color.color_f5f5f5));
        ListDividerDecoration decoration = builder.build();
        mBinding.countryList.addItemDecoration(decoration);
        mBinding.countryList.setAdapter(countryAdapter);
        countryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The bounds check ignores taps at positions outside the adapter's current items.
            if(null != countryAdapter && position >= 0 && position < countryAdapter.getItemCount()) {
                Intent o = new Intent();
                o.putExtra("data", countryAdapter.getItem(position));
                setResult(RESULT_OK, o);
                finish();
            }
        });
    }

    @Override
    protected void init() {
        initTitleBar(getString(R.string.countries_regions));
        // setupList must run before initData, since the success handler adds to countries and
        // updates countryAdapter.
        setupList();
        initData();
    }

    public static void startForResult(Activity activity) {
        Intent i = new Intent(activity, CountryActivity.class);
        // 1001 is the request code BinderPhoneActivity.onActivityResult checks for.
        activity.startActivityForResult(i, 1001);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a loading dialog that is still open because the request has not finished, then
        // detaches the search watcher.
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        mBinding.searchInput.removeTextChangedListener(searchWatcher);
    }
}
