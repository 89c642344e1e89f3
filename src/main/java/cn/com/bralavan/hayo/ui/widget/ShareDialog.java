/*
 * Shows a bottom-sheet share menu whose buttons report the user's choice to a ShareListener and
 * then close the dialog. onCreate inflates the layout and wires every button to onClick. It shows
 * Instagram only when MarketVerifyModel enables it, shows Facebook only when UriProvider.SHARE_URL
 * is non-empty, and stretches the window to full size. shareType 4 blocks sharing to friends: the
 * friend button is hidden, and if it is still tapped, a toast replaces the callback.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.bralavan.hayo.R;
import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.twitter.Twitter;

import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel;

/**
 * 分享dialog
 */
public class ShareDialog extends BottomSheetDialog implements View.OnClickListener {

    private Context context;
    private ShareListener listener;
    /**
     * Read by onCreate, which runs on the first show, and again by onClick at tap time, so it must
     * be set before the dialog is shown for the friend button to be hidden.
     */
    private int shareType = 0;//分享的类型，默认0，为4时不能分享给好友

    private TextView titleView;
    private TextView erbanView;
    private TextView instagramView;
    private TextView twitterView;
    private TextView facebookView;
    private TextView googleView;
    private TextView copyLinkView;
    private TextView cancelView;

    public ShareDialog(Context context) {
        super(context, R.style.ErbanBottomSheetDialog);
        this.context = context;
    }

    /**
     * Without a listener, each option button only closes the dialog.
     */
    public void setListener(ShareListener shareListener) {
        this.listener = shareListener;
    }

    /**
     * 设置分享的类型，默认0，为4时不能分享给好友
     */
    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    @Override
    public void onClick(View v) {
        // Each case handles one button id; any other id matches no case and leaves the dialog
        // open.
        switch (v.getId()) {
            case R.id.tv_erban://分享给好友
                if (listener != null) {
                    // With shareType 4 the listener is skipped and a toast explains why; the
                    // dialog closes either way.
                    if (shareType != 4) {
                        listener.onShareFriend();
                    } else {
                        Toast.makeText(context, context.getString(R.string.this_content_cant_share_to_friend), Toast.LENGTH_SHORT).show();
                    }
                }
                dismiss();
                break;
            case R.id.tv_instagram://instagram
                if (listener != null) {
                    // Each platform button passes the ShareSDK Platform looked up by that platform
                    // class's NAME.
                    listener.onPlatformSelected(ShareSDK.getPlatform(Instagram.NAME));
                }
                dismiss();
                break;
            case R.id.tv_twitter://twitter
                if (listener != null) {
                    listener.onPlatformSelected(ShareSDK.getPlatform(Twitter.NAME));
                }
                dismiss();
                break;
            case R.id.tv_facebook://facebook
                if (listener != null) {
                    listener.onPlatformSelected(ShareSDK.getPlatform(Facebook.NAME));
                }
                dismiss();
                break;
            case R.id.tv_google://google plus
                if (listener != null) {
                    listener.onPlatformSelected(ShareSDK.getPlatform(GooglePlus.NAME));
                }
                dismiss();
                break;
            case R.id.tv_copy_link://复制链接
                if (listener != null) {
                    listener.onCopyLink();
                }
                dismiss();
                break;
            case R.id.tv_cancel://取消
                // Cancel only closes the dialog; the listener's onShareCancel is not called here.
                dismiss();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up after setContentView, so the view fields stay null until the dialog
        // is first created.
        setContentView(R.layout.dialog_share);
        setCanceledOnTouchOutside(true);
        //标题
        titleView = (TextView) findViewById(R.id.tv_title);
        //分享给好友
        erbanView = (TextView) findViewById(R.id.tv_erban);
        //instagram
        instagramView = (TextView) findViewById(R.id.tv_instagram);
        //twitter
        twitterView = (TextView) findViewById(R.id.tv_twitter);
        //facebook
        facebookView = (TextView) findViewById(R.id.tv_facebook);
        //google plus
        googleView = (TextView) findViewById(R.id.tv_google);
        //copy link 复制链接
        copyLinkView = (TextView) findViewById(R.id.tv_copy_link);
        //cancel 取消
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        //设置click listener
        erbanView.setOnClickListener(this);
        instagramView.setOnClickListener(this);
        twitterView.setOnClickListener(this);
        facebookView.setOnClickListener(this);
        googleView.setOnClickListener(this);
        copyLinkView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        //控制是否展示instagram
        if (MarketVerifyModel.get().isInstagramOn()) {
            instagramView.setVisibility(View.VISIBLE);
        }
        //控制是否展示facebook
        if (TextUtils.isEmpty(UriProvider.SHARE_URL)) {
            facebookView.setVisibility(View.GONE);
        } else {
            facebookView.setVisibility(View.VISIBLE);
        }
        //全屏显示布局
        FrameLayout bottomSheet = findViewById(R.id.design_bottom_sheet);
        if (null != bottomSheet) {
            BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(false);
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);
        // Window is made full width and height so the sheet spans the screen.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
        //类型为4时不能分享给好友
        if (shareType == 4) {
            erbanView.setVisibility(View.GONE);
        }
    }

    /**
     * 分享切换的回调
     */
    public interface ShareListener {
        //平台切换选择
        void onPlatformSelected(Platform platform);

        //分享给好友
        default void onShareFriend() {
        }

        //复制链接
        void onCopyLink();

        //取消分享
        default void onShareCancel() {
        }
    }

    /**
     * Same as setListener.
     */
    public void setShareListener(ShareListener shareListener) {
        setListener(shareListener);
    }

    /**
     * Same as setShareType.
     */
    public void setType(int shareType) {
        setShareType(shareType);
    }
}
