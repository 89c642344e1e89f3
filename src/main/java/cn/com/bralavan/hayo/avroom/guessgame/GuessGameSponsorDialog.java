/*
 * Lets the current user start a guess game in the current room: they pick one of three slots and
 * one gift from a four-column grid, then press start. The gift list arrives through
 * GuessItemsLoadCallback, and grid taps come back through GuessItemSelectListener, which sets
 * selectedItem. Start shows a loading dialog and checks the wallet; WalletCheckCallback then calls
 * either submitGuess or, when gold is short, showChargeDialog. GuessSubmitCallback closes the
 * loading dialog and, on success, this sheet. chargeDialog is shared across these steps and is
 * created lazily by checkBalance.
 */
package cn.com.bralavan.hayo.avroom.guessgame;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

public class GuessGameSponsorDialog extends BottomSheetDialog implements View.OnClickListener {

    private ImageView item1View;
    private ImageView item2View;
    private ImageView item3View;
    private RecyclerView itemList;
    private TextView startButton;
    /**
     * Package-private, as are selectedItem, chargeDialog and context, because the callback classes
     * read and write them through their dialog reference.
     */
    GuessGameGiftAdapter adapter;
    /**
     * 1,2,3
     */
    private int selectedIndex = -1;
    /**
     * Gift chosen in the grid; it is null until the first grid tap, and the wallet check and
     * submitGuess dereference it.
     */
    GuessGameGift selectedItem;
    /**
     * Created on the first start press and reused afterwards for the loading spinner and the
     * top-up prompt.
     */
    DialogManager chargeDialog;
    Context context;

    public GuessGameSponsorDialog(@NonNull Context context) {
        super(context, R.style.ErbanBottomSheetDialogDimFalse);
        this.context = context;
    }

    private void init() {
        item1View = (ImageView) findViewById(R.id.iv_guess_item1);
        item2View = (ImageView) findViewById(R.id.iv_guess_item2);
        item3View = (ImageView) findViewById(R.id.iv_guess_item3);
        itemList = (RecyclerView) findViewById(R.id.recycle_view);
        startButton = (TextView) findViewById(R.id.tv_start_guess_game);
        item1View.setOnClickListener(this);
        item2View.setOnClickListener(this);
        item3View.setOnClickListener(this);
        startButton.setOnClickListener(this);
        // Four gifts per row.
        itemList.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new GuessGameGiftAdapter(context);
        itemList.setAdapter(adapter);
        adapter.setOnItemClickListener(new GuessItemSelectListener(this));
        resetItemImages();
        // Runs last, after the adapter is attached, because its callback fills dialog.adapter.
        loadItems();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_guess_item1:
                // Each slot case clears all three images first, so only the tapped slot stays
                // marked and selectedIndex takes its number.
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
                checkBalance();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_guess_game_sponsor);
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

    private void resetItemImages() {
        item1View.setImageDrawable(null);
        item2View.setImageDrawable(null);
        item3View.setImageDrawable(null);
    }

    /**
     * Start needs both choices: a slot from 1 to 3 and a gift with a positive id. Slot 2 with a
     * gift of id 0 stays disabled, while the same slot with a gift of id 5 enables it. This runs
     * after every slot tap and every grid tap.
     */
    final void updateStartButton() {
        if (selectedIndex > 0 && selectedItem != null && selectedItem.getId() > 0) {
            startButton.setEnabled(true);
        } else {
            startButton.setEnabled(false);
        }
    }

    private void loadItems() {
        // Requests the prize list for the current uid; GuessItemsLoadCallback either fills the
        // grid or closes the sheet.
        GuessGameModel.get().getPrizeList(AuthModel.get().getCurrentUid()).subscribe(new GuessItemsLoadCallback(this));
    }

    /**
     * Relies on chargeDialog already existing; it is reached only from WalletCheckCallback, which
     * runs after checkBalance has created it.
     */
    final void showChargeDialog() {
        chargeDialog.showOkCancelTexts((CharSequence) BasicConfig.INSTANCE.getString(R.string.balance_if_charge),
                (CharSequence) BasicConfig.INSTANCE.getString(R.string.recharge),
                (CharSequence) BasicConfig.INSTANCE.getString(R.string.cancel),
                new SponsorChargeDialogListener(this));
    }

    final void submitGuess() {
        // Sends the slot, the gift id, the current uid and the current room id;
        // GuessSubmitCallback handles the reply.
        GuessGameModel.get().promote(selectedIndex, selectedItem.getId(), AuthModel.get().getCurrentUid(), AvRoomDataManager.get().getRoomId())
                .subscribe(new GuessSubmitCallback(this));
    }

    private void checkBalance() {
        // Lazy creation keeps one DialogManager for the spinner, the top-up prompt and the
        // callbacks that dismiss them.
        if (chargeDialog == null) {
            chargeDialog = new DialogManager(context);
        }
        // The spinner stays up through the wallet check and, when funds suffice, through the
        // submit; the callbacks close it.
        chargeDialog.showLoadingDialog();
        PayModel.get().getWalletInfo(AuthModel.get().getCurrentUid())
                .subscribe(new WalletCheckCallback(this));
    }
}
