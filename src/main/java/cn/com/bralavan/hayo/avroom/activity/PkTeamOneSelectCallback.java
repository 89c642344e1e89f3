/*
 * Selection callback for the blue PK team. It turns each selected item from PkSelectPeopleDialog
 * into a UserInfo with group type 1 and stores the list as blueTeamMembers, which
 * RecreatePkDialogListener passes to createPk. It then redraws the blue seat avatars and names.
 */
package cn.com.bralavan.hayo.avroom.activity;


import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.dialog.PkSelectPeopleDialog;

import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

class PkTeamOneSelectCallback implements PkSelectPeopleDialog.OnSelectListener {
    final CreatePKActivity activity;

    PkTeamOneSelectCallback(CreatePKActivity createPKActivity) {
        this.activity = createPKActivity;
    }

    @Override
    public void onSelected(List<PkSelectPeopleDialog.PkSelectItem> list) {
        List arrayList = new ArrayList();
        for (PkSelectPeopleDialog.PkSelectItem pkSelectItem : list) {
            if (pkSelectItem.selected) {
                UserInfo userInfo = new UserInfo();
                // account must parse as a decimal long; anything else throws NumberFormatException
                // and blueTeamMembers is left as it was.
                userInfo.setUid(Long.parseLong(pkSelectItem.account));
                userInfo.setAvatar(pkSelectItem.avatar);
                userInfo.setNick(pkSelectItem.nick);
                userInfo.setGender(pkSelectItem.gender);
                userInfo.setGroupType(1);
                arrayList.add(userInfo);
            }
        }
        // The team list is replaced, not merged, so deselecting everyone leaves an empty team.
        this.activity.blueTeamMembers = arrayList;
        // Fill the seats with the chosen members, the rest show an empty seat
        for (int i = 0; i < this.activity.blueAvatars.size(); i++) {
            // With 4 seats and 2 members, seats 0 and 1 get avatars and nicknames while seats 2
            // and 3 show the empty blue seat and the wait text. Members beyond the seat count stay
            // in blueTeamMembers but are not drawn.
            if (i < arrayList.size()) {
                GlideApp.with(this.activity).load(((UserInfo) arrayList.get(i)).getAvatar()).placeholder(R.drawable.default_avatar).dontAnimate().into(this.activity.blueAvatars.get(i));
                this.activity.blueNames.get(i).setText(((UserInfo) arrayList.get(i)).getNick());
            } else {
                this.activity.blueAvatars.get(i).setImageResource(R.mipmap.ic_blue_seat);
                this.activity.blueNames.get(i).setText(R.string.wait_for_mic);
            }
        }
    }
}
