/*
 * Reacts to a touch on a payment input field by making that field the shared PtFacade.phoneField
 * and moving focus from the tab row and form controls onto a twelve-button keypad. The constructor
 * only stores views; all the work is in onTouch. onTouch clears the tab backgrounds, swaps which
 * field cover image is visible, hides both indicators, makes tabs B and C, the facade's verify
 * button, the linked field and the action button unfocusable, then makes every keypad button
 * focusable. Focus ends on the second keypad button.
 */
package com.talsavia.pdk.api;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

class PaymentInputTouchListener
  implements View.OnTouchListener
{
  final PtFacade facade;
  /**
   * Becomes PtFacade.phoneField on touch. linkedField is a separate field that only loses
   * focusability.
   */
  private final EditText inputField;
  private final Button tabA;
  private final Button tabB;
  private final Button tabC;
  private final ImageView verifyFieldCover;
  private final ImageView phoneFieldCover;
  private final Button firstIndicator;
  private final Button secondIndicator;
  private final EditText linkedField;
  private final Button actionButton;
  private final Button keypadButton1;
  private final Button keypadButton2;
  private final Button keypadButton3;
  private final Button keypadButton4;
  private final Button keypadButton5;
  private final Button keypadButton6;
  private final Button keypadButton7;
  private final Button keypadButton8;
  private final Button keypadButton9;
  private final Button keypadButton10;
  private final Button keypadButton11;
  private final Button keypadButton12;

  PaymentInputTouchListener(PtFacade facade, EditText inputField, Button tabA, Button tabB, Button tabC, ImageView verifyFieldCover, ImageView phoneFieldCover,
      Button firstIndicator, Button secondIndicator, EditText linkedField, Button actionButton, Button keypadButton1, Button keypadButton2,
      Button keypadButton3, Button keypadButton4, Button keypadButton5, Button keypadButton6, Button keypadButton7, Button keypadButton8,
      Button keypadButton9, Button keypadButton10, Button keypadButton11, Button keypadButton12)
  {
    this.facade = facade;
    this.inputField = inputField;
    this.tabA = tabA;
    this.tabB = tabB;
    this.tabC = tabC;
    this.verifyFieldCover = verifyFieldCover;
    this.phoneFieldCover = phoneFieldCover;
    this.firstIndicator = firstIndicator;
    this.secondIndicator = secondIndicator;
    this.linkedField = linkedField;
    this.actionButton = actionButton;
    this.keypadButton1 = keypadButton1;
    this.keypadButton2 = keypadButton2;
    this.keypadButton3 = keypadButton3;
    this.keypadButton4 = keypadButton4;
    this.keypadButton5 = keypadButton5;
    this.keypadButton6 = keypadButton6;
    this.keypadButton7 = keypadButton7;
    this.keypadButton8 = keypadButton8;
    this.keypadButton9 = keypadButton9;
    this.keypadButton10 = keypadButton10;
    this.keypadButton11 = keypadButton11;
    this.keypadButton12 = keypadButton12;
  }

  // Makes the touched field the active input and moves focus from the tabs to the keypad.
  public boolean onTouch(View v, MotionEvent event)
  {
    PtFacade.phoneField = this.inputField;
    // All three tabs lose their background. Only tabs B and C are made unfocusable below; tab A
    // keeps its focusability.
    this.tabA.setBackgroundColor(Color.TRANSPARENT);
    this.tabB.setBackgroundColor(Color.TRANSPARENT);
    this.tabC.setBackgroundColor(Color.TRANSPARENT);
    this.verifyFieldCover.setVisibility(View.VISIBLE);
    this.phoneFieldCover.setVisibility(View.INVISIBLE);
    this.firstIndicator.setVisibility(View.INVISIBLE);
    this.secondIndicator.setVisibility(View.INVISIBLE);
    // An unfocusable view drops out of focus search, so directional navigation cannot move focus
    // back onto these controls while the keypad is active.
    this.tabB.setFocusable(false);
    this.tabC.setFocusable(false);
    // verifyButton is read from a static on PtFacade, not passed in. It must be set before the
    // first touch, or this line throws a NullPointerException.
    PtFacade.verifyButton.setFocusable(false);
    this.linkedField.setFocusable(false);
    this.actionButton.setFocusable(false);
    this.keypadButton1.setFocusable(true);
    this.keypadButton2.setFocusable(true);
    // Focus is requested only after this button has been made focusable, because an unfocusable
    // view cannot take focus. Making the other buttons focusable afterwards does not move focus
    // away from it.
    this.keypadButton2.requestFocus();
    this.keypadButton3.setFocusable(true);
    this.keypadButton4.setFocusable(true);
    this.keypadButton5.setFocusable(true);
    this.keypadButton6.setFocusable(true);
    this.keypadButton7.setFocusable(true);
    this.keypadButton8.setFocusable(true);
    this.keypadButton9.setFocusable(true);
    this.keypadButton10.setFocusable(true);
    this.keypadButton11.setFocusable(true);
    this.keypadButton12.setFocusable(true);
    // The touched view itself is made unfocusable so that it cannot keep focus once the keypad has
    // it.
    v.setFocusable(false);
    // Returning true consumes the touch, so the view's own touch handling does not run. On an
    // EditText this includes placing the cursor and showing the soft keyboard.
    return true;
  }
}
