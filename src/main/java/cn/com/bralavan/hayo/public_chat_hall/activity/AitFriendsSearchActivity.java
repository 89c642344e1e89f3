/*
 * Searches the user's contacts by name to choose whom to mention in a group chat. Typing only
 * toggles the clear button. A request is sent when the search text is tapped with non-empty input,
 * and the results become unselected rows in the adapter, or an empty state. While alive, the
 * screen listens on the event bus. An AitFriendSelectedEvent makes it post AitSearchCompleteEvent
 * and close, and PublicChatHallAitFriendsActivity answers that event by submitting its selection.
 */
package cn.com.bralavan.hayo.public_chat_hall.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.chatroom.event.AitFriendSelectedEvent;
import cn.com.bralavan.hayo.chatroom.event.AitSearchCompleteEvent;
import cn.com.bralavan.hayo.databinding.ActivityAitFriendsSearchBinding;
import cn.com.bralavan.hayo.public_chat_hall.adapter.AitFriendsSearchAdapter;
import cn.com.bralavan.hayo.public_chat_hall.bean.PublicChatHallSearchRoomInfo;

import com.dratavan.xchat_android_core.contacts.ContactModel;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群聊@好友搜索界面
 */
@ActivityLayout(R.layout.activity_public_chat_hall_search_friends)
public class AitFriendsSearchActivity extends BaseBindingActivity<ActivityAitFriendsSearchBinding> {

    private RecyclerView recyclerView;
    private EditText etTitle;
    private ImageView ivBack;
    TextView tvSearch;
    ImageView ivClearText;
    private AitFriendsSearchAdapter adapter;

    /**
     * Plain launch with no extras; results come back only through the event bus, not as an
     * activity result.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AitFriendsSearchActivity.class));
    }

    @Override
    protected void init() {
        recyclerView = findViewById(R.id.recycler_view);
        etTitle = findViewById(R.id.search_edit);
        etTitle.addTextChangedListener(textWatcher);
        etTitle.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The keyboard search key only hides the keyboard; the query runs solely from the search
        // text view. Returning true marks the action as handled.
        etTitle.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return true;
            }
            return false;
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data until a search returns.
        adapter = new AitFriendsSearchAdapter(this, null);
        recyclerView.setAdapter(adapter);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvSearch = findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(this);
        ivClearText = findViewById(R.id.iv_clear_text);
        ivClearText.setOnClickListener(this);
        // Hidden at start because the field is empty; the text watcher shows it once a character
        // is typed.
        ivClearText.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ivBack.getId()) {
            finish();
        } else if (id == tvSearch.getId()) {
            //搜索
            String searchName = etTitle.getText().toString();
            // A blank query shows a toast and sends no request.
            if (TextUtils.isEmpty(searchName)) {
                Toast.makeText(this, R.string.please_enter_search_content, Toast.LENGTH_SHORT).show();
                return;
            }
            KeyboardUtils.hideSoftInput(this, tvSearch);
            searchContacts2(searchName);
        } else if (id == ivClearText.getId()) {
            // Clearing the text fires the watcher, which hides the clear button again.
            etTitle.setText("");
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int length = s.length();
            if (length >= 1) {
                ivClearText.setVisibility(View.VISIBLE);
            } else {
                ivClearText.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @SuppressLint("CheckResult")
    public void searchContacts2(String searchName) {
        // bindToLifecycle ties the request to this screen's lifecycle. The callback gets either a
        // result or a throwable, and only one branch acts.
        ContactModel.get().searchContacts(searchName)
                .compose(bindToLifecycle())
                .subscribe((result, throwable) -> {
                    if (throwable == null) {
                        showSearchResult(result.getData());
                    } else {
                        // Failures show the throwable's message as a toast and leave the current
                        // list as it is.
                        toast(throwable.getMessage());
                    }
                });
    }

    public void showSearchResult(List<SearchRoomInfo> infos) {
        // Each found contact is wrapped in a PublicChatHallSearchRoomInfo marked unselected, so a
        // new search starts with nothing ticked; for example, three hits give three unselected
        // rows.
        if (infos != null && infos.size() > 0) {
            List<PublicChatHallSearchRoomInfo> list = new ArrayList<>();
            for (SearchRoomInfo info :
                    infos) {
                PublicChatHallSearchRoomInfo roomInfo = new PublicChatHallSearchRoomInfo();
                roomInfo.setSearchRoomInfo(info);
                roomInfo.setSelected(false);
                list.add(roomInfo);
            }
            hideStatus();
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            // A null or empty result clears the list and shows the empty state.
            adapter.setNewData(null);
            showNoData();
        }
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // Registration here and unregistration in onDestroy must stay paired, or the bus keeps a
        // reference to a destroyed screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSelected(AitFriendSelectedEvent msg) {
        EventBus.getDefault().post(new AitSearchCompleteEvent());
        finish();
    }

}
