/*
 * Touch handler that switches the payment screen to its first panel and hands D-pad focus to a row
 * of thirteen slot buttons. On every touch event it points the shared static PtFacade.phoneField
 * at the amount field, clears the three tab highlights, shows panelOne, and hides panelTwo and the
 * up and down buttons. It then takes the tabs, the verify button and the input field out of D-pad
 * navigation. PtFacade.phoneField and PtFacade.verifyButton are static fields that the other
 * listeners in this package also write, so whichever handler ran last decides their state.
 */
package com.talsavia.pdk.api;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

class AmountStepTouchListener implements View.OnTouchListener {
	final PtFacade facade;
	private final Button tabOneButton;
	private final Button tabTwoButton;
	private final Button tabThreeButton;
	private final EditText amountEdit;
	private final EditText inputEdit;
	private final ImageView panelOne;
	private final ImageView panelTwo;
	private final Button upButton;
	private final Button downButton;
	private final Button slotButton1;
	private final Button slotButton2;
	private final Button slotButton3;
	private final Button slotButton4;
	private final Button slotButton5;
	private final Button slotButton6;
	private final Button slotButton7;
	private final Button slotButton8;
	private final Button slotButton9;
	private final Button slotButton10;
	private final Button slotButton11;
	private final Button slotButton12;
	private final Button slotButton13;

	/**
	 * Only stores the references, and no view changes until a touch arrives.
	 */
	AmountStepTouchListener(PtFacade facade, EditText amountEdit, Button tabOneButton, Button tabTwoButton,
			Button tabThreeButton, ImageView panelOne, ImageView panelTwo, Button upButton, Button downButton, 
			EditText inputEdit, Button slotButton1, Button slotButton2, Button slotButton3,
			Button slotButton4, Button slotButton5, Button slotButton6, Button slotButton7,
			Button slotButton8, Button slotButton9, Button slotButton10, Button slotButton11,
			Button slotButton12, Button slotButton13) {// 构造函数
		this.facade = facade;
		this.amountEdit = amountEdit;
		this.tabOneButton = tabOneButton;
		this.tabTwoButton = tabTwoButton;
		this.tabThreeButton = tabThreeButton;
		this.panelOne = panelOne;
		this.panelTwo = panelTwo;
		this.upButton = upButton;
		this.downButton = downButton;
		this.inputEdit = inputEdit;
		this.slotButton1 = slotButton1;
		this.slotButton2 = slotButton2;
		this.slotButton3 = slotButton3;
		this.slotButton4 = slotButton4;
		this.slotButton5 = slotButton5;
		this.slotButton6 = slotButton6;
		this.slotButton7 = slotButton7;
		this.slotButton8 = slotButton8;
		this.slotButton9 = slotButton9;
		this.slotButton10 = slotButton10;
		this.slotButton11 = slotButton11;
		this.slotButton12 = slotButton12;
		this.slotButton13 = slotButton13;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// This assignment comes first, so any code that reads PtFacade.phoneField after this touch
		// gets the amount field rather than a field set by an earlier listener.
		PtFacade.phoneField = amountEdit;
		tabOneButton.setBackgroundColor(Color.TRANSPARENT);
		tabTwoButton.setBackgroundColor(Color.TRANSPARENT);
		tabThreeButton.setBackgroundColor(Color.TRANSPARENT);
		panelOne.setVisibility(View.VISIBLE);
		panelTwo.setVisibility(View.INVISIBLE);
		upButton.setVisibility(View.INVISIBLE);
		downButton.setVisibility(View.INVISIBLE);
		// Puts the cursor at position 0 and makes it visible, so the amount field looks ready for
		// input.
		amountEdit.setSelection(0);
		amountEdit.setCursorVisible(true);
		tabTwoButton.setFocusable(false);
		tabThreeButton.setFocusable(false);
		PtFacade.verifyButton.setFocusable(false);
		inputEdit.setFocusable(false);
		
		// Slot 1 stays out of D-pad navigation while slots 2 to 13 become focusable. Slot 3 asks
		// for focus right after it is made focusable, so the request has a focusable target.
		slotButton1.setFocusable(false);
		slotButton2.setFocusable(true);
		slotButton3.setFocusable(true);
		slotButton3.requestFocus();
		slotButton4.setFocusable(true);
		slotButton5.setFocusable(true);
		slotButton6.setFocusable(true);
		slotButton7.setFocusable(true);
		slotButton8.setFocusable(true);
		slotButton9.setFocusable(true);
		slotButton10.setFocusable(true);
		slotButton11.setFocusable(true);
		slotButton12.setFocusable(true);
		slotButton13.setFocusable(true);
		// The touched view also loses focusability. Returning true consumes each touch action
		// (down, move and up), so each one reruns this whole setup.
		v.setFocusable(false);
		return true;
	}
}
