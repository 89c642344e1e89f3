/*
 * Binds one card per HomeRoom in the horizontal recommendation strip. Each card shows a tag chip
 * whose fill colour depends on the tag word, the title, and a description that falls back to the
 * nick. It also shows the online count and a rounded cover, and starts a sound-wave animation on
 * every bind.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.SoundWaveView;
import cn.com.bralavan.hayo.ui.widget.magicindicator.util.UIUtil;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;

import java.util.List;

public class HomeRecommendAdapter extends BaseQuickAdapter<HomeRoom, BaseViewHolder> {

    private Context context;

    public HomeRecommendAdapter(Context context, List<HomeRoom> data) {
        super(R.layout.item_home_recommend, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRoom item) {
        helper.setText(R.id.tv_tip, item.getRoomTag());
        // The tag view's visibility follows whether the room has a tag.
        helper.setGone(R.id.tv_tip, !TextUtils.isEmpty(item.getRoomTag()));

        SuperTextView tvTip = helper.getView(R.id.tv_tip);
        int bgColor = Color.parseColor("#00DBDB");
        // Appending "" turns a null tag into the string "null", so toLowerCase never throws.
        // Matching ignores case, so "Music" and "music" get the same colour. A tag with no case,
        // null included, keeps the default, which equals the chat colour.
        String tag = item.getRoomTag() + "";
        switch (tag.toLowerCase()) {
            case "chat": {
                bgColor = Color.parseColor("#00DBDB");
            }
            break;
            case "friend": {
                bgColor = Color.parseColor("#FF758C");
            }
            break;
            case "entertain": {
                bgColor = Color.parseColor("#FF906B");
            }
            break;
            case "music": {
                bgColor = Color.parseColor("#15D2FF");
            }
            break;
            case "love": {
                bgColor = Color.parseColor("#B48FFF");
            }
            break;
            case "game": {
                bgColor = Color.parseColor("#FFC70F");
            }
            break;
        }
        tvTip.setSolid(bgColor);

        helper.setText(R.id.tv_name, item.getTitle());
        // An empty description makes the second line show the nick instead.
        if (TextUtils.isEmpty(item.getRoomDesc())) {
            helper.setText(R.id.tv_desc, item.getNick());
        } else {
            helper.setText(R.id.tv_desc, item.getRoomDesc());
        }
        helper.setText(R.id.tv_num, String.valueOf(item.getOnlineNum()));
        // The cover is loaded with the default cover as placeholder and a rounding size of 10dp
        // converted to pixels.
        ImageLoader.loadRoundImage(helper.itemView.getContext(), item.getAvatar(), (ImageView) helper.getView(R.id.iv_bg),
                R.drawable.default_cover, UIUtil.dip2px(context,10));
        SoundWaveView iv_note = helper.getView(R.id.iv_note);
        iv_note.start();
    }
}
