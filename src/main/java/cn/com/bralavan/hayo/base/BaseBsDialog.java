package cn.com.bralavan.hayo.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;

import butterknife.ButterKnife;

/**
 * Bottom sheet dialog with a layout of its own: the subclass names the layout, its views are
 * bound by ButterKnife, then the subclass sets them up in init.
 */
public abstract class BaseBsDialog extends BottomSheetDialog {

    protected Context context;

    public BaseBsDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getDialogLayout());
        ButterKnife.bind(this);
        init();
    }

    protected abstract int getDialogLayout();

    protected abstract void init();
}
