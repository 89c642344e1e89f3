/*
 * Holds the PK settings the user chooses (PK type, voting type and duration) and turns them into
 * PK requests through PkModel. Each setting starts at -1, meaning not chosen yet. startPk returns
 * an error until all three are set, then opens PK mode and chains the creation step through
 * CreatePkFunction. closePk switches PK mode off again.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.view.EmptyView;
import cn.com.bralavan.hayo.base.BaseMvpPresenter;

import com.dratavan.xchat_android_core.room.pk.model.PkModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;

import java.util.List;

/**
 * 创建pk 的Presenter层
 */

public class CreatePKPresenter extends BaseMvpPresenter<EmptyView> {

    int pkType = -1;
    int votingType = -1;
    long pkTime = -1;

    /**
     * 获取投票类型
     */
    public int getVotingType() {
        return votingType;
    }

    /**
     * 设置pk时间
     */
    public void setPkTime(long time) {
        pkTime = time;
    }

    /**
     * 设置pk类型
     */
    public void setPkType(int pkType) {
        this.pkType = pkType;
    }

    /**
     * 获取pk类型
     */
    public int getPkType() {
        return pkType;
    }

    /**
     * 开启pk
     */
    public Single<String> startPk(List<UserInfo> mDatas, List<UserInfo> membersInfoList) {
        // The checks run in order (type, then voting, then time), so only the first missing
        // setting is reported. For example, with pkType set and votingType still -1, the error
        // carries the voting-type message.
        if (pkType == -1) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.please_choose_pk)));
        }
        if (votingType == -1) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.please_select_the_voting_pk)));
        }
        if (pkTime == -1) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.please_select_the_time_pk)));
        }
        // Creation is chained with flatMap, so it runs only after openPKMode succeeds. This
        // presenter and both user lists go to CreatePkFunction, whose result becomes the returned
        // Single.
        return PkModel.get().openPKMode().flatMap(
                new CreatePkFunction(this, mDatas, membersInfoList));
    }

    public long getPkTime() {
        return pkTime;
    }

    public void setVotingType(int votingType) {
        this.votingType = votingType;
    }

    /**
     * 创建pk请求
     */
    public Single<String> createPk(List<UserInfo> mDatas, List<UserInfo> membersInfoList) {
        // Sends the stored settings as they are, without the -1 checks that startPk performs
        // first.
        return PkModel.get().createPK(pkType, votingType, pkTime, mDatas, membersInfoList);
    }

    /**
     * 关闭pk
     */
    public Single<String> closePk() {
        return PkModel.get().closePKMode();
    }
}
