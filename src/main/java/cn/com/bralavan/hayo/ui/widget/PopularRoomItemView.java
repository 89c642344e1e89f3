/*
 * Card view for one popular room in a home list. bindRoom copies a HomeRoom into the avatar,
 * country flag, tag, title, description, online count and two feature icons. It also stores the
 * room, so a tap opens that room through AVRoomActivity. The sound-wave indicator runs only while
 * the view is attached: it is started in onAttachedToWindow and stopped in onDetachedFromWindow.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.common.widget.CircleImageView;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.coorchice.library.SuperTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

public class PopularRoomItemView extends ConstraintLayout implements View.OnClickListener {

    private  HomeRoom room;
    private CircleImageView countryView;
    private ImageView magicBangView;
    private ImageView luckyWheelView;
    private RoundedImageView avatarView;
    private SuperTextView tipView, titleView, descView, peopleNumView;
    private SoundWaveView soundWaveView;

    public PopularRoomItemView(Context context) {
        this(context, null);
    }

    public PopularRoomItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopularRoomItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.item_popular_room, this);
        avatarView = findViewById(R.id.riv_avatar);
        countryView =  findViewById(R.id.riv_country);
        tipView = findViewById(R.id.stv_tip);
        peopleNumView = findViewById(R.id.stv_people_num);
        titleView =  findViewById(R.id.stv_title);
        descView = findViewById(R.id.stv_desc);
        soundWaveView = findViewById(R.id.swv_num);

        magicBangView = findViewById(R.id.ic_magic_bang);
        luckyWheelView = findViewById(R.id.ic_lucky_wheel);

        // The font is loaded from assets through the application context on every inflation and is
        // applied only to the online count.
        Typeface typeFace = Typeface.createFromAsset(BasicConfig.INSTANCE.getAppContext().getAssets(), "fonts/DINOT-MEDIUM.OTF");
        peopleNumView.setTypeface(typeFace);
        setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (soundWaveView != null) {
            soundWaveView.start();
        }
    }

    @Override
    public void onClick(View v) {
        // room is null before the first bindRoom and after binding null, so a tap then does
        // nothing.
        if (room != null) {
            AVRoomActivity.startRoom(getContext(), room.getUid());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (soundWaveView != null) {
            soundWaveView.stop();
        }
    }

    public void bindRoom(HomeRoom room) {
        this.room = room;
        if (room == null) {
            // INVISIBLE rather than GONE keeps the card's space in the parent's layout, and the
            // child views keep their previous contents.
            setVisibility(INVISIBLE);
        } else {
            setVisibility(VISIBLE);
            if (room.isLuckWheelOpenStatus()){
                luckyWheelView.setVisibility(VISIBLE);
            } else {
                luckyWheelView.setVisibility(GONE);
            }

            // Only egg levels 2 and 3 have an icon; any other level hides it.
            if (room.getCurrentEggLevel() == 2) {
                magicBangView.setVisibility(VISIBLE);
                magicBangView.setImageResource(R.drawable.magic_lv2);
            } else if (room.getCurrentEggLevel() == 3) {
                magicBangView.setVisibility(VISIBLE);
                magicBangView.setImageResource(R.drawable.magic_lv3);
            } else {
                magicBangView.setVisibility(GONE);
            }

            // An empty avatar URL loads the default cover drawable through Glide directly, so any
            // earlier cover on this view is replaced.
            if (!TextUtils.isEmpty(room.getAvatar())) {
                ImageLoader.loadUrlSized150(room.getAvatar(),avatarView,R.drawable.default_cover);
            } else {
                GlideApp.with(getContext())
                        .load(R.drawable.default_cover)
                        .placeholder(R.drawable.default_cover)
                        .into(avatarView);
            }

            ImageLoader.loadImageWithFallback(getContext(), room.getCountryPic(), countryView, R.drawable.defalut_icon_country);

            if (!TextUtils.isEmpty(room.getRoomTag())) {
                tipView.setText(room.getRoomTag());

                // Default tint, used for the chat tag and for any tag outside the six known names.
                int color = Color.parseColor("#00DBDB");
                String text = room.getRoomTag() + "";
                // Matching is case-insensitive: a tag of "Music" lowercases to "music" and gets
                // #15D2FF, while the displayed text keeps its original case.
                text = text.toLowerCase();
                switch (text) {
                    case "chat":
                        color = Color.parseColor("#00DBDB");
                        break;
                    case "friend":
                        color = Color.parseColor("#FF758C");
                        break;
                    case "entertain":
                        color = Color.parseColor("#FF906B");
                        break;
                    case "music":
                        color = Color.parseColor("#15D2FF");
                        break;
                    case "love":
                        color = Color.parseColor("#B48FFF");
                        break;
                    case "game":
                        color = Color.parseColor("#FFC70F");
                        break;
                }

                tipView.setSolid(color);
                tipView.setVisibility(VISIBLE);
            } else {
                tipView.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(room.getTitle())) {
                titleView.setText(room.getTitle());
                titleView.setVisibility(VISIBLE);
            } else {
                // An empty title hides the text but keeps its space, unlike the tag, which is
                // removed with GONE.
                titleView.setVisibility(INVISIBLE);
            }

            if (!TextUtils.isEmpty(room.getRoomDesc())) {
                descView.setText(room.getRoomDesc());
            } else {
                // With no description, the room's nick fills the line instead.
                descView.setText(room.getNick());
            }
            // The online count is shown as plain digits with no formatting, in the font set up in
            // initViews.
            peopleNumView.setText(String.valueOf(this.room.getOnlineNum()));
        }
    }

    /**
     * Despite the parameter name, any View visibility constant is passed straight through to the
     * flag image.
     */
    public void setCountryView(int gone) {
        if (this.countryView != null) {
            this.countryView.setVisibility(gone);
        }
    }
}
