package cn.com.bralavan.hayo.ui.widget;

/**
 * Marks a screen that shows another user's profile, where the visit is recorded for that user's
 * visitor list.
 */
public interface UserInfoVisitorHelper {
}
