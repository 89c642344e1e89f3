/*
 * Screen for searching family members by keyword and acting on a found member. A non-empty keyword
 * from the search button goes to the presenter's search, MemberSearchObserver receives the result,
 * and showMembers either fills the list or shows the no-data state. confirmRemoveMember asks
 * before a kick-out, which removeMember sends through the presenter. showOperateDialog opens a
 * transfer dialog for one member. The type taken from the launching Intent is passed to the list
 * adapter, so onCreate must read it before initViews builds the adapter.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.family.contract.SimpleActionView;
import cn.com.bralavan.hayo.family.dialog.TransferDialog;
import cn.com.bralavan.hayo.family.presenter.FamilyMemberSearchPresenter;
import cn.com.bralavan.hayo.family.view.adapter.FamilyMemberListAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;
import com.dratavan.xchat_android_library.base.annotation.PresenterHost;

import java.util.List;

/**
 * @描述 搜索成员
 */
@PresenterHost(FamilyMemberSearchPresenter.class)
public class FamilyMemberSearchActivity extends BaseMvpActivity<SimpleActionView, FamilyMemberSearchPresenter> implements SimpleActionView, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private EditText searchEdit;
    private ImageView backButton;
    private TextView searchButton;
    private RecyclerView recyclerView;
    private FamilyMemberListAdapter adapter;
    /**
     * Package-visible, like keyword, so helper classes in this package can reach it; initViews
     * starts it hidden.
     */
    ImageView clearButton;
    /**
     * Holds the last keyword searched from the search button, and onClick sets it only when the
     * text is non-empty.
     */
    String keyword;
    /**
     * Read from KEY_EXTRA_1 in onCreate, with a default of 1, and handed to
     * FamilyMemberListAdapter.
     */
    private int type;

    /**
     * Created during field initialisation, before onCreate runs, and attached to the search box in
     * initViews.
     */
    private TextWatcher textWatcher = new MemberSearchTextWatcher(this);

    @Override
    public void onLoadMoreRequested() {

    }

    /**
     * Sends the keyword to the presenter and leaves the result to MemberSearchObserver; no loading
     * state is shown here.
     */
    final void search(String content) {
        getMvpPresenter().search(content)
                .subscribe(new MemberSearchObserver(this));
    }


    /**
     * Shows an OK/Cancel prompt with a warning string, and FamilyMemberSearchConfirmListener
     * carries the chosen member.
     */
    final void confirmRemoveMember(FamilyMemberInfo info) {
        getDialogManager().showOkCancelDialog(getString(R.string.family_remove_member_tip_will_null_family_currency), new FamilyMemberSearchConfirmListener(this, info));

    }

    /**
     * Builds a transfer dialog for one member from the presenter's current family, and
     * FamilyMemberDialogListener handles its confirm and cancel.
     */
    final void showOperateDialog(FamilyMemberInfo memberInfo) {
        TransferDialog transferDialog = new TransferDialog(this, getMvpPresenter().getMyFamily(), memberInfo);
        transferDialog.setListener(new FamilyMemberDialogListener(this));
        transferDialog.show();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        // The watcher is attached before any text is set, so every later edit reaches it,
        // including the clear button's setText("").
        searchEdit.addTextChangedListener(textWatcher);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Pairs with the IME_ACTION_SEARCH option above, so the keyboard's search key is a second
        // way to search besides the search button.
        searchEdit.setOnEditorActionListener(new MemberSearchEditorActionListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter starts with no data, and showMembers fills it later; type must already be
        // set at this point.
        adapter = new FamilyMemberListAdapter(this, null, type);

        LayoutInflater.from(this).inflate(R.layout.layout_search_header, null, false);
        adapter.setListener(new MemberListActionListener(this));
        recyclerView.setAdapter(adapter);

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        searchButton = findViewById(R.id.tv_search);
        searchButton.setOnClickListener(this);
        clearButton = findViewById(R.id.iv_clear_text);
        clearButton.setOnClickListener(this);
        clearButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by ID, so backButton, searchButton and clearButton must all be
        // assigned by initViews before any click arrives.
        int id = v.getId();
        if (id == backButton.getId()) {
            finish();
        } else if (id == searchButton.getId()) {
            CharSequence sequence = searchEdit.getText();
            String key = sequence.toString();
            // An empty box returns without a message and leaves keyword and the list unchanged.
            if (TextUtils.isEmpty(key)) return;
            keyword = key;
            search(keyword);
            hideIME();
        } else if (id == clearButton.getId()) {
            // Clearing goes through setText, so the text watcher also sees the change.
            searchEdit.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initViews because the adapter is built with type; when the extra is missing,
        // type is 1.
        this.type = getIntent().getIntExtra("KEY_EXTRA_1", 1);
        setContentView(R.layout.activity_family_member_search);
        initViews();
    }

    public void showMembers(List<FamilyMemberInfo> list) {
        // A null or empty result shows the no-data state and returns before the adapter is
        // touched.
        if (list == null || list.size() <= 0) {
            showNoData();
            return;
        }

        // The status overlay is hidden before the new rows replace the old ones.
        hideStatus();
        adapter.setNewData(list);
        adapter.notifyDataSetChanged();
    }


    public void removeMember(FamilyMemberInfo info) {
        // Kicks the member out through the presenter. FamilyMemberSearchRemoveObserver toasts the
        // outcome and, on success, posts a FamilyMemberUpdateEvent.
        getMvpPresenter().kickOut(info)
                .subscribe(new FamilyMemberSearchRemoveObserver(this));
    }


    /**
     * Stores type under KEY_EXTRA_1, the key onCreate reads; OpenMemberSearchClickListener, for
     * example, passes 4.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, FamilyMemberSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_EXTRA_1", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
