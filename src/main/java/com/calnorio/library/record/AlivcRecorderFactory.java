package com.calnorio.library.record;

import android.content.Context;

/**
 * 类描述：录制器工厂
 */
public class AlivcRecorderFactory {

    public enum RecorderType {
        /**
         * 普通录制
         */
        GENERAL
    }

    public static AlivcRecorder createAlivcRecorderFactory(RecorderType type, Context context) {
        return new AlivcRecorder(context);
    }
}
