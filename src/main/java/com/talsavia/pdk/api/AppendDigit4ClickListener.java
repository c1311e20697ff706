package com.talsavia.pdk.api;

import android.graphics.Color;
import android.view.View;

/**
 * Appends "4" to the phone field, up to 11 characters.
 */
class AppendDigit4ClickListener implements View.OnClickListener
{

    AppendDigit4ClickListener( PtFacade outerThis )
    {
        this.facade = outerThis;
    }

    final PtFacade facade;
    @Override
    public void onClick( View view )
    {
        if( PtFacade.phoneField != null )
        {
            String tempTxt = PtFacade.phoneField.getText().toString();
            // Input stops at 11 characters. A click at the limit is ignored.
            if( tempTxt.length() < 11 )
            {
                // Size is in pixels (unit 0). Level 1 gives (int)(75*.56) = 42, level 2 gives 28,
                // level 3 gives 18. Other levels keep the current size.
                if( 1 == PtFacade.screenLevel )
                {
                    PtFacade.phoneField.setTextSize( 0, (int) ( 75 * .56 ) );
                }
                else
                    if( 2 == PtFacade.screenLevel )
                    {
                        PtFacade.phoneField.setTextSize( 0, (int) ( 50 * .56 ) );
                    }
                    else
                        if( 3 == PtFacade.screenLevel )
                        {
                            PtFacade.phoneField.setTextSize( 0, 18 );
                        }

                PtFacade.phoneField.setText( tempTxt + "4" );
                PtFacade.phoneField.setTextColor( Color.rgb( 137, 45, 242 ) );
            }
        }
    }
}
