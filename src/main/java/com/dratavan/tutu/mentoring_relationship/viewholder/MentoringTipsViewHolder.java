/*
 * Shows a mentoring tip message as one centred line of text, with no mission card.
 */
package com.dratavan.tutu.mentoring_relationship.viewholder;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringMissionTipsAttachment;

/**
 * A mentoring tip (a mission began, ended or expired): one centred line of text.
 */
public class MentoringTipsViewHolder extends MsgViewHolderBase {
    private TextView tips;

    public MentoringTipsViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        // Returns 0 for no layout resource, because createContentView builds the single text view
        // in code.
        return 0;
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, FrameLayout container) {
        // Created once per holder and kept in tips, which bindContentView fills.
        tips = new TextView(container.getContext());
        tips.setGravity(Gravity.CENTER);
        container.addView(tips);
    }

    /**
     * Left empty because there is nothing to read ahead: bindContentView reads the tip text
     * straight from the current message's attachment on every bind.
     */
    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
        tips.setText(((MentoringMissionTipsAttachment) message.getAttachment()).getMentoringTipsInfo().getTips());
    }
}
