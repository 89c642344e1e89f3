/*
 * Base class for the app's fragments. It ties the lifecycle to hooks that subclasses override:
 * arguments in onCreate, view lookup and listeners once the view exists, and restore then initiate
 * once the activity is created. It owns an Rx disposable container from attach to detach. It swaps
 * status screens (loading, no data, reload, network error) into a child slot under STATUS_TAG, and
 * hideStatus removes them. Activity results for nested fragments pass through the parent: a child
 * pushes its index onto the parent's activityForResult stack and starts the activity from the
 * parent, whose onActivityResult pops the indices to forward the result.
 */
package cn.com.bralavan.hayo.base;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.application.XChatApplication;
import cn.com.bralavan.hayo.common.widget.StatusLayout;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.status.LoadingFragment;
import cn.com.bralavan.hayo.status.NetworkErrorFragment;
import cn.com.bralavan.hayo.status.NoDataFragmentFactory;
import cn.com.bralavan.hayo.status.ReloadFragment;
import cn.com.bralavan.hayo.status.StatusFragment;
import cn.com.bralavan.hayo.reciever.ConnectiveChangedReceiver;
import cn.com.bralavan.hayo.utils.RtlUtils;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.log.Logger2;
import com.dratavan.xchat_android_library.utils.NetworkUtil;
import com.dratavan.xchat_android_library.utils.ToastUtil;
import com.dratavan.xchat_android_library.utils.ActivityUtil;

import java.util.List;
import java.util.Stack;

