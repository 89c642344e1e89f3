/*
 * Shows a full-screen bottom sheet that loads a game list, splits it into pages of eight and shows
 * each page as a four-column grid inside a ViewPager with a dot indicator. The list comes from the
 * home game list or from the current room's list, depending on isHomeMode. Choosing a game,
 * handled in GameSelectPagerAdapter, passes it to the GameSelectListener and closes the dialog.
 */
package cn.com.bralavan.hayo.avroom.game;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.databinding.DialogGameSelectBinding;
import cn.com.bralavan.hayo.ui.widget.magicindicator.util.UIUtil;

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.game.GameInfo;
import com.dratavan.xchat_android_core.room.game.GameModel;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class GameSelectDialog extends BottomSheetDialog {
    Context context;

    /**
     * Read directly by GameSelectPagerAdapter when an item is tapped; if it is null, a tap only
     * dismisses the dialog.
     */
    GameSelectListener listener;
    /**
     * Bound in onCreate; init, the page listener and the pager adapter all use it, so none of them
     * may run before onCreate.
     */
    DialogGameSelectBinding binding;

    private boolean isHomeMode;

    public GameSelectDialog(@NonNull Context context, boolean isHomeMode) {
        super(context);
        this.context = context;
        this.isHomeMode = isHomeMode;
    }

    // 初始界面
    private void init() {
        binding.indicatorView.setSelectRes(R.drawable.shape_appcolor_corner);
        binding.indicatorView.setNoSelectRes(R.drawable.shape_gray_5dp);
        binding.indicatorView.setDotSize(UIUtil.dip2px(context, 12));
        binding.indicatorView.setHeight(UIUtil.dip2px(context, 5));

        // The list request starts only after the layout is bound. Its result is paginated eight
        // per page, which fills two rows of the four-column grid.
        if (isHomeMode) {
            GameModel.get().getHomeGameList().subscribe(games -> {
                showPages(paginate(games, 8));
            });
        } else {
            GameModel.get().getGameList(AvRoomDataManager.get().getRoomUid()).subscribe(games -> {
                showPages(paginate(games, 8));
            });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_game_select);
        binding = DataBindingUtil.bind(findViewById(R.id.root));

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);

        try {
            // The container's parent view gets a transparent background; if the cast or the call
            // fails, the error is only printed and setup continues.
            ViewGroup parent = (ViewGroup) binding.container.getParent();
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        init();
    }

    private void showPages(List<List<GameInfo>> gamePages) {
        AbsNimLog.e(gamePages.toString());
        // An empty page list leaves the pager without an adapter and the indicator as configured
        // in init.
        if (ListUtils.isListEmpty(gamePages)) {
            return;
        }
        binding.indicatorView.setPageCount(gamePages.size());
        binding.indicatorView.setDifSelectedPage(0);
        // With a single page the indicator is hidden but keeps its space. For example, 5 games
        // make one page and an invisible indicator; 9 games make two pages and a visible one.
        binding.indicatorView.setVisibility(gamePages.size() <= 1 ? View.INVISIBLE : View.VISIBLE);
        SparseArray<RecyclerView> views = new SparseArray<>();
        binding.viewPager.setAdapter(new GameSelectPagerAdapter(this, gamePages, views));
        binding.viewPager.addOnPageChangeListener(new GameSelectPageListener(this, gamePages));
    }

    public void setListener(GameSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Splits gameList into consecutive pages: an index divisible by pageSize opens a new page, and
     * other indexes go to the last page. With pageSize 8 and 10 games, indexes 0 and 8 open pages,
     * giving sizes 8 and 2. Null entries are skipped but still count toward the index, so a page
     * can hold fewer items; an empty input yields an empty list.
     */
    private static List<List<GameInfo>> paginate(List<GameInfo> gameList, int pageSize) {
        List<List<GameInfo>> pageList = new ArrayList<>();
        if (ListUtils.isListEmpty(gameList)) {
            return pageList;
        }
        List<GameInfo> subList;
        for (int i = 0; i < gameList.size(); i++) {
            GameInfo gameInfo = gameList.get(i);

            if (i % pageSize == 0) {
                subList = new ArrayList<>();
                pageList.add(subList);

            } else if (pageList.size() > 0) {
                subList = pageList.get(pageList.size() - 1);

            } else {
                subList = null;
            }

            if (gameInfo != null && subList != null) {
                subList.add(gameInfo);
            }
        }
        return pageList;
    }

    public interface GameSelectListener {
        void onGameSelected(GameInfo info);
    }
}
