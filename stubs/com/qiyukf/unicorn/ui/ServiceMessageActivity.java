/*
 * Stand-in for the Qiyu customer-service SDK's session screen (not the vendor's code): a plain
 * screen with the session's title, an empty message list and an input that takes nothing, since no
 * agent can be reached from here; it sends nothing.
 */
package com.qiyukf.unicorn.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class ServiceMessageActivity extends Activity {
    public static final String EXTRA_TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(title);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(this);
        titleView.setText(title);
        root.addView(titleView);
        root.addView(new ListView(this), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout input = new LinearLayout(this);
        EditText text = new EditText(this);
        text.setEnabled(false);
        input.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText(android.R.string.ok);
        send.setEnabled(false);
        input.addView(send);
        root.addView(input);
        setContentView(root);
    }
}
