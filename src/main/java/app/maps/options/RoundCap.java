/*
 * A Cap built with type code 2 that prints as [RoundCap].
 */
package app.maps.options;

/** Round line cap. */
public final class RoundCap extends Cap {

    public RoundCap() {
        super(2);
    }

    @Override
    public String toString() {
        return "[RoundCap]";
    }
}
