/*
 * Focus handler for the password step. When the view gains focus, it shows a back-key exit hint,
 * points the shared static PtFacade.phoneField at the password field, takes the cancel and confirm
 * buttons out of D-pad navigation and shows the warning icon. When it loses focus, only the icon
 * is hidden again.
 */
package com.talsavia.pdk.api;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

class HintFocusListener implements View.OnFocusChangeListener {
    final PtFacade facade;
    private final TextView hintLabel;
    private final Button cancelButton;
    private final Button confirmButton;
    private final EditText passwordEdit;
    private final ImageView warningIcon;

    HintFocusListener(PtFacade facade, TextView hintLabel, EditText passwordEdit
            , Button cancelButton, Button confirmButton, ImageView warningIcon) {
      this.facade = facade;
      this.hintLabel = hintLabel;
      this.passwordEdit = passwordEdit;
      this.cancelButton = cancelButton;
      this.confirmButton = confirmButton;
      this.warningIcon = warningIcon;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
      if (hasFocus) {
        // The hint text, phoneField and the buttons' focusability keep these values after focus
        // leaves, because the else branch resets only the icon.
        hintLabel.setText("*按返回键退出支付*");
        PtFacade.phoneField = passwordEdit;
        cancelButton.setFocusable(false);
        confirmButton.setFocusable(false);
        warningIcon.setVisibility(View.VISIBLE);
      } else {
        warningIcon.setVisibility(View.INVISIBLE);
      }
    }
}
