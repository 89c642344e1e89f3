/*
 * Shows a received red packet notice: the tip string is formatted with the packet's name, and the
 * whole container is registered for clicks on this holder.
 */
package cn.com.bralavan.hayo.ui.im.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.dratavan.xchat_android_core.im.custom.bean.RedPacketAttachment;

public class MsgViewHolderRedPacket extends MsgViewHolderBase implements View.OnClickListener {

    private TextView text;
    private LinearLayout container;

    public MsgViewHolderRedPacket(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        RedPacketAttachment attachment = (RedPacketAttachment) message.getAttachment();
        // Assumes the attachment and its red packet info are non-null; the name fills the
        // placeholder in receive_redbag_tip.
        text.setText(context.getString(R.string.receive_redbag_tip, attachment.getRedPacketInfo().getPacketName()));
        // Set on each bind; the listener is this holder itself.
        container.setOnClickListener(this);
    }

    @Override
    protected void inflateContentView() {
        text = (TextView) findViewById(R.id.tip_text);
        container = (LinearLayout) findViewById(R.id.layout_container);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_red_packet;
    }

    @Override
    public void onClick(View v) {

    }
}
