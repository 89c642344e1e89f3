/*
 * Dialog offering three ways to bring people into the hall: user ID search, WeChat or QQ, plus
 * cancel. ShareSecretCodeDialog_ViewBinding assigns the views. onViewClicked maps each view ID to
 * a ShareActionListener call, and the listener given to setListener decides what each choice does.
 */
package cn.com.bralavan.hayo.module_hall.secretcode;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBsDialog;

import com.coorchice.library.SuperTextView;

/**
 * 分享暗号给微信、QQ等，让他们进厅的交互对话框。
 */
public class ShareSecretCodeDialog extends BaseBsDialog {

    /**
     * Assigned by the ViewBinding class and set to null by its unbind.
     */
    TextView tvTitle;
    TextView tvErban;
    TextView tvWeixin;
    TextView tvQq;
    SuperTextView tvCancel;

    /**
     * Optional; with no listener set, the three choices do nothing and only cancel has an effect.
     */
    private ShareActionListener listener;

    public ShareSecretCodeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void init() {

    }

    public void setListener(ShareSecretCodeDialog.ShareActionListener listener) {
        this.listener = listener;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_erban://昵称或ID
                if (listener != null) {
                    listener.openUserIdSearch();
                }
                break;
            case R.id.tv_weixin://微信好友
                if (listener != null) {
                    listener.shareByWeixin();
                }
                break;
            case R.id.tv_qq: // QQ好友
                if (listener != null) {
                    listener.shareByQq();
                }
                break;
            case R.id.tv_cancel: // 取消
                // Cancel is the only choice this class handles itself.
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.dialog_share_secret_code;
    }

    /**
     * 提供分享动作的监听
     */
    public interface ShareActionListener {

        /**
         * 分享到QQ
         */
        void shareByQq();

        /**
         * 打开用户id搜索
         */
        void openUserIdSearch();

        /**
         * 分享到微信
         */
        void shareByWeixin();
    }
}
