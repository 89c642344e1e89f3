/*
 * Dialog with a transparent window background that offers a share or OK action and, in most cases,
 * a cancel action. Both constructors inflate the same layout; the second one relabels the OK
 * button and hides the cancel button when cancel is true. The OK handler reads okClickListener at
 * click time, so it can be set after construction, and it does not dismiss the dialog itself.
 */
package cn.com.bralavan.hayo.family.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

public class ShareCreatedDialog extends AppCompatDialog {

    private View.OnClickListener okClickListener;

    public void setOkClickListener(View.OnClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    public ShareCreatedDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_family_share_created);
        if (getWindow() != null) {
            // A fully transparent colour, so only the layout's own background shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Cancel only dismisses and never reaches okClickListener.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());

        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (okClickListener != null) {
                okClickListener.onClick(v);
            }
        });
    }

    /**
     * @param cancel 分享、确定
     */
    public ShareCreatedDialog(Context context, String content, boolean cancel) {
        super(context);
        setContentView(R.layout.dialog_family_share_created);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // With cancel true the cancel view is hidden and gets no handler, leaving back press,
        // outside touch and the OK listener as the ways out.
        if(cancel){
            findViewById(R.id.tv_cancel).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.tv_ok)).setText(context.getString(R.string.ok));
        }else{
            ((TextView)findViewById(R.id.tv_ok)).setText(context.getString(R.string.share));
            findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        }

        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (okClickListener != null) {
                okClickListener.onClick(v);
            }
        });
    }

}
