/*
 * Wraps one public, mutable int value.
 */
package cn.com.bralavan.hayo.model;

public class IntHolder {

    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
