package cn.com.bralavan.hayo.presenter.list;

/**
 * The list paging under the package name its callers import; see
 * cn.com.bralavan.hayo.mvp.presenter.ListPresenter.
 */
public class ListPresenter<T> extends cn.com.bralavan.hayo.mvp.presenter.ListPresenter<T> {

    public ListPresenter(ListDataSource<T> dataSource) {
        super(dataSource);
    }
}
