/*
 * Pages through families whose names match a keyword. search stores the keyword and asks for page
 * 1, and loadMore asks for the stored pageIndex with the same keyword. requestFamilies refuses
 * with a waiting error while loading is set. Otherwise it sends results to
 * FamilySearchPageFunction and errors to FamilySearchErrorConsumer, and the request ends on
 * presenter DESTROY.
 */
package cn.com.bralavan.hayo.family.presenter;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.family.contract.SimpleFormView;

import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_library.base.PresenterEvent;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;

import java.util.List;

/**
 * 搜索家族
 */

public class FamilySearchPresent extends BaseMvpPresenter<SimpleFormView> {

    /**
     * This stays null until the first search, so a loadMore before any search sends a null
     * keyword.
     */
    private String keyword = null;
    int pageIndex = 1;
    boolean loading = false;

    public Single<List<FamilyInfo>> search(String familyName) {
        this.keyword = familyName;
        return requestFamilies(1);
    }

    public Single<List<FamilyInfo>> loadMore() {
        return requestFamilies(pageIndex);
    }

    private Single<List<FamilyInfo>> requestFamilies(int pageIndex) {
        if (loading) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.loading_and_waiting)));
        }

        // The page and the flag are recorded when the Single is built.
        this.pageIndex = pageIndex;
        this.loading = true;
        return FamilyModel.Instance().searchFamilyInfos(keyword, this.pageIndex)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .flatMap(new FamilySearchPageFunction(this))
                .doOnError(new FamilySearchErrorConsumer(this));
    }

}
