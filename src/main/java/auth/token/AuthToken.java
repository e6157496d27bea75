/*
 * Holds a JWT string and its auth map, and builds one from a cookie value made of a "gauth|"
 * prefix followed by a serialized token. parse returns null when the prefix is absent and wraps
 * parser IOExceptions in a RuntimeException.
 */
package auth.token;

import java.io.IOException;
import java.util.Map;

public class AuthToken {

    private final String token;
    private final Map<String, Object> auth;

    public AuthToken(String token, Map<String, Object> auth) {
        this.token = token;
        this.auth = auth;
    }

    public String getToken() {
        return token;
    }

    public Map<String, Object> getAuth() {
        return auth;
    }

    public static AuthToken parse(String rawCookieValue) {
        final String prefix = "gauth|";
        if (!rawCookieValue.startsWith(prefix))
            return null;

        // For example, "gauth|{...}" leaves "{...}" for the parser.
        String serializedToken = rawCookieValue.substring(prefix.length());
        try {
            Map<String, Object> parsedToken = JsonTokenParser.parse(serializedToken);

            String jwtToken = (String)parsedToken.get("token");
            // The cast is unchecked: a missing "auth" entry gives a null map, and a value of
            // another type throws ClassCastException.
            Map auth = (Map)parsedToken.get("auth");
            return new AuthToken(jwtToken, auth);
        }
        catch (IOException ex)
        {
            throw new RuntimeException("Failed to parse gauth token", ex);
        }
    }
}
