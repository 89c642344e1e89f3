/*
 * Shows a system chat message about a voice verification result, using the NIM UI kit's message
 * view holder. inflateContentView finds the text and button views in the layout from
 * getContentResId. bindContentView then fills them by status from the message's
 * SysMsgVoiceAttachment. The button closes the host activity and passes the info's router type and
 * value to UriRouter.
 */
package cn.com.bralavan.hayo.ui.im.chat;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.im.UriRouter;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.dratavan.xchat_android_core.audio.bean.SysMsgVoiceInfo;
import com.dratavan.xchat_android_core.im.custom.bean.SysMsgVoiceAttachment;
import com.dratavan.xchat_android_core.utils.ActivityUtil;

/**
 * 系统音爱消息
 **/
public class SysMsgVoiceViewHolder extends MsgViewHolderBase {
    /**
     * Assigned in inflateContentView; bindContentView uses both without null checks, so lookup
     * must come first.
     */
    private TextView tvContent;
    private TextView button;

    public SysMsgVoiceViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        MsgAttachment attachment = message.getAttachment();
        // A message with any other attachment type gets no text and no click listener from this
        // method.
        if (attachment instanceof SysMsgVoiceAttachment) {
            final SysMsgVoiceInfo sysMsgVoiceInfo = ((SysMsgVoiceAttachment) attachment).getVoiceInfo();

            // Only statuses 1 and 4 set text; any other status leaves both views with the text
            // they already hold.
            switch (sysMsgVoiceInfo.status) {
                // verification passed
                case 1:
                    tvContent.setText(context.getString(R.string.voice_msg_view_holder_voice_content_pass_verification));
                    button.setText(context.getResources().getString(R.string.voice_match));
                    break;
                // verification failed
                case 4:
                    String content;
                    // TextUtils.isEmpty treats null and "" alike, so a missing reason yields an
                    // empty span from 0 to 0.
                    if (TextUtils.isEmpty(sysMsgVoiceInfo.reason)) {
                        content = "";
                    } else {
                        content = "“" + sysMsgVoiceInfo.reason + "”";
                    }
                    final SpannableStringBuilder desc = new SpannableStringBuilder(content);
                    // The span also colors the quote marks: reason "noise" becomes a 7-character
                    // string, all of it colored.
                    desc.setSpan(new ForegroundColorSpan(Color.parseColor("#FFB606")),
                            0,
                            content.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    SpannableStringBuilder contentStr = new SpannableStringBuilder();
                    contentStr.append(context.getResources().getString(R.string.voice_not_pass))
                            .append(desc).append(context.getResources().getString(R.string.voice_re_record_tips));
                    tvContent.setText(contentStr);
                    button.setText(context.getResources().getString(R.string.voice_my_voice));
                    break;
            }

            button.setOnClickListener(view -> {
                // The cast assumes a valid context is an Activity; routing afterwards still uses
                // that same context.
                if (ActivityUtil.isValidContext(context))
                    ((Activity) context).finish();
                UriRouter.handleRouter(context, sysMsgVoiceInfo.routerType, sysMsgVoiceInfo.routerValue);
            });
        }
    }

    @Override
    protected void inflateContentView() {
        tvContent = findViewById(R.id.tv_msg_view_holder_voice_content);
        button = findViewById(R.id.tv_msg_view_holder_voice_button);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_voice_sys_msg;
    }
}
