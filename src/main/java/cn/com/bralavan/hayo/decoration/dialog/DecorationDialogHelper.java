/*
 * Shows a confirmation dialog for buying or giving a headwear or car decoration, then sends the
 * matching network request and reports the result. Options, usually made through Builder, set the
 * decoration, the type, the recipient and whether the success message is hidden. show2 builds the
 * view from these options and shows it with a ConfirmListener. Pressing OK calls confirmPurchase,
 * which sends the request for that type. PurchaseResultConsumer handles the result on the shared
 * DialogManager: it closes the progress dialog, records statistics and notifies the optional
 * Callback.
 */
package cn.com.bralavan.hayo.decoration.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.dialog.BalanceDialogHelper;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.decoration.bean.BaseDecoration;
import com.dratavan.xchat_android_core.decoration.car.CarModel;
import com.dratavan.xchat_android_core.decoration.headwear.HeadwearModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.ActivityUtil;
import com.dratavan.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.dratavan.xchat_android_core.utils.net.RadishNotEnoughException;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.functions.BiConsumer;
import lombok.Data;

/**
 * 功能：购买/赠送装扮的提示对话框帮助类
 * 类型：1 购买头饰，2 购买座驾，3 赠送头饰，4 赠送座驾
 */
public class DecorationDialogHelper {

    private Context context;
    /**
     * Used for the confirmation dialog, the purchase progress dialog and the result messages.
     */
    private DialogManager dialog;
    private Options options;
    /**
     * Optional. When it is null, a success gives no callback and records no success statistic.
     */
    private Callback callback;

    /**
     * Fails at once on null options because every later step reads them. A null dialog is replaced
     * by a new DialogManager for the context.
     */
    public DecorationDialogHelper(Context context, DialogManager dialog, Options options) {
        this.context = context;
        this.options = options;
        if (this.options == null) {
            throw new IllegalArgumentException("option is null");
        }

        this.dialog = dialog;
        if (this.dialog == null) {
            this.dialog = new DialogManager(context);
        }
    }

    /**
     * 得到购买座驾购买的货币类型，数字货币（0），或者萝卜（1）
     */
    private int getCurrencyType() {
        // Only a currency type of exactly 1 picks radishes; any other value, or a missing
        // decoration, falls back to 0.
        BaseDecoration decoration = options.getDecoration();
        if (decoration == null) {
            return 0;
        }
        return decoration.getCurrencyType() == 1 ? 1 : 0;
    }

    /**
     * Set by createView to the radish option of the view it last inflated.
     */
    private RadioButton radishRadio;

    /**
     * 创建弹框界面
     *
     * @return 弹框界面 View
     */
    private View createView() {
        // Reads the decoration without a null check, so the options must hold a decoration before
        // show2 is called.
        int giveType = options.getType();
        BaseDecoration baseDecoration = options.getDecoration();
        String nick = options.getNick();
        String info = "";
        View view = View.inflate(context, R.layout.custom_view_gold_radish, null);

        TextView tvBuyTitle = view.findViewById(R.id.tv_buy_title);
        TextView tvBuyContent = view.findViewById(R.id.tv_buy_content);
        View priceInfo = view.findViewById(R.id.fl_price);
        RadioGroup rgUnitGroup = view.findViewById(R.id.rg_buy_unit);
        TextView singleUnit = view.findViewById(R.id.tv_single_unit);
        RadioButton rbGold = view.findViewById(R.id.rb_gold);
        radishRadio = view.findViewById(R.id.rb_radish);

        // Types 1 and 2 share the buy or renew text, picked by isRenew. Types 3 and 4 share the
        // gift text, with the recipient nick cut to five characters, so "abcdefg" becomes "abcd…".
        // Any other type leaves info empty.
        if (giveType == 1) {
            info = context.getResources().getString(baseDecoration.isRenew() ? R.string.renew_decoration_info_text : R.string.buy_decoration_info_text, baseDecoration.getName(), String.valueOf(baseDecoration.getDays()));
        } else if (giveType == 2) {
            info = context.getResources().getString(baseDecoration.isRenew() ? R.string.renew_decoration_info_text : R.string.buy_decoration_info_text, baseDecoration.getName(), String.valueOf(baseDecoration.getDays()));
        } else if (giveType == 3) {
            info = context.getResources().getString(R.string.donate_decoration_info_text, DecorationUtils.abbreviate(nick), baseDecoration.getName(), String.valueOf(baseDecoration.getDays()));
        } else if (giveType == 4) {
            info = context.getResources().getString(R.string.donate_decoration_info_text, DecorationUtils.abbreviate(nick), baseDecoration.getName(), String.valueOf(baseDecoration.getDays()));
        }

        tvBuyTitle.setText((giveType == 4 || giveType == 3) ? R.string.donate_tips_text : R.string.buy_tips_text);
        tvBuyContent.setText(info);

        // A free item hides the price block, but it still needs one of the sale modes below, or no
        // view is returned.
        if (baseDecoration.isFree()) {
            priceInfo.setVisibility(View.GONE);
        }
        int price;
        int radishPrice;

        // 如果是赠送，原价就是售价
        if (giveType == 4 || giveType == 3) {
            price = baseDecoration.getPrice();
            radishPrice = baseDecoration.getRadishPrice();
        } else {
            // Purchases charge the real price fields instead of the list prices used for gifts.
            price = baseDecoration.getRealPrice();
            radishPrice = baseDecoration.getRealRadishPrice();
        }

        // The checks run in this order, so an item flagged for several sale modes takes the first
        // match. A single currency shows one fixed label; both currencies show a gold and radish
        // radio choice.
        if (baseDecoration.isOnlyGoldSale()) {
            rgUnitGroup.setVisibility(View.GONE);
            singleUnit.setVisibility(View.VISIBLE);
            singleUnit.setText(context.getResources().getString(R.string.how_much_gold, price));
        } else if (baseDecoration.isOnlyRadishSale()) {
            rgUnitGroup.setVisibility(View.GONE);
            singleUnit.setVisibility(View.VISIBLE);
            singleUnit.setText(context.getResources().getString(R.string.how_much_radish, radishPrice));
        } else if (baseDecoration.isGoldAndRadishSale()) {
            rgUnitGroup.setVisibility(View.VISIBLE);
            singleUnit.setVisibility(View.GONE);
            rbGold.setText(context.getResources().getString(R.string.how_much_gold, price));
            radishRadio.setText(context.getResources().getString(R.string.how_much_radish, radishPrice));
        } else {
            // With no sale mode set, null tells show2 to show nothing.
            return null;
        }
        return view;
    }

