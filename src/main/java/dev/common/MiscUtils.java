package dev.common;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MiscUtils
{

    /**
     * The pattern and matcher are instance fields, so matchesHexColor keeps state and one instance
     * should not be shared across threads.
     */
    private Pattern hexColorPattern = Pattern.compile("^#([A-Fa-f0-9]{6})$"); // e.g.: #000000 to #FFFFFF
    private Matcher matcher;


    /**
    Reads the value stored for a key in a "key=value" config file.
    * @return String containing the value for the searchedKey if found, default value if not found.
    */
    public static String readConfigValue( final String path, final String searchedKey, final String default_value )
    {
        String value = default_value;

        try
        {
            FileInputStream fstream = new FileInputStream( path );

            // get the object of DataInputStream
            DataInputStream in = new DataInputStream( fstream );
            BufferedReader br = new BufferedReader( new InputStreamReader( in ) );
            String strLine;

            boolean keepReadingFile = true;

            // read through the config file
            while (keepReadingFile != false && (strLine = br.readLine()) != null)
            {
                int equalCharPosition = -1;
                // position of the last "=" char in the line
                equalCharPosition = strLine.lastIndexOf( '=' );

                // empty lines, lines without '=' or with the '=' char in place 0 are skipped
                if (strLine.length() > 0 && equalCharPosition > 0)
                {
                    // substring() takes the starting index and exclusive end index
                    final String keyName = strLine.substring( 0, equalCharPosition );

                    // Keys are matched exactly, with case and surrounding spaces kept.
                    if (keyName.compareTo( searchedKey ) == 0)
                    {
                        // let's get the searchedKey value, advance because of the '=' char
                        value = strLine.substring( searchedKey.length() + 1 );

                        // stop reading file:
                        keepReadingFile = false;
                    }
                }
            }

            // close the input stream
            in.close();
        }
        catch (Exception ex)
        {
            System.out.println( "getConfigValueFromConfigKey()" );
            ex.printStackTrace();
        }

        return value;
    }


    /**
    * Copies the rows of srcImage into destImage through their int data buffers.
    * The copy always starts at the top-left corner of destImage; destX and destY are not applied.
    */
    public static void copyImageData( final BufferedImage srcImage, final BufferedImage destImage,
            final int destX, final int destY )
    {
        // Both images must be backed by an int buffer, such as TYPE_INT_ARGB, or these casts
        // throw.
        int[] signedARGB_1 = ((DataBufferInt)srcImage.getRaster().getDataBuffer()).getData();
        int[] signedARGB_2 = ((DataBufferInt)destImage.getRaster().getDataBuffer()).getData();
        final int srcWidth = srcImage.getWidth();
        final int srcHeight = srcImage.getHeight();

        final int srcX = 0;
        final int srcY = 0;

        int srcArrayIndex = srcX + srcY * srcWidth;
        int destArrayIndex = 0 + 0 * destImage.getWidth();

        for (int h = srcY; h < srcHeight; h++)
        {
            // Each row copies srcWidth ints, so destImage must be at least as wide and tall as
            // srcImage.
            System.arraycopy( signedARGB_1, srcArrayIndex, signedARGB_2, destArrayIndex, srcWidth );
            destArrayIndex += destImage.getWidth();
            srcArrayIndex += srcWidth;
        }
    }


    /**
    Converts bytes to a lower-case hexadecimal string, two digits per byte.
    */
    public static String toHexString( byte[] b )
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; ++i)
        {
            // "& 0xff" to make sure the number is between 0-255 (and not -128 to 127).
            int value = (int)(b[ i ]) & 0xff;
            // Values below 16 get a leading zero so each byte gives two digits; for example 10
            // gives "0a" and 255 gives "ff".
            if (value < 16)
            {
                sb.append( '0' );
            }
            sb.append( Integer.toHexString( value ) );
        }
        return sb.toString();
    }

    
    /**
    Checks whether the given string is a "#RRGGBB" hex color.
    */
    public boolean matchesHexColor( final String hexColor )
    {
        matcher = hexColorPattern.matcher( hexColor );
        return matcher.matches();
    }

}
