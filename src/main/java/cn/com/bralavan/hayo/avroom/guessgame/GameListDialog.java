/*
 * Presents a game menu as a full-window bottom sheet with four entries: cracking eggs, lucky
 * number, turntable and guess. onCreate sets the layout and the window size, then calls init to
 * bind the views, so init depends on the content view already being set. Each entry tap first
 * dismisses the sheet and then forwards to the one optional GameListListener given through
 * setListener. The lucky-number price is read from NumberGameModel once, when the sheet is
 * created.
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
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.initial.InitialModel;
import com.dratavan.xchat_android_core.numbergame.NumberGameModel;

public class GameListDialog extends BottomSheetDialog implements View.OnClickListener {

    /**
     * Kept from the constructor because onCreate needs it to look up the window service.
     */
    private Context context;
    private View crackingEggView;
    private View luckyNumberView;
    private TextView moneyText;
    private View turntableView;
    private View guessView;

    public GameListDialog(@NonNull Context context) {
        super(context, R.style.ErbanBottomSheetDialogDimFalse);
        this.context = context;
    }

    private void init() {
        crackingEggView = findViewById(R.id.ll_cracking_egg);
        luckyNumberView = findViewById(R.id.ll_lucky_number);
        moneyText = (TextView) findViewById(R.id.tv_numberGame_money);
        turntableView = findViewById(R.id.ll_turntable);
        guessView = findViewById(R.id.ll_guess);

        crackingEggView.setOnClickListener(this);
        luckyNumberView.setOnClickListener(this);
        turntableView.setOnClickListener(this);
        guessView.setOnClickListener(this);

        // The price is written only here, so later changes in NumberGameModel do not show until a
        // new sheet is created.
        moneyText.setText(String.valueOf(NumberGameModel.getInstance().getPrice()));

        // Only the on case is handled: with the switch off, the turntable keeps whatever
        // visibility the layout gives it.
        if (InitialModel.get().isLuckyWheelSwitch()) {
            turntableView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Optional; every branch checks it for null, so without a listener a tap only closes the
     * sheet.
     */
    private GameListListener listener;
    public void setListener(GameListListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the switch means each entry tap closes the menu before its callback
        // runs, so a listener that opens another dialog opens it over a closed menu.
        dismiss();
        switch (v.getId()) {
            case R.id.ll_cracking_egg:
                if (listener != null) {
                    listener.onCrackingEggClick();
                }
                break;
            case R.id.ll_lucky_number:
                if (listener != null) {
                    listener.onLuckyNumberClick();
                }
                break;
            case R.id.ll_turntable:
                if (listener != null) {
                    listener.onTurntableClick();
                }
                break;
            case R.id.ll_guess:
                if (listener != null) {
                    listener.onGuessClick();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_room_game_list);
        // 对话框窗口全屏显示
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(dm);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Both dimensions match the parent, so the sheet's window fills the screen instead of
        // wrapping its content.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height =ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        // Must follow setContentView, since init looks views up by id and would get null before
        // the layout exists.
        init();
    }

    /**
     * Callbacks for the four entries; each tap calls one of them, after the sheet has been
     * dismissed.
     */
    public interface GameListListener {
        void onCrackingEggClick();
        void onLuckyNumberClick();
        void onTurntableClick();
        void onGuessClick();
    }
}
