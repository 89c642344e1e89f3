/*
 * ButterKnife view binding for MsgFragment. The constructor finds the four clickable views in the
 * inflated layout, keeps a reference to each, and attaches a listener built with this binding and
 * the target. unbind reverses this by clearing every listener and reference, and it may run only
 * once.
 */
package cn.com.bralavan.hayo.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;

public class MsgFragment_ViewBinding implements Unbinder {
    private MsgFragment target;

    private View friendsView;
    private View followersView;
    private View followingView;
    private View contactsView;

    @UiThread
    public MsgFragment_ViewBinding(final MsgFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from source, and the description string
        // names the binding in that error.
        view = Utils.findRequiredView(source, R.id.tv_friends, "method 'onViewClicked'");
        friendsView = view;
        view.setOnClickListener(new FriendsClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_followers, "method 'onViewClicked'");
        followersView = view;
        view.setOnClickListener(new FollowersClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_following, "method 'onViewClicked'");
        followingView = view;
        view.setOnClickListener(new FollowingClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_contacts, "method 'onViewClicked'");
        contactsView = view;
        view.setOnClickListener(new ContactsClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgFragment target = this.target;
        // A second call throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listeners drops their references to the fragment, so the views no longer
        // hold it.
        friendsView.setOnClickListener(null);
        friendsView = null;
        followersView.setOnClickListener(null);
        followersView = null;
        followingView.setOnClickListener(null);
        followingView = null;
        contactsView.setOnClickListener(null);
        contactsView = null;
    }
}
