/*
 * Stand-in for TakePhoto 4.x (com.jph.takephoto), written from its callers: how a taken photo is
 * shrunk before it is handed over.
 */
package com.jph.takephoto.compress;

import java.io.Serializable;

/**
 * maxSize is the largest file in bytes (JPEG quality goes down until it fits); maxPixel the
 * longest side in pixels.
 */
public class CompressConfig implements Serializable {

    private int maxSize = 100 * 1024;
    private int maxPixel = 1200;

    private CompressConfig() {
    }

    public static CompressConfig ofDefaultConfig() {
        return new CompressConfig();
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public void setMaxPixel(int maxPixel) {
        this.maxPixel = maxPixel;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.setMaxSize(maxSize);
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.setMaxPixel(maxPixel);
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
