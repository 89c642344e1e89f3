/*
 * Tests halls through HallModel, SecretCodeModel and IncomeModel, plus two hall screens under
 * Robolectric. ownersHall logs in a fresh account and puts a hall record with that account as
 * owner, using the owner's uid as hallId. It then refreshes the current user so HallModel knows
 * the hall. Tests switch accounts with relogin and check membership through memberUids, the
 * permission errors' messages and the notices the observer collects. Manager rights are codes such
 * as member_join_manager, granted by the owner and seen in the manager's menu. tearDown
 * unregisters the observer, which only the application tests register.
 */
package com.dratavan.xchat_android_core.module_hall.hall;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.module_hall.hall.bean.ApplyResult;
import com.dratavan.xchat_android_core.module_hall.hall.bean.AuthInfo;
import com.dratavan.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.dratavan.xchat_android_core.module_hall.hall.bean.OptionInfo;
import com.dratavan.xchat_android_core.module_hall.hall.bean.OwnerHallInfo;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.module_hall.im.HallAttachment;
import com.dratavan.xchat_android_core.module_hall.income.IncomeModel;
import com.dratavan.xchat_android_core.module_hall.income.bean.IncomeTotalInfo;
import com.dratavan.xchat_android_core.module_hall.secretcode.SecretCodeModel;
import com.dratavan.xchat_android_core.module_hall.secretcode.bean.CheckCodeResult;
import com.dratavan.xchat_android_core.user.UserModel;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.module_hall.hall.activity.IncomeStatisticsActivity;
import cn.com.bralavan.hayo.module_hall.hall.activity.ModuleHallActivity;
import cn.com.bralavan.hayo.ui.im.avtivity.NimP2PMessageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A hall owner's hall through HallModel: inviting members, managers and the rights they are given,
 * the hall page's tiles, the members' income.
 */
@RunWith(RobolectricTestRunner.class)
public class HallModelTest extends AppTest {
    /**
     * getHallId on this instance reflects whichever account is currently logged in.
     */
    private final HallModel halls = HallModel.get();
    private final List<IMMessage> received = new ArrayList<>();
    private final Observer<List<IMMessage>> receiver = received::addAll;

