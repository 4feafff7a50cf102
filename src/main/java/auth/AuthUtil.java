package auth;

public final class AuthUtil {

    /** An Authorization header value: the scheme prefix followed by the credentials. */
    public static String buildAuthHeader(String prefix, String value) {
        return prefix + value;
    }
}
