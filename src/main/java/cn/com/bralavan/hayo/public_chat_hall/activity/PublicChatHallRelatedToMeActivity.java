/*
 * Starts the screen and, in init, adds a full-size FrameLayout to the bound root view, then places
 * the message tab fragment inside it, so the fragment's host is built in code.
 */
package cn.com.bralavan.hayo.public_chat_hall.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.chatroom.social.PublicChatHallMessageTabFragment;
import cn.com.bralavan.hayo.databinding.ActivityPublicChatHallRelatedToMeBinding;

import com.dratavan.xchat_android_library.annotation.ActivityLayout;

/**
 * "Related to me" of the public chat hall: the messages that @-mention the user and the ones the
 * user sent, as two tabs.
 */
@ActivityLayout(R.layout.activity_public_chat_hall_related_to_me)
public class PublicChatHallRelatedToMeActivity extends BaseBindingActivity<ActivityPublicChatHallRelatedToMeBinding> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, PublicChatHallRelatedToMeActivity.class));
    }

    @Override
    protected void init() {
        setTitle("与我相关");
        FrameLayout content = new FrameLayout(this);
        // The frame needs an id because replace() finds its container by id;
        // android.R.id.tabcontent serves as that id.
        content.setId(android.R.id.tabcontent);
        ((ViewGroup) mBinding.getRoot()).addView(content, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the risk that the swap is lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(content.getId(), PublicChatHallMessageTabFragment.newInstance())
                .commitAllowingStateLoss();
    }
}
