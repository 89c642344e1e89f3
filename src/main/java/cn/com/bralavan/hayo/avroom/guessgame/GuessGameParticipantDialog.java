/*
 * Lets a user join a guess game described by a GuessGamePkMsg: they pick one of three slots and
 * press start. init binds the views, requests user info for the uid carried by the message and for
 * the current user, clears the slots and loads the prize list, handing each result to a callback
 * object that receives this dialog. Pressing start runs a wallet lookup whose consumer decides
 * what follows; sendGuess posts the chosen slot, and showRechargeDialog offers a top-up.
 * selectedIndex is the only selection state and drives the start button.
 */
package cn.com.bralavan.hayo.avroom.guessgame;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.guessgame.bean.GuessGamePkMsg;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

public class GuessGameParticipantDialog extends BottomSheetDialog implements View.OnClickListener {

    /**
     * Package-private, like pkMsg and guessItem, so same-package classes handed this dialog can
     * reach them.
     */
    ImageView avatar1View;
    TextView name1View;
    ImageView avatar2View;
    TextView name2View;
    ImageView giftImage;
    ImageView giftCountImage;
    Context context;
    private ImageView item1View;
    private ImageView item2View;
    private ImageView item3View;
    private TextView startButton;
    /**
     * Supplies the uid whose profile is requested and the game id sent with the guess; it must be
     * non-null, since init and sendGuess dereference it.
     */
    GuessGamePkMsg pkMsg;
    /**
     * 1,2,3
     */
    private int selectedIndex = -1;
    GuessGameGift guessItem;

    public GuessGameParticipantDialog(@NonNull Context context, GuessGamePkMsg pkMsg) {
        super(context, R.style.ErbanBottomSheetDialogDimFalse);
        this.context = context;
        this.pkMsg = pkMsg;
    }

    private void init() {
        avatar1View = (ImageView) findViewById(R.id.iv_guess_avatar1);
        name1View = (TextView) findViewById(R.id.tv_guess_name1);
        avatar2View = (ImageView) findViewById(R.id.iv_guess_avatar2);
        name2View = (TextView) findViewById(R.id.tv_guess_name2);
        giftImage = (ImageView) findViewById(R.id.iv_guess_game_gift);
        giftCountImage = (ImageView) findViewById(R.id.iv_guess_game_gift_count);
        item1View = (ImageView) findViewById(R.id.iv_guess_item1);
        item2View = (ImageView) findViewById(R.id.iv_guess_item2);
        item3View = (ImageView) findViewById(R.id.iv_guess_item3);
        startButton = (TextView) findViewById(R.id.tv_start_guess_game);

        item1View.setOnClickListener(this);
        item2View.setOnClickListener(this);
        item3View.setOnClickListener(this);
        startButton.setOnClickListener(this);

        // Two independent requests; nothing here orders their completion, and each writes its
        // result through its own consumer.
        UserModel.get().getUserInfo(pkMsg.getPkUid()).subscribe(new PromoterInfoConsumer(this), new PromoterErrorConsumer(this));
        UserModel.get().getUserInfo(AuthModel.get().getCurrentUid()).subscribe(new PkUserInfoConsumer(this), new PkErrorConsumer(this));
        /**
         * 初始化默认图片
         */
        resetItemImages();
        // Clearing first matches selectedIndex starting at -1, so no slot shows the selected image
        // before a tap.
        loadGameState();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_guess_item1:
                // Each slot case clears all three images first, so only one slot is marked;
                // tapping slot 1 and then slot 3 leaves only slot 3 marked and selectedIndex at 3.
                resetItemImages();
                item1View.setImageResource(R.mipmap.ic_guess_game_item_sel);
                selectedIndex = 1;
                updateStartButton();
                break;
            case R.id.iv_guess_item2:
                resetItemImages();
                item2View.setImageResource(R.mipmap.ic_guess_game_item_sel);
                selectedIndex = 2;
                updateStartButton();
                break;
            case R.id.iv_guess_item3:
                resetItemImages();
                item3View.setImageResource(R.mipmap.ic_guess_game_item_sel);
                selectedIndex = 3;
                updateStartButton();
                break;
            case R.id.tv_start_guess_game:
                // Only starts a wallet lookup; what happens next is decided by
                // WalletCheckConsumer.
                checkWallet();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_guess_game_participant);
        // 对话框窗口全屏显示
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(dm);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        // Must follow setContentView, because init finds its views by id in that layout.
        init();
    }

    /**
     * Clearing the drawable is how an unselected slot is shown; selectedIndex is left unchanged.
     */
    private void resetItemImages() {
        item1View.setImageDrawable(null);
        item2View.setImageDrawable(null);
        item3View.setImageDrawable(null);
    }

    /**
     * Enables the button for any index 1 to 3 and disables it for the starting -1. It runs only
     * after a slot tap, so until then the layout's own state applies.
     */
    private void updateStartButton() {
        if (selectedIndex > 0) {
            startButton.setEnabled(true);
        } else {
            startButton.setEnabled(false);
        }
    }

    /**
     * Posts the chosen slot, the current uid and the game id from pkMsg; the reply goes to
     * SubmitResultConsumer.
     */
    final void sendGuess() {
        GuessGameModel.get().participate(selectedIndex, AuthModel.get().getCurrentUid(), pkMsg.getFgpkId())
                .subscribe(new SubmitResultConsumer(this));
    }

    /**
     * Requests the prize list for the current uid; GiftListConsumer applies the reply to this
     * dialog.
     */
    private void loadGameState() {
        GuessGameModel.get().getPrizeList(AuthModel.get().getCurrentUid()).subscribe(new GiftListConsumer(this));
    }

    /**
     * Builds a new DialogManager on each call and shows recharge and cancel buttons;
     * ChargeDialogListener handles the choice.
     */
    final void showRechargeDialog() {
        new DialogManager(getContext()).showOkCancelTexts((CharSequence) BasicConfig.INSTANCE.getString(R.string.balance_if_charge),
                (CharSequence) BasicConfig.INSTANCE.getString(R.string.recharge),
                (CharSequence) BasicConfig.INSTANCE.getString(R.string.cancel),
                new ChargeDialogListener(this));
    }

    private void checkWallet() {
        PayModel.get().getWalletInfo(AuthModel.get().getCurrentUid())
                .subscribe(new WalletCheckConsumer(this));
    }
}
