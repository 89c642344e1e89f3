/*
 * Panel that shows the lucky prize and the winners of one egg level. The constructor inflates the
 * layout and wires a vertical list to a MagicBangLuckyStarAdapter. showLuckyUsers looks up the
 * level's prize pool in MagicBangModel, shows the prize marked lucky, and replaces the list with
 * one item per winner.
 */
package cn.com.bralavan.hayo.avroom.magicbang;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.dratavan.xchat_android_core.room.magicbang.MagicBangModel;
import com.dratavan.xchat_android_core.room.magicbang.bean.LuckyUserInfo;
import com.dratavan.xchat_android_core.room.magicbang.bean.MagicBangPrizeInfo;

import java.util.ArrayList;
import java.util.List;

public class MagicBangLuckyStarPanel extends RelativeLayout {

    private ImageView prizeImage;

    private TextView prizeName;

    private RecyclerView luckyStarList;

    MagicBangLuckyStarAdapter adapter;

    public MagicBangLuckyStarPanel(Context context) {
        this(context, null);
    }

    public MagicBangLuckyStarPanel(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagicBangLuckyStarPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context,R.layout.magic_bang_lucky_star_layout,this);
        initViews();
    }

    private void initViews() {
        adapter=new MagicBangLuckyStarAdapter(getContext());
        prizeImage = findViewById(R.id.prize);
        prizeName = findViewById(R.id.prize_name);
        luckyStarList = findViewById(R.id.lucky_star_list);
        luckyStarList.setLayoutManager(new LinearLayoutManager(getContext()));
        luckyStarList.addItemDecoration(new LuckyStarSpacingDecoration(this));
        luckyStarList.setAdapter(adapter);

    }

    /**
     * Returns without touching the views when the user list is null or empty, or when the pool has
     * no entry for the level key. In those cases the previous prize and list stay on screen.
     */
    public void showLuckyUsers(int level, ArrayList<LuckyUserInfo> luckyStarListInfo) {
        ArrayList<MagicBangPrizeInfo> prizeInfoList = (ArrayList) MagicBangModel.get().getPrizePool().get(String.valueOf(level));
        if (luckyStarListInfo == null || luckyStarListInfo.size() == 0 || prizeInfoList == null)
            return;
        // Only the first prize flagged lucky is shown. If none is flagged, the image and name keep
        // whatever they showed before.
        for (int i = 0; i < prizeInfoList.size(); i++) {
            MagicBangPrizeInfo info = prizeInfoList.get(i);
            if (info.isLuckyFlag()) {
                ImageLoader.loadImageNoAnimate(getContext(), info.getPrizeImgUrl(), prizeImage);
                prizeName.setText(info.getPrizeName());
                break;
            }
        }
        List<MagicBangItem> list = new ArrayList<>();
        for (int i = 0; i < luckyStarListInfo.size(); i++) {
            // With one winner a single type-1 item is built. With three winners, three type-2
            // items get spanSize 0, 1 and 2, and the adapter crowns the one at 0.
            MagicBangItem<LuckyUserInfo> item = new MagicBangItem<>(luckyStarListInfo.size() == 1 ? 1 : 2);
            item.spanSize = i;
            item.setData(luckyStarListInfo.get(i));
            list.add(item);
        }
        adapter.setNewData(list);
    }

}
