package cn.com.bralavan.hayo.mvp.presenter;

import io.reactivex.Single;

/**
 * Paging of a list: keeps the page number and asks the data source for the first page (refresh)
 * or the next one (loadMore). The page number moves only when a page arrived, so a failed load
 * can simply be retried. Pages count from 1.
 *
 * @param <T> what one page is, usually a List
 */
public class ListPresenter<T> {

    public static final int FIRST_PAGE = 1;

    private final ListDataSource<T> dataSource;
    private int page = FIRST_PAGE - 1;

    public ListPresenter(ListDataSource<T> dataSource) {
        this.dataSource = dataSource;
    }

    public Single<T> refresh() {
        return dataSource.loadData(FIRST_PAGE).doOnSuccess(data -> page = FIRST_PAGE);
    }

    public Single<T> loadMore() {
        final int next = page + 1;
        return dataSource.loadData(next).doOnSuccess(data -> page = next);
    }

    public Single<T> refreshData() {
        return refresh();
    }

    public Single<T> loadMoreData() {
        return loadMore();
    }

    /**
     * The last page that arrived, 0 before the first.
     */
    public int getPage() {
        return page;
    }

    /**
     * Loads one page. Sources implement loadData or loadPage, whichever name they use.
     */
    public interface ListDataSource<T> {

        default Single<T> loadData(int page) {
            return loadPage(page);
        }

        default Single<T> loadPage(int page) {
            return loadData(page);
        }
    }
}
