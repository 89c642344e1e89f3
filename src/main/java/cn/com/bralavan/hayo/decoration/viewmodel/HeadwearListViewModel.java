/*
 * Loads headwear either for the signed-in user or for one store, choosing the source by the mine
 * flag, and applies a chosen headwear through the headwear model.
 */
package cn.com.bralavan.hayo.decoration.viewmodel;

import cn.com.bralavan.hayo.base.BaseListViewModel;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.headwear.HeadwearModel;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;

import io.reactivex.Single;

import java.util.List;

public class HeadwearListViewModel extends BaseListViewModel<HeadWearInfo> {
    private boolean mine;
    private String storeId;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public Single<String> useHeadWear(String id) {
        return HeadwearModel.get().userMyHeadWear(id);
    }

    @Override
    public Single<ServiceResult<List<HeadWearInfo>>> getSingle() {
        // With mine set, the current user's list is fetched with no page arguments; otherwise
        // storeId must hold a number, because Long.parseLong rejects null or text.
        if (mine)
            return HeadwearModel.get().getHeadWearListV2(AuthModel.get().getCurrentUid());
        else
            return HeadwearModel.get().getStoreHeadWearListV2(Long.parseLong(storeId),String.valueOf(page),String.valueOf(pageSize));
    }

    public void setMine(boolean b) {
        mine = b;
    }
}
