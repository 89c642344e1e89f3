/*
 * Binds each member waiting in the mic queue to a row showing nickname, queue number, avatar,
 * gender icon and an action button. The button's text, colors and click behavior depend on whether
 * AvRoomDataManager reports the current user as a room manager. Only managers get a click handler,
 * built from this adapter, the row's item and its position.
 */
package cn.com.bralavan.hayo.avroom.adapter;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.CircleImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.QueuingMicMemeberInfo;

import java.util.List;

public class MicQueueAdapter extends BaseQuickAdapter<QueuingMicMemeberInfo, BaseViewHolder>
{
    /**
     * Set through setMicQueueListener; package-visible and not read anywhere in this class itself.
     */
    MicQueueListener listener;

    public interface MicQueueListener
    {
        void onMicOptionClick(QueuingMicMemeberInfo info, int position);
    }

    public MicQueueAdapter(List<QueuingMicMemeberInfo> data)
    {
        super(R.layout.item_mic_queue_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueuingMicMemeberInfo item)
    {
        // Queue numbers are 1-based: the row at adapter position 0 shows "1", and position 2 shows
        // "3".
        helper.setText(R.id.tv_userName, item.getNick()).setText(R.id.tv_no, "" + (helper.getAdapterPosition() + 1));
        CircleImageView civAvatar = helper.getView(R.id.iv_avatar_view);
        GlideApp.with(civAvatar.getContext())
                .load(item.getAvatar())
                .placeholder(R.drawable.default_avatar)
                .into(civAvatar);
        AppCompatImageView imageView = helper.getView(R.id.iv_gender);
        // Only gender 1 gets the male icon; 0 and any other value get the female icon.
        if (item.getGender() == 1)
        {
            imageView.setImageResource(R.drawable.ic_male);
        }
        else
        {
            imageView.setImageResource(R.drawable.ic_female);
        }
        TextView textView = helper.getView(R.id.tv_opt);
        // The cast requires tv_opt's background to be a GradientDrawable; any other drawable type
        // throws ClassCastException.
        GradientDrawable drawableBg = (GradientDrawable) textView.getBackground();
        if (AvRoomDataManager.get().isManager())
        {
            textView.setText(mContext.getString(R.string.hug_on_wheat));
            textView.setTextColor(mContext.getResources().getColor(R.color.color_white));
            drawableBg.setColor(mContext.getResources().getColor(R.color.appColor));
            // The position is captured when the row is bound, so the handler keeps that value
            // until the row is bound again.
            int pos = helper.getAdapterPosition();
            textView.setOnClickListener(new MicQueueClickListener(this, item, pos));
        }
        else
        {
            textView.setText(mContext.getString(R.string.row_of_wheat));
            textView.setTextColor(mContext.getResources().getColor(R.color.appColor));
            drawableBg.setColor(mContext.getResources().getColor(R.color.color_f0f0f0));
            // Rows are recycled, so a row last bound while the user was a manager would otherwise
            // keep its old click handler.
            textView.setOnClickListener(null);
        }
    }

    public void setMicQueueListener(MicQueueListener listener)
    {
        this.listener = listener;
    }
}
