/*
 * A Cap built with type code 1 that prints as [SquareCap].
 */
package app.maps.options;

/** Square line cap. */
public final class SquareCap extends Cap {

    public SquareCap() {
        super(1);
    }

    @Override
    public String toString() {
        return "[SquareCap]";
    }
}
