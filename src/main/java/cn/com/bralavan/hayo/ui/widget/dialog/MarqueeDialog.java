/*
 * AppCompatDialog declared as a MarqueeLayout animator listener, with only a protected no-argument
 * constructor.
 */
package cn.com.bralavan.hayo.ui.widget.dialog;

import android.support.v7.app.AppCompatDialog;

import cn.com.bralavan.hayo.ui.widget.MarqueeLayout;

public class MarqueeDialog extends AppCompatDialog implements MarqueeLayout.OnAnimatorListener {
    protected MarqueeDialog() {
        super(null);
    }
}
