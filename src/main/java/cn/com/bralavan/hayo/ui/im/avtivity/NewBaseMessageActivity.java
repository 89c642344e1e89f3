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
import cn.com.bralavan.hayo.ui.im.fragment.ChatMessageFragment;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.module.IplayAndSendVoice;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.RtcEngineManager;

import java.util.List;

/**
 * Base screen for a chat session. On create it sets the subclass layout, lets the subclass build
 * its toolbar, reads the peer account and an optional UI customization from the intent, then swaps
 * in the subclass's chat fragment. Back presses and activity results go to that fragment first,
 * and results also reach the customization. As an IplayAndSendVoice, it decides whether voice
 * messages may be recorded or played while voice room state is present, showing a notice dialog
 * when not.
 */
public abstract class NewBaseMessageActivity extends BaseActivity implements IplayAndSendVoice {

    // toolbar
    private Toolbar toolBar;
    protected abstract void initToolBar();

    // 对方帐号、定制ui项
    public String account, sessionId;
    private SessionCustomization customization;

    // modules
    private ChatMessageFragment currentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        // Order matters here. The toolbar must exist before parseIntent, because
        // addCustomOptionButtons returns early when getToolBar() is null.
        initToolBar();
        parseIntent();
        currentFragment = (ChatMessageFragment) switchContent(fragment());
    }

    protected abstract int getContentViewId();

    protected abstract ChatMessageFragment fragment();
    @Override
    protected boolean isValid() {
        return !isFinishing() && !isDestroyed();
    }
    @Override
    public void onBackPressed() {
        // The fragment gets the first chance to consume back. The activity handles it only when
        // there is no fragment or the fragment returns false.
        if (currentFragment == null || !currentFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }

        if (customization != null) {
            customization.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * ****************************** 配置 ***************************************
     */

    private void parseIntent() {
        // sessionId and account always hold the same value, the "account" extra, and both are null
        // when the extra is absent.
        sessionId = account = getIntent().getStringExtra("account");
        customization = (SessionCustomization) getIntent().getSerializableExtra("customization");
        if (customization != null) {
            addCustomOptionButtons(this, customization.buttons);
        }

    }

    /**
     * Builds a horizontal strip with one icon per option, each padded 10dp left and right, and
     * docks it at the end of the toolbar, vertically centred. It does nothing for a null or empty
     * list, or when no toolbar has been set.
     */
    private void addCustomOptionButtons(Activity activity, List<SessionCustomization.OptionsButton> buttons) {
        if (buttons == null || buttons.size() == 0) {
            return;
        }

        Toolbar toolbar = getToolBar();

        if (toolbar == null) {
            return;
        }

        LinearLayout buttonLayout = (LinearLayout) LayoutInflater.from(activity).inflate(
                R.layout.nim_action_bar_custom_view, null);
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        for (SessionCustomization.OptionsButton button : buttons) {
            ImageView imageButton = new ImageView(activity);
            imageButton.setImageResource(button.iconId);
            imageButton.setBackgroundResource(R.drawable.nim_nim_action_bar_button_selector);
            imageButton.setPadding(ScreenUtil.dip2px(10), 0, ScreenUtil.dip2px(10), 0);
            imageButton.setOnClickListener(new OptionButtonClickListener(this, button));
            buttonLayout.addView(imageButton, buttonLayoutParams);
        }
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL);
        toolbar.addView(buttonLayout, layoutParams);
    }

    public TFragment switchContent(TFragment fragment) {
        return switchContent(fragment, false);
    }

    /**
     * Replaces whatever sits in the fragment's own container. commitAllowingStateLoss lets the
     * commit run after state is saved. Any exception from the commit is ignored, so the fragment
     * is returned either way.
     */
    protected TFragment switchContent(TFragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(fragment.getContainerId(), fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception ex) {

        }
        return fragment;
    }

    /**
     * Options are applied in order, so a non-empty titleString overrides titleId. A zero id or
     * colour leaves that property unset. toolbarId must name a Toolbar in the current layout, and
     * getToolBar and setSubTitle see it only after this call.
     */
    public void setToolBar(int toolbarId, final ToolBarOptions options) {

        toolBar = (Toolbar) findViewById(toolbarId);

        if (options.titleId != 0) {
            toolBar.setTitle(options.titleId);
        }

        if (!TextUtils.isEmpty(options.titleString)) {
            toolBar.setTitle(options.titleString);
        }

        if (options.titleStringColor != 0) {
            toolBar.setTitleTextColor(options.titleStringColor);
        }

        if (options.logoId != 0) {
            toolBar.setLogo(options.logoId);
        }

        setSupportActionBar(toolBar);

        if (options.isNeedNavigate) {
            toolBar.setNavigationIcon(options.navigateId);
            // Removes the gap between the navigation icon and the title.
            toolBar.setContentInsetStartWithNavigation(0);
            toolBar.setNavigationOnClickListener(new BackClickListener(this));
        }
    }

    public Toolbar getToolBar() {
        return toolBar;
    }

    public void setSubTitle(String subTitle) {
        if (toolBar != null) {
            toolBar.setSubtitle(subTitle);
        }
    }

    /**
     * Refuses while any dialog is showing. When AvRoomDataManager.get() returns a manager, sending
     * is allowed only if isOwnerOnMic() is false; otherwise a notice dialog appears and false is
     * returned. With no manager, sending is allowed.
     */
    @Override
    public boolean canSendVoice() {
        if (getDialogManager().isDialogShowing()) {
            return false;
        }

        if (AvRoomDataManager.get() != null) {
            // The local holds the negation of isOwnerOnMic(), so true here means sending may go
            // ahead.
            boolean isOwnerOnMic = !AvRoomDataManager.get().isOwnerOnMic();
            if (!isOwnerOnMic) {
                SpannableString spannableString = new SpannableString(getString(R.string.cannot_to_send_voice));
                getDialogManager().showOkDialog(getString(R.string.notice2), spannableString, getString(R.string.ok), true, new NewBaseDismissListener(this));
            }
            return isOwnerOnMic;
        }
        return true;

    }

    /**
     * Playback is allowed when the RTC engine reports remote audio muted, or when there is no
     * current room. For example, in a room with remote audio playing, isRemoteMute is false, so
     * the dialog appears and false is returned. With no RTC engine, playback is allowed.
     */
    @Override
    public boolean canPlayVoice() {
        if (getDialogManager().isDialogShowing()) {
            return false;
        }
        if(RtcEngineManager.get()!=null){
            boolean isRemoteMute = RtcEngineManager.get().isRemoteMute;
            if(AvRoomDataManager.get().mCurrentRoomInfo==null){
                isRemoteMute=true;
            }
            if (isRemoteMute==false){
                SpannableString spannableString = new SpannableString(getString(R.string.cannot_to_play_voice));
                getDialogManager().showOkDialog(getString(R.string.notice2), spannableString, getString(R.string.ok), true, new NewBaseDialogListener(this));            }
            return isRemoteMute;
        }
        return true;
    }
}
