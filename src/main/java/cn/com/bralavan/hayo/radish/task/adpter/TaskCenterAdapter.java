/*
 * Binds each TaskInfo to one row of item_task. A row shows the task's name and description, a
 * status button, and an optional prize count with its icon. The button's text, background and
 * color follow the status code. Rows that are not done get a TaskItemClickListener that holds this
 * adapter and the row's item. That listener reads the adapter's context and its single
 * PrizeDialog, so both live as long as the adapter and are shared by every row.
 */
package cn.com.bralavan.hayo.radish.task.adpter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.radishgame.dialog.PrizeDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.dratavan.xchat_android_core.radish.task.bean.TaskInfo;

/**
 * @description 任务管理
 */

public class TaskCenterAdapter extends BaseQuickAdapter<TaskInfo, BaseViewHolder> {

    /**
     * Package-visible so TaskItemClickListener can use it for toasts and routing.
     */
    Context context;
    PrizeDialog prizeDialog;

    /**
     * One dialog is built here and reused for every prize that any row claims.
     */
    public TaskCenterAdapter(Context context) {
        super(R.layout.item_task);
        this.context = context;
        // 任务完成弹框
        prizeDialog = new PrizeDialog(context);

    }

    @Override
    protected void convert(BaseViewHolder helper, TaskInfo item) {
        // 任务标题
        helper.setText(R.id.tv_task_name, item.getName());
        //任务描述
        helper.setText(R.id.tv_task_desc, item.getDescription());


        // 进行前往
        TextView operationStatus = (TextView) helper.getView(R.id.tv_operation_status);
        operationStatus.setClickable(true);
        // Status 2 means the prize is already claimed: the button turns grey and gets no click
        // handler below.
        if (item.getStatus() == 2) {//任务已完成
            operationStatus.setText(R.string.task_done);
            operationStatus.setBackgroundResource(R.drawable.shape_f5f5f5_corner_18dp);
            operationStatus.setTextColor(context.getResources().getColor(R.color.color_b3b3b3));
            operationStatus.setClickable(false);
        } else if (item.getStatus() == 1) {//任务完成，可领取
            // 领取奖励
            operationStatus.setText(R.string.task_receive);
            operationStatus.setBackgroundResource(R.drawable.shape_round_5c4eff_975bf9_radius_18dp);
            operationStatus.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            // 前往完成
            operationStatus.setText(R.string.task_go_to_finish);
            operationStatus.setBackgroundResource(R.drawable.shape_round_fe709e_fca39a_radius_18dp);
            operationStatus.setTextColor(context.getResources().getColor(R.color.white));
        }
        // Only statuses other than 2 get a listener, and the listener chooses between claiming
        // (status 1) and routing (any other status).
        if (item.getStatus() != 2) {
            operationStatus.setOnClickListener(new TaskItemClickListener(this, item));
        }

        // 奖励数量
        View prizeLayout = helper.getView(R.id.prize_layout);
        TextView prizeNum = (SuperTextView) helper.getView(R.id.prize_num);

        // A zero or negative count hides the whole prize block; a count of 5 shows "+5".
        if (item.getPrizeNum() > 0) {
            prizeNum.setText("+" + item.getPrizeNum());
            prizeLayout.setVisibility(View.VISIBLE);
        } else {
            prizeLayout.setVisibility(View.GONE);
        }

        // 加载奖励图片
        ImageView prizeIcon = helper.getView(R.id.prize_icon);
        ImageLoader.loadImageNoAnimate(context, item.getPrizeIcon(), prizeIcon);
    }


}
