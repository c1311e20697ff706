/*
 * Key handler that cancels the payment when a back-type key arrives: Escape, Back, the gamepad
 * Select button, or any code that facade.isSupportedCode accepts. It hides the payment view and
 * marks it stopped through the PtFacade singleton, then calls onCancel if a listener was given.
 */
package com.talsavia.pdk.api;

import android.view.KeyEvent;
import android.view.View;

class BackKeyCancelAltListener implements View.OnKeyListener {
    final PtFacade facade;
    private final PtPurchaseListener listener;

    BackKeyCancelAltListener(PtFacade facade, PtPurchaseListener listener) {
      this.facade = facade;
      this.listener = listener;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
      // A cancel key returns true, so the event stops here. Every other key returns false and goes
      // on to default handling.
      boolean result = true;
      if (keyCode == KeyEvent.KEYCODE_ESCAPE || keyCode == KeyEvent.KEYCODE_BACK
              || keyCode == KeyEvent.KEYCODE_BUTTON_SELECT
              || facade.isSupportedCode(keyCode)) {
        PtFacade.getInstance().hidePaymentView();// 隐藏界面
        PtFacade.getInstance().setStopped(true);
        if (listener != null) {
    		listener.onCancel();
        }
      } else {
        result = false;
      }
      return result;
    }
}
