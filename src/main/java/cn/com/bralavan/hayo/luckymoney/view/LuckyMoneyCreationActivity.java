/*
 * Builds the form in code and runs it in three steps: init adds an amount field, a share-count
 * field and a send button to the bound layout's root; confirm checks the two entries and asks for
 * confirmation; send creates the lucky money for the current group and posts it as a team message.
 * The two fields are set in init and read in confirm, so init must run before any click.
 */
package cn.com.bralavan.hayo.luckymoney.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.databinding.ActivityLuckyMoneyCreationBinding;
import cn.com.bralavan.hayo.viewmodel.team.TeamViewModel;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.share.bean.SessionType;
import com.dratavan.xchat_android_core.team.model.TeamModel;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

/**
 * Puts a lucky money of family currency into the current family group: the total and the number of
 * shares are entered, the payment is confirmed, then the lucky money is created and sent to the group.
 */
@ActivityLayout(R.layout.activity_lucky_money_creation)
public class LuckyMoneyCreationActivity extends BaseBindingActivity<ActivityLuckyMoneyCreationBinding> {
    private EditText amountEdit;
    private EditText countEdit;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LuckyMoneyCreationActivity.class));
    }

    @Override
    protected void init() {
        // The cast needs the layout's root to be a LinearLayout; any other root type throws here.
        LinearLayout root = (LinearLayout) mBinding.getRoot();
        amountEdit = new EditText(this);
        // Decimals are allowed for the total, while the share count takes whole numbers only.
        amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        amountEdit.setHint(R.string.lucky_money_amount_hint);
        countEdit = new EditText(this);
        countEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        countEdit.setHint(R.string.lucky_money_count_hint);
        Button send = new Button(this);
        send.setText(R.string.action_red_packet);
        send.setOnClickListener(v -> confirm());
        root.addView(amountEdit);
        root.addView(countEdit);
        root.addView(send);
    }

    private void confirm() {
        String amount = amountEdit.getText().toString();
        String count = countEdit.getText().toString();
        try {
            // Empty, zero, negative and non-numeric entries all end in the same toast: "0.5" and
            // "3" pass, "-2" fails the check, and "abc" reaches the catch.
            if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(count) || Double.parseDouble(amount) <= 0
                    || Integer.parseInt(count) <= 0) {
                toast(R.string.enter_correct_amount);
                return;
            }
        } catch (NumberFormatException e) {
            toast(R.string.enter_correct_amount);
            return;
        }
        // With no family the coin name shown in the dialog is empty.
        String coinName = FamilyModel.Instance().getMyFamily() != null ? FamilyModel.Instance().getMyFamily().getMoneyName() : "";
        getDialogManager().showLuckyMoneyConfirm(amount, "0", coinName,
                v -> send(Double.parseDouble(amount), Integer.parseInt(count)));
    }

    @SuppressLint("CheckResult")
    private void send(double amount, int count) {
        // Needs a current group: the same tid is where the lucky money is created and where its
        // message is sent.
        String teamId = TeamModel.get().getCurrentTeamInfo().getTid();
        new TeamViewModel().sendLuckyMoney2(teamId, amount, count, "")
                .compose(bindToLifecycle())
                .subscribe((luckyMoney, throwable) -> {
                    // On failure the error's message is shown and the screen stays open, so the
                    // user can try again.
                    if (throwable != null) {
                        toast(throwable.getMessage());
                        return;
                    }
                    // The message is posted only after the server returns the lucky money, and the
                    // screen closes only after that.
                    IMNetEaseManager.get().sendLuckyMoneyMessage(SessionType.TEAM, teamId,
                            String.valueOf(AuthModel.get().getCurrentUid()), luckyMoney);
                    finish();
                });
    }
}
