/*
 * Shows the family ranking page in an embedded web view fragment, with a search action in the
 * title bar. start logs a click statistic and then launches the screen. onCreate builds the title
 * bar, adds the search action and places the fragment. onResume loads the ranking URL the first
 * time the screen resumes.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.family.contract.SimpleStatusView;
import cn.com.bralavan.hayo.family.presenter.FamilyPlazaPresenter;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewFragment;

import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.base.annotation.PresenterHost;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * @描述 家族广场
 */
@PresenterHost(FamilyPlazaPresenter.class)
public class FamilyPlazaActivity extends BaseMvpActivity<SimpleStatusView, FamilyPlazaPresenter> implements SimpleStatusView {

    private CommonWebViewFragment rankFragment;
    /**
     * True until the first onResume loads the ranking URL, so later resumes keep the current page
     * instead of reloading it.
     */
    private boolean needRefresh = true;

    public static void start(Context context) {
        // The statistic event always uses the application context, whichever Context starts the
        // screen.
        StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(),
                StatisticsProtocol.Event.FAMILY_FAMILY_SQUARE_CLICK,
                "家族广场", null);
        Intent intent = new Intent(context, FamilyPlazaActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initTitleBar(String title) {
        // Replaces the base title bar setup with the family title colour and back arrow; the left
        // arrow calls onLeftClickListener.
        mTitleBar = findViewById(R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            // Immersive mode is turned on only from KITKAT onward, and only when needSteepStateBar
            // agrees.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && needSteepStateBar()) {
                mTitleBar.setImmersive(true);
            }
            mTitleBar.setTitleColor(getResources().getColor(R.color.color_family_title_text));
            mTitleBar.setLeftImageResource(R.mipmap.ic_family_left_arrow);
            mTitleBar.setLeftClickListener(v -> onLeftClickListener());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_plaza);
        initTitleBar(getString(R.string.family_rank));
        // This relies on initTitleBar, called just above, having found the title_bar view and
        // assigned mTitleBar.
        mTitleBar.addAction(new FamilySearchAction(this, R.mipmap.ic_family_search));
        rankFragment = new CommonWebViewFragment();
        // Creating the fragment loads nothing; the URL is loaded in onResume.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, rankFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before loading, so each activity instance requests the ranking URL
        // at most once; the null check skips a resume with no fragment.
        if (needRefresh && rankFragment != null) {
            needRefresh = false;
            rankFragment.loadUrl(UriProvider.getFamilyRankUri());
        }
    }
}
