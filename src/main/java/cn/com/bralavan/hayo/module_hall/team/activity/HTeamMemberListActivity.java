/*
 * Shows a paged list of a hall team's members. The list type from the launching intent decides
 * what the screen does: open a member's profile, toggle mute, toggle manager status, remove a
 * member, or pick one member and return it to the caller. onCreate reads the team bean and the
 * list type, then registers this activity as the RefreshRecyclerView's listener, which calls
 * createAdapter, createLayoutManager and getSingle to load pages of 50. Each loaded page also
 * updates three counters, and one of them is shown in the header. Taps on a row's operation button
 * go to onItemChildClick, and a member-count event from EventBus reloads the list.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.bralavan.hayo.ActivityNavigator;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.widget.MessageView;
import cn.com.bralavan.hayo.base.BaseActivity;
import cn.com.bralavan.hayo.base.list.BaseViewHolder;
import cn.com.bralavan.hayo.base.list.CommonAdapter;
import cn.com.bralavan.hayo.base.list.IRecyclerListener;
import cn.com.bralavan.hayo.base.list.LineColorDecoration;
import cn.com.bralavan.hayo.base.list.RefreshRecyclerView;
import cn.com.bralavan.hayo.hall.teamdata.adapter.HallMemberAdapter;
import cn.com.bralavan.hayo.team.bean.NimTeamMember;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamInfo;
import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamMember;
import com.dratavan.xchat_android_core.module_hall.team.HTeamModel;
import com.dratavan.xchat_android_core.module_hall.team.event.HteamMemberNumChangeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HTeamMemberListActivity extends BaseActivity implements IRecyclerListener<HTeamMember, BaseViewHolder> {

    TextView tvListInfo;
    RefreshRecyclerView<ActivityEvent, HTeamMember, BaseViewHolder> refreshRecyclerView;
    HTeamInfo teamInfo;

    /**
     * These are overwritten by every response in getSingle, so the header always reflects the most
     * recently loaded page; before any load they are 0.
     */
    int memberCount;
    int muteCount;
    int managerCount;

    // 列表类型：0 成员，1 禁麦，2 管理员，3 选择成员
    private int listType;
    /**
     * Copied from the team bean in onCreate; values 1 and 2 count as able to manage, and the
     * adapter is built with it.
     */
    private int role;

    HallMemberAdapter adapter;

    /**
     * Picks the header text by list type: 1 shows muteCount, 2 shows managerCount, and 0, 3 or any
     * other value shows memberCount.
     */
    final void refreshMemberCountText() {
        if (listType == 1) {
            tvListInfo.setText(getResources().getString(R.string.lu_hteam_has_mute_num, muteCount));
        } else if (listType == 2) {
            tvListInfo.setText(getResources().getString(R.string.lu_hteam_manager_num, managerCount));
        } else {
            tvListInfo.setText(getResources().getString(R.string.lu_hteam_num, memberCount));
        }
    }

    @Override
    public CommonAdapter<HTeamMember, BaseViewHolder> createAdapter(Context context) {
        // listType and role are passed in here, so onCreate has to set both before it registers
        // this activity as the recycler listener.
        adapter = new HallMemberAdapter(R.layout.item_hteam_member_common, listType, role);
        adapter.setOnItemClickListener((helper, item, position) -> {
            if (item == null) return;

            // Selection mode wraps the tapped member in a NimTeamMember, returns it with type 2
            // under RESULT_OK and closes. The tid comes from an extra_tid intent extra and becomes
            // an empty string when that extra is absent.
            if (listType == 3) {
                Intent intent = new Intent();
                // 构造一个普通的群成员对象
                NimTeamMember nimTeamMember = new NimTeamMember();
                String tid = getIntent().getStringExtra("extra_tid");
                nimTeamMember.setTid(tid == null ? "" : tid);
                nimTeamMember.setAccount(String.valueOf(item.getUid()));
                nimTeamMember.setTeamNick(item.getNick());
                intent.putExtra("data", nimTeamMember);
                intent.putExtra("type", 2);
                this.setResult(RESULT_OK, intent);
                finish();
            } else if (listType == 0) {
                // In managing mode a plain row tap does nothing, so the row's operation button is
                // the only control that acts.
                if (adapter.isManaging()) return;
                ActivityNavigator.startUserInfo(context, item.getUid());
            }
        })
            .addChildClickIds(R.id.iv_operation)
            .setOnItemChildClickListener((helper, view, item, size) -> {
                // Only iv_operation is registered as a child click id, so this fires for that
                // button alone; onItemChildClick then picks the action by list type.
                HTeamMemberListActivity.this.onItemChildClick(helper, item);
            })
        ;
        return adapter;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public io.reactivex.Single<List<HTeamMember>> getSingle(int page, int pageSize) {
        // Besides fetching the page, each response resets the three counts and redraws the header;
        // a null member list is replaced by an empty one so the pager always receives a list.
        return HTeamModel.get().getAllMembers(teamInfo.getChatId(), page, pageSize)
            .flatMap(member -> {
                List<HTeamMember> datas = member.getMembers();
                if (datas == null) datas = new ArrayList<>();
                memberCount = member.getCount();
                muteCount = member.getMuteCount();
                managerCount = member.getManagerCount();
                refreshMemberCountText();
                return io.reactivex.Single.just(datas);
            });
    }

    @Override
    public void onBackPressed() {
        // A back press while managing only leaves managing mode and redraws the rows through the
        // wrapper adapter; a second back press closes the screen.
        if (adapter != null && adapter.isManaging()) {
            adapter.setManaging(false);
            refreshRecyclerView.getWrapper().notifyDataSetChanged();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hteam_member_list);
        ButterKnife.bind(this);
        // Registration happens before the team check, so the early finish path also relies on
        // onDestroy to unregister.
        EventBus.getDefault().register(this);

        teamInfo = (HTeamInfo) getIntent().getSerializableExtra("extra_data_bean");
        // A missing extra gives 0, the plain member list.
        listType = getIntent().getIntExtra("extra_hteam_list_type", 0);

        if (teamInfo == null) {
            toast(R.string.group_information_empty);
            finish();
            return;
        }

        // Type 2 gets the management title, type 1 the mute setup title, and every other type,
        // including 3, the member list title.
        initTitleBar(listType == 2 ? getString(R.string.selection_group_management)
            : (listType == 1 ? getString(R.string.setup_mute) : getString(R.string.view_group_members)));

        role = teamInfo.getRole();
        boolean canManager = (role == 1) || (role == 2);

        // The two title-bar actions appear only on the plain member list (type 0), and only for
        // roles 1 and 2.
        if (listType == 0 && canManager) {
            mTitleBar.addAction(new InviteMemberAction(this, R.drawable.ic_add_hteam_member));
            mTitleBar.addAction(new RefreshMemberAction(this, R.drawable.ic_remove_hteam_member));
        }

        // The header is drawn here before any page loads, so it first shows a count of 0.
        refreshMemberCountText();
        refreshRecyclerView.addItemDecoration(new LineColorDecoration(this, R.color.line_color, 15, 15));
        // Every page request asks for 50 members; getSingle receives 50 as pageSize.
        refreshRecyclerView.setPageSize(50);
        refreshRecyclerView.setRecyclerListener(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHteamMemberNumChange(HteamMemberNumChangeEvent event) {
        // The list reloads from the start. The team detail request is also fired, but neither its
        // result nor its error is used here.
        refreshRecyclerView.onRefreshList();
        if (teamInfo != null) {
            HTeamModel.get().getDetailHTeamInfo(teamInfo.getTid()).subscribe(info -> {
            }, throwable -> {
            });
        }
    }

    /**
     * requestCode 0 makes startForResult fall through to plain startActivity, so no result comes
     * back.
     */
    public static void start(Activity context, HTeamInfo teamInfo, int type) {
        startForResult(context, teamInfo, type, 0);
    }

    private void showAdminDialog(HTeamMember member) {
        MessageView.SpanBuilder builder = new MessageView.SpanBuilder();
        // The dialog text follows the member's current admin flag: an admin gets the cancel
        // confirmation and anyone else the set confirmation; ToggleManagerConfirmListener handles
        // OK.
        if (member.isAdmin()) {
            builder.appendText(getString(R.string.confirm_cancel));
        } else {
            builder.appendText(getString(R.string.confirm_the_set));
        }
        getDialogManager().showOkCancelDialog(builder.build(), new ToggleManagerConfirmListener(this, member));
    }

    private void showRemoveDialog(HTeamMember member) {
        MessageView.SpanBuilder builder = new MessageView.SpanBuilder();
        builder.appendText(getString(R.string.confirm_to));
        // The member's nick follows the confirmation prefix, drawn in the app colour;
        // KickMemberConfirmListener handles OK.
        builder.appendSpan(member.getNick(), new ForegroundColorSpan(getResources().getColor(R.color.appColor)));
        getDialogManager().showOkCancelDialog(builder.build(), new KickMemberConfirmListener(this, member));
    }

    public static void startForResult(Activity context, HTeamInfo datas, int type, int requestCode) {
        Intent intent = new Intent(context, HTeamMemberListActivity.class);
        intent.putExtra("extra_data_bean", datas);
        intent.putExtra("extra_hteam_list_type", type);
        // Only a positive request code starts the screen for a result. start() passes 0 and gets a
        // plain launch, while the chat screen's @ picker passes 16 with type 3.
        if (requestCode > 0) {
            context.startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }


    /**
     * 成员Item的点击
     */
    private void onItemChildClick(BaseViewHolder helper, HTeamMember member) {
        // Type 2 toggles manager status, 1 toggles mute and 0 removes the member; type 3 and any
        // unknown type ignore the button.
        if (listType == 2) {
            showAdminDialog(member);
        } else if (listType == 1) {
            handleMuteToggle(member);
        } else if (listType == 0) {
            showRemoveDialog(member);
        }
    }

    /**
     * 处理禁麦
     */
    private void handleMuteToggle(HTeamMember member) {
        // Unmuting is sent at once with no dialog and is tied to the screen's lifecycle; muting
        // first asks for confirmation.
        if (member.isBannedStatus()) {
            // 当前已被禁麦
                HTeamModel.get().banHteamMember(member.getChatId(), member.getUid(), false)
                    .compose(bindToLifecycle())
                    .subscribe(new UnbanMemberObserver(HTeamMemberListActivity.this, member));
        } else {
            // 当前没有被禁麦
            MessageView.SpanBuilder builder = new MessageView.SpanBuilder();
            // The prompt is built from the hint text, then the member's nick in the app colour,
            // then a closing question mark; BanMemberConfirmListener handles OK.
            builder.appendText(getString(R.string.hall_mute_hint));
            builder.appendSpan(member.getNick(), new ForegroundColorSpan(getResources().getColor(R.color.appColor)));
            builder.appendText(" \uff1f");
            getDialogManager().showOkCancelDialog(builder.build(), new BanMemberConfirmListener(this, member));
        }
    }
}
