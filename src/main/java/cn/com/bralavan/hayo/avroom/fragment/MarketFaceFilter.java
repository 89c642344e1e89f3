/*
 * Filters the face list offered by the face dialog. While the market check is active it drops the
 * faces with ids 24, 17 and 40; otherwise the list passes through untouched.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel;
import com.dratavan.xchat_android_core.room.face.FaceInfo;

import cn.com.bralavan.hayo.ui.widget.face.FaceDialog;

import java.util.Iterator;
import java.util.List;

class MarketFaceFilter implements FaceDialog.FaceFilter {
    final AvRoomGameFragment.BottomActionListener parent;
    MarketFaceFilter(AvRoomGameFragment.BottomActionListener parent) {
        this.parent = parent;
    }

    @Override
    public List<FaceInfo> filter(List<FaceInfo> srcDatas) {
        // While the market check is running, some faces are left out
        if (MarketVerifyModel.get().isMarketChecking()) {
            // Removal happens in place through the iterator, so the caller's list must support
            // remove, and the same list object is returned.
            Iterator<FaceInfo> iterator = srcDatas.iterator();
            while (iterator.hasNext()) {
                FaceInfo item = iterator.next();
                if (item.getId() == 24
                        || item.getId() == 17
                        || item.getId() == 40) {
                    iterator.remove();
                }
            }
        }

        return srcDatas;
    }
}
