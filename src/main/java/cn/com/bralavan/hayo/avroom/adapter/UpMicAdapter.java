/*
 * Lists the mic seats on a user card so a seat can be chosen. The data is blank strings, two for a
 * CP room and nine otherwise, and each row reads its live state from AvRoomDataManager at bind
 * time using adapter position - 1. Empty seats are clickable and emit their adapter position to
 * the consumer, while occupied seats are marked not clickable. Row 0 is labelled as the homeowner
 * seat and other rows with their position.
 */
package cn.com.bralavan.hayo.avroom.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class UpMicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Consumer<Integer> consumer;
    private Context context;

    public UpMicAdapter(Context context, Consumer<Integer> consumer) {
        super(R.layout.item_user_card_up_mic);
        this.context = context;
        this.consumer = consumer;
        List<String> tempList = new ArrayList<>();
        int micSize;
        // The seat count is fixed at construction; a later change of room type does not resize the
        // list.
        if (AvRoomDataManager.get().isCpRoom()) {
            micSize = 2;
        } else {
            micSize = 9;
        }
        for (int i = 0; i < micSize; i++) {
            tempList.add("");
        }
        setNewData(tempList);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The adapter position serves both for the lookup (position - 1) and as the value given to
        // the consumer.
        final int position = helper.getAdapterPosition();
        RoomQueueInfo roomQueueInfo = AvRoomDataManager
                .get()
                .getRoomQueueMemberInfoByMicPosition(position - 1);
        if (roomQueueInfo == null) {
            return;
        }

        ImageView imageView = helper.getView(R.id.iv_mic);
        // 麦是否有人
        if (roomQueueInfo.mChatRoomMember == null) {
            imageView.setImageResource(R.drawable.icon_up_mic_false);
            helper.itemView.setClickable(true);
            // Emits the adapter position, not the mic position; for example, row 3 emits 3 for mic
            // position 2.
            helper.itemView.setOnClickListener(v -> io.reactivex.Single.just(position).subscribe(consumer));
        } else {
            imageView.setImageResource(R.drawable.icon_up_mic_ture);
            helper.itemView.setClickable(false);
        }

        TextView tvPos = helper.getView(R.id.tv_pos);
        if (position == 0) {
            tvPos.setText(mContext.getString(R.string.homeowner));
        } else {
            // The label uses the adapter position, so row 3, which is mic position 2, is labelled
            // with 3.
            tvPos.setText(String.format(context.getResources().getString(R.string.which_mic_position), position));
        }
    }
}
