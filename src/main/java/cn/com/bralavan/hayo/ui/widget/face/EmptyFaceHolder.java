/*
 * Declares a package-private class with no fields or methods.
 */
package cn.com.bralavan.hayo.ui.widget.face;

class EmptyFaceHolder {
}
