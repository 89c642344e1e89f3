/*
 * Binds members waiting in the PK mic queue to rows showing nickname, 1-based queue number,
 * avatar, gender icon and an action button. The button's label and background come from the
 * member's group type: 2 for the red team, 1 for blue, and anything else neutral. Labels differ
 * when AvRoomDataManager reports the current user as a manager. Only managers get a click handler,
 * built from this adapter, the item and its position.
 */
package cn.com.bralavan.hayo.avroom.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.CircleImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.pk.bean.PKQueuingMicMemberInfo;

import java.util.List;

public class PKMicQueueAdapter extends BaseQuickAdapter<PKQueuingMicMemberInfo, BaseViewHolder>
{
    public interface PKMicQueueListener
    {
        void onPKMicOptionClick(PKQueuingMicMemberInfo info, int position);
    }

    /**
     * Set through setPKMicQueueListener; package-visible and not read anywhere in this class.
     */
    PKMicQueueListener listener;

    public PKMicQueueAdapter(List<PKQueuingMicMemberInfo> data)
    {
        super(R.layout.item_pk_mic_queue_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PKQueuingMicMemberInfo item)
    {
        // Adapter position 0 is shown as "1", and position 4 as "5".
        helper.setText(R.id.tv_userName, item.getNick()).setText(R.id.tv_no, "" + (helper.getAdapterPosition() + 1));
        CircleImageView civAvatar = helper.getView(R.id.iv_avatar_view);
        GlideApp.with(civAvatar.getContext())
                .load(item.getAvatar())
                .placeholder(R.drawable.default_avatar)
                .into(civAvatar);
        AppCompatImageView imageView = helper.getView(R.id.iv_gender);
        // Only 1 shows the male icon; every other value, including 0, shows the female icon.
        if (item.getGender() == 1)
        {
            imageView.setImageResource(R.drawable.ic_male);
        }
        else
        {
            imageView.setImageResource(R.drawable.ic_female);
        }

        TextView textView = helper.getView(R.id.tv_opt);
        // This is set before the branches, so every label case shares this text color.
        textView.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));

        if (AvRoomDataManager.get().isManager())
        {
            // Group type 2 takes the red-team label and background, 1 the blue-team ones, and any
            // other value the neutral ones.
            if (item.getGroupType() == 2)
            {
                //红色：
                textView.setText(mContext.getString(R.string.hug_on_wheat_red));
                textView.setBackgroundResource(R.drawable.shape_pk_join_red_team_mark);
            }
            else if (item.getGroupType() == 1)
            {
                //蓝色;
                textView.setText(mContext.getString(R.string.hug_on_wheat_blue));
                textView.setBackgroundResource(R.drawable.shape_pk_join_blue_team_mark);
            }
            else
            {
                textView.setText(mContext.getString(R.string.hug_on_wheat));
                textView.setBackgroundResource(R.drawable.shape_bg_add_attention);
            }
            // Captured at bind time, so the handler keeps this position until the row is bound
            // again.
            int pos = helper.getAdapterPosition();
            textView.setOnClickListener(new PkQueueClickListener(this, item, pos));
        }
        else
        {
            if (item.getGroupType() == 2)
            {
                //红色：
                textView.setText(mContext.getString(R.string.select_red_team));
                textView.setBackgroundResource(R.drawable.shape_pk_join_red_team_mark);
            }
            else if (item.getGroupType() == 1)
            {
                //蓝色;
                textView.setText(mContext.getString(R.string.select_blue_team));
                textView.setBackgroundResource(R.drawable.shape_pk_join_blue_team_mark);
            }
            else
            {
                textView.setText(mContext.getString(R.string.row_of_wheat));
                textView.setBackgroundResource(R.drawable.shape_bg_add_attention);
            }
            // Cleared for non-managers because a recycled row may still carry a handler from a
            // manager bind.
            textView.setOnClickListener(null);
        }
    }

    public void setPKMicQueueListener(PKMicQueueListener listener)
    {
        this.listener = listener;
    }
}
