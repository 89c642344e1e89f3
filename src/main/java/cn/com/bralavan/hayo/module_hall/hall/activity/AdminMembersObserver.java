/*
 * Receives the member-list response for the add-admin screen. A non-empty member list is shown,
 * while an empty list or an error shows the "no data" hint instead.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import com.dratavan.xchat_android_core.module_hall.hall.bean.ListMemberInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.utils.ListUtils;

class AdminMembersObserver extends BeanObserver<ListMemberInfo> {
    final AdminAddActivity activity;

    AdminMembersObserver(AdminAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ListMemberInfo data) {
        if (!ListUtils.isEmpty(data.getMembers())) {
            activity.showMembers(data.getMembers());
        } else {
            activity.onHintShown("no data");
        }
        // The selected count is refreshed on both success and failure, so the counter matches
        // whatever the screen now shows.
        activity.updateSelectedCount();
    }

    @Override
    public void onErrorMsg(String msg) {
        activity.onHintShown("no data");
        activity.updateSelectedCount();
    }
}
