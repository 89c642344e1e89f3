/*
 * Binds weekly family ranking rows from a list already in rank order, so a row's index in the data
 * is its rank. The first row shows "No.1", and each other row shows its charm gap to the row
 * above. The top three rows get medal backgrounds, while the rest show their rank number.
 */
package cn.com.bralavan.hayo.family.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.SquareImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.family.bean.response.RankingFamilyInfo;
import com.dratavan.xchat_android_library.utils.ScoreFormatter;

import java.util.List;

public class FamilyWeeklyRankBoardAdapter extends BaseQuickAdapter<RankingFamilyInfo, BaseViewHolder> {

    private Context mContext;

    /**
     * Corner radius in pixels for Glide's RoundedCorners, applied after the center crop.
     */
    private int cornerRadius = 10;

    public FamilyWeeklyRankBoardAdapter(Context context, @Nullable List<RankingFamilyInfo> data) {
        super(R.layout.item_family_weekly_rank_list, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingFamilyInfo item) {

        SquareImageView coverView = helper.getView(R.id.iv_cover);
        GlideApp.with(mContext).load(item.getIcon())
                .placeholder(R.drawable.default_cover)
                .transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(cornerRadius))
                .into(coverView);

        TextView rankingView = helper.getView(R.id.tv_ranking);
        TextView charmView = helper.getView(R.id.tv_charm);
        TextView charmLabelView = helper.getView(R.id.tv_charm_label);
        TextView nameView = helper.getView(R.id.tv_family_name);
        TextView idView = helper.getView(R.id.tv_family_id);

        nameView.setText(item.getName());
        idView.setText(String.format(mContext.getResources().getString(R.string.family_id), item.getId()));
        // The rank is found by matching the id against the current data, a linear scan on each
        // bind.
        int rankIndex = findRankIndex(getData(), item);
        if (rankIndex == 0) {
            charmLabelView.setVisibility(View.GONE);
            charmView.setVisibility(View.VISIBLE);
            charmView.setText("No.1");
        } else {
            charmLabelView.setVisibility(View.VISIBLE);
            charmView.setVisibility(View.VISIBLE);
            // Example: the family above has 1500 charm and this one has 1200, so 300 goes to
            // ScoreFormatter and is shown next to the label.
            charmView.setText(ScoreFormatter.format(getData().get(rankIndex-1).getFamilyCharm() - item.getFamilyCharm()));
        }
        if (rankIndex == 0) {
            rankingView.setBackgroundResource(R.mipmap.ic_family_weekly_ranking_1);
            // Medal rows clear the text so that a recycled row's number does not show over the
            // image.
            rankingView.setText("");
        } else if (rankIndex == 1) {
            rankingView.setBackgroundResource(R.mipmap.ic_family_weekly_ranking_2);
            rankingView.setText("");
        } else if (rankIndex == 2) {
            rankingView.setBackgroundResource(R.mipmap.ic_family_weekly_ranking_3);
            rankingView.setText("");
        } else {
            // From the fourth row on, the rank shows as 1-based text on a gray circle; for
            // example, index 3 shows 4.
            rankingView.setText(String.valueOf(rankIndex + 1));
            rankingView.setBackgroundResource(R.drawable.shape_circle_gray_small);
        }
    }

    /**
     * Returns the first index whose id equals the item's id, or -1 if none matches; the item's id
     * must be non-null because equals is called on it.
     */
    private int findRankIndex(List<RankingFamilyInfo> datas, RankingFamilyInfo item) {
        for (int i = 0; i < datas.size(); i++) {
            if (item.getId().equals(datas.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }
}
