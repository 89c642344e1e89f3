/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.business.session.viewholder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;

/** The row of a picture message: the picture, scaled down to fit a thumbnail's size. */
public class MsgViewHolderPicture extends MsgViewHolderBase {
    private static final int THUMB_PX = 240;
    private ImageView imageView;

    public MsgViewHolderPicture(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, FrameLayout container) {
        imageView = new ImageView(container.getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setMaxWidth(THUMB_PX);
        imageView.setMaxHeight(THUMB_PX);
        imageView.setMinimumWidth(THUMB_PX / 2);
        imageView.setMinimumHeight(THUMB_PX / 2);
        container.addView(imageView);
    }

    @Override
    protected void inflateContentView() {
    }

    /** A picture that cannot be read shows as a grey square. */
    @Override
    protected void bindContentView() {
        ImageAttachment image = (ImageAttachment) message.getAttachment();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(image.getWidth(), image.getHeight()) / options.inSampleSize > 2 * THUMB_PX) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(image.getThumbPath(), options);
        imageView.setImageBitmap(bitmap);
        imageView.setBackgroundColor(bitmap == null ? Color.LTGRAY : Color.TRANSPARENT);
    }
}
