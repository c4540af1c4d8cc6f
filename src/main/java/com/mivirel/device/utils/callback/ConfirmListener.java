package com.mivirel.device.utils.callback;

/**
 * The answer to a confirm or input dialog; onConfirm gets the text typed, if any.
 */
public interface ConfirmListener {

    void onCancel();

    /**
     * showConfirmDialog passes null here; the input dialog passes the trimmed text.
     */
    void onConfirm(String content);
}
