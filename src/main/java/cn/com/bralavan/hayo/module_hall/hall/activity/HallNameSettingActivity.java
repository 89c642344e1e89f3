/*
 * Lets the user edit the current hall's name and submit it through HallNamePresenter. The field is
 * prefilled from HallManager. A title-bar action is added for saving, the clear icon empties the
 * field, and showApplyError stores the name in HallManager and closes the screen.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.common.widget.LimitEditText;
import cn.com.bralavan.hayo.hall.HallManager;
import cn.com.bralavan.hayo.hall.view.HallApplyView;
import cn.com.bralavan.hayo.module_hall.hall.presenter.HallNamePresenter;

import com.dratavan.xchat_android_library.base.factory.CreatePresenter;

@CreatePresenter(HallNamePresenter.class)
public class HallNameSettingActivity extends BaseMvpActivity<HallApplyView, HallNamePresenter> implements HallApplyView {

    LimitEditText etHallName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hall_name);
        ButterKnife.bind(this);
        initTitleBar(getString(R.string.setup_chat_room_name));

        initSaveAction();
        // The field is prefilled only when HallManager holds a non-empty name, so a new hall
        // starts blank.
        String tmp = HallManager.getInstance().getHallName();
        if (!TextUtils.isEmpty(tmp)) {
            etHallName.setTextAutoCursor(tmp);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HallNameSettingActivity.class);
        context.startActivity(intent);
    }

    private void initSaveAction() {
        mTitleBar.setActionTextColor(ContextCompat.getColor(this, R.color.appColor));
        mTitleBar.addAction(new HallNameSaveAction(this, getString(R.string.ok)));
    }

    final void submitHallName(String name) {
        // Empty names are dropped with no message.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // Names over 15 characters are also dropped silently. A 15-character name is sent, a
        // 16-character one is not.
        if (name.length() > 15) {
            return;
        }
        getMvpPresenter().updateName(name);
    }

    public void onViewClicked(View view) {
        // Only the clear icon is handled here. The binding wires that one view to this method.
        if (view.getId() == R.id.iv_edit_clear) {
            etHallName.setText("");
        }
    }

    @Override
    public void showApplyTip(String tip) {
        toast(tip);
    }

    @Override
    public void showApplyError(String name) {
        // The name is saved locally before finish, so later HallManager.getHallName calls return
        // it.
        HallManager.getInstance().setHallName(name);
        finish();
    }

}
