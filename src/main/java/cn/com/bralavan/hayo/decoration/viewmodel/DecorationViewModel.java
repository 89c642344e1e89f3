/*
 * Empty view model that adds nothing to the BaseViewModel behaviour.
 */
package cn.com.bralavan.hayo.decoration.viewmodel;

import cn.com.bralavan.hayo.base.BaseViewModel;

public class DecorationViewModel extends BaseViewModel {
}
