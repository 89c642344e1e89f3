/*
 * Static helpers for the KTV screens. getNoDataView builds a full-size empty-state view whose text
 * and icon are picked by a type code, forcing the network-failure variant whenever no network is
 * available. sendMusicMessage stamps the current user onto a song and sends it as a custom
 * chat-room message in the current room, returning the send as a Single.
 */
package cn.com.bralavan.hayo.avroom.ktv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.utils.CommonUtils;

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.dratavan.xchat_android_core.im.custom.bean.MusicInfoAttachment;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_library.utils.NetworkUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;

public class KtvViewHelper {

    /**
     * 获取无数据时显示的View
     *
     * @param type 显示类型，无网络时按1处理
     */
    public static View getNoDataView(Context context, int type) {
        // Checked first so that, when offline, any requested type shows the network-failure text;
        // for example, type 3 while offline becomes 1.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            type = 1;
        }
        String msg = "";
        int resId = 0;
        // A type outside 1 to 4 leaves the empty text and resource id 0.
        switch (type) {
            case 1:
                //显示网络加载失败
                msg = BasicConfig.INSTANCE.getString(R.string.network_exception_load_failed);
                resId = R.drawable.icon_error;
                break;
            case 2:
                //显示没有KTV
                msg = BasicConfig.INSTANCE.getString(R.string.ktv_no_songs);
                resId = R.mipmap.ic_ktv_no_data;
                break;
            case 3:
                //显示没有语音派对
                msg = BasicConfig.INSTANCE.getString(R.string.no_room_to_sing);
                resId = R.mipmap.ic_room_no_data;
                break;
            case 4:
                msg = BasicConfig.INSTANCE.getString(R.string.search_for_no_songs);
                resId = R.mipmap.ic_search_no_data;
                break;
        }

        // Inflated without a parent, so the layout params are set by hand below.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_no_data_large_iv, null);
        // Fills the parent in both directions.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((TextView) view.findViewById(R.id.no_data_text)).setText(msg);
        ((ImageView) view.findViewById(R.id.no_data_icon)).setImageResource(resId);
        return view;
    }

    /**
     * 发送带点歌信息字段的聊天室消息
     */
    public static Single<ChatRoomMessage> sendMusicMessage(int msgType, MusicInfo musicInfo) {
        // The first constructor argument is fixed at 27, and the second is the caller's msgType,
        // for example 271 from AddMusicObserver.
        MusicInfoAttachment attachment = new MusicInfoAttachment(27, msgType);
        // With a null song the message is still sent, just without music info.
        if (musicInfo != null) {
            // The song object passed in is modified in place: its operator nick and uid are set to
            // the current user before it is attached.
            musicInfo.setOperationNick(CommonUtils.getCurrentUserInfo().getNick());
            musicInfo.setOperationUid(CommonUtils.getCurrentUid());
            attachment.setMusicInfo(musicInfo);
        }
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                CommonUtils.getRoomId() + "", attachment);
        return IMNetEaseManager.get().sendChatRoomMessage(message, false);
    }
}
