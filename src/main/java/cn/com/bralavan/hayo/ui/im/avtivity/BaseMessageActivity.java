/*
 * Base screen for a chat session; subclasses supply a layout, a toolbar and a MessageFragment.
 * onCreate sets the layout and lets the subclass build the toolbar. It then reads the session
 * account and optional SessionCustomization from the intent, adds the customization's buttons and
 * swaps in the fragment. Activity results and back presses go to the fragment first, and results
 * also go to the customization. canPlayVoice and canSendVoice refuse voice while a dialog is open
 * or room state forbids it, explaining the refusal in a dialog.
 */
package cn.com.bralavan.hayo.ui.im.avtivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.session.module.IplayAndSendVoice;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.RtcEngineManager;

import java.util.List;

public abstract class BaseMessageActivity extends BaseActivity implements IplayAndSendVoice {

    private SessionCustomization customization;
    private MessageFragment currentFragment;
    /**
     * Both hold the same "account" intent extra and are null when it is absent.
     */
    protected String account, sessionId;
    private Toolbar toolBar;

    protected abstract MessageFragment fragment();

    protected abstract int getContentViewId();

    protected abstract void initToolBar();

    /**
     * Nothing is added for a null or empty list, or when no toolbar exists yet. Each button
     * becomes an ImageView with its icon, the shared button background and 10dp side padding. All
     * of them go into one inflated row, which is pinned to the toolbar's end and centred
     * vertically.
     */
    private void addCustomOptionButtons(Activity context, List<SessionCustomization.OptionsButton> buttonList) {
        if (buttonList != null && 0 != buttonList.size()) {
            ViewGroup parent = getToolBar();
            if (parent == null) {
                return;
            }
            LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.nim_action_bar_custom_view, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

            for (SessionCustomization.OptionsButton b : buttonList) {
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(b.iconId);
                imageView.setBackgroundResource(R.drawable.nim_nim_action_bar_button_selector);
                int horizontalPadding = ScreenUtil.dip2px(10);
                imageView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
                imageView.setOnClickListener(new OptionsButtonClickListener(this, b));
                layout.addView(imageView, layoutParams);
            }

            Toolbar.LayoutParams layoutParams1 = new Toolbar.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL);
            parent.addView(layout, layoutParams1);
        }
    }

    private void parseIntent() {
        sessionId = account = getIntent().getStringExtra("account");
        customization = (SessionCustomization) getIntent().getSerializableExtra("customization");
        if (customization != null) {
            // This step needs getToolBar(), which is why onCreate runs initToolBar first.
            addCustomOptionButtons(this, customization.buttons);
        }
    }

    @Override
    public boolean canPlayVoice() {
        // While any dialog is showing, the answer is false and no second dialog is opened.
        if (getDialogManager().isShowing()) {
            return false;
        }
        if (RtcEngineManager.get() == null) {
            return true;
        }
        // Playback is allowed only when remote audio is muted or no room is current. Example:
        // inside a room with remote audio on, canPlay stays false and the refusal dialog appears.
        // With no room, canPlay becomes true whatever the mute state.
        boolean canPlay = RtcEngineManager.get().isRemoteMute;
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            canPlay = true;
        }
        if (!canPlay) {
            SpannableString tips = new SpannableString(getString(R.string.cannot_to_play_voice));
            getDialogManager().showOkCancelWithCallback(getString(R.string.notice2),
                tips, getString(R.string.ok), true, new CannotPlayVoiceDialogListener(this));
        }

        return canPlay;
    }

    @Override
    public boolean canSendVoice() {
        if (getDialogManager().isShowing()) {
            return false;
        }
        if (AvRoomDataManager.get() == null) {
            return true;
        }
        // Sending is refused while isOwnerOnMic() reports true, and the refusal is explained in a
        // dialog.
        boolean send = !AvRoomDataManager.get().isOwnerOnMic();
        if (!send) {
            SpannableString tips = new SpannableString(getString(R.string.cannot_to_send_voice));
            getDialogManager().showOkCancelWithCallback(getString(R.string.notice2),
                tips, getString(R.string.ok), true, new CannotSendVoiceDialogListener(this));
        }

        return send;
    }

    public Toolbar getToolBar() {
        return toolBar;
    }

    @Override
    protected boolean isValid() {
        return !isFinishing() && !isDestroyed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment sees the result first, then the customization, so both receive every
        // result.
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (customization != null) {
            customization.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment may consume the press by returning true; otherwise the default back
        // handling runs.
        if (currentFragment != null && currentFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. The layout must exist before the toolbar is looked up, and the
        // toolbar must exist before parseIntent adds option buttons to it.
        setContentView(getContentViewId());
        initToolBar();
        parseIntent();
        currentFragment = (MessageFragment) switchContent(fragment());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Expects options to be non-null and toolBarId to name a Toolbar in the layout. A non-empty
     * titleString wins over titleId because it is set afterwards, and the colour is applied only
     * when positive.
     */
    public void setToolBar(int toolBarId, ToolBarOptions options) {
        toolBar = findViewById(toolBarId);
        if (options.titleId != 0) {
            toolBar.setTitle(options.titleId);
        }
        if (!TextUtils.isEmpty(options.titleString)) {
            toolBar.setTitle(options.titleString);
        }
        if (options.titleStringColor > 0) {
            toolBar.setTitleTextColor(options.titleStringColor);
        }
        if (options.logoId != 0) {
            toolBar.setLogo(options.logoId);
        }
        setSupportActionBar(toolBar);
        if (options.isNeedNavigate) {
            toolBar.setNavigationIcon(options.navigateId);
            // A zero inset removes the gap between the navigation icon and the title.
            toolBar.setContentInsetStartWithNavigation(0);
            toolBar.setNavigationOnClickListener(new BackPressClickListener(this));
        }
    }

    public TFragment switchContent(TFragment fragment) {
        return switchContent(fragment, false);
    }

    /**
     * Replaces whatever is in the fragment's own container id. commitAllowingStateLoss lets this
     * run even after state is saved. Any exception from the commit is ignored, so the fragment is
     * returned either way.
     */
    protected TFragment switchContent(TFragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager()
            .beginTransaction();
        transaction.replace(fragment.getContainerId(), fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {

        }
        return fragment;
    }
}
