/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * A message's file. There is no upload server in this process: the url is the local file's
 * file: URI, which every account of the process can read.
 */
public class FileAttachment implements MsgAttachment {
    protected String path;
    protected String url;
    protected long size;
    protected String displayName;
    protected String extension;

    public FileAttachment() {
    }

    public FileAttachment(File file, String displayName) {
        this.path = file.getAbsolutePath();
        this.url = file.toURI().toString();
        this.size = file.length();
        this.displayName = displayName != null ? displayName : file.getName();
        int dot = file.getName().lastIndexOf('.');
        this.extension = dot >= 0 ? file.getName().substring(dot + 1) : "";
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** Thumbnails are not made, so the thumbnail is the file itself. */
    public String getThumbPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public long getSize() {
        return size;
    }

    protected JSONObject toJsonObject() throws JSONException {
        JSONObject o = new JSONObject();
        o.put("path", path);
        o.put("url", url);
        o.put("size", size);
        o.put("name", displayName);
        o.put("ext", extension);
        return o;
    }

    @Override
    public String toJson(boolean send) {
        try {
            return toJsonObject().toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
