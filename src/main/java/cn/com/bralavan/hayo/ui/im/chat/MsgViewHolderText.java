package cn.com.bralavan.hayo.ui.im.chat;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.im.UriRouter;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.AssistantAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CarAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.NobleAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.VoiceBottleSayHiAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.VoiceBottleShakeHeartAttachment;

/**
 * A custom message shown as one line of text: the noble, car, assistant and voice-bottle notices carry their own text,
 * any other message shows its content or else its push text. The subclasses give other notices their
 * text and click.
 */
public class MsgViewHolderText extends MsgViewHolderBase {
    protected TextView text;
    private ColorStateList receivedTextColors;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.im_customer_msg_text;
    }

    @Override
    protected void inflateContentView() {
        text = findViewById(R.id.tv_msg);
    }

    @Override
    protected void bindContentView() {
        String shown = getText(message.getAttachment());
        if (TextUtils.isEmpty(shown)) {
            shown = !TextUtils.isEmpty(message.getContent()) ? message.getContent() : message.getPushContent();
        }
        // The left-to-right mark keeps the line laid out left to right when it starts with RTL text.
        text.setText("\u200E" + (shown == null ? "" : shown));
        // A row on the kit's dark sent bubble (a sent row, not a middle item) has light text.
        if (receivedTextColors == null) {
            receivedTextColors = text.getTextColors();
        }
        text.setTextColor(isShowBubble() && !isMiddleItem() && !isReceivedMessage()
                ? ColorStateList.valueOf(SENT_TEXT_COLOR) : receivedTextColors);
    }

    /**
     * The text of the attachment, or null for the message's own content.
     */
    protected String getText(MsgAttachment attachment) {
        if (attachment instanceof NobleAttachment) {
            return ((NobleAttachment) attachment).msg;
        } else if (attachment instanceof CarAttachment) {
            return ((CarAttachment) attachment).msg;
        } else if (attachment instanceof VoiceBottleSayHiAttachment) {
            return ((VoiceBottleSayHiAttachment) attachment).getMsg();
        } else if (attachment instanceof VoiceBottleShakeHeartAttachment) {
            return ((VoiceBottleShakeHeartAttachment) attachment).getMsg();
        } else if (attachment instanceof AssistantAttachment) {
            AssistantAttachment assistant = (AssistantAttachment) attachment;
            return TextUtils.isEmpty(assistant.title) ? assistant.content : assistant.title + "\n" + assistant.content;
        }
        return null;
    }

    /**
     * The assistant's notices lead where their router points.
     */
    @Override
    protected void onItemClick() {
        if (message.getAttachment() instanceof AssistantAttachment) {
            AssistantAttachment assistant = (AssistantAttachment) message.getAttachment();
            UriRouter.handleRouter(context, assistant.routerType, assistant.routerValue);
        }
    }
}
