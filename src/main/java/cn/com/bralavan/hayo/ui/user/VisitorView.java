/*
 * View contract for a visitor list screen: it receives the visitor list, the total and hidden
 * visitor counts, and request errors.
 */
package cn.com.bralavan.hayo.ui.user;

import com.dratavan.xchat_android_core.user.bean.VisitorInfo;
import com.dratavan.xchat_android_library.base.MvpView;

import java.util.ArrayList;

public interface VisitorView extends MvpView {

    void showVisitors(ArrayList<VisitorInfo> visitorInfoList);

    void showVisitorCount(int totalCount, int hiddenCount);

    void showError(Throwable e);
}
