/*
 * Hosts the friend list screen: start launches it, and onCreate adds a FriendListFragment with
 * isSend false and type 0 into the fragment container.
 */
package cn.com.bralavan.hayo.ui.im.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;

/**
 * <p> 好友列表
 * <p>
 */

public class FriendListActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, FriendListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);

        initTitleBar(getString(R.string.friends));

        // Only on a fresh start; after recreation the fragment manager restores the fragment, and
        // adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, FriendListFragment.newInstance(false, 0), FriendListFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }
}
