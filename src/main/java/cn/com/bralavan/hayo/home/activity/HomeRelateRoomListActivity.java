/*
 * Picks one of three list fragments (online, manage or recent) from the int "type" extra that
 * start puts in the intent. It sets the matching title with a white color argument and places the
 * fragment in main_fragment.
 */
package cn.com.bralavan.hayo.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;
import cn.com.bralavan.hayo.home.fragment.RelateManageListFragment;
import cn.com.bralavan.hayo.home.fragment.RelateOnlineListFragment;
import cn.com.bralavan.hayo.home.fragment.RelateRecentListFragment;

public class HomeRelateRoomListActivity extends BaseActivity {

    /**
     * Callers pass one of these values to start, and initFragment compares against them with ==.
     */
    public static int TYPE_ONLINE = 0;
    public static int TYPE_MANAGE = 1;
    public static int TYPE_RECENT = 2;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, HomeRelateRoomListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The int is boxed to an Integer, which is Serializable, so initFragment can read it back
        // with getSerializableExtra.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private void initFragment() {
        // Online is the default when no "type" extra is present.
        int type = TYPE_ONLINE;
        if (getIntent().getSerializableExtra("type") != null) {
            // The cast unboxes the Integer stored by start.
            type = (int) getIntent().getSerializableExtra("type");
        }

        // For example, start(context, TYPE_RECENT) stores 2, which reaches the third branch. A
        // value outside 0 to 2 matches no branch, so no title is set and no fragment is added.
        if (type == TYPE_ONLINE) {
            initTitleBar(getString(R.string.relate_online),R.color.white);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.main_fragment, RelateOnlineListFragment.newInstance());
            transaction.commit();
        } else if (type == TYPE_MANAGE) {
            initTitleBar(getString(R.string.relate_manage),R.color.white);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.main_fragment, RelateManageListFragment.newInstance());
            transaction.commit();
        } else if (type == TYPE_RECENT) {
            initTitleBar(getString(R.string.relate_recent),R.color.white);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.main_fragment, RelateRecentListFragment.newInstance());
            transaction.commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initFragment, because each branch fills its main_fragment
        // container.
        setContentView(R.layout.activity_home_room_list);
        initFragment();
    }


}
