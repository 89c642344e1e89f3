/*
 * Error handler that starts the prepared intent anyway and ignores the throwable, so a failed
 * lookup still opens the target screen.
 */
package cn.com.bralavan.hayo.ui.im.avtivity;

import android.content.Context;
import android.content.Intent;

import io.reactivex.functions.Consumer;

final class StartActivityOnError implements Consumer<Throwable> {

  final Context context;
  final Intent intent;

  StartActivityOnError(Context context, Intent intent) {
    this.context = context;
    this.intent = intent;
  }

  @Override
  public void accept(Throwable throwable) throws Exception {
    context.startActivity(intent);
  }
}
