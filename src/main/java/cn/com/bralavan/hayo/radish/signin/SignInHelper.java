/*
 * Decides once per calendar day and per user whether to request sign-in details, and remembers
 * when that happened. fetchSignDetail filters out start and login screens, asks
 * shouldShowSignDialog, then subscribes SignDetailObserver, which calls saveSignInTime. The times
 * live in shared preferences under one key, as a Gson map from user id to epoch millis, read back
 * by readSignInTimes with SignTimeMapToken.
 */
package cn.com.bralavan.hayo.radish.signin;

import android.content.Context;
import android.text.TextUtils;

import cn.com.bralavan.hayo.other.activity.SplashActivity;
import cn.com.bralavan.hayo.ui.login.AddUserInfoActivity;
import cn.com.bralavan.hayo.ui.login.LoginActivity;
import cn.com.bralavan.hayo.ui.login.PhoneLoginActivity;
import cn.com.bralavan.hayo.ui.login.SetPassWordActivity;

import com.google.gson.Gson;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.radish.signin.SignInModel;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.ContextUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class SignInHelper {
    public static void fetchSignDetail(Context context) {
        // Matched against the class names of the splash, login, phone login, add-user-info and
        // set-password screens; any match returns before anything is read or requested.
        if (ContextUtils.isActivity(context, SplashActivity.class.getName()) ||
                ContextUtils.isActivity(context, LoginActivity.class.getName()) ||
                ContextUtils.isActivity(context, PhoneLoginActivity.class.getName()) ||
                ContextUtils.isActivity(context, AddUserInfoActivity.class.getName()) ||
                ContextUtils.isActivity(context, SetPassWordActivity.class.getName())) {
            // 以上几个界面不弹签到
            return;
        }

        // 今天弹过签到了
        if (!shouldShowSignDialog()) return;

        // The request is tied to the context's lifecycle by RxHelper.bindContext. Only the
        // observer saves the time, so a failed request leaves the stored map unchanged and the
        // next call tries again.
        new SignInModel().signDetail()
                .compose(RxHelper.bindContext(context))
                .subscribe(new SignDetailObserver(context));
    }

    /**
     * 保存弹出签到时的时间戳（进行缓存）
     */
    public static void saveSignInTime() {
        Map<Long, Long> map = readSignInTimes();
        if (map == null) {
            map = new HashMap<>();
        }

        // Clearing only when more than 10 entries are stored caps the map at 11. With 10 stored, a
        // new user makes 11, and the next save wipes them all before putting the current user
        // back.
        if (map.size() > 10) {
            map.clear();
        }

        map.put(AuthModel.get().getCurrentUid(), System.currentTimeMillis());

        try {
            String json = new Gson().toJson(map);
            if (!TextUtils.isEmpty(json)) {
                SharedPreferenceUtils.put("key_sign_in_time", json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断签到界面是否需要弹出
     */
    private static boolean shouldShowSignDialog() {
        try {
            Map<Long, Long> map = readSignInTimes();
            // Missing, empty or unreadable data means no prompt has been recorded, so the answer
            // is true.
            if (map == null || map.size() == 0) return true;

            Long uid = AuthModel.get().getCurrentUid();
            if (!map.containsKey(uid)) return true;

            // Unboxing a stored null throws; the catch below turns that, like any other failure,
            // into true.
            long time = map.get(uid);
            if (time <= 0) return true;

            return isBeforeToday(time);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * 读取缓存的数据
     */
    public static HashMap<Long, Long> readSignInTimes() {
        String json = (String) SharedPreferenceUtils.get("key_sign_in_time", "");
        if (!TextUtils.isEmpty(json)) {
            try {
                return new Gson().fromJson(json, new SignTimeMapToken().getType());
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * 判断记录的上次签到时间是否在今天的前面
     *
     * @param time 时间戳
     */
    private static boolean isBeforeToday(long time) {
        // Compares calendar fields in the device's default time zone, not elapsed hours: a time
        // stored at 23:50 yesterday counts as before today at 00:10. A time later than today gives
        // false.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int todayYear = calendar.get(Calendar.YEAR);
        int todayMonth = calendar.get(Calendar.MONTH);
        int todayDay = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.setTimeInMillis(time);
        int signYear = calendar.get(Calendar.YEAR);
        int signMonth = calendar.get(Calendar.MONTH);
        int signDay = calendar.get(Calendar.DAY_OF_MONTH);

        if (todayYear > signYear) return true;
        boolean isSameYear = todayYear == signYear;
        if (isSameYear && todayMonth > signMonth) return true;
        return isSameYear && todayMonth == signMonth && todayDay > signDay;
    }
}
