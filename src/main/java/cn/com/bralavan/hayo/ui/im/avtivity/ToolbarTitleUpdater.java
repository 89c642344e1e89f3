/*
 * Once user info arrives, sets the chat toolbar title to the peer's display name, prefixed by the
 * user's noble badge when a drawable can be created from its local path. It then stores the like
 * button view on the activity. When the peer is not the current user, it also asks whether the
 * current user has praised them.
 */
package cn.com.bralavan.hayo.ui.im.avtivity;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.MySpan;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.praise.PraiseModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.functions.Consumer;

class ToolbarTitleUpdater implements Consumer<UserInfo> {
  final NimP2PMessageActivity activity;

  ToolbarTitleUpdater(NimP2PMessageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(UserInfo cacheLoader) throws Exception {
    Drawable drawable = Drawable.createFromPath(cacheLoader.getNobleInfo() != null ? NobleUtil.getLocalResourcePath(cacheLoader
        .getNobleInfo().getBadge()) : "");
    TextView titleView = (TextView) activity.getToolBar().findViewById(R.id.tv_toolbar_title);

    // A leading space is added only when a badge exists. The span below covers that single
    // character, index 0 to 1, and draws the badge in its place.
    String title = (drawable != null ? " " : "") + UserInfoHelper.getUserTitleName(activity.account, SessionTypeEnum.P2P);

    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title);
    if (drawable != null) {
      // The badge is drawn square, its side taken from the badge_tab_category_height dimension in
      // pixels.
      int length = (int) activity.getResources().getDimension(R.dimen.badge_tab_category_height);
      drawable.setBounds(0, 0, length, length);
      MySpan span = new MySpan(drawable);
      spannableStringBuilder.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    titleView.setText(spannableStringBuilder);
    titleView.setVisibility(View.VISIBLE);

    activity.likeButton = (ImageView) activity.findViewById(R.id.iv_attention);
    // Both the result and any error of this request are ignored here.
    if (AuthModel.get().getCurrentUid() != cacheLoader.getUid())
      PraiseModel.get().isPraised(AuthModel.get().getCurrentUid(), cacheLoader.getUid()).subscribe(praised -> {}, throwable -> {});
  }
}
