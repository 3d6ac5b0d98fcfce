/*
 * Plain stand-in for the outside photo-picking library (not served by any registry here), written
 * from its callers in this project. Only what the callers use.
 */
package org.devio.takephoto.model;

import java.io.Serializable;

/**
 * A picked image: the path of the original file and of its compressed copy.
 */
public class TImage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String originalPath;
    private String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
