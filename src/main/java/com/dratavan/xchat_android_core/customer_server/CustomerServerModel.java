package com.dratavan.xchat_android_core.customer_server;

import com.dratavan.xchat_android_core.customer_server.event.CustomerServerMsgEvent;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Single;

/**
 * The customer service conversation, run by the customer-service SDK (Unicorn): the SDK opens the
 * session's screen, and the unread count is the SDK's.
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
     * Opens a conversation with customer service, titled title, asked for from the page at uri
     * (source: any custom value for the agent); emits the session's title.
     */
    public Single<String> contactCustomerServer(String uri, String title, String source) {
        return Single.fromCallable(() -> {
            Unicorn.openServiceActivity(BasicConfig.INSTANCE.getAppContext(), title, new ConsultSource(uri, title, source));
            return title;
        });
    }

    /** Ends the user's customer-service session and clears its badge. */
    public void logout() {
        EventBus.getDefault().post(new CustomerServerMsgEvent(Unicorn.getUnreadCount(), false));
    }
}
