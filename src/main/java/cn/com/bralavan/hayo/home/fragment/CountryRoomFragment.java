/*
 * Lists the rooms of one country in a list with pull-to-refresh and load-more, 20 rooms per page.
 * loadRooms sets the page number and subscribes a RoomListObserver, which reads page to decide
 * whether to replace or append the adapter's data. Pull-to-refresh reloads page 1 and asks the
 * parent MainFragment's presenter to reload the banner. Reaching the end of the list loads the
 * next page.
 */
package cn.com.bralavan.hayo.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.base.BaseFragment;
import cn.com.bralavan.hayo.common.widget.StatusLayout;
import cn.com.bralavan.hayo.home.adapter.CountryRoomAdapter;

import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.home.model.HomeModel;

import java.util.ArrayList;
import java.util.List;

public class CountryRoomFragment extends BaseFragment {

    private StatusLayout statusLayout;
    /**
     * Package-private, like page and adapter, because RoomListObserver reads these fields
     * directly.
     */
    SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * 当前页
     */
    int page = 1;

    CountryRoomAdapter adapter;
    private List<HomeRoom> rooms;
    /**
     * 国家Id
     */
    private int countryId = -1;

    public static Fragment newInstance(int countryId) {
        CountryRoomFragment fragment = new CountryRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("countryId", countryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable

    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void initiate() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // A missing key also gives -1, which turns loading off.
        countryId = args.getInt("countryId", -1);
        loadRooms(true);
    }

    @Override
    public void onFindViews() {
        super.onFindViews();
        if (getView() == null) {
            return;
        }
        // The title bar of the shared layout is hidden because this fragment sits inside a parent
        // fragment.
        getView().findViewById(R.id.title_bar).setVisibility(View.GONE);
        statusLayout = (StatusLayout) getView().findViewById(R.id.sl_root);
        refreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.swipe_refresh);
        recyclerView = (RecyclerView) getView().findViewById(R.id.rv_main_home);
        rooms = new ArrayList<>();
        adapter = new CountryRoomAdapter(rooms);
        // The bounds and null checks stop a position that is out of date after the list changes
        // from causing a crash. The tapped room's uid opens AVRoomActivity.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (this.adapter != null && position >= 0 && position < this.adapter.getItemCount() && this.adapter.getItem(position) != null) {
                AVRoomActivity.startRoom(getActivity(), this.adapter.getItem(position).getUid());
            }
        });
        adapter.setOnLoadMoreListener(() -> loadRooms(false), recyclerView);
        // Looked up once here. If there is no parent fragment, a refresh only reloads the rooms.
        MainFragment parentFragment = (MainFragment) getParentFragment();
        refreshLayout.setOnRefreshListener(() -> {
            loadRooms(true);
            if (parentFragment != null && parentFragment.getMvpPresenter() != null) {
                parentFragment.getMvpPresenter().loadBanner();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 加载房间信息
     *
     * @param isFirstLoad 是否从第一页重新加载
     */
    public void loadRooms(boolean isFirstLoad) {
        if (countryId <= 0) {
            return;
        }

        // Example: after two load-more calls page is 3. A refresh sets it back to 1 before the
        // request, so RoomListObserver replaces the data instead of appending it.
        if (isFirstLoad) {
            page = 1;
        } else {
            page += 1;
        }

        HomeModel.get()
                .getCountryRoomList(countryId, page, 20)
                .subscribe(new RoomListObserver(CountryRoomFragment.this));
    }


    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_recommend;
    }

}
