/*
 * Holds one string, fixed by the constructor and returned unchanged by getValue.
 */
package cn.com.bralavan.hayo.event;

public class TextHolder {
    private String value;

    public TextHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
