/*
 * Handles key presses on the payment view. Escape, Back, the gamepad Select button, or any code
 * the facade's isSupportedCode accepts will close the payment view through the PtFacade singleton,
 * mark it stopped and report a cancel to the listener.
 */
package com.talsavia.pdk.api;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener
  implements View.OnKeyListener
{
  final PtFacade facade;
  private final PtPurchaseListener listener;

  BackKeyListener(PtFacade facade, PtPurchaseListener listener)
  {
    this.facade = facade;
    this.listener = listener;
  }

  public boolean onKey(View v, int keyCode, KeyEvent event)
  {
    if ((KeyEvent.KEYCODE_ESCAPE == keyCode) || (KeyEvent.KEYCODE_BACK == keyCode) || (KeyEvent.KEYCODE_BUTTON_SELECT == keyCode) || (this.facade.isSupportedCode(keyCode)))
    {
      PtFacade.getInstance().hidePaymentView();
      PtFacade.getInstance().setStopped(true);
      if (this.listener != null) {
        this.listener.onCancel();
      }
      // Returning true consumes the key. Every other key returns false and goes on to the next
      // handler.
      return true;
    }
    return false;
  }
}
