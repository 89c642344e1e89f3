/*
 * Shows the cars owned by one user in a two-column grid. The user id comes from the arguments set
 * by newInstance; the UserInfo arrives later through setUserInfo or a login-user update event, and
 * each path calls loadCars, which throttles requests and sends the reply through
 * CarListSingleObserver into showCars. The fragment registers on EventBus when its view is created
 * and unregisters when the view is destroyed, and it records like state from like and praise
 * events. The bottom button is labelled buy on the viewer's own profile and send otherwise.
 */
package cn.com.bralavan.hayo.ui.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingFragment;
import cn.com.bralavan.hayo.databinding.CarLayoutBinding;
import cn.com.bralavan.hayo.decoration.view.DecorationStoreActivity;
import cn.com.bralavan.hayo.decoration.view.MyDecorationActivity;
import cn.com.bralavan.hayo.ui.user.adapter.MyCarAdapter;
import cn.com.bralavan.hayo.ui.widget.GridSpacingHelper;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.decoration.car.CarModel;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.praise.event.IsLikedEvent;
import com.dratavan.xchat_android_core.praise.event.PraiseEvent;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ActivityLayout(R.layout.layout_user_car_store)
public class UserCarStoreFragment extends BaseBindingFragment<CarLayoutBinding> implements View.OnClickListener {

    /**
     * Tags mark which label the bottom button shows; onClick opens the same decoration store for
     * userId whichever tag is set.
     */
    private final String buyTag = "buy";
    private final String sendTag = "send";
    private MyCarAdapter carAdapter;
    private long userId;
    private boolean liked;
    /**
     * Time of the last car request in milliseconds, used by loadCars to drop calls less than two
     * seconds apart.
     */
    private long lastLoadTime;
    private UserInfo userInfo;
    /**
     * Inflated on the first empty result and reused for every later empty result.
     */
    private RelativeLayout emptyView = null;

