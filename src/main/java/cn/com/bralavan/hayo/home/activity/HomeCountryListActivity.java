/*
 * Shows a three-column grid of countries taken from the HomeCountryInfo that start puts in the
 * "data" extra. Tapping a country opens HomeCountryRoomListActivity for it. init calls initViews
 * before initData because initData fills countries and the adapter, which initViews creates. A
 * CountrySearchWatcher listens to the search input, and countries, adapter and searchResults are
 * package-visible fields. The activity registers with EventBus and finishes on a LoginEvent;
 * onDestroy detaches the watcher and unregisters.
 */
package cn.com.bralavan.hayo.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextWatcher;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.bindadapter.BaseAdapter;
import cn.com.bralavan.hayo.databinding.BaseTitleListBinding;

import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.home.bean.HomeCountryInfo;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@ActivityLayout(R.layout.activity_country_home)
public class HomeCountryListActivity extends BaseBindingActivity<BaseTitleListBinding> {

    List<CountryInfo> countries;
    BaseAdapter<CountryInfo> adapter;
    ArrayList<CountryInfo> searchResults;

    /**
     * The watcher is kept in a field so that onDestroy can remove the same instance it added.
     */
    private TextWatcher searchWatcher = new CountrySearchWatcher(this);

    private void initData() {
        HomeCountryInfo data;
        // With no "data" extra, data stays null and the method returns, leaving the grid empty.
        if (getIntent().getSerializableExtra("data") != null) {
            data = (HomeCountryInfo) getIntent().getSerializableExtra("data");
        } else {
            data = null;
        }
        if (data == null) {
            return;
        }
        // Only getOtherCountryList is copied into countries.
        countries.addAll(data.getOtherCountryList());
        // setNewData hands the adapter the countries list, and notifyDataSetChanged then redraws
        // the grid.
        adapter.setNewData(countries);
        adapter.notifyDataSetChanged();
    }

    private void initViews() {
        searchResults = new ArrayList<>();
        countries = new ArrayList<>();
        adapter = new BaseAdapter<>(R.layout.item_country_home, 14);
        mBinding.searchInput.addTextChangedListener(searchWatcher);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mBinding.recyclerView.setLayoutManager(manager);
        mBinding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            // A stale or out-of-range position, or an empty item, returns without opening
            // anything.
            if (adapter == null || i < 0 || i >= adapter.getItemCount()) {
                return;
            }
            if (adapter.getItem(i) == null) {
                return;
            }
            HomeCountryRoomListActivity.start(HomeCountryListActivity.this, adapter.getItem(i));
        });
    }

    @Override
    protected void init() {
        initTitleBar(getString(R.string.countries_regions));
        initViews();
        initData();
        // Registration here pairs with the unregister call in onDestroy. Without that pairing,
        // EventBus would keep a reference to the finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // getDialogManager is null-checked here before the dialog is dismissed.
        if (getDialogManager() != null)
            getDialogManager().dismissDialog();
        mBinding.searchInput.removeTextChangedListener(searchWatcher);
        EventBus.getDefault().unregister(this);
    }

    //监听登录事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Any LoginEvent closes this screen. It is delivered on the main thread, so finish is
        // called there.
        finish();
    }

    public static void start(Context context, HomeCountryInfo countryList) {
        Intent intent = new Intent(context, HomeCountryListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Stored under the "data" key, which initData reads back with getSerializableExtra.
        intent.putExtra("data", countryList);
        context.startActivity(intent);
    }
}
