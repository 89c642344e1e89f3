/*
 * Drives a multi-type list of online room members: type 1 rows show noble members, type 4 rows
 * show ordinary members, and type 5 rows use a text layout that convert leaves unbound. Attaching
 * to a RecyclerView drops any earlier subscription and subscribes to the IMNetEaseManager
 * chat-room event stream. That stream turns numeric event codes into OnlineUserListener calls that
 * receive the adapter's own data list, and the adapter never edits the list in response.
 * setNewData counts noble rows into itemCountBase, which bindNobleItem uses to pick the row that
 * gets the larger bottom space.
 */
package cn.com.bralavan.hayo.avroom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.Space;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.ui.widget.NobleAvatarView;
import cn.com.bralavan.hayo.utils.GenderAgeHelper;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.room.bean.OnlineChatMember;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.RegexUtil;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineUserAdapter extends BaseMultiItemQuickAdapter<OnlineChatMember, BaseViewHolder>
{
    public interface OnlineUserListener
    {
        void onMemberEnter(String roomId, List<OnlineChatMember> memeberList);

        void onMemberExit(String roomId, List<OnlineChatMember> memeberList);

        void onUpdateMemberManager(String roomId, boolean addManager, List<OnlineChatMember> memeberList);

        void onNeedRefresh();

        void onMemberDownUpMic(String account, boolean isDown, List<OnlineChatMember> memeberList);
    }

    /**
     * May be null, so every dispatch checks it first. It is read at each event, so setting it
     * after attachment still takes effect.
     */
    private OnlineUserListener listener;
    private Context context;

    /**
     * Holds the active chat-room event subscription, or null when none is active.
     */
    private Disposable subscription;

    /**
     * Fixed at construction; it changes nick styling and how event 6 is handled.
     */
    private boolean listenOnlyMode;

    /**
     * Holds the noble row count as adjusted in setNewData; the default 4 applies until data is
     * set.
     */
    private int itemCountBase = 4;

    public OnlineUserAdapter(Context context, boolean listenOnlyMode)
    {
        // Starts without data; rows arrive later through setNewData.
        super(null);
        // Maps each member's getItemType value to a layout: 4 ordinary, 1 noble, 5 text.
        addItemType(4, R.layout.list_item_online_user);
        addItemType(1, R.layout.list_item_online_user_noble);
        addItemType(5, R.layout.list_item_online_user_text);
        this.listenOnlyMode = listenOnlyMode;
        this.context = context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
        // Disposing first keeps a re-attachment from leaving two live subscriptions, which would
        // deliver every event twice.
        release();
        subscribeEvents();
    }

    @Override
    public void setNewData(@Nullable List<OnlineChatMember> data)
    {
        super.setNewData(data);
        if (!ListUtils.isEmpty(data))
        {
            int count = 0;

            for (OnlineChatMember member : data)
            {
                // Only non-null members of item type 1 are counted.
                if (null == member || member.getItemType() != 1)
                {
                    continue;
                }
                count++;
            }
            itemCountBase = count;
        }
        else
        {
            // A null or empty list falls back to 4.
            itemCountBase = 4;
        }

        // This adds the remainder modulo 4 rather than rounding up: 4 nobles stay 4, 5 become 6, 6
        // become 8, and a non-empty list with no nobles stays 0.
        itemCountBase += itemCountBase % 4;
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineChatMember item)
    {
        // Null items leave the recycled view unchanged.
        if (item == null)
        {
            return;
        }

        int itemType = item.getItemType();

        switch (itemType)
        {
            case 1:
                bindNobleItem(helper, item);
                break;

            case 4:
                // bindUserItem dereferences chatRoomMember throughout, so type 4 rows without one
                // are skipped.
                if (item.chatRoomMember != null)
                {
                    bindUserItem(helper, item);
                }
                break;

            // Type 5 and any unknown type bind nothing here.
            default:
                break;
        }
    }

    private void bindUserItem(BaseViewHolder helper, OnlineChatMember item)
    {
        ImageView adminLogo = helper.getView(R.id.room_owner_logo);
        ImageView manager = helper.getView(R.id.manager_logo);
        View genderView = helper.getView(R.id.v_gender);
        TextView tvAge = helper.getView(R.id.tv_age);
        ImageView imgOnMic = helper.getView(R.id.tv_on_mic);
        // On mic, the admin or owner badge goes in manager_logo and the on-mic marker shows. Off
        // mic, the same badge moves to room_owner_logo and the marker hides. Both branches set
        // every view because a recycled row may carry the other state.
        if (item.isOnMic)
        {
            helper.setVisible(R.id.manager_logo, item.isAdmin || item.isRoomOwer);
            // This line sets the final visibility: GONE for members who are neither admin nor
            // owner.
            manager.setVisibility((item.isAdmin || item.isRoomOwer) ? View.VISIBLE : View.GONE);
            // Admin takes precedence, so a member flagged as both admin and owner gets the admin
            // icon.
            manager.setImageResource(item.isAdmin ? R.drawable.icon_admin_logo : R.drawable.icon_user_list_room_ownner);
            adminLogo.setVisibility(View.GONE);

            imgOnMic.setVisibility(View.VISIBLE);
        }
        else
        {
            helper.getView(R.id.manager_logo).setVisibility(View.GONE);
            adminLogo.setVisibility(item.isAdmin || item.isRoomOwer ? View.VISIBLE : View.GONE);
            adminLogo.setImageResource(item.isAdmin ? R.drawable.icon_admin_logo : R.drawable
                    .icon_user_list_room_ownner);

            imgOnMic.setVisibility(View.GONE);
        }

        // With no extension, the cached NIM user info is read synchronously while a fresh fetch is
        // requested; its callback receives this adapter, the item and the holder. If the cached
        // info has an extension map, it is reshaped now so that this bind can already show the
        // age.
        if (null == item.chatRoomMember.getExtension())
        {
            NimUserInfo info = NIMSDK.getUserService().getUserInfo(item.chatRoomMember.getAccount());
            List<String> accounts = new ArrayList<>();
            accounts.add(item.chatRoomMember.getAccount());

            NIMSDK.getUserService().fetchUserInfo(accounts)
                    .setCallback(new UserExtensionCallback(this, item, helper));
            if (null != info && null != info.getExtensionMap())
            {
                // Copies the map so that adding the birthday does not alter the SDK's own map.
                Map<String, Object> map = new HashMap<>(info.getExtensionMap());
                map.put(UserInfo.BIRTH, Long.valueOf(info.getBirthday()));

                // Wraps the data under the account key, the nesting that bindMemberDetails reads
                // back.
                Map<String, Object> extension = new HashMap<>();
                extension.put(item.chatRoomMember.getAccount(), map);
                item.chatRoomMember.setExtension(extension);
            }
        }

        bindMemberDetails(helper, item);
    }

    /**
     * 普通用户绑定数据
     */
    final void bindMemberDetails(BaseViewHolder helper, OnlineChatMember item)
    {
        View genderView = helper.getView(R.id.v_gender);
        TextView tvAge = helper.getView(R.id.tv_age);
        // A value of 0 means no birthday was found, which hides the gender/age view.
        long birth = 0;
        // Any failure in this block hides the gender/age view instead of failing the bind.
        // Examples are a value of another type under the account or BIRTH key, or a non-numeric
        // account.
        try
        {
            Map<String, Object> info = item.chatRoomMember.getExtension();
            if (null != info)
            {
                Map<String, Object> infos = (Map<String, Object>) info.get(item.chatRoomMember.getAccount());
                if (null != infos && null != infos.get(UserInfo.BIRTH))
                {
                    birth = (Long) infos.get(UserInfo.BIRTH);
                }
            }
            if (birth == 0)
            {
                genderView.setVisibility(View.GONE);
            }
            else
            {
                genderView.setVisibility(View.VISIBLE);

                // Gender 0 is treated as unknown and fetched from the server by uid;
                // UserGenderBinder receives this adapter and both views. Any other gender is bound
                // at once with the birthday.
                if (item.gender == 0)
                {
                    Long uid = Long.valueOf(item.chatRoomMember.getAccount());
                    UserModel.get().getUserInfoFromServer(uid)
                            .subscribe(new UserGenderBinder(this, genderView, tvAge));
                }
                else
                {
                    GenderAgeHelper.bindGenderAge(genderView, tvAge, item.gender, birth);
                }
            }
        }
        catch (Exception e)
        {
            genderView.setVisibility(View.GONE);
        }

        // Members who hide their entry are marked by either Boolean true or the String "1", and
        // they get the mystery-man avatar and nick. Because && binds tighter than ||, each type is
        // checked with its own test. The member object itself is changed, so later reads of it see
        // the masked values.
        Object hideEntry = NobleUtil.getResource("enterHide", item.chatRoomMember);
        if (hideEntry instanceof Boolean && (boolean) hideEntry || hideEntry instanceof String && ((String) hideEntry).equals("1"))
        {
            item.chatRoomMember.setAvatar(context.getResources().getString(R.string.url_mystery_man));
            item.chatRoomMember.setNick(context.getResources().getString(R.string.mystery_man));
        }

        helper.setText(R.id.nick, RegexUtil.getPrintableString(item.chatRoomMember.getNick()));

        NobleAvatarView nobleAvatarView = helper.getView(R.id.noble_avatar_view);
        nobleAvatarView.applySizes(37, 54, 0);
        nobleAvatarView.setData(item.chatRoomMember);
        nobleAvatarView.setNobleDataVisible(false);
        View itemContainer = helper.getView(R.id.container);
        helper.getLayoutPosition();
        TextView nick = helper.getView(R.id.nick);
        // Listen-only rows get white text and keep the layout's background; other rows get dark
        // text and a touch background.
        if (listenOnlyMode)
        {
            nick.setTextColor(Color.WHITE);
        }
        else
        {
            nick.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            itemContainer.setBackgroundResource(R.drawable.bg_common_touch_while);
        }

        // Each of the three level badges is hidden when its URL is empty and loaded otherwise.
        // Visibility is set on every bind because rows are recycled.
        AppCompatImageView ivUserWealth = helper.getView(R.id.iv_user_wealth);
        String wealthUrl = NobleUtil.getLevel("wealthUrl", item.chatRoomMember);
        ivUserWealth.setVisibility(TextUtils.isEmpty(wealthUrl) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(wealthUrl))
        {
            ImageLoader.loadImageNoAnimate(mContext, wealthUrl, ivUserWealth);
        }

        AppCompatImageView ivUserCharmView = helper.getView(R.id.iv_user_charm);
        String charmUrl = NobleUtil.getLevel("charmUrl", item.chatRoomMember);
        ivUserCharmView.setVisibility(TextUtils.isEmpty(charmUrl) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(charmUrl))
        {
            ImageLoader.loadImageNoAnimate(mContext, charmUrl, ivUserCharmView);
        }

        AppCompatImageView ivUserExperView = helper.getView(R.id.iv_user_exper);
        String experUrl = NobleUtil.getLevel("experUrl", item.chatRoomMember);
        ivUserExperView.setVisibility(TextUtils.isEmpty(experUrl) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(experUrl))
        {
            ImageLoader.loadImageNoAnimate(mContext, experUrl, ivUserExperView);
        }
    }

    private void bindNobleItem(BaseViewHolder helper, OnlineChatMember item)
    {
        TextView tvNick = helper.getView(R.id.tv_nick);
        // Members without chatRoomMember get the white_transparent_50 color; others get white with
        // the background cleared.
        if (item.chatRoomMember == null)
        {
            tvNick.setTextColor(context.getResources().getColor(R.color.white_transparent_50));
        }
        else
        {

            tvNick.setTextColor(context.getResources().getColor(R.color.white));
            tvNick.setBackground(null);
        }

        NobleAvatarView nobleAvatarView = helper.getView(R.id.noble_avatar_view);
        nobleAvatarView.applySizes(55, 75, 15);

        // For a hidden noble entry, item.avatar is overwritten before setData(item) below, so the
        // avatar view shows the mystery-man image. The change persists on the item.
        if (item.nobleUsers != null && item.nobleUsers.isNobleEnterHide())
        {
            item.avatar = context.getResources().getString(R.string.url_mystery_man);
            tvNick.setText(context.getResources().getString(R.string.mystery_man));
        }
        else
        {
            tvNick.setText(RegexUtil.getPrintableString(item.nick));
        }
        // Noble rows pass the whole member to the avatar view, while ordinary rows pass
        // chatRoomMember.
        nobleAvatarView.setData(item);

        Space space = helper.getView(R.id.space);
        android.view.ViewGroup.LayoutParams params = space.getLayoutParams();
        // The row at position itemCountBase - 1 gets 25dp of space and all others get 10dp. For
        // example, with 4 nobles itemCountBase is 4, so position 3 gets the larger gap.
        if (helper.getAdapterPosition() == itemCountBase - 1)
        {
            params.height = DensityUtils.dip2px(space.getContext(), 25);
        }
        else
        {
            params.height = DensityUtils.dip2px(space.getContext(), 10);
        }
        // Reassigning the params applies the new height.
        space.setLayoutParams(params);
    }

    public void setOnlineUserListener(OnlineUserListener listener)
    {
        this.listener = listener;

    }

    private void subscribeEvents()
    {
        subscription = IMNetEaseManager.get().getChatRoomEventObservable()
                .subscribe(new Consumer<RoomEvent>()
                {
                    @Override
                    public void accept(RoomEvent roomEvent)
                    {
                        // Null events are ignored.
                        if (roomEvent == null)
                        {
                            return;
                        }

                        int event = roomEvent.getEvent();

                        // Events 8 and 2 trigger an immediate refresh for users who are not the
                        // room owner, even when the list is empty. For the owner, and for event 6,
                        // an empty list ends handling. Otherwise, listen-only mode reports event 6
                        // as a mic change with isDown false, and every remaining case asks for a
                        // refresh.
                        if (roomEvent.getEvent() == 8 ||
                                roomEvent.getEvent() == 6 ||
                                roomEvent.getEvent() == 2)
                        {
                            if ((roomEvent.getEvent() == 8 || roomEvent.getEvent() == 2)
                                    && listener != null
                                    && !AvRoomDataManager.get().isOwner(AuthModel.get().getCurrentUid()))
                            {
                                listener.onNeedRefresh();
                                return;
                            }

                            if (ListUtils.isEmpty(mData))
                            {
                                return;
                            }

                            if (listenOnlyMode && roomEvent.getEvent() == 6)
                            {
                                dispatchMicChange(roomEvent.getAccount(), false);
                                return;
                            }

                            if (listener != null)
                            {
                                listener.onNeedRefresh();
                            }
                            return;
                        }

                        // Events 11 and 12 report a manager change; dispatchManagerChange maps 12
                        // to added and 11 to removed.
                        if (roomEvent.getEvent() == 11
                                || roomEvent.getEvent() == 12)
                        {
                            dispatchManagerChange(roomEvent);
                            return;
                        }

                        // Event 9 reports a mic change with isDown true, 22 a member entering and
                        // 23 a member leaving; other codes are ignored. For 22 and 23, the event's
                        // account is passed in the parameter that the interface names roomId.
                        if (roomEvent.getEvent() == 9)
                        {
                            dispatchMicChange(roomEvent.getAccount(), true);
                        }
                        else if (event == 22)
                        {
                            dispatchMemberEnter(roomEvent);
                        }
                        else if (event == 23)
                        {
                            if (listener != null)
                            {
                                listener.onMemberExit(roomEvent.getAccount(), mData);
                            }
                        }
                    }
                });

    }

    /**
     * 维护更新状态
     */
    private void dispatchMicChange(String account, boolean isDown)
    {
        // mData is the adapter's own list, so the listener receives the same reference the adapter
        // displays.
        if (listener != null)
        {
            listener.onMemberDownUpMic(account, isDown, mData);
        }
    }

    private void dispatchMemberEnter(RoomEvent roomEvent)
    {

        if (listener != null)
        {
            listener.onMemberEnter(roomEvent.getAccount(), mData);
        }
    }

    private void dispatchManagerChange(RoomEvent roomEvent)
    {
        boolean addManager = roomEvent.getEvent() == 12;
        if (listener != null)
        {
            listener.onUpdateMemberManager(roomEvent.getAccount(), addManager, mData);
        }
    }

    public void release()
    {
        // Nulling after dispose makes repeated calls harmless and lets subscribeEvents start
        // fresh.
        if (subscription != null)
        {
            subscription.dispose();
            subscription = null;
        }
    }
}
