/*
 * Shows room actions in a bottom sheet as a 4-column grid of icon-and-label items. init builds the
 * items once in onCreate, adding each only when the current user's role and the room state in
 * AvRoomDataManager allow it. Each item carries its own click action, which mostly forwards to the
 * OperationListener set by setListener, and the sheet is dismissed after every tap. onStop unbinds
 * the views and drops the listener.
 */
package cn.com.bralavan.hayo.avroom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.marqueeview.DensityUtil;
import cn.com.bralavan.hayo.ui.widget.grid.decoration.SpacingItemDecoration;
import cn.com.bralavan.hayo.ui.widget.recyclerview.layoutmanager.FullyGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.api.NimUIKit;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

import java.util.List;

public class RoomOperationDialog extends BottomSheetDialog {


    /**
     * Used for string lookups and for the window service.
     */
    private Context context;


    public RoomOperationDialog(@NonNull Context context) {
        super(context, R.style.ErbanBottomSheetDialogDimFalse);
        this.context = context;
    }

    RecyclerView rvOPtList;
    /**
     * Set through setListener and cleared in onStop; the setting and share actions check it for
     * null before forwarding.
     */
    OperationListener listener;
    private Unbinder unbinder;
    private OperationAdapter adapter;

    public interface OperationListener {
        void onGiftEffectClick();

        void onPublicScreenClick();

        void onAdminClick();//选择排麦管理员

        void onSettingClick();

        void onShareClick();//分享

        void onBackgroundClick();

        void onReportClick();
    }

    /**
     * One grid cell: an icon resource, a label, and the action run on tap.
     */
    static class OperationItem {

        interface ItemClickListener {
            void onItemClick();
        }

        private int icon;
        private String text;
        ItemClickListener listener;

        public OperationItem(int icon, String text, ItemClickListener listener) {
            this.icon = icon;
            this.text = text;
            this.listener = listener;
        }
    }

    /**
     * Binds each item's label and icon, and attaches an OperationItemClickListener that runs the
     * action and then dismisses this sheet.
     */
    class OperationAdapter extends BaseQuickAdapter<RoomOperationDialog.OperationItem, BaseViewHolder> {

        // 外部点击监听用来关闭对话框
        final RoomOperationDialog dialog = RoomOperationDialog.this;

        /**
         * A null list is accepted; BaseQuickAdapter then starts with an empty list that addData
         * appends to.
         */
        OperationAdapter(@Nullable List<RoomOperationDialog.OperationItem> data) {
            super(R.layout.item_room_opt_dialog, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final RoomOperationDialog.OperationItem item) {

            helper.setText(R.id.tv_name, item.text).setImageResource(R.id.iv_icon, item.icon);

            helper.itemView.setOnClickListener(new OperationItemClickListener(this, item));
        }
    }

    /**
     * The label and icon name the action the tap will take: with effects on (mIsNeedGiftEffect
     * true), the item offers to close them.
     */
    private void addGiftEffectItem(OperationAdapter adapter) {
        boolean hasIsNeedGiftEffect = AvRoomDataManager.get().mIsNeedGiftEffect;
        String text = hasIsNeedGiftEffect ? context.getResources().getString(R.string.close_my_effect) : context.getResources().getString(R.string.open_my_effect);
        int iconResource = hasIsNeedGiftEffect ? R.drawable.icon_close_my_effect : R.drawable.icon_open_my_effect;

        adapter.addData(new RoomOperationDialog.OperationItem(iconResource, text, new ToggleEffectListener(this)));
    }

    /**
     * Shown only to managers, and only when current room info exists. A closed screen yields the
     * open-screen label and icon; an open screen yields the close-screen ones.
     */
    private void addPublicScreenItem(OperationAdapter adapter) {
        // 若不是管理员就不显示此按钮
        if (!AvRoomDataManager.get().isManager()) {
            return;
        }

        RoomInfo room = AvRoomDataManager.get().mCurrentRoomInfo;
        if (room == null) return;
        boolean isClose = room.isCloseScreen();
        String text = isClose ? context.getResources().getString(R.string.open_public_screen) : context.getResources().getString(R.string.close_public_screen);
        int iconResId = isClose ? R.drawable.icon_open_public_screen : R.drawable.icon_close_public_screen;

        adapter.addData(new OperationItem(iconResId, text, new ToggleChatListener(this)));
    }

