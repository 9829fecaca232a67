// Replacement: the recorder library's recording result (com.yixia.camera), a Serializable holder.
package com.yixia.camera.model;

import java.io.Serializable;

/**
 * 类描述：录制结果
 * The recorded video's path and its thumbnail's path.
 */
public class MediaObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String outputVideoPath;
    private String outputVideoThumbPath;

    public MediaObject(String outputVideoPath, String outputVideoThumbPath) {
        this.outputVideoPath = outputVideoPath;
        this.outputVideoThumbPath = outputVideoThumbPath;
    }

    public String getOutputVideoPath() {
        return outputVideoPath;
    }

    public String getOutputVideoThumbPath() {
        return outputVideoThumbPath;
    }
}
