/*
 * Abstract binding holder for the profile edit screen: it stores a save button, an avatar, the
 * nickname, gender and date rows with their titles, values and divider lines, two SuperTextView
 * settings, a tips layout and a title bar. It also holds a bindable click listener. Two extra
 * fields, etNick and tvNickCount, give second names to views already held, and the listener setter
 * is left to the subclass.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.common.widget.CircleImageView;

import com.coorchice.library.SuperTextView;

public abstract class ProfileEditBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonSave;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final ConstraintLayout layoutAvatar;
    @NonNull
    public final ConstraintLayout layoutNickname;
    @NonNull
    public final ConstraintLayout layoutGender;
    @NonNull
    public final ConstraintLayout layoutDate;
    @NonNull
    public final EditText editNickname;
    @NonNull
    public final LinearLayout layoutTips;
    @NonNull
    public final View dividerNickname;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView textDateTitle;
    @NonNull
    public final TextView textDate;
    @NonNull
    public final SuperTextView stvSettingOne;
    @NonNull
    public final TextView textNicknameNum;
    @NonNull
    public final TextView textNicknameTitle;
    @NonNull
    public final SuperTextView stvSettingTwo;
    @NonNull
    public final TextView textGenderTitle;
    @NonNull
    public final TextView textGender;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final View dividerDate;

    @NonNull
    public final View dividerGender;

    /** editNickname and the nickname counter (textGenderTitle) under the watcher's names. */
    @NonNull
    public final EditText etNick;
    /**
     * Set from the textGenderTitle argument, so writes through either field reach the same
     * TextView.
     */
    @NonNull
    public final TextView tvNickCount;

    /**
     * Written by the subclass setter and read in its bind pass.
     */
    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * Parameters are matched by position. Several share a type (TextView, View, ConstraintLayout),
     * so a reordered call still compiles and binds views to the wrong fields.
     */
    protected ProfileEditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     Button buttonSave, CircleImageView avatarImage, ConstraintLayout layoutAvatar,
                                     ConstraintLayout layoutNickname, ConstraintLayout layoutGender, ConstraintLayout layoutDate,
                                     EditText editNickname,LinearLayout layoutTips,TitleBar titleBar,TextView textDateTitle,
                                     TextView textDate,SuperTextView stvSettingOne,TextView textNicknameNum,
                                     TextView textNicknameTitle,SuperTextView stvSettingTwo,TextView textGenderTitle,
                                     TextView textGender,TextView textTitle,View dividerNickname, View dividerDate,View dividerGender) {
        // Hands the component, root and observed-field count to ViewDataBinding before any view
        // field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonSave = buttonSave;
        this.avatarImage = avatarImage;
        this.layoutAvatar = layoutAvatar;
        this.layoutNickname = layoutNickname;
        this.layoutGender = layoutGender;
        this.layoutDate = layoutDate;
        this.editNickname = editNickname;
        this.layoutTips = layoutTips;
        this.titleBar = titleBar;
        this.textDateTitle = textDateTitle;
        this.textDate = textDate;
        this.stvSettingOne = stvSettingOne;
        this.textNicknameNum = textNicknameNum;
        this.textNicknameTitle = textNicknameTitle;
        this.stvSettingTwo = stvSettingTwo;
        this.textGenderTitle = textGenderTitle;
        this.textGender = textGender;
        this.textTitle = textTitle;
        this.dividerNickname = dividerNickname;
        this.dividerDate = dividerDate;
        this.dividerGender = dividerGender;
        // These alias assignments read the parameters, not the fields, so they do not depend on
        // the order of the lines above.
        this.etNick = editNickname;
        this.tvNickCount = textGenderTitle;
    }

    /**
     * Abstract so that code holding the base type can set the listener; the concrete binding
     * decides when the views receive it.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
