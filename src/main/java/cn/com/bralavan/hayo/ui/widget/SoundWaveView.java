/*
 * Draws a small voice-level indicator made of three rounded bars, each centred vertically. While
 * it runs, each bar's height is interpolated from fromValues to toValues by the time elapsed since
 * startTime over one cycleDuration, and onDraw schedules another frame 10ms later. start and stop
 * switch the running flag, and stop, which detaching also triggers, removes the pending runnable.
 * The measured width fits the bars exactly, and the height comes from the parent's spec.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.com.bralavan.hayo.R;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

/**
 * 声音波形View
 */
public class SoundWaveView extends View {

    /**
     * Always equal to the array length, 3, so the arrays and the bar loop stay the same size.
     */
    int barCount;
    /**
     * The milliseconds over which one interpolation runs from fromValues to toValues.
     */
    int cycleDuration;
    float[] fromValues;
    float[] toValues;
    boolean running;
    long startTime;

    /**
     * A pixel floor, so that a bar near zero still shows as a short stub.
     */
    private final float minBarHeight=15;
    private int barWidth;
    private int barGap;
    private int viewHeight;
    private int viewWidth;
    private Paint barPaint;
    private RectF barRect;
    Runnable invalidateRunnable;

    public SoundWaveView(Context context) {
        this(context,null);
    }

    public SoundWaveView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SoundWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        running=false;
        fromValues=new float[3];
        toValues=new float[3];
        // The arrays, the measure width and the draw loop all depend on this count.
        barCount=fromValues.length;
        cycleDuration =200;
        barWidth= ScreenUtil.dip2px(2);
        barGap=ScreenUtil.dip2px(2);
        barRect=new RectF();

        invalidateRunnable=new SoundWaveRunnable(this);


        TypedArray a=context.obtainStyledAttributes(attrs,R.styleable.SoundWaveView);
        // Without the attribute, the colour is fully transparent.
        int barColor=a.getColor(R.styleable.SoundWaveView_swv_barColor,0x00000000);
        a.recycle();
        barPaint=new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(barColor);

        for(int i=0;i<barCount;i++){
            // Random values in [0, 1) give each bar a starting and target fraction of the usable
            // height.
            fromValues[i]=(float)Math.random();
            toValues[i]=(float)Math.random();
        }

        // startTime is placed a full cycle in the past, so any interpolation measured from it is
        // already at or past its end.
        startTime=System.currentTimeMillis()- cycleDuration;
    }

    public void start(){
        // The guard stops a second start call from running the runnable again and stacking frame
        // loops.
        if(!running){
            running=true;
            invalidateRunnable.run();
            invalidate();
        }
    }

    public void stop(){
        running=false;
        // Removing the runnable as well as clearing the flag ends the loop even if a callback is
        // still queued.
        removeCallbacks(invalidateRunnable);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping on detach keeps a detached view from posting frames.
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i=0;i<barCount;i++){
            float alpha;
            if(running){
                // The fraction of the cycle that has elapsed. For example, 100ms after startTime
                // gives 100/200 = 0.5, which puts a bar halfway between its two values.
                alpha= (float) (System.currentTimeMillis()-startTime)/ cycleDuration;
            }else{
                alpha=1;
            }

            // Uses 80% of the view height, scaled by the interpolated value, with minBarHeight as
            // the floor. For example, a height of 50 with from 0.2, to 0.6 and alpha 0.5 gives
            // 40·0.4 = 16px.
            float barHeight=Math.max(viewHeight*0.8f*(fromValues[i]+(toValues[i]-fromValues[i])*alpha),minBarHeight);
            // Bar i starts at i·(width+gap). With 4px bars and 4px gaps, bar 1 spans x 8 to 12.
            barRect.set((barWidth+barGap)*i,viewHeight/2f-barHeight/2,(barWidth+barGap)*i+barWidth,viewHeight/2f+barHeight/2);

            canvas.drawRoundRect(barRect,barWidth/2f,barWidth/2f,barPaint);
        }

        if(running){
            // This redraw request is what keeps the animation going frame after frame, and it
            // stops once running is false.
            postInvalidateDelayed(10);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width is exactly the bars plus the gaps between them, with no trailing gap. For 4px
        // bars and 4px gaps that is 3·8−4 = 20px.
        setMeasuredDimension((barCount*(barWidth+barGap))-barGap,getDefaultSize(getSuggestedMinimumHeight(),heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cached for onDraw. The height is used to centre and scale the bars.
        viewHeight=getMeasuredHeight();
        viewWidth=getMeasuredWidth();
    }
}
