/*
 * Composite avatar widget that layers a user's noble decoration over a head image loaded by
 * ImageLoader. Each setData overload pulls an avatar and noble data from a different user type and
 * sends the noble part to setNobleData. setNobleData shows either the headwear image or the level
 * badge, and never leaves both visible. applySizes rewrites the layout params of the four inflated
 * images from dp values, and setNobleDataVisible can override the decoration visibility
 * afterwards.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.room.bean.OnlineChatMember;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.DensityUtils;

/**
 * 显示贵族头像信息
 */
public class NobleAvatarView extends RelativeLayout {


    private Context context ;

    private ImageView bgImage , avatarImage;

    private ImageView headWearImage ;

    private ImageView levelImage ;


    public NobleAvatarView(Context context) {
        this(context,null);
    }

    public NobleAvatarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NobleAvatarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        inflate(context, R.layout.noble_avatar_layout, this);
        bgImage = findViewById(R.id.iv_bg) ;
        avatarImage = findViewById(R.id.iv_avatar) ;

        headWearImage = findViewById(R.id.iv_avatar_head_wear) ;
        levelImage = findViewById(R.id.iv_user_noble_level);
    }


    /**
     * Avatar and background become width-dp squares, offset left and top by half the gap to
     * height. The headwear becomes a height-dp square and the badge a bagdeWidth-dp square.
     * Example: width 50 and height 70 give 50dp images with 10dp margins inside a 70dp headwear
     * square.
     */
    public void applySizes(float width, float height, float bagdeWidth){
        int avatarWidth = DensityUtils.dip2px(context,width) ;
        RelativeLayout.LayoutParams layoutParams1 = (LayoutParams) avatarImage.getLayoutParams();
        layoutParams1.width = avatarWidth ;
        layoutParams1.height = avatarWidth ;
        layoutParams1.leftMargin = DensityUtils.dip2px(context,(height-width)/2);
        layoutParams1.topMargin = DensityUtils.dip2px(context,(height-width)/2);
        // 背景
        RelativeLayout.LayoutParams imageParams = (LayoutParams) bgImage.getLayoutParams();
        imageParams.width = avatarWidth;
        imageParams.height = avatarWidth;
        imageParams.leftMargin = DensityUtils.dip2px(context,(height-width)/2);
        imageParams.topMargin = DensityUtils.dip2px(context,(height-width)/2);
        // 头饰
        float headWidth = height ;
        int headWearWidth = DensityUtils.dip2px(context,headWidth) ;
        LayoutParams headLayoutParams = (LayoutParams) headWearImage.getLayoutParams();
        headLayoutParams.width = headWearWidth ;
        headLayoutParams.height = headWearWidth ;
        // level
        int levelWidth = DensityUtils.dip2px(context,bagdeWidth) ;
        LayoutParams leveLayoutParams = (LayoutParams) levelImage.getLayoutParams();
        leveLayoutParams.width = levelWidth ;
        leveLayoutParams.height = levelWidth ;
    }

    public void setData(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        // 头像
        ImageLoader.loadUserHeadSized100(context,userInfo.getAvatar(),avatarImage,true);
        NobleInfo resourceMap = userInfo.getNobleInfo();
        setNobleData(resourceMap );
    }

    private void setNobleData(NobleInfo info){
        if (info != null) {
            // Both images are made visible first, so the branches below only need to hide the
            // unused one.
            headWearImage.setVisibility(VISIBLE);
            levelImage.setVisibility(VISIBLE);
            String headWear = info.getHeadWear();
            if(TextUtils.isEmpty(headWear)){
                // 头饰为空显示贵族等级
                headWearImage.setVisibility(INVISIBLE);
                // A level of 0 or below removes the badge from layout with GONE instead of leaving
                // blank space; the badge resource is still looked up and loaded for that level.
                levelImage.setVisibility(info.getLevel() <= 0 ? GONE : VISIBLE);
                String badge = NobleUtil.getBadgeByLevel(info.getLevel());
                NobleUtil.loadResource(badge, levelImage);

            } else {
                // 头饰不为空显示头饰
                levelImage.setVisibility(INVISIBLE);
                NobleUtil.loadResource(headWear, headWearImage,true);
            }
        } else {
            headWearImage.setVisibility(INVISIBLE);
            levelImage.setVisibility(INVISIBLE);
        }
    }


    public void setData(OnlineChatMember info) {
        if (info == null) {
            return;
        }
        // 头像
        if (TextUtils.isEmpty(info.avatar)) {
            avatarImage.setImageResource(R.drawable.icon_room_up_micro);
        } else {
            if (info.avatar.equals(context.getString(R.string.url_mystery_man))) {
                ImageLoader.loadResource(context,R.mipmap.secret_gay,avatarImage);
            }else {
                ImageLoader.loadUserHeadSized100(context,info.avatar,avatarImage,true);
            }
        }
        setNobleData(info.nobleUsers);
    }

    public void setData(ChatRoomMember info) {
        if (info == null) {
            return;
        }

        ImageLoader.loadUserHeadSized100(context,info.getAvatar(),avatarImage,true);
        // Only the headwear entry is read from the member through NobleUtil.getResource, so a
        // fresh NobleInfo gets just that field. The cast assumes the stored value is a String.
        NobleInfo nobleInfo = new NobleInfo() ;
        nobleInfo.setHeadWear((String) NobleUtil.getResource("headwear", info));
        setNobleData(nobleInfo);
    }

    /**
     * auth is loaded as the avatar image URL, then info goes through the same headwear-or-badge
     * rules as setData.
     */
    public void setAvatarAndNoble(String auth, NobleInfo info) {
        ImageLoader.loadUserHeadSized100(context,auth,avatarImage,true);
        setNobleData(info);
    }


    /**
     * Overrides the choice setNobleData made: true shows both images, and false hides both while
     * keeping their space.
     */
    public void setNobleDataVisible(boolean isVisible) {
        headWearImage.setVisibility(isVisible ? VISIBLE : INVISIBLE);

        levelImage.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }

}
