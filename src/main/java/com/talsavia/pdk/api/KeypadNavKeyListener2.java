/*
 * Handles keys on a keypad button in two ways. D-pad left moves focus to the static
 * PtFacade.phoneField, gives it its regular background, and resets the focus order: of the
 * thirteen buttons only the first stays focusable, while the verify button, both edits and the
 * last button are focusable. That key is then consumed. D-pad center or Enter only swap the
 * button's background between pressed and focused drawables and let the event continue.
 */
package com.talsavia.pdk.api;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

class KeypadNavKeyListener2 implements View.OnKeyListener
{
    /**
     * Buttons are stored by position, and only keyButton1 stays focusable after D-pad left, so
     * argument order matters.
     */
    KeypadNavKeyListener2( PtFacade facade,
            Button keyButton1,
            Button keyButton2,
            Button keyButton3,
            Button keyButton4,
            Button keyButton5,
            Button keyButton6,
            Button keyButton7,
            Button keyButton8,
            Button keyButton9,
            Button keyButton10,
            Button keyButton11,
            Button keyButton12,
            Button keyButton13,
            EditText firstEdit,
            EditText secondEdit, Button lastButton )
    {
        super();
        this.facade = facade;
        this.keyButton1 = keyButton1;
        this.keyButton2 = keyButton2;
        this.keyButton3 = keyButton3;
        this.keyButton4 = keyButton4;
        this.keyButton5 = keyButton5;
        this.keyButton6 = keyButton6;
        this.keyButton7 = keyButton7;
        this.keyButton8 = keyButton8;
        this.keyButton9 = keyButton9;
        this.keyButton10 = keyButton10;
        this.keyButton11 = keyButton11;
        this.keyButton12 = keyButton12;
        this.keyButton13 = keyButton13;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.lastButton = lastButton;
    }
    private final Button keyButton1;
    private final Button keyButton2;
    private final Button keyButton3;
    private final Button keyButton4;
    private final Button keyButton5;
    private final Button keyButton6;
    private final Button keyButton7;
    private final Button keyButton8;
    private final Button keyButton9;
    private final Button keyButton10;
    private final Button keyButton11;
    private final Button keyButton12;
    private final Button keyButton13;
    private final EditText firstEdit;
    private final EditText secondEdit;
    private final Button lastButton;

    final PtFacade facade;
    @Override
    public boolean onKey( View v, int keyCode, KeyEvent event )
    {
        // Only the down event of D-pad left runs this branch. Its up event matches neither branch
        // and returns false.
        if( event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_DPAD_LEFT == keyCode )
        {

            PtFacade.phoneField.setFocusable( true );
            // Focus reaches the phone field before any button is made unfocusable.
            PtFacade.phoneField.requestFocus();
            if( PtFacade.phoneField != null )
            {
                // The plain edit_bk drawable is set here, whereas the focus listeners give the
                // phone field the _2 variant.
                PtFacade.phoneField.setBackgroundResource( PtFacade.resources.
                        getIdentifier( "pt_payment_phone_num_edit_bk", "drawable", facade.getAppPackageName()) );
            }
            this.keyButton1.setFocusable( true );
            // Buttons two through thirteen, twelve of them, leave the focus order.
            this.keyButton2.setFocusable( false );
            this.keyButton3.setFocusable( false );
            this.keyButton4.setFocusable( false );
            this.keyButton5.setFocusable( false );
            this.keyButton6.setFocusable( false );
            this.keyButton7.setFocusable( false );
            this.keyButton8.setFocusable( false );
            this.keyButton9.setFocusable( false );
            this.keyButton10.setFocusable( false );
            this.keyButton11.setFocusable( false );
            this.keyButton12.setFocusable( false );
            this.keyButton13.setFocusable( false );
            // The static verify button joins firstEdit, secondEdit and lastButton as focus
            // targets.
            PtFacade.verifyButton.setFocusable( true );

            this.firstEdit.setFocusable( true );
            this.secondEdit.setFocusable( true );
            this.lastButton.setFocusable( true );
            // Consuming the key keeps the framework's own left navigation from moving focus again.
            return true;
        }
        else
            if( KeyEvent.KEYCODE_DPAD_CENTER == keyCode || KeyEvent.KEYCODE_ENTER == keyCode )
            {
                // Both halves of a press land here: down shows the pressed drawable, up the
                // focused one.
                if( event.getAction() == KeyEvent.ACTION_DOWN )
                {
                    v.setBackgroundResource( facade.activity.getResources().
                            getIdentifier( "pt_payment_phone_num_down", "drawable", facade.getAppPackageName()) );
                }
                else if( KeyEvent.ACTION_UP == event.getAction() )
                {
                    v.setBackgroundResource( facade.activity.getResources().
                            getIdentifier( "pt_payment_phone_num_focus", "drawable", facade.getAppPackageName()) );
                }
            }
        return false;
    }

}
