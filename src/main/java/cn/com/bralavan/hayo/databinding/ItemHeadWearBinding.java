/*
 * Abstract binding holder for a head-wear item: it stores a badge image, a frame image, two root
 * layouts and a SuperTextView name. It also declares two bindable variables, the HeadWearInfo item
 * and a VIP flag.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.coorchice.library.SuperTextView;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;

public abstract class ItemHeadWearBinding extends ViewDataBinding {

    @Bindable
    protected HeadWearInfo headWearInfo;
    /**
     * A boxed Boolean, so null is a possible third state besides true and false.
     */
    @Bindable
    protected Boolean vipEnabled;
    @NonNull
    public final ImageView imageBadge;
    @NonNull
    public final ImageView imageFrame;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout layoutRoot;
    @NonNull
    public final SuperTextView stvName;

    /**
     * Stores the views unchanged; no listener or variable is set here.
     */
    protected ItemHeadWearBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imageBadge, ImageView imageFrame, LinearLayout rootLayout, RelativeLayout layoutRoot
            , SuperTextView stvName) {
        super(bindingComponent, root, localFieldCount);
        this.imageBadge = imageBadge;
        this.imageFrame = imageFrame;
        this.rootLayout = rootLayout;
        this.layoutRoot = layoutRoot;
        this.stvName = stvName;
    }

    /**
     * Only the VIP flag has an abstract setter here; no setter for headWearInfo is declared.
     */
    public abstract void setVipEnabled(@Nullable Boolean vipEnabled);

}
