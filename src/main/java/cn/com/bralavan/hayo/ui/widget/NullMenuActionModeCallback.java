/*
 * An ActionMode callback that stops any text selection mode from opening, so no selection menu is
 * shown.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Refuses the text selection menu (cut, copy, paste) of a NullMenuEditText.
 */
class NullMenuActionModeCallback implements ActionMode.Callback {
    final NullMenuEditText editText;

    NullMenuActionModeCallback(NullMenuEditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning false here cancels the action mode before it is shown. The other callbacks are
        // then never reached.
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // A mode that was never created has nothing to prepare. No menu items are changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
