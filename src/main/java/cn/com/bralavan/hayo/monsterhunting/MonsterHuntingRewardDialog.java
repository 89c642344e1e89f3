/*
 * Shows the result of the current room's monster hunt. When the view is created it binds the
 * views, takes the monster from MonsterDataManager and requests its hunting result through
 * MonsterHuntingModel on an io thread. On the main thread it fills in the lucky hunter's avatar,
 * name, ID and damage, plus a horizontal list of awards. The exit view closes both the dialog and
 * the host activity. The check-damage view opens the result screen for the same monster id. Back
 * presses and outside taps are ignored.
 */
package cn.com.bralavan.hayo.monsterhunting;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.ActivityNavigator;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterHunter;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterHuntingResult;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterHuntingReward;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterProtocol;
import com.dratavan.xchat_android_core.monsterhunting.manager.MonsterDataManager;
import com.dratavan.xchat_android_core.monsterhunting.model.MonsterHuntingModel;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

public class MonsterHuntingRewardDialog extends DialogFragment implements View.OnClickListener {

    private ImageView exitButton;
    private ImageView luckyManAvatar;
    private TextView luckyManName;
    private TextView luckyManId;
    private TextView impactValue;
    private TextView rewardTitle;
    private RecyclerView rewardList;
    private ImageView moreRewardsButton;
    private TextView checkDamageView;

    /**
     * Created anew each time showResult receives a list of awards.
     */
    private MonsterHuntingRewardAdapter rewardAdapter;

    /**
     * Called from onCreateView after inflation. The fields must be set here because the request
     * started below calls showResult, which writes into them.
     */
    private void bindViews(View contentView) {
        exitButton = (ImageView) contentView.findViewById(R.id.iv_monster_hunting_exit);
        luckyManAvatar = (ImageView) contentView.findViewById(R.id.iv_luck_man_avatar);
        luckyManName = (TextView) contentView.findViewById(R.id.tv_luck_man_name);
        luckyManId = (TextView) contentView.findViewById(R.id.tv_luck_man_id);
        impactValue = (TextView) contentView.findViewById(R.id.tv_impact_value);
        rewardTitle = (TextView) contentView.findViewById(R.id.tv_reward_title);
        rewardList = (RecyclerView) contentView.findViewById(R.id.rv_reward_things);
        moreRewardsButton = (ImageView) contentView.findViewById(R.id.iv_reward_things_more);
        checkDamageView = (TextView) contentView.findViewById(R.id.rl_check_damage);

        exitButton.setOnClickListener(this);
        moreRewardsButton.setOnClickListener(this);
        checkDamageView.setOnClickListener(this);
        // With no current monster, no request is made, and the layout keeps its inflated content.
        MonsterProtocol.DataBean currentRoomMonsterInfo = MonsterDataManager.get().getCurrentRoomMonsterInfo();
        if (currentRoomMonsterInfo != null) {
            // The request runs on an io thread and its callback runs on the main thread, so
            // showResult can touch views directly.
            MonsterHuntingModel.get().getRoomMonsterHuntingResult(String.valueOf(currentRoomMonsterInfo.getMonsterId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((result, throwable) -> {
                        // Errors are only printed. A successful response with null data shows
                        // nothing, a failed one shows its message as a toast, and a null result
                        // without an error is ignored.
                        if (throwable != null) {
                            throwable.printStackTrace();
                        } else if (result != null && result.isSuccess()) {
                            if (result.getData() != null) {
                                showResult(result.getData());
                            }
                        } else if (result != null && !result.isSuccess()) {
                            ToastUtil.show(result.getMessage());
                        }
                    });
        }
    }

    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.iv_monster_hunting_exit: // 退出
                // Because the dialog is not cancelable, this is the way out, and it also finishes
                // the host activity.
                dismissAllowingStateLoss();
                // The fragment may already be detached, in which case getActivity returns null.
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.rl_check_damage:
                // The current monster is read again at click time; if there is none, the click
                // does nothing.
                MonsterProtocol.DataBean monsterInfo = MonsterDataManager.get().getCurrentRoomMonsterInfo();
                if (monsterInfo != null) {
                    ActivityNavigator.openMonsterResult(getContext(), String.valueOf(monsterInfo.getMonsterId()));
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        View contentView = inflater.inflate(R.layout.dialog_monster_hunting_reward, (ViewGroup) window.findViewById(android.R.id.content), false);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps do not dismiss the dialog.
        setCancelable(false);

        bindViews(contentView);

        return contentView;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips adding when a fragment with this tag already exists, so a repeated showDialog
        // leaves a single instance. It commits allowing state loss, so it can run after the host
        // has saved its state.
        if (manager.findFragmentByTag(tag) == null) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }

    /**
     * Expects bindViews to have run already; it is called from the request's callback on the main
     * thread.
     */
    public void showResult(MonsterHuntingResult monsterHuntingReward) {
        Log.e("MonsterHuntingRewardDia", "displayResult() called with: monsterHuntingReward = [" + monsterHuntingReward + "]");

        MonsterHunter luckyDog = monsterHuntingReward.getLuckyDog();
        if (luckyDog != null) {
            ImageLoader.loadUserHeadSized100(getContext(), luckyDog.getAvatar(), luckyManAvatar, true);
            luckyManName.setText(luckyDog.getNick());
            // For example, a number of 12345 is shown as "ID:12345".
            luckyManId.setText("ID:" + luckyDog.getErbanNo());
            impactValue.setText(luckyDog.getHurt());
        }

        List<MonsterHuntingReward> awards = monsterHuntingReward.getAwards();
        // 奖励表格
        if (awards != null) {
            // The title's current text is used as the format pattern; for example, "Rewards %d"
            // with 3 awards becomes "Rewards 3".
            rewardTitle.setText(String.format(Locale.getDefault(), rewardTitle.getText().toString(), awards.size()));

            rewardAdapter = new MonsterHuntingRewardAdapter(awards, getContext());
            rewardList.setAdapter(rewardAdapter);
            // Lays out the awards in a horizontal row in list order, not reversed.
            rewardList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // Hidden only when awards arrive; if the list is null it keeps its layout visibility.
            moreRewardsButton.setVisibility(View.GONE);
        }
    }

    public void showDialog(FragmentManager manager) {
        // The fixed tag is what show checks to avoid adding a second copy.
        this.show(manager, "MonsterHuntingRewardDia");
    }

}
