/*
 * Lists box prizes in a swipe-to-refresh list whose data and state come from a PrizeListViewModel
 * bound to the layout. init builds the view model, binds it and attaches the adapter and refresh
 * listener, then triggers the first load. Each load ends by showing the no-data state or hiding
 * the status view, based on the adapter's item count. Like the other box screens, it finishes on
 * chat room event code 2 or on the close button.
 */
package cn.com.bralavan.hayo.avroom.treasurebox;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.bindadapter.BaseAdapter;
import cn.com.bralavan.hayo.databinding.RefreshBaseBinding;

import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.room.bean.PrizeInfo;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

@ActivityLayout(R.layout.activity_box_prize)
public class BoxPrizeActivity extends BaseBindingActivity<RefreshBaseBinding> implements SwipeRefreshLayout.OnRefreshListener {

    private BaseAdapter<PrizeInfo> prizeAdapter;
    private PrizeListViewModel viewModel;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BoxPrizeActivity.class));
    }


    /**
     * The subscriber ignores results and errors. doFinally runs after success, error or disposal,
     * so the empty or content state is decided on every outcome.
     */
    private void loadPrizes(boolean refresh) {
        viewModel.loadData(refresh)
                .compose(bindToLifecycle())
                .doFinally(() -> {
                    // This reads the adapter's current item count rather than the loaded list, so
                    // the check sees whatever the adapter holds once loading ends.
                    if (prizeAdapter.getItemCount() == 0) {
                        showNoData();
                    } else {
                        hideStatus();
                    }
                })
                .subscribe(prizes -> {
                }, throwable -> {
                });
    }

    @Override
    protected void init() {
        // The view model must exist before setViewModel and before the first loadPrizes call,
        // which dereferences it.
        viewModel = new PrizeListViewModel();
        mBinding.setViewModel(viewModel);

        // The adapter inflates list_item_price rows and passes 20 as its second constructor
        // argument.
        prizeAdapter = new BaseAdapter<PrizeInfo>(R.layout.list_item_price, 20);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(prizeAdapter);
        mBinding.refreshLayout.setOnRefreshListener(this);

        loadPrizes(false);
        mBinding.setClickListener(this);

        IMNetEaseManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .filter((Predicate<RoomEvent>) event -> event.getEvent() == 2)
                .subscribe((Consumer<RoomEvent>) event -> finish());
    }

    @Override
    public boolean blackStatusBar() {
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ib_close) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        loadPrizes(false);
    }
}
