/*
 * Binds a room's contribution ranking as multi-type items: one header showing the top three
 * contributors, normal rows for the other ranks, and an empty-list row. convert picks the binder
 * from the item type. The header's data must be an ArrayList of RoomContributeUserInfo, while a
 * normal row's data must be a single RoomContributeUserInfo. Each top-three card gets its own
 * click listener built from this adapter and the contributor's info, and placeholder entries get
 * no listener.
 */
package cn.com.bralavan.hayo.avroom.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.fragment.RankUtils;
import cn.com.bralavan.hayo.common.widget.CircleImageView;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo;
import com.dratavan.xchat_android_core.room.bean.RoomRankMultiItem;
import com.dratavan.xchat_android_core.utils.RegexUtil;

import java.util.ArrayList;

/**
 * Room contribution ranking. Type 2 is a normal ranked row and type 3 is bound to nothing. Every
 * other type is treated as the top-three header, whose layout is registered as type 1.
 */
public class RoomConsumerListAdapterTemp extends BaseMultiItemQuickAdapter<RoomRankMultiItem, BaseViewHolder> {

    /**
     * Callback that receives the uid of the user who was tapped.
     */
    public interface UserClickListener {
        void onUserClick(long uid);
    }

    /**
     * Package-private and null until something outside sets it.
     */
    UserClickListener userClickListener;


    @Override
    protected void convert(BaseViewHolder helper, RoomRankMultiItem item) {
        // A null item binds nothing, so the recycled view keeps whatever it showed before.
        if (item == null) {
            return;
        }
        if (item.getItemType() == 2) {
            bindNormalItem(helper, item);
        } else if (item.getItemType() != 3) {
            bindTopThree(helper, item);
        }

    }

