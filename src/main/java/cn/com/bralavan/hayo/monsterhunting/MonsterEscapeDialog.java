/*
 * Shows a non-cancelable dialog with the current room monster's image. Its only exit is the OK
 * button, which dismisses the dialog and finishes the hosting activity. show is overridden so that
 * a second call with the same tag adds nothing while one is already attached. The add is committed
 * allowing state loss, so it can run after the host's state has been saved.
 */
package cn.com.bralavan.hayo.monsterhunting;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterProtocol;
import com.dratavan.xchat_android_core.monsterhunting.manager.MonsterDataManager;

/**
 *
 * 表示怪兽逃跑、失败的弹窗
 *
 */
public class MonsterEscapeDialog extends DialogFragment implements View.OnClickListener {

    private ImageView monsterImage;
    private TextView okButton;

    private void initViews(View root) {

        monsterImage = root.findViewById(R.id.iv_monster_image);
        okButton = root.findViewById(R.id.tv_operation_ok);

        okButton.setOnClickListener(this);

        // The image URL is read from MonsterDataManager when the view is built, so the dialog
        // shows whatever monster is current at that moment.
        MonsterProtocol.DataBean dataBean = MonsterDataManager.get().getCurrentRoomMonsterInfo();
        // 加载怪兽图片
        ImageLoader.loadImageNoAnimate(getContext(), dataBean.getMonsterImg(), monsterImage);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_operation_ok:
                // Dismissal comes before finishing the activity so the fragment is removed even if
                // the activity is already going away; the null check covers a dialog that is no
                // longer attached.
                dismissAllowingStateLoss();
                if (getActivity() != null)
                    getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // Inflating against the window content view with attachToRoot false lets the root pick up
        // layout params without being added twice; the dialog itself attaches the returned view.
        View viewRoot = inflater.inflate(R.layout.dialog_monster_escape,
                (ViewGroup) window.findViewById(android.R.id.content), false);
        // A transparent window background lets only the layout's own shapes show, without the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back and outside touches do nothing and the OK button is the only way
        // out.
        setCancelable(false);
        initViews(viewRoot);
        return viewRoot;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Looking the tag up first makes repeated calls harmless: a second show with
        // "MonsterEscapeDialog" while one is attached adds nothing.
        if (manager.findFragmentByTag(tag) == null) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }

    public void showDialog(FragmentManager fm) {

        show(fm, "MonsterEscapeDialog");
    }

}
