package folder;

import app.folder.FileLoader;

/**
 * The XML folder document loader under the name that the catch-up source uses.
 */
public final class FolderDocument extends FileLoader {

    /** The address that relative links of the document are taken against. */
    public final void setSource(String url) {
        setBaseUrl(url);
    }
}