    /**
     * Fills the first, second and third cards from list indices 0, 1 and 2, and ignores any later
     * entries. With fewer than three entries, the cards that get no entry keep their previous
     * content. If getData() is not an ArrayList, the cast throws ClassCastException.
     */
    private void bindTopThree(BaseViewHolder helper, RoomRankMultiItem item) {
        //设置前三名的数据
        ArrayList<RoomContributeUserInfo> top_three_list = (ArrayList<RoomContributeUserInfo>) item.getData();
        // The views are looked up with findViewById on the item view rather than through the
        // holder's cached getView.
        final View view = helper.itemView;
        //第一名
        RelativeLayout layout_Room_rank_topOne = view.findViewById(R.id.layout_room_rank_top_1);
        CircleImageView iv_Room_rank_topOne_avatar = view.findViewById(R.id.iv_room_rank_top_1_avatar);
        ImageView ivSex_Room_rank_topOne_avatar=view.findViewById(R.id.iv_room_rank_gender_one);
        ImageView iv_room_rank_top_1_avatar_default = view.findViewById(R.id.iv_room_rank_top_1_avatar_default);
        TextView tv_number_one_id = view.findViewById(R.id.tv_number_one_id);
        TextView tv_label_no_1 = view.findViewById(R.id.tv_label_no_1);
        TextView tv_label_number_one = view.findViewById(R.id.tv_label_number_one);
        //第二名
        RelativeLayout layout_Room_rank_topTwo = view.findViewById(R.id.layout_room_rank_top_2);
        CircleImageView iv_Room_rank_topTwo_avatar = view.findViewById(R.id.iv_room_rank_top_2_avatar);
        ImageView ivSex_Room_rank_topTwo_avatar=view.findViewById(R.id.iv_room_rank_gender_two);
        ImageView iv_room_rank_top_2_avatar_default = view.findViewById(R.id.iv_room_rank_top_2_avatar_default);
        TextView tv_number_two_id = view.findViewById(R.id.tv_number_two_id);
        TextView tv_two_to_last = view.findViewById(R.id.tv_two_to_last);
        TextView tv_label_number_two = view.findViewById(R.id.tv_label_number_two);
        //第三名
        RelativeLayout layout_Room_rank_topThree = view.findViewById(R.id.layout_room_rank_top_3);
        CircleImageView iv_Room_rank_topThree_avatar = view.findViewById(R.id.iv_room_rank_top_3_avatar);
        ImageView ivSex_Room_rank_topThree_avatar=view.findViewById(R.id.iv_room_rank_gender_three);
        ImageView iv_room_rank_top_3_avatar_default = view.findViewById(R.id.iv_room_rank_top_3_avatar_default);
        TextView tv_number_three_id = view.findViewById(R.id.tv_number_three_id);
        TextView tv_three_to_last = view.findViewById(R.id.tv_three_to_last);
        TextView tv_label_number_three = view.findViewById(R.id.tv_label_number_three);
        if (top_three_list != null) {
            for (int i = 0; i < top_three_list.size(); i++) {
                RoomContributeUserInfo info = top_three_list.get(i);
                if (info != null) {
                    // A placeholder entry hides the gender and avatar views, blanks the texts,
                    // switches to the "empty" medal drawable and removes the card's click
                    // listener.
                    boolean isEmptyBean = info.isEmptyBean();
                    if (i == 0) {
                        //第一名
                        if (!TextUtils.isEmpty(info.getAvatar())) {
                            ImageLoader.loadUserHeadChoice(mContext, info.getAvatar(), iv_Room_rank_topOne_avatar, true);
                        }
                        ivSex_Room_rank_topOne_avatar.setVisibility(isEmptyBean ? View.GONE : View.VISIBLE);
                        // Gender 1 gets the male icon and any other value gets the female icon.
                        // The icon is set even for placeholders, where the view is already GONE.
                        ivSex_Room_rank_topOne_avatar.setImageResource(info.getGender()==1?R.drawable.ic_male:R.drawable.ic_female);
                        iv_Room_rank_topOne_avatar.setVisibility(isEmptyBean ? View.GONE : View.VISIBLE);
                        // First place writes its amount into tv_label_no_1 and blanks it for
                        // placeholders. Second and third place instead hide their amount view and
                        // set the amount text unconditionally.
                        tv_label_no_1.setText(isEmptyBean ? "" : RankUtils.formatCount(info.getGoldAmount()));
                        iv_room_rank_top_1_avatar_default.setImageResource(isEmptyBean ? R.drawable.icon_consume_first_empty : R.drawable.icon_consume_first);
                        tv_number_one_id.setText(isEmptyBean ? "" : "ID:" + info.getErbanNo());
                        tv_label_number_one.setText(isEmptyBean ? "" : info.getNick());
                        // Passing null removes the listener left by an earlier bind, so a
                        // placeholder card cannot be tapped.
                        layout_Room_rank_topOne.setOnClickListener(isEmptyBean ? null : new ContributorClickListener(this, info));
                    } else if (i == 1) {
                        //第二名
                        if (!TextUtils.isEmpty(info.getAvatar())) {
                            ImageLoader.loadUserHeadChoice(mContext, info.getAvatar(), iv_Room_rank_topTwo_avatar, true);
                        }
                        ivSex_Room_rank_topTwo_avatar.setVisibility(isEmptyBean ? View.GONE : View.VISIBLE);
                        ivSex_Room_rank_topTwo_avatar.setImageResource(info.getGender()==1?R.drawable.ic_male:R.drawable.ic_female);
                        iv_Room_rank_topTwo_avatar.setVisibility(isEmptyBean ? View.GONE : View.VISIBLE);
                        tv_two_to_last.setVisibility(isEmptyBean ? View.GONE : View.VISIBLE);

                        iv_room_rank_top_2_avatar_default.setImageResource(isEmptyBean ? R.drawable.icon_consume_second_empty : R.drawable.icon_consume_second);
                        tv_number_two_id.setText(isEmptyBean ? "" : "ID:" + info.getErbanNo());
                        tv_label_number_two.setText(isEmptyBean ? "" : info.getNick());
                        tv_two_to_last.setText(RankUtils.formatCount(info.getGoldAmount()));
                        layout_Room_rank_topTwo.setOnClickListener(isEmptyBean ? null : new ContributorClickListenerTwo(this, info));
                    } else if (i == 2) {
                        //第三名
                        if (!TextUtils.isEmpty(info.getAvatar())) {
                            ImageLoader.loadUserHeadChoice(mContext, info.getAvatar(), iv_Room_rank_topThree_avatar, true);
                        }
                        ivSex_Room_rank_topThree_avatar.setVisibility(isEmptyBean ? View.GONE : View.VISIBLE);
                        ivSex_Room_rank_topThree_avatar.setImageResource(info.getGender()==1?R.drawable.ic_male:R.drawable.ic_female);
                        iv_Room_rank_topThree_avatar.setVisibility(isEmptyBean ? View.GONE : View.VISIBLE);
                        tv_three_to_last.setVisibility(isEmptyBean ? View.GONE : View.VISIBLE);
                        iv_room_rank_top_3_avatar_default.setImageResource(isEmptyBean ? R.drawable.icon_consume_third_empty : R.drawable.icon_consume_third);
                        tv_number_three_id.setText(isEmptyBean ? "" : "ID:" + info.getErbanNo());
                        tv_label_number_three.setText(isEmptyBean ? "" : info.getNick());
                        tv_three_to_last.setText(RankUtils.formatCount(info.getGoldAmount()));
                        layout_Room_rank_topThree.setOnClickListener(isEmptyBean ? null : new ContributorClickListenerThree(this, info));
                    }
                }
            }
        }
    }

