/*
 * Confirmation dialog for a family invite that shows an avatar and a message, with cancel and
 * contact-service buttons. Views are built in onCreate, which runs when the dialog is first shown,
 * so setAvatarUrl and setMessage take effect only if called before that; later calls change the
 * fields but not what is displayed. The listener field is package-visible so
 * ContactServiceListener can read it.
 */
package cn.com.bralavan.hayo.family.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.CircleImageView;

import com.netease.nim.uikit.support.glide.GlideApp;

public class InviteConfirmDialog extends Dialog {

    private CircleImageView avatarView;
    private TextView messageView;
    private TextView cancelView;
    private TextView contactView;

    private String avatarUrl;
    private CharSequence message;

    /**
     * Stays null until setListener; until then a contact-service click does nothing.
     */
    ConfirmListener listener;

    public InviteConfirmDialog(@NonNull Context context) {
        super(context, R.style.easy_dialog_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupViews();
    }

    private void setupViews() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        setContentView(R.layout.dialog_family_invite_confirm);

        avatarView = findViewById(R.id.civ_avatar);
        messageView = findViewById(R.id.tv_message);
        cancelView = findViewById(R.id.tv_cancel);
        contactView = findViewById(R.id.tv_contact_service);

        cancelView.setOnClickListener(new DialogCancelDelegate(this));

        contactView.setOnClickListener(new ContactServiceListener(this));

        // With no URL set, the avatar keeps whatever the layout gives it; when one is set, Glide
        // loads it without a crossfade.
        if (avatarUrl != null) {
            GlideApp.with(getContext()).load(avatarUrl).dontAnimate().into(avatarView);
        }

        if (message != null) {
            messageView.setText(message);
        }
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {

        void onConfirm(DialogInterface dialog);

        void onCancel(DialogInterface dialog);

    }
}
