/*
 * Screen for searching hall members by nickname. A debounced tap on the search button reaches
 * onViewClicked, which sends the trimmed text to MemberSearchPresenter. showMemberList and
 * showListTitle are the HallMemberListView callbacks: the first fills the adapter, and the second
 * shows the no-result state. The members field is shared with MemberSearchItemClickListener, which
 * opens a profile from it by row position.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.hall.view.HallMemberListView;
import cn.com.bralavan.hayo.module_hall.hall.adapter.GroupMemberListAdapter;
import cn.com.bralavan.hayo.module_hall.hall.presenter.MemberSearchPresenter;

import com.dratavan.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.dratavan.xchat_android_library.base.factory.BindPresenter;

import java.util.ArrayList;
import java.util.List;

@BindPresenter(value = MemberSearchPresenter.class)
public class MemberSearchActivity extends BaseMvpActivity<HallMemberListView, MemberSearchPresenter> implements HallMemberListView {
    EditText etSearch;
    RecyclerView recyclerView;
    private GroupMemberListAdapter adapter;
    /**
     * Holds the list the adapter shows; it starts empty and is replaced, not copied into, by
     * showMemberList.
     */
    List<MemberInfo> members = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, MemberSearchActivity.class));
    }

    @Override
    public void showListTitle(String title) {
        // The title argument is ignored; this callback always hides the status and shows the
        // search no-data image and text.
        hideStatus();
        showNoData(R.mipmap.ic_search_no_data, getString(R.string.dearch_no_data));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member);
        ButterKnife.bind(this);
        initTitleBar("");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null data, so no rows appear until showMemberList supplies a
        // list.
        adapter = new GroupMemberListAdapter(this, null);
        adapter.setMode(4);
        adapter.setOnItemChildClickListener(new MemberSearchItemClickListener(this));
        recyclerView.setAdapter(adapter);

    }

    /**
     * Only the search button is wired here by the view binding, and the id check limits the search
     * to that view.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_search) {
            String nick = etSearch.getText().toString().trim();
            // Empty or whitespace-only input sends no request; for example, "  " trims to "" and
            // is dropped.
            if (!TextUtils.isEmpty(nick)) {
                getMvpPresenter().searchMembers(nick);
            }
        }
    }

    @Override
    public void showMemberList(List<MemberInfo> members) {
        hideStatus();
        // The field and the adapter point to the same list, so a row position in the click
        // listener indexes the member shown in that row.
        this.members = members;
        adapter.setNewData(this.members);
        adapter.notifyDataSetChanged();
    }
}
