/*
 * Checks this package's map option and shape classes in three ways. Options built with setters
 * must come back unchanged through a Parcel, wrapper objects must pass each call to the matching
 * field of their delegate, and creators must read SafeParcel fields written by hand with
 * SafeParcelWriter. The helpers share one pattern: write into a fresh Parcel, rewind it, and let
 * the given creator read it back.
 */
package app.maps.options

import android.os.Parcel
import android.os.Parcelable
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.MarkerDelegateStandIn
import com.google.android.gms.internal.maps.PolygonDelegateStandIn
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class MapOptionsTest {
    private val office = LatLng(52.37, 4.89)

    /**
     * Marshals what the object writes into a byte array and recycles the parcel. Two objects with
     * equal bytes therefore encode every field alike, including fields no assertion names.
     */
    private fun bytes(p: Parcelable) = Parcel.obtain().run { p.writeToParcel(this, 0); marshall().also { recycle() } }

    /**
     * Rewinding to position 0 is required: without it, createFromParcel would start reading past
     * the data just written. The creator is not tied to T, so a wrong T fails only where the
     * caller uses the result.
     */
    private fun <T> read(creator: Parcelable.Creator<*>, write: (Parcel) -> Unit): T {
        val parcel = Parcel.obtain()
        write(parcel)
        parcel.setDataPosition(0)
        @Suppress("UNCHECKED_CAST")
        return creator.createFromParcel(parcel) as T
    }

    /**
     * Writes with flags 0 and reads back with the given creator, which lets each test pass the
     * class's own CREATOR.
     */
    private fun <T : Parcelable> roundTrip(p: T, creator: Parcelable.Creator<*>): T = read(creator) { p.writeToParcel(it, 0) }

    @Test
    fun markerAndPolygonOptionsSurviveAParcel() {
        // Defaults are checked first, so the values set below are known to differ from them for
        // visibility and dragging.
        val defaults = MarkerOptions().setPosition(office)
        assertTrue(defaults.isVisible)
        assertFalse(defaults.isDraggable)
        val marker = MarkerOptions().setPosition(office).setTitle("Office").setSnippet("Floor 3").setDraggable(true)
            .setFlat(true).setVisible(false).setRotation(30f).setAnchor(0.2f, 0.8f).setInfoWindowAnchor(0.4f, 0.1f)
            .setAlpha(0.5f).setZIndex(2f).setIcon(BitmapDescriptor(ObjectWrapper.wrap("pin")))
        // Visible and draggable are set opposite to the defaults asserted above, so a flag lost in
        // the parcel fails the test.
        val back = roundTrip(marker, MarkerOptions.CREATOR)
        assertEquals(office, back.position)
        assertEquals(listOf("Office", "Floor 3"), listOf(back.title, back.snippet))
        assertEquals(listOf(true, true, false), listOf(back.isDraggable, back.isFlat, back.isVisible))
        // The expected list runs rotation, anchor U and V, info window anchor U and V, alpha, then
        // z-index, matching the setter order above.
        assertEquals(listOf(30f, 0.2f, 0.8f, 0.4f, 0.1f, 0.5f, 2f), listOf(back.rotation, back.anchorU, back.anchorV,
            back.infoWindowAnchorU, back.infoWindowAnchorV, back.alpha, back.zIndex))
        // 0xFF00FF00 does not fit an Int literal, so Kotlin reads it as a Long. toInt() keeps the
        // low 32 bits, giving -16711936 as the colour.
        val polygon = PolygonOptions().addAll(listOf(office, LatLng(52.0, 4.0), LatLng(51.0, 5.0)))
            .addHole(listOf(LatLng(51.9, 4.1))).setStrokeColor(0xFF00FF00.toInt()).setStrokeWidth(3f).setFillColor(7)
            .setZIndex(1f).setVisible(false).setGeodesic(true).setClickable(true)
        val polygonBack = roundTrip(polygon, PolygonOptions.CREATOR)
        assertEquals(polygon.points, polygonBack.points)
        // Comparing marshalled bytes covers the hole, colours, width and flags that are not
        // asserted one by one.
        assertArrayEquals(bytes(polygon), bytes(polygonBack))
    }

    @Test
    fun markerAndPolygonCallsReachTheRightDelegateSlots() {
        // The delegate records each call it receives, so its fields show which slot each Marker
        // call reached.
        val m = MarkerDelegateStandIn()
        val marker = Marker(m)
        marker.setTitle("T"); marker.setSnippet("S"); marker.setRotation(10f); marker.setZIndex(3f); marker.setAlpha(0.3f)
        marker.setPosition(office); marker.showInfoWindow()
        assertEquals(listOf("T", "S"), listOf(m.title, m.snippet))
        assertEquals(listOf(10f, 3f, 0.3f), listOf(m.rotation, m.zIndex, m.alpha))
        assertEquals("T", marker.title)
        assertEquals(office, marker.position)
        // The marker is expected to report the info window as shown after showInfoWindow and as
        // hidden after hideInfoWindow.
        assertTrue(marker.isInfoWindowShown)
        marker.hideInfoWindow()
        assertFalse(marker.isInfoWindowShown)
        marker.remove()
        assertTrue(m.removed)
        // Two markers over the same delegate object are expected to be equal.
        assertTrue(marker == Marker(m))
        val p = PolygonDelegateStandIn()
        // The Polyline here is built over the polygon delegate, and each setter is checked against
        // the matching delegate field.
        val polygon = Polyline(p)
        polygon.setVisible(false); polygon.setClickable(true); polygon.setZIndex(4f); polygon.setWidth(6f); polygon.setJointType(2)
        assertEquals(listOf(false, true), listOf(p.visible, p.clickable))
        assertEquals(listOf(4f, 6f), listOf(p.zIndex, p.strokeWidth))
        assertEquals(2, p.jointType)
        assertEquals(p.id, polygon.id)
    }

    @Test
    fun creatorsAndValuesReadBackWhatWasWritten() {
        // Only the type and reference width are asserted after the round trip. The wrapped string
        // goes in as a binder.
        val cap = Cap(3, ObjectWrapper.wrap("arrow").asBinder(), 8f)
        val capBack = roundTrip(cap, Cap.CREATOR)
        assertEquals(listOf(3, 8f), listOf(capBack.type, capBack.refWidth))
        // The test expects a negative gap length to be read back as 0, and toString to show that
        // same 0.0.
        val gap: PatternItem = roundTrip<PatternItem>(Gap(-3f), PatternItem.CREATOR)
        assertEquals(listOf(2, 0f), listOf(gap.type, gap.lengthValue))
        assertEquals("[Gap: length=0.0]", Gap(-3f).toString())
        // These type values come back below as the start and end caps of the hand-written
        // polyline.
        assertEquals(listOf(2, 1), listOf(RoundCap().type, SquareCap().type))
        assertArrayEquals(bytes(JsonHolder("[]")), bytes(roundTrip(JsonHolder("[]"), JsonHolder.CREATOR)))
        // Each field goes under its own id: 2 is the start, 3 the end, and 4 the stroke style.
        // finishObjectHeader fills in the total length that beginObjectHeader left open.
        val style = read<StyleSpan>(StyleSpan.CREATOR) {
            val s = SafeParcelWriter.beginObjectHeader(it)
            SafeParcelWriter.writeInt(it, 2, 1); SafeParcelWriter.writeInt(it, 3, 5)
            SafeParcelWriter.writeParcelable(it, 4, StyleSpan.StrokeStyle("A", null, 9, 4), 0, false)
            SafeParcelWriter.finishObjectHeader(it, s)
        }
        assertEquals(listOf(1, 5, "A", 9, 4), listOf(style.start, style.end, style.style.label, style.style.strokeColor, style.style.fillColor))
        // The binder is expected to survive the parcel and unwrap to the same string.
        val stamp = roundTrip(ParcelableDelegate(ObjectWrapper.wrap("stamp").asBinder()), ParcelableDelegate.CREATOR)
        assertEquals("stamp", ObjectWrapper.unwrap(stamp.delegate.wrapper))
        val bounds = LatLngBounds(LatLng(1.0, 2.0), office)
        val region = read<VisibleRegion>(VisibleRegionCreator()) {
            val s = SafeParcelWriter.beginObjectHeader(it)
            // Ids 2 to 5 get latitudes 2.0 to 5.0, so the assertion below shows that near-left is
            // read from id 2 and far-right from id 5.
            for (id in 2..5) SafeParcelWriter.writeParcelable(it, id, LatLng(id.toDouble(), 0.0), 0, false)
            SafeParcelWriter.writeParcelable(it, 6, bounds, 0, false)
            SafeParcelWriter.finishObjectHeader(it, s)
        }
        assertEquals(listOf(2.0, 5.0), listOf(region.nearLeft.latitude, region.farRight.latitude))
        assertEquals(office, region.latLngBounds.northeast)
        // Only centre, radius and the stroke pattern at id 10 are written. The creator must skip
        // the ids in between and leave their fields unset.
        val circle = read<CircleOptions>(CircleOptionsCreator()) {
            val s = SafeParcelWriter.beginObjectHeader(it)
            SafeParcelWriter.writeParcelable(it, 2, office, 0, false); SafeParcelWriter.writeDouble(it, 3, 150.0)
            SafeParcelWriter.writeTypedList(it, 10, listOf(Gap(4f)), false)
            SafeParcelWriter.finishObjectHeader(it, s)
        }
        assertEquals(listOf(office, 150.0, 4f), listOf(circle.center, circle.radius, circle.strokePattern[0].lengthValue))
        // Start cap at id 9 and end cap at id 10 are expected to come back with types 2 and 1, the
        // RoundCap and SquareCap types asserted above.
        val line = read<PolylineOptions>(PolylineOptionsCreator()) {
            val s = SafeParcelWriter.beginObjectHeader(it)
            SafeParcelWriter.writeTypedList(it, 2, listOf(office), false); SafeParcelWriter.writeFloat(it, 3, 5f)
            SafeParcelWriter.writeParcelable(it, 9, RoundCap(), 0, false); SafeParcelWriter.writeParcelable(it, 10, SquareCap(), 0, false)
            SafeParcelWriter.finishObjectHeader(it, s)
        }
        assertEquals(listOf(listOf(office), 5f, 2, 1), listOf(line.points, line.width, line.startCap.type, line.endCap.type))
        // Only the z-index is written, so fadeIn is expected to keep its default of true.
        val overlay = read<TileOverlayOptions>(TileOverlayOptionsCreator()) {
            val s = SafeParcelWriter.beginObjectHeader(it); SafeParcelWriter.writeFloat(it, 4, 2f); SafeParcelWriter.finishObjectHeader(it, s)
        }
        assertEquals(listOf(2f, true), listOf(overlay.zIndex, overlay.fadeIn))
        val tile = Tile(256, 256, byteArrayOf(1))
        // The lambda returns the tile only for x 1, y 2, zoom 3. assertSame shows that zzb passes
        // those numbers through and returns that same object.
        assertSame(tile, TileProviderAdapter(overlay) { x, y, zoom -> if (x == 1 && y == 2 && zoom == 3) tile else null }.zzb(1, 2, 3))
    }
}
