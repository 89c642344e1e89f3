/*
 * Feeds a marquee of top broadcast messages. Each row shows the sender's name, the send_to string
 * and the receiver's name, followed by a gift image slot, a diamond icon and the gift count. The
 * marquee calls onCreateViewHolder to inflate a row and onBindViewHolder to fill it from the
 * message at a position. Each text part is appended to a SpanTextBuilder with its own colour span,
 * and the built result becomes the row's text.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.CenteredImageSpan;
import cn.com.bralavan.hayo.common.widget.DrawableClickListener;
import cn.com.bralavan.hayo.decoration.dialog.DecorationUtils;
import cn.com.bralavan.hayo.ui.widget.marqueeview.BetterMarqueeView;
import cn.com.bralavan.hayo.utils.SpanTextBuilder;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.dratavan.xchat_android_core.home.bean.TopMessage;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.List;

/**
 * <p> 顶部广播消息
 */
public class TopMessageAdapter extends BetterMarqueeView.MarqueeAdapter<TopMessageAdapter.MessageViewHolder> {
    private List<TopMessage> messages;
    /**
     * Used to inflate rows and to load the diamond image span.
     */
    private Context context;

    public TopMessageAdapter(Context context, List<TopMessage> roomMessages) {
        this.context = context;
        this.messages = roomMessages;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MessageViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_erban_top_message, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        // position must be in range, and messages must be non-null, because getItemCount calls
        // size() without a null check.
        TopMessage roomMessage = messages.get(position);
        TextView text1 = holder.text;
        // A reused row is reset first: its text is cleared and its icon hidden. This method never
        // shows the icon again.
        text1.setText("");
        holder.icon.setVisibility(View.GONE);
        // An empty gift picture becomes a null url for the image slot.
        String url = !TextUtils.isEmpty(roomMessage.getGiftPic()) ? roomMessage.getGiftPic() : null;
        // A message without a sender name leaves the row blank.
        if (!TextUtils.isEmpty(roomMessage.getSendName())) {
            SpanTextBuilder builder = new SpanTextBuilder();
            String sendName = "\u200e" + DecorationUtils.abbreviate(roomMessage.getSendName(), 5);
            String left = sendName;
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFFB2B2B2);
            builder.append(left, foregroundColorSpan);
            // Read through the global app context, with one space on each side.
            String center = " " + BasicConfig.INSTANCE.getAppContext().getString(R.string.send_to) + " ";
            ForegroundColorSpan centerSpan = new ForegroundColorSpan(0xFF00DBDB);
            builder.append(center, centerSpan);

            String naHostName = DecorationUtils.abbreviate(roomMessage.getReceiveName(), 5) + " ";
            ForegroundColorSpan right = new ForegroundColorSpan(0xFFB2B2B2);
            builder.append(naHostName, right);

            CenteredImageSpan span = new CenteredImageSpan(context, R.drawable.ic_garden_mesage_diamond);
            // A transparent 28 by 28 dp drawable is handed to DrawableClickListener together with
            // the text view and gift url. It is appended before the diamond span, so the gift slot
            // comes first.
            builder.appendImage(new DrawableClickListener(new ColorDrawable(Color.TRANSPARENT), text1, url, ScreenUtil.dip2px(28), ScreenUtil.dip2px(28)));
            builder.appendImage(span);

            // The count follows a space, in the same accent colour as the middle word.
            builder.append(" " + roomMessage.getGiftNum(), new ForegroundColorSpan(0xFF00DBDB));
            text1.setText(builder.build());
        }

    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    class MessageViewHolder extends BetterMarqueeView.MarqueeViewHolder {
        private ImageView icon;
        private TextView text;

        public MessageViewHolder(View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.iv_msg1);
            this.text = itemView.findViewById(R.id.tv_msg1);
        }
    }
}
