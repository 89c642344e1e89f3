/*
 * Resolves four localized strings through BasicConfig into public constants when the class is
 * first initialized. Each value is read only once, so later reads return that same text even if
 * resources or locale change afterwards.
 */
package app.config;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

public class AppStrings {

    public static final String roomIntroductionEn = BasicConfig.INSTANCE.getString(R.string.room_introduction_en);

    public static final String roomIntroductionAr = BasicConfig.INSTANCE.getString(R.string.room_introduction_ar);

    public static final String versionTooOld = BasicConfig.INSTANCE.getString(R.string.version_too_old);

    public static final String networkFailed = BasicConfig.INSTANCE.getString(R.string.network_failed);

}