    private void addReportItem(OperationAdapter adapter) {
        adapter.addData(new OperationItem(R.drawable.icon_room_report, NimUIKit.getString(R.string.report), new ReportRoomListener(this)));
    }

    private void addAdminItem(OperationAdapter adapter) {
        if (!AvRoomDataManager.get().isRoomOwner()) {
            return;
        }

        if (AvRoomDataManager.get().isCpRoom()) { //情侣房没有麦序管理员
            return;
        }

        adapter.addData(new OperationItem(R.drawable.icon_room_admin, getContext().getResources().getString(R.string.team_admin), new ShowMicQueueOption(this)));
    }

    private void addSettingItem(OperationAdapter adapter) {
        // 若自己不是管理员就不显示此按钮
        if (!AvRoomDataManager.get().isManager()) {
            return;
        }

        // The statistics event is logged only when a listener is present, just before the tap is
        // forwarded.
        adapter.addData(new OperationItem(R.drawable.icon_room_setting, getContext().getResources().getString(R.string.room_setting), () -> {
            if (listener != null) {
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_MORE_SETTING, "更多-房间设置");

                listener.onSettingClick();
            }
        }));
    }

    private void addShareItem(OperationAdapter adapter) {
        adapter.addData(new OperationItem(R.drawable.icon_room_share, NimUIKit.getString(R.string.share), new ShareItemListener(this)));
    }

    /**
     * Items appear in the grid in call order. For example, a manager who is not the owner, with
     * room info present, gets five items: gift effect, public screen, setting, share and report.
     * These fill one row of four plus one cell of the next.
     */
    private void init() {
        // Item spacing is given as 10 and 15 dp and converted to pixels for this screen.
        rvOPtList.addItemDecoration(new SpacingItemDecoration(
                0,
                DensityUtil.dip2px(getContext(), 10f),
                DensityUtil.dip2px(getContext(), 15f),
                true));
        rvOPtList.setLayoutManager(new FullyGridLayoutManager(getContext(), 4));

        adapter = new OperationAdapter(null);

        // 礼物特效
        addGiftEffectItem(adapter);

        // 公屏开关
        addPublicScreenItem(adapter);

        // 房间设置
        addSettingItem(adapter);

        // 排麦管理员——房主存在入口
        addAdminItem(adapter);

        // 更换背景
        if (AvRoomDataManager.get().isRoomOwner())
            addBackgroundItem(adapter);

        // 分享
        addShareItem(adapter);

        // 举报
        addReportItem(adapter);

        rvOPtList.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCanceledOnTouchOutside(true);//如果设置为false，点击外部将不消失
        setContentView(R.layout.dialog_room_operation);

        // ButterKnife fills rvOPtList through RoomOperationDialog_ViewBinding. init must run after
        // this because it uses that view.
        unbinder = ButterKnife.bind(this);

        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);

        // Makes the dialog window fill the screen in both directions.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);


        init();
    }

    @Override
    protected void onStop() {
        // Undoes the binding made in onCreate and drops the listener, so actions that check the
        // listener afterwards do nothing.
        super.onStop();
        unbinder.unbind();
        listener = null;
    }

    /**
     * Reached only for the room owner, as checked in init, and also requires a manager; its action
     * is RefreshMicQueueOption.
     */
    private void addBackgroundItem(OperationAdapter adapter) {
        // 若自己不是管理员就不显示此按钮
        if (!AvRoomDataManager.get().isManager()) {
            return;
        }

        adapter.addData(new OperationItem(R.drawable.icon_room_change_bg, NimUIKit.getString(R.string.background), new RefreshMicQueueOption(this)));
    }


    /**
     * Can be called before or after the sheet is shown, because the actions read the listener at
     * tap time rather than while the items are built.
     */
    public void setListener(OperationListener l) {
        listener = l;
    }
}
