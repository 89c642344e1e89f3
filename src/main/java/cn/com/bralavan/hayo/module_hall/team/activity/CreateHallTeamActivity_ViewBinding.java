/*
 * Wires CreateHallTeamActivity to its layout: the constructor looks up each required view by id,
 * stores it in the activity's fields, and attaches click listeners to the create button, the
 * upload area and the member-select text. unbind reverses this by clearing the fields and
 * listeners, and it may run only once.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.CircleImageView;

import com.coorchice.library.SuperTextView;

public class CreateHallTeamActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, so a second unbind throws IllegalStateException.
     */
    private CreateHallTeamActivity target;

    /**
     * The three clickable views are kept here so unbind can detach their listeners.
     */
    private View stvCreateTeamView;
    private View viewUploadView;
    private View tvSelectMemberView;

    @UiThread
    public CreateHallTeamActivity_ViewBinding(CreateHallTeamActivity target, View source) {
        this.target = target;
        // Utils.findRequiredViewAsType throws when the id is missing or the view has the wrong
        // type, naming the field in its message.
        target.etTeamName = Utils.findRequiredViewAsType(source, R.id.et_team_name, "field 'etTeamName'", EditText.class);
        // The create button is both a field and a click target, so one lookup serves both and is
        // cast afterwards.
        View viewSource = Utils.findRequiredView(source, R.id.stv_create_team, "field 'stvCreateTeam' and method 'onViewClicked'");
        target.stvCreateTeam = Utils.castView(viewSource, R.id.stv_create_team, "field 'stvCreateTeam'", SuperTextView.class);
        stvCreateTeamView = viewSource;
        viewSource.setOnClickListener(new CreateHallTeamViewClickListener(this, target));
        target.ivTeamIcon = Utils.findRequiredViewAsType(source, R.id.iv_team_icon, "field 'ivTeamIcon'", CircleImageView.class);
        target.rbPublicGroup = Utils.findRequiredViewAsType(source, R.id.rb_public_group, "field 'rbPublicGroup'", RadioButton.class);
        target.rbPrivateGroup = Utils.findRequiredViewAsType(source, R.id.rb_private_group, "field 'rbPrivateGroup'", RadioButton.class);
        target.rvSelectMembers = Utils.findRequiredViewAsType(source, R.id.rv_select_members, "field 'rvSelectMembers'", RecyclerView.class);
        target.tvLimitInfo = Utils.findRequiredViewAsType(source, R.id.tv_limit_info, "field 'tvLimitInfo'", TextView.class);
        // The upload area and member-select text have no field, only a listener, so they are
        // looked up without a cast; each of the three views gets its own listener object.
        viewSource = Utils.findRequiredView(source, R.id.view_upload, "method 'onViewClicked'");
        viewUploadView = viewSource;
        viewSource.setOnClickListener(new CreateHallTeamSecondClickListener(this, target));
        viewSource = Utils.findRequiredView(source, R.id.tv_select_member, "method 'onViewClicked'");
        tvSelectMemberView = viewSource;
        viewSource.setOnClickListener(new CreateHallTeamThirdClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateHallTeamActivity source = this.target;
        if (source == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        source.etTeamName = null;
        source.stvCreateTeam = null;
        source.ivTeamIcon = null;
        source.rbPublicGroup = null;
        source.rbPrivateGroup = null;
        source.rvSelectMembers = null;
        source.tvLimitInfo = null;
        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the released activity.
        this.stvCreateTeamView.setOnClickListener(null);
        this.stvCreateTeamView = null;
        this.viewUploadView.setOnClickListener(null);
        this.viewUploadView = null;
        this.tvSelectMemberView.setOnClickListener(null);
        this.tvSelectMemberView = null;
    }
}
