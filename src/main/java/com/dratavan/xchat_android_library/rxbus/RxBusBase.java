/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dratavan.xchat_android_library.rxbus;

class RxBusBase {
}
