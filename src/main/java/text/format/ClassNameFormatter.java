package text.format;

import app.util.StringUtils;
import model.types.ClassNameValue;

public class ClassNameFormatter {

    public static String lastSegment(String className) {
        return StringUtils.escapeCharacter(className, '.');
    }

    public static String simpleNameOf(String className) {
        return className != null ? lastSegment(ClassNameValue.packageOf(className)) : null;
    }

    /**
     * A null class name returns null and is never passed to ClassNameValue.
     */
    public static String formatName(String className) {
        return className != null ? ClassNameValue.simpleNameOf(className) : null;
    }

}
