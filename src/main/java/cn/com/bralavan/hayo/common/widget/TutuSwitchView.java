package cn.com.bralavan.hayo.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dratavan.xchat_android_library.widget.IOSSwitchView;

/**
 * The app's switch: the library's IOSSwitchView (setOn, isOn, OnSwitchStateChangeListener)
 * under the name the app's layouts and screens use.
 */
public class TutuSwitchView extends IOSSwitchView {

    public TutuSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
