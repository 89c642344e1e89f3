/*
 * Fills one row of a room contribution ranking. Hidden users get a placeholder avatar with "****"
 * for nick and ID, and others get their avatar, a printable nick and their ID. The rank icon and
 * the formatted gold amount come from RankUtils, and the gender icon is male for gender 1 and
 * female for any other value.
 */
package cn.com.bralavan.hayo.avroom.adapter;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.fragment.RankUtils;
import cn.com.bralavan.hayo.common.widget.CircleImageView;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo;
import com.dratavan.xchat_android_core.utils.RegexUtil;

public class RoomRankRvAdapter extends BaseQuickAdapter<RoomContributeUserInfo, BaseViewHolder> {

    private String type;

    public RoomRankRvAdapter(String type) {
        super(R.layout.list_item_room_consume);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomContributeUserInfo item) {
        // A null row returns early, so the recycled view keeps what it showed before.
        if (item == null) {
            return;
        }

        CircleImageView avatorView = helper.getView(R.id.avatar_view);
        if (item.isHide()) {
            ImageLoader.loadResource(mContext, R.mipmap.secret_gay, avatorView);
            helper.setText(R.id.tv_nick, "****");
            helper.setText(R.id.tv_erban_id, "ID:****");
        } else {
            ImageLoader.loadUserHeadSized100(mContext, item.getAvatar(), avatorView, true);
            helper.setText(R.id.tv_nick, RegexUtil.getPrintableString(item.getNick()));
            helper.setText(R.id.tv_erban_id, "ID:" + item.getErbanNo());
        }

        int rankResId = RankUtils.getRankIcon(item.getRanking());
        // When getRankIcon returns 0 no image is set, so the view keeps its previous rank image.
        if (rankResId != 0) {
            helper.setImageResource(R.id.iv_number, rankResId);
        }
        String num = RankUtils.formatCount(item.getGoldAmount());
        helper.setImageResource(R.id.iv_sex, item.getGender() == 1 ? R.drawable.ic_male : R.drawable.ic_female)
                .setText(R.id.coin_text, num);
    }
}