    @After
    public void tearDown() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiver, false);
    }

    /** A hall the operator opens for a new account, which is logged in and knows its hall; the hall id. */
    static long ownersHall() {
        long owner = loginNewAccount();
        JsonObject hall = new JsonObject();
        // The hall id equals the owner's uid, which lets tests pass the hall id to relogin and to
        // member lookups.
        hall.addProperty("hallId", owner);
        hall.addProperty("hallName", "Hall of " + owner);
        hall.addProperty("hallAvatar", "http://icons/hall.png");
        hall.addProperty("ownerUid", owner);
        backend().store().put("hall", hall);
        // Refreshing the current user picks up the new hall, which getHallId then returns.
        await(UserModel.get().updateCurrentUserInfo());
        return owner;
    }

    private List<Long> memberUids(long hallId) {
        List<Long> uids = new ArrayList<>();
        // A single page of up to 50 members from page 1, ample for the few members any test adds.
        for (MemberInfo m : await(halls.getAllMembers(hallId, 1, 50)).getMembers()) {
            uids.add(m.getUid());
        }
        return uids;
    }

    @Test
    public void invitedUserIsAMemberAndSeesTheHall() {
        long invitee = loginNewAccount();
        long hallId = ownersHall();
        assertEquals(hallId, halls.getHallId());

        await(halls.inviteMember(invitee));

        // Two members: the owner and the invitee.
        assertEquals(2, memberUids(hallId).size());
        assertTrue(memberUids(hallId).contains(invitee));
        relogin(invitee);
        assertEquals(hallId, halls.getHallId());
        OwnerHallInfo seen = await(halls.getOwnerHallInfo(hallId));
        assertTrue(seen.isInHall());
        assertEquals("Hall of " + hallId, seen.getHallName());
    }

    /** Waits for the hall notice the logged-in owner's observer gets. */
    private HallAttachment notice() {
        idleUntil("hall notice", () -> !received.isEmpty());
        // The first received message is taken to be the notice.
        assertTrue(received.get(0).getAttachment() instanceof HallAttachment);
        // from the account the app treats as the system's
        assertEquals(String.valueOf(NimP2PMessageActivity.systemAccountId), received.get(0).getFromAccount());
        return (HallAttachment) received.get(0).getAttachment();
    }

    @Test
    public void ownerAcceptsAnApplicationFromItsNotice() {
        long applicant = loginNewAccount();
        long hallId = ownersHall();
        // Registered while the owner is logged in; the notice reaches this observer once the owner
        // logs back in.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiver, true);
        relogin(applicant);

        await(halls.applyJoinHall(hallId));
        // Applying does not add the applicant; the owner is still the only member.
        assertEquals(1, memberUids(hallId).size());

        relogin(hallId);
        HallAttachment notice = notice();
        assertEquals(321, notice.getSecond());
        // The notice's url identifies the application, and 1 accepts it.
        ApplyResult result = await(halls.dealApply(notice.getHallImMsgInfo().getUrl(), 1));
        assertEquals(200, result.getCode());
        assertTrue(memberUids(hallId).contains(applicant));
        relogin(applicant);
        assertEquals(hallId, halls.getHallId());
    }

    @Test
    public void answeredApplicationCannotBeAnsweredAgain() {
        long applicant = loginNewAccount();
        long hallId = ownersHall();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiver, true);
        relogin(applicant);
        await(halls.applyJoinHall(hallId));
        relogin(hallId);
        String url = notice().getHallImMsgInfo().getUrl();

        await(halls.dealApply(url, 0));
        // The first answer, 0, declined; the second answer gets code 90122 and leaves that outcome
        // in place.
        ApplyResult again = await(halls.dealApply(url, 1));

        assertEquals(90122, again.getCode());
        assertFalse(memberUids(hallId).contains(applicant));
    }

    @Test
    public void managerInvitesOnlyWithTheRightTheOwnerGave() {
        long manager = loginNewAccount();
        long outsider = loginNewAccount();
        long hallId = ownersHall();
        await(halls.inviteMember(manager));
        await(halls.setManager(manager, hallId));
        // The manager is the hall's only manager, so it is the first in the list.
        assertEquals(manager, await(halls.getHallManager(hallId)).getMembers().get(0).getUid());

        relogin(manager);
        // Before any right is granted, the manager's invite fails with "no permission" and its
        // menu is empty.
        assertEquals("no permission", awaitError(halls.inviteMember(outsider)).getMessage());
        assertTrue(await(halls.getHallMenusByUid(manager)).isEmpty());

        relogin(hallId);
        // The owner grants the single right member_join_manager; the auths list then marks only
        // that code as owned.
        await(halls.setHallManagerAuths(manager, hallId, "member_join_manager"));
        List<String> owned = new ArrayList<>();
        for (AuthInfo a : await(halls.getHallManagerAuths(manager))) {
            if (a.isOwnAuth()) {
                owned.add(a.getCode());
            }
        }
        assertEquals(1, owned.size());
        assertEquals("member_join_manager", owned.get(0));

        relogin(manager);
        List<OptionInfo> menu = await(halls.getHallMenusByUid(manager));
        assertEquals("member_join_manager", menu.get(0).getCode());
        // After the grant, the same invite that failed before succeeds.
        await(halls.inviteMember(outsider));
        assertTrue(memberUids(hallId).contains(outsider));
    }

    @Test
    public void removedManagerLosesItsRights() {
        long manager = loginNewAccount();
        long outsider = loginNewAccount();
        long hallId = ownersHall();
        await(halls.inviteMember(manager));
        await(halls.setManager(manager, hallId));
        await(halls.setHallManagerAuths(manager, hallId, "member_join_manager"));

        // Removing the manager also drops the right granted before, so the manager list is empty
        // and the invite fails again.
        await(halls.removeManager(manager, hallId));

        assertTrue(await(halls.getHallManager(hallId)).getMembers().isEmpty());
        relogin(manager);
        assertEquals("no permission", awaitError(halls.inviteMember(outsider)).getMessage());
    }

    @Test
    public void managerRemovesMembersButNotTheOwner() {
        long manager = loginNewAccount();
        long member = loginNewAccount();
        long hallId = ownersHall();
        await(halls.inviteMember(manager));
        await(halls.inviteMember(member));
        await(halls.setManager(manager, hallId));
        await(halls.setHallManagerAuths(manager, hallId, "member_exit_manager"));
        relogin(manager);

        // removeFromHall(hallId) targets the owner, whose uid equals the hall id.
        assertEquals("no permission", awaitError(halls.removeFromHall(hallId)).getMessage());
        await(halls.removeFromHall(member));

        assertFalse(memberUids(hallId).contains(member));
        assertTrue(memberUids(hallId).contains(hallId));
    }

    @Test
    public void memberLeavesButTheOwnerCannot() {
        long member = loginNewAccount();
        long hallId = ownersHall();
        await(halls.inviteMember(member));

        // The owner's quit fails and its hall id is unchanged.
        assertEquals("the owner cannot leave the hall", awaitError(halls.quit(hallId)).getMessage());
        assertEquals(hallId, halls.getHallId());

        relogin(member);
        assertEquals(hallId, halls.getHallId());
        await(halls.quit(member));
        // After quitting, getHallId returns 0 for the former member.
        assertEquals(0, halls.getHallId());
        assertFalse(memberUids(hallId).contains(member));
    }

    @Test
    public void userInAHallCannotBeInvitedToAnother() {
        long member = loginNewAccount();
        long first = ownersHall();
        await(halls.inviteMember(member));
        // A second hall, owned by another new account that is now logged in.
        ownersHall();

        assertEquals("already in a hall", awaitError(halls.inviteMember(member)).getMessage());
        assertTrue(memberUids(first).contains(member));
    }

    @Test
    public void membersCodeBringsAnotherUserIntoTheHall() {
        long member = loginNewAccount();
        long hallId = ownersHall();
        await(halls.inviteMember(member));
        relogin(member);
        // The code is read while logged in as the member; the newcomer then checks it and joins
        // with it.
        String code = await(SecretCodeModel.get().getSecretCodeInfo()).getEmojiCode();
        long newcomer = loginNewAccount();

        CheckCodeResult checked = await(SecretCodeModel.get().checkCode(code));
        // A code from a current member checks as type 1 and names that member's hall.
        assertEquals(1, checked.getType());
        assertEquals("Hall of " + hallId, checked.getHallName());
        await(SecretCodeModel.get().joinByCode(code));

        assertTrue(memberUids(hallId).contains(newcomer));
        // The newcomer's hall id is known only after a later update, so the test waits for it.
        idleUntil("the hall of the newcomer", () -> halls.getHallId() == hallId);
    }

    @Test
    public void codeOfAMemberWhoLeftLeadsNowhere() {
        long member = loginNewAccount();
        long hallId = ownersHall();
        await(halls.inviteMember(member));
        relogin(member);
        String code = await(SecretCodeModel.get().getSecretCodeInfo()).getEmojiCode();
        await(halls.quit(member));
        long newcomer = loginNewAccount();

        // Once its member has left, the code checks as type 0 and joining with it fails.
        assertEquals(0, await(SecretCodeModel.get().checkCode(code)).getType());
        assertEquals("the code is expired or does not exist", awaitError(SecretCodeModel.get().joinByCode(code)).getMessage());
        assertFalse(memberUids(hallId).contains(newcomer));
    }

    @Test
    public void ownersHallPageOffersTheIncomeTileThatOpensTheIncome() {
        long hallId = ownersHall();
        List<OptionInfo> menu = await(halls.getHallMenusByUid(hallId));
        assertEquals("look_hall_income", menu.get(0).getCode());
        assertFalse(menu.get(0).getMinImage().isEmpty());
        ActivityController<ModuleHallActivity> page = Robolectric.buildActivity(ModuleHallActivity.class).setup();
        try {
            RecyclerView tiles = page.get().findViewById(R.id.rv_option);
            // The tiles load asynchronously; the wait ends when the adapter's count matches the
            // menu from the model.
            idleUntil("the tiles", () -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() == menu.size());
            // An explicit measure and layout at 1000 by 1000 creates the view holders; without
            // them findViewHolderForAdapterPosition returns null.
            tiles.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            tiles.layout(0, 0, 1000, 1000);

            tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_bg_item).performClick();

            // Robolectric records the started intent instead of launching the activity.
            Intent next = shadowOf(page.get()).getNextStartedActivity();
            assertEquals(IncomeStatisticsActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            // The page is torn down in finally so a failed check does not leave it running.
            page.pause().stop().destroy();
        }
    }

    /** The income's date picker, open as the phone turns, shows again and picks the day. */
    @Test
    public void incomeDatePickerOpenAsThePhoneTurnsStillPicksTheDay() {
        ownersHall();
        ActivityController<IncomeStatisticsActivity> first = Robolectric.buildActivity(IncomeStatisticsActivity.class).setup();
        // the page is drawn before the tap, so the tap's debounce ends on the looper, not on a detached view
        View day = first.get().findViewById(R.id.ll_day_group);
        idleUntil("the income page shown", day::isAttachedToWindow);
        day.performClick();
        idleUntil("the picker", () -> first.get().getSupportFragmentManager().findFragmentByTag("year_month_day") != null);
        Bundle state = new Bundle();
        // Saving state, destroying and recreating from the bundle mimics a rotation, and the
        // fragment manager restores the picker under the same tag.
        first.saveInstanceState(state).pause().stop().destroy();
        ActivityController<IncomeStatisticsActivity> again = Robolectric.buildActivity(IncomeStatisticsActivity.class)
                .create(state).start().restoreInstanceState(state).postCreate(state).resume().visible();
        try {
            DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) again.get().getSupportFragmentManager()
                    .findFragmentByTag("year_month_day")).getDialog();
            // Two years back in UTC; month 2 is March, since DatePickerDialog months count from
            // zero.
            int year = LocalDate.now(ZoneOffset.UTC).getYear() - 2;
            picker.updateDate(year, 2, 5);
            // Pressing the positive button on the restored picker must reach the recreated
            // activity, which shows the picked year.
            picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
            assertEquals(String.valueOf(year), ((TextView) again.get().findViewById(R.id.tv_year)).getText().toString());
        } finally {
            again.pause().stop().destroy();
        }
    }

    @Test
    public void ownerSeesTheGiftIncomeOfTheMembers() {
        putGift("gift", 11, "Rose", 10);
        long member = loginNewAccount();
        long hallId = ownersHall();
        await(halls.inviteMember(member));
        // A third account, funded with 30 gold, stays logged in as the sender of three copies of
        // gift 11.
        backend().store().addGold(loginNewAccount(), 30);
        await(GiftModel.get().sendPersonalGift(11, member, 3, null, false, 0));
        // Income is read as the owner; the expected total of 30 equals the gold given to the
        // sender.
        relogin(hallId);
        // Today in UTC is both the start and the end of the range.
        String today = LocalDate.now(ZoneOffset.UTC).toString();

        IncomeTotalInfo income = await(IncomeModel.get().incomeTotal(hallId, today, today));

        assertEquals(30, income.getTotal());
        assertEquals(member, income.getVos().get(0).getReciveUid());
        assertEquals(30, income.getVos().get(0).getTotalGoldNum());
        assertEquals(3, await(IncomeModel.get().incomeDetail(member, hallId, today, today)).get(0).getGiftNum());
    }
}
