/*
 * Shows a monster-hunting notice for one MonsterProtocol.DataBean as a strip at the top of the
 * screen that does not block the rest of the screen. onCreate binds the layout, starts a countdown
 * over the seconds before the monster appears and derives remainingSeconds from that figure. For
 * status 3 or 4 it also posts a task that dismisses the dialog after 30 or 10 seconds. Tapping the
 * background or message opens the intro page or, at 15 seconds or less, enters the appearance
 * room; status 3 also opens that monster's page. Cancelling or dismissing stops the countdown.
 */
package cn.com.bralavan.hayo.ui.widget.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.databinding.DialogMonsterBinding;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;

import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterProtocol;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class MonsterDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Package-visible so MonsterCountdownTimer can write the digit views. It is set in onCreate.
     */
    DialogMonsterBinding binding;
    /**
     * Formats the remaining milliseconds as minutes and seconds. The timer reads fixed character
     * positions from the result.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    private MonsterProtocol.DataBean monster;
    /**
     * Seconds budget that the timer decrements once per tick, dismissing the dialog at 0.
     */
    long remainingSeconds;
    private CountDownTimer countdownTimer;

    public MonsterDialog(Context context, MonsterProtocol.DataBean monster) {
        // Only this constructor sets monster, which onCreate and onClick both read.
        this(context, 0);
        this.monster = monster;
    }

    public MonsterDialog(Context context, int theme) {
        super(context, theme);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_bg || id == R.id.tv_msg) {
            // At 30 or more seconds, or 16 to 29, the intro page opens; at 15 or less the room
            // opens. For example, 20 opens the intro and 10 opens the room.
            long leftSeconds = monster.getBeforeAppearSeconds();
            if (leftSeconds >= 30) {   // 出现之前
                CommonWebViewActivity.start(getContext(), UriProvider.getMonsterIntroUri());   // 跳转怪兽介绍页
            } else if (leftSeconds < 30 && leftSeconds > 15) {
                CommonWebViewActivity.start(getContext(), UriProvider.getMonsterIntroUri());   // 跳转怪兽介绍页
            } else if (leftSeconds <= 15) { // 15秒前开始，进入房间
                AVRoomActivity.startRoom(getContext(), monster.getAppearRoomUid());
            }

            // This check is separate from the branch above, so status 3 opens the monster page in
            // addition.
            if (monster.getMonsterStatus() == 3) {
                CommonWebViewActivity.start(getContext(), UriProvider.getMonsterByIdUri(monster.getMonsterId()));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_monster, null);
        setContentView(view.getRootView());
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // The binding is made from the inflated view that was set as content, so its fields point
        // at the views being shown.
        binding = DataBindingUtil.bind(view);
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.ivBg.setOnClickListener(this);
        binding.tvMsg.setOnClickListener(this);

        long leftSeconds = monster.getBeforeAppearSeconds();

        long leftMilliseconds = leftSeconds * 1000;

        // A zero wait hides the digits, but INVISIBLE keeps their layout space.
        if (leftMilliseconds == 0) {
            binding.countdownLayout.setVisibility(View.INVISIBLE);
        }
        // Worked values: 45 seconds gives remainingSeconds 30, 20 gives 5 and 10 gives 15.
        if (leftSeconds >= 30) {   // 出现前
            remainingSeconds = 30;
        } else if (leftSeconds < 30 && leftSeconds > 15) {
            remainingSeconds = leftSeconds - 15;
        } else if (leftSeconds <= 15) {
            remainingSeconds = 15;
        }

        if (monster.getMonsterStatus() == 3) {
            // Only statuses 3 and 4 post an automatic dismissal.
            binding.getRoot().postDelayed(new MonsterArrivalDismissTask(this), 30 * 1000);
        } else if (monster.getMonsterStatus() == 4) {
            binding.getRoot().postDelayed(new MonsterLeaveDismissTask(this), 10 * 1000);
        }
        // 剩余时长按 UTC 格式化，避免非整点时区的分钟偏移
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        countdownTimer = new MonsterCountdownTimer(this, leftMilliseconds, 1000);

        countdownTimer.start();


        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.dimAmount = 0.0f;
            layoutParams.gravity = Gravity.TOP;
            layoutParams.x = 0;
            layoutParams.y = DensityUtils.dip2px(getContext(), 15f);
            // NOT_TOUCH_MODAL lets touches outside the strip reach the window behind.
            // NOT_FOCUSABLE keeps key input there, and dimAmount 0 leaves that window undimmed.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.setAttributes(layoutParams);
            window.setWindowAnimations(R.style.anim_left);
        }

        if (monster != null) {
            binding.setMonster(monster);
        }


        // Both paths stop the timer, so it does not keep ticking after the dialog has closed.
        setOnCancelListener(dialog -> cancelCountdown());
        setOnDismissListener(dialog -> cancelCountdown());
    }

    public void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}
