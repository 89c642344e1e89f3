/*
 * Reuses the shared SearchActivity with a hall-specific hint. start passes the search type under
 * "key_type". When the type is 5 and a user is picked, it asks for confirmation before inviting
 * that user into the current hall.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.widget.MessageView;
import cn.com.bralavan.hayo.hall.HallManager;
import cn.com.bralavan.hayo.ui.search.SearchActivity;

import com.dratavan.xchat_android_library.utils.ParseUtils;

// 搜索页
public class HallSearchActivity extends SearchActivity {

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, HallSearchActivity.class);
        intent.putExtra("key_type", type);
        context.startActivity(intent);
    }

    @Override
    public void onUserSelected(String hyId, String uid, String nick) {
        // The base handling runs first for every search type. The invitation dialog is added only
        // for type 5.
        super.onUserSelected(hyId, uid, nick);
        // 邀请成员入厅的搜索类型
        if (keyType == 5) {
            // A null nickname becomes an empty string, so the dialog text never shows a null.
            String nickName = nick == null ? "" : nick;
            // The invite target comes from hyId, not from the uid argument.
            // InviteMemberDialogListener receives it.
            long targetUid = ParseUtils.toLong(hyId);
            // The message reads: confirm_invitation text, the nickname in appColor, join text,
            // then the hall name in appColor, ending with a full-width question mark.
            MessageView.SpanBuilder spanBuilder = new MessageView.SpanBuilder(null);
            spanBuilder.appendText(getString(R.string.confirm_invitation));
            spanBuilder.appendSpan(nickName, new ForegroundColorSpan(getResources().getColor(R.color.appColor)));
            spanBuilder.appendText(getString(R.string.join));
            spanBuilder.appendSpan(HallManager.getInstance().getHallName(),
                    new ForegroundColorSpan(getResources().getColor(R.color.appColor)));
            spanBuilder.appendText("？");
            getDialogManager().showOkCancelDialog(spanBuilder.build(),
                    new InviteMemberDialogListener(this, targetUid));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The hint is set after super.onCreate, which the base class needs to have run so that
        // searchEdit is usable.
        super.onCreate(savedInstanceState);
        // 更改搜索提示语
        searchEdit.setHint(R.string.hall_search_hint);
    }
}
