package app.maps.options;

public final class ObjectUtil {

    /**
     * @return whether {@code a} and {@code b} are both null or are equal (per {@link Object#equals}).
     */
    public static boolean equal(Object a, Object b) {
        // a == b covers both-null and same-instance cases. Otherwise a decides through equals.
        return a == b || (a != null && a.equals(b));
    }

}
