/*
 * Hosts one of two lists in fragment_container, chosen by the boolean extra is_attent. When it is
 * true, an AttentionListFragment is added under the follow title; otherwise a FansListFragment is
 * added under the fans title. Each is created with 101 and tagged with its class's simple name.
 * Only the fans branch registers with EventBus, so only then does a LoginEvent finish the screen.
 */
package cn.com.bralavan.hayo.ui.relation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;
import cn.com.bralavan.hayo.home.fragment.AttentionListFragment;

import com.dratavan.xchat_android_core.auth.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FansListActivity extends BaseActivity {

    /**
     * The intent carries no is_attent extra, so this entry point always opens the fans list.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FansListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        // getBooleanExtra returns false when the extra is absent.
        boolean isAttent = getIntent().getBooleanExtra("is_attent", false);
        if (isAttent) {
            initTitleBar(getString(R.string.my_attention));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, AttentionListFragment.newInstance(101),
                            AttentionListFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        } else {
            initTitleBar(getString(R.string.my_fan));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, FansListFragment.newInstance(101),
                            FansListFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        finish();
    }
}
