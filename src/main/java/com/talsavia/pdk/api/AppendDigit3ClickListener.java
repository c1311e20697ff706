/*
 * Appends the digit 3 to the static PtFacade.phoneField, with input capped at 11 characters. It
 * sets a pixel text size from PtFacade.screenLevel before appending and a fixed text color after.
 */
package com.talsavia.pdk.api;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

class AppendDigit3ClickListener implements View.OnClickListener
{

    AppendDigit3ClickListener( PtFacade facade )
    {
        this.facade = facade;
    }

    final PtFacade facade;
    @Override
    public void onClick( View view )
    {
        // Without a registered phone field, the press is a no-op.
        if( PtFacade.phoneField != null )
        {
            String tempTxt = PtFacade.phoneField.getText().toString();
            // The check comes before the append, so 10 characters grow to 11, and an 11-character
            // entry stays unchanged.
            if( tempTxt.length() < 11 )
            {
                // Size is in pixels. Level 1 gives 42 px, level 2 gives 28 px, level 3
                // gives 18 px. Other levels keep the current size.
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

                // Replacing the whole text puts the new digit at the end whatever the cursor
                // position.
                PtFacade.phoneField.setText( tempTxt + "3" );
                // Color.rgb yields a fully opaque value.
                PtFacade.phoneField.setTextColor( Color.rgb( 137, 45, 242 ) );
            }
        }
    }
}
