package com.calnorio.library.bean;

import java.io.Serializable;

/**
 * 类描述：裁剪结果
 * Passed back under the "outputParam" extra by VideoClipActivity.
 */
public class AlivcCropOutputParam implements Serializable {

    private String outputPath;

    public String getOutputPath() {
        return outputPath;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }
}
