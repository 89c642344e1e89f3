/*
 * Builds the master's state through the models before any UI starts. The master account is named
 * Max, an account Ola is tied to it, an account Ada is made, and the session is logged out. The
 * app then logs in as Max from launch, and the test walks the mentoring screen: the results and
 * ranking texts, Ola's row with its release button and confirm dialog, and the pick-up button that
 * opens a chat with Ada.
 */
package com.dratavan.tutu.mentoring_relationship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.tutu.mentoring_relationship.activity.MentoringRelationshipActivity;
import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.mentoring_relationship.model.MentoringRelationshipModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.start.Find;
import cn.com.bralavan.hayo.ui.im.avtivity.NimP2PMessageActivity;

/**
 * The mentoring screen of a master: the ties made and the masters' ranking, ending a tie with an
 * apprentice, and finding a new apprentice, whose chat opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MentoringScreenTest extends AppTest {
    private AppDriver app;

    @After
    public void closeApp() {
        app.close();
    }

    /** A new account named nick, logged in; its uid. */
    private static long named(String nick) {
        // loginNewAccount leaves the new account logged in, so the profile update acts on it. The
        // session stays with this account afterwards, replacing whoever was logged in.
        long uid = loginNewAccount();
        UserInfo info = new UserInfo();
        info.setUid(uid);
        info.setNick(nick);
        await(UserModel.get().requestUpdateUserInfo(info));
        return uid;
    }

    @Test
    public void masterSeesTheRankingEndsATieAndFindsAnApprentice() {
        String phone = newPhone();
        // createAccount returns the new uid; login here goes straight through AuthModel, not the
        // UI.
        long me = backend().store().createAccount(phone, "secret123");
        await(AuthModel.get().login(phone, null, "secret123"));
        UserInfo mine = new UserInfo();
        mine.setUid(me);
        mine.setNick("Max");
        await(UserModel.get().requestUpdateUserInfo(mine));
        // named switches the session to Ola, so the next call is made as Ola.
        long ola = named("Ola");
        // Made while Ola is logged in, with the agree type, naming Max as master and Ola as
        // apprentice.
        await(MentoringRelationshipModel.get().buildMentoringRelationship(me, ola, MentoringRelationshipModel.TYPE_AGREE_BUILD_RELATIONSHIP));
        long ada = named("Ada");
        // Ends Ada's session so the driver's login starts from a logged-out app.
        await(AuthModel.get().logout());
        app = new AppDriver().launch().run(Duration.ofSeconds(3)).logIn(phone, "secret123").run(Duration.ofSeconds(3));

        app.click("main_attention_tab").click("ll_mentoring_relationship");
        assertEquals(MentoringRelationshipActivity.class, app.front().getClass());
        assertNotNull(Find.text(app.view("tv_mentoring_results"), "Max"));
        assertNotNull(Find.text(app.view("tv_mentoring_results"), "Ola"));
        // The ranking view holds several lines; the third must equal the my-ranking string
        // formatted with 1 and 1.
        assertEquals(app.front().getString(R.string.mentoring_my_ranking, 1, 1),
                ((TextView) app.view("tv_mentoring_ranking")).getText().toString().split("\n")[2]);

        // Row 0 is the part above the list; row 1 the apprentice.
        RecyclerView ties = Find.first(app.front().getWindow().getDecorView(), RecyclerView.class);
        View row = Find.row(ties, 1);
        assertEquals("Ola", ((TextView) row.findViewById(R.id.tv_userName)).getText().toString());
        // Clicking the visible send button opens a confirm dialog, and btn_ok confirms the
        // release.
        assertTrue(row.findViewById(R.id.tv_send).isShown());
        row.findViewById(R.id.tv_send).performClick();
        Find.dialog().findViewById(R.id.btn_ok).performClick();
        app.run(Duration.ofSeconds(2));
        // The header counted as row 0 is not part of the adapter's data, so empty data means Ola's
        // tie is gone.
        assertTrue(((BaseQuickAdapter<?, ?>) ties.getAdapter()).getData().isEmpty());
        assertNotNull(((FragmentActivity) app.front()).getSupportFragmentManager().findFragmentByTag("ReleaseMentoringRelation"));

        // The pick-up button opens a P2P chat, whose account extra must be Ada's uid as a string.
        app.click("btn_pick_up_apprentice");
        assertEquals(NimP2PMessageActivity.class, app.front().getClass());
        assertEquals(String.valueOf(ada), app.front().getIntent().getStringExtra("account"));
    }
}
