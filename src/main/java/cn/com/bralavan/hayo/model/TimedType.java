/*
 * Pairs a timestamp with an int type code in two public, mutable fields.
 */
package cn.com.bralavan.hayo.model;

public class TimedType {

    public long timestamp;
    public int  type;

    public TimedType(long timestamp, int type) {
        this.timestamp = timestamp;
        this.type = type;
    }
}
