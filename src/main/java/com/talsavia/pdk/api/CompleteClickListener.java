package com.talsavia.pdk.api;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Click handler for the keypad's complete key. Like the keypad's left key, it leaves the keypad
 * and puts focus back on the field being typed into.
 */
class CompleteClickListener implements View.OnClickListener {
	final PtFacade facade;
	private final TextView hintView;
	private final EditText phoneEdit;
	private final Button huafeiTab;
	private final Button wechatTab;
	private final Button alipayTab;
	private final EditText codeEdit;
	private final Button[] keypadButtons;
	private final Button submitButton;

	CompleteClickListener(PtFacade facade, TextView hintView, EditText phoneEdit, Button huafeiTab,
			Button wechatTab, Button alipayTab, EditText codeEdit, Button key0, Button key1,
			Button key2, Button key3, Button key4, Button key5, Button key6, Button key7,
			Button key8, Button key9, Button deleteKey, Button completeKey, Button submitButton) {
		this.facade = facade;
		this.hintView = hintView;
		this.phoneEdit = phoneEdit;
		this.huafeiTab = huafeiTab;
		this.wechatTab = wechatTab;
		this.alipayTab = alipayTab;
		this.codeEdit = codeEdit;
		this.keypadButtons = new Button[] {key0, key1, key2, key3, key4, key5, key6, key7, key8,
				key9, deleteKey, completeKey};
		this.submitButton = submitButton;
	}

	@Override
	public void onClick(View v) {
		// The hint tells the user the back key leaves the payment.
		hintView.setText("*按返回键退出支付*");
		// The shared static phone field is the one the keypad was typing into.
		PtFacade.phoneField.setFocusable(true);
		PtFacade.phoneField.requestFocus();
		// The drawable is looked up by name in the app's package. An id of 0, when not found,
		// removes the background.
		PtFacade.phoneField.setBackgroundResource(PtFacade.resources.getIdentifier(
				"pt_payment_phone_num_edit_bk", "drawable", facade.getAppPackageName()));
		// Only the huafei tab is reachable by D-pad. The other two tabs are taken out of focus
		// order.
		huafeiTab.setFocusable(true);
		wechatTab.setFocusable(false);
		alipayTab.setFocusable(false);
		// With every key unfocusable, D-pad navigation cannot return into the keypad.
		for (Button key : keypadButtons) {
			key.setFocusable(false);
		}
		PtFacade.verifyButton.setFocusable(true);
		phoneEdit.setFocusable(true);
		codeEdit.setFocusable(true);
		submitButton.setFocusable(true);
	}
}
