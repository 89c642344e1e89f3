/*
 * Lets the user search songs by keyword, shows recent keywords as tappable chips, and opens a
 * choose-song dialog for a tapped result when the user is on mic. A search from the button, the
 * keyboard action or a chip goes through search(), which records the keyword, swaps the history
 * area for the result list and asks KtvSearchViewModel for the first page; scrolling to the end
 * loads more. Emptying the text box swaps the history area back. Network callbacks from
 * ConnectiveChangedReceiver, registered in onCreate and removed in onDestroy, change the empty
 * view. Lifecycle-bound RxBus subscriptions close the screen on a type-10 KtvEvent and keep the
 * chosen-count label current.
 */
package cn.com.bralavan.hayo.avroom.ktv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.bindadapter.BaseAdapter;
import cn.com.bralavan.hayo.databinding.MsListBindingBase;
import cn.com.bralavan.hayo.reciever.ConnectiveChangedReceiver;
import cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.UIUtil;
import cn.com.bralavan.hayo.utils.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_core.room.ktv.event.KtvEvent;
import com.dratavan.xchat_android_core.room.ktv.event.MusicCountEvent;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.rxbus.RxBus;
import com.dratavan.xchat_android_library.utils.ClickUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;

/**
 * 搜索歌曲页面
 */

