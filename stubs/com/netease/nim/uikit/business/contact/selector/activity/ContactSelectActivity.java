/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.business.contact.selector.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.util.api.RequestResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks accounts (BUDDY) or teams (TEAM) among the logged-in account's conversations and hands the
 * picked ids back in the result extra RESULT_DATA.
 */
public class ContactSelectActivity extends Activity {
    public static final String EXTRA_DATA = "EXTRA_DATA";
    public static final String RESULT_DATA = "RESULT_DATA";

    /** What may be picked. */
    public enum ContactSelectType {
        BUDDY, TEAM_MEMBER, TEAM
    }

    /** How the picker looks and what it allows. */
    public static class Option implements Serializable {
        public String title;
        public ContactSelectType type = ContactSelectType.BUDDY;
        public boolean multi = true;
        public int maxSelectNum = 2000;
    }

    public static void startActivityForResult(Context context, Option option, int requestCode) {
        Intent intent = new Intent(context, ContactSelectActivity.class);
        intent.putExtra(EXTRA_DATA, option);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Option option = (Option) getIntent().getSerializableExtra(EXTRA_DATA);
        if (option == null) {
            option = new Option();
        }
        setTitle(option.title);
        SessionTypeEnum wanted = option.type == ContactSelectType.TEAM ? SessionTypeEnum.Team : SessionTypeEnum.P2P;
        final List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Candidates come only from recent conversations, not from the friend or team lists the
        // kit's picker reads, and TEAM_MEMBER is treated as P2P.
        RequestResult<List<RecentContact>> recents = NIMClient.syncRequest(
                NIMClient.getService(MsgService.class).queryRecentContacts());
        if (recents.data != null) {
            for (RecentContact rc : recents.data) {
                if (rc.getSessionType() == wanted) {
                    ids.add(rc.getContactId());
                    names.add(UserInfoHelper.getUserTitleName(rc.getContactId(), wanted));
                }
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // One tap ends the pick with a single id, so multi and maxSelectNum are ignored, unlike
        // the kit's picker.
        list.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<String> picked = new ArrayList<>();
            picked.add(ids.get(position));
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULT_DATA, picked));
            finish();
        });
        setContentView(list);
    }
}
