package com.baidu.ocrlib;

/**
 * Stand-in for the face module's still-face check; like the liveness stand-in it hands over to
 * manual verification.
 */
public class FaceDetectExpActivity extends FaceLivenessExpActivity {
}
