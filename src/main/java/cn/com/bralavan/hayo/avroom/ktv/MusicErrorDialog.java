/*
 * Lets a user report problems with one song. init adds one selectable text row per reason string
 * to a linear layout. Tapping a row toggles its selected state and recomputes whether the submit
 * button is enabled. On submit, the selected reasons are joined with commas in display order and
 * sent with the song id through KtvMusicManager.musicError. Success closes the dialog with a
 * toast, and a failure toasts the error message if there is one.
 */
package cn.com.bralavan.hayo.avroom.ktv;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.treasurebox.BaseBindingDialog;
import cn.com.bralavan.hayo.databinding.KtvCommitErrorBinding;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.UIUtil;

import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.ToastUtil;

@ActivityLayout(R.layout.dialog_ktv_commit_error)
public class MusicErrorDialog extends BaseBindingDialog<KtvCommitErrorBinding> implements View.OnClickListener {
    /**
     * Initialized after the superclass constructor returns, so getContext already has the dialog's
     * context here. The order of this array is the order in which rows are shown and reasons are
     * joined.
     */
    private String[] errorReasons = new String[]{
            getContext().getString(R.string.lyrics_are_incorrect),
            getContext().getString(R.string.lyrics_and_accompaniment_are_misplaces),
            getContext().getString(R.string.original_singer_and_accompaniment_do_no_match),
            getContext().getString(R.string.accompaniment_is_incorrect),
            getContext().getString(R.string.accompaniment_sound_quality),
            getContext().getString(R.string.poor_my_quality),
            getContext().getString(R.string.can_not_play),
            getContext().getString(R.string.other)};
    /**
     * Sent with the report to identify the song.
     */
    private int musicId;

    public MusicErrorDialog(Context context, int musicId) {
        super(context, R.style.TranslucentNoTitle);
        this.musicId = musicId;
    }

    public static MusicErrorDialog create(Context context, int musicId) {
        return new MusicErrorDialog(context, musicId);
    }

    @Override
    protected void init() {
        // Gives the layout this dialog as its click handler so its clickable views reach onClick.
        binding.setClick(this);
        for (String str : errorReasons) {
            // Each row is inflated without a parent and gets its size and margins from
            // createItemParams.
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_ktv_err, null);
            textView.setText(str);
            binding.llErrorReasons.addView(textView, createItemParams());
            textView.setOnClickListener(view -> {
                // Selection is kept only as each row's own View state, which updateSubmitState and
                // onClick read back; no separate list of choices exists.
                view.setSelected(!view.isSelected());
                updateSubmitState();
            });
        }
    }

    /**
     * 创建错误原因条目的布局参数
     */
    private LinearLayout.LayoutParams createItemParams() {
        // Rows fill the width, are 38 dp tall and have 15 dp start and end margins, all converted
        // to pixels.
        LinearLayout.LayoutParams iParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtil.dip2px(context, 38.0));
        iParams.setMarginStart(UIUtil.dip2px(context, 15.0));
        iParams.setMarginEnd(UIUtil.dip2px(context, 15.0));
        return iParams;
    }

    /**
     * Scans the rows and stops at the first selected one. With no row selected, the submit button
     * becomes unclickable and is drawn in the lighter color; otherwise it uses the app color.
     */
    private void updateSubmitState() {
        boolean enable = false;
        for (int i = 0; i < binding.llErrorReasons.getChildCount(); i++) {
            //如果有一个被选中，则显示可点击，否则为不可点击
            if (binding.llErrorReasons.getChildAt(i).isSelected()) {
                enable = true;
                break;
            }
        }
        binding.tvSure.setClickable(enable);
        binding.tvSure.setSolid(enable ? context.getResources().getColor(R.color.appColor) : context.getResources().getColor(R.color.color_FFC4A7));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // Example: selecting the second and fourth rows gives those two texts joined by
                // one comma, in row order.
                StringBuilder msg = new StringBuilder();
                for (int i = 0; i < binding.llErrorReasons.getChildCount(); i++) {
                    TextView child = (TextView) binding.llErrorReasons.getChildAt(i);
                    if (child.isSelected()) {
                        if (msg.length() > 0) {
                            msg.append(",");
                        }
                        msg.append(child.getText().toString());
                    }
                }
                // Guards against submitting with nothing selected by showing a toast instead of
                // sending.
                if (TextUtils.isEmpty(msg.toString())) {
                    ToastUtil.show(getContext().getString(R.string.please_choose_one_error));
                    return;
                }
                // The response data is not used; only success or failure matters.
                KtvMusicManager.INSTANCE.musicError(musicId, msg.toString()).subscribe(data -> {
                    dismissSafely();
                    ToastUtil.show(getContext().getString(R.string.submitted_successfully));
                }, e -> {
                    // An error with a null or empty message shows no toast.
                    if (!TextUtils.isEmpty(e.getMessage())) {
                        ToastUtil.show(e.getMessage());
                    }
                });
                break;
        }
    }
}
