/*
 * Maps a numeric route type plus a value string to an in-app destination: most types open an
 * activity, some first query account or hall state asynchronously, and a few show dialogs. Each
 * handled type returns true right after starting its action, before any async work finishes;
 * unknown types return false so callers can fall back. The params argument is used only by the
 * task dialog types.
 */
package cn.com.bralavan.hayo.ui.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.com.bralavan.hayo.ActivityNavigator;
import cn.com.bralavan.hayo.MainActivity;
import cn.com.bralavan.hayo.audio.RecordingVoiceActivity;
import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.avroom.recommendcard.MyRecommendCardActivity;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.decoration.view.DecorationStoreActivity;
import cn.com.bralavan.hayo.decoration.view.MyDecorationActivity;
import cn.com.bralavan.hayo.family.view.activity.FamilyCurrencyActivity;
import cn.com.bralavan.hayo.family.view.activity.FamilyHomeActivity;
import cn.com.bralavan.hayo.home.activity.AllGameActivity;
import cn.com.bralavan.hayo.public_chat_hall.activity.PublicChatHallHomeActivity;
import cn.com.bralavan.hayo.radish.task.activity.TaskCenterActivity;
import cn.com.bralavan.hayo.radishgame.dialog.PrizeDialog;
import cn.com.bralavan.hayo.team.view.NimTeamMessageActivity;
import cn.com.bralavan.hayo.ui.login.RegisterActivity;
import cn.com.bralavan.hayo.ui.pay.ChargeActivity;
import cn.com.bralavan.hayo.ui.setting.ModifyPwdActivity;
import cn.com.bralavan.hayo.ui.user.MedalWallActivity;
import cn.com.bralavan.hayo.ui.user.UserInfoActivity;
import cn.com.bralavan.hayo.ui.wallet.WalletActivity;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;
import cn.com.bralavan.hayo.ui.widget.SignInDialog;
import cn.com.bralavan.hayo.ui.withdraw.BinderAlipayActivity;

import com.dratavan.tutu.mentoring_relationship.activity.MentoringRelationshipActivity;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.module_hall.hall.HallModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_core.withdraw.WithdrawModel;
import com.dratavan.xchat_android_library.utils.NumberUtils;

import io.reactivex.functions.Action;

public class UriRouter {

    /**
     * 处理路由
     */
    public static boolean handleRouter(Context context, int type, String typeUri) {
        // Short form for callers with no extra params; passes an empty string.
        return handleRouter(context, type, typeUri, "");
    }

