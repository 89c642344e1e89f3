/*
 * Renders a hall notification message in the chat list and lets the user agree to or reject the
 * request it carries. bindContentView fetches the message again by UUID and takes its
 * HallImMsgInfo from the attachment, or from the message's local extension when one is set. It
 * then picks the button area or the result area from the attachment's second value, and builds the
 * title and a styled body from the info's JSON layout. A button tap goes through handleApply,
 * which sends the decision and writes the new state back to the local extension. It redraws the
 * result only if the holder still shows the same message.
 */
package cn.com.bralavan.hayo.module_hall.im.msgholder;

import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.hall.team.TeamHelper;
import cn.com.bralavan.hayo.ui.im.UriRouter;

import com.alibaba.fastjson.JSON;
import com.coorchice.library.SuperTextView;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.orhanobut.logger.Logger;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.event.HallInfoChangeEvent;
import com.dratavan.xchat_android_core.module_hall.hall.HallModel;
import com.dratavan.xchat_android_core.module_hall.hall.bean.ApplyResult;
import com.dratavan.xchat_android_core.module_hall.im.HallAttachment;
import com.dratavan.xchat_android_core.module_hall.im.HallImMsgInfo;
import com.dratavan.xchat_android_core.module_hall.im.bean.HallMsgComponent;
import com.dratavan.xchat_android_core.module_hall.im.bean.HallMsgLayout;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class HallMsgViewHolder extends MsgViewHolderBase {

    /**
     * Filled from the layout's title component, or cleared when no layout parses.
     */
    private TextView tvTitle;
    private SuperTextView stvAgree;
    private SuperTextView stvReject;
    /**
     * Row holding the agree and reject buttons; setMsgTypeView shows either it or llResultLayout,
     * never both.
     */
    private View llOpLayout;
    /**
     * The whole bubble; its width is reset and it is hidden on every bind until a valid hall
     * attachment is found.
     */
    private ConstraintLayout clContainer;
    private TextView tvContent;
    /**
     * Holds tvResult, which shows the final outcome in place of the buttons.
     */
    private View llResultLayout;
    private TextView tvResult;

    public HallMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Sends the decision for one request: type is 1 for agree and 0 for reject, as set by
     * handleClick, and action is the attachment's second value. The message is copied into
     * boundMessage because the holder can be rebound to another message before the reply arrives.
     * On success the state is saved against that original message, while the view is redrawn only
     * if the holder still shows it.
     */
    private void handleApply(HallImMsgInfo hallImMsgInfo, int action, int type) {
        final IMMessage boundMessage = message;
        HallModel.get().dealApply(hallImMsgInfo.getUrl(), type)
                .subscribe(new BeanObserver<ApplyResult>() {
                    @Override
                    public void onErrorMsg(String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onSuccess(ApplyResult response) {
                        // 90121 marks the apply as timed out, 90122 as already handled
                        if (response.getCode() == 90121) {
                            hallImMsgInfo.setType(1);
                        } else if (response.getCode() == 90122) {
                            hallImMsgInfo.setType(2);
                        } else {
                            // Any other code counts as done: agree gives type 3 and reject gives
                            // type 4, which setMsgTypeView shows as agreed and refused.
                            hallImMsgInfo.setType(type == 1 ? 3 : 4);
                        }
                        // If the list has scrolled and this holder now shows another message, the
                        // view is left to that message's own bind.
                        if (message != null && Objects.equals(message.getUuid(), boundMessage.getUuid())) {
                            setMsgTypeView(hallImMsgInfo, action);
                        }
                        // The updated info becomes the message's local extension, which
                        // bindContentView prefers over the attachment, so the result survives
                        // rebinding; TeamHelper gets the same update by UUID.
                        Map<String, Object> map = HallImMsgInfo.convertToMap(hallImMsgInfo);
                        boundMessage.setLocalExtension(map);
                        TeamHelper.updateLocalExtension(boundMessage.getUuid(), hallImMsgInfo);
                        // Only action 322 broadcasts a HallInfoChangeEvent after a decision.
                        if (action == 322) {
                            EventBus.getDefault().post(new HallInfoChangeEvent());
                        }
                    }
                });
    }

    private void handleClick(final HallImMsgInfo hallImMsgInfo, final int action) {
        // Listeners are set again on each call and capture this info and action, replacing any
        // left from an earlier bind.
        stvAgree.setOnClickListener(v -> handleApply(hallImMsgInfo, action, 1));
        stvReject.setOnClickListener(v -> handleApply(hallImMsgInfo, action, 0));
    }

    /**
     * Types 1 to 4 are final states and show the result text in its color. Any other type, such as
     * 0, means the request is still open, so the buttons are shown and wired.
     */
    private void setMsgTypeView(HallImMsgInfo hallImMsgInfo, int action) {
        llResultLayout.setVisibility(View.VISIBLE);
        llOpLayout.setVisibility(View.GONE);
        if (hallImMsgInfo.getType() == 3) {
            tvResult.setText(R.string.hall_agreed);
            tvResult.setTextColor(Color.parseColor("#09BB07"));
        } else if (hallImMsgInfo.getType() == 4) {
            tvResult.setText(R.string.hall_refused);
            tvResult.setTextColor(Color.parseColor("#FF3852"));
        } else if (hallImMsgInfo.getType() == 1) {
            tvResult.setText(R.string.hall_timeout);
            tvResult.setTextColor(Color.parseColor("#333333"));
        } else if (hallImMsgInfo.getType() == 2) {
            tvResult.setText(R.string.hall_dispose);
            tvResult.setTextColor(Color.parseColor("#333333"));
        } else {
            llResultLayout.setVisibility(View.GONE);
            llOpLayout.setVisibility(View.VISIBLE);
            handleClick(hallImMsgInfo, action);
        }
    }

    /**
     * A null fontColor keeps the view's color; any other fontColor must be a string that
     * Color.parseColor accepts, because nothing here catches a failure. The size is set in sp.
     */
    private void setupComponent(TextView textView, String content, String fontColor, float fontSize, int routerType, int routerValue) {
        textView.setText(content);
        if (fontColor != null) {
            textView.setTextColor(Color.parseColor(fontColor));
        }
        textView.setTextSize(fontSize);
    }

    /**
     * A null component leaves the text view as it is.
     */
    private void setupView(TextView textView, final HallMsgComponent component) {
        if (component != null) {
            setupComponent(textView, component.getContent(), component.getFontColor(), component.getFontSize(), component.getRouterType(), component.getRouterValue());
        }
    }

    private void updateMessageToLocal(HallImMsgInfo hallImMsgInfo) {
        TeamHelper.updateLocalExtension(message.getUuid(), hallImMsgInfo);

    }

    @Override
    protected void bindContentView() {
        // Width is 240/375 of the screen width in integer math; on a 1080 px screen, 1080 * 240 =
        // 259200 and 259200 / 375 gives 691 px.
        clContainer.getLayoutParams().width = ScreenUtil.screenWidth * 240 / 375;
        // Hidden and not clickable by default, so an early return below leaves nothing visible
        // from a previous bind of this holder.
        clContainer.setVisibility(View.GONE);
        clContainer.setClickable(false);
        if (message == null) {
            return;
        }
        // The attachment is read from the message fetched again by UUID rather than from the bound
        // object.
        IMMessage imMessage = IMNetEaseManager.get().queryMessageByUuid(message.getUuid());
        if (imMessage == null || imMessage.getAttachment() == null) {
            return;
        }

        if (!(imMessage.getAttachment() instanceof HallAttachment)) {
            return;
        }

        HallAttachment base = (HallAttachment) imMessage.getAttachment();
        HallImMsgInfo hallImMsgInfo = base.getHallImMsgInfo();

        if (hallImMsgInfo == null) {
            return;
        }

        // A local extension holds the state saved by handleApply, so when present it replaces the
        // attachment's info entirely.
        if (message.getLocalExtension() != null) {
            hallImMsgInfo = HallImMsgInfo.convertMapToObject(message.getLocalExtension());
        }

        Logger.i("infoType:" + hallImMsgInfo.getType());
        clContainer.setVisibility(View.VISIBLE);

        // Only a positive router type makes the bubble clickable; a tap passes the type and value
        // to UriRouter.
        if (hallImMsgInfo.getRouterType() > 0) {
            final int routerType = hallImMsgInfo.getRouterType();
            final String routerValue = hallImMsgInfo.getRouterValue();
            clContainer.setClickable(true);
            clContainer.setOnClickListener(v -> {
                UriRouter.handleRouter(context, routerType, routerValue);
            });
        }

        // Reset to visible first because action 323 hides it, and this holder may have shown such
        // a message before.
        stvReject.setVisibility(View.VISIBLE);
        int action = base.getSecond();
        // Actions 321, 322 and 323 show either the result or the buttons, chosen by type, and 323
        // offers agree only. Action 324 and any other value hide both areas.
        if (action == 321) {
            setMsgTypeView(hallImMsgInfo, action);
        } else if (action == 322) {
            setMsgTypeView(hallImMsgInfo, action);
        } else if (action == 323) {
            setMsgTypeView(hallImMsgInfo, action);
            stvReject.setVisibility(View.GONE);
        } else if (action == 324) {
            llResultLayout.setVisibility(View.GONE);
            llOpLayout.setVisibility(View.GONE);
        } else {
            llResultLayout.setVisibility(View.GONE);
            llOpLayout.setVisibility(View.GONE);
        }

        // A missing, empty or unparsable layout leaves info null; a parse exception is only
        // printed.
        HallMsgLayout info = null;
        try {
            String layout = hallImMsgInfo.getLayout();
            if (!TextUtils.isEmpty(layout)) {
                info = JSON.parseObject(layout, HallMsgLayout.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without a layout both texts are cleared so no earlier text remains.
        if (info == null) {
            tvTitle.setText("");
            tvContent.setText("");
            return;
        }
        setupView(tvTitle, info.getTitle());
        final List<HallMsgComponent> components = info.getContents();
        if (components != null) {
            // Each component appends its text and adds spans covering just that text, from last to
            // the new length. For example, components "Hi", "/r/n" and "you" give "Hi\r\nyou",
            // with spans on 0 to 2 and 4 to 7 and none on the break.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            for (int i = 0; i < components.size(); i++) {
                final int last = builder.length();
                final HallMsgComponent component = components.get(i);
                String content = component.getContent();
                // A "/r/n" component stands for a line break
                if (!Objects.equals(content, "/r/n")) {
                    builder.append(content);
                    if (component.getFontColor() != null) {
                        // An invalid color string is caught here, and the text keeps the view's
                        // own color.
                        try {
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor(component.getFontColor())), last, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A size of zero or less keeps the view's text size.
                    if (component.getFontSize() > 0) {
                        builder.setSpan(new MetricAffectingSpan() {
                            @Override
                            public void updateMeasureState(android.text.TextPaint p) {
                                updateDrawState(p);
                            }

                            @Override
                            public void updateDrawState(final TextPaint tp) {
                                // The size is given in sp and converted with the display metrics.
                                // For example, 14 sp at a scaledDensity of 3 gives 42 px. It is
                                // applied when measuring and when drawing.
                                tp.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, component.getFontSize(),
                                        tvContent.getContext().getResources().getDisplayMetrics()));
                            }
                        }, last, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // Added to every text component, bold or not; it sets fake bold only at draw
                    // time and leaves measuring unchanged.
                    builder.setSpan(new MetricAffectingSpan() {
                        @Override
                        public void updateMeasureState(android.text.TextPaint p) {
                        }

                        @Override
                        public void updateDrawState(final TextPaint tp) {
                            tp.setFakeBoldText(component.isFontBold());
                        }
                    }, last, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    builder.append("\r\n");
                }
            }
            tvContent.setText(builder);

        } else {
            // A layout without a contents list clears the body.
            tvContent.setText("");
        }

    }

    @Override
    protected void inflateContentView() {
        tvTitle = findViewById(R.id.tv_title);
        stvAgree = findViewById(R.id.stv_agree);
        stvReject = findViewById(R.id.stv_reject);
        llOpLayout = findViewById(R.id.ll_op_layout);
        tvContent = findViewById(R.id.tv_content);
        clContainer = findViewById(R.id.cl_container);
        llResultLayout = findViewById(R.id.ll_result_layout);
        tvResult = findViewById(R.id.tv_result);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_hall_msg_view_holder;
    }
}
