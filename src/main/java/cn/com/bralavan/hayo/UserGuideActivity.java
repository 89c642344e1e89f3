/*
 * Shows the user guide: a ViewPager of guide pages and an enter-home button. UserGuidePageListener
 * handles page changes and UserGuideClickListener handles the button click, and both are given
 * this activity.
 */
package cn.com.bralavan.hayo;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import cn.com.bralavan.hayo.base.BaseActivity;

/**
 * 用户引导页面
 */
public class UserGuideActivity extends BaseActivity {
    private ViewPager viewPager;
    ImageView enterHome;
    GuideImageAdapter guideAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);

        // initViews must run after setContentView, because it looks up the pager and the button by
        // id.
        initViews();
    }


    private void initViews() {
        viewPager = findViewById(R.id.view_page);
        enterHome = findViewById(R.id.enter_home);
        guideAdapter = new GuideImageAdapter(this);
        viewPager.setAdapter(new GuideImageAdapter(this));
        viewPager.setOnPageChangeListener(new UserGuidePageListener(this));
        enterHome.setOnClickListener(new UserGuideClickListener(this));
    }
}
