/*
 * Animator listener that runs a countdown image: on each repeat of the animation it lowers a
 * shared counter by one and shows the digit image for the new value.
 */
package cn.com.bralavan.hayo.avroom.magicbang;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;

/**
 *
 * <p>
 * 类描述:倒计时listener
 * </p>
 * ==========================
 */
class MagicBangCountdownListener extends AnimatorListenerAdapter {
    final MagicBangPrizeDialog holder;
    /**
     * One-element array, so the count is read and written through shared storage and anyone
     * holding the same array sees each decrement.
     */
    final int[] counter;
    final ImageView countImage;

    MagicBangCountdownListener(MagicBangPrizeDialog holder, int[] counter, ImageView countImage) {
        this.holder = holder;
        this.counter = counter;
        this.countImage = countImage;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
        // The decrement comes before the switch, so a counter starting at 6 shows 5 after the
        // first repeat. Values outside 1 to 5 leave the image unchanged.
        counter[0]--;
        switch (counter[0]) {
            case 5:
                countImage.setImageResource(R.drawable.count_5);
                break;
            case 4:
                countImage.setImageResource(R.drawable.count_4);
                break;
            case 3:
                countImage.setImageResource(R.drawable.count_3);
                break;
            case 2:
                countImage.setImageResource(R.drawable.count_2);
                break;
            case 1:
                countImage.setImageResource(R.drawable.count_1);
                break;
            default:
                break;
        }
    }
}
