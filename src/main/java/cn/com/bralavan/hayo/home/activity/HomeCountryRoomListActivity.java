/*
 * Hosts a CountryRoomFragment for one country, passed in the "data" extra, and titles the screen
 * with that country's name. If the extra is missing, it shows the network-error toast and
 * finishes.
 */
package cn.com.bralavan.hayo.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;
import cn.com.bralavan.hayo.home.fragment.CountryRoomFragment;

import com.dratavan.xchat_android_core.home.bean.CountryInfo;

public class HomeCountryRoomListActivity extends BaseActivity {

    private CountryInfo country;


    public static void start(Context context, CountryInfo country) {
        Intent intent = new Intent(context, HomeCountryRoomListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The "data" key must match the one that initContent reads.
        intent.putExtra("data", country);
        context.startActivity(intent);
    }

    private void initContent() {
        if (getIntent().getSerializableExtra("data") != null) {
            country = (CountryInfo) getIntent().getSerializableExtra("data");
        }
        // country is still null when the extra is absent. Returning after finish keeps
        // getCountryName from being called on null.
        if (country == null) {
            toast(getString(R.string.netword_error));
            finish();
            return;
        }
        initTitleBar(country.getCountryName());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is created with the country's id and put in the main_fragment container,
        // replacing any fragment already there.
        transaction.replace(R.id.main_fragment, CountryRoomFragment.newInstance(country.getCountryId()));
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initContent because the transaction needs the main_fragment
        // container to exist.
        setContentView(R.layout.activity_home_room_list);
        initContent();
    }


}
