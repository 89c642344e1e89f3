package com.dratavan.tutu.mentoring_relationship.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;
import cn.com.bralavan.hayo.ui.user.UserInfoActivity;
import cn.com.bralavan.hayo.ui.widget.NobleAvatarView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MentoringUserInfo;
import com.dratavan.xchat_android_core.mentoring_relationship.model.MentoringRelationshipModel;

import java.util.List;

/**
 * My master and apprentices: a paged list (page 1 first, more on scrolling to the end); a row opens the
 * user's profile.
 */
public class MentoringRelationshipActivity extends BaseActivity {
    private int page = 1;
    private BaseQuickAdapter<MentoringUserInfo, BaseViewHolder> adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MentoringRelationshipActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        setContentView(list);
        adapter = new BaseQuickAdapter<MentoringUserInfo, BaseViewHolder>(R.layout.list_item_friend) {
            @Override
            protected void convert(BaseViewHolder helper, MentoringUserInfo item) {
                helper.setText(R.id.tv_userName, item.getNick());
                helper.getView(R.id.tv_send).setVisibility(android.view.View.GONE);
                ((NobleAvatarView) helper.getView(R.id.noble_avatar_view)).setAvatarAndNoble(item.getAvatar(), null);
            }
        };
        adapter.setOnItemClickListener((a, view, position) ->
                UserInfoActivity.Launcher.start(this, adapter.getItem(position).getUid()));
        adapter.setOnLoadMoreListener(() -> load(page + 1), list);
        list.setAdapter(adapter);
        load(1);
    }

    @SuppressLint("CheckResult")
    private void load(int pageNum) {
        MentoringRelationshipModel.get().getMyMasterAndApprenticesList(pageNum)
                .compose(bindToLifecycle())
                .subscribe((List<MentoringUserInfo> users, Throwable throwable) -> {
                    if (throwable != null) {
                        adapter.loadMoreFail();
                        toast(throwable.getMessage());
                        return;
                    }
                    page = pageNum;
                    if (pageNum == 1) {
                        adapter.setNewData(users);
                        if (users.isEmpty()) {
                            showNoData(getString(R.string.text_my_master_and_apprentices_no_data));
                        }
                    } else {
                        adapter.addData(users);
                    }
                    if (users.isEmpty()) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreComplete();
                    }
                });
    }
}
