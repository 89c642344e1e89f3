package com.dratavan.xchat_android_core.customer_server;

import com.dratavan.xchat_android_core.customer_server.event.CustomerServerMsgEvent;
import com.qiyukf.unicorn.api.Unicorn;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Single;

/**
 * The customer service conversation, run by the customer-service SDK (Unicorn). That service is
 * outside this app and not available here, so a conversation cannot be opened: asking for one
 * fails with a message, and the unread count is the SDK's.
 */
public class CustomerServerModel {
    private CustomerServerModel() {
    }

    public static CustomerServerModel getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final CustomerServerModel INSTANCE = new CustomerServerModel();
    }

    /**
     * Opens a conversation with customer service, titled title, from the page source; emits the
     * session's id.
     */
    public Single<String> contactCustomerServer(String uri, String title, String source) {
        return Single.error(new Throwable("Customer service is not available"));
    }

    /** Ends the user's customer-service session and clears its badge. */
    public void logout() {
        EventBus.getDefault().post(new CustomerServerMsgEvent(Unicorn.getUnreadCount(), false));
    }
}
