/*
 * Dialog key listener that returns false for every key, so each key event goes on to the dialog's
 * normal handling.
 */
package com.talsavia.pdk.api;

import android.content.DialogInterface;
import android.view.KeyEvent;

class IgnoreKeyListener implements DialogInterface.OnKeyListener {
    final PtFacade facade;

    IgnoreKeyListener(PtFacade facade) {
      this.facade = facade;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      return false;
    }
}
