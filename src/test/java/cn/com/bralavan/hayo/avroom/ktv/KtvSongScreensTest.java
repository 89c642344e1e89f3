package cn.com.bralavan.hayo.avroom.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavan.xchat_android_core.AppTest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.com.bralavan.hayo.start.AppDriver;

/** The KTV song screens: the hot songs from the backend, and a search among them. */
@RunWith(RobolectricTestRunner.class)
public class KtvSongScreensTest extends AppTest {

    private AppDriver app;

    @After
    public void close() {
        app.close();
    }

    @Test
    public void songListShowsTheCatalogueAndSearchFindsASong() {
        for (int id = 1; id <= 3; id++) {
            JsonObject song = new JsonObject();
            song.addProperty("musicId", id);
            song.addProperty("musicName", "Song " + id);
            song.addProperty("singer", "Singer " + id);
            backend().store().put("music", song);
        }
        String phone = newPhone();
        backend().store().createAccount(phone, "secret123");
        app = new AppDriver().launch().run(Duration.ofSeconds(3));
        app.logIn(phone, "secret123").run(Duration.ofSeconds(3));
        // The KTV room's song button opens the list this way.
        KtvSelectSongActivity.launch(app.front(), false);
        app.run(Duration.ofSeconds(3));

        List<String> songs = new ArrayList<>();
        RecyclerView list = (RecyclerView) app.view("recyclerView");
        for (int i = 0; i < 3; i++) {
            songs.add(rowTexts(list, i));
        }
        assertEquals("[Song 1 Singer 1, Song 2 Singer 2, Song 3 Singer 3]", songs.toString());

        app.click("container_search").type("edit_text", "Song 2").click("tv_search").run(Duration.ofSeconds(2));
        RecyclerView found = (RecyclerView) app.view("recyclerView");
        assertEquals(1, found.getAdapter().getItemCount());
        assertTrue(rowTexts(found, 0).startsWith("Song 2 Singer 2"));
    }

    /** The texts of a row of list, brought into view, joined by spaces. */
    private static String rowTexts(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        List<String> texts = new ArrayList<>();
        collect(list.findViewHolderForAdapterPosition(position).itemView, texts);
        return String.join(" ", texts);
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
