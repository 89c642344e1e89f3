/*
 * Shows the room shows layout named in the ActivityLayout annotation. Its only wiring is the close
 * icon, which dismisses the dialog through a DismissClickListener.
 */
package cn.com.bralavan.hayo.home.dialog;

import android.content.Context;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.treasurebox.BaseBindingDialog;
import cn.com.bralavan.hayo.databinding.CloseIconBinding;

import com.dratavan.xchat_android_library.annotation.ActivityLayout;

/**
 * <p> 房间秀对话框  <p>
 *
 */
@ActivityLayout(R.layout.dialog_room_shows)
public class RoomShowsDialog extends BaseBindingDialog<CloseIconBinding> {


    public RoomShowsDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        binding.closeIcon.setOnClickListener(new DismissClickListener(RoomShowsDialog.this));
    }

}
