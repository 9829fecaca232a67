// Stand-in: live pusher settings (com.alivc.live.pusher); kept, never applied to a camera or encoder.
package com.alivc.live.pusher;

import android.content.Intent;

/**
 * 类描述：推流配置
 */
public class AlivcLivePushConfig {

    /**
     * Stored only, like every setting in this stub, and never read; the SDK passes its
     * configuration to the pusher at init.
     */
    private static Intent sMediaProjectionPermissionResultData;

    private AlivcPreviewDisplayMode previewDisplayMode = AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FIT;
    private boolean enableAutoResolution;
    private AlivcFpsEnum fps = AlivcFpsEnum.FPS_20;
    private boolean enableBitrateControl = true;
    private AlivcQualityModeEnum qualityMode = AlivcQualityModeEnum.QM_RESOLUTION_FIRST;
    private AlivcPreviewOrientationEnum previewOrientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
    private AlivcAudioAACProfileEnum audioProfile = AlivcAudioAACProfileEnum.AAC_LC;
    private boolean autoFocus = true;

    public static void setMediaProjectionPermissionResultData(Intent data) {
        sMediaProjectionPermissionResultData = data;
    }

    public void setPreviewDisplayMode(AlivcPreviewDisplayMode previewDisplayMode) {
        this.previewDisplayMode = previewDisplayMode;
    }

    public void setEnableAutoResolution(boolean enableAutoResolution) {
        this.enableAutoResolution = enableAutoResolution;
    }

    public void setFps(AlivcFpsEnum fps) {
        this.fps = fps;
    }

    public void setEnableBitrateControl(boolean enableBitrateControl) {
        this.enableBitrateControl = enableBitrateControl;
    }

    public void setQualityMode(AlivcQualityModeEnum qualityMode) {
        this.qualityMode = qualityMode;
    }

    public void setPreviewOrientation(AlivcPreviewOrientationEnum previewOrientation) {
        this.previewOrientation = previewOrientation;
    }

    public void setAudioProfile(AlivcAudioAACProfileEnum audioProfile) {
        this.audioProfile = audioProfile;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }
}
