/*
 * Tells the user that a noble rank is needed and offers a button that opens the noble intro web
 * page and closes the dialog. onCreate chooses the texts. When both levels are 0 and the name is
 * empty, it shows a generic need-aristocrat message. Otherwise it names the current and required
 * ranks, falling back to civilian and aristocrat labels when NobleUtil returns no name. The badge
 * for the required level is loaded either way.
 */
package cn.com.bralavan.hayo.ui.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;

import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.noble.NobleUtil;

public class NobleOpenDialog extends AppCompatDialog implements View .OnClickListener{
    private int currentNobleLevel;

    private int requiredNobleLevel;

    /**
     * This field is only tested for emptiness in onCreate, where a local variable of the same name
     * shadows it.
     */
    private String nobleName;

    private TextView titleView;

    private TextView firstLineView;

    private TextView secondLineView;

    public NobleOpenDialog(Context context, int currentNobleLevel,int needNobleLevel,String nobleName) {
        super(context, R.style.ErbanUserInfoDialog);
        this.currentNobleLevel = currentNobleLevel;
        this.requiredNobleLevel = needNobleLevel;
        this.nobleName = nobleName;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_open_noble) {
            // Levels of 0 or below open the plain intro page. For example, level 3 appends
            // "?nobleId=3".
            String level = requiredNobleLevel <=0 ? "":"?nobleId="+requiredNobleLevel;
            CommonWebViewActivity.start(getContext(), UriProvider.getNobleIntro()+level);
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_dialog_open_noble);
        setCanceledOnTouchOutside(true);

        findViewById(R.id.btn_open_noble).setOnClickListener(this);

        titleView = findViewById(R.id.tv_title);

        firstLineView = findViewById(R.id.tv_first_line);

        secondLineView = findViewById(R.id.tv_second_line);

        // All three conditions must hold. For example, current 0 and required 2 take the else
        // branch.
        if (currentNobleLevel ==0&&requiredNobleLevel ==0 && TextUtils.isEmpty(nobleName)){
            titleView.setText(getContext().getString(R.string.need_to_open_aristocrats));
            firstLineView.setText(getContext().getString(R.string.can_take_this_seat));
            secondLineView.setText(getContext().getString(R.string.currently_a_civilian));

            secondLineView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,0,0,0
            );

        }else {
            // Unknown levels fall back to localized labels: civilian for the current rank and
            // aristocrat for the required one.
            String nnName = TextUtils.isEmpty(NobleUtil.getNobleName(currentNobleLevel))?getContext().getString(R.string.civilian):NobleUtil.getNobleName(currentNobleLevel);
            String nobleName = TextUtils.isEmpty(NobleUtil.getNobleName(requiredNobleLevel))?getContext().getString(R.string.aristocrats):NobleUtil.getNobleName(requiredNobleLevel);
            String currentNobleStr = getContext().getResources().getString(R.string.noble_current_level ,nnName);
            String needNobleStr = getContext().getResources().getString(R.string.noble_need_level,nobleName);
            titleView.setText(needNobleStr);
            firstLineView.setText(getContext().getString(R.string.to_use_gift));
            secondLineView.setText(currentNobleStr);
            // The rank icons appear beside the second line only when the current level is above 0;
            // every other case clears them.
            if (currentNobleLevel>0){
                secondLineView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.open_noble_icon_left,0,R.drawable.open_noble_icon_right,0
                );
            }else {
                secondLineView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,0,0,0
                );
            }

        }


        ImageView imageView = findViewById(R.id.iv_noble_badge);
        // Runs on both branches, so the badge is looked up even for required level 0.
        NobleUtil.loadResource(NobleUtil.getBadgeByLevel(requiredNobleLevel),imageView);
    }
}
