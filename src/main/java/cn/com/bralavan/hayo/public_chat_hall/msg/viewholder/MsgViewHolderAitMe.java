/*
 * Shows a private notice that the user was @-mentioned in the public chat hall, and opens the hall
 * on tap. The two text views are found in inflateContentView and filled in bindContentView from
 * the inherited message field.
 */
package cn.com.bralavan.hayo.public_chat_hall.msg.viewholder;

import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.public_chat_hall.activity.PublicChatHallHomeActivity;

import com.dratavan.xchat_android_core.public_chat_hall.attachment.AitMeAttachment;
import com.dratavan.xchat_android_core.public_chat_hall.bean.AitMeInfo;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * A private message telling the user that someone @-mentioned them in the public chat hall: who
 * and what; tapping it opens the hall.
 */
public class MsgViewHolderAitMe extends MsgViewHolderBase {

    private TextView tvTitle;
    private TextView tvContent;

    public MsgViewHolderAitMe(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_ait_me;
    }

    @Override
    protected void inflateContentView() {
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
    }

    @Override
    protected void bindContentView() {
        // An attachment of another type, or one carrying no info, blanks both lines rather than
        // leaving the last bound text. Otherwise the title is "@" plus the mentioned name.
        AitMeInfo info = message.getAttachment() instanceof AitMeAttachment
                ? ((AitMeAttachment) message.getAttachment()).getAitMeInfo() : null;
        tvTitle.setText(info == null ? "" : "@" + info.getAtName());
        tvContent.setText(info == null ? "" : info.getContent());
    }

    @Override
    protected void onItemClick() {
        // The tap ignores which notice it was: every one opens the hall itself.
        PublicChatHallHomeActivity.startLetsTalk(context);
    }
}
