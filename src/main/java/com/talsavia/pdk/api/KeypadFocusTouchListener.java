/*
 * Handles a touch on a keypad key. It first gives the key a pressed or transparent background,
 * then rearranges focus by which edit field PtFacade.phoneField currently refers to. For the phone
 * edit, the keypad buttons except the first leave the focus order, the phone cover hides, and
 * focus moves to the static verify button with its cover shown. For the code edit, the same reset
 * runs but the verify field cover hides and submitButton's cover is shown. When phoneField matches
 * neither edit, only the background changes.
 */
package com.talsavia.pdk.api;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

class KeypadFocusTouchListener implements View.OnTouchListener
{
    /**
     * The two edits are compared by reference with PtFacade.phoneField to choose the branch in
     * onTouch.
     */
    private final EditText phoneEdit;
    private final Button firstButton;
    private final Button secondButton;
    private final Button thirdButton;
    private final EditText codeEdit;
    /**
     * Both field covers are only ever hidden here, and both button covers are only ever shown.
     */
    private final ImageView phoneFieldCover;
    private final Button fourthButton;
    private final Button fifthButton;
    private final Button sixthButton;
    private final Button seventhButton;
    private final Button eighthButton;
    private final Button ninthButton;
    private final Button tenthButton;
    private final Button eleventhButton;
    private final Button twelfthButton;
    private final Button thirteenthButton;
    private final Button fourteenthButton;
    private final Button fifteenthButton;
    private final Button verifyButtonCover;
    private final Button submitButton;
    private final ImageView verifyFieldCover;
    private final Button submitButtonCover;

    /**
     * Every view is stored and later used without a null check, so each argument must be a real
     * view. Roles are fixed by position, so swapping two buttons changes which one stays
     * focusable.
     */
    KeypadFocusTouchListener( PtFacade facade,
            EditText phoneEdit,
            Button firstButton,
            Button secondButton,
            Button thirdButton,
            EditText codeEdit,
            ImageView phoneFieldCover,
            Button fourthButton,
            Button fifthButton,
            Button sixthButton,
            Button seventhButton,
            Button eighthButton,
            Button ninthButton,
            Button tenthButton,
            Button eleventhButton,
            Button twelfthButton,
            Button thirteenthButton,
            Button fourteenthButton,
            Button fifteenthButton,
            Button verifyButtonCover,
            Button submitButton,
            ImageView verifyFieldCover,
            Button submitButtonCover )
    {

        this.facade = facade;
        this.phoneEdit = phoneEdit;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.codeEdit = codeEdit;
        this.phoneFieldCover = phoneFieldCover;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.seventhButton = seventhButton;
        this.eighthButton = eighthButton;
        this.ninthButton = ninthButton;
        this.tenthButton = tenthButton;
        this.eleventhButton = eleventhButton;
        this.twelfthButton = twelfthButton;
        this.thirteenthButton = thirteenthButton;
        this.fourteenthButton = fourteenthButton;
        this.fifteenthButton = fifteenthButton;
        this.verifyButtonCover = verifyButtonCover;
        this.submitButton = submitButton;
        this.verifyFieldCover = verifyFieldCover;
        this.submitButtonCover = submitButtonCover;
    }

    final PtFacade facade;
    @Override
    public boolean onTouch( View v, MotionEvent event )
    {
        // The background change applies to the touched view v, not to a stored button, and runs
        // before any focus handling.
        if( event.getAction() == MotionEvent.ACTION_DOWN )
        {
            v.setBackgroundResource( facade.activity.getResources().
                    getIdentifier( "pt_payment_phone_num_down", "drawable", facade.getAppPackageName()) );
        }
        else if( MotionEvent.ACTION_UP == event.getAction() )
        {
            v.setBackgroundColor( Color.TRANSPARENT );
        }
        // Focus handling runs on every motion event that arrives, not only down or up. Each step
        // sets a fixed value, so repeats end in the same state.
        if( PtFacade.phoneField != null && phoneEdit == PtFacade.phoneField )
        {
            // Of the keypad buttons, only firstButton remains in the focus order.
            this.firstButton.setFocusable( true );
            this.secondButton.setFocusable( false );
            this.thirdButton.setFocusable( false );
            // verifyButton is switched off here and on again further down, so in this branch it
            // ends focusable.
            PtFacade.verifyButton.setFocusable( false );

            this.codeEdit.setFocusable( true );
            this.phoneEdit.setFocusable( true );
            this.phoneFieldCover.setVisibility( View.INVISIBLE );

            // Buttons four through fifteen, twelve in all, join the second and third outside the
            // focus order.
            this.fourthButton.setFocusable( false );
            this.fifthButton.setFocusable( false );
            this.sixthButton.setFocusable( false );
            this.seventhButton.setFocusable( false );
            this.eighthButton.setFocusable( false );
            this.ninthButton.setFocusable( false );
            this.tenthButton.setFocusable( false );
            this.eleventhButton.setFocusable( false );
            this.twelfthButton.setFocusable( false );
            this.thirteenthButton.setFocusable( false );
            this.fourteenthButton.setFocusable( false );
            this.fifteenthButton.setFocusable( false );

            // The focus target for this branch is verifyButton. The code branch below sends focus
            // to submitButton instead.
            PtFacade.verifyButton.setFocusable( true );
            PtFacade.verifyButton.requestFocus();
            this.verifyButtonCover.setVisibility( View.VISIBLE );
            // submitButton becomes focusable but does not take focus here.
            this.submitButton.setFocusable( true );
        }
        else if( PtFacade.phoneField != null && codeEdit == PtFacade.phoneField )
        {
            // The focus reset repeats the branch above; the covers differ, with verifyFieldCover
            // hidden here.
            this.firstButton.setFocusable( true );
            this.secondButton.setFocusable( false );
            this.thirdButton.setFocusable( false );
            PtFacade.verifyButton.setFocusable( false );

            this.codeEdit.setFocusable( true );
            this.phoneEdit.setFocusable( true );
            this.verifyFieldCover.setVisibility( View.INVISIBLE );

            this.fourthButton.setFocusable( false );
            this.fifthButton.setFocusable( false );
            this.sixthButton.setFocusable( false );
            this.seventhButton.setFocusable( false );
            this.eighthButton.setFocusable( false );
            this.ninthButton.setFocusable( false );
            this.tenthButton.setFocusable( false );
            this.eleventhButton.setFocusable( false );
            this.twelfthButton.setFocusable( false );
            this.thirteenthButton.setFocusable( false );
            this.fourteenthButton.setFocusable( false );
            this.fifteenthButton.setFocusable( false );

            // verifyButton is made focusable again but does not receive focus in this branch.
            PtFacade.verifyButton.setFocusable( true );
            this.submitButton.setFocusable( true );
            this.submitButton.requestFocus();
            this.submitButtonCover.setVisibility( View.VISIBLE );
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
