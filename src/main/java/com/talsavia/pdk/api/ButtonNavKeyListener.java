/*
 * Handles D-pad keys for a screen of thirteen buttons, two text fields and a submit button. A
 * left-key press moves focus to the facade's static phone field and makes every button but the
 * first unfocusable. Later D-pad moves then stay among the first button, the verify button, the
 * two fields and submit. Center and Enter only swap the view between pressed and focused drawables
 * and leave the key to default handling. All state lives in views passed in by the caller or in
 * static facade fields.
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
class ButtonNavKeyListener implements View.OnKeyListener {
    /**
     * This is the one button of the thirteen left focusable after a left-key press; the other
     * twelve are switched off.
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

    private final EditText phoneField;

    private final EditText codeField;

    private final Button submitButton;

    /**
     * Arguments go in a fixed order: the thirteen buttons in sequence, then the phone field, the
     * code field and submit. None may be null, since onKey dereferences each one on a left press.
     */
    ButtonNavKeyListener(PtFacade ptFacade,
            Button buttonFirst, Button buttonSecond, Button buttonThird,
            Button buttonFourth, Button buttonFifth, Button buttonSixth,
            Button buttonSeventh, Button buttonEighth, Button buttonNinth,
            Button buttonTenth, Button buttonEleventh, Button buttonTwelfth,
            Button buttonThirteenth, EditText phoneField, EditText codeField,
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
        this.phoneField = phoneField;
        this.codeField = codeField;
        this.submitButton = submitButton;
    }
    
    private final PtFacade facade;

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean consume = false;
        if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                && (KeyEvent.KEYCODE_DPAD_LEFT == keyCode)) {
            // Focusable is set before requestFocus because a view that cannot take focus does not
            // receive it.
            PtFacade.phoneField.setFocusable(true);
            PtFacade.phoneField.requestFocus();
            if (PtFacade.phoneField != null) {
                // The phone field gets the edit_bk drawable, looked up by name in the app package;
                // the focus listeners later swap it for edit_bk_2.
                PtFacade.phoneField.setBackgroundResource(facade.resources
                        .getIdentifier("pt_payment_phone_num_edit_bk",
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
            // The verify button comes from a static facade field, so it must already be set when a
            // left press arrives.
            PtFacade.verifyButton.setFocusable(true);
            phoneField.setFocusable(true);
            codeField.setFocusable(true);
            submitButton.setFocusable(true);
            // Returning true consumes the left press, so the framework does not also move focus on
            // its own. The left-key release is not consumed.
            consume = true;
        } else if ((KeyEvent.KEYCODE_DPAD_CENTER == keyCode)
                || (KeyEvent.KEYCODE_ENTER == keyCode)) {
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
        // Center and Enter return false, so the default click still runs after the drawable swap.
        return consume;
    }
}
