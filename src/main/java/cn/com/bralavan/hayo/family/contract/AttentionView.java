package cn.com.bralavan.hayo.family.contract;

import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_library.base.MvpView;

import java.util.List;

/**
 * ================================================
 * 界面接口
 * ================================================
 */
public interface AttentionView extends MvpView {

    /**
     * 展示关注请求错误
     *
     * @param error
     */
    void showFollowError(String error);

    /**
     * 展示取关注请求错误
     *
     * @param error
     */
    void showUnfollowError(String error);

    /**
     * 展示关注列表
     *
     * @param attentionInfoList
     */
    void showAttentions(List<AttentionInfo> attentionInfoList);

    /**
     * 追加关注列表
     *
     * @param attentionInfoList
     */
    void appendAttentions(List<AttentionInfo> attentionInfoList);

}
