package cn.com.bralavan.hayo.match.viewmodel;

import android.databinding.Observable;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

/**
 * State of the user-match card: status (1 ready, where it starts; 2 matching; 3 the match is
 * over and the user may start their show), the user's own info and the matched user's. The
 * callback hears when a match is over.
 */
public class UserMatchViewModel {

    public interface Callback {
        void onMatchEnd(int status);
    }

    public static final int STATUS_MATCHING = 2;
    public static final int STATUS_END = 3;

    public final ObservableInt status = new ObservableInt(1);
    /** The screen calls the status its state. */
    public final ObservableInt state = status;
    public final ObservableField<UserInfo> userInfo = new ObservableField<>();
    public final ObservableField<UserInfo> altUserInfo = new ObservableField<>();
    private Callback callback;

    public UserMatchViewModel() {
        userInfo.set(UserModel.get().getCacheLoginUserInfo());
        status.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (status.get() == STATUS_END && callback != null) {
                    callback.onMatchEnd(STATUS_END);
                }
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Starts a new match: the last matched user is dropped. */
    public void reset() {
        altUserInfo.set(null);
        userInfo.set(UserModel.get().getCacheLoginUserInfo());
        status.set(STATUS_MATCHING);
    }
}
