/*
 * Screen listing the user's recorded voice clips, with play, stop and re-record actions. onCreate
 * binds views, attaches itself to MyVoicePresenter, initialises the shared AudioPlayerManager and
 * asks the presenter for the list. The presenter answers through showUserVoices, which either
 * fills the adapter or shows an empty-state fragment. Recording is launched for a result with
 * request code 1, and a successful result reloads the list and passes the data back to this
 * screen's caller. Playback is paused in onPause and the player is released in onDestroy.
 */
package cn.com.bralavan.hayo.audio;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.com.bralavan.hayo.ActivityNavigator;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.audio.manager.AudioPlayerManager;
import cn.com.bralavan.hayo.audio.adapter.MyVoiceListAdapter;
import cn.com.bralavan.hayo.audio.presenter.MyVoicePresenter;
import cn.com.bralavan.hayo.audio.view.UserVoiceView;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.fragment.NoDataFragmentFactory;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.UIUtil;
import cn.com.bralavan.hayo.ui.widget.recyclerview.decoration.SpacingItemDecoration;

import com.dratavan.xchat_android_core.audio.bean.UserVoiceInfo;
import com.dratavan.xchat_android_library.base.annotation.CreatePresenter;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.log.Logger2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@CreatePresenter(MyVoicePresenter.class)
public class MyVoiceActivity extends BaseMvpActivity<UserVoiceView, MyVoicePresenter> implements UserVoiceView {

    /**
     * Created in setupRecyclerView during onCreate; onPause and onDestroy dereference it, so it
     * must exist before either of them runs.
     */
    MyVoiceListAdapter voiceListAdapter;
    /**
     * Set true when a clip starts from idle and cleared when a tap stops a playing clip.
     */
    private boolean pendingPlay;
    /**
     * Injected by ButterKnife.bind through MyVoiceActivity_ViewBinding, so setupRecyclerView must
     * run after binding or this is still null.
     */
    RecyclerView recyclerView;

    @Override
    public void showLoading2() {
        getDialogManager().dismissDialog();
    }

    @Override
    public void hideLoading() {
        getDialogManager().showProgressDialog(context, getResources().getString(R.string.please_wait));
    }

    @Override
    public void initTitleBar(String title) {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        if (mTitleBar != null) {
            // The title bar is immersive only on KitKat or newer and when needSteepStateBar
            // agrees; otherwise it stays non-immersive.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && needSteepStateBar()) {
                mTitleBar.setImmersive(true);
            } else {
                mTitleBar.setImmersive(false);
            }
            mTitleBar.setTitle(title);
            mTitleBar.setBackgroundColor(Color.TRANSPARENT);
            mTitleBar.setTitleColor(Color.WHITE);
            mTitleBar.setLeftImageResource(R.drawable.rtl_arrow_left_white);
            mTitleBar.setLeftClickListener(v -> onLeftClickListener());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches both recording launches in this class; cancelled or other results
        // leave the list and this screen's own result unchanged.
        if (resultCode == RESULT_OK && requestCode == 1) {
            setResult(RESULT_OK, data);
            getMvpPresenter().loadMyVoiceList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_voice);
        ButterKnife.bind(this);
        // The view is attached before loadMyVoiceList so the presenter has a view to deliver
        // showUserVoices to.
        getMvpPresenter().attachMvpView(this);
        AudioPlayerManager.getInstance().init();

        initTitleBar(getResources().getString(R.string.voice_my_voice));
        setupRecyclerView();

        getMvpPresenter().loadMyVoiceList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AudioPlayerManager.getInstance().release();
        // Clears the adapter's playing flag so no item keeps showing a playing state once the
        // player is released.
        voiceListAdapter.setPlaying(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AudioPlayerManager.getInstance().pause();
        voiceListAdapter.setPlaying(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Posted on every resume, telling VoiceMatchFragment subscribers that it is visible.
        VoiceMatchFragment.VisibilityEvent event = new VoiceMatchFragment.VisibilityEvent();
        event.visible = true;
        EventBus.getDefault().post(event);
    }

    private void startPlay(String path) {
        AudioPlayerManager.getInstance().play(path, new MyVoicePlaybackListener(this));
    }

    private void setupRecyclerView() {
        if (voiceListAdapter == null) {
            voiceListAdapter = new MyVoiceListAdapter(null);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpacingItemDecoration(UIUtil.dip2px(context, 15), false, false));
        recyclerView.setAdapter(voiceListAdapter);
        // If audio is playing, any tap stops it, and restart decides whether the tapped path then
        // starts afresh; restart false just stops. If nothing is playing, the tapped path starts.
        voiceListAdapter.setOnPlayListener((restart, path) -> {
            if (AudioPlayerManager.getInstance().isPlaying()) {
                stopPlay();
                pendingPlay = false;
                if (restart) {
                    startPlay(path);
                }
            } else {
                pendingPlay = true;
                startPlay(path);
            }
        });
        voiceListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UserVoiceInfo voiceInfo = (UserVoiceInfo) adapter.getItem(position);
            if (view.getId() == R.id.tv_re_recording) {
                // The recording launch is wrapped in a RECORD_AUDIO permission check that uses
                // R.string.ask_again as its prompt.
                checkPermission(() -> {
                    if (voiceInfo != null) {
                        // Passes the tapped clip's id with request code 1; a null item launches
                        // nothing.
                        ActivityNavigator.startRecordingVoiceForResult(this, 1, voiceInfo.getId());
                    }
                }, R.string.ask_again, new String[]{Manifest.permission.RECORD_AUDIO});
            }
        });
    }

    private void stopPlay() {
        AudioPlayerManager.getInstance().stop();
        voiceListAdapter.setPlaying(false);
    }

    @Override
    public void showNoData() {
        if (!checkActivityValid()) {
            return;
        }
        View layout = findViewById(R.id.status_layout);
        // Without a status_layout container there is nowhere to place the empty-state fragment, so
        // the method only logs a warning.
        if (layout == null) {
            Logger2.warn(this, "jdoe, had not set layout id ");
            return;
        }

        Fragment noDataFragment;
        int layoutId = R.layout.fragment_no_data_green_with_button;
        int image = R.drawable.icon_common_failure_green;
        String desc = getResources().getString(R.string.voice_no_data);

        // The empty-state button starts recording with -1L in place of a clip id, under the same
        // permission check and request code.
        noDataFragment = NoDataFragmentFactory.newInstance(layoutId, image, desc, () -> checkPermission(() -> ActivityNavigator.startRecordingVoiceForResult(this, 1, -1L), R.string.ask_again, new String[]{Manifest.permission.RECORD_AUDIO}));

        // commitAllowingStateLoss keeps the replace from throwing if the list arrives after the
        // activity's state was saved.
        getSupportFragmentManager().beginTransaction().replace(layout.getId(), noDataFragment, "STATUS_TAG")
                .commitAllowingStateLoss();
    }

    @Override
    public void showUserVoices(List<UserVoiceInfo> userVoiceInfoList) {
        // A null or empty list shows the empty state; otherwise the status view is hidden before
        // the adapter's data is replaced.
        if (ListUtils.isEmpty(userVoiceInfoList)) {
            showNoData();
        } else {
            hideStatus();
            voiceListAdapter.setNewData(userVoiceInfoList);
        }
    }
}
