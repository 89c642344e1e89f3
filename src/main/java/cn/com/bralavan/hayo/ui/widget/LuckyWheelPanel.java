/*
 * Lays out a lucky-wheel disc of up to nine pie slices, one per member, with each member's avatar
 * placed at the middle of its slice. setMembers stores the list and rebuilds the wheel.
 * layoutWheel shuffles the nine colors, draws each visible slice as an ArcShape background and
 * positions its avatar with trigonometry. Each avatar carries a tag mapping the member's uid to a
 * rotation angle, which getMemberAngle looks up later.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.ArcShape;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.CircleImageView;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.dratavan.xchat_android_core.room.luckywheel.bean.LuckyWheelMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LuckyWheelPanel extends RelativeLayout {

    private Context context;

    /**
     * Both sizes are in dp; they are converted with dp2px when used as the avatar size and
     * margins.
     */
    private int wheelSize = 204;// 外圈大小
    private int avatarSize = 36;// 头像大小
    private int memberCount = 0; //参与成员数量
    /**
     * Nine slice views and nine avatar views from the inflated layout, matched by index with the
     * nine colors.
     */
    private ArrayList<View> layers = new ArrayList<>(); // 扇形区域
    private ArrayList<CircleImageView> avatars = new ArrayList<>();
    private ArrayList<Integer> colors = new ArrayList<>();
    private ArrayList<LuckyWheelMember> members = new ArrayList<>();

    public LuckyWheelPanel(Context context) {
        this(context, null);
    }

    public LuckyWheelPanel(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyWheelPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        inflate(context, R.layout.lucky_wheel_panel_layout, this);
        // Fixed LTR keeps setMarginStart acting as a left margin, so avatar positions match the
        // slice angles in right-to-left locales.
        setLayoutDirection(LAYOUT_DIRECTION_LTR);  // 固定为LTR布局

        colors.add(Color.parseColor("#FF4242"));
        colors.add(Color.parseColor("#FFB638"));
        colors.add(Color.parseColor("#AF39F9"));
        colors.add(Color.parseColor("#0F9BFF"));
        colors.add(Color.parseColor("#34E09B"));
        colors.add(Color.parseColor("#FF8C5B"));
        colors.add(Color.parseColor("#00D1D1"));
        colors.add(Color.parseColor("#FF47A9"));
        colors.add(Color.parseColor("#5B5BFF"));

        initViews();
    }

    private void initViews() {
        layers.add(findViewById(R.id.layer_0));
        layers.add(findViewById(R.id.layer_1));
        layers.add(findViewById(R.id.layer_2));
        layers.add(findViewById(R.id.layer_3));
        layers.add(findViewById(R.id.layer_4));
        layers.add(findViewById(R.id.layer_5));
        layers.add(findViewById(R.id.layer_6));
        layers.add(findViewById(R.id.layer_7));
        layers.add(findViewById(R.id.layer_8));

        avatars.add(findViewById(R.id.head_0));
        avatars.add(findViewById(R.id.head_1));
        avatars.add(findViewById(R.id.head_2));
        avatars.add(findViewById(R.id.head_3));
        avatars.add(findViewById(R.id.head_4));
        avatars.add(findViewById(R.id.head_5));
        avatars.add(findViewById(R.id.head_6));
        avatars.add(findViewById(R.id.head_7));
        avatars.add(findViewById(R.id.head_8));

        layoutWheel();
    }

    private void layoutWheel() {
        // Colors are reshuffled on every rebuild, so the slice colors change each time members are
        // set.
        Collections.shuffle(colors);
        // With no members, all slices and avatars are hidden, then slice 0 alone is shown as a
        // full white circle.
        if (memberCount == 0) {
            for (int i = 0; i < 9; i++) {
                layers.get(i).setVisibility(View.GONE);
                avatars.get(i).setVisibility(View.GONE);
            }
            // 无成员时显示白色整圆
            ArcShape arcShape = new ArcShape(0, 360);
            ShapeDrawable shapeDrawable = new ShapeDrawable(arcShape);
            shapeDrawable.getPaint().setColor(Color.WHITE);
            shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
            layers.get(0).setBackground(shapeDrawable);
            layers.get(0).setVisibility(View.VISIBLE);
        } else {
            // With 4 members angleStep is 90. ArcShape measures clockwise from the positive x
            // axis, so -90 points straight up; slice 0 then spans -90 to 0, slice 1 spans 0 to 90,
            // and so on.
            float angleStep = 360f / memberCount; // 每个成员的扇形角度
            for (int i = 0; i < 9; i++) {
                if (i < memberCount) {
                    float angle = angleStep * i - 90f; // 第一个元素从-90度开始
                    ArcShape arcShape = new ArcShape(angle, angleStep); // 弧形的初始角度以及弧形转动的角度


                    ShapeDrawable shapeDrawable = new ShapeDrawable(arcShape);
                    shapeDrawable.getPaint().setColor(colors.get(i));
                    shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
                    layers.get(i).setBackground(shapeDrawable);
                    layers.get(i).setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(DensityUtil.dp2px(avatarSize), DensityUtil.dp2px(avatarSize));
                    float center = wheelSize * 0.5f;
                    // Avatar centers sit on a circle 28 dp inside the rim; for the 204 dp wheel
                    // that radius is 102 - 28 = 74.
                    float distance = center - 28f;  // 头像中心到圆心的距离
                    // The slice's middle angle gives the avatar center, and subtracting half the
                    // avatar gives its top-left corner. For 4 members, slice 0's middle is -45
                    // degrees, so x = 102 + 74 * 0.707 - 18 ≈ 136 and y = 102 - 52.3 - 18 ≈ 32 dp.
                    float x = center + distance * (float) Math.cos(Math.toRadians(angle + 0.5f * angleStep)) - avatarSize * 0.5f;
                    float y = center + distance * (float) Math.sin(Math.toRadians(angle + 0.5f * angleStep)) - avatarSize * 0.5f;
                    frameLayoutParams.setMarginStart(DensityUtil.dp2px(x));
                    frameLayoutParams.topMargin = DensityUtil.dp2px(y);
                    avatars.get(i).setLayoutParams(frameLayoutParams);
                    avatars.get(i).setVisibility(View.VISIBLE);
                    if (i < members.size()) {
                        ImageLoader.loadUrlUserHeadDefault(members.get(i).getAvatar(), avatars.get(i));
                        Map<Long, Float> angleMap = new HashMap<>();
                        // The stored angle is 270 minus the slice's middle, so adding it to that
                        // middle gives 270, the straight-up position. For slice 0 with 4 members
                        // it is 315, the clockwise turn that brings this member's slice to the
                        // top.
                        angleMap.put(members.get(i).getUid(), 360f - 90f - (angle + 0.5f * angleStep));
                        avatars.get(i).setTag(angleMap);
                    }

                } else {  // 多余的层要隐藏起来
                    layers.get(i).setVisibility(View.GONE);
                    avatars.get(i).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 设置成员
     */
    public void setMembers(ArrayList<LuckyWheelMember> members) {
        this.members = members;
        memberCount = members.size();
        layoutWheel();
    }

    /**
     * Scans the avatar tags for the member's uid and returns the stored angle truncated to int, or
     * 0 when no avatar's tag holds that uid.
     */
    public int getMemberAngle(LuckyWheelMember currentUser) {
        for (int i = 0; i < avatars.size(); i++) {
            if (avatars.get(i).getTag() != null && ((Map<Long, Float>) avatars.get(i).getTag()).containsKey(currentUser.getUid())) {
                Float angle = ((Map<Long, Float>) avatars.get(i).getTag()).get(currentUser.getUid());
                if (angle != null) {
                    return angle.intValue();
                }
            }
        }
        return 0;
    }
}