    /**
     * Runs only after the user confirms. Each case pairs a request with a success message made by
     * map and passes the success or the error to a new PurchaseResultConsumer. Types outside 1 to
     * 4 send nothing.
     */
    private void dispatchPurchase() {
        int type = options.getType();
        switch (type) {
            case 1: {
                // 购买头饰
                // 显示进度条对话框
                dialog.showProgressCancelable(context, "", true);
                // 网络请求
                HeadwearModel.get().buyHeadWearV2(
                        options.getDecoration().getDecorationId(),
                        getCurrencyType())
                        .compose(RxHelper.bindContext(context))
                        .map(o -> options.getDecoration().isRenew() ? context.getString(R.string.add_time_succeed) : context.getString(R.string.buy_succeed))
                        .subscribe(new PurchaseResultConsumer());
                break;
            }
            case 2: {
                // 购买座驾
                // 显示进度条对话框
                dialog.showProgressCancelable(context, "", true);
                // 网络请求
                CarModel.get().buyThisCarV2(
                        options.getDecoration().getDecorationId(),
                        getCurrencyType())
                        .compose(RxHelper.bindContext(context))
                        .map(o -> options.getDecoration().isRenew() ? context.getString(R.string.add_time_succeed) : context.getString(R.string.buy_succeed))
                        .subscribe(new PurchaseResultConsumer());
                break;
            }
            // Gifts skip the progress dialog. sendHeadWearV2 takes currency, decoration id,
            // recipient uid, while sendCarV2 below takes uid first and currency last, so keep each
            // order when editing.
            case 3: {
                // 赠送头饰，网络请求
                HeadwearModel.get().sendHeadWearV2(
                        getCurrencyType(),
                        String.valueOf(options.getDecoration().getDecorationId()),
                        String.valueOf(options.getTargetUid()))
                        .compose(RxHelper.bindContext(context))
                        .map(o -> context.getString(R.string.give_succeed))
                        .subscribe(new PurchaseResultConsumer());
                break;
            }
            case 4: {
                // 赠送座驾，网络请求
                CarModel.get().sendCarV2(
                        String.valueOf(options.getTargetUid()),
                        String.valueOf(options.getDecoration().getDecorationId()),
                        getCurrencyType())
                        .compose(RxHelper.bindContext(context))
                        .map(o -> context.getString(R.string.give_succeed))
                        .subscribe(new PurchaseResultConsumer());
                break;
            }
            default:
        }
    }

