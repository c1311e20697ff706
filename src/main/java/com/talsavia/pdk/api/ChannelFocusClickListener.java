/*
 * Click handler that moves keypad focus inside the payment view. On click it records firstInput as
 * PtFacade.phoneField. It takes focusability away from channel buttons 1 to 3, the shared verify
 * button, secondInput and the clicked view. It makes buttons 4 through 15 focusable and gives
 * focus to button 5.
 */
package com.talsavia.pdk.api;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

class ChannelFocusClickListener implements View.OnClickListener {
	final PtFacade facade;
	private final EditText firstInput;
	private final EditText secondInput;
	private final Button channelButton1;
	private final Button channelButton2;
	private final Button channelButton3;
	private final Button channelButton4;
	private final Button channelButton5;
	private final Button channelButton6;
	private final Button channelButton7;
	private final Button channelButton8;
	private final Button channelButton9;
	private final Button channelButton10;
	private final Button channelButton11;
	private final Button channelButton12;
	private final Button channelButton13;
	private final Button channelButton14;
	private final Button channelButton15;
	
	/**
	 * Arguments come in the order firstInput, button1, button2, secondInput, then button3 to
	 * button15, which differs from the field order; callers must pass them exactly this way.
	 */
	ChannelFocusClickListener(PtFacade facade,
			  final EditText firstInput,
			  final Button channelButton1,
			  final Button channelButton2,
			  final EditText secondInput,
			  final Button channelButton3,
			  final Button channelButton4,
			  final Button channelButton5,
			  final Button channelButton6,
			  final Button channelButton7,
			  final Button channelButton8,
			  final Button channelButton9,
			  final Button channelButton10,
			  final Button channelButton11,
			  final Button channelButton12,
			  final Button channelButton13,
			  final Button channelButton14,
			  final Button channelButton15) {
		this.facade = facade;
		this.firstInput = firstInput;
		this.channelButton1 = channelButton1;
		this.channelButton2 = channelButton2;
		this.secondInput = secondInput;
		this.channelButton3 = channelButton3;
		this.channelButton4 = channelButton4;
		this.channelButton5 = channelButton5;
		this.channelButton6 = channelButton6;
		this.channelButton7 = channelButton7;
		this.channelButton8 = channelButton8;
		this.channelButton9 = channelButton9;
		this.channelButton10 = channelButton10;
		this.channelButton11 = channelButton11;
		this.channelButton12 = channelButton12;
		this.channelButton13 = channelButton13;
		this.channelButton14 = channelButton14;
		this.channelButton15 = channelButton15;
	}
	
	@Override
	public void onClick(View v) {
		// phoneField is static state on PtFacade, so this choice is visible to any other code that
		// reads it after this click.
		PtFacade.phoneField = firstInput;
		channelButton1.setFocusable(false);
		channelButton2.setFocusable(false);
		// verifyButton is a static field on PtFacade and must already be set before any click, or
		// this line throws.
		PtFacade.verifyButton.setFocusable(false);
		secondInput.setFocusable(false);
		channelButton3.setFocusable(false);	
		channelButton4.setFocusable(true);
		channelButton5.setFocusable(true);
		// requestFocus fails on a view that cannot take focus, so button 5 is made focusable
		// before this call.
		channelButton5.requestFocus();
		channelButton6.setFocusable(true);
		channelButton7.setFocusable(true);
		channelButton8.setFocusable(true);
		channelButton9.setFocusable(true);
		channelButton10.setFocusable(true);
		channelButton11.setFocusable(true);
		channelButton12.setFocusable(true);
		channelButton13.setFocusable(true);
		channelButton14.setFocusable(true);
		channelButton15.setFocusable(true);
		// The clicked view loses focusability last, so it stays unfocusable even if it is one of
		// the buttons enabled above.
		v.setFocusable(false);
	}
	
}
