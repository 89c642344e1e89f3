/*
 * Receives user info for DecorationStoreActivity, stores it on the activity and fills the header:
 * whether this user is the logged-in one, the avatar and a headwear image.
 */
package cn.com.bralavan.hayo.decoration.view;

import android.text.TextUtils;

import cn.com.bralavan.hayo.image.ImageLoader;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.functions.Consumer;

/**
 * 拿到用户信息
 */
class DecorationUserInfoConsumer implements Consumer<UserInfo> {
    final DecorationStoreActivity activity;

    DecorationUserInfoConsumer(DecorationStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(UserInfo userInfo) throws Exception {
        activity.userInfo = userInfo;

        // A null user leaves the header as it was, even though the field on the activity is still
        // overwritten with null.
        if (activity.userInfo != null) {
            // setSelf gets true only when the loaded uid equals the current login uid.
            activity.mBinding.setSelf(activity.userInfo.getUid() == AuthModel.get().getCurrentUid());
            ImageLoader.loadImageNoAnimate(activity, activity.userInfo.getAvatar(), activity.mBinding.avatar);

            // A worn headwear picture takes precedence and the noble headwear is the fallback;
            // with neither, the headwear view is left untouched.
            if (activity.userInfo.getUserHeadwear() != null && !TextUtils.isEmpty(activity.userInfo.getUserHeadwear().getPic())) {
                NobleUtil.loadHeadWear(activity.userInfo.getUserHeadwear().getPic(), activity.mBinding.headWear);
            } else if (activity.userInfo.getNobleInfo() != null && !TextUtils.isEmpty(activity.userInfo.getNobleInfo().getHeadWear())) {
                NobleUtil.loadResource(activity.userInfo.getNobleInfo().getHeadWear(), activity.mBinding.headWear, true);
            }
        }

    }
}
