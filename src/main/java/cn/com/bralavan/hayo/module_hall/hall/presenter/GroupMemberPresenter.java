/*
 * Drives the hall role screen. It loads the current user's hall permissions, quits the hall,
 * removes a member, and builds the coloured confirmation texts shown before those actions. The
 * three network calls are lifecycle-bound Singles whose outcomes reach the HallRoleView through
 * GroupMemberAuthObserver, GroupQuitObserver and GroupRemoveObserver. The two text builders need
 * only a Context for strings and colours.
 */
package cn.com.bralavan.hayo.module_hall.hall.presenter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.widget.MessageView;
import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.hall.HallManager;
import cn.com.bralavan.hayo.hall.view.HallRoleView;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.module_hall.hall.HallModel;

public class GroupMemberPresenter extends BaseMvpPresenter<HallRoleView> {

    public GroupMemberPresenter() {
    }

    public void loadAuths() {
        // Permissions are requested for the logged-in uid and for the role type HallManager holds
        // at call time, so the result follows whatever role HallManager currently reports.
        HallModel.get().getHallAuths(AuthModel.get().getCurrentUid(), HallManager.getInstance().getRoleType()).
                compose(this.bindToLifecycle()).subscribe(new GroupMemberAuthObserver(this));
    }

    public void quitHall() {
        // Quitting always acts on the logged-in user, and no hall id is passed here.
        HallModel.get().quit(AuthModel.get().getCurrentUid()).compose(this.bindToLifecycle()).subscribe(new GroupQuitObserver(this));
    }

    public void removeMember(long uid) {
        // Removal takes only the member's uid, and GroupRemoveObserver reports the outcome.
        HallModel.get().removeFromHall(uid).compose(this.bindToLifecycle()).subscribe(new GroupRemoveObserver(this));
    }

    public CharSequence buildExitMessage(Context context) {
        // Segments are appended in reading order: plain text, the highlighted chat warning, plain
        // text, the highlighted audit note, then the closing question. Both highlighted parts use
        // appColor.
        MessageView.SpanBuilder exitMessage = new MessageView.SpanBuilder(null);
        exitMessage.appendText(context.getString(R.string.exit_relationship));
        exitMessage.appendSpan(context.getString(R.string.exit_team_chat), new ForegroundColorSpan(ContextCompat.getColor(context, R.color.appColor)));
        exitMessage.appendText(context.getString(R.string.this_operation));
        exitMessage.appendSpan(context.getString(R.string.need_hall_master_audit), new ForegroundColorSpan(ContextCompat.getColor(context, R.color.appColor)));
        exitMessage.appendText(context.getString(R.string.are_you_really_exit));
        return exitMessage.build();
    }

    public SpannableString buildRemoveMessage(Context context, int type, String name) {
        // Only types 2 and 3 build text. Any other type leaves the message empty, sets no spans
        // and returns an empty SpannableString.
        String message = "";
        if(type == 2) {
            message = name + context.getString(R.string.hall_chat_are_you_sure_remove_it);
        } else if(type == 3) {
            // In type 3 the name follows the remove string, and the span offsets below treat that
            // prefix as exactly two characters long.
            message = context.getString(R.string.remove) + name + context.getString(R.string.clear_data_and_exit_group_chat_hint);
        }

        SpannableString spannableString = new SpannableString(message);
        ForegroundColorSpan span4 = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_333333));
        ForegroundColorSpan span33 = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FFB606));
        if(type == 2) {
            // For type 2, the name gets the highlight color and the rest is dark.
            spannableString.setSpan(span33, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(span4, name.length(), message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if(type == 3) {
            spannableString.setSpan(span4, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // For a name of length 3, the highlight covers indices 2 to 5 and the trailing text
            // runs from 5 to message.length(). With EXCLUSIVE_EXCLUSIVE, text inserted at a span's
            // edges is not coloured.
            spannableString.setSpan(span33, 2, name.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(span4, 2 + name.length(), message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }
}
