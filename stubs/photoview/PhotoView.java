/*
 * Stand-in for the app's local copy of PhotoView (package photoview), written from its caller:
 * the served uk.co.senab.photoview.PhotoView (chrisbanes PhotoView 1.2.4) under the local name,
 * so the viewer keeps pinch zoom.
 */
package photoview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An ImageView with pinch and double-tap zoom. Its zoom handler takes all touches, so a click
 * listener is served from single taps.
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        setOnViewTapListener(listener == null ? null : (view, x, y) -> listener.onClick(view));
    }
}
