/*
 * Declares an empty package-private class with no fields or methods.
 */
package cn.com.bralavan.hayo.hall;

class HallHelper {
}
