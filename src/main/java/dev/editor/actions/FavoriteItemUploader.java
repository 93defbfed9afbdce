/*
 * Uploads a serialized favorite item file and an image file beside it as a multipart HTTP POST,
 * together with the level author, the tileset name and eight tags. The constructor keeps the file
 * path and a copy of the first eight tags. actionPerformed checks the editor model and the path,
 * then shortens the author and the tileset name inside the model itself. It gets an account key
 * from LevelUploader.loadOrCreateKeyId, sends the form to the configured URL and prints each line
 * the server returns. Every failure is printed and swallowed, so callers get no result.
 */
package dev.editor.actions;

import dev.app.ui.EditorWindow;
import dev.editor.model.Level;
import dev.common.MiscUtils;

import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;

public final class FavoriteItemUploader extends BaseAction {

    private String favoriteItemPath = null;

    private String [] favoriteTags = null;

    public FavoriteItemUploader(final EditorWindow editorWindow,
                                final String serializedFavoriteItem_fullPath,
                                final String [] tags) {

        super(editorWindow);

        favoriteItemPath = serializedFavoriteItem_fullPath;

        // Exactly eight tags are kept. A tags array shorter than eight, or a null one, makes the
        // copy throw, and entries past the eighth are ignored.
        favoriteTags = new String[8];

        System.arraycopy(tags, 0, favoriteTags, 0, 8);
    }

