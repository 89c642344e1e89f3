/*
 * Full-screen dimmed overlay announcing an opened noble rank, with an SVGA animation view and a
 * content text. The close icon hides the overlay. Hiding it through setVisibility, or detaching it
 * from the window, stops a running animation with stopAnimation(true).
 */
package cn.com.bralavan.hayo.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

public class NobleOpenNoticeView extends RelativeLayout implements View.OnClickListener {

    private SVGAImageView svgaView ;

    private TextView contentView ;

    private Context context ;

    private SVGAParser svgaParser ;

    public NobleOpenNoticeView(Context context) {
        this(context,null);
    }

    public NobleOpenNoticeView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NobleOpenNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context ;
        inflate(context, R.layout.noble_open_notice_layout, this) ;

        // Match-parent params let the dimmed background cover the whole parent; params passed to
        // the parent's addView would replace these.
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) ;
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_99000000));

        contentView = findViewById(R.id.tv_noble_open_content) ;
        svgaView = findViewById(R.id.noble_savg_view) ;
        findViewById(R.id.iv_noble_open_close).setOnClickListener(this); ;

        svgaParser = new SVGAParser(context) ;
    }


    @Override
    public void onClick(View view) {
        setVisibility(GONE);
        if (svgaView.isAnimating()) {
            svgaView.stopAnimation(true);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        if (svgaView.isAnimating()) {
            svgaView.stopAnimation(true);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Runs for GONE and INVISIBLE alike. The SVGA view is also set GONE, but only when it was
     * still animating, so after a finished animation that view keeps its visibility.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == GONE || visibility == INVISIBLE) {
            if (this.svgaView.isAnimating()) {
                this.svgaView.stopAnimation(true);
                this.svgaView.setVisibility(GONE);
            }
        }
    }
}
