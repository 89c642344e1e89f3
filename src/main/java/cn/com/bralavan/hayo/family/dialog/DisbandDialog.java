/*
 * Dialog shown for disbanding a family, which sends the user to a customer service chat. The
 * constructor builds the views and wires the buttons; onCreate, run on first show, then fills the
 * tip from the service list in FamilyModel and remembers the chosen service for the contact
 * button.
 */
package cn.com.bralavan.hayo.family.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.im.avtivity.NimP2PMessageActivity;

import com.dratavan.xchat_android_core.family.bean.CustomServiceInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyCustomServiceInfo;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import java.util.List;

/**
 * ================================================
 * 解散家族
 * ================================================
 */
public class DisbandDialog extends Dialog {

    private TextView tipView;
    /**
     * Chosen service entry; stays null when none is found, and the contact button then only shows
     * a toast.
     */
    private CustomServiceInfo customService;

    public DisbandDialog(@NonNull Context context)

    {
        super(context, R.style.easy_dialog_style);
        initViews();
    }

    private void initViews() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_disband_family);
        tipView = findViewById(R.id.tv_disband_tip);
        TextView cancelView = findViewById(R.id.tv_cancel);
        TextView contactView = findViewById(R.id.tv_contact_service);
        cancelView.setOnClickListener(v -> dismiss());
        contactView.setOnClickListener(v -> {
            //点击联系官方客服
            this.dismiss();
            if (customService != null) {
                NimP2PMessageActivity.start(getContext(), customService.getUid());
            } else {
                ToastUtil.show(R.string.no_custom_service_find);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置客服信息
        FamilyCustomServiceInfo customServiceInfo = FamilyModel.Instance().getCustomServiceInfo();
        if (customServiceInfo == null) {
            ToastUtil.show(R.string.no_custom_service_find);
            // Without service info the tip keeps its layout text and customService stays null.
            return;
        }
        List<CustomServiceInfo> customServiceInfos = customServiceInfo.getServices();
        String id = "";
        for (int i = 0; i < customServiceInfos.size(); i++) {
            CustomServiceInfo serviceInfo = customServiceInfos.get(i);
            // Type 1 marks the entry used; if several match, the last one wins, and with none the
            // tip gets an empty id.
            if (serviceInfo.getType() == 1) {
                customService = serviceInfo;
                id = customService.getContent();
            }
        }
        // The chosen entry's content, not its uid, is the value shown in the tip.
        tipView.setText(getContext().getResources().getString(R.string.family_disband_tip1, id));
    }
}
