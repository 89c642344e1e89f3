/*
 * Stand-in for TakePhoto 4.x (com.jph.takephoto), written from its callers: the images one
 * take produced.
 */
package com.jph.takephoto.model;

import java.util.ArrayList;
import java.util.List;

/**
 * getImage is the first image; a multiple pick has several.
 */
public class TResult {

    private final ArrayList<TImage> images;

    private TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public static TResult of(TImage image) {
        ArrayList<TImage> images = new ArrayList<>();
        images.add(image);
        return new TResult(images);
    }

    public static TResult of(List<TImage> images) {
        return new TResult(new ArrayList<>(images));
    }

    public TImage getImage() {
        return images.isEmpty() ? null : images.get(0);
    }

    public ArrayList<TImage> getImages() {
        return images;
    }
}
