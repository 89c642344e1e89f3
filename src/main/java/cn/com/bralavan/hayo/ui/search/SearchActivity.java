/*
 * Searches by keyword through SearchPresenter and then acts on a chosen result, depending on how
 * the screen was opened. Each static starter writes a key_type extra (0 plain, 1 car, 2 headwear,
 * 4 pick a target for a result). initViews reads it back together with any decoration or secondary
 * operator before it builds the list. The presenter answers through showRooms, showNoData or
 * showError. Child taps in SearchAdapter come back to onUserSelected, which opens a decoration
 * dialog or a share confirmation, and a login event closes the screen.
 */
package cn.com.bralavan.hayo.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.decoration.dialog.DecorationDialogHelper;
import cn.com.bralavan.hayo.status.NoDataFragmentFactory;
import cn.com.bralavan.hayo.status.StatusFragment;
import cn.com.bralavan.hayo.ui.search.presenter.SearchPresenter;
import cn.com.bralavan.hayo.ui.search.view.SearchView;
import cn.com.bralavan.hayo.utils.CommonUtils;

import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.dratavan.xchat_android_library.base.annotation.PresenterBinding;
import com.dratavan.xchat_android_library.utils.KeyboardUtils;
import com.dratavan.xchat_android_library.utils.NumberUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@PresenterBinding(SearchPresenter.class)
public class SearchActivity extends BaseMvpActivity<SearchView, SearchPresenter> implements SearchView, View.OnClickListener {

    /**
     * Read from the key_type extra; besides the values in the note, startForResult uses 4. The
     * same value becomes the adapter's list mode, so it also decides which row buttons
     * SearchAdapter shows.
     */
    protected int keyType = 0; //0.搜索  1.车 2. 头饰
    protected EditText searchEdit;
    private RecyclerView recyclerView;
    private SearchAdapter adapter;
    private ImageView backButton;
    TextView searchButton;
    ImageView clearButton;

    /**
     * Only 101 changes behaviour, adding the family-invite slogan to the share confirmation; -1
     * means the extra was absent.
     */
    private int secondOperator = -1;

    //要展示的车辆
    private CarInfo carInfo;
    //要展示的头饰
    private HeadWearInfo headWearInfo;

