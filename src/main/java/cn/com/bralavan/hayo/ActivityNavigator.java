/*
 * Static starters that turn a screen request into an Intent and launch it. Most build an explicit
 * Intent to one activity, put any id or mode into extras, and call startActivity on the given
 * context. Web pages go through CommonWebViewActivity with an address from UriProvider. The
 * settings page opens FlutterChannelActivity on a cached engine with a route extra. The two
 * ...ForResult methods need an Activity, because the result comes back to its onActivityResult
 * under the given request code.
 */
package cn.com.bralavan.hayo;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import cn.com.bralavan.hayo.audio.MyVoiceActivity;
import cn.com.bralavan.hayo.audio.RecordingVoiceActivity;
import cn.com.bralavan.hayo.ui.login.AddUserInfoActivity;
import cn.com.bralavan.hayo.ui.login.ForgetPswActivity;
import cn.com.bralavan.hayo.ui.login.ModifyInfoActivity;
import cn.com.bralavan.hayo.ui.login.RegisterActivity;
import cn.com.bralavan.hayo.ui.solution.SolutionActivity;
import cn.com.bralavan.hayo.ui.user.UserInfoActivity;
import cn.com.bralavan.hayo.ui.user.UserInfoModifyActivity;
import cn.com.bralavan.hayo.ui.user.UserModifyPhotosActivity;
import cn.com.bralavan.hayo.ui.wallet.JewelActivity;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;

import com.dratavan.xchat_android_core.UriProvider;

/**
 * 页面跳转控制器
 */
public class ActivityNavigator {


    /**
     * Leaves building the Intent and carrying the phone value to ForgetPswActivity.start.
     */
    public static void startForgetPassword(Context context, String phone) {
        ForgetPswActivity.start(context, phone);
    }


    public static void startAddUserInfo(Context context) {
        Intent intent = new Intent(context, AddUserInfoActivity.class);
        context.startActivity(intent);
    }


    /**
     * The id goes in as a long under "userId", the same key startUserInfo and
     * startUserModifyPhotos use, so it has to be read back with getLongExtra.
     */
    public static void startUserInfoModify(Context context, long userID) {
        Intent intent = new Intent(context, UserInfoModifyActivity.class);
        intent.putExtra("userId", userID);
        context.startActivity(intent);
    }


    public static void openRecommendPage(Context context) {
        CommonWebViewActivity.start(context, UriProvider.getRecommenfPosUri());
    }

    public static void startRegister(Context context) {
        Intent intent=new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }


    /**
     * Builds an Intent for FlutterChannelActivity bound to the engine cached under
     * "flutter_engine", which must already be in FlutterEngineCache when the activity starts. The
     * "/SettingPage" route is read in configureFlutterEngine and sent to Dart as handleRoute.
     */
    public static void openSettingPage(Context context) {
        Intent newIntent = FlutterChannelActivity
                .newEngineBuilder(FlutterChannelActivity.class, "flutter_engine")
                .build(context);
        newIntent.putExtra("routeName", "/SettingPage");
        context.startActivity(newIntent);
    }


    public static void startSolution(Context context) {
        Intent intent = new Intent(context,SolutionActivity.class);
        context.startActivity(intent);
    }

    public static void openHelpPage(Context context) {
        CommonWebViewActivity.start(context, UriProvider.getHelpPage());
    }

    public static void startJewel(Context context) {
        Intent intent=new Intent(context, JewelActivity.class);
        context.startActivity(intent);
    }


    /**
     * Opens another installed app by its package and launcher class rather than through a screen
     * of this app.
     */
    public static void openQq(Context context) {
        launchExternalApp(context, "com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
    }

    public static void openWeChat(Context context) {
        launchExternalApp(context, "com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
    }


    /**
     * modify_type carries state as an int. The answer arrives in activity.onActivityResult with
     * requestCode, so the code should be unique within that activity.
     */
    public static void startModifyInfoForResult(Activity activity, int requestCode, int state) {
        Intent intent = new Intent(activity, ModifyInfoActivity.class);
        intent.putExtra("modify_type", state);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startUserInfo(Context context, long userID) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("userId", userID);
        context.startActivity(intent);
    }


    public static void startMyVoice(Context context) {
        Intent intent=new Intent(context,MyVoiceActivity.class);
        context.startActivity(intent);
    }

    public static void startUserModifyPhotos(Activity activity, long userId) {
        Intent intent = new Intent(activity, UserModifyPhotosActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    public static void openMonsterResult(Context context, String resultId) {
        CommonWebViewActivity.start(context, UriProvider.getMonsterResultUri(resultId));
    }

    public static void openReportPage(Context context,long userId){
        CommonWebViewActivity.start(context, UriProvider.getReporPageUri(userId));
    }

    /**
     * The explicit ComponentName means only that package and class can answer.
     * FLAG_ACTIVITY_NEW_TASK lets the call work from a non-Activity context and puts the other app
     * in its own task. If the app is missing, startActivity throws ActivityNotFoundException, and
     * nothing here catches it.
     */
    private static void launchExternalApp(Context context, String pkg, String cls) {
        ComponentName componentName = new ComponentName(pkg, cls);
        Intent intent = new Intent();
        intent.setComponent(componentName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openContactPage(Context context) {
        CommonWebViewActivity.start(context, UriProvider.getContactUri());
    }

    /**
     * The id is put as a long under "voice_id"; the recording screen's answer returns to
     * activity.onActivityResult with requestCode.
     */
    public static void  startRecordingVoiceForResult(Activity activity,int requestCode, long id){
        Intent intent = new Intent(activity, RecordingVoiceActivity.class);
        intent.putExtra("voice_id", id);
        activity.startActivityForResult(intent, requestCode);
    }
}
