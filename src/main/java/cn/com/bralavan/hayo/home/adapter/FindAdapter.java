/*
 * Shows the discover page's entrance tiles as an icon and a name, with two special looks. A task
 * entrance with pending missions shows a count and a task icon. A check-in entrance that is not
 * yet signed shows a check-in icon. A click routes by the tile's type to a web page, a room, the
 * decoration store or the URI router, and unknown types show the version-too-old message.
 */
package cn.com.bralavan.hayo.home.adapter;

import app.config.AppStrings;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.decoration.view.DecorationStoreActivity;
import cn.com.bralavan.hayo.ui.im.UriRouter;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.home.bean.FindEntranceInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import java.util.List;

public class FindAdapter extends BaseQuickAdapter<FindEntranceInfo, BaseViewHolder> {
    private Context context;

    public FindAdapter(Context context2, @Nullable List<FindEntranceInfo> list) {
        super(R.layout.list_item_find_rv, list);
        this.context = context2;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FindEntranceInfo findEntranceInfo) {
        TextView textView = (TextView) baseViewHolder.getView(R.id.tv_name);
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_pic);
        // Loaded first; the task and check-in cases below may replace it with a local drawable.
        ImageLoader.loadImageNoAnimate(this.context, findEntranceInfo.getMinPic(), imageView);
        textView.setText(findEntranceInfo.getName());
        TextView textView2 = (TextView) baseViewHolder.getView(R.id.tv_task_number);
        // Activity type 2 with, for example, 3 missions shows "3", the task icon and the name
        // "Task". With 0 missions the count hides and the server name and picture stay.
        if (findEntranceInfo.getActivityType() == 2 && findEntranceInfo.getMissionNum() > 0) {
            textView2.setText(String.valueOf(findEntranceInfo.getMissionNum()));
            textView2.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.task);
            textView.setText("Task");
        } else {
            // Hidden explicitly because a recycled holder may still show a count from an earlier
            // item.
            textView2.setVisibility(View.GONE);
        }
        // True only for activity type 1 that is not yet signed; the check-in icon then replaces
        // the loaded picture.
        if (!(findEntranceInfo.getActivityType() != 1 || findEntranceInfo.isSignStatus())) {
            imageView.setImageResource(R.drawable.check_in);
        }
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                handleEntranceClick(findEntranceInfo);
            }
        });
    }

    private void handleEntranceClick(FindEntranceInfo findEntranceInfo) {
        // Types 1 and 3 open param in a web view, 2 enters the room whose id is param, 4 opens the
        // decoration store for the current user, and 5 goes through the URI router. Any other type
        // shows the version message.
        int type = findEntranceInfo.getType();
        String param = findEntranceInfo.getParam();
        if (type == 1) {
            CommonWebViewActivity.start(this.mContext, param);
        } else if (type == 2) {
            // An empty param does nothing; a non-numeric one is caught and printed, and no room
            // opens.
            if (TextUtils.isEmpty(param)) {
                return;
            }
            try {
                AVRoomActivity.startRoom(this.mContext, Long.valueOf(param).longValue());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if (type == 3) {
            CommonWebViewActivity.start(this.mContext, param);
        } else if (type != 4) {
            if (type != 5) {
                ToastUtil.show(AppStrings.versionTooOld);
            } else {
                // Router type 41 also logs a sign-in statistic event before routing.
                if (findEntranceInfo.getRouterType() == 41) {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_FIND_SIGN_CLICK, "签到-发现页");
                }
                // When handleRouter returns false, the version message is shown.
                if (!UriRouter.handleRouter(this.mContext, findEntranceInfo.getRouterType(), findEntranceInfo.getRouterValue())) {
                    ToastUtil.show(AppStrings.versionTooOld);
                }
            }
        } else {
            DecorationStoreActivity.start(this.mContext, AuthModel.get().getCurrentUid());
        }
    }
}
