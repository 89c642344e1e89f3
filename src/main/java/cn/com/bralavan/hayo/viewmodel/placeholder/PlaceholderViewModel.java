/*
 * Declares an empty class with no state or behavior.
 */
package cn.com.bralavan.hayo.viewmodel.placeholder;

public class PlaceholderViewModel {

}
