/*
 * Deep-copies a list by writing it through Java serialization into memory and reading it back, so
 * the result holds newly deserialized elements.
 */
package cn.com.bralavan.hayo.image;

import com.dratavan.xchat_android_library.utils.log.Logger2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class DeepCopyUtils<T> {

    /**
     * Every element must be Serializable, or the write throws an IOException that is logged and
     * turns into a null return. A null src is written as null and also comes back as null.
     */
    public static <T> List<T> deepCopy(List<T> src) {
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);

            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            @SuppressWarnings("unchecked")
            List<T> dest = (List<T>) in.readObject();
            return dest;
        } catch (IOException e) {
            e.printStackTrace();
            Logger2.error("ArrayUtils", "deep copy io exception!");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Logger2.error("ArrayUtils", "deep copy classNotFoundException!");
        }
        return null;
    }
}
