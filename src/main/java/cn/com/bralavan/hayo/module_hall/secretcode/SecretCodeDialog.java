/*
 * Dialog that shows a hall secret code with its expiry, plus a button that copies the share text
 * and opens WeChat or QQ. The constructor stores the SecretCodeInfo and the share type. init fills
 * the views, which SecretCodeDialog_ViewBinding assigns. onViewClicked handles the cancel and
 * share views by ID.
 */
package cn.com.bralavan.hayo.module_hall.secretcode;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.com.bralavan.hayo.ActivityNavigator;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBsDialog;

import com.coorchice.library.SuperTextView;
import com.dratavan.xchat_android_core.module_hall.secretcode.bean.SecretCodeInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.TextUtils;

public class SecretCodeDialog extends BaseBsDialog {

    /**
     * Assigned by SecretCodeDialog_ViewBinding and set back to null by its unbind.
     */
    TextView tvTitle;
    TextView tvEmoji;
    TextView tvValidTime;
    View vClickToShare;
    TextView tvShareIconText;
    SuperTextView tvCancel;

    // 1微信, 2QQ
    private int shareType = 1;

    private SecretCodeInfo info;

    /**
     * shareType chooses the share label and target app: 1 for WeChat, 2 for QQ. Any other value
     * leaves the label as laid out, and a share click then only copies the text and closes the
     * dialog.
     */
    public SecretCodeDialog(Context context, SecretCodeInfo info, int shareType) {
        super(context);
        this.info = info;
        this.shareType = shareType;
    }

    @Override
    protected void init() {
        // Without info nothing is filled in, so the emoji and expiry views keep their layout text.
        if (info == null) return;
        tvEmoji.setText(info.getEmojiCode());
        if (shareType == 1) {
            tvShareIconText.setText(R.string.copy_and_jump_to_wechat);
            tvShareIconText.setTextColor(Color.parseColor("#3ED172"));
            tvShareIconText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lu_ic_little_weixin, 0, 0, 0);
        } else if (shareType == 2) {
            tvShareIconText.setText(R.string.copy_and_jump_to_qq);
            tvShareIconText.setTextColor(Color.parseColor("#13B7F5"));
            tvShareIconText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lu_ic_little_qq, 0, 0, 0);
        }
        // The expiry string is followed directly by the retrieved_after_expiration text, with no
        // separator.
        tvValidTime.setText(String.format("%s%s", info.getExpireDateStr(), context.getString(R.string.retrieved_after_expiration)));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.v_click_to_share:
                // The share content is copied before the chosen app is opened. The dialog closes
                // afterwards for every share type.
                TextUtils.copyTextToClipboard(context, info.getShareContent());
                if (shareType == 1) {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HALL_PASSWORD_SHARE_WX, "分享暗号到微信");
                    ActivityNavigator.openWeChat(context);
                } else if (shareType == 2) {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HALL_PASSWORD_SHARE_QQ, "分享暗号到QQ");
                    ActivityNavigator.openQq(context);
                }
                dismiss();
                break;
        }
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.dialog_secret_code;
    }
}
