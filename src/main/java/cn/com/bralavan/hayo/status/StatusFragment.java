/*
 * Builds a status page either from a caller's layout or from a default page with a centred image
 * over text. It then fills the page's first ImageView and TextView from the fragment arguments.
 * Factories write those arguments through args. Subclasses change defaultImage and defaultText, or
 * override buildPage and bindPage to add views or to rewrite the text before the base binding
 * runs. A tap anywhere on the page is forwarded to the listener given through setLoadListener.
 */
package cn.com.bralavan.hayo.status;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.base.BaseFragment;

/**
 * Base of the status pages (loading, network error, no data, reload) that screens put over their
 * R.id.status_layout container. A tap on the page runs the load listener the screen gave, which
 * usually reloads the data.
 */
public abstract class StatusFragment extends BaseFragment {

    /**
     * Argument keys written by args and read in onCreateView and bindPage; subclasses add their
     * own keys to the same bundle.
     */
    protected static final String KEY_IMAGE = "status_image";
    protected static final String KEY_TEXT = "status_text";
    protected static final String KEY_LAYOUT = "status_layout";

    /**
     * Read when the page is tapped, not when it is built, so it may be set before or after the
     * view exists.
     */
    protected View.OnClickListener mLoadListener;

    public void setLoadListener(View.OnClickListener listener) {
        mLoadListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments become an empty bundle, where every getInt gives 0, so the default
        // page with the default image and text is shown.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        int layout = args.getInt(KEY_LAYOUT);
        // A non-zero layout replaces buildPage entirely; such a layout gets an image and a text
        // only if it contains an ImageView and a TextView.
        View root = layout != 0 ? inflater.inflate(layout, container, false) : buildPage(inflater, container);
        mView = root;
        bindPage(root, args);
        // The listener is set on the root only; a child that handles clicks itself keeps the tap
        // from reaching it.
        root.setOnClickListener(v -> {
            if (mLoadListener != null) {
                mLoadListener.onClick(v);
            }
        });
        return root;
    }

    /**
     * The default page: an image above a text, centred.
     */
    protected View buildPage(LayoutInflater inflater, ViewGroup container) {
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        page.addView(new ImageView(inflater.getContext()));
        TextView text = new TextView(inflater.getContext());
        text.setGravity(Gravity.CENTER);
        page.addView(text);
        return page;
    }

    /**
     * Puts the page's image and text from the arguments into the first ImageView and TextView of
     * the page, so a caller's own layout works as long as it has them.
     */
    protected void bindPage(View root, Bundle args) {
        ImageView image = findFirst(root, ImageView.class);
        TextView text = findFirst(root, TextView.class);
        int imageRes = args.getInt(KEY_IMAGE);
        // 0 means no image was given, so the subclass default is used; if that is 0 too, the
        // ImageView is hidden rather than left blank.
        if (imageRes == 0) {
            imageRes = defaultImage();
        }
        if (image != null) {
            if (imageRes != 0) {
                image.setImageResource(imageRes);
            } else {
                image.setVisibility(View.GONE);
            }
        }
        CharSequence message = args.getCharSequence(KEY_TEXT);
        if (text != null) {
            // A null or empty text takes the subclass default; with no default either, the
            // TextView is set to an empty string.
            if (message == null || message.length() == 0) {
                int textRes = defaultText();
                message = textRes != 0 ? getString(textRes) : "";
            }
            text.setText(message);
        }
    }

    protected int defaultImage() {
        return 0;
    }

    protected int defaultText() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T findFirst(View view, Class<T> type) {
        // Depth-first in child order, starting with the view itself, and the first match wins. For
        // example, a root LinearLayout holding an ImageView and then a TextView yields that
        // ImageView and that TextView.
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findFirst(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Writes all three keys every time; a null text is stored as null and later read back as a
     * request for the default.
     */
    static Bundle args(int layout, int image, CharSequence text) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_LAYOUT, layout);
        bundle.putInt(KEY_IMAGE, image);
        bundle.putCharSequence(KEY_TEXT, text);
        return bundle;
    }

    /**
     * Left empty; the page is set up in onCreateView.
     */
    @Override
    public void initiate() {
    }
}
