/*
 * Builds a fixed menu of family management entries and sends each tap to the matching screen. Each
 * FamilyManageItemInfo carries an id that picks the target: 1 opens currency management, 2 opens
 * the member list with list type 3, and 3 opens family info. The currency entry is added only when
 * the cached family has money turned on, which shifts positions, so onItemClick dispatches on id
 * and not on position.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.family.presenter.FamilyManagePresenter;
import cn.com.bralavan.hayo.family.view.adapter.FamilyManageAdapter;
import cn.com.bralavan.hayo.family.contract.SimpleDetailView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.xchat_android_core.family.bean.FamilyManageItemInfo;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_library.base.factory.CreatePresenter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(FamilyManagePresenter.class)
public class FamilyManageActivity extends BaseMvpActivity<SimpleDetailView, FamilyManagePresenter> implements SimpleDetailView,
        BaseQuickAdapter.OnItemClickListener {
    private RecyclerView recyclerView;
    private FamilyManageAdapter adapter;

    /**
     * Takes any Context and passes no extras; the menu is built from FamilyModel's cached family.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FamilyManageActivity.class);
        context.startActivity(intent);
    }

    /**
     * Applies the same family title styling as the other family screens; it finds the bar by id,
     * so it runs after setContentView.
     */
    @Override
    public void initTitleBar(String title) {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && needSteepStateBar()) {
                mTitleBar.setImmersive(true);
            }
            mTitleBar.setTitleColor(getResources().getColor(R.color.color_family_title_text));
            mTitleBar.setLeftImageResource(R.mipmap.ic_family_left_arrow);
            mTitleBar.setLeftClickListener(v -> onLeftClickListener());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_manage_activty);
        initTitleBar(getString(R.string.family_manage_title));
        recyclerView = findViewById(R.id.rv_family_manage);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        List<FamilyManageItemInfo> data = new ArrayList<>();
        // The cached family is read once at creation, so the menu is not rebuilt if the flag
        // changes later. For example, with isOpenMoney false the list is [2, 3] and position 0
        // opens member management.
        if (FamilyModel.Instance().getMyFamily().isOpenMoney()) {
            FamilyManageItemInfo infoCurrency = new FamilyManageItemInfo();
            infoCurrency.setId(1);
            infoCurrency.setName(getString(R.string.family_currency_management));
            infoCurrency.setImg(R.drawable.ic_family_manage_currency);
            data.add(infoCurrency);
        }
        FamilyManageItemInfo infoMember = new FamilyManageItemInfo();
        infoMember.setId(2);
        infoMember.setName(getString(R.string.family_member_management));
        infoMember.setImg(R.drawable.ic_family_manage_member);
        data.add(infoMember);

        FamilyManageItemInfo infoFamily = new FamilyManageItemInfo();
        infoFamily.setId(3);
        infoFamily.setName(getString(R.string.family_family_management));
        infoFamily.setImg(R.drawable.ic_family_manage_info);
        data.add(infoFamily);

        // The adapter receives the list built above in its final order: currency (if present),
        // then members, then family info.
        adapter = new FamilyManageAdapter(data);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The listener gets the generic adapter, so the item is cast back to FamilyManageItemInfo
        // before its id is read.
        FamilyManageItemInfo manageItemInfo = (FamilyManageItemInfo) adapter.getData().get(position);
        if (1 == manageItemInfo.getId()) {
            FamilyCurrencyActivity.start(this);
        } else if (2 == manageItemInfo.getId()) {
            // List type 3 is one of the two types for which the member list also loads the family
            // creation countdown.
            FamilyMemberListActivity.start(this, 3);
        } else if (3 == manageItemInfo.getId()) {
            FamilyInfoActivity.start(this);
        }
    }
}
