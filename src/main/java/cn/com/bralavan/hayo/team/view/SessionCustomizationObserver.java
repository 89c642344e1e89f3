/*
 * Builds the input panel extras for a family group chat from the family info and reloads the chat
 * fragment's input panel with them. Both branches enable stickers and add the rotate image action.
 * The lucky money action is added only when isOpenMoney is true. The family game action is added
 * only when isOpenGame is true as well.
 */
package cn.com.bralavan.hayo.team.view;

import android.widget.Toast;

import cn.com.bralavan.hayo.ui.im.actions.FamilyGameAction;
import cn.com.bralavan.hayo.ui.im.actions.LuckyMoneyAction;
import cn.com.bralavan.hayo.ui.im.actions.RotateImageAction;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

//消息模块:聊天界面(公会群的)
class SessionCustomizationObserver implements SingleObserver<FamilyInfo> {
    final NimTeamMessageActivity activity;

    SessionCustomizationObserver(NimTeamMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FamilyInfo familyInfo) {
        if (familyInfo.isOpenMoney()) {
            SessionCustomization customization = new SessionCustomization();
            ArrayList<BaseAction> actions = new ArrayList<>();
            actions.add(new RotateImageAction());
            actions.add(new LuckyMoneyAction());
            // The game flag is read only inside the money branch, so with money closed the game
            // action never appears, even if isOpenGame is true.
            if (familyInfo.isOpenGame())
                actions.add(new FamilyGameAction());
            customization.actions = actions;
            customization.withSticker = true;

            //动态ui扩展模式
            activity.messageFragment.reloadInputPanel(customization);
        } else {
            SessionCustomization customization = new SessionCustomization();
            ArrayList<BaseAction> actions = new ArrayList<>();
            actions.add(new RotateImageAction());
            customization.actions = actions;
            customization.withSticker = true;

            //动态ui扩展模式
            activity.messageFragment.reloadInputPanel(customization);
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failed lookup toasts the error message and leaves the input panel as it was.
        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSubscribe(Disposable d) {
    }
}
