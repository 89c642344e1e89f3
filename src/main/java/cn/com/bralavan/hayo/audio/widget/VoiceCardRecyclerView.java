/*
 * RecyclerView that keeps the Canvas passed to its latest onDraw so that other code can fetch it
 * through getCanvas. Before the first draw, getCanvas returns null.
 */
package cn.com.bralavan.hayo.audio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class VoiceCardRecyclerView extends RecyclerView {
    private Canvas canvas;

    public VoiceCardRecyclerView(Context context) {
        super(context);
    }


    public VoiceCardRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceCardRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Canvas getCanvas() {
        return canvas;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The reference is stored before super.onDraw, so it is already set while item decorations
        // draw.
        this.canvas = canvas;
        super.onDraw(canvas);
    }
}
