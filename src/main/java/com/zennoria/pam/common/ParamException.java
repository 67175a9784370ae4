package com.zennoria.pam.common;

/**
 * Checked exception, so callers must catch or declare it.
 */
public class ParamException extends Exception {

    private static final long serialVersionUID = 8979856280060483907L;

    /**
     * Message becomes the cause's toString().
     */
    public ParamException(Exception e) {
        super(e);
    }

    public ParamException(String errorMsg) {
        super(errorMsg);
    }

    /**
     * The two numbers are the caller's error code and level; only the message is kept.
     */
    public ParamException(String errorMsg, int errorCode, int errorLevel) {
        super(errorMsg);
    }

    public ParamException(String errorMsg, Exception e) {
        super(errorMsg, e);
    }
}
