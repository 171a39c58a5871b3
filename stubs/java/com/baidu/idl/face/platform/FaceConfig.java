package com.baidu.idl.face.platform;

import java.util.List;

/**
 * Stand-in for the Baidu face SDK's settings: it keeps the values set.
 */
public class FaceConfig {
    public float blurnessValue;
    public float brightnessValue;
    public float brightnessMaxValue;
    public float occlusionLeftEyeValue;
    public float occlusionRightEyeValue;
    public float occlusionNoseValue;
    public float occlusionMouthValue;
    public float occlusionLeftContourValue;
    public float occlusionRightContourValue;
    public float occlusionChinValue;
    public int headPitchValue;
    public int headYawValue;
    public int headRollValue;
    public List<String> livenessTypeList;
    public boolean livenessRandom;
    public int secType;
    public int minFaceSize;
    public float notFaceValue;
    public float eyeClosedValue;
    public int cacheImageNum;
    public boolean sound;
    public float scale;
    public int cropHeight;
    public int cropWidth;
    public float enlargeRatio;
    public int outputImageType;
    public long timeDetectModule;
    public float faceFarRatio;
    public float faceClosedRatio;

    public void setBlurnessValue(float blurnessValue) {
        this.blurnessValue = blurnessValue;
    }

    public void setBrightnessValue(float brightnessValue) {
        this.brightnessValue = brightnessValue;
    }

    public void setBrightnessMaxValue(float brightnessMaxValue) {
        this.brightnessMaxValue = brightnessMaxValue;
    }

    public void setOcclusionLeftEyeValue(float occlusionLeftEyeValue) {
        this.occlusionLeftEyeValue = occlusionLeftEyeValue;
    }

    public void setOcclusionRightEyeValue(float occlusionRightEyeValue) {
        this.occlusionRightEyeValue = occlusionRightEyeValue;
    }

    public void setOcclusionNoseValue(float occlusionNoseValue) {
        this.occlusionNoseValue = occlusionNoseValue;
    }

    public void setOcclusionMouthValue(float occlusionMouthValue) {
        this.occlusionMouthValue = occlusionMouthValue;
    }

    public void setOcclusionLeftContourValue(float occlusionLeftContourValue) {
        this.occlusionLeftContourValue = occlusionLeftContourValue;
    }

    public void setOcclusionRightContourValue(float occlusionRightContourValue) {
        this.occlusionRightContourValue = occlusionRightContourValue;
    }

    public void setOcclusionChinValue(float occlusionChinValue) {
        this.occlusionChinValue = occlusionChinValue;
    }

    public void setHeadPitchValue(int headPitchValue) {
        this.headPitchValue = headPitchValue;
    }

    public void setHeadYawValue(int headYawValue) {
        this.headYawValue = headYawValue;
    }

    public void setHeadRollValue(int headRollValue) {
        this.headRollValue = headRollValue;
    }

    public void setLivenessTypeList(List<String> livenessTypeList) {
        this.livenessTypeList = livenessTypeList;
    }

    public void setLivenessRandom(boolean livenessRandom) {
        this.livenessRandom = livenessRandom;
    }

    public void setSecType(int secType) {
        this.secType = secType;
    }

    public void setMinFaceSize(int minFaceSize) {
        this.minFaceSize = minFaceSize;
    }

    public void setNotFaceValue(float notFaceValue) {
        this.notFaceValue = notFaceValue;
    }

    public void setEyeClosedValue(float eyeClosedValue) {
        this.eyeClosedValue = eyeClosedValue;
    }

    public void setCacheImageNum(int cacheImageNum) {
        this.cacheImageNum = cacheImageNum;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public void setEnlargeRatio(float enlargeRatio) {
        this.enlargeRatio = enlargeRatio;
    }

    public void setOutputImageType(int outputImageType) {
        this.outputImageType = outputImageType;
    }

    public void setTimeDetectModule(long timeDetectModule) {
        this.timeDetectModule = timeDetectModule;
    }

    public void setFaceFarRatio(float faceFarRatio) {
        this.faceFarRatio = faceFarRatio;
    }

    public void setFaceClosedRatio(float faceClosedRatio) {
        this.faceClosedRatio = faceClosedRatio;
    }
}
