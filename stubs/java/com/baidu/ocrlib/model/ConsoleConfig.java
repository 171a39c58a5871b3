package com.baidu.ocrlib.model;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the face module's console settings: quality limits for the face picture, the
 * liveness actions, and whether ID cards are captured with the OCR camera (useOcr 1).
 */
public class ConsoleConfig {
    public float blur = 0.5f;
    public float illumination = 40f;
    public float maxIllumination = 220f;
    public float occlusion = 0.5f;
    public int pitch = 20;
    public int yaw = 20;
    public int roll = 20;
    public int secType = 0;
    public int useOcr = 1;
    public List<String> actions = Arrays.asList("Eye", "Mouth");
    public boolean faceVerifyRandom = false;
    public boolean openActionLive = true;

    public float getBlur() {
        return blur;
    }

    public float getIllumination() {
        return illumination;
    }

    public float getMaxIllumination() {
        return maxIllumination;
    }

    public float getLeftEyeOcclu() {
        return occlusion;
    }

    public float getRightEyeOcclu() {
        return occlusion;
    }

    public float getNoseOcclu() {
        return occlusion;
    }

    public float getMouthOcclu() {
        return occlusion;
    }

    public float getLeftCheekOcclu() {
        return occlusion;
    }

    public float getRightCheekOcclu() {
        return occlusion;
    }

    public float getChinOcclu() {
        return occlusion;
    }

    public int getPitch() {
        return pitch;
    }

    public int getYaw() {
        return yaw;
    }

    public int getRoll() {
        return roll;
    }

    public int getSecType() {
        return secType;
    }

    public int getUseOcr() {
        return useOcr;
    }

    public List<String> getActions() {
        return actions;
    }

    public boolean isFaceVerifyRandom() {
        return faceVerifyRandom;
    }

    public boolean isOpenActionLive() {
        return openActionLive;
    }
}
