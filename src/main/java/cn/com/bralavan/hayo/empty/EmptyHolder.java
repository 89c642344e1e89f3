package cn.com.bralavan.hayo.empty;

/**
 * Event without data: the room contribution list changed, so the open ranking views reload.
 */
public class EmptyHolder {
}
