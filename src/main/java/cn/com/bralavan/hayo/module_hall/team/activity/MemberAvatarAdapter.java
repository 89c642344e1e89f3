/*
 * List adapter over MemberInfo items that shows only each member's avatar; the base CommonAdapter
 * inflates layoutResId for each row and calls convert with that row's item.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.list.BaseViewHolder;
import cn.com.bralavan.hayo.base.list.CommonAdapter;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.dratavan.xchat_android_core.module_hall.hall.bean.MemberInfo;

import java.util.List;

class MemberAvatarAdapter extends CommonAdapter<MemberInfo, BaseViewHolder> {
  final CreateHallTeamActivity activity;

  MemberAvatarAdapter(CreateHallTeamActivity activity, int layoutResId, List data) {
    super(layoutResId, data);
    this.activity = activity;
  }

  @Override
  protected void convert(BaseViewHolder holder, MemberInfo info) {
    // The row layout must contain an ImageView with id iv_avatar; the avatar url goes through the
    // default user-head loader.
    ImageLoader.loadUrlUserHeadDefault(info.getAvatar(), (ImageView)holder.getView(R.id.iv_avatar));
  }
}
