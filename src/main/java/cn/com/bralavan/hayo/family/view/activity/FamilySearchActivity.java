/*
 * Screen for searching families by keyword and opening a result. The search button and
 * FamilySearchEditorActionListener both reject an empty keyword with a toast and then call search.
 * search shows loading and hands the presenter's result to FamilySearchObserver.
 * onLoadMoreRequested passes the presenter's loadMore result to FamilyLoadMoreObserver, and
 * tapping a row opens that family's home screen.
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
import cn.com.bralavan.hayo.family.contract.SimpleFormView;
import cn.com.bralavan.hayo.family.presenter.FamilySearchPresent;
import cn.com.bralavan.hayo.family.view.adapter.FamilyAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.xchat_android_library.base.annotation.PresenterHost;

/**
 * @描述 家族搜索
 */
@PresenterHost(FamilySearchPresent.class)
public class FamilySearchActivity extends BaseMvpActivity<SimpleFormView, FamilySearchPresent> implements SimpleFormView, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private EditText searchEdit;
    private ImageView backButton;
    private TextView searchButton;
    private RecyclerView recyclerView;
    /**
     * Package-visible, like clearButton and keyword, so helper classes in this package can reach
     * it.
     */
    FamilyAdapter adapter;
    ImageView clearButton;
    /**
     * Set by both the search button and FamilySearchEditorActionListener before they call search.
     */
    String keyword;

    /**
     * Created with this screen during field initialisation and attached to the search box in
     * initViews.
     */
    private TextWatcher textWatcher = new FamilySearchTextWatcher(this);


    /**
     * Shows the loading state first, then subscribes FamilySearchObserver to the presenter's
     * search for the keyword.
     */
    final void search(String content) {
        showLoading();
        getMvpPresenter().search(content)
                .subscribe(new FamilySearchObserver(this));
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        searchEdit.addTextChangedListener(textWatcher);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener(new FamilySearchEditorActionListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new FamilyAdapter(this, null);
        LayoutInflater.from(this).inflate(R.layout.layout_search_header, null, false);
        // Row taps go to FamilySearchItemClickListener, which reads the tapped FamilyInfo by
        // position.
        adapter.setOnItemClickListener(new FamilySearchItemClickListener(this));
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
        int id = v.getId();
        if (id == backButton.getId()) {
            finish();
        } else if (id == searchButton.getId()) {
            // keyword is overwritten before the empty check, so an empty box leaves it as an empty
            // string.
            keyword = searchEdit.getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                toast(R.string.enter_search_content);
                return;
            }
            // The keyboard is hidden before the search request starts.
            hideIME();
            search(keyword);
        } else if (id == clearButton.getId()) {
            searchEdit.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_search);
        initViews();
    }

    @Override
    public void onLoadMoreRequested() {
        // loadMore is given no keyword or page, so that state is kept by the presenter and not by
        // this screen.
        getMvpPresenter().loadMore()
                .subscribe(new FamilyLoadMoreObserver(this));
    }

    @Override
    public void onReloadDate() {
        super.onReloadDate();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FamilySearchActivity.class);
        context.startActivity(intent);
    }
}