    /**
     * SearchTextWatcher reads clearButton and searchButton directly, so those two fields must stay
     * visible within the package.
     */
    private TextWatcher textWatcher = new SearchTextWatcher(this);

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }


    private void initViews() {
        // Missing extras fall back to 0 (plain search) and -1, so start() needs no extras at all.
        keyType = getIntent().getIntExtra("key_type", 0);
        secondOperator = getIntent().getIntExtra("KEY_SECOND_OPERATOR", -1);
        // Only the decoration for the current mode is read; the other stays null, and
        // onUserSelected returns early when its mode's decoration is null.
        switch (keyType) {
            case 1:
                carInfo = (CarInfo) getIntent().getSerializableExtra("carInfo");
                break;
            case 2:
                headWearInfo = (HeadWearInfo) getIntent().getSerializableExtra("wearInfo");
                break;
        }
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        searchEdit.addTextChangedListener(textWatcher);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The IME search action and a hardware Enter run the same empty check and search as the
        // search button. Returning true consumes the event; other actions return false and keep
        // their default handling.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                String key = v.getText().toString();
                if (TextUtils.isEmpty(key)) {
                    toast(getString(R.string.please_enter_search_content));
                    return true;
                }
                KeyboardUtils.hideKeyboard(this, searchButton);
                getMvpPresenter().searchRooms(key);
                return true;
            }

            return false;
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty and showRooms fills it. Passing keyType as the list mode ties the
        // row buttons to how the screen was opened.
        adapter = new SearchAdapter(this, null);
        adapter.setListMode(keyType);
        // Every child click the adapter registers (send button, add button, or the whole row in
        // mode 4) lands here and counts as choosing that row's user; the uid is passed on as text.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            SearchRoomInfo info = (SearchRoomInfo) adapter.getData().get(position);
            onUserSelected(info.getUid() + "", info.getAvatar(), info.getNick());
        });
        recyclerView.setAdapter(adapter);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        searchButton = (TextView) findViewById(R.id.tv_search);
        searchButton.setOnClickListener(this);

        clearButton = (ImageView) findViewById(R.id.iv_clear_text);
        clearButton.setOnClickListener(this);
        // Stays hidden until the watcher sees text.
        clearButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == backButton.getId()) {
            finish();
        } else if (view.getId() == searchButton.getId()) {
            String key = searchEdit.getText().toString();
            if (TextUtils.isEmpty(key)) {
                Toast.makeText(this, getString(R.string.please_enter_search_content),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            KeyboardUtils.hideKeyboard(this, searchButton);
            getMvpPresenter().searchRooms(key);
        } else if (view.getId() == clearButton.getId()) {
            // Setting empty text fires the watcher, which hides this button again and disables
            // search.
            searchEdit.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initViews();
        // Registered after initViews and unregistered in onDestroy, so login events arrive only
        // while the screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        finish();
    }

    @Override
    public void showError(String message) {
        toast(message);
    }

    @Override
    public void showRooms(List<SearchRoomInfo> roomInfo) {
        // A null or empty result clears the list and shows the no-data view instead.
        if (roomInfo != null && roomInfo.size() > 0) {
            hideStatus();
            // Drops the first entry whose uid equals the current user's. Breaking right after the
            // removal means the iterator is never advanced over the changed list.
            for (RoomInfo info : roomInfo) {
                if (info.getUid() == CommonUtils.getCurrentUid()) {
                    roomInfo.remove(info);
                    break;
                }
            }
            adapter.setNewData(roomInfo);
            adapter.notifyDataSetChanged();
        } else {
            adapter.setNewData(null);
            showNoData();
        }
    }

    /**
     * Delegates to showNoData(CharSequence), which adds the search icon and ends in
     * showNoData(int, CharSequence).
     */
    @Override
    public void showNoData() {
        showNoData(getString(R.string.dearch_no_data));
    }

    public static void startWithCarInfo(Context context, CarInfo carInfo) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("key_type", 1);
        intent.putExtra("carInfo", carInfo);
        context.startActivity(intent);
    }

    /**
     * Acts on the chosen user according to keyType. 1 and 2 open a DecorationDialogHelper for that
     * user with the stored car (type 4) or headwear (type 3). 4 shows a share confirmation whose
     * OK hands the user back to the caller, and any other mode does nothing.
     */
    public void onUserSelected(String uid, String userAvatar, String userNick) {
        switch (keyType) {
            case 1:
                if (carInfo == null) {
                    return;
                }
                // uid arrives as text from the adapter click and is parsed back to a number for
                // the dialog.
                long uid2 = NumberUtils.parseLong(uid);
                DecorationDialogHelper.Builder builder1 = new DecorationDialogHelper.Builder();
                builder1.setTargetUid(uid2);
                builder1.setNick(userNick);
                builder1.setType(4);
                builder1.setDecoration(carInfo);
                DecorationDialogHelper.Options options1 = builder1.build();
                DecorationDialogHelper helper = new DecorationDialogHelper(context, getDialogManager(), options1);
                helper.show2();
                break;
            case 2:
                if (headWearInfo == null) {
                    return;
                }
                long uid1 = NumberUtils.parseLong(uid);
                DecorationDialogHelper.Builder builder = new DecorationDialogHelper.Builder();
                builder.setTargetUid(uid1);
                builder.setNick(userNick);
                builder.setType(3);
                builder.setDecoration(headWearInfo);
                DecorationDialogHelper.Options options = builder.build();
                DecorationDialogHelper helper1 = new DecorationDialogHelper(context, getDialogManager(), options);
                helper1.show2();
                break;
            case 4:
                String operatorDescribe = "";
                // Only secondary operator 101 adds a slogan; otherwise the confirmation has an
                // empty description.
                if (101 == secondOperator) {
                    operatorDescribe = getResources().getString(R.string.family_invite_friends_slogan);
                }

                getDialogManager().showShareConfirm(userAvatar, userNick, operatorDescribe,
                        new SelectResultCallback(this, uid, userNick));
                break;
            default:
                break;
        }
    }


    @Override
    public void showNoData(CharSequence message) {
        showNoData(R.mipmap.ic_search_no_data, message);
    }

    @Override
    public void showNoData(int resid, CharSequence message) {
        // Skips the fragment transaction once the activity is no longer valid.
        if (!checkActivityValid()) {
            return;
        }
        View view = findViewById(R.id.status_layout);
        // Without a status container in the layout, or one with no id, there is nowhere to show
        // the empty state.
        if (view == null || view.getId() == -1) {
            return;
        }

        StatusFragment fragment = NoDataFragmentFactory.create(R.layout.fragment_no_data_large_iv, resid, message);
        fragment.setLoadListener(getLoadListener());
        // commitAllowingStateLoss lets the swap go through even after state has been saved, where
        // a plain commit would throw.
        getSupportFragmentManager().beginTransaction().replace(view.getId(), fragment, "STATUS_TAG").commitAllowingStateLoss();
    }

    public static void startWithHeadWearInfo(Context context, HeadWearInfo headWearInfo) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("key_type", 2);
        intent.putExtra("wearInfo", headWearInfo);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, int secondOperator) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("key_type", 4);
        intent.putExtra("KEY_SECOND_OPERATOR", secondOperator);
        // Request code 200 identifies this pick in the caller's onActivityResult, and
        // SelectResultCallback supplies the result extras.
        activity.startActivityForResult(intent, 200);
    }
}
