/*
 * Lists a user's photos as thumbnails, with an extra leading tile when the list is in mode 0 and
 * belongs to the signed-in user. hasSelfHeader decides this, and the count, view type, layout and
 * index mapping all depend on it, so the header shifts photo indexes by one. Clicks report the
 * adapter position, the photo (null for the header) and whether the list is the user's own.
 */
package cn.com.bralavan.hayo.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.RectRoundImageView;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.user.bean.UserPhoto;

import java.util.List;

public class UserPhotoRecyclerAdapter extends RecyclerView.Adapter<UserPhotoRecyclerAdapter.PhotoItemHolder> {

    private List<UserPhoto> photos;
    private int mode;
    private boolean selfFlag;
    private boolean smallMode = false;
    private UserPhotoRecyclerAdapter.OnPhotoClickListener listener;

    public UserPhotoRecyclerAdapter(List<UserPhoto> photos, int mode, long uid) {
        this.photos = photos;
        this.mode = mode;
        // A uid of 0 never counts as the user's own, even if the current uid is also 0.
        this.selfFlag = AuthModel.get().getCurrentUid() == uid && uid != 0;
    }

    public void setSmallMode(boolean smallMode) {
        this.smallMode = smallMode;
    }

    @Override
    public int getItemCount() {
        // For example, three photos with a header give four items; a null list gives none, with or
        // without a header.
        return photos == null ? 0 : photos.size() + (hasSelfHeader() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // 100 marks the header tile and 101 a photo tile.
        return hasSelfHeader() && position == 0 ? 100 : 101;
    }

    public void setOnPhotoClickListener(UserPhotoRecyclerAdapter.OnPhotoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public UserPhotoRecyclerAdapter.PhotoItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        // The header uses the edit layout, and photos use the small or normal layout depending on
        // smallMode, which must be set before holders are created to affect them.
        if (hasSelfHeader()) {
            if (viewType == 101) {
                if (smallMode)
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_user_photo_small, parent, false);
                else
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_user_photo, parent, false);
            } else {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_user_photo_edit, parent, false);
            }
        } else {
            if (smallMode)
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_user_photo_small, parent, false);
            else
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_user_photo, parent, false);
        }
        return new UserPhotoRecyclerAdapter.PhotoItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(UserPhotoRecyclerAdapter.PhotoItemHolder holder, int position) {

        UserPhoto photo = null;
        if (hasSelfHeader()) {
            // Position 0 is the header and loads no image; position 2 maps to photos.get(1).
            if (position > 0) {
                photo = photos.get(position - 1);
                ImageLoader.loadThumbnail150(holder.itemView.getContext(), photo.getPhotoUrl(), holder.photoImage);
            }
        } else {
            photo = photos.get(position);
            ImageLoader.loadThumbnail150(holder.itemView.getContext(), photo.getPhotoUrl(), holder.photoImage);
        }

        final UserPhoto photo1 = photo;
        // The position passed is the one at bind time and includes the header offset, so subtract
        // one for the photo index when a header is shown.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onPhotoClick(position, photo1, selfFlag);
            }
        });
    }

    private boolean hasSelfHeader() {
        return mode == 0 && selfFlag;
    }

    static class PhotoItemHolder extends RecyclerView.ViewHolder {

        private RectRoundImageView photoImage;

        PhotoItemHolder(View itemView) {
            super(itemView);
            photoImage = (RectRoundImageView ) itemView.findViewById(R.id.iv_user_photo);
        }
    }

    public interface OnPhotoClickListener {
        void onPhotoClick(int position, UserPhoto photo, boolean selfFlag);
    }
}
