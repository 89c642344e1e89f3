/*
 * Loads one page of visitor records, 20 per page, and turns the server's grouped map into a flat
 * list for the view. The response data is round-tripped through fastjson to read the counts and
 * the group map. Gson then parses the map into typed lists keyed by Long. Groups come out in
 * descending key order with their first and last entries flagged, and the view receives the counts
 * before the list.
 */
package cn.com.bralavan.hayo.ui.user;

import android.util.Log;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.user.IVisitorModel;
import com.dratavan.xchat_android_core.user.VisitorModel;
import com.dratavan.xchat_android_core.user.bean.VisitorInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MyVisitorPresenter extends BaseMvpPresenter<VisitorView> {

    private IVisitorModel visitorModel;

    public MyVisitorPresenter() {
        visitorModel = VisitorModel.get();
    }

    public void loadVisitors(int page) {
        visitorModel.getVisitorList(page, 20)
                .compose(RxHelper.handleSchedulers())
                .doOnSuccess(da -> {
                    Log.d("hsj", "getVisitorList: " + da.getData());
                    // With no data the view is not updated at all, not even with counts.
                    if (da.getData() == null)
                        return;
                        ArrayList<VisitorInfo> dataList = new ArrayList<VisitorInfo>();
                        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(da.getData()));
                        JSONObject recorMaps = jsonObject.getJSONObject("recorMaps");
                        // getIntValue yields 0 when a count is missing.
                        int totalRecordNum = jsonObject.getIntValue("totalRecordNum");
                        int todayRecordNum = jsonObject.getIntValue("toDayRecordNum");
                    // Without a group map the view still gets the counts and an empty list.
                    if (recorMaps != null) {
                        Gson gson = new Gson();
                        Map<Long, ArrayList<VisitorInfo>> list = gson.fromJson(JSON.toJSONString(recorMaps),
                                new VisitorMapToken(this).getType());
                        List<Map.Entry<Long, ArrayList<VisitorInfo>>> l = new ArrayList<>(list.entrySet());
                        // Sorts ascending by key; for example, keys 3, 1, 2 become 1, 2, 3, and
                        // the reverse walk below then emits groups 3, 2, 1.
                        Collections.sort(l, (o1, o2) -> o1.getKey().compareTo(o2.getKey()));
                        Log.d("hsj","getVisitorList: list=" + l.toString());
                        // groups are walked from the largest key down; first and last entry of each group are marked
                        for (int i = l.size() - 1; i >= 0 ; i--) {
                            List<VisitorInfo> group = l.get(i).getValue();
                            for (int j = 0; j < group.size(); j++) {
                                if (j == 0){
                                    group.get(j).setFirst(true);
                                }
                                // A group of one item gets both flags, since index 0 is also its
                                // last index.
                                if (j == group.size() - 1){
                                    group.get(j).setLast(true);
                                }
                                dataList.add(group.get(j));
                            }
                        }
                    }
                    // The view may be detached by the time the response arrives, so each callback
                    // checks it first.
                    if (getMvpView() != null) {
                        getMvpView().showVisitorCount(totalRecordNum, todayRecordNum);
                        getMvpView().showVisitors(dataList);
                    }
                }).doOnError((Consumer<Throwable>) e -> {
                    if (getMvpView() != null)
                        getMvpView().showError(e);
        }).subscribe(da -> { }, e -> { });
    }
}
