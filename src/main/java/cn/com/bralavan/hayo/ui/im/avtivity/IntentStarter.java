package cn.com.bralavan.hayo.ui.im.avtivity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.functions.Consumer;

/**
 * Starts a prepared intent once a user lookup emits. It first adds a "language" extra taken from
 * the user's region, falling back to "en" when the region is empty. A null user starts the intent
 * without the extra.
 */
final class IntentStarter implements Consumer<UserInfo> {
  final Intent intent;
  final Context context;

  IntentStarter(Intent intent, Context context) {
    this.intent = intent;
    this.context = context;
  }

  @Override
  public void accept(UserInfo userInfo) throws Exception {
    if (userInfo != null) {
      intent.putExtra("language", TextUtils.isEmpty(userInfo.getRegion()) ? "en" : userInfo.getRegion());
    }
    context.startActivity(intent);
  }
}
