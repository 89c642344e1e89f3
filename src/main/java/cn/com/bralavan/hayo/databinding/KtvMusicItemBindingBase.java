package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.bralavan.hayo.R;

/**
 * Binding of the list_item_ktv_select layout: its views and variables, bound by KtvMusicItemBinding.
 */
public abstract class KtvMusicItemBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivCover;

    @NonNull
    public final android.widget.TextView tvMusicName;

    @NonNull
    public final android.view.View stvKtvSong;

    @NonNull
    public final android.widget.FrameLayout containerSearch;

    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final android.widget.TextView actionText;

    @Bindable
    protected com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo mMusicInfo;

    protected KtvMusicItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivCover,
            android.widget.TextView tvMusicName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.tvMusicName = tvMusicName;
        // Views that the screens reach by id besides the bound ones.
        this.stvKtvSong = (android.view.View) _root.findViewById(R.id.stv_ktv_song);
        this.containerSearch = (android.widget.FrameLayout) _root.findViewById(R.id.container_search);
        this.recyclerView = (android.support.v7.widget.RecyclerView) _root.findViewById(R.id.recyclerView);
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) _root.findViewById(R.id.refresh_layout);
        this.actionText = (android.widget.TextView) _root.findViewById(R.id.action_text);
    }

    public abstract void setMusicInfo(@Nullable com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo musicInfo);

    @Nullable
    public com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo getMusicInfo() {
        return mMusicInfo;
    }

    @NonNull
    public static KtvMusicItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<KtvMusicItemBindingBase>inflateInternal(inflater, R.layout.list_item_ktv_select, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static KtvMusicItemBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KtvMusicItemBindingBase bind(@NonNull View view) {
        return (KtvMusicItemBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_ktv_select);
    }
}
