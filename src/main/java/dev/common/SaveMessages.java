/*
 * Builds, once when the class loads, a save-confirmation text and stores it in saveMessage. The
 * text is "Save OK." followed by the backup file name in quotes, and it uses the INI backup name
 * from AutoBackupAction.
 */
package dev.common;

import dev.editor.actions.AutoBackupAction;

public final class SaveMessages
{

    public static final String saveMessage;


    static
    {
        String backupXmlString = new StringBuilder()
                .append( "Save OK.\r\n" )
                .append( "- filename: \" " ).append( AutoBackupAction.backupXmlName ).append( " \"" )
                .toString(),
               backupIniString = new StringBuilder()
                       .append( "Save OK.\r\n" )
                       .append( "- filename: \" " ).append( AutoBackupAction.backupIniName ).append( " \"" )
                       .toString();

        saveMessage = backupIniString;
    }

}
