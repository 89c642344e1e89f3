/*
 * A title-bar text action on SelectTeamMemberActivity that collects the members whose select flag
 * is set in the adapter. With no selection it shows a toast and stops. When the activity's type is
 * 1 it invites the selected members by uid behind a progress dialog; otherwise it returns them as
 * extra_selected_members under RESULT_OK and closes the screen.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.TitleBar;

import com.dratavan.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.dratavan.xchat_android_core.module_hall.team.HTeamModel;

import java.util.ArrayList;

class InviteMembersAction extends TitleBar.TextAction {

    final SelectTeamMemberActivity activity ;

    InviteMembersAction(SelectTeamMemberActivity activity, String text) {
        super(text);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        // Does nothing until the activity has an adapter.
        if (activity.adapter == null) return;
        ArrayList<MemberInfo> datas = new ArrayList<>();
        for (MemberInfo item : activity.adapter.getData()) {
            if (item.isSelect()) {
                datas.add(item);
            }
        }
        if (datas.size() == 0) {
            activity.toast(R.string.select_least_member);
            return;
        }
        // 邀请成员
        if (activity.type == 1) {
            // The uids are joined with commas and no trailing comma; for example, uids 5, 8 and 13
            // become "5,8,13".
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < datas.size(); i++) {
                builder.append(datas.get(i).getUid());
                if (i < datas.size() - 1) {
                    builder.append(",");
                }
            }
            activity.getDialogManager().showProgressDialog(activity.context);
            HTeamModel.get().invateHteamMember(activity. chatId, builder.toString())
                .compose(activity.bindToLifecycle())
                .doFinally(() -> {
                    // doFinally dismisses the progress dialog on success, on error and when the
                    // lifecycle cuts the request.
                    activity.getDialogManager().dismissDialog();
                })
                .subscribe(new InviteResultObserver(this));
        } else {

            Intent intent = new Intent();
            // Any type other than 1 hands the selection back to the caller instead of sending it
            // to the server.
            intent.putExtra("extra_selected_members", datas);
            activity. setResult(Activity.RESULT_OK, intent);
            activity. finish();
        }
    }

}
