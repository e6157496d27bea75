package text.format;

import app.util.StringUtils;
import model.types.ClassNameValue;

public class ClassNameFormatter {

    /**
     * The name with a break opportunity after each dot, so that it wraps there.
     */
    public static String breakAtDots(String className) {
        return StringUtils.escapeCharacter(className, '.');
    }

    public static String packageOf(String className) {
        return className != null ? breakAtDots(ClassNameValue.packageOf(className)) : null;
    }

    /**
     * A null class name returns null and is never passed to ClassNameValue.
     */
    public static String formatName(String className) {
        return className != null ? ClassNameValue.simpleNameOf(className) : null;
    }

}
