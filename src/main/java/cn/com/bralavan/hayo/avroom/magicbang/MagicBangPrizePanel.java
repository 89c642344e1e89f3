/*
 * Panel of five prize slots, each an image plus a gold-value text, filled from the model's prize
 * pool for a chosen pool index. setData keeps at most the first five prizes and moves the first
 * lucky prize to slot 0. It then loads each prize's image and platform value into the slot with
 * the same position in the list.
 */
package cn.com.bralavan.hayo.avroom.magicbang;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.dratavan.xchat_android_core.room.magicbang.MagicBangModel;
import com.dratavan.xchat_android_core.room.magicbang.bean.MagicBangPrizeInfo;

import java.util.ArrayList;
import java.util.List;

public class MagicBangPrizePanel extends RelativeLayout {
    /**
     * Index i in prizeImages and in goldNumViews is the same slot; initViews fills both with five
     * views in layout order.
     */
    private List<ImageView> prizeImages = new ArrayList<>();
    private List<TextView> goldNumViews = new ArrayList<>();

    public MagicBangPrizePanel(Context context) {
        this(context, null);
    }

    public MagicBangPrizePanel(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagicBangPrizePanel(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.magic_bang_prize_layout, this);
        initViews();
    }

    private void initViews() {
        prizeImages.add((ImageView) findViewById(R.id.prize_0));
        prizeImages.add((ImageView) findViewById(R.id.prize_1));
        prizeImages.add((ImageView) findViewById(R.id.prize_2));
        prizeImages.add((ImageView) findViewById(R.id.prize_3));
        prizeImages.add((ImageView) findViewById(R.id.prize_4));
        goldNumViews.add((TextView) findViewById(R.id.gold_num_0));
        goldNumViews.add((TextView) findViewById(R.id.gold_num_1));
        goldNumViews.add((TextView) findViewById(R.id.gold_num_2));
        goldNumViews.add((TextView) findViewById(R.id.gold_num_3));
        goldNumViews.add((TextView) findViewById(R.id.gold_num_4));
    }

    public void setData(int prizePoolIndex) {
        // Pool keys are strings, so pool index 2 is looked up under "2". An absent or empty list
        // leaves the panel as it was.
        List<MagicBangPrizeInfo> prizeList = MagicBangModel.get().getPrizePool().get(String.valueOf(prizePoolIndex));
        if (prizeList == null || prizeList.size() <= 0) {
            return;
        }
        // The reordering below acts on the list returned from the pool, or on a subList view of
        // it, and not on a copy made here.
        if (prizeList.size() > 5) {
            prizeList = prizeList.subList(0, 5);
        }
        if (prizeList.size() > prizeImages.size()) {
            return;
        }
        for (int i = 0; i < prizeList.size(); i++) {
            MagicBangPrizeInfo prizeInfo = prizeList.get(i);
            // Only the first lucky prize moves. For example, [A, B, L, D] becomes [L, A, B, D]
            // after removing index 2 and inserting at 0, and the loop then stops.
            if (prizeInfo.isLuckyFlag()) {
                MagicBangPrizeInfo prizeInfo1 = prizeList.remove(i);
                prizeList.add(0, prizeInfo1);
                break;
            }
        }
        // Slots past the list's size keep what they showed before; three prizes leave slots 3 and
        // 4 untouched.
        for (int i = 0; i < prizeList.size(); i++) {
            MagicBangPrizeInfo prizeInfo = prizeList.get(i);
            ImageLoader.loadImageNoAnimate(getContext(), prizeInfo.getPrizeImgUrl(), prizeImages.get(i));
            goldNumViews.get(i).setText(String.valueOf(prizeInfo.getPlatformValue()));
        }
    }
}
