package cn.com.bralavan.hayo.status;

/**
 * Makes a status page from a layout, an image and a message (the no-data page of a screen with
 * its own look).
 */
public class StatusFragmentFactory {

    private StatusFragmentFactory() {
    }

    public static StatusFragment create(int layout, int resId, CharSequence message) {
        return NoDataFragmentFactory.create(layout, resId, message);
    }
}
