package cn.com.bralavan.hayo.team.view;

import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.f.d;
import com.dratavan.xchat_android_library.utils.ListUtils;

/**
 * Forwards refresh layout callbacks to AddMemberActivity. Without network, neither callback sends
 * a request.
 */
class AddMemberRefreshListener implements d {
    final AddMemberActivity addMemberActivity;

    AddMemberRefreshListener(AddMemberActivity activity) {
        addMemberActivity = activity;
    }

    @Override
    public void a(h refreshLayout) {
        if (!NetworkUtil.isNetAvailable(addMemberActivity)) {
            addMemberActivity.mBinding.refreshLayout.k();
            return;
        }
        // Restarts from page 1.
        addMemberActivity.refreshData();
    }

    @Override
    public void b(h refreshLayout) {
        if (!NetworkUtil.isNetAvailable(addMemberActivity)) {
            addMemberActivity.mBinding.refreshLayout.j();
            return;
        }
        // With no rows loaded yet, no further page is requested.
        if (ListUtils.isListEmpty(addMemberActivity.memberAdapter.getData())) {
            addMemberActivity.mBinding.refreshLayout.j();
        } else {
            addMemberActivity.loadData();
        }
    }
}
