/*
 * Base for the all-server gift notice dialogs; it holds the gift payload that subclasses bind in
 * onCreate and starts each instance at level 1.
 */
package cn.com.bralavan.hayo.ui.widget.dialog;

import android.content.Context;

import com.dratavan.xchat_android_core.noble.AllServiceGiftProtocol;

public class AllServiceGiftDialogBase extends BaseDialog{

    /**
     * May be null; each subclass then skips the data binding and the auto-dismiss timer.
     */
    protected AllServiceGiftProtocol.DataBean giftData ;
    protected int dialogLevel ;

    public AllServiceGiftDialogBase(Context context, int themeResId ,AllServiceGiftProtocol.DataBean giftData) {
        super(context, themeResId) ;
        dialogLevel = 1 ;
        this.giftData = giftData ;
    }
}
