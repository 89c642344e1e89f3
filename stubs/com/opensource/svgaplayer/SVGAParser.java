/*
 * Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), written from its callers: loads an
 * SVGA file from a URL or from the app's assets on a worker thread and hands the parsed
 * SVGAVideoEntity (size and timing from the movie header) to the caller on the main thread.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reads both SVGA layouts: 1.x, a zip holding movie.spec (JSON) or movie.binary (protobuf), and
 * 2.x, a zlib-deflated protobuf. Only the movie parameters are decoded: view box, fps, frames.
 */
public class SVGAParser {

    /** Called on the main thread with the result of one parse. */
    public interface ParseCompletion {

        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /** Downloads and parses the file at url. */
    public void parse(final URL url, final ParseCompletion callback) {
        // Each call downloads the file again and nothing is cached, whereas the library can reuse
        // a file it has already fetched for the same URL.
        EXECUTOR.execute(() -> {
            SVGAVideoEntity entity = null;
            try {
                URLConnection connection = url.openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                if (connection instanceof HttpURLConnection
                        && ((HttpURLConnection) connection).getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + ((HttpURLConnection) connection).getResponseCode());
                }
                try (InputStream in = connection.getInputStream()) {
                    entity = decode(readAll(in));
                }
            } catch (IOException | RuntimeException e) {
                entity = null;
            }
            deliver(entity, callback);
        });
    }

    /** Parses a file from the app's assets. */
    public void parse(final String assetsName, final ParseCompletion callback) {
        EXECUTOR.execute(() -> {
            SVGAVideoEntity entity = null;
            try (InputStream in = context.getAssets().open(assetsName)) {
                entity = decode(readAll(in));
            } catch (IOException | RuntimeException e) {
                entity = null;
            }
            deliver(entity, callback);
        });
    }

    private static void deliver(final SVGAVideoEntity entity, final ParseCompletion callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (entity != null) {
                callback.onComplete(entity);
            } else {
                callback.onError();
            }
        });
    }

    static SVGAVideoEntity decode(byte[] bytes) throws IOException {
        if (bytes.length > 4 && bytes[0] == 'P' && bytes[1] == 'K') {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
                ZipEntry entry;
                while ((entry = zip.getNextEntry()) != null) {
                    if ("movie.binary".equals(entry.getName())) {
                        return fromProtobuf(readAll(zip), bytes);
                    }
                    if ("movie.spec".equals(entry.getName())) {
                        return fromJson(new String(readAll(zip), StandardCharsets.UTF_8), bytes);
                    }
                }
            }
            throw new IOException("SVGA archive without a movie");
        }
        return fromProtobuf(inflate(bytes), bytes);
    }

    private static SVGAVideoEntity fromJson(String spec, byte[] data) throws IOException {
        try {
            JSONObject movie = new JSONObject(spec).getJSONObject("movie");
            JSONObject viewBox = movie.optJSONObject("viewBox");
            return new SVGAVideoEntity(
                    viewBox == null ? 0 : (float) viewBox.optDouble("width", 0),
                    viewBox == null ? 0 : (float) viewBox.optDouble("height", 0),
                    movie.optInt("fps", 20), movie.optInt("frames", 0), data);
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    /**
     * MovieEntity field 2 is MovieParams: 1 viewBoxWidth (float), 2 viewBoxHeight (float),
     * 3 fps (int32), 4 frames (int32).
     */
    private static SVGAVideoEntity fromProtobuf(byte[] movie, byte[] data) throws IOException {
        ProtoReader reader = new ProtoReader(movie, 0, movie.length);
        while (reader.hasMore()) {
            int key = (int) reader.varint();
            if (key >>> 3 == 2 && (key & 7) == 2) {
                int length = (int) reader.varint();
                ProtoReader params = new ProtoReader(movie, reader.pos, reader.pos + length);
                float width = 0;
                float height = 0;
                int fps = 20;
                int frames = 0;
                while (params.hasMore()) {
                    int paramKey = (int) params.varint();
                    switch (paramKey >>> 3) {
                        case 1:
                            width = params.readFloat(paramKey & 7);
                            break;
                        case 2:
                            height = params.readFloat(paramKey & 7);
                            break;
                        case 3:
                            fps = (int) params.varint();
                            break;
                        case 4:
                            frames = (int) params.varint();
                            break;
                        default:
                            params.skip(paramKey & 7);
                            break;
                    }
                }
                return new SVGAVideoEntity(width, height, fps, frames, data);
            }
            reader.skip(key & 7);
        }
        throw new IOException("SVGA movie without parameters");
    }

    private static byte[] inflate(byte[] bytes) throws IOException {
        Inflater inflater = new Inflater();
        inflater.setInput(bytes);
        ByteArrayOutputStream out = new ByteArrayOutputStream(bytes.length * 2);
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new IOException("truncated SVGA data");
                }
                out.write(buffer, 0, n);
            }
        } catch (DataFormatException e) {
            throw new IOException(e);
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Just enough of the protobuf wire format to walk fields. */
    private static final class ProtoReader {
        private final byte[] buf;
        private final int end;
        int pos;

        ProtoReader(byte[] buf, int start, int end) throws IOException {
            if (end > buf.length || start > end) {
                throw new IOException("bad protobuf length");
            }
            this.buf = buf;
            this.pos = start;
            this.end = end;
        }

        boolean hasMore() {
            return pos < end;
        }

        long varint() throws IOException {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= end) {
                    throw new IOException("truncated varint");
                }
                byte b = buf[pos++];
                result |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) {
                    return result;
                }
            }
            throw new IOException("bad varint");
        }

        float readFloat(int wireType) throws IOException {
            if (wireType != 5) {
                skip(wireType);
                return 0;
            }
            if (pos + 4 > end) {
                throw new IOException("truncated float");
            }
            int bits = (buf[pos] & 0xff) | (buf[pos + 1] & 0xff) << 8 | (buf[pos + 2] & 0xff) << 16
                    | (buf[pos + 3] & 0xff) << 24;
            pos += 4;
            return Float.intBitsToFloat(bits);
        }

        void skip(int wireType) throws IOException {
            switch (wireType) {
                case 0:
                    varint();
                    break;
                case 1:
                    pos += 8;
                    break;
                case 2:
                    int length = (int) varint();
                    pos += length;
                    break;
                case 5:
                    pos += 4;
                    break;
                default:
                    throw new IOException("unsupported wire type " + wireType);
            }
            if (pos > end) {
                throw new IOException("truncated field");
            }
        }
    }
}
