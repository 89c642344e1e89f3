/*
 * Activity shown as a dialog that offers ways to enter a room. Each tap either returns a result
 * code to the caller and finishes, opens the room guide, or just closes.
 */
package cn.com.bralavan.hayo.home.dialog;

import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.databinding.CardItemBaseBinding;
import cn.com.bralavan.hayo.home.activity.RoomGuideDialogActivity;

import com.dratavan.xchat_android_library.annotation.ActivityLayout;

/**
 * <p> 开房对话框 <p>
 *
 */
@ActivityLayout(R.layout.layout_room_enter_dialog_new)
public class OpenRoomDialog extends BaseBindingActivity<CardItemBaseBinding> {

    @Override
    protected void init() {
    }


    @Override
    public void onClick(View view) {
        // Views are matched in pairs so that either view of a pair returns the same code: the
        // first image with the first text give 1002, and the second image with the third text give
        // 1003.
        if (view.getId() == mBinding.imageFirst.getId() || view.getId() == mBinding.textFirst.getId()) {
            setResult(1002);
            finish();
        } else if (view.getId() == mBinding.imageSecond.getId() || view.getId() == mBinding.textThird.getId()) {
            setResult(1003);
            finish();
        } else if (view.getId() == mBinding.textSecond.getId()) {
            // Opens the guide without finishing, so this screen stays beneath it.
            RoomGuideDialogActivity.start(this);
        }else if(view.getId()== mBinding.rootLayout.getId()){
            finish();
        }

    }
}
