/*
 * Supplies the account key that uploads send with their form data. loadOrCreateKeyId creates a
 * file named _keyID on first use and stores in it a hex SHA-256 digest built from a random salt,
 * the level hash and the current time. It then reads the first line back and returns it only when
 * its trimmed length is 1 to 64; on any failure it returns null.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.common.MiscUtils;
import dev.levelview.ZoomPanelHolder;

import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public final class LevelUploader extends BaseAction {

    public LevelUploader(final EditorWindow editorWindow) {

        super(editorWindow);
    }

    @Override
    public final void actionPerformed(final ActionEvent evt) {

        try {

            final EditorWindow editorWindow_ = context;

            final ZoomPanelHolder levelViewportHolder = workspace;

            // always ends in the handler below
            throw null;

        } catch (Exception e) {

            System.out.println("PushAndroidGameLevelFileToOnlineDatabase() #1");
            e.printStackTrace();
        }
    }

    public static String loadOrCreateKeyId(final EditorWindow editorWindow) {

        String keyID = null;

        try {

            // The relative name resolves against the working directory, so starting the editor
            // from a different directory creates a separate key.
            File _keyFile = new File("_keyID");

            if (!_keyFile.exists())
            {
                // If createNewFile returns false because the file appeared in the meantime, no key
                // is written and the existing file is read below.
                if (_keyFile.createNewFile()) {

                    MessageDigest digest;

                    digest = MessageDigest.getInstance("SHA-256");

                    final byte[] salt = new byte[32];

                    new SecureRandom().nextBytes(salt);

                    digest.update(salt);

                    // The digest covers the 32 salt bytes first, then the level hash joined with
                    // the current milliseconds as UTF-8.
                    byte[] hash = digest.digest((editorWindow.getEditorContext().getModel().getLevelHash() + System.currentTimeMillis()).getBytes(StandardCharsets.UTF_8));

                    FileWriter fileWriter = new FileWriter(_keyFile.getAbsoluteFile());

                    BufferedWriter bw = new BufferedWriter(fileWriter);

                    bw.write(MiscUtils.toHexString(hash));

                    bw.close();
                }
            }

            if (_keyFile.exists()) {

                BufferedReader br = null;

                try {
                    br = new BufferedReader(new FileReader("_keyID"));
                    // Only the first line counts. An empty file gives null here, which the length
                    // check below turns into a null result.
                    keyID = br.readLine();

                } catch (IOException _ex) {

                    System.out.println("PushAndroidGameLevelFileToOnlineDatabase() #3");
                    _ex.printStackTrace();

                } finally {
                    try {
                        if (br != null)br.close();
                    } catch (IOException _ex) {
                        _ex.printStackTrace();
                        // A failed close throws away a key that was already read.
                        keyID = null;
                    }
                }

            } else {

                return null;
            }

        } catch (IOException ioex) {

            System.out.println("PushAndroidGameLevelFileToOnlineDatabase() #4");
            ioex.printStackTrace();

            return null;

        } catch (NoSuchAlgorithmException nsae) {

            System.out.println("PushAndroidGameLevelFileToOnlineDatabase() #5");
            nsae.printStackTrace();

            return null;

        } catch (Exception e) {

            System.out.println("PushAndroidGameLevelFileToOnlineDatabase() #6");
            e.printStackTrace();

            return null;
        }

        // The checks use the trimmed length, but the untrimmed value is returned, so " abc " comes
        // back with its spaces.
        if (keyID == null || keyID.trim().length() <= 0 || keyID.trim().length() > 64) {
            return null;
        }

        return keyID;
    }
}
