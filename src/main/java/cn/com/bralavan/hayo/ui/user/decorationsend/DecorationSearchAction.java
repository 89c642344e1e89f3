/*
 * Title-bar action that shows a search icon and, when tapped, opens the search screen with the
 * activity's current selection, chosen by the activity's send type.
 */
package cn.com.bralavan.hayo.ui.user.decorationsend;

import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.ui.search.SearchActivity;

class DecorationSearchAction implements TitleBar.Action{

    final DecorationSendActivity activity ;

    DecorationSearchAction(DecorationSendActivity activity){
        this.activity = activity;
    }

    @Override
    public String getText() {
        // No text label, so the action is shown only by the icon returned below.
        return null;
    }

    @Override
    public int getDrawable() {
        return R.drawable.ic_send_search;
    }

    @Override
    public void performAction(View view) {
        // Send type 1 passes the selected car and 2 the selected head wear; any other value leaves
        // the tap with no effect.
        switch (activity.sendType){
            case 1:
                SearchActivity.startWithCarInfo(activity,activity.selectedCar);
                break;
            case 2:
                SearchActivity.startWithHeadWearInfo(activity,activity.selectedHeadWear);
                break;
        }
    }
}
