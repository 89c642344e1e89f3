/*
 * Binds lucky users to rows with a multi-type list adapter. Type 1 is the layout used when exactly
 * one user won, and type 2 is used for each row of a longer list. Each row loads the avatar and
 * nickname. In type 2 the row whose spanSize is 0 gets a crown background. Items whose data is
 * missing or is not a LuckyUserInfo are left unbound.
 */
package cn.com.bralavan.hayo.avroom.magicbang;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.room.magicbang.bean.LuckyUserInfo;

import java.util.List;

public class MagicBangLuckyStarAdapter extends BaseMultiItemQuickAdapter<MagicBangItem, BaseViewHolder> {
    private Context context;

    public MagicBangLuckyStarAdapter(Context context) {
        // Starts with no data; the panel supplies the items later through setNewData.
        super(null);
        // 1: a single lucky user, 2: several lucky users
        addItemType(1, R.layout.item_magic_bang_one_lucky_star);
        addItemType(2, R.layout.item_magic_bang_multi_lucky_star);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MagicBangItem item) {
        if (item == null || item.getData() == null) return;
        if (!(item.getData() instanceof LuckyUserInfo)) return;
        LuckyUserInfo userInfo = (LuckyUserInfo) item.getData();
        switch (item.getItemType()) {
            case 1:
                ImageView avatar = helper.getView(R.id.user_head);
                TextView nick = helper.getView(R.id.nick);
                ImageLoader.loadImageNoAnimate(context, userInfo.getAvatar(), avatar);
                nick.setText(userInfo.getNick());
                break;
            case 2:
                // spanSize holds the item's position as set by the panel, so only the first user
                // is crowned. The else branch clears the background so a recycled row does not
                // keep the crown.
                if (item.spanSize == 0) {
                    helper.getView(R.id.head_layout).setBackgroundResource(R.drawable.crown);
                } else {
                    helper.getView(R.id.head_layout).setBackgroundResource(0);
                }
                ImageView head = helper.getView(R.id.user_head);
                TextView luckyStar = helper.getView(R.id.nick);
                ImageLoader.loadImageNoAnimate(context, userInfo.getAvatar(), head);
                luckyStar.setText(userInfo.getNick());
                break;
            default:
                break;
        }
    }


    @Override
    public void setNewData(@Nullable List<MagicBangItem> data) {
        super.setNewData(data);
    }
}
