/*
 * BaseAdapter subclass built from a holder layout resource and a binding id that keeps a reference
 * to its AllGameActivity.
 */
package cn.com.bralavan.hayo.home.activity;

import cn.com.bralavan.hayo.bindadapter.BaseAdapter;

class GameListAdapter extends BaseAdapter {

    final AllGameActivity activity;

    GameListAdapter(AllGameActivity activity, int holderRes, int brId) {
        super(holderRes, brId);
        this.activity = activity;
    }
}
