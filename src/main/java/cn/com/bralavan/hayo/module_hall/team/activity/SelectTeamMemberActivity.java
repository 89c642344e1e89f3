/*
 * Shows a paged list of members, fetched from one of two sources depending on the launch type, and
 * lets the user tick them while a label counts how many are ticked. RefreshRecyclerView drives
 * paging by calling createAdapter, createLayoutManager and getSingle once onCreate has registered
 * this activity as its listener. Members passed in through the intent are kept in selectedMembers
 * by uid, and each loaded page restores its tick flags from that map. The title bar's OK action is
 * an InviteMembersAction given this activity.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.base.list.BaseViewHolder;
import cn.com.bralavan.hayo.base.list.CommonAdapter;
import cn.com.bralavan.hayo.base.list.IRecyclerListener;
import cn.com.bralavan.hayo.base.list.LineColorDecoration;
import cn.com.bralavan.hayo.base.list.ListEmptyHelper;
import cn.com.bralavan.hayo.base.list.RefreshRecyclerView;
import cn.com.bralavan.hayo.hall.HallManager;
import cn.com.bralavan.hayo.hall.teamdata.adapter.SelectableMemberAdapter;

import com.dratavan.xchat_android_core.module_hall.hall.HallModel;
import com.dratavan.xchat_android_core.module_hall.hall.bean.ListMemberInfo;
import com.dratavan.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.dratavan.xchat_android_core.module_hall.team.HTeamModel;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * des:选择群成员
 */
public class SelectTeamMemberActivity extends BaseActivity implements IRecyclerListener<MemberInfo, BaseViewHolder> {

    TextView tvHasSelectNum;
    RefreshRecyclerView refreshRecyclerView;
    TitleBar titleBar;
    SelectableMemberAdapter adapter;
    /**
     * Preselected members keyed by uid, filled once in onCreate and read by getSingle to mark
     * matching rows. Toggling a row changes only that member's own flag, not this map.
     */
    private Map<Long, MemberInfo> selectedMembers = new ArrayMap<>();
    long chatId;
    /**
     * 1 loads hall members not yet in chat chatId and uses the invite title; any other value loads
     * all members of the current hall.
     */
    int type;

    private void updateSelectNum(int num) {
        tvHasSelectNum.setText(getResources().getString(R.string.lu_has_select_num, num));
    }

    @Override
    public CommonAdapter<MemberInfo, BaseViewHolder> createAdapter(Context context) {
        adapter = new SelectableMemberAdapter(R.layout.list_item_common_group_member);
        adapter.addChildClickIds(R.id.iv_select).setOnItemChildClickListener((holder, position, data, viewType) -> {
            data.setSelect(!data.isSelect());
            ((ImageView) holder.getView(R.id.iv_select)).setImageResource(
                    data.isSelect() ? R.drawable.ic_hall_member_checked : R.drawable.ic_hall_member_unchecked);
            // Recounts ticked rows across every page loaded into the adapter so far, so the label
            // stays right after any number of toggles; e.g. two ticked on page one and one on page
            // two gives 3.
            int select = 0;
            List<MemberInfo> members = adapter.getData();
            for (MemberInfo selectMember : members) {
                if (selectMember.isSelect()) {
                    select++;
                }
            }
            updateSelectNum(select);
        });

        return adapter;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public Single<List<MemberInfo>> getSingle(int start, int count) {
        Single<ListMemberInfo> listMemberInfoSingle;
        if (type == 1) {
            listMemberInfoSingle = HTeamModel.get().getHallMemberButChat(chatId, start, count);
        } else {
            listMemberInfoSingle = HallModel.get().getAllMembers(HallManager.getInstance().getHallId2(), start, count);
        }

        return listMemberInfoSingle
                .flatMap((Function<ListMemberInfo, SingleSource<? extends List<MemberInfo>>>) listMemberInfo -> {
                    List<MemberInfo> members = listMemberInfo.getMembers();
                    // A page with no members list becomes an empty list, so paging sees zero rows
                    // instead of a null.
                    if (members == null) {
                        members = new ArrayList<>();
                    }
                    for (MemberInfo member : members) {
                        member.setSelect(selectedMembers.containsKey(member.getUid()));
                    }

                    return Single.just(members);
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_group_member);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        chatId = getIntent().getLongExtra("extra_chat_id", 0);
        // start does not put this extra, so launches through start begin with an empty selection.
        List<MemberInfo> selectMembers = (List<MemberInfo>) getIntent().getSerializableExtra("extra_selected_members");
        if (selectMembers == null) {
            selectMembers = new ArrayList<>();
        }
        for (MemberInfo member : selectMembers) {
            selectedMembers.put(member.getUid(), member);
        }
        if (type == 1) {
            initTitleBar(R.string.lu_invite_group_member);
        } else {
            initTitleBar(R.string.lu_select_group_member);
        }
        refreshRecyclerView.addItemDecoration(new LineColorDecoration(this, R.color.line_color, 15, 15));
        refreshRecyclerView.setPageSize(50);
        // Registers this activity for adapter, layout and data callbacks; type and chatId must
        // already be set, since getSingle reads them.
        refreshRecyclerView.setRecyclerListener(this, this);

        titleBar.setActionTextColor(getResources().getColor(R.color.appColor));
        titleBar.addAction(new InviteMembersAction(SelectTeamMemberActivity.this, getString(R.string.ok)));

        // The label starts at 0 and is only recounted when a row is toggled.
        updateSelectNum(0);
    }


    /**
     * Launch with type 1 to invite into chat id, or any other type to pick among all hall members.
     */
    public static void start(Context context, int type, long id) {
        Intent intent = new Intent(context, SelectTeamMemberActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("extra_chat_id", id);
        context.startActivity(intent);
    }


    @Override
    public int getEmptyResId() {
        return ListEmptyHelper.getEmptyResId(this);
    }

    @Override
    public String getEmptyTips() {
        return ListEmptyHelper.getEmptyTips(this);
    }
}
