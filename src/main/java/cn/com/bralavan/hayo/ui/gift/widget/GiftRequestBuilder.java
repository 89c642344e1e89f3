/*
 * Declares the accessors of a gift request: fluent setters for id and count that return the
 * builder for chaining, and getters for id, count, text and name.
 */
package cn.com.bralavan.hayo.ui.gift.widget;

public class GiftRequestBuilder {
    public GiftRequestBuilder setId(Long id) {
        throw null;
    }

    public int getCount() {
        throw null;
    }

    public Long getId() {
        throw null;
    }

    public String getText() {
        throw null;
    }

    public GiftRequestBuilder setCount(int count) {
        throw null;
    }

    public String getName() {
        throw null;
    }
}
