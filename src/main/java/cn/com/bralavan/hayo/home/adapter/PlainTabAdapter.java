/*
 * Supplies a tab navigator with fixed-size text tabs and no line indicator. getTitleView builds
 * one PlainTabTextView per title and attaches a PlainTabClickListener carrying the tab index. That
 * listener reads this adapter's listener field when clicked, so setOnItemClickListener may be
 * called before or after the tabs exist. Selection shows only through the background: deselected
 * tabs get a shape background and the selected tab has it removed. Both states use the same text
 * colour resource.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.navigator.abs.IPagerIndicator;
import cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.navigator.abs.IPagerTitleView;
import cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.navigator.abs.NavigatorAdapter;
import cn.com.bralavan.hayo.ui.widget.marqueeview.DensityUtil;

import java.util.List;

public class PlainTabAdapter extends NavigatorAdapter {
    private List<String> titles;
    private Context context;
    /**
     * Package-private so PlainTabClickListener can read it; while it is null, clicks are ignored.
     */
    OnItemClickListener2 listener;
    public PlainTabAdapter(
            Context context,
            List<String> titles) {
        super();
        this.titles = titles;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null title list reports zero tabs.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // index must be within the title list, since it is used to look up titles directly.
        PlainTabTextView view = new PlainTabTextView(context,titles.get(index));
        view.setOnClickListener(new PlainTabClickListener(this,index));
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener2 listener ) {
        this.listener = listener;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
       // No indicator object is supplied; the selected tab is marked only by its missing
       // background.
       return null;
    }

    class PlainTabTextView extends AppCompatTextView implements IPagerTitleView {


        /**
         * Fixed 96 by 30 dp tab with 15 sp centred text.
         */
        public PlainTabTextView(Context context,String text) {
            super(context);
            setWidth( DensityUtil.dip2px(getContext(), 96));
            setHeight( DensityUtil.dip2px(getContext(), 30));
            setTextSize(15);
            setText(text);
            setGravity(Gravity.CENTER);
        }

        @Override
        public void onSelected(int index, int totalCount) {
            // Removing the background is what marks the selected tab, because the text colour
            // below matches the deselected state.
            setBackgroundDrawable(null);
            setTextColor(getResources().getColor(R.color.color_badge_text_light));
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            setBackgroundResource(R.drawable.shape_bg_badge_indicator_item);
            setTextColor(getResources().getColor(R.color.color_badge_text_light));
        }

        /**
         * Left empty, so nothing changes during a swipe; the look switches only on select and
         * deselect.
         */
        @Override
        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

        }

        @Override
        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

        }
    }



    public interface OnItemClickListener2 {
        void onItemClick(int position);
    }
}
