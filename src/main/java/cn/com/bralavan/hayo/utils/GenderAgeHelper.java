package cn.com.bralavan.hayo.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.NobleUtil;

import java.util.Calendar;

/**
 * Binds the small user badges of list rows: the gender-and-age label (gender 2 is female, any
 * other value male; the age counts from the birth time in milliseconds), the noble badge
 * (R.id.iv_noble_level) and the user level image (R.id.iv_user_level). Every path sets the
 * visibility, since rows are recycled. The other method names are the same bindings under the
 * names the adapters use.
 */
public final class GenderAgeHelper {

    private GenderAgeHelper() {
    }

    public static void bindGenderAge(View genderView, TextView ageView, long gender, long birth) {
        boolean female = gender == 2;
        if (genderView != null) {
            genderView.setBackgroundResource(female ? R.drawable.bg_age_woman : R.drawable.bg_age_man);
            genderView.setVisibility(View.VISIBLE);
        }
        if (ageView != null) {
            ageView.setCompoundDrawablesRelativeWithIntrinsicBounds(female ? R.drawable.female : R.drawable.male, 0, 0, 0);
            ageView.setText(birth > 0 ? String.valueOf(ageOf(birth)) : "");
        }
    }

    public static void setGenderAge(View genderView, TextView ageView, long gender, long birth) {
        bindGenderAge(genderView, ageView, gender, birth);
    }

    public static void setGenderAndAge(View genderView, TextView ageView, long gender, long birth) {
        bindGenderAge(genderView, ageView, gender, birth);
    }

    public static void setGenderAndBirth(View genderView, TextView ageView, long gender, long birth) {
        bindGenderAge(genderView, ageView, gender, birth);
    }

    public static void showGenderAge(View genderView, TextView ageView, long gender, long birth) {
        bindGenderAge(genderView, ageView, gender, birth);
    }

    public static void showGenderAndAge(View genderView, TextView ageView, long gender, long birth) {
        bindGenderAge(genderView, ageView, gender, birth);
    }

    /**
     * Whole years from birth to today.
     */
    static int ageOf(long birth) {
        Calendar born = Calendar.getInstance();
        born.setTimeInMillis(birth);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0);
    }

    /**
     * The badge of the noble level; hidden without noble data or when the level has no badge.
     */
    public static void bindNoble(BaseViewHolder helper, NobleInfo nobleInfo) {
        ImageView badge = helper.getView(R.id.iv_noble_level);
        if (badge == null) {
            return;
        }
        String badgeName = nobleInfo == null ? null : NobleUtil.getBadgeByLevel(nobleInfo.getLevel());
        if (TextUtils.isEmpty(badgeName)) {
            badge.setVisibility(View.GONE);
        } else {
            badge.setVisibility(View.VISIBLE);
            NobleUtil.loadResource(badgeName, badge);
        }
    }

    public static void setNobleIcon(BaseViewHolder helper, NobleInfo nobleInfo) {
        bindNoble(helper, nobleInfo);
    }

    public static void setNobleBadge(BaseViewHolder helper, NobleInfo nobleInfo) {
        bindNoble(helper, nobleInfo);
    }

    /**
     * The user level image; hidden when the user has no level image.
     */
    public static void bindUserLevel(Context context, BaseViewHolder helper, UserLevelVo levelVo) {
        ImageView level = helper.getView(R.id.iv_user_level);
        if (level == null) {
            return;
        }
        if (levelVo == null || TextUtils.isEmpty(levelVo.getExperUrl())) {
            level.setVisibility(View.GONE);
        } else {
            level.setVisibility(View.VISIBLE);
            ImageLoader.loadImageNoAnimate(context, levelVo.getExperUrl(), level);
        }
    }

    public static void setUserLevel(Context context, BaseViewHolder helper, UserLevelVo levelVo) {
        bindUserLevel(context, helper, levelVo);
    }

    public static void setLevelBadge(Context context, BaseViewHolder helper, UserLevelVo levelVo) {
        bindUserLevel(context, helper, levelVo);
    }
}
