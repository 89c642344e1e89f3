/*
 * Full-screen pager over a list of user photos passed in the intent, opening at a given index and
 * showing a one-based counter such as 3/5. onCreate must find the views before reading the data.
 * The data must be read before listeners are bound, because the tap listener is set on the adapter
 * that initData creates.
 */
package cn.com.bralavan.hayo.ui.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;

import com.dratavan.xchat_android_core.user.bean.UserPhoto;

import java.util.ArrayList;

public class ShowPhotoActivity extends BaseActivity {

    TextView countText;
    private ViewPager viewPager;
    ShowPhotoPagerAdapter pagerAdapter;
    private ArrayList<UserPhoto> photos;
    private int position;
    private ShowPhotoActivity self;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_photo);
        self = this;
        findViews();
        initData();
        bindListeners();
    }

    private void initData() {
        // Without a position extra the pager opens at index 1, the second photo.
        position = getIntent().getIntExtra("position", 1);
        System.out.println("position===" + position);
        photos = (ArrayList<UserPhoto>) getIntent().getSerializableExtra("photoList");
        // If the list extra is missing, no adapter is created and no tap listener is set.
        if (photos != null) {
            pagerAdapter = new ShowPhotoPagerAdapter(self, photos);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(position);
            // For example, position 2 among 5 photos shows 3/5.
            countText.setText(position + 1 + "/" + pagerAdapter.getCount());
        }
    }

    private ArrayList<UserPhoto> photoCache = new ArrayList<UserPhoto>();

    private void findViews() {
        countText = (TextView) findViewById(R.id.tv_count);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    private void bindListeners() {
        viewPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
        if (pagerAdapter != null) {
            pagerAdapter.setOnTapListener(new CloseClickListener(this));
        }
    }

    @Override
    protected boolean needSteepStateBar() {
        return true;
    }

}
