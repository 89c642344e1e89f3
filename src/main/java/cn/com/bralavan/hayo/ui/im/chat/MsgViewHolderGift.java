/*
 * Draws a gift message. It shows the gift image and name, an "x" count, and colours that differ
 * between received and sent messages. The gift comes from the attachment, or else from GiftModel
 * by id.
 */
package cn.com.bralavan.hayo.ui.im.chat;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.im.custom.bean.GiftAttachment;

/**
 * Views are looked up once in inflateContentView and filled on each bind.
 */
public class MsgViewHolderGift extends MsgViewHolderBase {
    private TextView giftTitleView;
    private ImageView giftImageView;
    private TextView giftNumView;
    private TextView tvSend;

    public MsgViewHolderGift(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        GiftAttachment giftAttachment = (GiftAttachment) message.getAttachment();
        GiftReceiveInfo giftReceiveInfo = giftAttachment.getGiftReceiveInfo();
        // Without receive info the holder returns before touching any view, so none of them are
        // updated.
        if (null == giftReceiveInfo) {
            return;
        }
        // Direction-dependent colour given as raw ARGB ints rather than colour resources.
        tvSend.setTextColor(isReceivedMessage() ? -5985093 : -1275726347);
        GiftInfo gift = giftReceiveInfo.getGift();
        if (gift == null) {
            // Falls back to the locally known gift list when the attachment carries only an id.
            gift = GiftModel.get().findGiftInfoById(giftReceiveInfo.getGiftId());
        }

        // If neither source finds the gift, the image and title keep whatever they showed before.
        if (gift != null) {
            ImageLoader.loadImageNoAnimate(context, gift.getGiftUrl(), giftImageView);
            giftTitleView.setText(gift.getGiftName());
            giftTitleView.setTextColor(isReceivedMessage() ? ContextCompat.getColor(context, R.color.color_141445) : ContextCompat.getColor(context, R.color.color_f5f5f5));
        }
        // A count of 5 is shown as "x5".
        giftNumView.setText(String.format("x%s", String.valueOf(giftReceiveInfo.getGiftNum())));
        giftNumView.setTextColor(isReceivedMessage() ? ContextCompat.getColor(context, R.color.color_FE5C5C) : ContextCompat.getColor(context, R.color.color_F5F5F5));
    }

    @Override
    protected void inflateContentView() {
        giftTitleView = findViewById(R.id.tv_gift_title);
        giftImageView = findViewById(R.id.iv_gift_pic);
        giftNumView = findViewById(R.id.tv_gift_num);
        tvSend=findViewById(R.id.tv_send);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_gift;
    }

}
