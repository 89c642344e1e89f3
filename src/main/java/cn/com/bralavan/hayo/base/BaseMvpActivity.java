/*
 * Base activity for MVP screens that sets up the window and status bar and forces portrait
 * orientation. In onCreate it subscribes to chat-room events and registers for NIM broadcast
 * messages, and onDestroy releases both. It offers helpers for the soft keyboard, toolbar and
 * title bar, toasts, permission requests, and passing results, keys and menu clicks to fragments.
 * It shows status pages by swapping a fragment into a status_layout container under STATUS_TAG.
 * Broadcasts go from the static BroadcastObserver to onReceivedNimBroadcastMessage, which either
 * queues all-server gift dialogs in giftList and shows them one at a time, or shows a magic-bang
 * notice chosen by room state and activity type.
 */
package cn.com.bralavan.hayo.base;

import app.statusbar.tint.StatusBarHelper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.bralavan.hayo.MainActivity;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.common.permission.PermissionActivity;
import cn.com.bralavan.hayo.common.permission.PermissionUtils;
import cn.com.bralavan.hayo.common.widget.StatusLayout;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.status.LoadingFragment;
import cn.com.bralavan.hayo.status.NetworkErrorFragment;
import cn.com.bralavan.hayo.status.NoDataFragmentFactory;
import cn.com.bralavan.hayo.status.ReloadFragment;
import cn.com.bralavan.hayo.status.StatusFragment;
import cn.com.bralavan.hayo.reciever.ConnectiveChangedReceiver;
import cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText;
import cn.com.bralavan.hayo.ui.widget.dialog.AllServiceGiftDialogBase;
import cn.com.bralavan.hayo.ui.widget.dialog.AllServiceGiftLevelOneDialog;
import cn.com.bralavan.hayo.ui.widget.dialog.AllServiceGiftLevelThreeDialog;
import cn.com.bralavan.hayo.ui.widget.dialog.AllServiceGiftLevelTwoDialog;
import cn.com.bralavan.hayo.ui.widget.dialog.MagicBangNoticeDialog;
import cn.com.bralavan.hayo.ui.widget.dialog.MarqueeDialog;
import cn.com.bralavan.hayo.utils.RtlUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.StatusBarUtil;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.xchat_android_core.bean.BaseProtocol;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.noble.AllServiceGiftProtocol;
import com.dratavan.xchat_android_core.room.magicbang.bean.MagicBangBroadcastInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_library.base.AbstractMvpActivity;
import com.dratavan.xchat_android_library.base.MvpView;
import com.dratavan.xchat_android_library.base.Presenter;
import com.dratavan.xchat_android_library.rxbus.RxBus;
import com.dratavan.xchat_android_library.utils.ActivityUtils;
import com.dratavan.xchat_android_library.utils.LoginUtils;
import com.dratavan.xchat_android_library.utils.NetworkUtils;
import com.dratavan.xchat_android_library.utils.NumberUtils;
import com.dratavan.xchat_android_library.utils.ToastUtil;
import com.dratavan.xchat_android_library.utils.codec.DesBase64Util;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.log.Logger2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

/**
 * 所有有mvp模式的基类
 */
