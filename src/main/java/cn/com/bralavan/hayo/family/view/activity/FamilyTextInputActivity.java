package cn.com.bralavan.hayo.family.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.base.TitleBar;

import com.dratavan.xchat_android_library.base.MvpView;

/**
 * @描述 通用的文本输入框
 */
public class FamilyTextInputActivity extends BaseMvpActivity implements MvpView {

    private TitleBar titleBar;
    EditText editText;
    TextView lengthView;
    /**
     * Static so that start can pass the callback outside the Intent. It is replaced by each start
     * call and cleared in onDestroy once the screen finishes (a recreated screen keeps it).
     */
    static TextInputListener listener;


    @Override
    public void initTitleBar(String title) {
        mTitleBar = findViewById(R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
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
        // The string that start puts in "KEY_EXTRA_1" (its title argument) is used as the initial
        // edit text. The bar title comes from R.string.family_name_hint.
        String content = getIntent().getStringExtra("KEY_EXTRA_1");
        setContentView(R.layout.activity_family_text_input);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        editText = (EditText) findViewById(R.id.et_input);
        lengthView = (TextView) findViewById(R.id.tv_length);
        // The watcher is attached before setText, so it also sees the preset content.
        editText.addTextChangedListener(new FamilyTextInputWatcher(this));
        editText.setText(content);

        // Must follow setContentView because mTitleBar is looked up in the inflated layout.
        initTitleBar(this.getResources().getString(R.string.family_name_hint));
        titleBar.setActionTextColor(R.color.text_color_primary);
        titleBar.addAction(new FamilyTextInputSaveAction(this, getString(R.string.finish)));
    }

    @Override
    protected void onDestroy() {
        // Cleared before super so that the static field does not outlive the screen; an instance
        // destroyed to be recreated leaves it for the new one.
        if (isFinishing()) listener = null;
        super.onDestroy();
    }

    public static void start(Context context, String title, TextInputListener textInputListener) {
        // Stored before the launch so the new activity can find it when its actions run.
        listener = textInputListener;
        Intent intent = new Intent(context, FamilyTextInputActivity.class);
        intent.putExtra("KEY_EXTRA_1", title);
        context.startActivity(intent);
    }

    public interface TextInputListener {
        void onTextConfirmed(String value);
    }

}
