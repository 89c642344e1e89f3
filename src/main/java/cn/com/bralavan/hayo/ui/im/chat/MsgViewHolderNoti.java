/*
 * Empty placeholder class with no members or behaviour.
 */
package cn.com.bralavan.hayo.ui.im.chat;

public class MsgViewHolderNoti
 {
 }
