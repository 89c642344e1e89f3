/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.dratavan.xchat_android_library.record;

class RecordPlaceholder {
}
