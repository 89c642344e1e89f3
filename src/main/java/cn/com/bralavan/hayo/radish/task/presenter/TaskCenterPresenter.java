/*
 * Presenter bound to a TaskDialogContract view; it adds no behavior of its own.
 */
package cn.com.bralavan.hayo.radish.task.presenter;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.radishgame.dialog.contract.TaskDialogContract;

public class TaskCenterPresenter extends BaseMvpPresenter<TaskDialogContract> {
}
