/*
 * Helper of the adapters of shrunk Compose names: Compose's published API that inline Layout,
 * Column, Row and Spacer expand to in compiled callers, reached from Java, as compiled code reaches
 * it (Kotlin source may not call these directly).
 */
package c1;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PublishedCompose {
  private PublishedCompose() {}

  public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
    return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
  }

  public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
    return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static Function3<SkippableUpdater<Object>, Composer, Integer, Unit> materializerOf(Modifier modifier) {
    return (Function3) LayoutKt.materializerOf(modifier);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static Function2<Object, Density, Unit> setDensity() { return (Function2) ComposeUiNode.Companion.getSetDensity(); }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static Function2<Object, LayoutDirection, Unit> setLayoutDirection() { return (Function2) ComposeUiNode.Companion.getSetLayoutDirection(); }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static Function2<Object, ViewConfiguration, Unit> setViewConfiguration() { return (Function2) ComposeUiNode.Companion.getSetViewConfiguration(); }

  public static Object columnScope() { return androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE; }

  public static Object rowScope() { return androidx.compose.foundation.layout.RowScopeInstance.INSTANCE; }

  public static void invalidApplier() { androidx.compose.runtime.ComposablesKt.invalidApplier(); }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static Function0<Object> nodeConstructor() { return (Function0) ComposeUiNode.Companion.getConstructor(); }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static Function2<Object, MeasurePolicy, Unit> setMeasurePolicy() { return (Function2) ComposeUiNode.Companion.getSetMeasurePolicy(); }

  public static void spacer(Modifier modifier, Composer composer, int changed) { SpacerKt.Spacer(modifier, composer, changed); }
}
