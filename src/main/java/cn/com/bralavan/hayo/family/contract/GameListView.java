/*
 * View callbacks for a family game list: show a list of FamilyGameInfo with a size value, or show
 * an error text with an error number.
 */
package cn.com.bralavan.hayo.family.contract;

import com.dratavan.xchat_android_core.family.bean.FamilyGameInfo;
import com.dratavan.xchat_android_library.base.MvpView;

import java.util.List;

/**
 * ================================================
 * 家族游戏列表
 * ================================================
 */
public interface GameListView extends MvpView {
    void showGames(List<FamilyGameInfo> gameInfos, int size);

    void showGameError(String error, int errorNo);
}
