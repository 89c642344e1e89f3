/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.business.session.viewholder.robot;

import android.content.Context;
import android.widget.TextView;

import com.netease.nim.uikit.business.robot.parser.elements.group.LinkElement;

/** Shows one link of a robot's answer. */
public class RobotLinkView extends TextView {
    private final LinkElement element;
    private final String showContent;

    public RobotLinkView(Context context, LinkElement element, String showContent) {
        super(context);
        this.element = element;
        this.showContent = showContent;
        setText(showContent);
    }

    public LinkElement getElement() {
        return element;
    }

    public String getShowContent() {
        return showContent;
    }
}
