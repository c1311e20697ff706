/*
 * Reacts to keys on a keypad button. The down event of D-pad left sends focus to the static
 * PtFacade.phoneField, restores its plain background, and rebuilds the focus order. In that order
 * button1 is the only keypad button left, joined by the verify button, both edits and the last
 * button. Center or Enter change only the button's own background, pressed on down and focused on
 * up.
 */
package com.talsavia.pdk.api;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

class NavigationKeyListener implements View.OnKeyListener
{
    /**
     * Parameters button1 to button13 map one-to-one onto keyButton1 to keyButton13, and only the
     * first stays focusable after D-pad left.
     */
    NavigationKeyListener( PtFacade facade,
            Button button1,
            Button button2,
            Button button3,
            Button button4,
            Button button5,
            Button button6,
            Button button7,
            Button button8,
            Button button9,
            Button button10,
            Button button11,
            Button button12,
            Button button13,
            EditText firstEdit,
            EditText secondEdit, Button lastButton )
    {
        this.facade = facade;
        this.keyButton1 = button1;
        this.keyButton2 = button2;
        this.keyButton3 = button3;
        this.keyButton4 = button4;
        this.keyButton5 = button5;
        this.keyButton6 = button6;
        this.keyButton7 = button7;
        this.keyButton8 = button8;
        this.keyButton9 = button9;
        this.keyButton10 = button10;
        this.keyButton11 = button11;
        this.keyButton12 = button12;
        this.keyButton13 = button13;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.lastButton = lastButton;
    }

    final PtFacade facade;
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

    @Override
    public boolean onKey( View v, int keyCode, KeyEvent event )
    {
        // The up event of D-pad left falls through both branches and returns false unconsumed.
        if( event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_DPAD_LEFT == keyCode )
        {
            PtFacade.phoneField.setFocusable( true );
            // Focus moves before the buttons are re-flagged, so the phone field holds it when they
            // become unfocusable.
            PtFacade.phoneField.requestFocus();
            if( PtFacade.phoneField != null )
            {
                // The plain edit_bk drawable replaces the _2 variant that the focus listeners
                // apply.
                PtFacade.phoneField.setBackgroundResource( PtFacade.resources.
                        getIdentifier( "pt_payment_phone_num_edit_bk", "drawable", facade.getAppPackageName()) );
            }
            this.keyButton1.setFocusable( true );
            // Buttons two to thirteen, twelve in all, drop out of the focus order.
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
            // The static verify button is made focusable together with the two edits and
            // lastButton below.
            PtFacade.verifyButton.setFocusable( true );

            this.firstEdit.setFocusable( true );
            this.secondEdit.setFocusable( true );
            this.lastButton.setFocusable( true );
            // Returning true stops the framework from also applying its own left move.
            return true;
        }
        else
            if( KeyEvent.KEYCODE_DPAD_CENTER == keyCode || KeyEvent.KEYCODE_ENTER == keyCode )
            {
                // Down shows the pressed drawable and up the focused one; other actions leave the
                // background alone.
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
        // Center and Enter stay unconsumed, so the button's click still fires.
        return false;
    }

}
