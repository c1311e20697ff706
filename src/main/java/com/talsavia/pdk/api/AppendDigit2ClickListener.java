/*
 * Appends the digit 2 to the static PtFacade.phoneField while it holds fewer than 11 characters.
 * Before appending, it picks a pixel text size from PtFacade.screenLevel, and after appending it
 * sets a fixed text color.
 */
package com.talsavia.pdk.api;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

class AppendDigit2ClickListener implements View.OnClickListener
{

    AppendDigit2ClickListener( PtFacade facade )
    {
        this.facade = facade;
    }

    final PtFacade facade;

    @Override
    public void onClick( View view )
    {
        // With no phone field registered, the click does nothing.
        if( PtFacade.phoneField != null )
        {
            String tempTxt = PtFacade.phoneField.getText().toString();
            // The length is tested before appending, so the result never exceeds 11 characters: a
            // 10-character entry becomes 11, and at 11 the press is ignored.
            if( tempTxt.length() < 11 )
            {
                // The size is in pixels. Level 1 gives (int)(75*.56) = 42 px, level 2
                // gives 28 px, level 3 gives 18 px. Any other level leaves the size unchanged.
                if( AppDisplayUtils.HIGH_LEVEL == PtFacade.screenLevel )
                {
                    PtFacade.phoneField.setTextSize( TypedValue.COMPLEX_UNIT_PX, (int) ( 75 * .56 ) );
                }
                else
                    if( AppDisplayUtils.MID_LEVEL == PtFacade.screenLevel )
                    {
                        PtFacade.phoneField.setTextSize( TypedValue.COMPLEX_UNIT_PX, (int) ( 50 * .56 ) );
                    }
                    else
                        if( AppDisplayUtils.LOW_LEVEL == PtFacade.screenLevel )
                        {
                            PtFacade.phoneField.setTextSize( TypedValue.COMPLEX_UNIT_PX, 18 );
                        }

                // The whole text is replaced, so the digit always lands at the end no matter where
                // the cursor is.
                PtFacade.phoneField.setText( tempTxt + "2" );
                // Color.rgb gives an opaque color, with alpha 255.
                PtFacade.phoneField.setTextColor( Color.rgb( 137, 45, 242 ) );
            }
        }
    }
}
