/*
 * Stand-in for TakePhoto 4.x (com.jph.takephoto), written from its callers: crop settings.
 */
package com.jph.takephoto.model;

import java.io.Serializable;

/**
 * withOwnCrop asks for the library's own crop step rather than another app's.
 */
public class CropOptions implements Serializable {

    private boolean withOwnCrop;

    private CropOptions() {
    }

    public boolean isWithOwnCrop() {
        return withOwnCrop;
    }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
