/*
 * Handles D-pad input for a keypad of thirteen buttons plus a code input, a phone input and a
 * submit button. A left-key press takes focus out of the keypad and leaves only the first keypad
 * button focusable. It also makes the verify button, both inputs and submit focusable again, and
 * consumes the key. Center and Enter swap the view between pressed and focused drawables and
 * return false, so default handling still follows.
 */
package com.talsavia.pdk.api;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * 按钮的左键和确认键事件.
 *
 */
class KeypadNavKeyListener implements View.OnKeyListener {
    
    /**
     * This is the one keypad button left focusable after a left press; the other twelve are turned
     * off.
     */
    private final Button buttonFirst;

    private final Button buttonSecond;

    private final Button buttonThird;

    private final Button buttonFourth;

    private final Button buttonFifth;

    private final Button buttonSixth;

    private final Button buttonSeventh;

    private final Button buttonEighth;

    private final Button buttonNinth;

    private final Button buttonTenth;

    private final Button buttonEleventh;

    private final Button buttonTwelfth;

    private final Button buttonThirteenth;

    private final EditText codeInput;

    private final EditText phoneInput;

    private final Button submitButton;

    /**
     * Unlike ButtonNavKeyListener, the code input comes before the phone input here. Both get the
     * same setFocusable(true) call, so their order changes nothing in onKey.
     */
    KeypadNavKeyListener(PtFacade ptFacade,
            Button buttonFirst, Button buttonSecond, Button buttonThird,
            Button buttonFourth, Button buttonFifth, Button buttonSixth,
            Button buttonSeventh, Button buttonEighth, Button buttonNinth,
            Button buttonTenth, Button buttonEleventh, Button buttonTwelfth,
            Button buttonThirteenth, EditText codeInput, EditText phoneInput,
            Button submitButton) {
        this.facade = ptFacade;
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.buttonThird = buttonThird;
        this.buttonFourth = buttonFourth;
        this.buttonFifth = buttonFifth;
        this.buttonSixth = buttonSixth;
        this.buttonSeventh = buttonSeventh;
        this.buttonEighth = buttonEighth;
        this.buttonNinth = buttonNinth;
        this.buttonTenth = buttonTenth;
        this.buttonEleventh = buttonEleventh;
        this.buttonTwelfth = buttonTwelfth;
        this.buttonThirteenth = buttonThirteenth;
        this.codeInput = codeInput;
        this.phoneInput = phoneInput;
        this.submitButton = submitButton;
    }
    
    private final PtFacade facade;

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean consume = false;
        if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                && (KeyEvent.KEYCODE_DPAD_LEFT == keyCode)) {
            // This uses the shared static phone field, not a field passed to the
            // constructor.
            PtFacade.phoneField.setFocusable(true);
            // requestFocus succeeds only on a focusable view, which is why setFocusable comes
            // first.
            PtFacade.phoneField.requestFocus();
            if (PtFacade.phoneField != null) {
                // Uses the edit_bk drawable, looked up by name in the app package; the focus
                // listeners later replace it with edit_bk_2.
                PtFacade.phoneField
                        .setBackgroundResource(facade.resources.getIdentifier(
                                                      "pt_payment_phone_num_edit_bk",
                                                      "drawable", facade.getAppPackageName()));
            }
            buttonFirst.setFocusable(true);
            buttonSecond.setFocusable(false);
            buttonThird.setFocusable(false);
            buttonFourth.setFocusable(false);
            buttonFifth.setFocusable(false);
            buttonSixth.setFocusable(false);
            buttonSeventh.setFocusable(false);
            buttonEighth.setFocusable(false);
            buttonNinth.setFocusable(false);
            buttonTenth.setFocusable(false);
            buttonEleventh.setFocusable(false);
            buttonTwelfth.setFocusable(false);
            buttonThirteenth.setFocusable(false);
            // The verify button is read from a static facade field, so it must be set before a
            // left press arrives.
            PtFacade.verifyButton.setFocusable(true);
            codeInput.setFocusable(true);
            phoneInput.setFocusable(true);
            submitButton.setFocusable(true);
            // Consuming the press stops the framework from also moving focus left. The left-key
            // release and all other keys stay unconsumed.
            consume = true;
        } else if ((KeyEvent.KEYCODE_DPAD_CENTER == keyCode)
                || (KeyEvent.KEYCODE_ENTER == keyCode)) {
            // Only key down and key up change the drawable; any other action leaves the view as it
            // is.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                view.setBackgroundResource(facade.activity.getResources()
                        .getIdentifier("pt_payment_phone_num_down",
                                        "drawable", facade.getAppPackageName()));
            } else if (KeyEvent.ACTION_UP == keyEvent
                    .getAction()) {
                view.setBackgroundResource(facade.activity.getResources()
                        .getIdentifier("pt_payment_phone_num_focus",
                                        "drawable", facade.getAppPackageName()));
            }
        }
        return consume;
    }
}
