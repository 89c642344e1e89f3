/*
 * Receives the room lookup for the card's user. Only when the lookup succeeds with data does it
 * build a button from the dialog's primary menu item. The button goes into the dialog's tag layout
 * as its first child, and the button grid is then shown. If the lookup fails or errors, the card
 * stays unchanged.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.widget.DialogMenuItem;
import cn.com.bralavan.hayo.ui.widget.marqueeview.DensityUtil;

import com.dratavan.xchat_android_core.room.bean.RoomResult;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Whether the card's user is in a room: only then the card's first button takes to that room
 * (the primary menu item).
 */
class RoomResultObserver implements SingleObserver<RoomResult> {
    final UserInfoCardDialog dialog;

    RoomResultObserver(UserInfoCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The subscription goes into the dialog's disposable container, so it can be disposed
        // along with the dialog's other requests.
        if (dialog.disposables != null) {
            dialog.disposables.add(d);
        }
    }

    @Override
    public void onSuccess(RoomResult result) {
        final DialogMenuItem item = dialog.primaryItem;
        if (item == null || result == null || !result.isSuccess() || result.getData() == null
                || dialog.tagLayout == null) {
            return;
        }
        // Inflating with the tag layout as parent but without attaching gives the view layout
        // params, which the next line needs to resize it.
        View view = LayoutInflater.from(dialog.getContext()).inflate(item.layoutRes, dialog.tagLayout, false);
        // Each button takes a quarter of the screen width. On a screen 1080 px wide, that is 270
        // px.
        view.getLayoutParams().width = DensityUtil.getScreenWidth(dialog.getContext()) / 4;
        ((TextView) view.findViewById(R.id.text)).setText(item.text);
        ((ImageView) view.findViewById(R.id.image)).setImageResource(item.id);
        view.setOnClickListener(v -> {
            item.clickListener.onClick();
            // Items marked visible keep the card open after the click. All other items close it.
            if (!item.visible) {
                dialog.dismiss();
            }
        });
        // Index 0 puts the room button before any buttons already in the layout.
        dialog.tagLayout.addView(view, 0);
        dialog.findViewById(R.id.layout_grid_button).setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Throwable e) {
    }
}
