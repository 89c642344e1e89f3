package cn.com.bralavan.hayo.status;

/**
 * Makes the no-data status pages, with the default page or a layout of the caller.
 */
public class NoDataFragmentFactory {

    private NoDataFragmentFactory() {
    }

    /**
     * @param resId image of the page, 0 for the default one
     * @param title message, empty for the default one
     */
    public static StatusFragment create(int resId, CharSequence title) {
        return create(0, resId, title);
    }

    public static StatusFragment newInstance(int resId, CharSequence title) {
        return create(0, resId, title);
    }

    /**
     * @param layout the caller's page layout; its first ImageView and TextView get the image and
     *               the message
     */
    public static StatusFragment create(int layout, int resId, CharSequence title) {
        NoDataFragment fragment = new NoDataFragment();
        fragment.setArguments(StatusFragment.args(layout, resId, title));
        return fragment;
    }
}
