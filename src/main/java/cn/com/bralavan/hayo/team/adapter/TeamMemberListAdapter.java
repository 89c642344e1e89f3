package cn.com.bralavan.hayo.team.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.team.bean.TeamMemberInfo;

/**
 * The members of a family group. The operation type of the list (0 view, 1 remove, 2 set or cancel a
 * manager, 3 mute) puts an action button on every member but the owner and myself; the button hands the
 * member and its position to the listener.
 */
public class TeamMemberListAdapter extends BaseQuickAdapter<TeamMemberInfo, BaseViewHolder> {
    private final int operationType;
    private OnMemberActionListener onMemberActionListener;

    public interface OnMemberActionListener {
        void onMemberAction(int position, TeamMemberInfo payload, int opType);
    }

    public TeamMemberListAdapter(Context context, int operationType) {
        super(R.layout.item_member);
        mContext = context;
        this.operationType = operationType;
    }

    public void setOnMemberActionListener(OnMemberActionListener listener) {
        this.onMemberActionListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamMemberInfo item) {
        ImageLoader.loadUserHeadSized100(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar), true);
        boolean actionable = operationType != 0 && item.getRole() != 1 && item.getUid() != AuthModel.get().getCurrentUid();
        helper.setText(R.id.user_name, item.getNick())
                .setText(R.id.erban_no, String.valueOf(item.getErbanNo()));
        helper.getView(R.id.iv_check).setVisibility(View.GONE);
        helper.getView(R.id.iv_remove).setVisibility(actionable ? View.VISIBLE : View.GONE);
        helper.getView(R.id.iv_remove).setOnClickListener(v -> {
            if (onMemberActionListener != null) {
                int position = helper.getAdapterPosition() - getHeaderLayoutCount();
                onMemberActionListener.onMemberAction(position, item, operationType);
            }
        });
    }
}
