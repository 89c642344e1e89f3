/*
 * Receives the result of the family-info request started by
 * NimTeamRoomMessageActivity.loadFamilyInfo and rebuilds the team chat input panel from it. On
 * success a new SessionCustomization is handed to the activity's messageFragment; on failure the
 * error message is shown as a short toast.
 */
package com.dratavan.tutu.room_chat.activity;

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

class FamilyInfoObserver implements SingleObserver<FamilyInfo> {


    /**
     * The activity whose messageFragment receives the panel. That field is assigned in the
     * activity's fragment().
     */
    final NimTeamRoomMessageActivity activity;

    FamilyInfoObserver(NimTeamRoomMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FamilyInfo familyInfo) {
        // The rotate-image action is always present. The lucky-money action is added only when
        // isOpenMoney is true, and the family-game action only when isOpenMoney and isOpenGame are
        // both true, so isOpenGame alone adds nothing.
        if (familyInfo.isOpenMoney()) {
            SessionCustomization customization = new SessionCustomization();
            ArrayList<BaseAction> actions = new ArrayList<>();
            actions.add(new RotateImageAction());
            actions.add(new LuckyMoneyAction());
            if (familyInfo.isOpenGame()) {
                actions.add(new FamilyGameAction());
            }
            customization.actions = actions;
            customization.withSticker = true;
            activity.messageFragment.reloadInputPanel(customization);
        }  else {
            SessionCustomization customization = new SessionCustomization();
            ArrayList<BaseAction> actions = new ArrayList<>();
            actions.add(new RotateImageAction());
            customization.actions = actions;
            customization.withSticker = true;
            activity.messageFragment.reloadInputPanel(customization);
        }
    }

    @Override
    public void onError(Throwable e) {
        // The raw exception message is shown and the activity stays open.
        Toast.makeText(activity, e.getMessage(),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
