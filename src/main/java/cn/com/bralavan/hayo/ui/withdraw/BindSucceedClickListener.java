package cn.com.bralavan.hayo.ui.withdraw;

/**
 * The bound account's area opens the binding screen as well, to change the account.
 */
class BindSucceedClickListener extends BindLayoutClickListener {

    BindSucceedClickListener(WithdrawActivity activity) {
        super(activity);
    }
}
