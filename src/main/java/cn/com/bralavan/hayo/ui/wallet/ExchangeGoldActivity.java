/*
 * Screen for exchanging diamonds for gold. onCreate takes the cached wallet from PayModel and
 * shows the balances, plus a hint for the most gold that can be obtained. On confirm the typed
 * amount is validated against digits, emptiness, the long range, multiples of 10 and the wallet
 * balance. Only then does a password sheet open. exchangeGold2 encodes the password and sends the
 * request, and its observer's results are handled by onExchangeSuccess and onExchangeError. Both
 * of these close the progress dialog, and success updates the cached diamond count and the
 * display.
 */
package cn.com.bralavan.hayo.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;
import cn.com.bralavan.hayo.ui.widget.password.PasswordFragment;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.utils.ScoreFormatter;

public class ExchangeGoldActivity extends BaseActivity {

    TextView inputTipView;

    private TextView gewNumberView;

    private TextView goldNumberView;

    EditText gewExchangeInput;

    TextView goldExchangeView;

    TextView hammerExchangeView;

    Button confirmButton;

    private TextView tipsView;

    /**
     * Wallet snapshot taken in onCreate. Confirm checks the input against its diamond count, and
     * onExchangeSuccess writes the new diamond count into it.
     */
    WalletInfo walletInfo;

    private void initViews() {
        inputTipView = (TextView) findViewById(R.id.tv_input_tip);
        gewNumberView = (TextView) findViewById(R.id.gew_number);
        goldNumberView = (TextView) findViewById(R.id.gold_number);
        gewExchangeInput = (EditText) findViewById(R.id.gew_exchange_number);
        goldExchangeView = (TextView) findViewById(R.id.gold_exchange_number);
        hammerExchangeView =(TextView) findViewById(R.id.tv_hammar_exchange_number);
        confirmButton = findViewById(R.id.confirm_exchange);
        tipsView = (TextView) findViewById(R.id.tv_exchange_gold_tips);
        // The exchange rate is filled into the tips text, and newline characters become <br> so
        // Html.fromHtml keeps the line breaks.
        String exchangeTips = getString(R.string.exchange_gold_tips, String.valueOf(SharedPreferenceUtils.getExchangeGoldRate())).replaceAll("\\n", "<br>");
        tipsView.setText(Html.fromHtml(getString(R.string.exchange_gold_tip,exchangeTips)));

        confirmButton.setOnClickListener(v -> {
            String diamondNum = gewExchangeInput.getText().toString();
            // Any non-digit character, such as a sign, space or point, rejects the input with no
            // message. An empty string passes this check and is caught by the empty check next.
            if (!isAllDigits(diamondNum)) {
                return;
            }else {
                if (StringUtil.isEmpty(diamondNum)) {
                    toast(getString(R.string.enter_number_of_diamonds));
                    return;
                }
            }
            long diamond;
            // A digit string too long for a long fails to parse here and gets the same "less than
            // the amount" message as an over-balance amount.
            try {
                diamond = Long.parseLong(diamondNum);
            } catch (NumberFormatException e) {
                toast(getString(R.string.diamonds_less_than_the_amount));
                return;
            }
            if(!isMultipleOf10(diamond)){
                toast(getString(R.string.diamonds_redeemed_integer_multiple_of_10));
                return;
            }
            // Without a wallet snapshot no exchange can start.
            if(walletInfo==null || diamond > walletInfo.getDiamondNum()){
                toast(getString(R.string.diamonds_less_than_the_amount));
                return;
            }
            // The second argument is 2 for every full 1000 diamonds, for example 2500 → 2500/1000
            // = 2 → 4. Any amount under 1000 gives 0.
            PasswordFragment passwordFragment = PasswordFragment.forExchange(diamond,2*(int) (diamond/1000));
            passwordFragment.show(getSupportFragmentManager(), "PassWordFragment");

        });

        // The watcher gets each edit of the amount input.
        gewExchangeInput.addTextChangedListener(textWatcher);
    }

    private void loadWalletInfo() {
        showWalletInfo(walletInfo);
    }

