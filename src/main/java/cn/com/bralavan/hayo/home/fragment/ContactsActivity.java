/*
 * Activity that shows the contacts tabs, passing the requested starting tab through the POSITION
 * extra into ContactTabsFragment's arguments. It stays registered on EventBus from onCreate to
 * onDestroy and closes itself when a LoginEvent arrives.
 */
package cn.com.bralavan.hayo.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;

import com.dratavan.xchat_android_core.auth.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p> 联系人列表<p>
 */
public class ContactsActivity extends BaseActivity {

    public static void start(Context context, int position) {
        Intent intent = new Intent(context, ContactsActivity.class);
        intent.putExtra("POSITION", position);
        context.startActivity(intent);
    }

    /**
     * Opens on tab 0, the friends list.
     */
    public static void start(Context context) {
        start(context, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int position = getIntent().getIntExtra("POSITION", 0);

        setContentView(R.layout.activity_contacts);
        initTitleBar(getString(R.string.contacts), R.color.color_FFFFFF);
        // The fragment is added only on first creation. After recreation the FragmentManager
        // restores the existing fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, ContactTabsFragment.newInstance(position))
                    .commitAllowingStateLoss();
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, and any login event closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        finish();
    }
}
