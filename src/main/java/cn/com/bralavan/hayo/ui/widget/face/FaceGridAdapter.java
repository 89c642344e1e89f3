/*
 * Fills one grid page of faces. Each cell shows the face's icon from its local file, its name and
 * a noble tag picked by noble id 1 to 7. The cell's clickable layout carries its FaceInfo as a
 * tag, so onClick can hand that face to the listener without a lookup by position.
 */
package cn.com.bralavan.hayo.ui.widget.face;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.dratavan.xchat_android_core.room.face.FaceInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.io.File;
import java.util.List;

/**
 * 表情适配器
 */
public class FaceGridAdapter extends BaseAdapter implements View.OnClickListener {

    private List<FaceInfo> faces;//包含的表情列表
    private Context context;

    /**
     * May stay null, in which case taps are ignored.
     */
    private FaceClickListener listener;

    public void setListener(FaceClickListener listener) {
        this.listener = listener;
    }

    public FaceGridAdapter(Context context, List<FaceInfo> faces) {
        this.faces = faces;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty grid.
        if (faces == null) {
            return 0;
        }
        return faces.size();
    }

    /**
     * Returns null, and getItemId below returns 0, so callers can't rely on either; the face
     * reaches the click handler through the view tag instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FaceViewHolder viewHolder;
        View view;
        // Cells are recycled through a holder kept in the view's tag, so each cell's child lookups
        // happen only once.
        if (convertView == null) {
            viewHolder = new FaceViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.list_item_face, null);
            viewHolder.icon = (ImageView) view.findViewById(R.id.face_image);
            viewHolder.name = (TextView) view.findViewById(R.id.face_name);
            viewHolder.layout = view.findViewById(R.id.face_layout);
            viewHolder.nobleTag = (ImageView) view.findViewById(R.id.iv_noble_tag);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (FaceViewHolder) convertView.getTag();
        }
        FaceInfo faceInfo = faces.get(position);
        // The tag is overwritten on every bind, so a recycled cell always reports the face it
        // currently shows.
        viewHolder.layout.setTag(faceInfo);
        viewHolder.layout.setOnClickListener(this);
        // When the icon file is missing the image is cleared, so a recycled cell does not keep
        // showing the previous face's icon.
        File icon= new File(faceInfo.getFacePath(faceInfo.getIconImageIndex()));
        if(icon.exists()) {

            ImageLoader.loadFile(BasicConfig.INSTANCE.getAppContext(), icon, viewHolder.icon);
        } else {
            viewHolder.icon.setImageDrawable(null);
        }
        viewHolder.name.setText(faceInfo.getCNName());
        // Noble id 0 clears the tag. Ids 1 to 7 map to the matching drawable, and any other id
        // passes 0.
        if (faceInfo.getNobleId() == 0) {
            viewHolder.nobleTag.setImageDrawable(null);
        } else {
            int res = 0;
            if (faceInfo.getNobleId() == 1) {
                res = R.drawable.ic_tag_1;
            } else if (faceInfo.getNobleId() == 2) {
                res = R.drawable.ic_tag_2;
            } else if (faceInfo.getNobleId() == 3) {
                res = R.drawable.ic_tag_3;
            } else if (faceInfo.getNobleId() == 4) {
                res = R.drawable.ic_tag_4;
            } else if (faceInfo.getNobleId() == 5) {
                res = R.drawable.ic_tag_5;
            } else if (faceInfo.getNobleId() == 6) {
                res = R.drawable.ic_tag_6;
            } else if (faceInfo.getNobleId() == 7) {
                res = R.drawable.ic_tag_7;
            }
            viewHolder.nobleTag.setImageResource(res);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        // The view here is the tagged face layout set up in getView.
        if (this.listener != null) {
            FaceInfo info = (FaceInfo) view.getTag();
            this.listener.onFaceClick(info);
        }
    }

    private class FaceViewHolder {
        private ImageView icon;
        private TextView name;
        private View layout;
        private ImageView nobleTag;
    }

    public interface FaceClickListener {
        /**
         * 表情点击回调
         */
        void onFaceClick(FaceInfo faceInfo);
    }
}
