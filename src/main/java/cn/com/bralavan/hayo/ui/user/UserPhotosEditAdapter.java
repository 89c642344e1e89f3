/*
 * Backs an editable photo grid whose first cell is always an add-photo tile, followed by one cell
 * per photo, so photo i sits at position i + 1. Views are recycled through a holder stored in the
 * view's tag, and each bind installs fresh click listeners that carry that bind's position.
 * setEditable and setPhotos only store their values; the grid changes only after the caller
 * triggers a redraw.
 */
package cn.com.bralavan.hayo.ui.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.user.bean.UserPhoto;

import java.util.List;

public class UserPhotosEditAdapter extends BaseAdapter {

    OnPhotoActionListener listener;
    private Context context;
    private List<UserPhoto> photos;
    private boolean editable;

    public UserPhotosEditAdapter(Context context, List<UserPhoto> photos, OnPhotoActionListener listener) {
        this.context = context;
        this.photos = photos;
        this.listener = listener;
    }


    @Override
    public int getCount() {
        // The add tile is always counted, so a null or empty list still gives one cell.
        return photos == null ? 1 : photos.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed through getItem or getItemId; cells are addressed by position
        // alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;
        if (convertView == null) {
            holder = new PhotoViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_user_photos_modify, null);
            holder.photoImage = (RoundedImageView) convertView.findViewById(R.id.iv_user_photo);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_photo_delete);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }

        // Listeners are rebuilt on every bind because a recycled view may now show a different
        // position.
        holder.photoImage.setOnClickListener(new UserPhotoImageClickListener(this, position));
        holder.deleteButton.setOnClickListener(new UserPhotoDeleteClickListener(this, position));
        UserPhoto photo = null;
        if (position == 0) {
            // Clearing Glide first stops a load started for a recycled cell from later replacing
            // the add icon.
            GlideApp.with(context).clear(holder.photoImage);
            holder.photoImage.setImageResource(R.drawable.icon_add_photo);
            holder.deleteButton.setVisibility(View.GONE);
        } else {
            // Position 1 shows photos.get(0).
            photo = photos.get(position - 1);
            GlideApp.with(context)
                    .load(photo.getPhotoUrl())
                    .placeholder(R.drawable.default_avatar)
                    .dontAnimate()
                    .into(holder.photoImage);
            // Delete appears only on photo cells and only in edit mode; the add tile never shows
            // it.
            if (editable) {
                holder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                holder.deleteButton.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    public void setEditable(boolean enable) {
        editable = enable;
    }

    public void setPhotos(List<UserPhoto> photos) {
        this.photos = photos;
    }

    public interface OnPhotoActionListener {
        void onItemClick(int position);

        void onDeleteClick(int position);
    }

    class PhotoViewHolder {
        private RoundedImageView photoImage;
        private ImageView deleteButton;
    }
}
