/*
 * Starts each sign-in screen request on the model and routes its reply back to SignInView through
 * a dedicated observer per call. Every public method has the same shape: it calls one ISignInModel
 * method, subscribes a new observer holding this presenter, and returns at once. The observer
 * later reads mMvpView and calls the matching show or error method. The calls do not depend on one
 * another, so this class needs no particular order between them.
 */
package cn.com.bralavan.hayo.radish.signin.presenter;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.radish.signin.view.SignInView;

import com.dratavan.xchat_android_core.radish.signin.ISignInModel;
import com.dratavan.xchat_android_core.radish.signin.SignInModel;

public class SignInPresenter extends BaseMvpPresenter<SignInView> {

    /**
     * Created together with the presenter; every request in this class goes through this one
     * instance.
     */
    private ISignInModel model = new SignInModel();

    public void loadDrawNotice() {
        model.drawNotice()
                .subscribe(new DrawNoticeObserver(this));
    }

    public void loadRewardTodayNotice() {
        model.getRewardTodayNotice()
                .subscribe(new RewardTodayNoticeObserver(this));
    }

    public void loadRewardTotalNotice() {
        model.getRewardTotalNotice()
                .subscribe(new RewardTotalNoticeObserver(this));
    }


    public void loadSignDetail() {
        model.signDetail()
                .subscribe(new SignDetailObserver(this));
    }

    public void loadSignRemind() {
        model.signRemind()
                .subscribe(new SignRemindObserver(this));
    }

    public void sign() {
        model.sign()
                .subscribe(new SignInObserver(this));
    }

    public void drawSign() {
        model.signDraw()
                .subscribe(new SignDrawObserver(this));
    }

    public void loadShareImage(int type, String share_page, String shareValue) {
        model.getShareImage(type, share_page, shareValue)
                .subscribe(new ShareImageObserver(this));
    }

    public void receiveTotalReward(long id) {
        model.receiveTotalReward(id)
                .subscribe(new ReceiveTotalRewardObserver(this));
    }
}
