package model.types;

import lombok.Data;
import lombok.NonNull;

/**
 * The ClassNameValue represents a full or partial class name data and provides
 * convenience methods for extracting the various components as well as
 * creating the various components for consistency and reuse.
 */
@Data
@SuppressWarnings("unused")
public class ClassNameValue {

    final String packageName;
    final String simpleName;
    final String canonicalName;
    String relativeName;

    public ClassNameValue(@NonNull String packageName, @NonNull String simpleName, @NonNull String canonicalName) {
        this.packageName = packageName;
        this.simpleName = simpleName;
        this.canonicalName = canonicalName;
    }

    /**
     * @param fullyQualifiedClassName Returns the package portion of a fully qualified class name or empty string if not available.
     *
     * @return Empty string if no '.' is present otherwise, the canonical class name without the final portion of the string.
     */
    public static String packageOf(String fullyQualifiedClassName) {
        int sepPos = fullyQualifiedClassName.lastIndexOf('.');
        String packageName = "";
        if (sepPos >= 0) {
            packageName = fullyQualifiedClassName.substring(0, sepPos);
        }
        return packageName;
    }

    /**
     * @param fullyQualifiedClassName Returns the simple name of a fully qualified class name.
     *
     * @return The original string if the string is not fully qualified otherwise the final portion of the string.
     */
    public static String simpleNameOf(String fullyQualifiedClassName) {
        String simpleName = fullyQualifiedClassName;
        int sepPos = fullyQualifiedClassName.lastIndexOf('.');
        if (sepPos >= 0) {
            simpleName = fullyQualifiedClassName.substring(sepPos + 1);
        }
        return simpleName;
    }

    /**
     * Creates and returns a new ClassNameValue
     *
     * @param fullyQualifiedClassName The fully qualified or canonical class name.
     *
     * @return null if the given class name is null otherwise a new ClassNameValue.
     */
    public static ClassNameValue of(String fullyQualifiedClassName) {
        ClassNameValue classNameValue = null;
        if (fullyQualifiedClassName != null) {
            String simpleName = simpleNameOf(fullyQualifiedClassName);
            String packageName = packageOf(fullyQualifiedClassName);
            classNameValue = new ClassNameValue(packageName, simpleName, fullyQualifiedClassName);
        }
        return classNameValue;
    }

    /**
     * @return The relative name: the canonical name if there is no package, the part of the
     * canonical name after the package (starting with '.') if the canonical name lies in the
     * package, otherwise the simple name.
     */
    public String getRelativeName() {
        if (relativeName == null) {
            if (packageName.isEmpty()) {
                relativeName = canonicalName;
            } else if ((canonicalName.length() > packageName.length()) && (canonicalName.charAt(packageName.length()) == '.')) {
                relativeName = canonicalName.substring(packageName.length());
            } else {
                relativeName = simpleName;
            }
        }
        return relativeName;
    }

    @Override
    public String toString() {
        return canonicalName;
    }
}
