/*
 * Sets a focus drawable, looked up by name in the app's package, on a view that gains focus, and
 * also restyles the shared PtFacade.phoneField if one is set. A view that loses focus gets a
 * transparent background.
 */
package com.talsavia.pdk.api;

import android.graphics.Color;
import android.view.View;

class ButtonFocusListener
  implements View.OnFocusChangeListener
{
  final PtFacade facade;

  ButtonFocusListener(PtFacade facade)
  {
    this.facade = facade;
  }

  public void onFocusChange(View v, boolean hasFocus)
  {
    if (hasFocus) {
      v.setBackgroundResource(this.facade.activity.getResources().getIdentifier("pt_payment_phone_num_focus", "drawable", this.facade.getAppPackageName()));
      // PtFacade.phoneField is static and is set by other listeners, so it can still be null if no
      // input field has been focused or touched yet.
      if (PtFacade.phoneField != null)
        PtFacade.phoneField.setBackgroundResource(PtFacade.resources.getIdentifier("pt_payment_phone_num_edit_bk_2", "drawable", this.facade.getAppPackageName()));
    }
    else {
      v.setBackgroundColor(Color.TRANSPARENT);
    }
  }
}
