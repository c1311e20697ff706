/*
 * When its view gains focus, shows a hint text, records the given edit field as the shared
 * PtFacade.phoneField that other listeners restyle, and shows the error icon. On losing focus it
 * only hides the icon; the hint text and phoneField keep their values.
 */
package com.talsavia.pdk.api;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

class FocusHintListener
  implements View.OnFocusChangeListener
{
  final PtFacade facade;
  private final TextView hintText;
  private final EditText editField;
  private final ImageView errorIcon;

  FocusHintListener(PtFacade facade, TextView hintText, EditText editField, ImageView errorIcon)
  {
    this.facade = facade;
    this.hintText = hintText;
    this.editField = editField;
    this.errorIcon = errorIcon;
  }

  public void onFocusChange(View v, boolean hasFocus)
  {
    if (hasFocus) {
      this.hintText.setText("*按返回键退出支付*");
      PtFacade.phoneField = this.editField;
      this.errorIcon.setVisibility(View.VISIBLE);
    }
    else {
      this.errorIcon.setVisibility(View.INVISIBLE);
    }
  }
}
