package com.dratavan.tutu.mentoring_relationship.viewholder;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.magicindicator.util.UIUtil;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MissionVo;

import java.util.Map;

/**
 * The card of a mentoring mission message: title, tips, the other party (picture and name), the mission's
 * lines and one action button, above the mission's own views (getContentResId, 0 for none). Subclasses
 * read their attachment in inflateContentView, fill the card in bindContentView and act in onButtonClick.
 */
public abstract class MissionViewHolderBase extends MsgViewHolderBase implements View.OnClickListener {
    protected TextView title;
    protected TextView tips;
    protected ImageView pic;
    protected TextView name;
    protected LinearLayout content;
    protected TextView button;
    /**
     * Set while the button's request runs, so a second tap is ignored.
     */
    protected boolean isHandling;

    public MissionViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, FrameLayout container) {
        LinearLayout card = new LinearLayout(container.getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        int pad = UIUtil.dip2px(container.getContext(), 12d);
        card.setPadding(pad, pad, pad, pad);
        title = new TextView(container.getContext());
        title.setTextSize(16);
        tips = new TextView(container.getContext());
        LinearLayout user = new LinearLayout(container.getContext());
        user.setGravity(Gravity.CENTER_VERTICAL);
        pic = new ImageView(container.getContext());
        pic.setId(R.id.iv_pic);
        int size = UIUtil.dip2px(container.getContext(), 40d);
        user.addView(pic, new LinearLayout.LayoutParams(size, size));
        name = new TextView(container.getContext());
        name.setPadding(pad, 0, 0, 0);
        user.addView(name);
        content = new LinearLayout(container.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        button = new TextView(container.getContext());
        button.setGravity(Gravity.CENTER);
        button.setPadding(pad, pad / 2, pad, pad / 2);
        card.addView(title);
        card.addView(tips);
        card.addView(user);
        card.addView(content);
        if (getContentResId() != 0) {
            inflater.inflate(getContentResId(), card, true);
        }
        card.addView(button);
        container.addView(card);
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == button) {
            onButtonClick();
        }
    }

    /**
     * The action of the card's button.
     */
    protected abstract void onButtonClick();

    /**
     * Shows the mission's title, tips and lines; a mission with no user hides the user row.
     */
    protected void bindMission(MissionVo<?> missionVo, String otherAvatarOrNull, String otherNick) {
        title.setText(missionVo.getTitle());
        tips.setText(missionVo.getTips());
        ((View) name.getParent()).setVisibility(TextUtils.isEmpty(otherNick) ? View.GONE : View.VISIBLE);
        name.setText(otherNick);
        if (otherAvatarOrNull != null) {
            cn.com.bralavan.hayo.image.ImageLoader.loadUserHeadSized100(context, otherAvatarOrNull, pic, true);
        }
        content.removeAllViews();
        if (missionVo.getContent() != null) {
            for (Object line : missionVo.getContent()) {
                TextView textView = new TextView(context);
                textView.setText(String.valueOf(line));
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_dot_app_color, 0, 0, 0);
                textView.setCompoundDrawablePadding(UIUtil.dip2px(context, 5d));
                content.addView(textView);
            }
        }
    }

    /**
     * Whether the stored copy of this message was marked with key (the marks survive a rebind).
     */
    protected boolean isMarked(String key) {
        IMMessage stored = IMNetEaseManager.get().queryMessageByUuid(message.getUuid());
        Map<String, Object> ext = stored != null ? stored.getLocalExtension() : message.getLocalExtension();
        Object value = ext == null ? null : ext.get(key);
        return value instanceof Boolean ? (Boolean) value : value != null;
    }

    /**
     * Saves ext as the local extension of target, the message whose button was tapped (the row
     * may show another message by the time the answer comes).
     */
    protected void saveMark(IMMessage target, Map<String, Object> ext) {
        target.setLocalExtension(ext);
        IMNetEaseManager.get().updateMessageToLocal(target);
    }

    /**
     * Shows the button as done (disabled with doneText) or ready (enabled with readyText).
     */
    protected void showButton(boolean done, int doneText, int readyText) {
        button.setEnabled(!done);
        button.setText(done ? doneText : readyText);
    }
}
