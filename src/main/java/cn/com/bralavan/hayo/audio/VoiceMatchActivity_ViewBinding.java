/*
 * Connects VoiceMatchActivity's view fields to the inflated layout and clears them again. The
 * constructor looks up each id in the source view and assigns it to the matching field. It throws
 * with a message naming the field if a view is missing or has another type. unbind sets the same
 * fields to null and drops the target.
 */
package cn.com.bralavan.hayo.audio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.audio.view.BottleContainer;
import cn.com.bralavan.hayo.base.TitleBar;

import com.opensource.svgaplayer.SVGAImageView;

public class VoiceMatchActivity_ViewBinding implements Unbinder {
    private VoiceMatchActivity target;

    @UiThread
    public VoiceMatchActivity_ViewBinding(VoiceMatchActivity target, View source) {
        this.target = target;

        // Every required id must be present in the view passed in as source, or binding throws
        // before the activity uses any of these fields.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.bottleContainer = Utils.findRequiredViewAsType(source, R.id.fl_group_content, "field 'bottleContainer'", BottleContainer.class);
        target.flStatusParent = Utils.findRequiredViewAsType(source, R.id.fl_status_parent, "field 'flStatusParent'", FrameLayout.class);
        target.ivDontLike = Utils.findRequiredViewAsType(source, R.id.iv_group_dont_like, "field 'ivDontLike'", ImageView.class);
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_group_like, "field 'ivLike'", ImageView.class);
        target.groupVoiceLayout = Utils.findRequiredViewAsType(source, R.id.group_voice_layout, "field 'groupVoiceLayout'", Group.class);
        target.svgaGroupVoiceLike = Utils.findRequiredViewAsType(source, R.id.svga_group_voice_like, "field 'svgaGroupVoiceLike'", SVGAImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoiceMatchActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null releases the activity's references to the bound views.
        target.titleBar = null;
        target.bottleContainer = null;
        target.flStatusParent = null;
        target.ivDontLike = null;
        target.ivLike = null;
        target.groupVoiceLayout = null;
        target.svgaGroupVoiceLike = null;
    }
}
