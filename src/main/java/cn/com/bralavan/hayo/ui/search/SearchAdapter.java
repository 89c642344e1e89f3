/*
 * Binds search results into list_item_search rows whose action area depends on listMode, the value
 * SearchActivity passes from its key_type. Every row shows the cleaned nick, profile badges, the
 * optional room title and the user number. The mode then picks between a send button (1, 2), an
 * add button (5) and a room-entry button (all other modes), and decides which child views are
 * reported to the activity's item-child listener. SearchViewHolder looks up the row's views once
 * so that convert can reach them through fields.
 */
package cn.com.bralavan.hayo.ui.search;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.ui.user.UserInfoActivity;
import cn.com.bralavan.hayo.ui.widget.NobleAvatarView;
import cn.com.bralavan.hayo.utils.GenderAgeHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.utils.RegexUtil;
import com.dratavan.xchat_android_library.utils.ToastUtil;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchRoomInfo, SearchAdapter.SearchViewHolder> {

    private Context context;
    private int listMode;

    public SearchAdapter(Context context, List<HomeRoom> data) {
        super(R.layout.list_item_search);
        this.context = context;
    }

    @Override
    protected void convert(SearchViewHolder helper, SearchRoomInfo item) {
        // Characters matched by RegexUtil's non-printable pattern become '?', and a null nick
        // shows as blank text.
        helper.nameText.setText(item.getNick() != null ? item.getNick().replaceAll(RegexUtil.getNotPrintableStringReg(), "?") : "");
        TextView tvAge = helper.getView(R.id.tv_age);
        GenderAgeHelper.bindGenderAge(helper.getView(R.id.tv_gender), tvAge, item.getGender(), item.getBirth());
        GenderAgeHelper.bindNoble(helper, item.nobleUsers);
        GenderAgeHelper.bindUserLevel(mContext, helper, item.userLevelVo);
        NobleAvatarView nobleAvatarView = helper.getView(R.id.noble_avatar_view);
        nobleAvatarView.applySizes(55, 75, 15);
        nobleAvatarView.setAvatarAndNoble(item.getAvatar(), item.nobleUsers);

        // A null or empty title hides the view, so a recycled row does not keep the previous
        // title.
        if (TextUtils.isEmpty(item.getTitle())) {
            helper.titleText.setVisibility(View.GONE);
        } else {
            helper.titleText.setVisibility(View.VISIBLE);
            helper.titleText.setText(item.getTitle());
        }
        helper.erbanNoText.setText(context.getString(R.string.me_user_id, item.getErbanNo()));
        // The pretty-number icon follows the item's flag here, but mode 5 hides it again below.
        helper.goodNumberIcon.setVisibility(item.hasPrettyErbanNo ? View.VISIBLE : View.GONE);

        // Opens the profile only in mode 0. In other modes a container tap does nothing here, and
        // in mode 4 the container is reported as a child click below.
        helper.container.setOnClickListener(v -> {
            if (listMode == 0) {
                UserInfoActivity.Launcher.start(context, item.getUid());
            }
        });
        // Modes 1 and 2 show the send button in the action area, except on the signed-in user's
        // own row, which falls to the last branch.
        if ((listMode == 1 || listMode == 2) && (AuthModel.get().getCurrentUid() != item.getUid())) {
            helper.opLayout.setVisibility(View.VISIBLE);
            helper.findText.setVisibility(View.GONE);
            helper.sendText.setVisibility(View.VISIBLE);
            helper.opButton.setVisibility(View.GONE);
        } else if (this.listMode == 5) {
            helper.findText.setVisibility(View.GONE);
            helper.sendText.setVisibility(View.GONE);
            helper.opButton.setVisibility(View.VISIBLE);
            helper.opButton.setText(context.getString(R.string.add));
            // Registering stv_op makes the add tap reach the activity's item-child listener.
            helper.addOnClickListener(R.id.stv_op);
            // Hides the whole action area on the user's own row, so no add button appears there.
            if (!UserModel.get().isMyseft(item.getUid()))
                helper.opLayout.setVisibility(View.VISIBLE);
            else
                helper.opLayout.setVisibility(View.GONE);
            helper.goodNumberIcon.setVisibility(View.GONE);
        } else {
            helper.opLayout.setVisibility(View.GONE);
            helper.findText.setVisibility(View.GONE);
            if (item.isValid()) {
                helper.findText.setBackgroundResource(R.drawable.bg_search_btn_p);
                helper.findText.setEnabled(true);
                helper.findText.setTextColor(Color.parseColor("#ffffff"));
            } else {
                helper.findText.setBackgroundResource(R.drawable.bg_search_btn_n);
                helper.findText.setEnabled(false);
                helper.findText.setTextColor(Color.parseColor("#b3b3b3"));
            }
            // A valid room opens AVRoomActivity for the item's uid; otherwise a toast is shown
            // using the application context.
            helper.findText.setOnClickListener(v -> {
                if (item.isValid()) {
                    AVRoomActivity.startRoom(context, item.getUid());
                } else {
                    ToastUtil.show(BasicConfig.INSTANCE.getAppContext().getString(R.string.not_broadcast_tip));
                }
            });
        }
        // tv_send is registered in every mode, so a tap on it reaches the activity listener
        // whenever the button is visible.
        helper.addOnClickListener(R.id.tv_send);
        // Mode 4 turns the whole row into a child click, so a tap anywhere selects the user, and
        // it hides the action area.
        if (this.listMode == 4) {
            helper.opLayout.setVisibility(View.GONE);
            helper.addOnClickListener(R.id.container);
        }
    }

    public void setListMode(int listMode) {
        this.listMode = listMode;
    }

    /**
     * Holds the row's views, looked up once in the constructor. The outer adapter reads every
     * field, the private ones included.
     */
    static class SearchViewHolder extends BaseViewHolder {

        TextView nameText;
        TextView titleText;
        TextView sendText;
        TextView findText;
        TextView erbanNoText;
        RelativeLayout container;
        ImageView goodNumberIcon;
        private FrameLayout opLayout;
        private SuperTextView opButton;

        public SearchViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.tv_userName);
            titleText = (TextView) view.findViewById(R.id.room_title);
            sendText = (TextView) view.findViewById(R.id.tv_send);
            findText = (TextView) view.findViewById(R.id.tv_find);
            erbanNoText = (TextView) view.findViewById(R.id.erban_no);
            container = (RelativeLayout) view.findViewById(R.id.container);
            goodNumberIcon = (ImageView) view.findViewById(R.id.iv_good_number);
            opLayout = (FrameLayout) view.findViewById(R.id.fl_op_layout);
            opButton = (SuperTextView) view.findViewById(R.id.stv_op);
        }

    }
}