    public static boolean handleRouter(Context context, int type, String typeUri, String params) {
        Log.d("hsj", "handle: routerType=" + type + ",routerValue=" + typeUri);


        PrizeDialog dialog = new PrizeDialog(context);
        switch (type) {
            case 1:
                // Types 1 and 6 parse the value as a number with NumberUtils.toLong; type 2 passes
                // it to the web view as the page to load.
                AVRoomActivity.startRoom(context, NumberUtils.toLong(typeUri));
                return true;
            case 2:
                CommonWebViewActivity.start(context, typeUri);
                return true;
            case 3:
                // Types 3 and 4 open the same wallet screen, differing only in the index passed, 0
                // or 2.
                WalletActivity.start(context, 0);
                return true;
            case 4:
                WalletActivity.start(context, 2);
                return true;
            case 5:
                ChargeActivity.start(context);
                return true;
            case 6:
                UserInfoActivity.Launcher.start(context, NumberUtils.toLong(typeUri));
                return true;
            case 7://装饰商城
                // A value of 0 opens the store for the current user, any other value opens the
                // user's own decorations; type 7 passes an extra 1 to both screens, unlike type 8.
                if (NumberUtils.toInteger(typeUri) == 0) {
                    DecorationStoreActivity.start(context, AuthModel.get().getCurrentUid(), 1);
                } else {
                    MyDecorationActivity.start(context, 1);
                }
                return true;
            case 8:
                if (NumberUtils.toInteger(typeUri) == 0) {
                    DecorationStoreActivity.start(context, AuthModel.get().getCurrentUid());
                } else {
                    MyDecorationActivity.start(context, 0);
                }
                return true;
            case 9:
                FamilyCurrencyActivity.start(context);
                return true;
            case 10:
                // Types 10 and 11 pass the raw value string on to the family home and team message
                // screens.
                FamilyHomeActivity.start(context, typeUri);
                return true;
            case 11:
                NimTeamMessageActivity.start(context, typeUri);
                return true;
            case 29:
                // Types 29 and 30 start their screens with plain explicit intents and ignore the
                // value.
                context.startActivity(new Intent(context, AllGameActivity.class));
                return true;
            case 30:
                context.startActivity(new Intent(context, RecordingVoiceActivity.class));
                return true;
            case 31:
                //有贵族跳转贵族首页，没贵族跳转贵族介绍
                UserInfo cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo();
                boolean isNobie = false;
                // Any noble level above 0 counts as noble; a missing cached user or missing noble
                // info leads to the intro page.
                if (cacheLoginUserInfo != null && cacheLoginUserInfo.getNobleInfo() != null && cacheLoginUserInfo.getNobleInfo().getLevel() > 0) {
                    isNobie = true;
                } else {
                    isNobie = false;
                }
                if (isNobie) {
                    // Each web page gets a callback that reloads the current user's info once it
                    // returns a result.
                    CommonWebViewActivity.startWithCallback(context, UriProvider.getNoblesHomePageUri(), new NoblesHomeResultCallback());
                } else {
                    CommonWebViewActivity.startWithCallback(context, UriProvider.getNobleIntro(), new NobleIntroResultCallback());
                }
                return true;
            case 22:
                //查询厅信息，期间显示加载框
                DialogManager dialogManager = new DialogManager(context);
                // The progress dialog is dismissed in doFinally, so it closes whether the hall
                // request succeeds or fails; HallInfoObserver then opens the hall or toasts the
                // error.
                dialogManager.showProgressDialog(context);
                HallModel.get().getHallInfo(AuthModel.get().getCurrentUid(), NumberUtils.toLong(typeUri))
                        .compose(RxHelper.bindContext(context))
                        .doFinally((Action) dialogManager::dismissDialog)
                        .subscribe(new HallInfoObserver(context));
                return true;
            case 42:
                Intent intent6 = new Intent(context, MainActivity.class);
                // Both main-screen types relaunch MainActivity with clearing flags and a boolean
                // extra that picks the tab: bottleTab for 42, mainTab for 51.
                intent6.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent6.putExtra("bottleTab", true);
                context.startActivity(intent6);
                return true;

            case 51:
                Intent intent5 = new Intent(context, MainActivity.class);
                intent5.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent5.putExtra("mainTab", true);
                context.startActivity(intent5);
                return true;
            case 43:
                ActivityNavigator.startMyVoice(context);
                return true;
            case 15:
                PublicChatHallHomeActivity.startLetsTalk(context);
                return true;
            case 16:
                // Type 16 fetches withdraw info asynchronously; with info present, a bound phone
                // leads to BinderAlipayActivity carrying the info as a serializable extra,
                // otherwise to registration. Missing info opens nothing, and an error is only
                // logged.
                WithdrawModel.get().getWithdrawUserInfo(AuthModel.get().getCurrentUid()).subscribe(withdrawInfo -> {
                    if (withdrawInfo != null) {
                        if (UserModel.get().getCacheLoginUserInfo().isBindPhone()) {
                            Intent intent = new Intent(context, BinderAlipayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("withdrawInfo", withdrawInfo);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else {
                            RegisterActivity.start(context, true);
                        }
                    }
                }, throwable -> Log.e("hsj", "getWithdrawUserInfo error", throwable));

                return true;
            case 17:
                // The phone-binding check result is handled by BindPhoneCheckObserver with this
                // context.
                AuthModel.get().isBindPhone().subscribe(new BindPhoneCheckObserver(context));
                return true;
            case 18:
                // Password change opens only when the cached user has a bound phone; otherwise
                // registration opens, as in type 16.
                if (UserModel.get().getCacheLoginUserInfo().isBindPhone()) {
                    ModifyPwdActivity.start(context, 2);
                } else {
                    RegisterActivity.start(context, true);
                }
                return true;
            case 27:
                TaskCenterActivity.start(context);
                return true;
            case 28:
                MentoringRelationshipActivity.start(context);
                return true;
            case 52:
                MedalWallActivity.start(context);
                return true;
            case 20:
                MyRecommendCardActivity.start(context);
                return true;
            case 40:
            // Types 40 and 400 share the task dialog and are the only ones that use params; the
            // dialog's second argument is an empty string.
            case 400:
                dialog.showTaskDialog(params, "");
                return true;
            case 41:
                SignInDialog.start(context, false);
                return true;
        }
        // Any type not matched above falls through to false, telling the caller nothing was
        // opened.
        return false;
    }
}
