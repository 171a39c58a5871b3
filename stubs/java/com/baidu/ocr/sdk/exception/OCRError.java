package com.baidu.ocr.sdk.exception;

/**
 * Stand-in for Baidu OCR's error: a code and a message.
 */
public class OCRError extends Exception {

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "OCRError[" + errorCode + "] " + getMessage();
    }
}
