/*
 * Shows each finished PK as one row with a mode label, its start time, each team's score and up to
 * four member nicknames, and a win, lose or draw state that colours the two team panels. convert
 * looks up team 2 and team 1 through findTeam and draws them on the red and blue sides. For each
 * team it either fills and shows the member slots or blanks the score and hides all slots. The
 * record's result then picks the panel colours and the result labels.
 */
package cn.com.bralavan.hayo.avroom.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.room.pk.bean.PKRecordInfo;
import com.dratavan.xchat_android_core.room.pk.bean.PKTeamInfo;
import com.dratavan.xchat_android_core.room.pk.bean.PKTeamMember;
import com.dratavan.xchat_android_library.utils.ScoreFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecordForPKAdapter extends BaseQuickAdapter<PKRecordInfo,BaseViewHolder> {

    /**
     * The "\n" in the pattern puts the date and the time on separate lines, e.g. "2020-01-05" then
     * "13:04:09". The adapter reuses this one formatter for every bind.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss");

    /**
     * Kept for resource lookups; the result labels further down use the base adapter's mContext
     * instead.
     */
    private Context context;

    public RecordForPKAdapter(Context context, @Nullable List<PKRecordInfo> data) {
        super(R.layout.item_record_for_pk,data);
        this.context = context;
    }

    /**
     * Every branch below writes each view it touches, so a recycled row never keeps text,
     * visibility or colour from the record it showed before.
     */
    @Override
    protected void convert(BaseViewHolder helper, PKRecordInfo item) {
        //活动名称
        if(item.getVoteMode() == 1){
            // Only vote modes 1 and 2 set a label; any other mode clears tv_pk_type.
            helper.setText(R.id.tv_pk_type,context.getResources().getString(R.string.vote_type_gift_value));
        }else if(item.getVoteMode() == 2){
            helper.setText(R.id.tv_pk_type,context.getResources().getString(R.string.vote_type_gift_member));
        }else{
            helper.setText(R.id.tv_pk_type,"");
        }

        //活动时间
        helper.setText(R.id.tv_time,timeFormat.format(new Date(item.getBeginTime())));


        //红蓝方成员
        LinearLayout llRedTeamMembers = helper.getView(R.id.ll_red_team_members);
        LinearLayout llBlueTeamMembers = helper.getView(R.id.ll_blue_team_members);
        TextView tvRedTeamScore = helper.getView(R.id.tv_red_team_score);
        TextView tvRedTeamResult = helper.getView(R.id.tv_red_team_result);
        TextView tvBlueTeamScore = helper.getView(R.id.tv_blue_team_score);
        TextView tvBlueTeamResult = helper.getView(R.id.tv_blue_team_result);

        // mutate() gives this row its own drawable state, so setColor recolours only this panel
        // and not other views that share the background. The layout backgrounds must be
        // GradientDrawables, or the cast throws ClassCastException.
        GradientDrawable redBg = (GradientDrawable)llRedTeamMembers.getBackground().mutate();
        GradientDrawable blueBg = (GradientDrawable)llBlueTeamMembers.getBackground().mutate();


        TextView tvRedTeamMember1 = helper.getView(R.id.tv_red_team_member_1);
        TextView tvRedTeamMember3 = helper.getView(R.id.tv_red_team_member_3);
        TextView tvRedTeamMember2 = helper.getView(R.id.tv_red_team_member_2);
        TextView tvRedTeamMember4 = helper.getView(R.id.tv_red_team_member_4);

        TextView tvBlueTeamMember1 = helper.getView(R.id.tv_blue_team_member_1);
        TextView tvBlueTeamMember3 = helper.getView(R.id.tv_blue_team_member_3);
        TextView tvBlueTeamMember2 = helper.getView(R.id.tv_blue_team_member_2);
        TextView tvBlueTeamMember4 = helper.getView(R.id.tv_blue_team_member_4);

        // The list order decides placement: member i goes into slot i+1, whatever order the views
        // were looked up in.
        List<TextView> redMembersList = new ArrayList<>();
        redMembersList.add(tvRedTeamMember1);
        redMembersList.add(tvRedTeamMember2);
        redMembersList.add(tvRedTeamMember3);
        redMembersList.add(tvRedTeamMember4);

        List<TextView> blueMembersList = new ArrayList<>();
        blueMembersList.add(tvBlueTeamMember1);
        blueMembersList.add(tvBlueTeamMember2);
        blueMembersList.add(tvBlueTeamMember3);
        blueMembersList.add(tvBlueTeamMember4);

        // Team id 2 always goes on the red side and team id 1 on the blue side; the result codes
        // below use the same numbering.
        PKTeamInfo redTeamInfo = findTeam(2,item.getTeams());
        PKTeamInfo blueTeamInfo = findTeam(1,item.getTeams());

        // If a team is not found, its score is cleared and its member slots are hidden.
        if(redTeamInfo != null){
          // Example: with 2 members, slots 1 and 2 show nicknames and slots 3 and 4 become GONE.
          // With 6 members only the first four appear. getTeamMembers() must not be null, or
          // size() throws.
          tvRedTeamScore.setText(ScoreFormatter.formatScore(redTeamInfo.getScore()));
            for(int i = 0; i < redMembersList.size(); i++){
                if(i < redTeamInfo.getTeamMembers().size()){
                    PKTeamMember redMember = redTeamInfo.getTeamMembers().get(i);
                    redMembersList.get(i).setVisibility(View.VISIBLE);
                    redMembersList.get(i).setText(redMember.getNick());
                }else{
                    redMembersList.get(i).setVisibility(View.GONE);
                }

            }

        }else{
            tvRedTeamScore.setText("");
            for(TextView tv : redMembersList){
                tv.setVisibility(View.GONE);
            }
        }
        // Same as the red side, but for team 1 and the blue views.
        if(blueTeamInfo != null){
            tvBlueTeamScore.setText(ScoreFormatter.formatScore(blueTeamInfo.getScore()));
            for(int i = 0; i < blueMembersList.size(); i++){
                if(i < blueTeamInfo.getTeamMembers().size()){
                    PKTeamMember blueMember = blueTeamInfo.getTeamMembers().get(i);
                    blueMembersList.get(i).setVisibility(View.VISIBLE);
                    blueMembersList.get(i).setText(blueMember.getNick());
                }else{
                    blueMembersList.get(i).setVisibility(View.GONE);
                }

            }
        }else{
            tvBlueTeamScore.setText("");
            for(TextView tv : blueMembersList){
                tv.setVisibility(View.GONE);
            }
        }
        // The result code names the winning team id: 2 makes red the winner and 1 makes blue the
        // winner, 0 is a draw, and any other value greys both panels and labels both sides as
        // failed.
        if(2 == item.getResult()){
            redBg.setColor(context.getResources().getColor(R.color.color_FD4D72));
            blueBg.setColor(context.getResources().getColor(R.color.color_CCCCCC));

            tvRedTeamResult.setText(mContext.getString(R.string.victory));
            tvRedTeamResult.setBackgroundResource(R.drawable.bg_pk_record_red_team);
            tvBlueTeamResult.setText(mContext.getString(R.string.failed));
            tvBlueTeamResult.setBackgroundResource(R.drawable.bg_pk_record_loser);

        }else if(1 == item.getResult()){
            redBg.setColor(context.getResources().getColor(R.color.color_CCCCCC));
            blueBg.setColor(context.getResources().getColor(R.color.color_3B74FE));

            tvRedTeamResult.setText(mContext.getString(R.string.failed));
            tvRedTeamResult.setBackgroundResource(R.drawable.bg_pk_record_loser);
            tvBlueTeamResult.setText(mContext.getString(R.string.victory));
            tvBlueTeamResult.setBackgroundResource(R.drawable.bg_pk_record_blue_team);
        }else if(item.getResult() == 0){
            //平局
            redBg.setColor(context.getResources().getColor(R.color.color_CCCCCC));
            blueBg.setColor(context.getResources().getColor(R.color.color_CCCCCC));

            tvRedTeamResult.setText(mContext.getString(R.string.draw));
            tvRedTeamResult.setBackgroundResource(R.drawable.bg_pk_record_loser);
            tvBlueTeamResult.setText(mContext.getString(R.string.draw));
            tvBlueTeamResult.setBackgroundResource(R.drawable.bg_pk_record_loser);
        }else{
            //全灰
            redBg.setColor(context.getResources().getColor(R.color.color_CCCCCC));
            blueBg.setColor(context.getResources().getColor(R.color.color_CCCCCC));

            tvRedTeamResult.setText(mContext.getString(R.string.failed));
            tvRedTeamResult.setBackgroundResource(R.drawable.bg_pk_record_loser);
            tvBlueTeamResult.setText(mContext.getString(R.string.failed));
            tvBlueTeamResult.setBackgroundResource(R.drawable.bg_pk_record_loser);
        }


    }

    /**
     * Scans the list in order and returns the first entry whose team id matches. It returns null
     * if there is no match or the list is empty, and throws NullPointerException if the list
     * itself is null.
     */
    private PKTeamInfo findTeam(int team, List<PKTeamInfo> teams) {
        PKTeamInfo teamInfo = null;
        for(PKTeamInfo item : teams){
            if(team == item.getTeam()){
                teamInfo = item;
                break;
            }
        }
        return teamInfo;
    }
}