    /**
     * Receives either the mapped success message or the error, and a null throwable is treated as
     * success.
     */
    public class PurchaseResultConsumer implements BiConsumer<String, Throwable> {
        @Override
        public void accept(String message, Throwable throwable) throws Exception {
            // Stops before touching dialogs or toasts once the context is no longer valid.
            if (!ActivityUtil.isValidContext(context)) {
                return;
            }

            // Closes the progress dialog opened for purchases before any result is shown.
            if (dialog.isShowing()) {
                dialog.dismissDialog();
            }

            // Each branch records one statistic for types 1 to 4. On success this needs a callback
            // to be set; on failure it does not.
            if (throwable == null) {
                // 购买/赠送 成功
                if (!options.isCustomSuccessCallback()) {
                    dialog.showMessage(message);
                }
                if (callback != null) {
                    if (options.getType() == 1) {
                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SHOP_BUY_HEADWEAR_SUCCESS, "装扮商城-购买头饰成功");
                        callback.onHeadwearBought();
                    } else if (options.getType() == 2) {
                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SHOP_BUY_CAR_SUCCESS, "装扮商城-购买座驾成功");
                        callback.onCarBought();
                    } else if (options.getType() == 4) {
                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SHOP_SEND_CAR_SUCCESS, "装扮商城-赠送座驾成功");
                        callback.onCarSent();
                    } else if (options.getType() == 3) {
                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SHOP_SEND_HEADWEAR_SUCCESS, "装扮商城-赠送头饰成功");
                        callback.onHeadwearSent();
                    }
                }
            } else {
                // 显示失败提示
                // 购买/赠送失败
                if (options.getType() == 1) {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SHOP_BUY_HEADWEAR_FAILED, "装扮商城-购买头饰失败");
                } else if (options.getType() == 2) {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SHOP_BUY_CAR_FAILED, "装扮商城-购买座驾失败");
                } else if (options.getType() == 4) {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SHOP_SEND_CAR_FAILED, "装扮商城-赠送座驾失败");
                } else if (options.getType() == 3) {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SHOP_SEND_HEADWEAR_FAILED, "装扮商城-赠送头饰失败");
                }

                // A gold or radish shortage opens the matching insufficient-balance dialog on the
                // shared DialogManager. Any other error is shown as a short toast with its
                // message.
                if (throwable instanceof BalanceNotEnoughExeption) {
                    // 金币不足
                    BalanceDialogHelper.showBalanceInsufficient(context, dialog);
                } else if (throwable instanceof RadishNotEnoughException) {
                    // 块茎不足
                    BalanceDialogHelper.showRadishInsufficient(context, dialog);
                } else {
                    // 一般原因
                    Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Entry point for the whole flow. It returns without showing anything if the context is
     * invalid or createView returns null; otherwise it shows OK and Cancel, handled by a new
     * ConfirmListener bound to this helper.
     */
    public void show2() {
        if (!ActivityUtil.isValidContext(context)) {
            return;
        }
        if (dialog == null) {
            dialog = new DialogManager(context);
        }
        View view = createView();
        if (view == null) {
            return;
        }
        dialog.showCustomViewDialog(view, context.getString(R.string.ok), context.getString(R.string.cancel), false, new ConfirmListener(this));
    }


    /**
     * Set this before the user confirms, because the consumer reads the field only when the result
     * arrives.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Static way in for ConfirmListener to reach the private dispatchPurchase.
     */
    public static void confirmPurchase(DecorationDialogHelper helper) {
        helper.dispatchPurchase();
    }

    /**
     * Methods do nothing by default, so a caller overrides only the outcomes it needs. Which one
     * runs follows the option type.
     */
    public static abstract class Callback {
        public void onCarBought() {
        }

        public void onHeadwearBought() {
        }

        public void onCarSent() {
        }

        public void onHeadwearSent() {
        }
    }

    @Data
    public static class Options {
        private BaseDecoration decoration;
        /**
         * Values other than 1 to 4 give an empty text and send no request.
         */
        private int type;
        private String nick;
        /**
         * Recipient for gifts (types 3 and 4), sent as a string; purchases do not read it.
         */
        private long targetUid;
        /**
         * When true, no message is shown on success.
         */
        private boolean customSuccessCallback;

        /**
         * Replaces a null nick with an empty string and stores it, so later reads see the same
         * value.
         */
        public String getNick() {
            if (nick == null) {
                nick = "";
            }
            return nick;
        }
    }

    /**
     * Fills a single Options instance. build returns that same instance, not a copy, so setters
     * called afterwards still change it.
     */
    public static class Builder {
        private Options options;

        public Builder() {
            options = new Options();
        }

        public Builder setDecoration(BaseDecoration decoration) {
            this.options.setDecoration(decoration);
            return this;
        }

        public Builder setType(int type) {
            this.options.setType(type);
            return this;
        }

        public Builder setNick(String nick) {
            this.options.setNick(nick);
            return this;
        }

        public Builder setTargetUid(long targetUid) {
            this.options.setTargetUid(targetUid);
            return this;
        }

        public Builder setCustomSuccessCallback(boolean customSuccessCallback) {
            this.options.setCustomSuccessCallback(customSuccessCallback);
            return this;
        }

        public Options build() {
            return options;
        }
    }
}
