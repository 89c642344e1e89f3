/*
 * Screen for editing the room title and description. start opens it for a result, passing the
 * current values as extras. Confirm trims both fields and sends them through RoomSettingModel,
 * using the owner or admin update depending on the user's role. The activity is itself the
 * BiConsumer that receives the result, returning the updated RoomInfo with RESULT_OK on success.
 */
package cn.com.bralavan.hayo.avroom.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.databinding.RoomTitleEditBinding;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.RoomSettingModel;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.functions.BiConsumer;

@ActivityLayout(R.layout.activity_room_title_edit)
public class RoomTitleEditActivity extends BaseBindingActivity<RoomTitleEditBinding> implements BiConsumer<RoomInfo, Throwable> {

    /**
     * Created in init, and dismissed in accept and onDestroy.
     */
    private DialogManager mDialogManager;
    /**
     * Holds the update requests so onDestroy can clear them if the screen closes first.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    private TextWatcher titleWatcher = new RoomTitleTextWatcher(this);

    private TextWatcher descWatcher = new RoomDescTextWatcher(this);

    public static void start(Activity context, String title, String desc){
        Intent intent = new Intent(context, RoomTitleEditActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("desc", desc);
        // The caller's onActivityResult must match request code 9999 to read the result.
        context.startActivityForResult(intent, 9999);
    }

    @Override
    protected void init() {
        initTitleBar(getResources().getString(R.string.title_room_title_edit));
        mBinding.setClick(this);
        // Watchers are attached before the initial setText calls, so they also see the prefilled
        // text.
        mBinding.etTitle.addTextChangedListener(titleWatcher);
        mBinding.etDesc.addTextChangedListener(descWatcher);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String desc = intent.getStringExtra("desc");
        mBinding.etTitle.setText(title);
        mBinding.etDesc.setText(desc);
        disposables = new io.reactivex.disposables.CompositeDisposable();
        mDialogManager = new DialogManager(this);
        mBinding.tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs for every click; only the confirm button submits.
        super.onClick(v);
        if (v.getId() == R.id.tv_confirm) {
            String title = mBinding.etTitle.getText().toString().trim();
            String desc = mBinding.etDesc.getText().toString().trim();
            submitRoomInfo(title, desc);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDialogManager.dismissDialog();
        // Clearing disposes pending requests, so accept is not called on a destroyed activity.
        disposables.clear();
    }

    private void submitRoomInfo(String title, String desc) {
        // An empty title after trimming stops here with a toast and sends nothing, while a blank
        // description is sent as an empty string.
        if (TextUtils.isEmpty(title)){
            ToastUtil.show(getString(R.string.topic_can_not_empty));
            return;
        }
        if (TextUtils.isEmpty(desc)){
            desc = "";
        }
        RoomInfo mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // Without a current room there is nothing to update, and no waiting dialog is shown.
        if (mCurrentRoomInfo == null) return;
        RoomSettingModel model = new RoomSettingModel();
        long currentUid = AuthModel.get().getCurrentUid();
        String ticket = AuthModel.get().getTicket();
        // Owners and admins update the room through different endpoints
        if (AvRoomDataManager.get().isRoomOwner()) {
            mDialogManager.showWaitingDialog(this);
            io.reactivex.disposables.Disposable disposable = model.updateRoomInfo(mCurrentRoomInfo.title, mCurrentRoomInfo.getAvatar(),
                    title, desc, mCurrentRoomInfo.roomPwd, mCurrentRoomInfo.getRoomTag(), mCurrentRoomInfo.tagId, currentUid,
                    ticket, mCurrentRoomInfo.getCountryId(), mCurrentRoomInfo.isHasAnimationEffect(),
                    mCurrentRoomInfo.getAudioQuality(), mCurrentRoomInfo.getLimitType())
                    .subscribe(this);
            disposables.add(disposable);
        } else if (AvRoomDataManager.get().isRoomAdmin()) {
            mDialogManager.showWaitingDialog(this);
            io.reactivex.disposables.Disposable disposable = model.updateByAdmin(mCurrentRoomInfo.getUid(), mCurrentRoomInfo.title,
                    mCurrentRoomInfo.getAvatar(), title, desc, mCurrentRoomInfo.roomPwd, mCurrentRoomInfo .getRoomTag(),
                    mCurrentRoomInfo.tagId, currentUid, ticket, mCurrentRoomInfo.getCountryId(),
                    mCurrentRoomInfo.isHasAnimationEffect(), mCurrentRoomInfo.getAudioQuality())
                    .subscribe(this);
            disposables.add(disposable);
        }
    }

    @Override
    public void accept(RoomInfo roomInfo, Throwable throwable) throws Exception {
        // The waiting dialog closes before either branch, so it also closes on failure.
        mDialogManager.dismissDialog();
        if (throwable != null) {
            // On failure the screen stays open with the user's edits intact.
            ToastUtil.show(getString(R.string.set_failed));
        } else {
            Intent intent = new Intent();
            Bundle bundle1 = new Bundle();
            // The returned RoomInfo goes back under "room_info" for the caller to read.
            bundle1.putSerializable("room_info", roomInfo);
            intent.putExtras(bundle1);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
