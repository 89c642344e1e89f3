/*
 * Empty MVP view contract for the prize dialog, adding nothing.
 */
package cn.com.bralavan.hayo.radishgame.dialog.contract;

import com.dratavan.xchat_android_library.base.MvpView;

public interface PrizeDialogContract extends MvpView {
}
