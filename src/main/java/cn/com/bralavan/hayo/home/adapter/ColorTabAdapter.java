/*
 * Supplies a tab navigator with fixed-size text tabs and a short rounded line indicator. The
 * navigator gets the tab count from getCount, builds each tab with getTitleView and gets the line
 * from getIndicator. Each title view gets a ColorTabClickListener that holds this adapter and the
 * tab index. That listener reads the adapter's listener field only when a click happens, so
 * setOnItemClickListener works whether it is called before or after the tabs are built. Selection
 * only swaps the text colour resource; swiping between tabs changes nothing.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.widget.FrameLayout;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.navigator.abs.IPagerIndicator;
import cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.navigator.abs.IPagerTitleView;
import cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.navigator.abs.NavigatorAdapter;
import cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.navigator.indicators.LinePagerIndicator;
import cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.UIUtil;
import cn.com.bralavan.hayo.ui.widget.marqueeview.DensityUtil;

import java.util.List;

public class ColorTabAdapter extends NavigatorAdapter {
    private List<String> titles;
    private Context context;
    /**
     * Package-private so ColorTabClickListener in the same package can read it at click time;
     * while it is null, tab clicks are ignored.
     */
    OnItemClickListener2 listener;
    public ColorTabAdapter(
            Context context,
            List<String> titles) {
        super();
        this.context = context;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null title list reports zero tabs instead of throwing.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // index is expected to lie in 0..getCount()-1, since it indexes titles directly.
        ColorTabTextView view = new ColorTabTextView(context,titles.get(index));
        view.setOnClickListener(new ColorTabClickListener(this,index));
        return view;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        // Sizes are converted with the adapter's own context, not the parameter: a 3 dp high line
        // with a 1.5 dp radius (half the height, so the ends are fully rounded) and 12 dp wide.
        indicator.setLineHeight(UIUtil.dip2px(this.context, 3.0));
        indicator.setRoundRadius(UIUtil.dip2px(this.context, 1.5));
        indicator.setLineWidth(UIUtil.dip2px(this.context,12));
        indicator.setColors(Color.parseColor("#00DBDB"));

        // The indicator is wrap-content wide and fills the parent's height, with no bottom margin.
        FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.bottomMargin =  0;
        indicator.setLayoutParams(lp);
        return indicator;
    }

    public void setOnItemClickListener(OnItemClickListener2 listener ) {
        this.listener = listener;
    }

    /**
     * Inner title view with a fixed 96 by 30 dp size and 16 sp centred text.
     */
    class ColorTabTextView extends AppCompatTextView implements IPagerTitleView {
        public ColorTabTextView(Context context,String text) {
            super(context);
            setWidth( DensityUtil.dip2px(getContext(), 96));
            setHeight( DensityUtil.dip2px(getContext(), 30));
            setTextSize(16);
            setText(text);
            setGravity(Gravity.CENTER);
        }

        @Override
        public void onSelected(int index, int totalCount) {
            setTextColor(getResources().getColor(R.color.color_333333));
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            setTextColor(getResources().getColor(R.color.color_b3b3b3));
        }

        /**
         * Left empty, so the colour changes only at onSelected and onDeselected, with no blending
         * during a swipe.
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