    /**
     * Normal row: the noble, level and auction-number badges are always hidden. The rank icon is
     * set only when getRankIcon returns non-zero; otherwise iv_number keeps its previous image.
     * The text fields are then filled by bindUserInfo.
     */
    private void bindNormalItem(BaseViewHolder helper, RoomRankMultiItem item) {
        RoomContributeUserInfo info = (RoomContributeUserInfo) item.getData();
        CircleImageView avatarView = helper.getView(R.id.avatar_view);
        ImageLoader.loadUserHeadSized100(mContext, info.getAvatar(), avatarView, true);
        AppCompatImageView ivNobleLevel = helper.getView(R.id.iv_noble_level);
        ivNobleLevel.setVisibility(View.GONE);
        AppCompatImageView ivLevel = helper.getView(R.id.iv_user_level);
        ivLevel.setVisibility(View.GONE);
        ImageView ivNumber = helper.getView(R.id.auction_number_image);
        ivNumber.setVisibility(View.GONE);
        int rankDrawable = RankUtils.getRankIcon(info.getRanking());
        if (rankDrawable != 0) {
            helper.setImageResource(R.id.iv_number, rankDrawable);
        }
        bindUserInfo(helper, info);

    }

    /**
     * Builds the row text as "ID:" plus the number, picks the gender icon (1 is male, anything
     * else female), shows the amount through RankUtils.formatCount, and passes the nickname
     * through RegexUtil.getPrintableString.
     */
    private void bindUserInfo(BaseViewHolder helper, RoomContributeUserInfo item) {
        String gold = RankUtils.formatCount(item.getGoldAmount());
        helper.setText(R.id.tv_erban_id, "ID:" + item.getErbanNo())
                .setImageResource(R.id.iv_sex, item.getGender() == 1 ? R.drawable.ic_male : R.drawable.ic_female)
                .setText(R.id.coin_text, gold)
                .setText(R.id.tv_nick, RegexUtil.getPrintableString(item.getNick()));
    }

    /**
     * Starts with null data and registers the three layouts. Type 1 is the header layout, and
     * convert also routes unregistered types to the header binder.
     */
    protected RoomConsumerListAdapterTemp() {
        super(null);
        addItemType(1, R.layout.list_item_room_consume_top_three);
        addItemType(2, R.layout.list_item_room_consume);
        addItemType(3, R.layout.list_item_room_consume_list_empty);
    }

}
