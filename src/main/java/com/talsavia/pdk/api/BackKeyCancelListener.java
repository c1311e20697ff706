/*
 * Key handler that closes the payment on Escape, Back, the gamepad Select button or a code
 * accepted by facade.isSupportedCode. The stored facade only checks the code, while hiding and
 * stopping go through PtFacade.getInstance(); onCancel is called last, and only when a listener is
 * present.
 */
package com.talsavia.pdk.api;

import android.view.KeyEvent;
import android.view.View;

class BackKeyCancelListener implements View.OnKeyListener {
    final PtFacade facade;
    private final PtPurchaseListener listener;

    BackKeyCancelListener(PtFacade facade, PtPurchaseListener listener) {
      this.facade = facade;
      this.listener = listener;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
      boolean result = true;
      if (keyCode == KeyEvent.KEYCODE_ESCAPE || keyCode == KeyEvent.KEYCODE_BACK
              || keyCode == KeyEvent.KEYCODE_BUTTON_SELECT
              || facade.isSupportedCode(keyCode)) {
        // The view is hidden and stopped before the listener runs, so onCancel sees the payment
        // already closed.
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
