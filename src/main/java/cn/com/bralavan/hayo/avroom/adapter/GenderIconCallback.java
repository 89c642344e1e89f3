/*
 * Sets a gender icon from an asynchronously fetched instant-messaging user profile: male or female
 * shows the matching drawable, any other gender hides the icon.
 */
package cn.com.bralavan.hayo.avroom.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

class GenderIconCallback extends RequestCallbackWrapper<NimUserInfo> {
    final RoomInviteAdapter adapter;
    final ImageView genderIcon;

    GenderIconCallback(RoomInviteAdapter adapter, ImageView genderIcon) {
        this.adapter = adapter;
        this.genderIcon = genderIcon;
    }

    @Override
    public void onResult(int i, NimUserInfo imUserInfo, Throwable throwable) {
        // A null profile leaves the icon exactly as it was; the result code and throwable are not
        // inspected.
        if (imUserInfo != null) {
            if (imUserInfo.getGenderEnum() == GenderEnum.MALE) {
                genderIcon.setVisibility(View.VISIBLE);
                genderIcon.setImageResource(R.drawable.ic_male);
            } else if (imUserInfo.getGenderEnum() == GenderEnum.FEMALE) {
                genderIcon.setVisibility(View.VISIBLE);
                genderIcon.setImageResource(R.drawable.ic_female);
            } else {
                // GONE rather than INVISIBLE, so an unknown gender frees the icon's space in the
                // layout.
                genderIcon.setVisibility(View.GONE);
            }
        }
    }
}
