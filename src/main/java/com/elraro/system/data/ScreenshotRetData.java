/*
 * Serializable result record that pairs a final width, height, path and ScreenshotEvent, all set
 * by the constructor, with two fields that can change later. These are an offset and an image
 * format, changed only through setOffset and setImgFormat; toString lists every field.
 */
package com.elraro.system.data;

import com.elraro.system.define.TCSystemConfigDefs;

import java.io.Serializable;

public class ScreenshotRetData implements Serializable {

    /**
     * A fixed UID keeps earlier serialized instances readable after recompiling, as long as the
     * field layout stays compatible.
     */
    private static final long serialVersionUID = 3998009194198938162L;

    private final int width;
    private final int height;
    private final String path;
    private final TCSystemConfigDefs.ScreenshotEvent event;
    /**
     * Stays 0 unless setOffset is called after construction.
     */
    private int offset = 0;
    /**
     * Defaults to JPEG, so a record built without setImgFormat still reports a format.
     */
    private TCSystemConfigDefs.ScreenshotImgFormat format = TCSystemConfigDefs.ScreenshotImgFormat.JPEG;

    public ScreenshotRetData(int width, int height, String path, TCSystemConfigDefs.ScreenshotEvent event) {
        this.width = width;
        this.height = height;
        this.path = path;
        this.event = event;
    }

    public TCSystemConfigDefs.ScreenshotEvent getEvent() {
        return event;
    }

    public TCSystemConfigDefs.ScreenshotImgFormat getFormat() {
        return format;
    }

    public int getHeight() {
        return height;
    }

    public int getOffset() {
        return offset;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public void setImgFormat(TCSystemConfigDefs.ScreenshotImgFormat format) {
        this.format = format;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public String toString() {
        return "ScreenshotRetData{" +
                "event=" + event +
                ", format=" + format +
                ", height=" + height +
                ", offset=" + offset +
                ", path='" + path + '\'' +
                ", width=" + width +
                '}';
    }
}
