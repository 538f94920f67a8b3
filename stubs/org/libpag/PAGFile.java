// Stand-in for libpag's org.libpag.PAGFile: a loaded .pag file. The stand-in decodes nothing: Load
// answers null for a file or asset that isn't there (as libpag does) and otherwise an empty file
// with no editable texts or images.
package org.libpag;

import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class PAGFile extends PAGComposition {
    private final String path;

    private PAGFile(String path) {
        super(path);
        this.path = path;
    }

    public static PAGFile Load(String path) {
        return path != null && new File(path).isFile() ? new PAGFile(path) : null;
    }

    public static PAGFile Load(AssetManager manager, String path) {
        if (manager == null || path == null) {
            return null;
        }
        try (InputStream in = manager.open(path)) {
            return in != null ? new PAGFile("assets://" + path) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public String path() {
        return path;
    }

    public int numTexts() {
        return 0;
    }

    public int numImages() {
        return 0;
    }

    /** The text of editable text layer index; the stand-in's files have none, so null. */
    public PAGText getTextData(int index) {
        return null;
    }

    public void replaceText(int editableTextIndex, PAGText textData) {
    }

    public void replaceImage(int editableImageIndex, PAGImage image) {
    }
}
