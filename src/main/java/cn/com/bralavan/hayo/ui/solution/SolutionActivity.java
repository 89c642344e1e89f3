/*
 * Shows the solution screen: it sets the layout and a title bar with the solution string in white.
 */
package cn.com.bralavan.hayo.ui.solution;

import android.os.Bundle;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;

public class SolutionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solution);

        initTitleBar(getString(R.string.solution), R.color.white);
    }
}
