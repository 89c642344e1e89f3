/*
 * Serializable type with one method that takes a message id and does nothing.
 */
package cn.com.bralavan.hayo.ui.im.actions;

import java.io.Serializable;

public class GiftActionEvent implements Serializable{
    public void onGiftActionEvent(long messageId) {
    }
}
