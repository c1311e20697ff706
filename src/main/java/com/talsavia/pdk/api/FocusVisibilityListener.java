package com.talsavia.pdk.api;

import android.view.View;
import android.widget.Button;

class FocusVisibilityListener implements View.OnFocusChangeListener{
	/** The Instance to invoke */
	final PtFacade facade;
	
	/** The button to show or hide */
	private final Button button;
	
	/**
	 * Constructor
	 * @param facade
	 * @param button The Button to show or hide
	 */
	FocusVisibilityListener(final PtFacade facade, final Button button)
	{
		this.facade = facade;
		this.button = button;		
	}

	/**
	 * The button shows only while the watched view holds focus; INVISIBLE keeps its layout space,
	 * so nothing around it shifts.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			button.setVisibility(View.VISIBLE);
		}else{
			button.setVisibility(View.INVISIBLE);
		}
	}
}
