/*
 * Checks following between two fresh accounts. PraiseModel.praise follows or unfollows a uid as
 * the logged-in account, and deleteLike removes one of the logged-in account's fans. The followed
 * and fans helpers read the first page of up to 20 from AttentionModel to check both sides. Each
 * test logs in the star and then the fan, so calls before any relogin act as the fan.
 */
package com.dratavan.xchat_android_core.user;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.praise.PraiseModel;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_core.user.bean.FansInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Following users through PraiseModel, and the follow and fan lists of AttentionModel. */
@RunWith(RobolectricTestRunner.class)
public class AttentionModelTest extends AppTest {
    private final PraiseModel praise = PraiseModel.get();
    private final AttentionModel attention = AttentionModel.get();

    /**
     * Reads page 1 with a size of 20, which is enough for the zero or one entries these tests
     * create.
     */
    private List<Long> followed(long uid) {
        List<Long> uids = new ArrayList<>();
        for (AttentionInfo a : await(attention.getAttentionList(uid, 1, 20))) {
            uids.add(a.getUid());
        }
        return uids;
    }

    private List<Long> fans(long uid) {
        List<Long> uids = new ArrayList<>();
        // Unlike the follow list, fans come wrapped in a result object that holds the list.
        for (FansInfo f : await(attention.getFansList(uid, 1, 20)).getFansList()) {
            uids.add(f.getUid());
        }
        return uids;
    }

    @Test
    public void followedUserHasTheFollowerAmongItsFans() {
        long star = loginNewAccount();
        long fan = loginNewAccount();

        // The fan is the last account logged in, so the fan follows the star.
        await(praise.praise(star, true));

        assertTrue(await(praise.isPraised(fan, star)));
        assertEquals(1, followed(fan).size());
        assertEquals(star, (long) followed(fan).get(0));
        assertEquals(1, fans(star).size());
        assertEquals(fan, (long) fans(star).get(0));
        // true forces a server read, so the fans count reflects the follow just made.
        assertEquals(1, await(UserModel.get().getUserInfo(star, true)).getFansNum());
        // the follower's own profile is reloaded after the follow
        idleUntil("follower's follow count", () -> UserModel.get().getCacheLoginUserInfo().getFollowNum() == 1);
    }

    @Test
    public void unfollowingTakesTheFollowerOffTheFans() {
        long star = loginNewAccount();
        long fan = loginNewAccount();
        await(praise.praise(star, true));

        // false undoes the follow, again as the fan.
        await(praise.praise(star, false));

        assertFalse(await(praise.isPraised(fan, star)));
        assertTrue(followed(fan).isEmpty());
        assertTrue(fans(star).isEmpty());
    }

    @Test
    public void removedFanNoLongerFollows() {
        long star = loginNewAccount();
        long fan = loginNewAccount();
        await(praise.praise(star, true));
        // deleteLike acts on the logged-in account's fans, so the star must be logged in.
        relogin(star);

        await(praise.deleteLike(fan));

        assertTrue(fans(star).isEmpty());
        // contains is used rather than isEmpty, so only the fan's link to the star is checked.
        assertFalse(followed(fan).contains(star));
    }

    @Test
    public void followingOneselfIsRefused() {
        long me = loginNewAccount();

        // Both the exact refusal message and the empty follow list are checked, so a follow stored
        // despite the error would also fail.
        assertEquals("cannot follow yourself", awaitError(praise.praise(me, true)).getMessage());
        assertTrue(followed(me).isEmpty());
    }
}
