/*
 * Empty package-private class with no members or behaviour.
 */
package cn.com.bralavan.hayo.avroom.widget;

class WidgetPlaceholder{

}
