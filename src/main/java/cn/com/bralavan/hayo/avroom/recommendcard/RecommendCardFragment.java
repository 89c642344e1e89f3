/*
 * One page of recommend cards for a single type, drawn in a refreshable list. newInstance stores
 * the type in the arguments, and initiate reads it back and registers the fragment with the list.
 * getSingle fetches cards through RecommendCardModel for that type, and createAdapter builds the
 * row adapter with the same type. An event from a web page can mark pages of type 1 and 3 stale,
 * and the reload then waits until onResume.
 */
package cn.com.bralavan.hayo.avroom.recommendcard;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseFragment;
import cn.com.bralavan.hayo.base.list.BaseViewHolder;
import cn.com.bralavan.hayo.base.list.CommonAdapter;
import cn.com.bralavan.hayo.base.list.IRecyclerListener;
import cn.com.bralavan.hayo.base.list.ListEmptyHelper;
import cn.com.bralavan.hayo.base.list.RefreshRecyclerView;
import cn.com.bralavan.hayo.ui.webview.event.NotifyClientEvent;
import cn.com.bralavan.hayo.ui.widget.recyclerview.decoration.SpacingItemDecoration;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dratavan.xchat_android_core.room.recommendpos.RecommendCardModel;
import com.dratavan.xchat_android_core.room.recommendpos.bean.RecommendCard;
import com.dratavan.xchat_android_core.web.bean.H5NotifyData;

import io.reactivex.Single;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendCardFragment extends BaseFragment implements IRecyclerListener<RecommendCard, BaseViewHolder> {
    /**
     * Set by the event handler, then cleared and acted on in onResume; several events before one
     * resume lead to a single refresh.
     */
    private boolean needRefresh = false;
    @BindView(R.id.refresh_recycler_view)
    RefreshRecyclerView<FragmentEvent, RecommendCard, BaseViewHolder> refreshRecyclerView;
    /**
     * Zero until initiate reads the arguments; if the arguments lack the key, it becomes 4.
     */
    private int type;
    Unbinder unbinder;

    public static RecommendCardFragment newInstance(int i) {
        Bundle bundle = new Bundle();
        // The key must match the one read in initiate.
        bundle.putInt("extra_type", i);
        RecommendCardFragment recommendCardFragment = new RecommendCardFragment();
        recommendCardFragment.setArguments(bundle);
        return recommendCardFragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_recommend_card;
    }

    @Override
    public void initiate() {
        if (getArguments() != null) {
            // With no arguments at all, the type keeps its default of zero.
            this.type = getArguments().getInt("extra_type", 4);
        }
        this.refreshRecyclerView.addItemDecoration(new SpacingItemDecoration(ScreenUtil.dip2px(5.0f), false, true));
        // The fragment fills both listener arguments.
        this.refreshRecyclerView.setRecyclerListener(this, this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        this.mView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Views are bound and the bus registered once per view, matched in onDestroyView;
        // registering again without unregistering would make EventBus throw.
        this.unbinder = ButterKnife.bind(this, this.mView);
        EventBus.getDefault().register(this);
        return this.mView;
    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops events from arriving for a view that is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        this.unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(NotifyClientEvent notifyClientEvent) {
        if (notifyClientEvent.getData() != null) {
            H5NotifyData jsonToBean = H5NotifyData.jsonToBean(notifyClientEvent.getData());
            // Only notify type 1 counts, and only pages of type 1 or 3 react; a type 2 page, for
            // example, ignores it. The handler runs on the main thread, as onResume does, so the
            // flag needs no locking.
            if (jsonToBean != null && jsonToBean.getType() == 1) {
                if (this.type == 1 || this.type == 3) {
                    this.needRefresh = true;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.needRefresh) {
            // The flag is cleared before refreshing, so the reload happens once per batch of
            // events.
            this.needRefresh = false;
            this.refreshRecyclerView.onRefreshList();
        }
    }

    @Override
    public Single<List<RecommendCard>> getSingle(int i, int i2) {
        // The list's two ints go to getBagList unchanged, after the fragment's type.
        return RecommendCardModel.get().getBagList(this.type, i, i2);
    }

    @Override
    public CommonAdapter<RecommendCard, BaseViewHolder> createAdapter(Context context) {
        return new RecommendCardAdapter(R.layout.item_recommend_card, this.type);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this.mContext);
    }

    @Override
    public int getEmptyResId() {
        return ListEmptyHelper.getEmptyResId(this);
    }

    @Override
    public String getEmptyTips() {
        return ListEmptyHelper.getEmptyTips(this);
    }
}
