/*
 * Presenter for the task-center fragment, typed to a PrizeDialogContract view; it adds no behavior
 * of its own.
 */
package cn.com.bralavan.hayo.radish.task.presenter;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.radishgame.dialog.contract.PrizeDialogContract;

public class TaskCenterFrgPresenter extends BaseMvpPresenter<PrizeDialogContract> {
}