    /**
     * Created when the activity object is built, before its views exist; it is only attached to
     * the input in initViews.
     */
    private TextWatcher textWatcher = new ExchangeGoldTextWatcher(this);

    final boolean isMultipleOf10(long n){
        // Also true for 0, so an input of "0" passes this check.
        return n%10L==0;
    }

    final boolean isAllDigits(String str){
        // Returns true for an empty string, since the loop body never runs.
        for(int i = str.length()-1;i>=0;i--){
            if(!Character.isDigit(str.charAt(i))){
                return false;
            }
        }
        return true;
    }

    final void refreshTextColors(){
        // A label still showing its zero text is drawn in the secondary color; any other text uses
        // the primary color.
        if (getString(R.string.zero_hammer).equals(hammerExchangeView.getText().toString())) {
            hammerExchangeView.setTextColor(getResources().getColor(R.color.text_color_secondary));
        } else {
            hammerExchangeView.setTextColor(getResources().getColor(R.color.text_color_primary));
        }
        if (getString(R.string.zero_gold).equals(goldExchangeView.getText().toString())) {
            goldExchangeView.setTextColor(getResources().getColor(R.color.text_color_secondary));
        } else {
            goldExchangeView.setTextColor(getResources().getColor(R.color.text_color_primary));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_gold);
        initTitleBar(getString(R.string.gold_coin_exchange));
        walletInfo = PayModel.get().getCurrentWalletInfo();
        initViews();
        loadWalletInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The input is cleared and the success toast shown even when no wallet comes back. With a
     * wallet, its diamond count is copied into the cached snapshot, and the display is redrawn
     * from the response itself.
     */
    public void onExchangeSuccess(WalletInfo walletInfo2) {
        getDialogManager().dismissDialog();
        toast(getString(R.string.redemption_success));
        gewExchangeInput.setText("");
        if (walletInfo2 == null){
            return;
        }
        this.walletInfo.setDiamondNum(walletInfo2.getDiamondNum());

        showWalletInfo(walletInfo2);
    }

    public void onExchangeError(String msg) {
        getDialogManager().dismissDialog();
        toast(msg);
    }

    private void showWalletInfo(WalletInfo walletInfo1) {
        if (walletInfo1 != null) {

            // Diamond balance rounded down to a multiple of 10, for example 1234 → 1234 − 4 =
            // 1230. With rate r, the hint then shows (int)(1230 × r).
            double diamondNum = (long) (walletInfo1.getDiamondNum() - (walletInfo1.getDiamondNum() % 10));
            double goldNum = SharedPreferenceUtils.getExchangeGoldRate();
            gewExchangeInput.setHint(getString(R.string.enter_number_of_diamonds_tip, (int)(diamondNum*goldNum) + ""));
            this.gewNumberView.setText(getString(R.string.jewel_format, ScoreFormatter.format(walletInfo1.getDiamondNum())));
            this.goldNumberView.setText(getString(R.string.gold_format, ScoreFormatter.format(walletInfo1.getGoldNum())));
            // Both preview labels restart at their zero text and are recolored to match.
            this.goldExchangeView.setText(getString(R.string.zero_gold));
            this.hammerExchangeView.setText(getString(R.string.zero_hammer));
            refreshTextColors();
            // The shown wallet becomes PayModel's current wallet, which WalletGoldFragment reads.
            PayModel.get().setCurrentWalletInfo(walletInfo1);
        }
    }

    /**
     * The progress dialog opened here is closed by onExchangeSuccess or onExchangeError. The
     * diamond amount is narrowed to int and the password is passed through DESAndBase64 before the
     * request.
     */
    public void exchangeGold2(long inputDiamond, int diamondRate, String password) {
        getDialogManager().showProgressWithText(this, getString(R.string.please_wait));
        password = DESAndBase64(password);
        PayModel.get().exchangeGold((int) inputDiamond, diamondRate, password)
                .subscribe(new ExchangeWalletInfoObserver(this));
    }

    public static void start(Context context) {
        // A null context is ignored, with nothing started.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ExchangeGoldActivity.class);
        context.startActivity(intent);
    }
}
