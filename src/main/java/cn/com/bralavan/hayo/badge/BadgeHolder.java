/*
 * Empty package-private class with no members or behaviour.
 */
package cn.com.bralavan.hayo.badge;

class BadgeHolder {

}
