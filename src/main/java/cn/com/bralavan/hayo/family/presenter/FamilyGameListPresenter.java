/*
 * Loads the current family's game list twenty at a time. An AtomicInteger page counter advances
 * only after a successful load, and a loading flag rejects overlapping requests. Results and
 * errors both go to the view together with a page number.
 */
package cn.com.bralavan.hayo.family.presenter;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.family.contract.GameListView;

import com.dratavan.xchat_android_core.family.bean.FamilyGameInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_library.base.PresenterEvent;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class FamilyGameListPresenter extends BaseMvpPresenter<GameListView> {
    private AtomicInteger page = new AtomicInteger(1);
    boolean loading = false;

    public void refresh() {
        // Resets to page 1 unless a request is pending, and reuses loadMore for the request.
        if (!loading) {
            page.set(1);
        }
        loadMore();
    }

    public void loadMore() {
        requestGames(page.get()).subscribe((result, throwable) -> {
            if (throwable == null) {
                // getAndIncrement gives the view the page just loaded, then advances; after page 1
                // loads, the view gets 1 and page becomes 2.
                getMvpView().showGames(result, page.getAndIncrement());
            } else {
                // On failure page stays the same, so the next loadMore asks for the same page
                // again.
                getMvpView().showGameError(throwable.getMessage(), page.get());
            }
        });
    }

    private Single<List<FamilyGameInfo>> requestGames(int page) {
        FamilyInfo familyInfo = FamilyModel.Instance().getMyFamily();
        // These early errors return before doOnError is attached, so GameListErrorConsumer never
        // sees them and the loading flag is left as it was.
        if (familyInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.family_data_no_exist)));
        }


        else if (loading) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.refreshing_and_waiting)));
        }

        // The flag is set when the Single is built, before anything subscribes to it.
        this.loading = true;
        return FamilyModel.Instance()
                .loadFamilyGameList(
                        familyInfo.getFamilyId(),
                        page,
                        20
                )
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .flatMap(new GameListMapper(this))
                .doOnError(new GameListErrorConsumer(this));
    }
}
