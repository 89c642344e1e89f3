package cn.com.bralavan.hayo.home.dialog;

import android.content.Context;

import cn.com.bralavan.hayo.audio.widget.GenderFilterDialog;

import com.dratavan.xchat_android_library.utils.prefs.PreferenceStore;

/**
 * The user match's filter: the gender of the users to be matched with (1 male, 2 female, 0 all), kept
 * in the preferences under KEY_GENDER and shown checked the next time.
 */
public class FiltrateDialog extends GenderFilterDialog {
    public static final String KEY_GENDER = "user_match_filter_gender";

    public FiltrateDialog(Context context) {
        super(context, PreferenceStore.get(context).getInt(KEY_GENDER, 0),
                gender -> PreferenceStore.get(context).putInt(KEY_GENDER, gender));
    }
}
