/*
 * Shows three room-creation choices, taking its layout from the ActivityLayout annotation and its
 * binding from BaseBindingDialog. The CP and normal choices dismiss this dialog and report to the
 * listener. The shows choice opens a RoomShowsDialog on top.
 */
package cn.com.bralavan.hayo.home.dialog;

import android.content.Context;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.treasurebox.BaseBindingDialog;
import cn.com.bralavan.hayo.databinding.DialogCreateRoomBinding;

import com.dratavan.xchat_android_library.annotation.ActivityLayout;

/**
 * <p> 创建房间CreateRoomDialog <p>
 *
 */
@ActivityLayout(R.layout.dialog_create_room)
public class CreateRoomDialog extends BaseBindingDialog<DialogCreateRoomBinding> {

    /**
     * The click listeners in this package read this field directly. It may be null, and then a tap
     * only dismisses the dialog.
     */
    CreateRoomListener listener;

    public CreateRoomDialog(Context context, CreateRoomListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void init() {
        binding.cpRoomView.setOnClickListener(new CpRoomClickListener(CreateRoomDialog.this));
        binding.normalRoomView.setOnClickListener(new NormalRoomClickListener(CreateRoomDialog.this));
        binding.roomShowsView.setOnClickListener(new RoomShowsClickListener(CreateRoomDialog.this));
    }

    public interface CreateRoomListener {
        void onCpRoom();

        void onNormalRoom();
    }

}
