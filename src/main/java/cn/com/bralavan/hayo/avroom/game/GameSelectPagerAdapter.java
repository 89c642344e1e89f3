/*
 * Supplies the dialog's ViewPager with one RecyclerView per page of games, each a four-column
 * grid. RecyclerViews are cached by position in the shared SparseArray. destroyItem detaches a
 * page and clears its data, and instantiateItem reuses the cached view, reloads that page's games
 * and reattaches it.
 */
package cn.com.bralavan.hayo.avroom.game;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.bindadapter.BaseAdapter;

import com.dratavan.xchat_android_core.room.game.GameInfo;

import java.util.List;

class GameSelectPagerAdapter extends PagerAdapter {
    final GameSelectDialog dialog;
    final List pages;
    final SparseArray views;

    GameSelectPagerAdapter(GameSelectDialog dialog, List pages, SparseArray views) {
        this.dialog = dialog;
        this.pages = pages;
        this.views = views;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        RecyclerView recyclerView;
        // The view stays in the cache, so the data cleared here is restored when instantiateItem
        // calls setNewData for the same position.
        recyclerView = (RecyclerView) views.get(position);
        BaseAdapter baseAdapter = (BaseAdapter) recyclerView.getAdapter();
        baseAdapter.getData().clear();
        container.removeView(recyclerView);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView recyclerView;
        BaseAdapter baseAdapter;
        if (views.get(position) == null) {
            recyclerView = new RecyclerView(dialog.context);
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            recyclerView.setLayoutManager(new GridLayoutManager(dialog.context, 4));

            baseAdapter = new BaseAdapter<GameInfo>(R.layout.item_im_game_select, 4);
            recyclerView.setAdapter(baseAdapter);
            views.put(position, recyclerView);
        } else {
            recyclerView = (RecyclerView) views.get(position);
            baseAdapter = (BaseAdapter) recyclerView.getAdapter();
        }

        // Data and the click listener are set on new and reused views alike. A tap reads the game
        // from the adapter, tells the dialog's listener if one is set, then dismisses the dialog.
        baseAdapter.setNewData((List<GameInfo>) pages.get(position));
        baseAdapter.setOnItemClickListener((adapter, view, p) -> {
            if (dialog.listener != null) {
                dialog.listener.onGameSelected((GameInfo) baseAdapter.getItem(p));
            }
            dialog.dismiss();
        });

        container.addView(recyclerView);
        return recyclerView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the RecyclerView itself as the page key, so an identity check is
        // the match.
        return view == object;
    }
}
