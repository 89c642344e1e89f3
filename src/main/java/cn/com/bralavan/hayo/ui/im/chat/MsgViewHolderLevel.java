/*
 * Draws a level-up notice. The attachment's second type picks one of three variants, user level,
 * charm level or time level, each with its own icon, headline, and web page opened on tap. The
 * reached level text comes from the attachment's levelSeq.
 */
package cn.com.bralavan.hayo.ui.im.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.im.custom.bean.LevelUpAttachment;

/**
 * Level upgrade
 */
public class MsgViewHolderLevel extends MsgViewHolderBase {

    /**
     * Filled in inflateContentView before any bind.
     */
    private ImageView avatar;
    private LinearLayout container;
    private TextView giftName;
    private TextView tvLevelName;

    public MsgViewHolderLevel(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        LevelUpAttachment attachment = (LevelUpAttachment) message.getAttachment();
        // Only 243, 242 and 241 are handled; any other value sets nothing, leaving icon, text and
        // click target unchanged.
        if (attachment.getSecond() == 243) {
            avatar.setImageResource(R.drawable.ic_chat_user_level);
            giftName.setText(R.string.your_level_has_been_reached);
            tvLevelName.setText(attachment.levelSeq);
            // The click listener is reset on every bind, so a recycled row opens the page for its
            // current variant.
            container.setOnClickListener(v -> CommonWebViewActivity.start(context, UriProvider.getUserLevelUrl()));
        } else if (attachment.getSecond() == 242) {
            avatar.setImageResource(R.drawable.ic_chat_charm_level);
            giftName.setText(R.string.your_charm_level_has_been_reached);
            tvLevelName.setText(attachment.levelSeq);
            container.setOnClickListener(v -> CommonWebViewActivity.start(context, UriProvider.getUserCharmLevelUrl()));
        } else if (attachment.getSecond() == 241) {
            avatar.setImageResource(R.drawable.ic_chat_time_level);
            giftName.setText(R.string.your_time_level_has_been_reached);
            tvLevelName.setText(attachment.levelSeq);
            container.setOnClickListener(v -> CommonWebViewActivity.start(context, UriProvider.getUserTimeLevelUrl()));
        }
    }

    @Override
    protected void inflateContentView() {
        // Casts are redundant with the generic findViewById but harmless.
        avatar = (ImageView) findViewById(R.id.avatar);
        container = (LinearLayout) findViewById(R.id.layout_container);
        giftName = (TextView) findViewById(R.id.gift_name);
        tvLevelName = (TextView) findViewById(R.id.tv_level_name);

    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_level;
    }
}
