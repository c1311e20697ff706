/*
 * Ties a cover button's visibility to another view's focus. The cover is shown while that view has
 * focus and made invisible, still taking layout space, when focus leaves.
 */
package com.talsavia.pdk.api;

import android.view.View;
import android.widget.Button;

class VisibilityFocusListener
  implements View.OnFocusChangeListener
{
  final PtFacade facade;
  private final Button cover;

  VisibilityFocusListener(PtFacade facade, Button cover)
  {
    this.facade = facade;
    this.cover = cover;
  }

  public void onFocusChange(View v, boolean hasFocus)
  {
    if (hasFocus)
      this.cover.setVisibility(View.VISIBLE);
    else
      this.cover.setVisibility(View.INVISIBLE);
  }
}
