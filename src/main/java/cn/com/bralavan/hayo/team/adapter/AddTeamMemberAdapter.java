/*
 * Binds each FamilyMemberInfo into the shared item_member row: avatar, nick, number, and a check
 * mark that follows the item's isSelect flag. A tap only reports the member to the listener, as
 * onSelect or onUnselect depending on the current flag. The adapter changes neither the flag nor
 * the list, so the check mark moves only after the listener updates the item and the row is bound
 * again.
 */
package cn.com.bralavan.hayo.team.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;

/**
 * Family members to add to a family group: a tap checks or unchecks a member and tells the listener.
 */
public class AddTeamMemberAdapter extends BaseQuickAdapter<FamilyMemberInfo, BaseViewHolder> {
    /**
     * With no listener set, taps on rows do nothing.
     */
    private OnMemberSelectListener onMemberSelectListener;

    public interface OnMemberSelectListener {
        void onSelect(FamilyMemberInfo member);

        void onUnselect(FamilyMemberInfo member);
    }

    public AddTeamMemberAdapter(Context context) {
        super(R.layout.item_member);
        mContext = context;
    }

    public void setOnMemberSelectListener(OnMemberSelectListener listener) {
        this.onMemberSelectListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyMemberInfo item) {
        ImageLoader.loadUserHeadSized100(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar), true);
        helper.setText(R.id.user_name, item.getNick())
                .setText(R.id.erban_no, String.valueOf(item.getErbanNo()))
                .setVisible(R.id.iv_check, item.isSelect());
        helper.itemView.setOnClickListener(v -> {
            if (onMemberSelectListener == null) {
                return;
            }
            if (item.isSelect()) {
                onMemberSelectListener.onUnselect(item);
            } else {
                onMemberSelectListener.onSelect(item);
            }
        });
        // item_member also carries the remove button that the group member list uses; this picking
        // list hides it.
        helper.getView(R.id.iv_remove).setVisibility(View.GONE);
    }
}
