package dev.Helpers.ui;

import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/**
 * Integer field limited to minValue..maxValue, 1..999 by default; unlike BoundedIntegerField, '-'
 * is always blocked.
 */
public final class PositiveIntegerTextField extends JTextField
{

    private int minValue = 1; // by default limited to 1..999
    private int maxValue = 999;   // by default limited to 1..999


    public PositiveIntegerTextField()
    {

    }

    public PositiveIntegerTextField( final int min, final int max )
    {
        this();

        this.minValue = min;
        this.maxValue = max;
    }


    @Override
    public final void processKeyEvent( KeyEvent keyEvent )
    {
        char keyChar = keyEvent.getKeyChar();

        /*
        e.g. how to Consume the letter 'a', while allowing calculator-help with alt+a
        Basically we're saying: "if the key is a letter and the ALT KEY is NOT pressed 
        OR the key is a symbol character, then consume the event and stop processing here."
        Being a symbol character basically for this:
            -> `~!@#$%^&*()_-+=
            -> \|"':;?/>.<, 
        */

        if ( (Character.isLetter( keyChar ) == true && keyEvent.isAltDown() == false)
                || "`~!@#$%^&*()_-+=\\|\"':;?/>.<, ".indexOf( keyChar ) >= 0 )
        {
            keyEvent.consume();
            return;
        }

        // Limits are checked on the text after the key is applied.
        super.processKeyEvent( keyEvent );

        if (this.getText().length() > 0)
        {
            try
            {
                int number = 0;

                number = Integer.parseInt( this.getText() );

                // Check for limits.
                if (number >= this.minValue)
                {
                    if (number > this.maxValue)
                    {
                        this.setText( String.valueOf( this.maxValue ) );
                    }
                }
                else
                {
                    this.setText( String.valueOf( this.minValue ) );
                }
            }
            catch (Exception ex)
            {
                System.out.println( "ERROR_PositiveIntegerTextField(): not a number" );
                if (this.minValue >= 0)
                {
                    this.setText( "" + String.valueOf( this.minValue ) );
                }
                else
                {
                    this.setText( "-1" );
                }
            }
        }
        else
        {
            if (this.minValue >= 0)
            {
                this.setText( "" + String.valueOf( this.minValue ) );
            }
            else
            {
                this.setText( "-1" );
            }
        }

    }// end of processKeyEvent()

    /**
     * New limits take effect only on the next key event; the current text is not checked again.
     */
    public final void setMinValue( int value )
    {
        this.minValue = value;
    }

    public final void setMaxValue( int value )
    {
        this.maxValue = value;
    }

}
