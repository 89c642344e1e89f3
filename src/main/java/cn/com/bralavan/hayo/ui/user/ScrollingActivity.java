/*
 * Shows a toolbar screen with a floating action button, wrapping the base context through
 * LanguageManager so the app's chosen language applies.
 */
package cn.com.bralavan.hayo.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_library.utils.locale.LanguageManager;

public class ScrollingActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrap has to happen here because attachBaseContext runs before onCreate, when
        // resources are first resolved.
        super.attachBaseContext(LanguageManager.wrapContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new FabClickListener(this));
    }
}
