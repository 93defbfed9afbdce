package dev.Helpers.ui;

import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/**
 * Integer field that blocks letters and symbols and keeps the value within minValue..maxValue,
 * which defaults to -999..999.
 */
public final class BoundedIntegerField extends JTextField
{

    private int minValue = -999; // by default limited with 3 digits
    private int maxValue = 999;   // by default limited with 3 digits


    public BoundedIntegerField()
    {

    }

    public BoundedIntegerField( final int minVal, final int maxVal )
    {
        this();

        this.minValue = minVal;
        this.maxValue = maxVal;
    }


    @Override
    public final void processKeyEvent( KeyEvent keyEvent )
    {
        char keyChar = keyEvent.getKeyChar();

        /*
        e.g. how to Consume the letter 'a' char, while allowing calculator-help with alt+a
        Basically we're saying: "if the key is a letter and the ALT KEY is NOT pressed OR
        the key is a symbol character, then consume the event and stop processing here."
        Being a symbol character basically for this:
            -> `~!@#$%^&*()_+=
            -> \|"':;?/>.<, 
        */

        // Letters + Symbols.
        if ( (Character.isLetter( keyChar ) == true && keyEvent.isAltDown() == false)
                || "`~!@#$%^&*()_+=\\|\"':;?/>.<, ".indexOf( keyChar ) >= 0 )
        {
            keyEvent.consume();
            return;
        }

        // Negative sign at the beginning only.
        if (keyChar == '-' && this.getDocument().getLength() > 0)
        {
            keyEvent.consume();
            return;
        }

        // Bounds are checked on the text after the key is applied.
        super.processKeyEvent( keyEvent );

        if (this.getText().length() > 0)
        {
            try
            {
                int number = 0;

                number = Integer.parseInt( this.getText() );

                // Check for limits.
                if (number < this.minValue)
                {
                    this.setText( String.valueOf( this.minValue ) );
                }
                else if (number > this.maxValue)
                {
                    this.setText( String.valueOf( this.maxValue ) );
                }
            }
            catch (Exception ex)
            {
                System.out.println( "ERROR_IntegerTextField(): not a number" );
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

}
