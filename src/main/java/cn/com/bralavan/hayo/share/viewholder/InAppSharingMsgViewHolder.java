/*
 * Renders a shared room, family or group message as a card built in code, with no chat bubble. The
 * card has a 48 dp picture beside the title, and the button text sits below it, aligned to the
 * end. bindContentView reads the same four values from whichever of the three attachment classes
 * the message carries. bind stores the router pair in fields, and onItemClick later hands that
 * pair to UriRouter. Binding fills the view fields created in createContentView, so those views
 * have to exist before any bind.
 */
package cn.com.bralavan.hayo.share.viewholder;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.ui.im.UriRouter;
import cn.com.bralavan.hayo.ui.widget.magicindicator.util.UIUtil;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.InAppSharingFamilyAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.InAppSharingRoomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.InAppSharingTeamAttachment;

/**
 * A room, family or group shared inside the app: a card with the picture, the title and the button
 * text; a tap leads where the card's router points (into the room, the family or the group).
 */
public class InAppSharingMsgViewHolder extends MsgViewHolderBase {
    private ImageView avatar;
    private TextView title;
    private TextView action;
    /**
     * Router pair from the message bound last. Every branch of bindContentView overwrites it, so a
     * recycled holder routes to the message it currently shows.
     */
    private int routerType;
    private String routerValue;

    public InAppSharingMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        // No layout resource: createContentView builds the card in code instead.
        return 0;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, FrameLayout container) {
        // Vertical card with 10 dp of padding on every side, holding the picture-and-title row and
        // then the button text.
        LinearLayout card = new LinearLayout(container.getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        int pad = UIUtil.dip2px(container.getContext(), 10d);
        card.setPadding(pad, pad, pad, pad);
        LinearLayout row = new LinearLayout(container.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        avatar = new ImageView(container.getContext());
        // Square picture, 48 dp a side; the title gets 10 dp of left padding to keep clear of it.
        int size = UIUtil.dip2px(container.getContext(), 48d);
        row.addView(avatar, new LinearLayout.LayoutParams(size, size));
        title = new TextView(container.getContext());
        title.setPadding(pad, 0, 0, 0);
        row.addView(title);
        action = new TextView(container.getContext());
        action.setGravity(Gravity.END);
        card.addView(row);
        card.addView(action);
        container.addView(card);
    }

    /**
     * Nothing to look up here: the views were kept as fields when they were made.
     */
    @Override
    protected void inflateContentView() {
    }

    @Override
    protected boolean isShowBubble() {
        // The card shows without a chat bubble, its dark text on the list's light background.
        return false;
    }

    @Override
    protected void bindContentView() {
        // Each branch pulls the avatar, title, action name and router pair from its attachment's
        // info object. The picture is loaded once after the branches, since all three share that
        // step.
        MsgAttachment attachment = message.getAttachment();
        String picture;
        if (attachment instanceof InAppSharingRoomAttachment) {
            InAppSharingRoomAttachment room = (InAppSharingRoomAttachment) attachment;
            picture = room.getInfo().getAvatar();
            bind(room.getInfo().getTitle(), room.getInfo().getActionName(), room.getInfo().getRouterType(),
                    room.getInfo().getRouterValue());
        } else if (attachment instanceof InAppSharingFamilyAttachment) {
            InAppSharingFamilyAttachment family = (InAppSharingFamilyAttachment) attachment;
            picture = family.getInfo().getAvatar();
            bind(family.getInfo().getTitle(), family.getInfo().getActionName(), family.getInfo().getRouterType(),
                    family.getInfo().getRouterValue());
        } else {
            // Anything that is neither a room nor a family share is cast to the team type, so this
            // holder should only be given these three attachment classes.
            InAppSharingTeamAttachment team = (InAppSharingTeamAttachment) attachment;
            picture = team.getInfo().getAvatar();
            bind(team.getInfo().getTitle(), team.getInfo().getActionName(), team.getInfo().getRouterType(),
                    team.getInfo().getRouterValue());
        }
        ImageLoader.loadImage(context, picture, avatar);
    }

    /**
     * Shared by all three branches: sets both texts and keeps the router pair for onItemClick.
     */
    private void bind(String titleText, String actionText, int type, String value) {
        title.setText(titleText);
        action.setText(actionText);
        routerType = type;
        routerValue = value;
    }

    @Override
    protected void onItemClick() {
        // Uses the pair stored by the latest bind; nothing is read from the message again at tap
        // time.
        UriRouter.handleRouter(context, routerType, routerValue);
    }
}
