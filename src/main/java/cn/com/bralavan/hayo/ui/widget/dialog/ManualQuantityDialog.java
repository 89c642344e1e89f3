/*
 * Full-width input sheet at the bottom of the screen that asks for a gift quantity and reports it
 * as an int. onCreate styles the window and wires the confirm view. onStart raises the soft
 * keyboard on the input each time the dialog starts. On confirm, empty or unparsable text shows a
 * toast, and a valid number goes to the listener set with setCallback. The dialog stays open in
 * every case, so closing it is left to the caller.
 */
package cn.com.bralavan.hayo.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.utils.KeyboardUtils;

public class ManualQuantityDialog extends Dialog implements View.OnClickListener {

    private EditText quantityInput;
    private TextView confirmButton;
    private OnQuantityConfirmListener callback;
    /**
     * Kept for the toasts, the keyboard call and the screen-width measurement.
     */
    private Context hostContext;

    public ManualQuantityDialog(@NonNull Context context) {
        super(context, R.style.inputDialog);
        this.hostContext = context;
    }

    public void setCallback(OnQuantityConfirmListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v){
        int id = v.getId();
        // Only clicks on the confirm view act; the listener is attached to nothing else.
        if(id == confirmButton.getId()){
            //confirm button
            if(TextUtils.isEmpty(quantityInput.getText().toString())){

                // The empty check runs before the callback check, so empty input toasts even when
                // no listener is set.
                Toast.makeText(hostContext,getContext().getString(R.string.please_enter_quantity),Toast.LENGTH_SHORT).show();
                return ;

            }
            // With no listener, valid input is silently ignored.
            if(callback!=null){

                try {
                    // For example, "12" passes 12 to the listener, while "3000000000" exceeds the
                    // int range and lands in the catch.
                    callback.onConfirm(Integer.parseInt(quantityInput.getText().toString()));
                }catch (NumberFormatException e){
                    Log.e("hsj" , "GiftManualQuantityDialog NumberFormatException: " , e);
                    Toast.makeText(hostContext,getContext().getString(R.string.please_enter_quantity),Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // A transparent decor with no padding, plus a minimum width equal to the screen width,
            // lets the sheet span edge to edge.
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.getDecorView().setMinimumWidth(hostContext.getResources().getDisplayMetrics().widthPixels);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        setContentView(R.layout.dialog_manual_quantity_gift);
        setCanceledOnTouchOutside(true);

        quantityInput = (EditText) findViewById(R.id.et_input);
        confirmButton = (TextView) findViewById(R.id.tv_ok);

        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the keyboard comes back each time the dialog is shown again.
        KeyboardUtils.showKeyboard(hostContext,quantityInput);
    }

    /**
     * Receives the parsed value as is; its sign and zero are not checked here.
     */
    public interface OnQuantityConfirmListener{
        void onConfirm(int quantity);
    }
}