    @Override
    public final void actionPerformed(final ActionEvent evt) {

        try {

            final EditorWindow editorWindow = context;

            final String serializedFavoriteItem_fullPath = favoriteItemPath;
            final String [] favoriteTags = this.favoriteTags;

            // The upload URL is read from config.ini under FAVORITE_UPLOAD_URL, with a built-in
            // URL passed as the third argument.
            final String favoriteItemUploaderUrl = MiscUtils.readConfigValue("config.ini", "FAVORITE_UPLOAD_URL", "http://favorites.example/_game_favoriteitemdatabase_uploadfavoriteitemvialeveleditor.php");

            // Returns silently when any link of the model chain is null, when the tileset image
            // path is blank, or when the item path is blank.
            if (editorWindow == null
                || editorWindow.getEditorContext() == null
                || editorWindow.getEditorContext().getModel() == null
                || editorWindow.getEditorContext().getModel().getLevelTilesetFullPathToImages() == null
                || editorWindow.getEditorContext().getModel().getLevelTilesetFullPathToImages().trim().length() <= 0
                || serializedFavoriteItem_fullPath == null
                || serializedFavoriteItem_fullPath.trim().length() <= 0) {
                return;
            }

            System.out.println("serializedFavoriteItem_fullPath=" + serializedFavoriteItem_fullPath);

            // The cut is written back into the model, so a 60-character author keeps only its
            // first 48 characters in the level even after the upload ends.
            if (editorWindow.getEditorContext().getModel().getLevelAuthor().length() > 48) {
                editorWindow.getEditorContext().getModel().setLevelAuthor(editorWindow.getEditorContext().getModel().getLevelAuthor().substring(0, 48));
            }

            if (editorWindow.getEditorContext().getModel().getLevelTilesetName().length() > 35) {
                editorWindow.getEditorContext().getModel().setLevelTilesetName(editorWindow.getEditorContext().getModel().getLevelTilesetName().substring(0, 35));
            }

            // Takes the text after the last separator. With no separator, lastIndexOf gives -1 and
            // the +1 makes it 0, so the whole path is kept.
            String favoriteItemFilename_shortVersion = serializedFavoriteItem_fullPath.substring(serializedFavoriteItem_fullPath.lastIndexOf(File.separator) + 1);

            System.out.println("favoriteItemFilename_shortVersion_1=" + favoriteItemFilename_shortVersion);

            if (favoriteItemFilename_shortVersion.length() > 128) {
                favoriteItemFilename_shortVersion = favoriteItemFilename_shortVersion.substring(0, 128);
            }

            System.out.println("favoriteItemFilename_shortVersion_2=" + favoriteItemFilename_shortVersion);

            // Replace every character other than letters, digits, '.' and '-' with '_':
            //
            favoriteItemFilename_shortVersion = favoriteItemFilename_shortVersion.replaceAll("[^a-zA-Z0-9.-]", "_");

            // For example, "my item(2).dat" has become "my_item_2_.dat" by this point.
            System.out.println("favoriteItemFilename_shortVersion_3=" + favoriteItemFilename_shortVersion);

            final File serializedFileToBeUploadedToTheDatabase = new File(serializedFavoriteItem_fullPath);

            // The path loses everything from its last '.' onward, and getImageExtension() is
            // appended directly. A path with no '.' makes substring(0, -1) throw, which lands in
            // the outer handler.
            final File levelImageFilePath = new File(serializedFavoriteItem_fullPath.substring(0, serializedFavoriteItem_fullPath.lastIndexOf('.')) + editorWindow.getImageExtension());

            // A null key skips the whole upload without any message.
            final String keyID = LevelUploader.loadOrCreateKeyId(editorWindow);

            if (keyID != null) {

                HttpClient client = new DefaultHttpClient();
                // This local hides the inherited context field for the rest of the block, which is
                // why the editor window is used through the editorWindow copy.
                BasicHttpContext context = new BasicHttpContext();
                HttpPost post = new HttpPost(favoriteItemUploaderUrl);
                try {

                    MultipartEntity mpEntity = new MultipartEntity();

                    final Level lvl = editorWindow.getEditorContext().getModel();

                    System.out.println("lvl.getLevelName()=" + lvl.getLevelName());

                    mpEntity.addPart("bt_submit", new StringBody("true"));

                    mpEntity.addPart("account_id", new StringBody(keyID));

                    mpEntity.addPart("levelauthor", new StringBody(lvl.getLevelAuthor()));

                    mpEntity.addPart("leveltileset", new StringBody(lvl.getLevelTilesetName()));

                    mpEntity.addPart("additionalinfo", new StringBody("favorite uploaded from level-editor."));

                    // The tags of the new favorite item:
                    //
                    String _tag = (favoriteTags[0] == null ? "" : favoriteTags[0].trim());

                    mpEntity.addPart("favoritetag1", new StringBody(_tag));

                    _tag = (favoriteTags[1] == null ? "" : favoriteTags[1].trim());

                    mpEntity.addPart("favoritetag2", new StringBody(_tag));

                    _tag = (favoriteTags[2] == null ? "" : favoriteTags[2].trim());

                    mpEntity.addPart("favoritetag3", new StringBody(_tag));

                    _tag = (favoriteTags[3] == null ? "" : favoriteTags[3].trim());

                    mpEntity.addPart("favoritetag4", new StringBody(_tag));

                    _tag = (favoriteTags[4] == null ? "" : favoriteTags[4].trim());

                    mpEntity.addPart("favoritetag5", new StringBody(_tag));

                    _tag = (favoriteTags[5] == null ? "" : favoriteTags[5].trim());

                    mpEntity.addPart("favoritetag6", new StringBody(_tag));

                    _tag = (favoriteTags[6] == null ? "" : favoriteTags[6].trim());

                    mpEntity.addPart("favoritetag7", new StringBody(_tag));

                    _tag = (favoriteTags[7] == null ? "" : favoriteTags[7].trim());

                    mpEntity.addPart("favoritetag8", new StringBody(_tag));

                    System.out.println("serializedFileToBeUploadedToTheDatabase.getName()=" + serializedFileToBeUploadedToTheDatabase.getName());
                    System.out.println("serializedFileToBeUploadedToTheDatabase.getAbsolutePath()=" + serializedFileToBeUploadedToTheDatabase.getAbsolutePath());

                    final FileBody fileBodyObj = new FileBody(serializedFileToBeUploadedToTheDatabase);

                    mpEntity.addPart("favoriteitemserializedfile", fileBodyObj);

                    System.out.println("levelImage.getName()=" + levelImageFilePath.getName());
                    System.out.println("levelImage.getAbsolutePath()=" + levelImageFilePath.getAbsolutePath());

                    // Both files are added only as references, so a missing file shows up when
                    // execute writes the request body and ends in the IOException handler below.
                    mpEntity.addPart("favoriteitemimagefile", new FileBody(levelImageFilePath));

                    post.setEntity(mpEntity);

                    HttpResponse response = client.execute(post, context);
                    // The response is read with the platform default charset, and printing it to
                    // the console is the only feedback given.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

                    String sResponse;
                    while ((sResponse = reader.readLine()) != null) {

                        System.out.println(sResponse);
                    }

                } catch (IOException e) {

                    System.out.println("PushAndroidGameFavoriteItemToOnlineDatabase() : Exception!");
                    e.printStackTrace();
                }

                // This line runs even after an IOException, because the inner handler does not
                // return.
                System.out.println("PushAndroidGameFavoriteItemToOnlineDatabase #16: OK!!!");
            }

        } catch (Exception e) {

            // This catches everything the inner handler does not, such as a
            // StringIndexOutOfBoundsException from the image path or a NullPointerException from a
            // null author or tileset name.
            System.out.println("PushAndroidGameFavoriteItemToOnlineDatabase() #1");
            e.printStackTrace();
        }
    }
}
