/*
 * Shows the dynamic faces from DynamicFaceModel in a full-screen bottom sheet, split into a normal
 * tab and a noble tab. bindViews picks the tab's list, and showFaces pages it 15 faces per page
 * into a ViewPager with one dot per page. A tap on a face comes back through onFaceClick, which
 * either sends the face or opens a noble upgrade dialog. The static tabMode and currentPage
 * outlive any one dialog, so a reopened dialog resumes the same tab and page. The dialog registers
 * with EventBus in onCreate and unregisters on detach, and a FaceIsReadyEvent rebuilds the views
 * once faces have loaded.
 */
package cn.com.bralavan.hayo.ui.widget.face;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.dialog.NobleOpenDialog;
import cn.com.bralavan.hayo.ui.widget.marqueeview.DensityUtil;

import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel;
import com.dratavan.xchat_android_core.room.event.FaceIsReadyEvent;
import com.dratavan.xchat_android_core.room.face.DynamicFaceModel;
import com.dratavan.xchat_android_core.room.face.FaceInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 表情弹层
 */
public class FaceDialog extends BottomSheetDialog implements FaceGridAdapter.FaceClickListener, View.OnClickListener {
    private ViewPager viewPager;
    private Context context;
    private View normalLine;
    private View nobleLine;
    private TextView nobleTabView;
    private TextView normalTabView;
    /**
     * Static, so the last viewed page carries over to later dialogs; -1 means no page has been
     * chosen yet. FacePageChangeListener writes it on every swipe.
     */
    static int currentPage = -1;
    /**
     * Package-private so FacePageChangeListener can pass it back to updateIndicator.
     */
    LinearLayout indicatorLayout;
    /**
     * Static, so the selected tab carries over to later dialogs; it is compared against normalMode
     * (0) and nobleMode (1).
     */
    private static int tabMode = 0;
    private static int normalMode = 0;
    private static int nobleMode = 1;

    /**
     * Optional; both face getters call it, but they ignore its return value, so only changes it
     * makes to the passed list take effect.
     */
    private FaceFilter faceFilter;

    public FaceDialog(Context context) {
        super(context, R.style.ErbanBottomSheetDialog);
        this.context = context;
    }

    /**
     * 表情分页显示
     */
    private void showFaces(List<FaceInfo> faceInfoList) {
        //存放表情界面的数据
        List<View> pages = new ArrayList<>();

        // Pages are built from the filtered list passed in, so switching tabs rebuilds every grid
        // and dot.
        List<List<FaceInfo>> faceList = splitIntoPages(faceInfoList);
        //分页显示表情
        int size = faceList.size();
        for (int i = 0; i < size; i++) {
            // The page is inflated against the pager for layout params but not attached, because
            // FacePagerAdapter adds it when the page is instantiated.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_face_grid_view, viewPager, false);
            GridView gridView = view.findViewById(R.id.gridView);
            FaceGridAdapter adapter = new FaceGridAdapter(context, faceList.get(i));
            // Every grid reports taps back to this dialog's onFaceClick.
            adapter.setListener(this);
            gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            pages.add(view);
        }

        //适配器
        FacePagerAdapter pagerAdapter = new FacePagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();

        //指示器布局生成
        final int dotLenPx = DensityUtil.dip2px(context, 6.0F);
        int leftMargin = DensityUtil.dip2px(context, 5.0F);
        //移除之前页面上的指示器
        indicatorLayout.removeAllViews();
        for (int i = 0; i < size; i++) {
            View view = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotLenPx, dotLenPx);
            if (i != 0) {
                params.setMarginStart(leftMargin);
            }
            view.setLayoutParams(params);
            view.setBackgroundResource(R.drawable.bg_dynamic_face_dialog_selector);
            indicatorLayout.addView(view);
        }

