package com.dratavan.xchat_android_core.home.model;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.home.bean.TopMessage;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The discover page of HomeModel and the search of users and rooms of AvRoomModel. */
@RunWith(RobolectricTestRunner.class)
public class HomeModelTest extends AppTest {

    @Test
    public void discoverPageCarriesTheServersHeadlines() {
        String uid = String.valueOf(loginNewAccount());
        assertNull(await(HomeModel.get().loadFindPageV2(uid)).getTopLineVos());
        JsonObject headline = new JsonObject();
        headline.addProperty("sendName", "Ann");
        headline.addProperty("receiveName", "Bob");
        headline.addProperty("giftNum", 9);
        backend().store().put("headline", headline);

        TopMessage top = await(HomeModel.get().loadFindPageV2(uid)).getTopLineVos().get(0);

        assertEquals("Ann", top.getSendName());
        assertEquals(9, top.getGiftNum());
    }

    @Test
    public void searchFindsUsersWithoutRoomsByNickAndNumber() {
        long quiet = loginNewAccount();
        UserInfo edit = new UserInfo();
        edit.setUid(quiet);
        edit.setNick("Quiet Quinn");
        long number = await(UserModel.get().requestUpdateUserInfo(edit)).getErbanNo();
        loginNewAccount();

        List<SearchRoomInfo> byNick = await(AvRoomModel.get().roomSearch("Quinn")).getData();

        assertEquals(1, byNick.size());
        assertEquals(quiet, byNick.get(0).getUid());
        assertFalse(byNick.get(0).isValid());
        assertEquals(quiet, await(AvRoomModel.get().roomSearch(String.valueOf(number))).getData().get(0).getUid());
    }
}
