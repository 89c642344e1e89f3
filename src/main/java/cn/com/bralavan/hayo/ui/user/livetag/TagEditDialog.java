/*
 * Shows the user's live tags in a horizontal list and lets the user pick one to use or delete.
 * selectedLiveId starts as the id of the tag already in use, and taps on items change it. Zero
 * means nothing is picked, and then both buttons do nothing. Using a tag sends the request at once
 * and closes the dialog on success. Deleting closes the dialog first and asks for confirmation
 * through TagDeleteListener.
 */
package cn.com.bralavan.hayo.ui.user.livetag;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.treasurebox.BaseBindingDialog;
import cn.com.bralavan.hayo.base.BaseActivity;
import cn.com.bralavan.hayo.bindadapter.BaseAdapter;
import cn.com.bralavan.hayo.bindadapter.BindingViewHolder;
import cn.com.bralavan.hayo.databinding.DialogLiveTagBinding;
import cn.com.bralavan.hayo.databinding.ItemLiveTagDialogBinding;

import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.LiveTagInfo;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import java.util.List;

@ActivityLayout(R.layout.dialog_live_tag)
public class TagEditDialog extends BaseBindingDialog<DialogLiveTagBinding> implements View.OnClickListener {

    private final List<LiveTagInfo.LiveSkillVoListBean> tags;
    /**
     * TagDeleteListener also reads this value when a deletion is confirmed.
     */
    long selectedLiveId;

    public TagEditDialog(Context context, List<LiveTagInfo.LiveSkillVoListBean> tags) {
        super(context);
        this.tags = tags;
    }

    @Override
    protected void init() {
        binding.setClick(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        LiveTagAdapter adapter = new LiveTagAdapter(R.layout.item_live_tag_dialog, 6);
        // A tap records the item's live id, moves the highlight and redraws every row, so the
        // previous row's indicator is cleared.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            selectedLiveId = adapter.getItem(position).getLiveId();
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
        });
        // preselect the tag currently in use
        for (int i = 0; i < tags.size(); i++) {
            LiveTagInfo.LiveSkillVoListBean item = tags.get(i);
            if (item.getHasUse() == 1) {
                selectedLiveId = item.getLiveId();
                adapter.setSelectedPosition(i);
                break;
            }
        }
        binding.recyclerView.setAdapter(adapter);
        adapter.setNewData(tags);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_used:
                if (selectedLiveId == 0) {
                    break;
                }
                // 2: use the selected tag
                UserModel.get().useOrDelete(selectedLiveId, 2).subscribe(s -> {
                    // This runs only on success: it refreshes the current user info, shows the
                    // toast, then closes the dialog.
                    UserModel.get().updateCurrentUserInfo().subscribe();
                    ToastUtil.show(getContext().getString(R.string.use_success));
                    dismissSafely();
                });
                break;
            case R.id.tv_delete:
                if (selectedLiveId == 0) {
                    break;
                }
                // The dialog closes before the confirmation appears. TagDeleteListener keeps this
                // instance, so selectedLiveId can still be read.
                dismissSafely();
                ((BaseActivity) context).getDialogManager().showOkCancelDialog("删除的标签需重新认证", true, new TagDeleteListener(TagEditDialog.this));
                break;
        }
    }

    private static class LiveTagAdapter extends BaseAdapter<LiveTagInfo.LiveSkillVoListBean> {
        /**
         * -1 matches no adapter position, so no row is highlighted until a selection is set.
         */
        private int selectedPosition = -1;

        public LiveTagAdapter(int layoutResId, int variableId) {
            super(layoutResId, variableId);

        }

        @Override
        protected void convert(BindingViewHolder holder, LiveTagInfo.LiveSkillVoListBean item) {
            super.convert(holder, item);
            ItemLiveTagDialogBinding binding = (ItemLiveTagDialogBinding) holder.getBinding();
            if (selectedPosition == holder.getAdapterPosition()) {
                binding.selectedIndicator.setVisibility(View.VISIBLE);
            } else {
                binding.selectedIndicator.setVisibility(View.GONE);
            }
        }

        /**
         * This only stores the position. Callers must refresh the list for the indicator to
         * change, as the item click handler does with notifyDataSetChanged.
         */
        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

    }


}
