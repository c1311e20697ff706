package com.talsavia.pdk.api;

import android.view.View;
import android.widget.Button;

class VisibilityFocusListener
  implements View.OnFocusChangeListener
{
  final PtFacade facade;
  private final Button focus;

  VisibilityFocusListener(PtFacade facade, Button focus)
  {
    this.facade = facade;
    this.focus = focus;
  }

  public void onFocusChange(View v, boolean hasFocus)
  {
    if (hasFocus)
      this.focus.setVisibility(0);
    else
      this.focus.setVisibility(4);
  }
}
