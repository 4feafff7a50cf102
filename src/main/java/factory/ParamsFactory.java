package factory;

import android.widget.EditText;

import requests.RequestParams;

/**
 * Starts a request body with its first pair, and compares an input's text. Callers use several
 * names for each; they hand on to create and textEquals.
 */
public final class ParamsFactory {

    public static RequestParams create(String key, String value) {
        RequestParams params = new RequestParams();
        params.put(key, value);
        return params;
    }

    public static RequestParams of(String key, String value) {
        return create(key, value);
    }

    /** True when the input's text, without surrounding spaces, equals value. */
    public static boolean textEquals(EditText editText, String value) {
        return editText.getText().toString().trim().equals(value);
    }

    public static boolean isEmptyField(EditText editText, String value) {
        return textEquals(editText, value);
    }
}
