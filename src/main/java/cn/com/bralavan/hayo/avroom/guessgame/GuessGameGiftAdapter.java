package cn.com.bralavan.hayo.avroom.guessgame;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.dratavan.xchat_android_core.base.listener.OnItemClickListener;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.List;

/**
 * RecyclerView adapter that lists prize gifts with picture, gold cost, count badge and a selected
 * mark. setGifts swaps in a list and redraws everything. Each bind attaches a GiftClickListener,
 * which writes selectedPosition and calls the optional itemClickListener.
 */
public class GuessGameGiftAdapter extends RecyclerView.Adapter<GuessGameGiftAdapter.GiftViewHolder> {

    private Context context;
    private List<GuessGameGift> gifts;
    /**
     * -1 means no row is selected; GiftClickListener changes it directly, which is why it is
     * package-private.
     */
    int selectedPosition = -1;

    /**
     * May stay null; GiftClickListener checks before calling it.
     */
    OnItemClickListener<GuessGameGift> itemClickListener;

    public GuessGameGiftAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows, so onBindViewHolder is never reached before
        // setGifts supplies data.
        return ListUtils.isEmpty(gifts) ? 0 : gifts.size();
    }

    @Override
    @NonNull
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Inflated without a parent, so the root view's layout_ attributes in the item layout are
        // not applied.
        return new GiftViewHolder(LayoutInflater.from(context).inflate(R.layout.item_guess_game_gift, null));
    }

    /**
     * Keeps the caller's list reference and redraws all rows, since any row may have changed.
     */
    public void setGifts(List<GuessGameGift> gifts) {
        this.gifts = gifts;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder giftViewHolder, int position) {
        GuessGameGift gift = gifts.get(position);
        ImageLoader.loadImageNoAnimate(context, gift.getGiftPicPath(), giftViewHolder.giftIcon);
        // Cost is num times the float price, shown as a float string, e.g. 6 × 10.0 gives "60.0".
        giftViewHolder.goldCount.setText((gift.getNum() * gift.getGiftPrice()) + "");
        int ico = 0;
        if (gift.getNum() == 1) {
            ico = R.mipmap.ic_guess_gift_count_1;
        } else if (gift.getNum() == 2) {
            ico = R.mipmap.ic_guess_gift_count_2;
        } else if (gift.getNum() == 6) {
            ico = R.mipmap.ic_guess_gift_count_6;
        } else if (gift.getNum() == 12) {
            ico = R.mipmap.ic_guess_gift_count_12;
        }
        // Clearing matters because holders are recycled; otherwise a badge from an earlier gift
        // could remain.
        if (ico > 0) {
            giftViewHolder.countIcon.setImageResource(ico);
        } else {
            giftViewHolder.countIcon.setImageDrawable(null);
        }
        if (selectedPosition == position) {
            giftViewHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            giftViewHolder.selectedIcon.setVisibility(View.GONE);
        }
        // A fresh listener on each bind captures this position and gift, so after setGifts every
        // row gets new values.
        giftViewHolder.itemView.setOnClickListener(new GiftClickListener(this, position, gift));
    }

    public void setOnItemClickListener(OnItemClickListener<GuessGameGift> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class GiftViewHolder extends RecyclerView.ViewHolder {

        ImageView giftIcon;
        ImageView selectedIcon;
        ImageView countIcon;
        TextView goldCount;

        GiftViewHolder(View itemView) {
            super(itemView);
            giftIcon = (ImageView) itemView.findViewById(R.id.iv_guess_game_gift);
            countIcon = (ImageView) itemView.findViewById(R.id.iv_guess_game_gift_count);
            selectedIcon = (ImageView) itemView.findViewById(R.id.iv_guess_game_gift_sel);
            goldCount = (TextView) itemView.findViewById(R.id.tv_gold_count);
        }
    }

}
