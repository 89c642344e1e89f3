/*
 * Lists hall members so the user can switch a member between role types 2 and 3, and shows how
 * many members hold type 2. The list is loaded once in onCreate through HallModel. A chosen
 * member's uid is kept in selectedUid while a confirmation dialog is open. When the presenter
 * reports back through onManagerChanged or showHallNotice, the stored member's role is toggled in
 * place, the count is redone, the uid is reset to -1 and an UpdateMemberListEvent is posted on
 * EventBus.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.hall.HallManager;
import cn.com.bralavan.hayo.hall.view.HallNoticeView;
import cn.com.bralavan.hayo.module_hall.hall.adapter.GroupMemberListAdapter;
import cn.com.bralavan.hayo.module_hall.hall.presenter.AdminAddPresenter;

import com.dratavan.xchat_android_core.module_hall.hall.HallModel;
import com.dratavan.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.dratavan.xchat_android_core.module_hall.income.event.UpdateMemberListEvent;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.base.factory.PresenterBinding;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@PresenterBinding(AdminAddPresenter.class)
public class AdminAddActivity extends BaseMvpActivity<HallNoticeView, AdminAddPresenter> implements HallNoticeView {

    SwipeRefreshLayout srlGroup;
    RecyclerView recyclerView;
    TextView tvCount;
    GroupMemberListAdapter memberAdapter;
    /**
     * Uid of the member awaiting confirmation; -1 means none, and updateSelectedRole then changes
     * no row.
     */
    long selectedUid = -1L;

    public static void start(Context context) {
        Intent intent = new Intent(context, AdminAddActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member);
        // Fills srlGroup, recyclerView and tvCount, so it has to run before any line below that
        // uses them.
        ButterKnife.bind(this);
        initTitleBar(getString(R.string.executives_increase_or_decrease));
        srlGroup.setOnRefreshListener(new AdminRefreshListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        memberAdapter = new GroupMemberListAdapter(this, null);
        // Mode 3 is passed to the adapter as is; this screen's row behaviour depends on it.
        memberAdapter.setMode(3);
        memberAdapter.setOnItemChildClickListener(new AdminItemClickListener(this));
        recyclerView.setAdapter(memberAdapter);
        // The list is loaded only here; refreshing later goes through AdminRefreshListener.
        loadMembers();
    }

    /**
     * Asks HallModel for members of the current hall with the fixed arguments 1 and 50.
     * RxHelper.bindActivity ties the request to this activity, and AdminMembersObserver takes the
     * result.
     */
    void loadMembers() {
        HallModel.get().getAllMembers(HallManager.getInstance().getHallId2(), 1, 50)
                .compose(RxHelper.bindActivity(this))
                .subscribe(new AdminMembersObserver(this));
    }

    /**
     * Replaces the adapter's data with the given list.
     */
    public void showMembers(List<MemberInfo> list) {
        memberAdapter.setNewData(list);
        memberAdapter.notifyDataSetChanged();
    }

    /**
     * Remembers the uid, then builds the confirm_set or confirm_deletion text with the nickname
     * coloured yellow and the rest dark grey.
     */
    public void confirmRoleChange(long uid, String nick, boolean isRemoveAdmin) {
        selectedUid = uid;
        String str = !isRemoveAdmin ? getString(R.string.confirm_set, new Object[]{nick}) : getString(R.string.confirm_deletion, new Object[]{nick});
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_333333));
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_FFB606));
        // The nickname follows a fixed-length prefix and is highlighted
        int prefixLen = !isRemoveAdmin ? 3 : 4;
        // For example, adding "Amy" gives prefixLen 3 and nickEnd 6, so the spans are [0,3) grey,
        // [3,6) yellow and [6,end) grey. The resource text must place the nickname at that offset.
        int nickEnd = prefixLen + nick.length();
        int totalLen = str.length();
        // SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at a span edge is not coloured.
        spannableString.setSpan(blackSpan, 0, prefixLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(yellowSpan, prefixLen, nickEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_333333)), nickEnd, totalLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getDialogManager().showFourTextDialog(getString(R.string.dialog_hint), spannableString, getString(R.string.ok), getString(R.string.cancel), new AdminDialogListener(this, isRemoveAdmin, uid));
    }

    public void onHintShown(String msg) {
    }

    /**
     * Finds the row whose uid matches selectedUid and flips it between 2 and 3 in place, without
     * reloading from the server. Roles other than 2 or 3 are left as they are.
     */
    private void updateSelectedRole() {
        if (selectedUid != -1L) {
            Iterator it = memberAdapter.getData().iterator();
            while (it.hasNext()) {
                MemberInfo m = (MemberInfo) it.next();
                if (m.getUid() == selectedUid) {
                    // Toggle the selected member between role types 2 and 3
                    int role = m.getRoleType();
                    if (role == 2) {
                        m.setRoleType(3);
                    } else if (role == 3) {
                        m.setRoleType(2);
                    }
                    break;
                }
            }
            memberAdapter.notifyDataSetChanged();
        }
        // The count is redone even when no member was pending.
        updateSelectedCount();
        selectedUid = -1L;
    }

    /**
     * Counts members whose role type is 2 and writes the total into tvCount using the
     * selected_number format. A null adapter gives 0.
     */
    void updateSelectedCount() {
        int count = 0;
        if (memberAdapter != null) {
            for (MemberInfo m : memberAdapter.getData()) {
                if (m.getRoleType() == 2) {
                    count++;
                }
            }
        }
        tvCount.setText(String.format(getString(R.string.selected_number), new Object[]{count}));
    }

    /**
     * Updates the local row first, then posts UpdateMemberListEvent so other screens listening on
     * EventBus can reload.
     */
    private void onRoleUpdated() {
        updateSelectedRole();
        EventBus.getDefault().post(new UpdateMemberListEvent());
    }

    @Override
    public void onManagerChanged(String str) {
        onRoleUpdated();
    }

    @Override
    public void showHallIcon(String str) {
        toast(str);
    }

    @Override
    public void showHallCover(String str) {
    }

    @Override
    public void showHallNotice(String str) {
        // A notice result is handled the same way as a manager change.
        onRoleUpdated();
    }
}
