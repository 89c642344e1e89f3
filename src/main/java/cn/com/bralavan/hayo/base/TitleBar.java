package cn.com.bralavan.hayo.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.LinkedList;

import cn.com.bralavan.hayo.R;

/**
 * The screens' title bar: a left button (icon or text), a centred title with an optional
 * subtitle, and a row of actions on the right, each an {@link Action} drawn as an icon or a text.
 * In immersive mode the bar reaches under the translucent status bar and pads its content by the
 * status bar height.
 */
public class TitleBar extends RelativeLayout {

    private static final int DEFAULT_BAR_HEIGHT_DP = 48;
    private static final int ACTION_PADDING_DP = 12;

    private final TextView mLeftText;
    private final LinearLayout mCenterLayout;
    private final TextView mCenterText;
    private final TextView mSubTitleText;
    private final LinearLayout mRightLayout;
    /**
     * Actions in the order they were added; the views of mRightLayout follow the same order.
     */
    private final LinkedList<Action> mActions = new LinkedList<>();

    private boolean mImmersive;
    private int mStatusBarHeight;
    private int mBarHeight;
    private int mActionTextColor = getResources().getColor(R.color.text_tertiary);

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStatusBarHeight = getStatusBarHeight();
        mBarHeight = dp(DEFAULT_BAR_HEIGHT_DP);

