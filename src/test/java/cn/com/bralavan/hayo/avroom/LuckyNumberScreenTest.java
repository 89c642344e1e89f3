package cn.com.bralavan.hayo.avroom;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavan.xchat_android_core.AppTest;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.custom.bean.NumberGameAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.DrawableClickListener;
import cn.com.bralavan.hayo.start.AppDriver;
import cn.com.bralavan.hayo.start.Find;

/** The lucky number drawn from the room's games menu: the room's chat shows it, one image per digit. */
@RunWith(RobolectricTestRunner.class)
public class LuckyNumberScreenTest extends AppTest {

    private AppDriver app;

    @After
    public void leaveRoom() {
        AvRoomModel.get().exitRoom(null);
        AvRoomDataManager.get().release();
        app.close();
    }

    @Test
    public void drawnNumberShowsInTheRoomsChatDigitByDigit() {
        JsonObject price = new JsonObject();
        price.addProperty("price", 15);
        backend().store().put("numberprice", price);
        app = newUserInOwnRoom();
        backend().store().addGold(AuthModel.get().getCurrentUid(), 100);
        await(PayModel.get().getMyRemoteWalletInfo());

        app.click("iv_game");
        Find.dialog().findViewById(R.id.ll_lucky_number).performClick();

        RecyclerView messages = (RecyclerView) ((ViewGroup) app.view("message_view")).getChildAt(0);
        String label = app.front().getString(R.string.lucky_number_);
        idleUntil("the number in the room's chat", () -> Find.rowWith(messages, label) != null);
        TextView row = Find.text(Find.rowWith(messages, label), label);
        long number = AvRoomDataManager.get().getChatRoomMessages().stream()
                .filter(m -> m.getAttachment() instanceof NumberGameAttachment).findFirst()
                .map(m -> ((NumberGameAttachment) m.getAttachment()).getNumber()).get();
        Spanned text = (Spanned) row.getText();
        int digitsFrom = text.toString().indexOf(label);
        assertEquals(String.valueOf(number).length(), text.getSpans(digitsFrom, text.length(), DrawableClickListener.class).length);
    }
}