@ActivityLayout(R.layout.activity_ktv_search_song)
public class KtvSearchSongActivity extends BaseBindingActivity<MsListBindingBase> implements TextWatcher,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener,
        TextView.OnEditorActionListener {
    /**
     * Created in init; search and paging use it, so neither may run before init.
     */
    private KtvSearchViewModel searchHelper;
    private BaseAdapter<MusicInfo> searchAdapter;

    /**
     * Tapping a chip fills the text box, moves the cursor to its end and reruns the search with
     * that keyword.
     */
    private SuperTextView createHistoryView(String keyword) {
        //添加搜索历史
        SuperTextView superTextView = (SuperTextView) LayoutInflater.from(context).inflate(R.layout.item_ktv_search_history, null);
        superTextView.setText(keyword);
        superTextView.setMaxLines(1);
        superTextView.setOnClickListener(v -> {
            mBinding.editText.setText(keyword);
            mBinding.editText.setSelection(mBinding.editText.getText().toString().length());
            search(keyword);
        });
        return superTextView;
    }

    private void search(final String keyword) {
        // Null or empty input only shows a toast; nothing is loaded and the views stay as they
        // are.
        if (TextUtils.isEmpty(keyword)) {
            toast(getString(R.string.enter_search_keyword));
            return;
        }
        hideIME();
        mBinding.recyclerView.setVisibility(View.VISIBLE);
        mBinding.linearLayout.setVisibility(View.GONE);
        // A chip is added only when addSearchHistory returns true. The clear-history icon is shown
        // again if an empty history had hidden it.
        if (searchHelper.addSearchHistory(keyword)) {
            if (mBinding.avatarImage.getVisibility() == View.INVISIBLE) {
                mBinding.avatarImage.setVisibility(View.VISIBLE);
            }

            // New chips go in at index 0, so index 11 is the oldest. When there are exactly 12
            // chips, that one is removed first and the count stays at 12.
            if (mBinding.flexLayout.getChildCount() == 12) {
                mBinding.flexLayout.removeViewAt(11);
            }

            mBinding.flexLayout.addView(createHistoryView(keyword), 0, createHistoryLayoutParams());
        }

        // Keyword is set before loading. The false flag is used for a fresh search, while
        // onLoadMoreRequested passes true.
        searchHelper.setKeyword(keyword);
        searchHelper.loadData(this, false);
    }


    public static void start(Context context) {
        // A second call within 500 ms is ignored, so a double tap doesn't open two screens.
        if (ClickUtils.isFastClick(500L)) {
            return;
        }
        Intent intent = new Intent(context, KtvSearchSongActivity.class);
        context.startActivity(intent);
    }

    private FlexboxLayout.LayoutParams createHistoryLayoutParams() {
        // Chips are 28dp high with 8dp right and 10dp bottom margins, converted to pixels for the
        // device density.
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, UIUtil.dip2px(this, 28));
        params.setMargins(0, 0, UIUtil.dip2px(this, 8), UIUtil.dip2px(this, 10));
        return params;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the empty case is handled. Non-empty text keeps the current view until a search
        // actually runs.
        if (TextUtils.isEmpty(s.toString())) {
            mBinding.recyclerView.setVisibility(View.GONE);
            mBinding.linearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void change2NoConnection() {
        super.change2NoConnection();
        if (searchAdapter != null) {
            // Without a connection, the empty view uses variant 1; connecting again restores
            // variant 4, the one set in init.
            searchAdapter.setEmptyView(KtvViewHelper.getNoDataView(context, 1));
        }
    }

    @Override
    public void connectiveMobileData() {
        // Mobile data is treated exactly like Wi-Fi.
        connectiveWifi();
    }

    @Override
    public void connectiveWifi() {
        if (searchAdapter != null) {
            searchAdapter.setEmptyView(KtvViewHelper.getNoDataView(context, 4));
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void init() {
        initTitleBar(getString(R.string.karaoke));
        searchHelper = new KtvSearchViewModel(mBinding);
        mBinding.setViewModel(searchHelper);
        mBinding.setClickHandler(this);
        // Pull-to-refresh is off; results page only through load-more.
        mBinding.refreshLayout.setEnabled(false);
        mBinding.editText.addTextChangedListener(this);
        searchAdapter = new BaseAdapter<>(R.layout.list_item_ktv_search, 7);
        searchAdapter.setOnLoadMoreListener(this, mBinding.recyclerView);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mBinding.recyclerView.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(this);
        searchAdapter.setEmptyView(KtvViewHelper.getNoDataView(context, 4));
        //软键盘搜索按钮
        mBinding.editText.setOnEditorActionListener(this);
        // Stored keywords are appended in stored order. An empty history hides the clear icon
        // instead.
        List<String> history = searchHelper.getSearchHistory();
        if (history.size() == 0) {
            mBinding.avatarImage.setVisibility(View.INVISIBLE);
        } else {
            for (String item : history) {
                mBinding.flexLayout.addView(createHistoryView(item), createHistoryLayoutParams());
            }
        }
        // Starting count comes from the shared manager list; later changes arrive as
        // MusicCountEvent.
        mBinding.actionText.setText(getString(R.string.pointed_num, String.valueOf(KtvMusicManager.INSTANCE.getMusicList().size())));
        // bindToLifecycle ends this subscription with the activity, so finish() is not called on a
        // destroyed screen.
        RxBus.getInstance().toObservable(KtvEvent.class)
                .compose(bindToLifecycle())
                .filter((Predicate<KtvEvent>) ktvEvent -> ktvEvent.getType() == 10)
                .subscribe((Consumer<KtvEvent>) ktvEvent -> finish());
        RxBus.getInstance().toObservable(MusicCountEvent.class)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<MusicCountEvent>) event -> mBinding.actionText.setText(getString(R.string.pointed_num, String.valueOf(event.getCount()))));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_clear_edt:
                mBinding.editText.setText("");
                break;
            case R.id.tv_search:
                search(mBinding.editText.getText().toString());
                break;
            case R.id.iv_clear_history:
                // Clears the chips, hides the icon and removes the "ktv_history" preference entry.
                mBinding.flexLayout.removeAllViews();
                mBinding.avatarImage.setVisibility(View.INVISIBLE);
                SharedPreferenceUtils.remove("ktv_history");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeListener in onDestroy so the receiver doesn't keep this activity.
        ConnectiveChangedReceiver.getInstance().addListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ConnectiveChangedReceiver.getInstance().removeListener(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the send, done or search IME actions, and a hardware Enter on its down event
        // only, so one key press searches once. Returning true consumes the event.
        if (actionId == EditorInfo.IME_ACTION_SEND ||
                actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
            search(mBinding.editText.getText().toString());
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isFastClick(500L)) {
            return;
        }
        // Mic state is checked at tap time; users who are not on mic get a message instead of the
        // dialog.
        if (AvRoomDataManager.get().isOnMic(CommonUtils.getUid())) {
            MusicInfo info = searchAdapter.getData().get(position);
            SelectSongDialog.create(context, info).showSafely();
        } else {
            getDialogManager().showMessage((CharSequence) getString(R.string.on_the_wheat_can_sing_songs));
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The true flag asks the view model for the next page of the current keyword.
        searchHelper.loadData(this, true);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