        mLeftText = new TextView(context);
        mLeftText.setGravity(Gravity.CENTER_VERTICAL);
        mLeftText.setSingleLine();
        mLeftText.setPadding(dp(ACTION_PADDING_DP), 0, dp(ACTION_PADDING_DP), 0);
        mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        mCenterText = new TextView(context);
        mCenterText.setSingleLine();
        mCenterText.setEllipsize(TextUtils.TruncateAt.END);
        mCenterText.setGravity(Gravity.CENTER);
        mCenterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mSubTitleText = new TextView(context);
        mSubTitleText.setSingleLine();
        mSubTitleText.setGravity(Gravity.CENTER);
        mSubTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mSubTitleText.setVisibility(GONE);
        mCenterLayout = new LinearLayout(context);
        mCenterLayout.setOrientation(LinearLayout.VERTICAL);
        mCenterLayout.setGravity(Gravity.CENTER);
        // As wide as its text, so a new title asks for a new layout and gets its own width.
        mCenterLayout.addView(mCenterText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mCenterLayout.addView(mSubTitleText);

        mRightLayout = new LinearLayout(context);
        mRightLayout.setOrientation(LinearLayout.HORIZONTAL);
        mRightLayout.setGravity(Gravity.CENTER_VERTICAL);

        LayoutParams left = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mBarHeight);
        left.addRule(ALIGN_PARENT_START);
        left.addRule(ALIGN_PARENT_BOTTOM);
        addView(mLeftText, left);
        LayoutParams center = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mBarHeight);
        center.addRule(CENTER_HORIZONTAL);
        center.addRule(ALIGN_PARENT_BOTTOM);
        addView(mCenterLayout, center);
        LayoutParams right = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mBarHeight);
        right.addRule(ALIGN_PARENT_END);
        right.addRule(ALIGN_PARENT_BOTTOM);
        addView(mRightLayout, right);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The bar's own height is fixed: the bar row plus, when immersive, the status bar.
        int height = getmHeight();
        // The centred title is at most as wide as the room between the left button and the actions
        // (it ellipsizes beyond); onLayout moves it clear of them.
        measureChild(mLeftText, widthMeasureSpec, heightMeasureSpec);
        measureChild(mRightLayout, widthMeasureSpec, heightMeasureSpec);
        ((LayoutParams) mCenterLayout.getLayoutParams()).setMargins(
                mLeftText.getMeasuredWidth(), 0, mRightLayout.getMeasuredWidth(), 0);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * The centred title moves off the centre only as far as it must to clear the left button and
     * the actions (whichever lies on each side, as right-to-left swaps them).
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View left = mLeftText.getLeft() <= mRightLayout.getLeft() ? mLeftText : mRightLayout;
        View right = left == mLeftText ? mRightLayout : mLeftText;
        mCenterLayout.offsetLeftAndRight(Math.max(0, left.getRight() - mCenterLayout.getLeft())
                - Math.max(0, mCenterLayout.getRight() - right.getLeft()));
    }

    /**
     * In immersive mode the content moves down by the status bar height, which the layout under
     * a translucent status bar needs.
     */
    public void setImmersive(boolean immersive) {
        mImmersive = immersive;
        setPadding(getPaddingLeft(), immersive ? mStatusBarHeight : 0, getPaddingRight(), getPaddingBottom());
        requestLayout();
    }

    /**
     * Full height of the bar, including the status bar part when immersive.
     */
    public int getmHeight() {
        return mImmersive ? mBarHeight + mStatusBarHeight : mBarHeight;
    }

    public void setHeight(int height) {
        mBarHeight = height;
        for (View child : new View[]{mLeftText, mCenterLayout, mRightLayout}) {
            child.getLayoutParams().height = height;
        }
        requestLayout();
    }

    public void setTitle(CharSequence title) {
        mCenterText.setText(title);
    }

    public void setTitle(int resId) {
        setTitle(getResources().getString(resId));
    }

    public void setSubTitle(CharSequence subTitle) {
        mSubTitleText.setText(subTitle);
        mSubTitleText.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
    }

    public void setTitleColor(int color) {
        mCenterText.setTextColor(color);
    }

    public void setSubTitleColor(int color) {
        mSubTitleText.setTextColor(color);
    }

    public void setLeftImageResource(int resId) {
        mLeftText.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setLeftText(CharSequence text) {
        mLeftText.setText(text);
    }

    public void setLeftClickListener(OnClickListener listener) {
        mLeftText.setOnClickListener(listener);
    }

    /**
     * Colour of the text actions; applies to those already added and to later ones.
     */
    public void setActionTextColor(int color) {
        mActionTextColor = color;
        for (int i = 0; i < mRightLayout.getChildCount(); i++) {
            View view = mRightLayout.getChildAt(i);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(color);
            }
        }
    }

    /**
     * Sets the colour of the whole bar, status bar part included, and of its rows, which a plain
     * setBackgroundColor leaves to their own backgrounds.
     */
    public void setCommonBackgroundColor(int color) {
        setBackgroundColor(color);
        mLeftText.setBackgroundColor(Color.TRANSPARENT);
        mCenterLayout.setBackgroundColor(Color.TRANSPARENT);
        mRightLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Adds an action at the right end and returns its view.
     */
    public View addAction(Action action) {
        return addAction(action, mRightLayout.getChildCount());
    }

    public View addAction(Action action, int index) {
        View view = inflateAction(action);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRightLayout.addView(view, index, params);
        mActions.add(index, action);
        return view;
    }

    public void removeAction(Action action) {
        int index = mActions.indexOf(action);
        if (index >= 0) {
            removeActionAt(index);
        }
    }

    public void removeActionAt(int index) {
        mRightLayout.removeViewAt(index);
        mActions.remove(index);
    }

    public void removeAllActions() {
        mRightLayout.removeAllViews();
        mActions.clear();
    }

    public int getActionCount() {
        return mRightLayout.getChildCount();
    }

    /**
     * The view drawn for an added action, or null when the action is not on the bar.
     */
    public View getViewByAction(Action action) {
        int index = mActions.indexOf(action);
        return index < 0 ? null : mRightLayout.getChildAt(index);
    }

    /**
     * An action with text becomes a TextView, otherwise an ImageView of its drawable; a tap runs
     * performAction with that view.
     */
    private View inflateAction(final Action action) {
        View view;
        if (TextUtils.isEmpty(action.getText())) {
            ImageView img = new ImageView(getContext());
            img.setScaleType(ImageView.ScaleType.CENTER);
            if (action.getDrawable() != 0) {
                img.setImageResource(action.getDrawable());
            }
            view = img;
        } else {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setText(action.getText());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setTextColor(mActionTextColor);
            view = text;
        }
        view.setPadding(dp(ACTION_PADDING_DP), 0, dp(ACTION_PADDING_DP), 0);
        view.setTag(action);
        view.setOnClickListener(v -> action.performAction(v));
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Height of the system status bar from the framework's own dimension, 0 when it has none.
     */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * One button on the right of the bar: an icon (getDrawable) or, when getText is not empty,
     * a text.
     */
    public interface Action {
        String getText();

        int getDrawable();

        void performAction(View view);
    }

    /**
     * An icon action; subclasses say what a tap does.
     */
    public abstract static class ImageAction implements Action {
        private final int mDrawable;

        public ImageAction(int drawable) {
            mDrawable = drawable;
        }

        @Override
        public int getDrawable() {
            return mDrawable;
        }

        @Override
        public String getText() {
            return null;
        }
    }

    /**
     * A text action; subclasses say what a tap does.
     */
    public abstract static class TextAction implements Action {
        private final String mText;

        public TextAction(String text) {
            mText = text;
        }

        @Override
        public int getDrawable() {
            return 0;
        }

        @Override
        public String getText() {
            return mText;
        }
    }
}
