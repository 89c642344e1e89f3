/*
 * List item that shows one HomeRoom: cover, country flag, colour-coded tag, title, description,
 * online count, and badges for the lucky wheel and magic level. setRoom, also reached through
 * bindRoom and setRoomInfo, stores the room and refreshes the child views, hiding the whole item
 * when given null. Clicking the item opens the stored room by its uid, and the sound wave view is
 * started on attach and stopped on detach.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.coorchice.library.SuperTextView;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;

public class NewRoomItemView extends LinearLayout implements View.OnClickListener {

    private ImageView coverImage;
    private SuperTextView tipText;
    private ImageView countryIcon;
    private TextView nameText;
    private TextView remarksText;
    private SoundWaveView soundWave;
    private TextView numText;
    private ImageView magicBang;

    private Context context;
    private ImageView luckyWheelIcon;

    public NewRoomItemView(Context context) {
        this(context, null);
    }

    public NewRoomItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewRoomItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.list_room_item_view_new, this);
        coverImage = findViewById(R.id.iv_cover);
        tipText = findViewById(R.id.tv_tip);
        countryIcon = findViewById(R.id.iv_country);
        nameText = findViewById(R.id.tv_name);
        remarksText = findViewById(R.id.tv_remarks);
        soundWave = findViewById(R.id.iv_num);
        numText = findViewById(R.id.tv_num);
        magicBang = findViewById(R.id.ic_magic_bang);
        luckyWheelIcon = findViewById(R.id.ic_lucky_wheel);
        setOnClickListener(this);
    }


    public void setItemNum(int num) {

    }

    /**
     * Last room passed to setRoom; onClick reads it, so while it is null clicks do nothing.
     */
    private HomeRoom homeRoom;

    public void setRoom(HomeRoom homeRoom) {
        this.homeRoom = homeRoom;
        if (homeRoom == null) {
            // INVISIBLE rather than GONE keeps the item's space in the layout, and the child views
            // keep whatever the previous room set.
            this.setVisibility(INVISIBLE);
            return;
        } else {
            this.setVisibility(VISIBLE);
        }
        if (homeRoom.isLuckWheelOpenStatus())
            luckyWheelIcon.setVisibility(VISIBLE);//幸运转盘
        else
            luckyWheelIcon.setVisibility(GONE);
        // Only egg levels 2 and 3 have a badge image; any other level, such as 0 or 1, hides it.
        if (homeRoom.getCurrentEggLevel() == 2) {
            magicBang.setVisibility(VISIBLE);
            magicBang.setImageResource(R.drawable.magic_lv2);
        } else if (homeRoom.getCurrentEggLevel() == 3) {
            magicBang.setVisibility(VISIBLE);
            magicBang.setImageResource(R.drawable.magic_lv3);
        } else {
            magicBang.setVisibility(GONE);
        }
        // An empty avatar loads the default cover through Glide directly, with the same drawable
        // as placeholder; otherwise the 150-size loader fetches the avatar URL.
        if (!TextUtils.isEmpty(homeRoom.getAvatar())) {
            ImageLoader.loadUrlSized150(homeRoom.getAvatar(), coverImage, R.drawable.default_cover);
        } else {
            GlideApp.with(context).load(R.drawable.default_cover).placeholder(R.drawable.default_cover).into(coverImage);
        }
        //国旗
        ImageLoader.loadImageWithFallback(context, homeRoom.getCountryPic(), countryIcon, R.drawable.defalut_icon_country);

        //房间标签
        if (!TextUtils.isEmpty(homeRoom.getRoomTag())) {
            // The tag text is shown as given, while its colour is chosen from a lowercased copy,
            // so "Music" and "music" get the same colour.
            tipText.setText(homeRoom.getRoomTag());
            int color;
            String roomTag = homeRoom.getRoomTag();

            //根据标签的内容.设置不同的标签的颜色
            switch (roomTag.toLowerCase()) {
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
                // Unknown tags get the same colour as chat; for example "sports" gets #00DBDB.
                default:
                    color = Color.parseColor("#00DBDB");
                    break;
            }
            // setSolid fills the SuperTextView background with the chosen colour.
            tipText.setSolid(color);
            tipText.setVisibility(VISIBLE);
        } else {
            tipText.setVisibility(GONE);
        }
        //标题
        if (!TextUtils.isEmpty(homeRoom.getTitle())) {
            nameText.setText(homeRoom.getTitle());
            nameText.setVisibility(VISIBLE);
        } else {
            // An empty title hides the name with INVISIBLE, so its space in the row stays
            // reserved.
            nameText.setVisibility(INVISIBLE);
        }
        //备注
        if (!TextUtils.isEmpty(homeRoom.getRoomDesc())) {
            remarksText.setText(homeRoom.getRoomDesc());
        } else {
            // Without a description, the remarks line falls back to the room's nick.
            remarksText.setText(homeRoom.getNick());
        }

        //人数
        numText.setText(String.valueOf(this.homeRoom.getOnlineNum()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Null-checked because the child comes from findViewById; start here pairs with stop in
        // onDetachedFromWindow.
        if (soundWave != null) //音浪
            soundWave.start();
    }

    @Override
    public void onClick(View v) {
        if (homeRoom != null) {
            // Opens the room by the HomeRoom's uid; a null room means no action.
            AVRoomActivity.startRoom(context, homeRoom.getUid());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (soundWave != null) {
            soundWave.stop();
        }
    }

    /**
     * bindRoom and setRoomInfo both delegate to setRoom, so all three refresh the item
     * identically.
     */
    public void bindRoom(HomeRoom homeRoom) {
        setRoom(homeRoom);
    }

    public void setRoomInfo(HomeRoom homeRoom) {
        setRoom(homeRoom);
    }
}