        //页面跳转
        if (currentPage == -1) {
            currentPage = 0;
        } else if (currentPage + 1 > size) {
            currentPage = 0;
        }
        updateIndicator(indicatorLayout, currentPage);
        viewPager.setCurrentItem(currentPage);
        // The listener keeps the dots and the static currentPage in step with swipes.
        viewPager.addOnPageChangeListener(new FacePageChangeListener(this));
    }

    @Override
    public void onClick(View view) {
        final int viewId = view.getId();
        // A tab only reloads when the other tab is active, so tapping the selected tab does
        // nothing; currentPage is not reset here, so the old page index carries over if it is
        // still in range.
        if (viewId == R.id.tv_noble_face_tab) {
            if (tabMode == normalMode) {
                tabMode = nobleMode;
                List<FaceInfo> faceInfoList = getNobleFaces();
                showFaces(faceInfoList);
                nobleTabView.setSelected(true);
                normalTabView.setSelected(false);
                normalLine.setVisibility(View.GONE);
                nobleLine.setVisibility(View.VISIBLE);
            }
        } else if (viewId == R.id.tv_normal_face_tab) {
            if (tabMode == nobleMode) {
                tabMode = normalMode;
                List<FaceInfo> faceInfoList = getNormalFaces();
                showFaces(faceInfoList);
                nobleTabView.setSelected(false);
                normalTabView.setSelected(true);
                normalLine.setVisibility(View.VISIBLE);
                nobleLine.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // The content view must be set before bindViews, which looks its children up by id.
        setContentView(R.layout.dialog_bottom_face);
        // Paired with the unregister in onDetachedFromWindow so the dialog stops receiving
        // FaceIsReadyEvent once it is gone.
        EventBus.getDefault().register(this);

        View rootView = findViewById(R.id.rl_dynamic_face_dialog_root);
        bindViews(rootView);

        // design_bottom_sheet is the container BottomSheetDialog wraps the content in; giving it
        // the dialog_face_height peek height makes the sheet open at that height, and collapsing
        // is not skipped.
        FrameLayout bottomSheet = (FrameLayout) findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior behaviour = BottomSheetBehavior.from(bottomSheet);
            behaviour.setSkipCollapsed(false);
            behaviour.setPeekHeight((int) context.getResources().getDimension(R.dimen.dialog_face_height));
        }

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        // The window fills the screen with a dim amount of 0, so nothing behind the sheet is
        // darkened.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.0f;    //背景透明度
        getWindow().setAttributes(params);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 表情初始化成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeceIsReady(FaceIsReadyEvent event) {
        // Faces may have been missing when the dialog opened, in which case bindViews stopped at
        // the loading toast; this re-runs it now that they exist.
        View rootView = findViewById(R.id.rl_dynamic_face_dialog_root);
        bindViews(rootView);
    }

    /**
     * 绑定控件和数据显示
     */
    private void bindViews(View rootView) {
        nobleTabView = rootView.findViewById(R.id.tv_noble_face_tab);
        normalTabView = rootView.findViewById(R.id.tv_normal_face_tab);
        normalLine = rootView.findViewById(R.id.line);
        nobleLine = rootView.findViewById(R.id.line2);
        viewPager = rootView.findViewById(R.id.viewpager);
        indicatorLayout = rootView.findViewById(R.id.ll_dynamic_face_dialog_indicator);

        // Setting the listeners on each bind replaces the earlier ones, so repeat calls don't
        // stack them.
        nobleTabView.setOnClickListener(this);
        normalTabView.setOnClickListener(this);

        // The noble tab is used only when tabMode is noble and that list is non-empty; otherwise
        // the code falls through to the normal tab and resets tabMode to match.
        List<FaceInfo> faceInfoList = null;
        if (tabMode == nobleMode) {
            faceInfoList = getNobleFaces();
            nobleTabView.setSelected(true);
            normalTabView.setSelected(false);
            normalLine.setVisibility(View.GONE);
            nobleLine.setVisibility(View.VISIBLE);
        }
        if (ListUtils.isListEmpty(faceInfoList) || tabMode == normalMode) {
            tabMode = normalMode;
            faceInfoList = getNormalFaces();
            nobleTabView.setSelected(false);
            normalTabView.setSelected(true);
            normalLine.setVisibility(View.VISIBLE);
            nobleLine.setVisibility(View.GONE);
        }

        // When even the normal list is empty, no pages are built; the toast stays up until a
        // FaceIsReadyEvent triggers another bind.
        if (faceInfoList == null || faceInfoList.size() == 0) {
            ToastUtil.show(getContext().getString(R.string.face_loading));
            return;
        }
        showFaces(faceInfoList);
    }

    /**
     * 获取贵族专属表情
     */
    private List<FaceInfo> getNobleFaces() {
        List<FaceInfo> nobleFaceInfoList = new ArrayList<>();
        List<FaceInfo> faceInfos = DynamicFaceModel.get().getFaceInfos();
        if (ListUtils.isListEmpty(faceInfos)) {
            return nobleFaceInfoList;
        }
        for (int i = 0; i < faceInfos.size(); i++) {
            // A face counts as noble if it is flagged so or has a noble id above 0; getNormalFaces
            // takes exactly the complement, so each face lands in one tab.
            if (faceInfos.get(i).isNobleFace() || faceInfos.get(i).getNobleId() > 0) {
                nobleFaceInfoList.add(faceInfos.get(i));
            }
        }
        if (faceFilter != null) {
            faceFilter.filter(nobleFaceInfoList);
        }
        return nobleFaceInfoList;
    }

    /**
     * 获取普通表情
     */
    private List<FaceInfo> getNormalFaces() {
        List<FaceInfo> normalFaceInfoList = new ArrayList<>();
        List<FaceInfo> faceInfos = DynamicFaceModel.get().getFaceInfos();
        if (ListUtils.isListEmpty(faceInfos)) {
            return normalFaceInfoList;
        }
        for (int i = 0; i < faceInfos.size(); i++) {
            if (!faceInfos.get(i).isNobleFace() && faceInfos.get(i).getNobleId() <= 0) {
                normalFaceInfoList.add(faceInfos.get(i));
            }
        }
        if (faceFilter != null) {
            faceFilter.filter(normalFaceInfoList);
        }
        return normalFaceInfoList;
    }

    /**
     * 更新指示器
     *
     * @param radioGroup 指示器布局
     * @param position   被选中的索引
     */
    final void updateIndicator(ViewGroup radioGroup, int position) {
        // Only the child at position is marked selected; a position outside 0..count-1 leaves
        // every dot unselected.
        int count = radioGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = radioGroup.getChildAt(i);
            view.setSelected(position == i);
        }
    }

    /**
     * 表情分页，每页最多15个
     */
    private List<List<FaceInfo>> splitIntoPages(List<FaceInfo> faces) {
        int facesNum = faces.size();
        List<List<FaceInfo>> pageFaces = new ArrayList<>();
        List<FaceInfo> commonFaceList = new ArrayList<>();
        List<FaceInfo> nobleFaceList = new ArrayList<>();
        boolean isMarketChecking = MarketVerifyModel.get().isMarketChecking();
        for (FaceInfo faceInfo :
                faces) {
            // Faces whose type is not 1 never reach a page.
            if (faceInfo.getFaceType() != 1) {
                continue;
            }
            // While the market check is on, lucky faces are dropped completely; otherwise they are
            // sorted like any other face.
            if (faceInfo.isLuckFace()) {
                if (!isMarketChecking) {
                    // Faces with a result count above 0 go to the second group, which is laid out
                    // after all the others.
                    if (faceInfo.getResultCount() > 0) {
                        nobleFaceList.add(faceInfo);
                    } else {
                        commonFaceList.add(faceInfo);
                    }
                }
            } else {
                if (faceInfo.getResultCount() > 0) {
                    nobleFaceList.add(faceInfo);
                } else {
                    commonFaceList.add(faceInfo);
                }
            }
        }

        // One accumulator runs through both loops, so a page can mix the tail of the first group
        // with the head of the second. For example, 20 first-group and 7 second-group faces give
        // pages of 15 and 5 + 7 = 12.
        List<FaceInfo> singlePageFaces = new ArrayList<>();
        for (FaceInfo faceInfo :
                commonFaceList) {
            singlePageFaces.add(faceInfo);
            if (singlePageFaces.size() == 15) {
                pageFaces.add(singlePageFaces);
                singlePageFaces = new ArrayList<>();
            }
        }

        for (FaceInfo faceInfo :
                nobleFaceList) {
            singlePageFaces.add(faceInfo);
            if (singlePageFaces.size() == 15) {
                pageFaces.add(singlePageFaces);
                singlePageFaces = new ArrayList<>();
            }
        }

        // Each full page is flushed inside the loops, so this test always passes and the last page
        // is always added. 0 faces give one empty page, and 30 faces give two full pages followed
        // by an empty third.
        if (singlePageFaces.size() < 15) {
            pageFaces.add(singlePageFaces);
        }

        return pageFaces;
    }

    @Override
    public void onFaceClick(FaceInfo faceInfo) {
        // Guards against a cell whose tag held no FaceInfo.
        if (faceInfo == null) {
          return;
        }
        // Taps are ignored while a face is still playing.
        if (DynamicFaceModel.get().isShowingFace()) {
            //正在播放...
            return;
        }
        // If the model allows the face it is sent. Otherwise NobleOpenDialog is opened with the
        // user's cached noble level, 0 when no user or noble info is cached, and with the face's
        // noble id.
        if (DynamicFaceModel.get().canUseNobleFaceOrNot(faceInfo)) {
            //贵族可用
            DynamicFaceModel.get().sendFace(faceInfo);
        } else {
            //贵族不可用，进行开通引导
            UserInfo cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo();
            int currLevel = cacheLoginUserInfo != null && cacheLoginUserInfo.getNobleInfo() != null ? cacheLoginUserInfo.getNobleInfo().getLevel() : 0;
            new NobleOpenDialog(context, currLevel, faceInfo.getNobleId(), context.getString(R.string.send_this_emjoy)).show();
        }
        // The statistic is logged whether the face was sent or the upgrade dialog was shown, but
        // not after either early return.
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_SEND_FACE, "发送表情");
    }

    /**
     * 表情viewPager
     */
    public class FacePagerAdapter extends PagerAdapter {

        /**
         * All page views are built before the adapter, and the same View objects are added and
         * removed as the user pages, so none are re-created.
         */
        private List<View> pages;

        /**
         * 构造方法
         *
         * @param pages 需要装载的表情页面
         */
        FacePagerAdapter(List<View> pages) {
            super();
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own View, so identity is the match.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            view.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            view.addView(pages.get(position));
            return pages.get(position);
        }
    }

    /**
     * It must be set before the face lists are built, that is, before the dialog is created, or
     * the first display is unfiltered.
     */
    public void setFaceFilter(FaceFilter faceFilter) {
        this.faceFilter = faceFilter;
    }


    public interface FaceFilter {
        List<FaceInfo> filter(List<FaceInfo> faceInfoList);
    }
}
