/*
 * Builds one plain text block from a RoomPkData once, when the dialog is created: a winner line
 * chosen by the result code, then a score line for each team found in the team list, with the
 * protector's nick and bonus when one is set. The data sits in a final field and is never
 * reloaded, so showing a changed result needs a new dialog.
 */
package cn.com.bralavan.hayo.avroom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.dialog.BaseDialog;

import com.dratavan.xchat_android_core.room.pk.bean.PKTeamInfo;
import com.dratavan.xchat_android_core.room.pk.bean.RoomPkData;
import com.dratavan.xchat_android_library.utils.ScoreFormatter;

/**
 * The result of an ended room PK: who won (result 1 blue, 2 red, 0 draw), the two teams' scores
 * and each team's protector. Shown when a PK ends and when its result message is tapped.
 */
public class PkDialogView extends BaseDialog {

    private final RoomPkData pkData;

    public PkDialogView(Context context, RoomPkData pkData) {
        super(context, R.style.easy_dialog_style);
        this.pkData = pkData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_pk_result);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        findViewById(R.id.btn_ok).setOnClickListener(v -> dismiss());
        Context context = getContext();
        tvTitle.setText(context.getString(R.string.pk_result));
        // With no data the body stays empty, but the title and the OK button still work.
        if (pkData == null) {
            tvContent.setText("");
            return;
        }
        StringBuilder text = new StringBuilder();
        switch (pkData.getResult()) {
            case 0:
                text.append(context.getString(R.string.draw));
                break;
            case 1:
                text.append(context.getString(R.string.blue_team)).append(' ').append(context.getString(R.string.victory));
                break;
            case 2:
                text.append(context.getString(R.string.red_team)).append(' ').append(context.getString(R.string.victory));
                break;
            // An unknown result code adds no winner line, so the text then starts with the newline
            // that the first team line puts in front of itself.
            default:
                break;
        }
        PKTeamInfo blue = null;
        PKTeamInfo red = null;
        // Teams are matched by their team id, not by list order; a later entry with the same id
        // replaces an earlier one, and ids other than 1 and 2 are skipped.
        if (pkData.getTeams() != null) {
            for (PKTeamInfo team : pkData.getTeams()) {
                if (team.getTeam() == 1) {
                    blue = team;
                } else if (team.getTeam() == 2) {
                    red = team;
                }
            }
        }
        appendTeam(text, context.getString(R.string.blue_team), blue);
        appendTeam(text, context.getString(R.string.red_team), red);
        tvContent.setText(text);
    }

    /**
     * A missing team adds nothing, so for example a list holding only team 2 gives the winner line
     * plus a single red line.
     */
    private static void appendTeam(StringBuilder text, String name, PKTeamInfo team) {
        if (team == null) {
            return;
        }
        text.append('\n').append(name).append(": ").append(ScoreFormatter.format(team.getScore()));
        if (team.getProtector() != null) {
            text.append("  ").append(team.getProtector().getNick())
                    .append(" +").append(ScoreFormatter.format(team.getProtecScore()));
        }
    }
}
