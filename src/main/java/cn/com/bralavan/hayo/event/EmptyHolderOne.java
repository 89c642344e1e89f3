/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package cn.com.bralavan.hayo.event;

public class EmptyHolderOne {
}
