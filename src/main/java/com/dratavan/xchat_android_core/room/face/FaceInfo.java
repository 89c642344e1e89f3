package com.dratavan.xchat_android_core.room.face;

import java.io.File;
import java.io.Serializable;

import lombok.Data;

/**
 * A dynamic face (animated emoji) of the face package: its frames are the images 0 ..
 * resultIndexStart-1 of its folder; a face with results (dice, cards, ...) ends on one of the
 * resultCount images from resultIndexStart on. faceType 1 faces are offered in the face dialog; a
 * noble face needs the noble level nobleId; a luck face is hidden during the market check.
 */
@Data
public class FaceInfo implements Serializable {
    private int id;
    private String CNName;
    private String ENName;
    private int faceType;
    private int iconImageIndex;
    private int resultIndexStart;
    private int resultCount;
    private boolean luckFace;
    private boolean nobleFace;
    private int nobleId;
    /** Where the face package was unpacked on this device; set when the package is loaded. */
    private transient String packageDir;

    /** The file of image index of this face. */
    public String getFacePath(int index) {
        String name = ENName == null ? String.valueOf(id) : ENName;
        return new File(new File(packageDir == null ? "" : packageDir, name),
                name + "_" + index + ".png").getPath();
    }
}
