/*
 * Handles the result of the contact-customer-service request: a returned session is ignored, and
 * on failure the error message is shown as a toast on MeFragment.
 */
package cn.com.bralavan.hayo.home.fragment;

import io.reactivex.functions.BiConsumer;

class CustomerServiceCallback implements BiConsumer<String, Throwable> {

    final CustomerServiceDialogListener owner;

    CustomerServiceCallback(CustomerServiceDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void accept(String session, Throwable error) throws Exception {
        if (error != null) {
            owner.owner.toast(error.getMessage());
        }
    }

}
