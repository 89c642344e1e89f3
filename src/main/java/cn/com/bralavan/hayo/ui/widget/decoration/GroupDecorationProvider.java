package cn.com.bralavan.hayo.ui.widget.decoration;

import android.view.View;

/**
 * Tells a ListDividerDecoration which group each list position belongs to, and draws a group's
 * header.
 */
public interface GroupDecorationProvider {

    /**
     * Name of the group of position, null for none; equal names form one group.
     */
    String getGroupName(int position);

    /**
     * Header view of the group that starts at position.
     */
    View getGroupView(int position);
}
