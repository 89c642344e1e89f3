/*
 * Lets the user pick the app language from radio buttons. init marks the current language. A click
 * maps the pressed button to a language code and calls switchLanguage. switchLanguage stores the
 * code, clears the cached home tabs, posts an EmptyHolderOne event and sends a region update for
 * the current user. It then restarts MainActivity on a cleared task so the new language takes
 * effect. onResume adjusts text gravity and direction for right-to-left layouts.
 */
package cn.com.bralavan.hayo.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import cn.com.bralavan.hayo.MainActivity;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.databinding.LanguageSelectBinding;
import cn.com.bralavan.hayo.event.EmptyHolderOne;
import cn.com.bralavan.hayo.utils.RtlUtils;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.home.model.HomeModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.locale.LanguageManager;
import com.dratavan.xchat_android_library.utils.ClickUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 语言选择界面
 */
@ActivityLayout(R.layout.activity_language_select)
public class LanguageSelectActivity extends BaseBindingActivity<LanguageSelectBinding> {

    /**
     * Last code picked by onClick: 0 for system, 1 for English, 2 for Arabic. It starts at 0, so
     * an id that matches no case falls back to whatever value is already stored here.
     */
    private int languageType;

    /**
     * Returns without opening the screen when called again within 500 ms, so a double tap opens
     * only one copy.
     */
    public static void start(Context context) {
        if(ClickUtils.isFastClick(500L)) return;
        Intent intent = new Intent(context, LanguageSelectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        mBinding.setClickListener(this);
        initTitleBar(getString(R.string.switch_language));
        //当前语言
        int languageType = LanguageManager.getInstance().getLanguageType();
        if(languageType == 2) {
            mBinding.arabicButton.setChecked(true);
            mBinding.arabicButton.setSelected(true);
        }else if(languageType == 1 || languageType == 0){
            mBinding.englishButton.setChecked(true);
            mBinding.englishButton.setSelected(true);
        }
    }


    @Override
    public void initTitleBar(String title) {
        // Builds the title bar by hand: title, immersive mode, dark title text, a back arrow that
        // finishes the screen, and a white background. If the layout has no title_bar view,
        // nothing is set.
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            mTitleBar.setImmersive(true);
            mTitleBar.setTitleColor(getResources().getColor(R.color.color_1A1A1A));
            mTitleBar.setSubTitleColor(getResources().getColor(R.color.text_color_dark));
            mTitleBar.setLeftImageResource(R.drawable.rtl_common_ic_back);
            mTitleBar.setLeftClickListener(view -> finish());
            mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onClick(View v) {
        //防止快速点击
        if (ClickUtils.isFastClick(500L)) return;
        // Clicks closer together than 500 ms are dropped before reaching this switch. The chosen
        // code goes to switchLanguage even when it equals the current language, so the app
        // restarts anyway.
        switch (v.getId()) {
            case R.id.rb_system:
                languageType = 0;
                break;
            case R.id.rb_arabic:
                languageType = 2;
                break;
            case R.id.rb_english:
                languageType = 1;
                break;
        }

        //切换语言
        switchLanguage(languageType);
    }

    /**
     * 切换语言
     */
    private void switchLanguage(int languageType) {
        // The language is stored first, so the isArabic check in updateUserRegion and the
        // restarted MainActivity both see the new choice. Clearing the tab list makes the home
        // screen reload its tabs rather than keep the old-language copies.
        LanguageManager.getInstance().setLanguage(languageType);
        HomeModel.get().setTabInfoListNull();
        EventBus.getDefault().post(new EmptyHolderOne());
        //同步地区
        updateUserRegion();
        // CLEAR_TASK together with CLEAR_TOP removes every activity in the current task, including
        // this one. MainActivity then starts fresh with the new locale.
        Intent toHome = new Intent(this,MainActivity.class);
        toHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(toHome);
    }

    /**
     * 修改用户地区
     */
    private void updateUserRegion() {
        // Sends a partial UserInfo that holds only the current uid and a region. When the region
        // is empty it becomes "ar" for Arabic and "en" for every other language.
        UserInfo userInfo = new UserInfo();
        userInfo.setUid(AuthModel.get().getCurrentUid());
        if (TextUtils.isEmpty(userInfo.getRegion())) {
            if (LanguageManager.getInstance().isArabic()) {
                userInfo.setRegion("ar");
            } else {
                userInfo.setRegion("en");
            }
        }
        // Subscribes with no handlers. The result is ignored, and nothing waits for it before the
        // restart.
        UserModel.get().requestUpdateUserInfo(userInfo).subscribe();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In right-to-left layouts the English button is aligned to the start edge. The Arabic
        // button's text direction follows the current language, not the layout direction.
        if (RtlUtils.isRtl()) {
            mBinding.englishButton.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            mBinding.englishButton.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        }
        if(LanguageManager.getInstance().isArabic()){
            mBinding.arabicButton.setTextDirection(View.TEXT_DIRECTION_RTL);
        }else {
            mBinding.arabicButton.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
    }
}
