/*
 * MVP view for the record screen, adding no methods.
 */
package cn.com.bralavan.hayo.radishgame.record;

import com.dratavan.xchat_android_library.base.MvpView;

public interface RadishRecordView extends MvpView {
}
