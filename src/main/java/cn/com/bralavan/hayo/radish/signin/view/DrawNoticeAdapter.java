/*
 * Feeds the draw-notice list to a BetterMarqueeView, one row per DrawNoticeInfo. Each row shows a
 * single styled line built from getErbanNo after an "ID" prefix, followed by getGoldNum and string
 * resources. The three color spans are created once in the constructor and applied on every bind.
 * They split the text into an ID part, a coin part and a trailing exclamation mark. The adapter
 * keeps the list it was given rather than copying it, so the item count follows that list.
 */
package cn.com.bralavan.hayo.radish.signin.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.marqueeview.BetterMarqueeView;

import com.dratavan.xchat_android_core.radish.signin.bean.DrawNoticeInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.List;

public class DrawNoticeAdapter extends BetterMarqueeView.MarqueeAdapter<DrawNoticeAdapter.DrawNoticeViewHolder> {

    private List<DrawNoticeInfo> notices;
    private Context context;
    private ForegroundColorSpan idSpan;
    private ForegroundColorSpan coinSpan;
    private ForegroundColorSpan suffixSpan;

    public DrawNoticeAdapter(Context context, List<DrawNoticeInfo> notices) {
        this.context = context;
        this.notices = notices;
        // The coin part gets its own color resource, while the ID and suffix spans both use white.
        // They are kept as separate span objects so that each range has its own span.
        coinSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FFB606));
        idSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white));
        suffixSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white));
    }

    @Override
    public DrawNoticeViewHolder onCreateViewHolder(final ViewGroup parent) {
        return new DrawNoticeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_carve_up_result, parent, false));
    }

    @Override
    public void onBindViewHolder(DrawNoticeViewHolder holder, int position) {
        DrawNoticeInfo notice = notices.get(position);
        // A null entry returns before the holder's text is touched.
        if (notice == null) {
            return;
        }

        String idStr = "ID" + notice.getErbanNo() +  BasicConfig.INSTANCE.getString(R.string.partitions);
        String coinStr = notice.getGoldNum() + BasicConfig.INSTANCE.getString(R.string.coins);
        // Worked example: if idStr is 10 characters and coinStr is 8, the text is 19 characters
        // long. The ID span then covers 0 to 10, the coin span 10 to 18, and the suffix span 18 to
        // 19, which is exactly the final "!".
        SpannableString spannableString = new SpannableString(idStr + coinStr + "!");
        spannableString.setSpan(idSpan, 0, idStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(coinSpan, idStr.length(), idStr.length() + coinStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(suffixSpan, idStr.length() + coinStr.length(), idStr.length() + coinStr.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.noticeText.setText(spannableString);
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    class DrawNoticeViewHolder extends BetterMarqueeView.MarqueeViewHolder {

        TextView masterName;
        TextView apprenticeName;
        TextView noticeText;

        public DrawNoticeViewHolder(View view) {
            super(view);
            masterName = view.findViewById(R.id.tv_master_name);
            apprenticeName = view.findViewById(R.id.tv_apprentice_name);
            noticeText = view.findViewById(R.id.tv_notice);
        }
    }
}
