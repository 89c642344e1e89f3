/*
 * Handles taps on robot link views inside message rows. Plain clicks and long clicks do nothing; a
 * child click on a RobotLinkView either opens its target as a URL or sends a new robot message to
 * the same session, and any other view, unset element or unknown type is ignored.
 */
package cn.com.bralavan.hayo.ui.im;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import cn.com.bralavan.hayo.R;

import com.netease.nim.uikit.business.robot.parser.elements.group.LinkElement;
import com.netease.nim.uikit.business.session.viewholder.robot.RobotLinkView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.IRecyclerView;
import com.netease.nim.uikit.common.ui.recyclerview.listener.OnItemClickListener;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;

class RobotLinkClickListener extends OnItemClickListener {
    final ChatMessageListPanel panel;

   RobotLinkClickListener(ChatMessageListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(IRecyclerView adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(IRecyclerView adapter, View view, int position) {

        // The panel's gate is checked first, so no link is followed while the panel refuses item
        // clicks.
        if (!panel.canHandleItemClick()) {
            return;
        }

        if (view == null || !(view instanceof RobotLinkView)) {
            return;
        }

        RobotLinkView robotLinkView = (RobotLinkView) view;
        LinkElement robotLinkElement = robotLinkView.getElement();
        if (robotLinkElement == null) {
            return;
        }

        String target = robotLinkElement.getTarget();
        String type = robotLinkElement.getType();
        // Type url opens the target with a generic VIEW intent; if no app can handle it, a path
        // error toast is shown instead of the exception propagating.
        if ("url".equals(type)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(robotLinkElement.getTarget());
            intent.setData(content_url);
            try {
                panel.container.activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(panel.container.activity, R.string.path_error, Toast.LENGTH_SHORT).show();
            }
        } else if ("block".equals(type)) {

            // Type block builds a robot message from the tapped row: its session, the robot
            // account from its attachment, the link's shown text, the target and the link params,
            // then sends it through the container proxy.
            IMMessage messageItem = panel.adapter.getItem(position);
            if (messageItem == null) {
                return;
            }

            String robotAccount = ((RobotAttachment) messageItem.getAttachment()).getFromRobotAccount();
            IMMessage message = MessageBuilder.createRobotMessage(messageItem.getSessionId(), messageItem.getSessionType(), robotAccount, robotLinkView.getShowContent(), "03", "", target, robotLinkElement.getParams());
            // 发送消息
            panel.container.proxy.sendMessage(message);
        }
    }

    @Override
    public void onItemLongClick(IRecyclerView adapter, View view, int position) {

    }
}
