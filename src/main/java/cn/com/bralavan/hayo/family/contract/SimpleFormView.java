/*
 * Adds no methods to MvpView; implementing it only marks the type.
 */
package cn.com.bralavan.hayo.family.contract;

import com.dratavan.xchat_android_library.base.MvpView;

public interface SimpleFormView extends MvpView {
}