public abstract class BaseFragment extends RxFragment
        implements
        KeyEvent.Callback,
        IDataStatus,
        ConnectiveChangedReceiver.ConnectivityListener,
        FragmentManager.OnBackStackChangedListener, IAcitivityBase {

    /**
     * Tag given to every status fragment, so hideStatus can find the one currently showing.
     */
    protected static final String STATUS_TAG = "STATUS_TAG";

    /**
     * True between onViewCreated and onDestroyView, so subclasses can tell whether their view
     * fields are usable.
     */
    protected boolean mIsViewCreated;
    /**
     * Created in onAttach, then disposed and set to null in onDetach, so it is null before attach
     * and after detach.
     */
    public io.reactivex.disposables.CompositeDisposable mCompositeDisposable;
    /**
     * Set in onCreate from getContext(); onKeyDown uses it to reach the audio service.
     */
    public Context mContext;
    /**
     * Root view inflated in onCreateView from getRootLayoutId().
     */
    protected View mView;

    /**
     * Set in onDestroyView and not cleared in this class, so it stays true after the first view
     * teardown.
     */
    protected boolean isDestroyView;//是否执行了v iew destroy


    /**
     * Hook called from onActivityCreated before initiate(); the bundle is null on first creation.
     */
    protected void restoreState(@Nullable Bundle savedInstanceState) {
    }

    // Indices of child fragments waiting for an onActivityResult dispatch
    public Stack<Integer> activityForResult = new Stack<>();

    /**
     * Uses the host's own dialog manager when the host is a BaseMvpActivity, and otherwise casts
     * the host to BaseActivity, so the host must be one of those two types.
     */
    public DialogManager getDialogManager() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseMvpActivity) {
            return ((BaseMvpActivity) activity).getDialogManager();
        }
        return getBaseActivity().getDialogManager();
    }

    /**
     * Called by the click listener from getLoadListener when a status screen's reload control is
     * pressed; empty by default.
     */
    public void onReloadData() {
    }

    /**
     * Called from onKeyDown on the menu key; empty by default.
     */
    protected void showOptionsMenu() {
    }

    protected boolean checkActivityValid() {
        return ActivityUtil.isActivityValid(getActivity());
    }

    /**
     * Shows the network toast when offline and returns the availability, so a caller can check and
     * bail out in one step.
     */
    public boolean checkNetToast() {
        boolean networkAvailable = isNetworkAvailable();
        if (!networkAvailable)
            toast(R.string.str_network_not_capable);
        return networkAvailable;
    }

    public boolean isNetworkAvailable() {
        return NetworkUtil.isNetworkAvailable(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered while started and removed in onStop, which keeps the listener pairing
        // balanced on the same manager.
        getFragmentManager().addOnBackStackChangedListener(this);
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * Returns the parent fragment, or null for a top-level fragment. As a side effect, when the
     * parent is a BaseFragment, it pushes this fragment's position in the parent's child list onto
     * the parent's activityForResult stack, so a result that reaches the parent can be forwarded
     * here.
     */
    protected Fragment getFragmentInParent() {
        Fragment parentFragment = getParentFragment();
        // The position comes from the parent's child manager, which is the same list the parent
        // reads in onActivityResult.
        FragmentManager manager = parentFragment != null ? parentFragment.getChildFragmentManager() : getFragmentManager();
        List<Fragment> list = manager.getFragments();
        if (list != null) {
            int index = list.indexOf(this);
            if (parentFragment != null && parentFragment instanceof BaseFragment)
                ((BaseFragment) parentFragment).activityForResult.push(index);
        }
        return parentFragment;
    }

    @Override
    public void onStop() {
        super.onStop();
        getFragmentManager().removeOnBackStackChangedListener(this);
    }

    /**
     * True when this fragment is resumed, visible and user-visible, and no ordinary child covers
     * it. The loop settles on the first child that is null, a StatusFragment, or visible. For
     * example, children [StatusFragment, visible X] give true because the status fragment comes
     * first.
     */
    public boolean isTopActive() {
        boolean visible = isResumed() && isVisible() && getUserVisibleHint();
        if (!visible)
            return false;

        FragmentManager manager = getChildFragmentManager();
        if (manager == null)
            return true;

        // A null fragment list counts as no children.
        int fragmentSize = manager.getFragments() == null ? 0 : manager.getFragments().size();

        if (fragmentSize <= 0) {
            return true;
        }

        for (int i = 0; i < fragmentSize; i++) {
            Fragment item = manager.getFragments().get(i);
            if (item == null)
                return true;
            else if (item instanceof StatusFragment)
                return true;
            else if (item.isVisible())
                return false;
        }

        return true;
    }

    @Override
    public void onBackStackChanged() {
    }

    /**
     * A top-level fragment starts the activity itself. A nested one first records its index in the
     * parent (inside getFragmentInParent), then starts the activity from the parent, so the result
     * arrives in the parent's onActivityResult.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        Fragment fragment = getFragmentInParent();
        if (fragment == null)
            super.startActivityForResult(intent, requestCode);
        else
            fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Drains the whole stack, most recent first, forwarding the same result to each recorded
        // child that still sits at that index; indices past the end of the list and null slots are
        // skipped.
        while (!activityForResult.isEmpty()) {
            Integer index = activityForResult.pop();
            FragmentManager manager = getChildFragmentManager();
            // Falls back to this fragment's own manager when no child manager is returned; the
            // error is logged only if both are null.
            if (manager == null)
                manager = getFragmentManager();
            if (manager != null) {
                List<Fragment> fragments = manager.getFragments();
                if (fragments != null && fragments.size() > index && fragments.get(index) != null)
                    fragments.get(index).onActivityResult(requestCode, resultCode, data);
            } else
                Logger2.error(this, "嵌套fragment出现问题");
        }

        // Default handling runs after all recorded children have been served.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context and the argument hook are set here, before any view exists.
        mContext = getContext();
        onInitArguments(getArguments());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the framework adds the returned view to the container.
        mView = inflater.inflate(getRootLayoutId(), container, false);
        return mView;
    }

    /**
     * Initialize arguments.
     *
     * @param bundle arguments
     */
    protected void onInitArguments(Bundle bundle) {
    }

    /**
     * Get the root layout resource id for create view.
     *
     * @return layout resource id
     */
    public int getRootLayoutId() {
        return 0;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag is set before the hooks so they already see the view as created.
        mIsViewCreated = true;
        onFindViews();
        onSetListener();
    }

    /**
     * Find views by id.
     */
    @Override
    public void onFindViews() {
    }

    /**
     * Set listeners for views.
     */
    @Override
    public void onSetListener() {
    }

    /**
     * The body is empty and super is not called, so nothing is written to outState here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restore runs first so that initiate() sees the restored state.
        restoreState(savedInstanceState);
        initiate();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new container for each attach, so a fragment attached again after onDetach gets a
        // usable one.
        mCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // In debuggable builds, hands this destroyed fragment to the HTTP config's watch when a
        // config exists.
        if (BasicConfig.INSTANCE.isDebuggable() && XChatApplication.getHttpConfig(getActivity()) != null) {
            XChatApplication.getHttpConfig(getActivity()).watch(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Both flags change before the superclass view teardown runs.
        mIsViewCreated = false;
        isDestroyView = true;
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
        // The overloads funnel into the four-argument showLoading with getView(); zero res and
        // layout are passed straight to LoadingFragment.
        showLoading(0, 0);
    }

    @Override
    public void showLoading(View view) {
        showLoading(view, 0, 0);
    }

    @Override
    public void showLoading(int res, int layout) {
        showLoading(getView(), res, layout);
    }

    @Override
    public void showLoading(View view, int res, int layout) {
        showLoading(view, res, layout, 0);
    }

    /**
     * Does nothing when the host is invalid, the view is null, or the view has no status_layout
     * with a positive id. Otherwise it replaces whatever is in that slot with a LoadingFragment;
     * an extra of 0 selects the two-argument factory.
     */
    protected void showLoading(View view, int res, int layout, int extra) {
        if (!checkActivityValid())
            return;

        if (view == null)
            return;
        View statusLayout = view.findViewById(R.id.status_layout);
        if (statusLayout != null && statusLayout.getId() > 0) {
            LoadingFragment statusFragment = extra == 0 ?
                    LoadingFragment.newInstance(res, layout) : LoadingFragment.newInstance(res, layout, extra);

            // commitAllowingStateLoss lets this run after state has been saved without throwing,
            // but the change may not survive a restore.
            getChildFragmentManager().beginTransaction()
                    .replace(statusLayout.getId(), statusFragment, STATUS_TAG)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Unlike the slot-based screens, this shows the load-more footer: the StatusLayout found as
     * the parent of the loading_more view.
     */
    @Override
    public void showPageLoading() {
        if (!checkActivityValid())
            return;

        View view = getView();
        if (view == null) {
            Logger2.error(this, "xuwakao, showReload view is NULL");
            return;
        }
        View id_loading_more = view.findViewById(R.id.loading_more);
        if (id_loading_more == null) {
            Logger2.error(this, "xuwakao, showReload more is NULL");
            return;
        }
        // The cast requires the parent of loading_more to be a StatusLayout.
        StatusLayout statusLayout = (StatusLayout) id_loading_more.getParent();
        statusLayout.showLoadingMore();
    }

    @Override
    public void showPageError(int status) {
        showPageError(getView(), status);
    }

    /**
     * Same lookup as showPageLoading, then shows the load-more error with the given status and
     * getLoadMoreListener(), which is null unless a subclass overrides it.
     */
    @Override
    public void showPageError(View view, int status) {
        if (!checkActivityValid())
            return;
        if (view == null) {
            Logger2.error(this, "xuwakao, showReload view is NULL");
            return;
        }
        View id_loading_more = view.findViewById(R.id.loading_more);
        if (id_loading_more == null) {
            Logger2.error(this, "xuwakao, showReload more is NULL");
            return;
        }
        StatusLayout statusLayout = (StatusLayout) id_loading_more.getParent();
        statusLayout.showLoadMoreError(status, getLoadMoreListener());
    }

    @Override
    public View.OnClickListener getLoadMoreListener() {
        return null;
    }

    /**
     * Each call builds a new listener that sends clicks to onReloadData().
     */
    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReloadData();
            }
        };
    }

    @Override
    public View.OnClickListener getNoMobileLiveDataListener() {
        return null;
    }

    /**
     * Same slot handling as showLoading, but shows the network error screen wired to
     * getLoadListener(), and a missing slot is logged.
     */
    @Override
    public void showNetworkErr() {
        if (!checkActivityValid())
            return;

        if (getView() == null) {
            Logger2.error(this, "xuwakao, showNetworkErr view is NULL");
            return;
        }
        View statusLayout = getView().findViewById(R.id.status_layout);
        if (statusLayout != null && statusLayout.getId() > 0) {
            StatusFragment statusFragment = new NetworkErrorFragment();
            statusFragment.setLoadListener(getLoadListener());
            getChildFragmentManager().beginTransaction()
                    .replace(statusLayout.getId(), statusFragment, STATUS_TAG)
                    .commitAllowingStateLoss();
        } else {
            Logger2.error(this, "xuwakao, had not set layout id ");
        }
    }

    @Override
    public void connectiveWifi() {
        // The connectivity callbacks only log, and only when this fragment is the top active one;
        // wifiChange2MobileData does nothing.
        if (isTopActive()) {
            Logger2.debug(this, "connectiveWifi");
        }

    }

    @Override
    public void connectiveMobileData() {
        if (isTopActive()) {
            Logger2.debug(this, "connectiveMobileData");
        }
    }

    @Override
    public void change2NoConnection() {
        if (isTopActive()) {
            Logger2.debug(this, "change2NoConnection");
        }

    }

    @Override
    public void mobileDataChange2Wifi() {
        if (isTopActive()) {
            Logger2.debug(this, "mobileDataChange2Wifi");
        }

    }

    @Override
    public void wifiChange2MobileData() {
    }

    @Override
    public void showNoData(int reloadRes, CharSequence msg) {
        showNoData(getView(), reloadRes, msg);
    }

    @Override
    public void showNoData() {
        // The no-argument form passes 0 for reloadRes and an empty message.
        showNoData(0, "");
    }

    @Override
    public void showNoData(CharSequence msg) {
        showNoData(0, msg);
    }


    /**
     * Puts the factory's no-data fragment into the status slot, with reload wired to
     * onReloadData() through getLoadListener().
     */
    @Override
    public void showNoData(View view, int reloadRes, CharSequence msg) {
        if (!checkActivityValid())
            return;

        if (view == null) {
            Logger2.error(this, "xuwakao, showNoData view is NULL");
            return;
        }

        View statusLayout = view.findViewById(R.id.status_layout);
        if (statusLayout != null && statusLayout.getId() > 0) {
            StatusFragment statusFragment = NoDataFragmentFactory.newInstance(reloadRes, msg);
            statusFragment.setLoadListener(getLoadListener());
            getChildFragmentManager().beginTransaction()
                    .replace(statusLayout.getId(), statusFragment, STATUS_TAG)
                    .commitAllowingStateLoss();
        } else {
            Logger2.error(this, "xuwakao, had not set layout id ");
        }
    }


    @Override
    public void showReload(int srcid, int buttonid) {
        showReload(getView(), srcid, buttonid);
    }

    @Override
    public void showReload() {
        showReload(0, 0);
    }

    /**
     * Puts a ReloadFragment built from srcId and buttonId into the status slot; clicking it calls
     * onReloadData().
     */
    @Override
    public void showReload(View view, int srcId, int buttonId) {
        if (!checkActivityValid())
            return;

        if (view == null) {
            Logger2.error(this, "xuwakao, showReload view is NULL");
            return;
        }
        View statusLayout = view.findViewById(R.id.status_layout);
        if (statusLayout != null && statusLayout.getId() > 0) {
            StatusFragment statusFragment = ReloadFragment.newInstance(srcId, buttonId);

            statusFragment.setLoadListener(getLoadListener());
            getChildFragmentManager().beginTransaction()
                    .replace(statusLayout.getId(), statusFragment, STATUS_TAG)
                    .commitAllowingStateLoss();
        } else {
            Logger2.error(this, "xuwakao, had not set layout id ");
        }
    }

    @Override
    public void showNoLogin() {
    }

    public void setViewRtlAdapterForStart(TextView textView) {
        RtlUtils.setRtlAdapterForStart(textView);
    }

    public void setViewRtlAdapterForEnd(TextView textView) {
        RtlUtils.setRtlAdapterForEnd(textView);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int count, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key opens the options menu but is not consumed, so false is still returned;
        // only the volume keys return true.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            showOptionsMenu();
        }


        // Volume keys adjust the voice-call stream and mirror its level onto the music stream
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);

            int vol;
            vol = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);

            int v = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
            int vol2;
            // Copies the call stream's share of its maximum onto the music stream. For example,
            // call volume 3 of a maximum of 5, with a music maximum of 15, gives round(3/5 × 15) =
            // 9.
            vol2 = Math.round((vol / (float) v) * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            Log.d("hsj", "KEYCODE_VOLUME_DOWN: vol=" + vol2);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol2, 0);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);

            int vol;
            vol = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            int v = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
            int vol2 = 0;
            // Same mapping after raising the level. For example, call volume 4 of 5 with a music
            // maximum of 15 gives 12.
            vol2 = Math.round((vol / (float) v) * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            Log.d("hsj", "KEYCODE_VOLUME_UP: vol=" + vol2);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol2, 0);
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public void toast(int msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public void toast(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public void toast(int msg, int duration) {
        // The string is resolved through BasicConfig's application context rather than the host's.
        toast(BasicConfig.INSTANCE.getAppContext().getString(msg), duration);
    }

    public void toast(String msg, int duration) {
        ToastUtil.showWithDuration(BasicConfig.INSTANCE.getAppContext(), msg, duration);
    }


    @Override
    public void hideStatus() {
        // Finds the current status fragment by STATUS_TAG in the child manager and removes it; if
        // none is showing, this is only logged.
        Fragment loadingFragment = getChildFragmentManager().findFragmentByTag(STATUS_TAG);
        if (loadingFragment != null) {
            getChildFragmentManager().beginTransaction()
                    .remove(loadingFragment)
                    .commitAllowingStateLoss();
        } else {
            Logger2.info(this, "xuwakao, status fragment is NULL");
        }
    }

}
