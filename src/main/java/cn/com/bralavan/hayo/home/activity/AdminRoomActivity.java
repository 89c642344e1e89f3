/*
 * Shows a paged, pull-to-refresh list of the rooms returned by
 * ManagerModel.get().getMyManageRooms, and opens a room in AVRoomActivity when a row is tapped.
 * onCreate sets the layout, builds the views, then requests page 1. After that, the refresh
 * gesture calls loadRooms(true) and the adapter's load-more hook calls loadRooms(false). The
 * loading flag and pageNo are shared by these paths, and each response goes to an
 * AdminRoomListObserver built with this activity.
 */
package cn.com.bralavan.hayo.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.base.BaseActivity;
import cn.com.bralavan.hayo.home.adapter.CountryRoomAdapter;

import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.room.model.ManagerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间管理员房间列表
 */
public class AdminRoomActivity extends BaseActivity {

    //刷新
    SwipeRefreshLayout refreshLayout;

    private RecyclerView recyclerView;
    CountryRoomAdapter adapter;
    private List<HomeRoom> rooms;

    //请求
    //页数
    int pageNo = 1;
    //状态,防重发
    boolean loading = false;

    /**
     * Passing true restarts at page 1 and false moves one page forward; every request asks for 20
     * rooms. For example, after the first load pageNo is 1, and the next load-more raises it to 2
     * before the request goes out. While loading is true, a later call returns at once, so a
     * refresh and a load-more can't overlap.
     */
    public void loadRooms(boolean b) {

        if (loading) return;
        loading = true;
        getDialogManager().showProgressDialog();

        //加载
        if (b) pageNo = 1;
        else pageNo += 1;

        ManagerModel.get().getMyManageRooms(pageNo, 20).subscribe(new AdminRoomListObserver(this));
    }

    public void initViews() {
        //刷新
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        //主页房间列表
        recyclerView = (RecyclerView) findViewById(R.id.rv_main_home);

        // The adapter is built on this list, which starts empty.
        rooms = new ArrayList<>();
        adapter = new CountryRoomAdapter(rooms);
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            // A stale or out-of-range position, or an empty row, returns without opening a room.
            if (adapter == null || i < 0 || i >= adapter.getItemCount()) {
                return;
            }
            if (adapter.getItem(i) == null) {
                return;
            }
            //进入房间
            AVRoomActivity.startRoom(AdminRoomActivity.this, adapter.getItem(i).getUid());
        });
        // Load-more is tied to recyclerView so the adapter can tell when the end of the list is
        // reached.
        adapter.setOnLoadMoreListener(() -> {
            //加载更多
            loadRooms(false);
        }, recyclerView);
        //刷新
        refreshLayout.setOnRefreshListener(() -> {
            loadRooms(true);
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_recommend);

        initTitleBar(getString(R.string.myRoomAdmin));
        initViews();
        //加载数据
        loadRooms(true);
    }

    @Override
    protected void onDestroy() {
        // Closes any progress dialog that loadRooms left open before the activity goes away.
        getDialogManager().dismissDialog();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //开启房间列表
    public static void start(Context context) {
        Intent intent = new Intent(context, AdminRoomActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, such as an application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

}
