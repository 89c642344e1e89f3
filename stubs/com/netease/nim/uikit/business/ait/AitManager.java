/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.business.ait;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import com.netease.nim.uikit.business.ait.event.AitContactActionEvent;
import com.netease.nim.uikit.business.ait.event.AitContactAddEvent;
import com.netease.nim.uikit.business.ait.event.AitContactDeleteEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Watches the input box for @-mentions: typing "@" posts an AitContactActionEvent; inserting a
 * mention writes "@name " into the box (after a typed "@", just "name ") and posts
 * AitContactAddEvent; a mention whose text is edited away is dropped and AitContactDeleteEvent is
 * posted.
 */
public class AitManager implements TextWatcher {
    private final Context context;
    private final String tid;
    private final boolean robot;
    private final Map<String, String> members = new LinkedHashMap<>();
    private AitTextChangeListener listener;
    private int curPos;
    /** The input's text, as the last change left it. */
    private CharSequence text = "";

    public AitManager(Context context, String tid, boolean robot) {
        this.context = context;
        this.tid = tid;
        this.robot = robot;
    }

    public void setTextChangeListener(AitTextChangeListener listener) {
        this.listener = listener;
    }

    /** Accounts mentioned in the input now. */
    public List<String> getAitTeamMember() {
        return new ArrayList<>(members.keySet());
    }

    /** Completes a typed "@" with the member's name; with no "@" just before, writes "@name ". */
    public void insertAitMember(String account, String name) {
        boolean typed = curPos > 0 && curPos <= text.length() && text.charAt(curPos - 1) == '@';
        insert(account, name, curPos, (typed ? "" : "@") + name + " ");
    }

    /** Puts a whole "@name " for a robot at start. */
    public void insertAitRobot(String account, String name, int start) {
        insert(account, name, start, "@" + name + " ");
    }

    private void insert(String account, String name, int start, String text) {
        members.put(account, name);
        if (listener != null) {
            listener.onTextAdd(text, start, text.length());
        }
        EventBus.getDefault().post(new AitContactAddEvent(account));
    }

    public void reset() {
        members.clear();
        curPos = 0;
    }

    /** The kit's own member picker is not part of this stand-in, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        curPos = start + count;
        text = s;
        if (count == 1 && before == 0 && s.charAt(start) == '@') {
            EventBus.getDefault().post(new AitContactActionEvent(s.subSequence(0, start + 1).toString()));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        for (Iterator<Map.Entry<String, String>> it = members.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> e = it.next();
            if (!text.contains("@" + e.getValue())) {
                it.remove();
                EventBus.getDefault().post(new AitContactDeleteEvent(e.getKey()));
            }
        }
    }
}
