/*
 * Horizontal, vertically centred row that shows a user's nickname, gender icon and up to three
 * level badges. Every constructor chains to the three-argument one. That constructor inflates the
 * layout into this view and then binds the view fields with ButterKnife, so the fields are usable
 * once construction finishes. setData fills the row from a SimpleUserInfo, does nothing for null,
 * and shows each badge only when its image address is present.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.dratavan.xchat_android_core.user.bean.SimpleUserInfo;
import com.dratavan.xchat_android_core.utils.RegexUtil;

public class UserInfoView extends LinearLayout {
    TextView tvNick;
    AppCompatImageView ivGender;
    AppCompatImageView ivUserLevel;
    AppCompatImageView ivWealthLevel;
    AppCompatImageView ivCharmLevel;

    public UserInfoView(Context context) {
        this(context, null);
    }

    public UserInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(getContext(), R.layout.view_user_info, this);
        // Binding must follow inflation, because it looks up child views that the inflate call
        // just added to this view.
        ButterKnife.bind(this);
    }

    public void setData(SimpleUserInfo simpleUserInfo) {
        if (simpleUserInfo == null) {
            return;
        }
        // The nickname passes through getPrintableString before it is displayed.
        tvNick.setText(RegexUtil.getPrintableString(simpleUserInfo.getNick()));
        // Gender 1 shows the male icon, and every other value, including unset ones, shows the
        // female icon.
        ivGender.setImageResource(simpleUserInfo.getGender() == 1 ?
                R.drawable.ic_male : R.drawable.ic_female);

        // Each badge is hidden first so that a later call with less data doesn't leave a badge
        // from the earlier user. It is shown again only when the level object exists and its
        // address is non-empty.
        ivUserLevel.setVisibility(GONE);
        if (simpleUserInfo.getUserLevelVo() != null &&
                !TextUtils.isEmpty(simpleUserInfo.getUserLevelVo().getExperUrl())) {
            ivUserLevel.setVisibility(VISIBLE);
            ImageLoader.loadImageNoAnimate(getContext(),
                    simpleUserInfo.getUserLevelVo().getExperUrl(), ivUserLevel);
        }

        ivWealthLevel.setVisibility(GONE);
        if (simpleUserInfo.getUserLevelVo() != null &&
                !TextUtils.isEmpty(simpleUserInfo.getUserLevelVo().getWealthUrl())) {
            ivWealthLevel.setVisibility(VISIBLE);
            ImageLoader.loadImageNoAnimate(getContext(), simpleUserInfo.getUserLevelVo().getWealthUrl(), ivWealthLevel);
        }
        ivCharmLevel.setVisibility(GONE);
        if (simpleUserInfo.getUserLevelVo() != null &&
                !TextUtils.isEmpty(simpleUserInfo.getUserLevelVo().getCharmUrl())) {
            ivCharmLevel.setVisibility(VISIBLE);
            ImageLoader.loadImageNoAnimate(getContext(),
                    simpleUserInfo.getUserLevelVo().getCharmUrl(), ivCharmLevel);
        }
    }
}
