package app.maps.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines options for a polygon: its exterior points, holes, stroke, fill and drawing state.
 */
public final class PolygonOptions extends AbstractSafeParcelable {

    /** Creator for PolygonOptions. */
    public static final Parcelable.Creator<PolygonOptions> CREATOR = new PolygonOptionsCreator();

    /** The points describing the exterior perimeter of the polygon. */
    private final List<LatLng> points;

    /** The list of holes inside the polygon specified by this polygon options. */
    private final List<List<LatLng>> holes;

    /** The stroke width of the polygon options. */
    private float strokeWidth = 10;

    /** The strokeColor of the polygon options. */
    private int strokeColor = 0xff000000;

    /** The fill color of the polygon options. */
    private int fillColor = 0;

    /** The z-index of the polygon options. */
    private float zIndex = 0;

    /** Specifies visibility of the polygon options. */
    private boolean visible = true;

    /** Specifies whether or not the polygon options should be drawn as a geodesic. */
    private boolean geodesic = false;

    /** Specifies whether the polygon is clickable. */
    private boolean clickable = false;

    /**
     * This is written as field 11. It stays 0 unless the constructor sets it.
     */
    private int strokeJointType = 0;

    private List strokePattern = null;

    /** Constructor of PolygonOptions. */
    public PolygonOptions() {
        // Both lists start empty and mutable so that addAll and addHole can append to them.
        points = new ArrayList<>();
        holes = new ArrayList<>();
    }

    /** Hidden constructor, for internal use only. */
    PolygonOptions(
            List<LatLng> points,
            List holes,
            float strokeWidth,
            int strokeColor,
            int fillColor,
            float zIndex,
            boolean visible,
            boolean geodesic,
            boolean clickable,
            int strokeJointType,
            List strokePattern) {
        // The lists are stored as given, not copied. Later addAll or addHole calls therefore
        // append to the caller's lists.
        this.points = points;
        this.holes = holes;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
        this.zIndex = zIndex;
        this.visible = visible;
        this.geodesic = geodesic;
        this.clickable = clickable;
        this.strokeJointType = strokeJointType;
        this.strokePattern = strokePattern;
    }

    /**
     * Returns the fill color of this polygon options in the format 0xAARRGGBB.
     *
     * @return The current fill color in the format 0xAARRGGBB
     */
    public int getFillColor() {
        return fillColor;
    }

    /**
     * Returns the exterior perimeter of this polygon options as a list of points.
     *
     * @return The exterior perimeter of this polygon as a list of points.
     */
    public List<LatLng> getPoints() {
        return points;
    }

    /**
     * Returns the strokeColor of this polygon options in the format 0xAARRGGBB.
     *
     * @return The current strokeColor in the format 0xAARRGGBB
     */
    public int getStrokeColor() {
        return strokeColor;
    }

    public int getStrokeJointType() {
        return strokeJointType;
    }

    /**
     * There is no setter for the pattern, so this is null unless the constructor was given a list.
     */
    public List<PatternItem> getStrokePattern() {
        return strokePattern;
    }

    /** Returns the stroke width of this polygon options. */
    public float getStrokeWidth() {
        return strokeWidth;
    }

    /** Returns the z-index for this polygon options. */
    public float getZIndex() {
        return zIndex;
    }

    /** Indicates if this polygon options is clickable. */
    public boolean isClickable() {
        return clickable;
    }

    /** Indicates if this polygon options is geodesic. */
    public boolean isGeodesic() {
        return geodesic;
    }

    /** Indicates if this polygon options is visible. */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Sets the strokeColor of this polygon options. The default color is black.
     */
    public PolygonOptions setStrokeColor(int strokeColor) {
        // The color is in 0xAARRGGBB format. The default 0xff000000 has full alpha and zero color
        // channels, which is opaque black.
        this.strokeColor = strokeColor;
        return this;
    }

    /**
     * Sets the stroke width. The default value is 10.
     */
    public PolygonOptions setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    /**
     * Adds each point in <code>points</code> to this polygon's perimeter. The points are appended in
     * the order they are found in the <code>Iterable</code>.
     */
    public PolygonOptions addAll(Iterable<LatLng> points) {
        Preconditions.checkNotNull(points, "points must not be null.");
        // Points are appended in iteration order. Duplicates are kept.
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    /** Sets the visibility for this polygon. */
    public PolygonOptions setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    /** Adds a new hole inside this polygon as specified by <code>points</code>. */
    public PolygonOptions addHole(Iterable<LatLng> points) {
        Preconditions.checkNotNull(points, "points must not be null.");
        // Each hole is copied into a fresh list, so later changes to the caller's iterable do not
        // reach it. An empty iterable still adds an empty hole.
        ArrayList<LatLng> h = new ArrayList<>();
        for (LatLng point : points) {
            h.add(point);
        }
        this.holes.add(h);
        return this;
    }

    /** Sets the z-index of this polygon options. */
    public PolygonOptions setZIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The returned position must be passed to finishObjectHeader after the last field. Every
        // field write has to sit between the two calls.
        int safeParcel = SafeParcelWriter.beginObjectHeader(out);
        // Field ids 2 to 12 and their types must match the cases in PolygonOptionsCreator.
        // Renumbering or retyping a field here makes the creator read it into the wrong field or
        // skip it.
        SafeParcelWriter.writeTypedList(out, 2, getPoints(), false);

        // Holes go out as a plain list of lists. The creator reads them back into a list it
        // already holds, using its own class loader.
        SafeParcelWriter.writeList(out,3, holes, false);

        SafeParcelWriter.writeFloat(out,4, getStrokeWidth());
        SafeParcelWriter.writeInt(out,5, getStrokeColor());
        SafeParcelWriter.writeInt(out,6, getFillColor());
        SafeParcelWriter.writeFloat(out,7, getZIndex());
        SafeParcelWriter.writeBoolean(out,8, isVisible());
        SafeParcelWriter.writeBoolean(out,9, isGeodesic());
        SafeParcelWriter.writeBoolean(out,10, isClickable());
        SafeParcelWriter.writeInt(out,11, getStrokeJointType());
        SafeParcelWriter.writeTypedList(out,12, getStrokePattern(), false);
        SafeParcelWriter.finishObjectHeader(out, safeParcel);
    }

    public PolygonOptions setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public PolygonOptions setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public PolygonOptions setGeodesic(boolean geodesic) {
        this.geodesic = geodesic;
        return this;
    }
}
