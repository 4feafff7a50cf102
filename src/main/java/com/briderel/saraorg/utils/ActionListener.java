package com.briderel.saraorg.utils;

/**
 * Told the result of an alert: "true" when its OK button is pressed.
 */
public interface ActionListener {
    void onResult(String result);
}
