/*
 * Asks UpgradeModel for upgrade information once and, on success, shows an UpgradeDialog when the
 * update status is 3 or 4. The request is bound to the activity's lifecycle, so its result is
 * dropped once the activity is destroyed.
 */
package app.upgrade;

import android.annotation.SuppressLint;
import android.widget.Toast;

import cn.com.bralavan.hayo.MainActivity;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dratavan.xchat_android_core.upgrade.model.UpgradeModel;

public class UpgradeChecker {

    @SuppressLint("CheckResult")
    public static void checkAndShowUpgrade(RxAppCompatActivity activity){
        // The returned disposable is not kept, which is why the lint check is suppressed;
        // bindUntilEvent ends the subscription on DESTROY instead.
        UpgradeModel.get().checkUpgrade()
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe((upgrade, throwable) -> {
                    if (throwable == null) {
                        // A null result is treated as nothing to offer, and no dialog appears.
                        if(upgrade == null)return;
                        // The dialog reads the same status, hiding its close image for 3 and
                        // showing it for 4.
                        if (upgrade.getUpdateStatus() == 3 || upgrade.getUpdateStatus() == 4) {
                            UpgradeDialog erbanUpdateDialog = new UpgradeDialog();
                            erbanUpdateDialog.setVersionInfo(upgrade);
                            erbanUpdateDialog.showDialog(activity.getSupportFragmentManager());
                        }
                    } else {
                        // On MainActivity errors pass silently; on any other activity the
                        // throwable's message is shown as a short toast.
                        if(activity instanceof MainActivity) return;
                        // 处理错误
                        Toast.makeText(activity, throwable.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                });
    }

}