public abstract class BaseMvpActivity<V extends MvpView, P extends Presenter<V>> extends AbstractMvpActivity<V, P>
        implements IDataStatus, ConnectiveChangedReceiver.ConnectivityListener, PermissionUtils.PermissionListener {

    private static final String TAG = BaseMvpActivity.class.getSimpleName();

    /**
     * 标题栏 toolbar
     */
    protected ToolbarWithRightText mToolBar;
    /**
     * Set by initTitleBar; stays null when the current layout has no R.id.title_bar view.
     */
    public TitleBar mTitleBar;
    /*FrameLayout*/
    private FrameLayout frameLayout;
    /**
     * Guards addView so the system-bar layout is put into the content frame at most once per
     * activity.
     */
    private boolean isAdd;
    /**
     * Created lazily in registerNimBroadcastMessage, so the observer unregistered in onDestroy is
     * the same one registered in onCreate.
     */
    private BroadcastObserver broadcastObserver;
    /**
     * 权限申请的请求码
     */
    protected static final int RC_PERM = 123;
    /**
     * 状态页面（加载、网络异常、无数据等）的fragmentTag
     */
    protected static final String STATUS_TAG = "STATUS_TAG";

    /**
     * Assigned to this in onCreate and null before that.
     */
    public Context context;

    /**
     * Holds the chat-room event subscription made in onCreate; onDestroy disposes it and sets it
     * to null.
     */
    public CompositeDisposable mCompositeDisposable;


    /**
     * 权限申请结果回调
     */
    private PermissionActivity.PermissionCallback mListener;
    private MarqueeDialog mNoticeDialog;
    /**
     * Keeps the last magic-bang notice shown from a broadcast, so onDestroy can dismiss it if it
     * is still showing.
     */
    private MagicBangNoticeDialog mMagicBangDialog;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mCompositeDisposable = new CompositeDisposable();
        // A value of 0 or less keeps the theme background. Any positive value is used as a
        // drawable resource id for the window background.
        if (setBgColor() > 0) {
            getWindow().setBackgroundDrawableResource(setBgColor());
        }
        needSteepStateBar();
        if (blackStatusBar()) {
            // frameLayout must be set before addView runs, because addView inflates into it.
            frameLayout = (FrameLayout) ((ViewGroup) getWindow().getDecorView()).findViewById(android.R.id.content);
            // addView only inflates the system-bar view when the value returned here is 0.
            addView(StatusBarUtil.StatusBarLightMode(this));
        }
        // Applies only on API 21 and 22. From M upward this block is skipped and the status bar is
        // handled elsewhere.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {
            Window window = getWindow();
            //布局延伸到状态栏下方
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //由窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // 监听房间变化
        mCompositeDisposable.add(IMNetEaseManager.get().getChatRoomEventObservable()
                .subscribe((Consumer<RoomEvent>) roomEvent -> {
                    // Null events are dropped, so onReceiveChatRoomEvent never receives null.
                    if (roomEvent == null) {
                        return;
                    }
                    onReceiveChatRoomEvent(roomEvent);
                }));
        // Every subclass is locked to portrait; an override must change orientation after
        // super.onCreate to take effect.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Paired with registerNimBroadcastMessage(false) in onDestroy, which stops the SDK from
        // sending broadcasts here.
        registerNimBroadcastMessage(true);
    }

    private void configStatusBar() {
        // On Lollipop and newer, the window draws a white status bar itself. On KitKat the status
        // bar is made translucent and StatusBarHelper paints a white tint under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            StatusBarHelper statusBarHelper = new StatusBarHelper(this);
            statusBarHelper.setStatusBarTintEnabled(true);
            statusBarHelper.setNavigationBarTintEnabled(true);
            statusBarHelper.setStatusBarTintResource(R.color.white);
        }
    }

    protected boolean shouldConfigStatusBar() {
        return true;
    }

    /**
     * 标题栏是否使用沉浸式
     */
    protected boolean needSteepStateBar() {
        // initTitleBar reads this hook; on KitKat and newer, returning true makes the title bar
        // immersive.
        return true;
    }

    /**
     * 隐藏当前焦点控件的输入法
     */
    public void hideIME() {
        // When nothing has focus, nothing is hidden.
        View focus = getCurrentFocus();
        if (focus != null) {
            hideIME(focus);
        }
    }

    public void popFragment(String tag) {
        // POP_BACK_STACK_INCLUSIVE pops the entry named tag as well as every entry above it.
        getSupportFragmentManager().popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Passwords and tickets are sent DES-encrypted as Base64, the form the backend reads.
     */
    public String DESAndBase64(String text) {
        return DesBase64Util.encrypt(text);
    }

    public void hideIME(View view) {
        // Uses the application context's input method service and the window token of the given
        // view. The keyboard is hidden only when the input method reports itself active.
        InputMethodManager imm = (InputMethodManager) BasicConfig.INSTANCE.getAppContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 弹出输入法
     */
    public void showIME(View currentFocus) {
        // A null argument falls back to the current focus. If nothing is focused, the method
        // returns without showing the keyboard.
        if (currentFocus == null) {
            currentFocus = getCurrentFocus();
            if (currentFocus == null) {
                return;
            }
        }
        InputMethodManager imm = (InputMethodManager) BasicConfig.INSTANCE.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, for example by
        // hideIME.
        imm.showSoftInput(currentFocus, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 检查Activity是否可用
     */
    protected boolean checkActivityValid() {
        return ActivityUtils.isActivityValid(this);
    }

    /**
     * 确保界面可用
     *
     * @return
     */
    protected boolean isValid() {
        // The gift queue and BroadcastObserver use this check to skip UI work once the activity is
        // finishing or destroyed.
        return !isFinishing() && !isDestroyed();
    }

    /**
     * 设置状态栏背景状态
     */
    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The translucent flag lets content draw under the status bar; the tint set below is
            // fully transparent, so the content shows through.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarHelper statusBarHelper = new StatusBarHelper(this);
        statusBarHelper.setStatusBarTintEnabled(true);
        statusBarHelper.setNavigationBarTintEnabled(true);
        statusBarHelper.setStatusBarTintColor(Color.parseColor("#00000000"));
    }

    public void setViewRtlAdapterForEnd(TextView tv) {
        RtlUtils.adaptForEnd(tv);
    }

    public void setViewRtlAdapterForStart(TextView tv) {
        RtlUtils.adaptForStart(tv);
    }

    public void initToolBar(int title) {
        // getString throws Resources.NotFoundException for an invalid resource id.
        initToolBar(getString(title));
    }

    public void initToolBar(CharSequence title) {
        // Looks up R.id.toolbar in the current content, so call this after setContentView. The
        // method does nothing when the layout has no toolbar.
        mToolBar = (ToolbarWithRightText) findViewById(R.id.toolbar);
        if (mToolBar != null) {
            mToolBar.setCenterTitle(title);
            mToolBar.setNavigationIcon(R.drawable.arrow_left);
            // Back navigation goes through onLeftClickListener, so one override serves both the
            // toolbar and the title bar.
            mToolBar.setNavigationOnClickListener(v -> onLeftClickListener());
        }
    }

    public void initTitleBar(int titleRes) {
        initTitleBar(getString(titleRes));
    }

    public void initTitleBar(String title) {
        // Uses the FAFAFA bar colour, the RTL-aware back icon and the 1A1A1A title colour.
        initTitleBar(title, R.color.color_FAFAFA, R.drawable.rtl_common_ic_back, R.color.color_1A1A1A);
    }

    /**
     * Title and bar colour, with the default back icon and title colour.
     */
    public void initTitleBar(String title, int titleBarColor) {
        initTitleBar(title, titleBarColor, R.drawable.rtl_common_ic_back, R.color.color_1A1A1A);
    }

    /**
     * titleColor is always resolved with getColor, so it must be a valid colour resource. Only
     * titleBarColor treats 0 as a special value.
     */
    public void initTitleBar(String title, int titleBarColor, int leftIcon, int titleColor) {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && needSteepStateBar()) {
                mTitleBar.setImmersive(true);
            }
            mTitleBar.setTitleColor(getResources().getColor(titleColor));
            mTitleBar.setLeftImageResource(leftIcon);
            mTitleBar.setLeftClickListener(v -> onLeftClickListener());
            // A titleBarColor of 0 means a transparent background rather than a resource lookup.
            if (titleBarColor != 0)
                mTitleBar.setCommonBackgroundColor(getResources().getColor(titleBarColor));
            else
                mTitleBar.setCommonBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    public void initTitleBar() {
        // setContentView(int) calls this automatically with a white background and the primary
        // text colour. A later call to an initTitleBar overload with a title replaces these
        // settings.
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        if (mTitleBar != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && needSteepStateBar()) {
                mTitleBar.setImmersive(true);
            }
            mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
            mTitleBar.setTitleColor(getResources().getColor(R.color.text_primary));
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // super runs first so R.id.title_bar exists when initTitleBar looks it up. Only this int
        // overload is overridden, so setContentView(View) does not set up the title bar.
        super.setContentView(layoutResID);
        initTitleBar();
    }

    /**
     * toolbar左侧图标点击事件
     */
    public void onLeftClickListener() {
        // By default the left icon closes the screen; subclasses override this to change it.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Any exception from the framework's back handling is logged and swallowed. In that case
        // the activity stays open instead of crashing.
        try {
            super.onBackPressed();
        } catch (Exception e) {
            Logger2.logError(this, e);
        }
    }

    protected int setBgColor() {
        // The default of 0 tells onCreate to leave the window background unchanged.
        return 0;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The first visible fragment, as found by getTopFragment, gets the result before super
        // dispatches it, but only if it is a BaseFragment or BaseMvpFragment.
        Fragment fragment = getTopFragment();
        if (fragment != null
                && (fragment instanceof BaseFragment || fragment instanceof BaseMvpFragment)) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment fragment = getTopFragment();
        // A BaseFragment can consume the key by returning true. BaseMvpFragment is not consulted
        // here.
        if (fragment != null
                && fragment instanceof BaseFragment
                && ((BaseFragment) fragment).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // For action-bar menus only, calls the hidden setOptionalIconsVisible(true) on the menu by
        // reflection so icons appear next to overflow items. Any failure is ignored and the menu
        // opens without icons.
        if (Window.FEATURE_ACTION_BAR == featureId) {
            if (menu != null
                    && menu.getClass().getSimpleName().equals("MenuBuilder")) {
                try {
                    Method method = menu.getClass().getDeclaredMethod(
                            "setOptionalIconsVisible", Boolean.TYPE);
                    method.setAccessible(true);
                    method.invoke(menu, true);
                } catch (Exception e) {
                }
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    protected int getStatusBarHeight() {
        int result = 0;
        try {
            // Reads the framework's internal status_bar_height dimension id by reflection and
            // converts it to pixels. Any failure returns 0, so callers should treat 0 as unknown.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            result = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up item is first offered to the top BaseFragment. If it is not consumed, it is
        // handled as a back press, and home always returns true.
        if (item.getItemId() == android.R.id.home) {
            Fragment fragment = getTopFragment();
            if (fragment != null && fragment instanceof BaseFragment) {
                if (fragment.onOptionsItemSelected(item)) {
                    return true;
                }
            }
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onPause() {
        // The keyboard is hidden before super.onPause, while the focused view still belongs to a
        // foreground window.
        hideIME();
        super.onPause();
        // Statistics are notified after the framework pause, the reverse of the order in onResume.
        StatisticManager.Instance().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticManager.Instance().onResume(this);
        // "show" and "hide" strings on RxBus open a cancelable progress dialog or dismiss it.
        // Other strings are ignored, and errors are swallowed. bindUntilEvent(PAUSE) ends the
        // subscription at pause, so only the resumed activity reacts, and each resume subscribes
        // again.
        RxBus.getInstance().toObservable(String.class)
                .compose(bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe((Consumer<String>) s -> {
                    if ("show".equals(s)) {
                        getDialogManager().showProgressCancelable(BaseMvpActivity.this, BasicConfig.INSTANCE.getString(R.string.waiting_text), true);
                    } else if ("hide".equals(s)) {
                        getDialogManager().dismissDialog();
                    }
                }, throwable -> {
                });
        // Resuming drops any queued gift broadcasts. A gift dialog that is already showing stays
        // open, and its dismiss listener then finds the queue empty.
        if (giftList != null) {
            giftList.clear();
        }
    }


    /**
     * Created lazily by getDialogManager, so an activity that never uses it does not build one.
     */
    private DialogManager mDialogManager;

    public DialogManager getDialogManager() {
        if (mDialogManager == null) {
            mDialogManager = new DialogManager(this);
            // Dialogs from this manager are not cancelled by touches outside them.
            mDialogManager.setTouchOutsideCancelable(false);
        }
        return mDialogManager;
    }

    public void toast(int resId) {
        toast(resId, Toast.LENGTH_SHORT);
    }

    public void toast(String message) {
        toast(message, Toast.LENGTH_SHORT);
    }

    public void toast(int resId, int duration) {
        // Toasts use the application context rather than this activity.
        ToastUtil.show(BasicConfig.INSTANCE.getAppContext(), resId, duration);
    }

    public void toast(String message, int duration) {
        ToastUtil.showText(BasicConfig.INSTANCE.getAppContext(), message, duration);
    }

    public boolean isTopActivity() {
        return ActivityUtils.isTopActivity(this);
    }

    public boolean isTopActive() {
        // Returns true only when this is the top activity and no fragment is added. For example,
        // an empty fragment list gives true, and a single added fragment gives false.
        if (!isTopActivity()) {
            return false;
        }
        List<Fragment> list = getSupportFragmentManager().getFragments();
        if (list == null || list.size() == 0) {
            return true;
        }
        for (int i = 0, size = list.size(); i < size; i++) {
            // Null entries in the fragment list are skipped.
            if (list.get(i) != null && list.get(i).isAdded()) {
                return false;
            }
        }
        return true;
    }

    public Fragment getTopFragment() {
        // Returns the first visible fragment in FragmentManager list order, which is not
        // necessarily the last one added, or null when none is visible.
        List<Fragment> list = getSupportFragmentManager().getFragments();
        if (list != null) {
            for (Fragment f : list) {
                if (f != null && f.isVisible()) {
                    return f;
                }
            }
        }
        return null;
    }

    private Fragment getLastFragment() {
        List<Fragment> list = getSupportFragmentManager().getFragments();
        if (list != null && list.size() > 0) {
            // Scans from the end of the list, so the most recently added BaseFragment is returned.
            // Fragments of other types are skipped.
            for (int i = list.size() - 1; i >= 0; i--) {
                Fragment fragment = list.get(i);
                if (fragment != null && fragment instanceof BaseFragment) {
                    return fragment;
                }
            }
        }
        return null;
    }

    public String getTopFragmentName() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Uses the name of the top back-stack entry. The result is null when the back stack is
        // empty or the entry was added without a name.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            return fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
        }
        return null;
    }

    public boolean checkNetToast() {
        // A toast is shown when offline, and the returned flag lets the caller stop before making
        // a request.
        boolean isNetAvailable = isNetworkAvailable();
        if (!isNetAvailable) {
            ToastUtil.show(BasicConfig.INSTANCE.getAppContext(), R.string.str_network_not_capable);
        }
        return isNetAvailable;
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    @Override
    public void showNoLogin() {
    }


    /**
     * 显示登录对话框
     */
    public void showLoginDialog() {
        LoginUtils.showLogin(this);
    }


    @Override
    public void showLoading() {
        // Passes 0 for both ids to the overload that swaps a LoadingFragment into status_layout.
        showLoading(0, 0);
    }


    @Override
    public void showLoading(View view) {
        // The View overload is empty in this class, so this call does nothing unless a subclass
        // overrides it.
        showLoading(view, 0, 0);
    }


    public void checkPermission(PermissionActivity.PermissionCallback permissionCallback, int tip, String... permissions) {
        // Each call replaces the stored callback, so only the latest caller is notified. If the
        // permissions are already granted, the callback runs at once; otherwise the request goes
        // out with RC_PERM and the tip string as rationale.
        mListener = permissionCallback;
        if (PermissionUtils.hasPermissions(this, permissions)) {
            // 说明相应权限已经授权
            if (mListener != null) {
                mListener.superPermission();
            }
        } else {
            // 检查权限
            PermissionUtils.requestPermissions(this, getString(tip), RC_PERM, permissions);
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsAllGranted() {
        // The callback runs only when every requested permission is granted. Partial grants,
        // reported through onPermissionsGranted, do nothing.
        if (mListener != null) {
            mListener.superPermission();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // On denial, a settings dialog with the perm_tip message is shown instead, and the stored
        // callback is not called.
        PermissionUtils.showSettingsDialog(
                this,
                getString(R.string.perm_tip),
                R.string.setting,
                R.string.cancel, null, perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded to PermissionUtils, which calls back into the onPermissions
        // methods of this listener.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void showNetworkErr() {

        // Every status page follows the same steps: check validity, find status_layout, then
        // replace the fragment there under STATUS_TAG. replace keeps at most one status fragment
        // in the container. commitAllowingStateLoss avoids an exception when this runs after
        // onSaveInstanceState, at the cost of the change possibly not being restored.
        if (!checkActivityValid()) {
            return;
        }
        View view = findViewById(R.id.status_layout);
        if (view == null) {
            // A layout without R.id.status_layout cannot show status pages; the call is only
            // logged.
            Logger2.log(this, "jdoe, had not set layout id ");
            return;
        }
        StatusFragment statusFragment = new NetworkErrorFragment();
        // A retry click on the status page calls onReloadDate through getLoadListener.
        statusFragment.setLoadListener(getLoadListener());
        getSupportFragmentManager()
                .beginTransaction()
                .replace(view.getId(), statusFragment, STATUS_TAG)
                .commitAllowingStateLoss();

    }

    @Override
    public void showNoData() {
        // Passes resource 0 and an empty title to the overload that builds the page from
        // NoDataFragmentFactory.
        showNoData(0, "");
    }

    @Override
    public void showNoData(CharSequence title) {
        showNoData(0, title);
    }

    @Override
    public void showNoData(View view, int resId, CharSequence title) {
    }

    @Override
    public void showReload(View view, int resId, int retryId) {
    }

    @Override
    public void showLoading(int resId, int titleId) {

        if (!checkActivityValid()) {
            return;
        }
        View view = findViewById(R.id.status_layout);
        if (view == null) {
            Logger2.log(this, "jdoe, had not set layout id ");
            return;
        }
        LoadingFragment statusFragment = LoadingFragment.newInstance(resId, titleId);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(view.getId(), statusFragment, STATUS_TAG)
                .commitAllowingStateLoss();

    }

    @Override
    public void showLoading(View view, int resId, int titleId) {
    }

    @Override
    public void showNoData(int resId, CharSequence title) {

        if (!checkActivityValid()) {
            return;
        }
        View view = findViewById(R.id.status_layout);
        if (view == null) {
            Logger2.log(this, "jdoe, had not set layout id ");
            return;
        }
        // The factory chooses the page from resId and title, and the page's click listener
        // triggers onReloadDate.
        StatusFragment statusFragment = NoDataFragmentFactory.create(resId, title);
        statusFragment.setLoadListener(getLoadListener());
        getSupportFragmentManager()
                .beginTransaction()
                .replace(view.getId(), statusFragment, STATUS_TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void showReload() {
        showReload(0, 0);
    }

    @Override
    public void showReload(int resId, int retryId) {

        if (!checkActivityValid()) {
            return;
        }

        View view = findViewById(R.id.status_layout);

        if (view == null) {
            Logger2.log(this, "jdoe, had not set layout id ");
            return;
        }

        // The reload page's retry button also goes to onReloadDate.
        StatusFragment statusFragment = ReloadFragment.newInstance(resId, retryId);
        statusFragment.setLoadListener(getLoadListener());
        getSupportFragmentManager()
                .beginTransaction()
                .replace(view.getId(), statusFragment, STATUS_TAG)
                .commitAllowingStateLoss();

    }


    @Override
    public void showPageError(int errMsg) {
        if (!checkActivityValid()) {
            return;
        }

        // Load-more errors use R.id.loading_more, whose parent must be a StatusLayout, or the cast
        // fails. By default the retry listener is null because getLoadMoreListener returns null.
        View view = findViewById(R.id.loading_more);

        if (view == null) {
            Logger2.log(this, "jdoe, showReload more is NULL");
            return;
        }
        StatusLayout sl = (StatusLayout) view.getParent();
        sl.showError(errMsg, getLoadMoreListener());
    }

    @Override
    public void showPageError(View view, int errMsg) {

    }

    @Override
    public void showPageLoading() {
        if (!checkActivityValid()) {
            return;
        }

        // Uses the same R.id.loading_more and StatusLayout parent as showPageError.
        View view = findViewById(R.id.loading_more);

        if (view == null) {
            Logger2.log(this, "jdoe, showReload more is NULL");
            return;
        }

        ((StatusLayout) view.getParent()).showLoading();
    }

    @Override
    public View.OnClickListener getLoadMoreListener() {
        // By default returns null, so there is no load-more retry action; subclasses return their
        // own.
        return null;
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // A new listener is created on each call; every one of them calls onReloadDate.
        return v -> onReloadDate();
    }

    @Override
    public View.OnClickListener getNoMobileLiveDataListener() {
        return null;
    }

    @Override
    public void hideStatus() {
        // Removes whichever status page was last put under STATUS_TAG. The method does nothing
        // when no status page is shown.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(STATUS_TAG);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public void onReloadDate() {
    }

    @Override
    public void connectiveWifi() {
        isTopActive();
    }

    //移动4g 到 wifi
    @Override
    public void mobileDataChange2Wifi() {

    }

    @Override
    public void wifiChange2MobileData() {

    }


    @Override
    public void connectiveMobileData() {
        isTopActive();
    }

    @Override
    public void change2NoConnection() {
        isTopActive();
    }

    /**
     * 收到ChatRoomEvent广播后的处理
     */
    protected void onReceiveChatRoomEvent(RoomEvent eventData) {

    }


    /**
     * Static, and holds the activity only through a WeakReference, so a registration kept by the
     * SDK does not keep a finished activity alive.
     */
    public static class BroadcastObserver implements Observer<BroadcastMessage> {
        private WeakReference<BaseMvpActivity> mReference;

        public BroadcastObserver(BaseMvpActivity activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void onEvent(BroadcastMessage broadcastMessage) {
            if (broadcastMessage == null) {
                return;
            }

            String content = broadcastMessage.getContent();
            // The raw content is logged before the emptiness check.
            com.orhanobut.logger.Logger.i("全局广播:" + content);

            if (TextUtils.isEmpty(content)) {
                return;
            }

            BaseMvpActivity activity = mReference.get();
            if (null == activity) {
                return;
            }
            // Runs only while the activity is not finishing or destroyed. The content must parse
            // as JSON and carry a non-empty "body" string; parse errors and any other case are
            // dropped silently.
            if (activity.isValid()) {
                JSONObject messageJson = null;
                try {
                    messageJson = JSON.parseObject(content);
                } catch (Exception e) {
                }
                if (messageJson == null) {
                    return;
                }

                if (messageJson.containsKey("body")) {
                    String jsonMsg = messageJson.getString("body");
                    if (TextUtils.isEmpty(jsonMsg)) {
                        return;
                    }
                    activity.onReceivedNimBroadcastMessage(jsonMsg);
                }
            }
        }
    }

    /**
     * FIFO queue of gifts to show. The head is the gift currently on screen, and it is removed
     * when its dialog is dismissed.
     */
    private LinkedList<AllServiceGiftProtocol.DataBean> giftList;
    private Dialog giftDialog;

    /**
     * 接收全局广播
     */
    protected void onReceivedNimBroadcastMessage(String msg) {
        BaseProtocol temp;
        try {
            // Each broadcast body is read as a BaseProtocol. Parse failures return without doing
            // anything.
            temp = JSON.parseObject(msg, BaseProtocol.class);
        } catch (Exception e) {
            temp = null;
        }
        if (temp == null) {
            return;
        }
        // The data payload is turned back into a string with String.valueOf and parsed as a
        // DataBean. Entries without a gift URL are not queued.
        if (temp.getFirst() == 3) {
            //全服礼物
            if (giftList == null) {
                giftList = new LinkedList<>();
            }
            int giftId = temp.getSecond();
            AllServiceGiftProtocol.DataBean dataBean = JSON.parseObject(String.valueOf(temp.getData()), AllServiceGiftProtocol.DataBean.class);
            if (dataBean == null || dataBean.getGiftUrl() == null) return;
            giftList.add(dataBean);
            // Only a second value of 32 starts a dialog here. Entries with other values stay
            // queued and are shown when the dismiss chain in showGiftDialog reaches them.
            if (giftId == 32) {
                if (giftDialog != null && giftDialog.isShowing()) {
                    // The entry was just added, so the head is non-null and this returns. While a
                    // dialog is showing, the new gift simply waits for the dismiss listener.
                    if (giftList.peekFirst() != null) return;
                    if (isValid()) {
                        giftDialog.dismiss();
                    }
                } else {
                    showGiftDialog();
                }
            }
        } else if (temp.getFirst() == 55) {
            if (temp.getSecond() == 551) {
                // If a room is open and roomNoDestory is set, only AVRoomActivity shows the
                // notice; otherwise only MainActivity shows it. Every other activity ignores the
                // broadcast, and each new notice replaces the stored mMagicBangDialog reference.
                MagicBangBroadcastInfo bangInfo = JSON.parseObject(String.valueOf(temp.getData()), MagicBangBroadcastInfo.class);
                if (AvRoomDataManager.get().mCurrentRoomInfo != null && AvRoomDataManager.get().roomNoDestory) {
                    if (this instanceof AVRoomActivity) {
                        mMagicBangDialog = new MagicBangNoticeDialog(this, bangInfo);
                        mMagicBangDialog.show();
                    }
                } else {
                    if (this instanceof MainActivity) {
                        mMagicBangDialog = new MagicBangNoticeDialog(this, bangInfo);
                        mMagicBangDialog.show();
                    }
                }
            }
        }
    }

    private void showGiftDialog() {
        // An empty queue shows nothing.
        if (giftList.size() == 0) return;
        AllServiceGiftProtocol.DataBean dataBean = giftList.peekFirst();
        giftDialog = generateAllServiceGiftDialog(this, dataBean);
        giftDialog.setOnDismissListener(dialog -> {
            // Dismissal removes the head and then shows the next gift if the activity is still
            // valid; otherwise the queue is cleared. Example: with queue [A, B], A is shown;
            // dismissing it leaves [B] and shows B; dismissing B leaves an empty queue and the
            // chain stops.
            giftList.pollFirst();
            final AllServiceGiftProtocol.DataBean bean = giftList.peekFirst();
            if (bean != null) {
                if (isValid()) {
                    showGiftDialog();
                } else {
                    giftList.clear();
                }
            }
        });
        giftDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no broadcast reaches the activity while it is being torn down.
        registerNimBroadcastMessage(false);
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        if (mNoticeDialog != null && mNoticeDialog.isShowing()) {
            mNoticeDialog.dismiss();
            mNoticeDialog = null;
        }
        if (mMagicBangDialog != null && mMagicBangDialog.isShowing()) {
            mMagicBangDialog.dismissNotice();
            mMagicBangDialog = null;
        }

        super.onDestroy();
        AbsNimLog.i(this.getClass().getName(), "onDestroy");
        // The dismiss listener is cleared before dismissing, so closing the dialog does not poll
        // the queue and show the next gift on a destroyed activity.
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.setOnDismissListener(null);
            giftDialog.dismiss();
            giftDialog = null;
        }
    }

    private AllServiceGiftDialogBase generateAllServiceGiftDialog(Context context, AllServiceGiftProtocol.DataBean dataBean) {
        //礼物等级
        int giftLevel = NumberUtils.parseInt(dataBean.getLevelNum());
        AllServiceGiftDialogBase dialog;
        switch (giftLevel) {
            case 3:
                dialog = new AllServiceGiftLevelThreeDialog(context, dataBean);
                break;
            case 2:
                dialog = new AllServiceGiftLevelTwoDialog(context, dataBean);
                break;
            case 1:
            default:
                dialog = new AllServiceGiftLevelOneDialog(context, dataBean);
                break;
        }
        return dialog;
    }


    /**
     * 注册/取消 注册 NIM全局广播监听
     */
    protected void registerNimBroadcastMessage(boolean register) {
        // Lazy creation means the register and unregister calls use the same observer instance.
        if (broadcastObserver == null) {
            broadcastObserver = new BroadcastObserver(this);
        }
        // true adds the observer to the SDK and false removes it.
        NIMSDK.getMsgServiceObserve().observeBroadcastMessage(broadcastObserver, register);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void addView(int status) {
        // The flag is set before inflating, so a failed inflation is not retried. Errors are
        // swallowed. The view is added as the last child of the content FrameLayout, so it is
        // drawn above the page content.
        if (status == 0 && !isAdd) {
            isAdd = true;
            try {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_system_bar, frameLayout, false);
                frameLayout.addView(view);
            } catch (Exception e) {

            }
        }
    }

    public void StatusBarLightModes(boolean lightMode) {
        //5.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and newer the status bar is painted white.
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        }
        // This branch effectively needs M or newer. setSystemUiVisibility replaces the whole flag
        // set, so light mode turns on dark status icons and clears every other flag.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (lightMode) {
                //6.0以上
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }


    public boolean blackStatusBar() {
        // The default true makes onCreate find the content frame and try to add the system-bar
        // view.
        return true;
    }
}
