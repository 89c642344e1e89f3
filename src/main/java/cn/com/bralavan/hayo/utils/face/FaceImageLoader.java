package cn.com.bralavan.hayo.utils.face;

/**
 * The room's face and halo animations under the name the mic view uses; the loading is
 * cn.com.bralavan.hayo.image.face.FaceImageLoader's.
 */
public class FaceImageLoader extends cn.com.bralavan.hayo.image.face.FaceImageLoader {

    private FaceImageLoader() {
    }
}
