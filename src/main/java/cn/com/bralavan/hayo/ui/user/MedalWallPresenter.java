/*
 * Loads the medal wall for MedalWallView, then overlays the current user's backpack data on it.
 * loadMedalWall fills the shared medalWall list, shows it, and always chains into
 * loadMedalBackpack. loadMedalBackpack parses two medal arrays from the response, copies their
 * fields onto wall entries with the same medal id, and shows the same list again when at least one
 * entry matched. Errors in either chain, including exceptions thrown inside doOnSuccess, reach the
 * subscribe error callback and are only logged.
 */
package cn.com.bralavan.hayo.ui.user;

import android.util.Log;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.user.IMedalModel;
import com.dratavan.xchat_android_core.user.MedalModel;
import com.dratavan.xchat_android_core.user.bean.MedalInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import java.util.ArrayList;
import java.util.List;

public class MedalWallPresenter extends BaseMvpPresenter<MedalWallView>{
    /**
     * Shared between both loads: the view receives this same instance, and the backpack merge
     * changes its entries in place.
     */
    private ArrayList<MedalInfo> medalWall = new ArrayList<>();
    private IMedalModel medalModel = MedalModel.get();

    public void loadMedalWall(){
        medalModel.getMedalWall()
                .compose(RxHelper.<List<MedalInfo>>handleSchedulers())
                .doOnSuccess(list -> {
                    Log.d("medal", "getMedalWall: "+list.toString());
                    // The list is refreshed and shown only while a view is attached, but the
                    // backpack load below runs either way.
                    if (getMvpView() != null){
                        medalWall.clear();
                        medalWall.addAll(list);
                        getMvpView().showMedals(medalWall);
                    }

                    loadMedalBackpack();
                })
                .subscribe(list -> {}, e -> Log.e("medal", "getMedalWall failed", e));
    }

    public void loadMedalBackpack(){
        medalModel.getMedalBackpack(AuthModel.get().getCurrentUid())
                .compose(RxHelper.<ServiceResult>handleSchedulers())
                .doOnSuccess(serviceResult -> {
                    Log.d("medal", "getMedalBackpack: "+serviceResult.toString());
                    // No data means no merge and no second showMedals.
                    if (serviceResult.getData() == null)return;

                    // The payload is converted to JSON text and parsed again so the two named
                    // arrays can be pulled out of an untyped object.
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(serviceResult.getData()));
                    JSONArray achievementMedals = jsonObject.getJSONArray("achievementMedals");
                    JSONArray activityMedals = jsonObject.getJSONArray("activityMedals");

                    ArrayList<MedalInfo> medalList1 = new Gson().fromJson(JSON.toJSONString(achievementMedals), new MedalWallListToken(this).getType());
                    ArrayList<MedalInfo> medalList2 = new Gson().fromJson(JSON.toJSONString(activityMedals), new ActivityMedalListToken(this).getType());

                    ArrayList<MedalInfo> medalList = new ArrayList<>();
                    // Either array may be absent and parse to null, so each list is added only
                    // when present.
                    if (medalList1 != null) medalList.addAll(medalList1);
                    if (medalList2 != null) medalList.addAll(medalList2);

                    // copy backpack state onto the matching wall entries
                    boolean isUpdated = false;
                    // Each backpack entry is compared with every wall entry by medal id. If two
                    // backpack entries share an id, the later one's values win.
                    for (int i = 0; i < medalList.size(); i++) {
                        for (int j = 0; j < medalWall.size(); j++) {
                            if (medalList.get(i).getMedalId() == medalWall.get(j).getMedalId()){
                                isUpdated = true;
                                MedalInfo medalInfo = medalWall.get(j);
                                MedalInfo medal = medalList.get(i);
                                medalInfo.setMedalName(medal.getMedalName());
                                medalInfo.setStatus(medal.getStatus());
                                medalInfo.setAcquiredCount(medal.getAcquiredCount());
                                medalInfo.setAcquiredTime(medal.getAcquiredTime());
                                medalInfo.setMedalDesc(medal.getMedalDesc());
                                medalInfo.setMedalLevel(medal.getMedalLevel());
                                medalInfo.setMedalRank(medal.getMedalRank());
                            }
                        }
                    }

                    // The view is shown again only when at least one wall entry was overwritten.
                    if (isUpdated && getMvpView() != null){
                        Log.d("medal", "getMedalBackpack: medalList="+medalWall.toString());
                        getMvpView().showMedals(medalWall);
                    }

                })
                .subscribe(result -> {}, e -> Log.e("medal", "getMedalBackpack failed", e));
    }
}