    /**
     * Called with the data of a successful car list reply. A list that ListUtils reports as empty
     * sets the count to (0) and shows the empty view; otherwise the passed list itself is modified
     * before it goes to the adapter.
     */
    final void showCars(List<CarInfo> data) {
        if (ListUtils.isListEmpty(data)) {
            mBinding.carNumber.setText("(0)");
            if (emptyView == null) {
                emptyView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.user_info_car_empty, null, false);
                // Full width with a fixed height of 250 dp converted to pixels by DensityUtils.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(mContext, 250f));
                emptyView.setLayoutParams(layoutParams);
            }
            carAdapter.setEmptyView(emptyView);
            return;
        }
        // 判断是否有0车
        for (CarInfo car : data) {
            // Removes only the first car with id 0 and breaks at once, which keeps the enhanced
            // for loop from continuing over a modified list; any later id 0 cars stay. Example:
            // ids [0, 5, 7] become [5, 7] and the count reads (2).
            if (car.getCarId() == 0) {
                data.remove(car);
                break;
            }
        }
        // The count is taken after the removal, so it matches what the adapter shows.
        mBinding.carNumber.setText("(" + data.size() + ")");
        carAdapter.setNewData(data);
    }

    /**
     * A null UserInfo blocks the request, but the request itself uses the userId field, not the
     * passed object's uid.
     */
    private void loadCars(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        // Throttle: a call less than 2000 ms after the previous one is dropped, so initiate,
        // setUserInfo and the update event firing close together give one request. Example: last
        // load at 10000 and a call at 11500 gives 1500 < 2000, so it returns.
        if (System.currentTimeMillis() - lastLoadTime < 2000) {
            return;
        }
        // Set before the reply arrives, so even a failed request blocks new ones for two seconds.
        lastLoadTime = System.currentTimeMillis();
        // Bound to DESTROY_VIEW so a reply arriving after the view is gone never reaches showCars.
        CarModel.get().getUserCarsV2(userId)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new CarListSingleObserver(this));
    }

    private void setLiked(boolean liked) {
        this.liked = liked;
    }

    /**
     * Stores the user id under userId; onInitArguments reads it back with a default of 0.
     */
    public static UserCarStoreFragment newInstance(long userId) {
        UserCarStoreFragment userDataFragment = new UserCarStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        userDataFragment.setArguments(bundle);
        return userDataFragment;
    }

    @Override
    public void initiate() {
        // Two columns with 12 spacing applied by GridSpacingHelper.
        mBinding.carRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        GridSpacingHelper.applyGridSpacing(mBinding.carRecyclerView, 12f);
        carAdapter = new MyCarAdapter();
        carAdapter.bindToRecyclerView(mBinding.carRecyclerView);
        // On the viewer's own profile any car opens their decoration screen; a visitor gets the
        // off-shelf toast for a car with status 1 and otherwise opens the store for this user.
        // Needs userInfo to be set before a click.
        carAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (AuthModel.get().getCurrentUid() == userInfo.getUid()) {
                MyDecorationActivity.start(mContext, 1);
            } else {
                if (carAdapter.getData().get(position).getStatus() == 1) {
                    toast(R.string.car_user_info_off_shelf);
                } else {
                    DecorationStoreActivity.start(mContext, userInfo.getUid(), 1);
                }
            }
        });

        // Compares against the argument userId, not userInfo, so the label is right even before
        // user info arrives.
        if (AuthModel.get().getCurrentUid() == userId) {
            mBinding.sendCarText.setText(getString(R.string.buy_now));
            mBinding.sendCarText.setTag(buyTag);
        } else {
            mBinding.sendCarText.setText(getString(R.string.send_items));
            mBinding.sendCarText.setTag(sendTag);
        }
        // Picks up a UserInfo given to setUserInfo before the view existed; with none yet,
        // loadCars returns at once.
        loadCars(userInfo);
    }

    @Override
    public void onClick(View view) {
        // Only the send/buy button is handled here.
        switch (view.getId()) {
            case R.id.tv_send_car:
                DecorationStoreActivity.start(mContext, userId, 1);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        // Paired with the unregister in onDestroyView, so registration follows the view's
        // lifetime.
        EventBus.getDefault().register(this);
        return result;
    }

    // 用户信息修改后重新刷新座驾信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentUserInfoUpdate(LoginUserInfoUpdateEvent event) {
        // Reacts only when the cached login user is the user shown here, that is on the viewer's
        // own profile; the cached object then replaces userInfo.
        if (UserModel.get().getCacheLoginUserInfo().getUid() == userId) {
            userInfo = UserModel.get().getCacheLoginUserInfo();
            loadCars(userInfo);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down so event handlers stop touching its bindings.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        super.onInitArguments(bundle);
        // With no bundle userId keeps its default of 0.
        if (bundle != null) {
            userId = bundle.getLong("userId", 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIsLiked(IsLikedEvent event) {
        setLiked(event.isLiked);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraise(PraiseEvent event) {
        // Ignores events about other users and events on the viewer's own profile. A failure
        // closes the progress dialog and shows the error; a success shows a follow or unfollow
        // toast and stores the new liked state.
        if (event.getLikedUid() != userId || userId == AuthModel.get().getCurrentUid()) {
            return;
        }
        if (event.isFailed()) {
            getDialogManager().dismissDialog();
            toast(event.getError());
        } else {
            getDialogManager().dismissDialog();
            toast(event.isPraise() ? R.string.fan_success : R.string.cancel_fan_success);
            setLiked(event.isPraise());
        }
    }

    @Override
    public void onSetListener() {
        super.onSetListener();
        // Attaches the click listener for the bottom button.
        mBinding.sendCarText.setOnClickListener(this);
    }

    /**
     * Stores the user info unless the view is already destroyed; if the view is not created yet,
     * loading waits for initiate, which calls loadCars with the stored value.
     */
    public void setUserInfo(UserInfo userInfo) {
        if (isDestroyView) {
            return;
        }
        this.userInfo = userInfo;
        if (!mIsViewCreated) {
            return;
        }
        loadCars(userInfo);
    }
}
