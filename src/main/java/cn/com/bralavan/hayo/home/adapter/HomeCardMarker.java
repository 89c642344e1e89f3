/*
 * An empty interface declaring no methods, so implementing it adds no behavior.
 */
package cn.com.bralavan.hayo.home.adapter;

public interface HomeCardMarker {
}
