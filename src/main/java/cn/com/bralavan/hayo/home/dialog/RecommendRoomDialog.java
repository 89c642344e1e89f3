/*
 * Full-screen dialog that recommends a room to a new user, with an image chosen by the cached
 * login user's gender value. Taps on the go button or the close icon are only forwarded to the
 * RecommendRoomListener. The dialog never dismisses itself, so the listener receives it as a
 * DialogInterface and can close it.
 */
package cn.com.bralavan.hayo.home.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

/**
 * <p> 新人推荐进入的房间 <p>
 *
 */

public class RecommendRoomDialog extends AppCompatDialog implements View.OnClickListener {

    private ImageView contentImage;
    private TextView goRoomView;
    private ImageView closeView;

    public RecommendRoomDialog(Context context) {
        super(context, R.style.common_dialog_theme);
    }

    /**
     * Optional; when it is null, both buttons do nothing.
     */
    private RecommendRoomListener listener;

    public void setListener(RecommendRoomListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == goRoomView.getId()) {
            if (listener != null) {
                listener.onGoRoom(this);
            }
        } else if (id == closeView.getId()) {
            if (listener != null) {
                listener.onCancel(this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView; Android throws if it is
        // requested afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_recommend_room_for_newer);

        Window window = getWindow();

        // Stretches the window to fill the screen's width and height, centred horizontally, which
        // overrides the size the theme sets.
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.CENTER_HORIZONTAL;
            window.setAttributes(attributes);
        }

        contentImage = findViewById(R.id.iv_content);
        goRoomView = findViewById(R.id.tv_go_room);
        closeView = findViewById(R.id.img_close);
        goRoomView.setOnClickListener(this);
        closeView.setOnClickListener(this);

        // With no cached login user, the image from the layout stays as it is.
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        if (userInfo == null)
            return;

        // A gender value of 1 shows the girls image and 2 shows the boys image; any other value
        // keeps the layout's image.
        if (userInfo.getGender() == 1)
            contentImage.setImageResource(R.mipmap.bg_recommend_room_girls);
        else if (userInfo.getGender() == 2)
            contentImage.setImageResource(R.mipmap.bg_recommend_room_boys);
    }


    /**
     * Both callbacks receive this dialog, so the handler decides whether to dismiss it.
     */
    public interface RecommendRoomListener {
        void onGoRoom(DialogInterface dialog);

        void onCancel(DialogInterface dialog);
    }
}
