/*
 * Builds three fixed showcase screens for the button widgets: a grid of basic buttons, a grid of
 * icon buttons and a grid of feature buttons. Each screen is a private static content function
 * that the singleton object wraps once in a composable lambda. Each lambda is exposed as a
 * two-argument function of composer and changed flags. Each content function first decides whether
 * to skip. If it runs, it optionally starts a trace, then emits a themed column of rows by hand
 * through the Composer: open a group, build a measure policy, read composition locals, create or
 * reuse a node, write through an updater, emit children. Every group and node opened must be
 * closed in reverse order before the trace ends.
 */
@file:OptIn(InternalComposeApi::class)

package us.zoom.prism.compose.widgets.button

import a0.l_2
import a0.p0_2
import a0.r0_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.dp
import b2.g_2
import u0.j_2
import u0.l3_2
import us.zoom.proguard.AlignedBoxHelper
import us.zoom.proguard.AlignedRowHelper
import us.zoom.proguard.ComposeBoxLayout
import us.zoom.proguard.ComposeNodeMeasureHelper
import us.zoom.proguard.HorizontalSpacer
import us.zoom.proguard.RowMeasurePolicy
import us.zoom.proguard.TraceGroupHelper
import us.zoom.proguard.VerticalSpacer
import us.zoom.proguard.ZMPrismTheme
import us.zoom.proguard.colors
import us.zoom.proguard.composeEndGroup
import z1.x_2

/**
 * Holds one lambda per content function, each built once when the object is initialized. The key
 * given to composableLambdaInstance equals the key that function passes to its own trace call (-290434804 for
 * basicButtonsContent), so change both together.
 */
object ComposableSingletonsZMPrismButtonKt {
   /**
    * Built during object initialization, so every caller receives the same lambda instance. The
    * false argument is the tracked flag of composableLambdaInstance. The cast gives callers the
    * (composer, changed) shape that basicButtonsContent has.
    */
   val basicButtons: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -290434804,
      false,
      this::basicButtonsContent
   ) as Function2<Composer, Int, Unit>
   /**
    * Uses key -131805189, the same number that iconButtonsContent passes to traceEventStart.
    * Change both together if either changes.
    */
   val iconButtons: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -131805189,
      false,
      this::iconButtonsContent
   ) as Function2<Composer, Int, Unit>
   /**
    * Uses key -1920239484, matching the trace key in featureButtonsContent.
    */
   val featureButtons: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -1920239484,
      false,
      this::featureButtonsContent
   ) as Function2<Composer, Int, Unit>

   /**
    * Emits a column of four rows with three basic buttons each, then one full-width Large Primary
    * button. Row one is Large in Primary, Secondary and Tertiary, and row two is Large in the
    * three destructive variations. Rows three and four are Primary in Large, Medium and Small,
    * differing only in the trailing ints. Unlike the other two functions, every row here ends with
    * composeEndGroup. The column's closing is left to TraceGroupHelper.endGroupsAndIsTracing, not
    * written out as endReplaceableGroup and endNode calls.
    */
   @JvmStatic
   private fun basicButtonsContent(composer: Composer, changed: Int) {
      // The body runs unless (changed and 11) equals 2 and composer.skipping is true; in that one
      // case only composer.skipToGroupEnd() runs. Example: changed = 2 skips when composer.skipping
      // is true, while changed = 3 always runs the body, since 3 and 11 is 3.
      if ((changed and 11) != 2 || !composer.skipping) {
         // Tracing is optional: when no trace is in progress, nothing is recorded and the body
         // still runs the same way. The -1 fills the second flags slot of traceEventStart, and the
         // string names the source lambda for the trace.
         if (isTraceInProgress()) {
            traceEventStart(-290434804, changed, -1, "us.zoom.prism.compose.widgets.button.ComposableSingletons\$ZMPrismButtonKt.lambda-1.<anonymous> (ZMPrismButton.kt:92)")
         }

         // Outer column with the theme background
         val baseModifier = Modifier
         // The background colour is read from the theme through the composer on every run that is
         // not skipped. Only the column receives it; rows get plain baseModifier, so they show the
         // column's background.
         val columnModifier = baseModifier.background(ZMPrismTheme.colors(composer, 6).background)
         // Opens the column's group with key -483455358. It must be matched by the closing calls
         // at the end of the body, or the composer's group stack is left unbalanced.
         composer.startReplaceableGroup(-483455358)
         val arrangement = Arrangement
         val verticalArrangement = arrangement.Top
         val alignment = Alignment
         // Arrangement.Top with flags 0 yields the column policy. The trailing -1323940314 appears
         // in every measurePolicy call in this file, column and row alike, so a new row should
         // pass it too.
         val columnPolicy = AlignedBoxHelper.measurePolicy(alignment, verticalArrangement, composer, 0, -1323940314)
         // Density, layout direction and view configuration are read before the node exists. The
         // first two are written into the node through the updater, and the view configuration
         // goes to measureHelper instead.
         val columnDensity = composer.consume(LocalDensity)
         val columnLayoutDirection = composer.consume(LocalLayoutDirection)
         val columnViewConfiguration = composer.consume(LocalViewConfiguration)
         val uiNode = g_2
         // columnNodeFactory is only used on the inserting path; a reused node ignores it.
         val columnNodeFactory = uiNode.a()
         // Wraps the background modifier for the column. Every row wraps plain baseModifier
         // instead, which is why only the column is coloured.
         val columnContent = x_2.b(columnModifier)
         // Every layout in this file repeats the same steps in the same order: the composer.applier
         // check, startReusableNode(), node creation or reuse depending on inserting,
         // disableReusing(), then the writes through a fresh updater and the layout call. Keep
         // every copy in this order.
         if (composer.applier !is Applier<*>) {
            j_2.c()
         }

         // Each startReusableNode here needs a later endNode. In iconButtonsContent and
         // featureButtonsContent those endNode calls appear in the closing runs; here they are not
         // written out.
         composer.startReusableNode()
         // Only the inserting branch receives the node factory; the other branch calls useNode()
         // with no arguments.
         if (composer.inserting) {
            composer.createNode(columnNodeFactory)
         } else {
            composer.useNode()
         }

         composer.disableReusing()
         // A new updater is taken from the composer for each node, after disableReusing. Writes
         // made through it therefore apply to the node just created or reused, not to the
         // enclosing one.
         val columnUpdater = l3_2.a(composer)
         // Each value is paired with the uiNode member on its own line: the policy with e(),
         // density with c() and layout direction with d(). Swapping a member would write a value
         // into the wrong slot.
         l3_2.c(columnUpdater, columnPolicy, uiNode.e())
         l3_2.c(columnUpdater, columnDensity, uiNode.c())
         l3_2.c(columnUpdater, columnLayoutDirection, uiNode.d())
         // The layout call receives the view configuration through measureHelper, and receives the
         // composer twice. Everything emitted after this call, up to the row's closing, becomes a
         // child of this node. Its trailing 2058660585 is repeated verbatim in every layout call.
         ComposeBoxLayout.layout(0, columnContent, ComposeNodeMeasureHelper.measureHelper(uiNode, columnUpdater, columnViewConfiguration, composer, composer), composer, 2058660585)
         val columnScope = l_2

         // Row: large buttons in the regular variations
         composer.startReplaceableGroup(693286680)
         // Basic rows use RowMeasurePolicy with arrangement.Start; the icon and feature rows are
         // built with AlignedRowHelper and alignment.CenterVertically instead.
         val firstRowPolicy = RowMeasurePolicy.measurePolicy(alignment, arrangement.Start, composer, 0, -1323940314)
         // Each row reads density, layout direction and view configuration again from the same
         // composition locals instead of reusing the column's values.
         val firstRowDensity = composer.consume(LocalDensity)
         // These reads repeat the column's reads for the row node. The row still gets its own
         // copies through its own updater at the writes below.
         val firstRowLayoutDirection = composer.consume(LocalLayoutDirection)
         val firstRowViewConfiguration = composer.consume(LocalViewConfiguration)
         val firstRowNodeFactory = uiNode.a()
         // Rows wrap plain baseModifier, so they neither fill the width nor carry a background.
         val firstRowContent = x_2.b(baseModifier)
         if (composer.applier !is Applier<*>) {
            j_2.c()
         }

         composer.startReusableNode()
         if (composer.inserting) {
            composer.createNode(firstRowNodeFactory)
         } else {
            composer.useNode()
         }

         composer.disableReusing()
         val firstRowUpdater = l3_2.a(composer)
         // Same three writes as the column, into this row's updater only.
         l3_2.c(firstRowUpdater, firstRowPolicy, uiNode.e())
         l3_2.c(firstRowUpdater, firstRowDensity, uiNode.c())
         l3_2.c(firstRowUpdater, firstRowLayoutDirection, uiNode.d())
         // The buttons and spacers that follow are emitted into this row.
         ComposeBoxLayout.layout(0, firstRowContent, ComposeNodeMeasureHelper.measureHelper(uiNode, firstRowUpdater, firstRowViewConfiguration, composer, composer), composer, 2058660585)
         val rowScope = p0_2
         // large and primary are reused by later rows and by the full-width button, so changing
         // either here changes those too.
         val large = ZMBasicButtonSize.Large
         val primary = ZMBasicButtonVariations.Primary
         // Arguments are modifier, false, size, variation, the text "Label", an empty click
         // handler, five nulls, composer, then three ints. Every basic button except those in row
         // four passes 224646, 0 and 1986.
         ZmBasicButton(baseModifier, false, large, primary, "Label", {}, null, null, null, null, null, composer, 224646, 0, 1986)
         // This one value of 10 is the gap between buttons, the height given to
         // baseModifier.height(spacing.dp) between rows, and the gap passed to VerticalSpacer
         // before the last item.
         val spacing = 10f
         // Spacers go only between buttons, so a row of three buttons has two spacers and no
         // trailing gap.
         HorizontalSpacer.spacer(spacing, baseModifier, composer, 6)
         // Only the variation differs from the first button; the size and the trailing ints stay
         // the same.
         ZmBasicButton(baseModifier, false, large, ZMBasicButtonVariations.Secondary, "Label", {}, null, null, null, null, null, composer, 224646, 0, 1986)
         HorizontalSpacer.spacer(spacing, baseModifier, composer, 6)
         ZmBasicButton(baseModifier, false, large, ZMBasicButtonVariations.Tertiary, "Label", {}, null, null, null, null, null, composer, 224646, 0, 1986)
         // Ends the first row before the gap below is emitted, so the gap sits between rows in the
         // column rather than inside the row.
         composeEndGroup(composer)
         // Between the first three rows the gap is a Spacer of baseModifier.height(spacing.dp);
         // after the fourth row VerticalSpacer.spacer is used instead.
         r0_2.a(baseModifier.height(spacing.dp), composer, 6)

         // Row: large buttons in the destructive variations
         composer.startReplaceableGroup(693286680)
         // Same Start-arranged row policy as row one, since only the buttons differ between these
         // rows.
         val secondRowPolicy = RowMeasurePolicy.measurePolicy(alignment, arrangement.Start, composer, 0, -1323940314)
         val secondRowDensity = composer.consume(LocalDensity)
         val secondRowLayoutDirection = composer.consume(LocalLayoutDirection)
         val secondRowViewConfiguration = composer.consume(LocalViewConfiguration)
         val secondRowNodeFactory = uiNode.a()
         val secondRowContent = x_2.b(baseModifier)
         if (composer.applier !is Applier<*>) {
            j_2.c()
         }

         composer.startReusableNode()
         if (composer.inserting) {
            composer.createNode(secondRowNodeFactory)
         } else {
            composer.useNode()
         }

         composer.disableReusing()
         val secondRowUpdater = l3_2.a(composer)
         l3_2.c(secondRowUpdater, secondRowPolicy, uiNode.e())
         l3_2.c(secondRowUpdater, secondRowDensity, uiNode.c())
         l3_2.c(secondRowUpdater, secondRowLayoutDirection, uiNode.d())
         ComposeBoxLayout.layout(0, secondRowContent, ComposeNodeMeasureHelper.measureHelper(uiNode, secondRowUpdater, secondRowViewConfiguration, composer, composer), composer, 2058660585)
         // The destructive row keeps large and the same trailing ints as row one. Only the
         // variations change, to DestructivePrimary, DestructiveSecondary and DestructiveTertiary.
         ZmBasicButton(baseModifier, false, large, ZMBasicButtonVariations.DestructivePrimary, "Label", {}, null, null, null, null, null, composer, 224646, 0, 1986)
         HorizontalSpacer.spacer(spacing, baseModifier, composer, 6)
         ZmBasicButton(baseModifier, false, large, ZMBasicButtonVariations.DestructiveSecondary, "Label", {}, null, null, null, null, null, composer, 224646, 0, 1986)
         HorizontalSpacer.spacer(spacing, baseModifier, composer, 6)
         ZmBasicButton(baseModifier, false, large, ZMBasicButtonVariations.DestructiveTertiary, "Label", {}, null, null, null, null, null, composer, 224646, 0, 1986)
         composeEndGroup(composer)
         r0_2.a(baseModifier.height(spacing.dp), composer, 6)

         // Row: primary buttons in every size
         composer.startReplaceableGroup(693286680)
         // Row three begins the size comparison, so its policy is the same Start-arranged one.
         val thirdRowPolicy = RowMeasurePolicy.measurePolicy(alignment, arrangement.Start, composer, 0, -1323940314)
         val thirdRowDensity = composer.consume(LocalDensity)
         val thirdRowLayoutDirection = composer.consume(LocalLayoutDirection)
         val thirdRowViewConfiguration = composer.consume(LocalViewConfiguration)
         val thirdRowNodeFactory = uiNode.a()
         val thirdRowContent = x_2.b(baseModifier)
         if (composer.applier !is Applier<*>) {
            j_2.c()
         }

         composer.startReusableNode()
         if (composer.inserting) {
            composer.createNode(thirdRowNodeFactory)
         } else {
            composer.useNode()
         }

         composer.disableReusing()
         val thirdRowUpdater = l3_2.a(composer)
         l3_2.c(thirdRowUpdater, thirdRowPolicy, uiNode.e())
         l3_2.c(thirdRowUpdater, thirdRowDensity, uiNode.c())
         l3_2.c(thirdRowUpdater, thirdRowLayoutDirection, uiNode.d())
         ComposeBoxLayout.layout(0, thirdRowContent, ComposeNodeMeasureHelper.measureHelper(uiNode, thirdRowUpdater, thirdRowViewConfiguration, composer, composer), composer, 2058660585)
         // Row three keeps the variation fixed at primary and varies the size. This button repeats
         // row one's first button exactly.
         ZmBasicButton(baseModifier, false, large, primary, "Label", {}, null, null, null, null, null, composer, 224646, 0, 1986)
         HorizontalSpacer.spacer(spacing, baseModifier, composer, 6)
         // medium is declared here and reused by row four.
         val medium = ZMBasicButtonSize.Medium
         ZmBasicButton(baseModifier, false, medium, primary, "Label", {}, null, null, null, null, null, composer, 224646, 0, 1986)
         HorizontalSpacer.spacer(spacing, baseModifier, composer, 6)
         // small is declared here and reused by row four.
         val small = ZMBasicButtonSize.Small
         ZmBasicButton(baseModifier, false, small, primary, "Label", {}, null, null, null, null, null, composer, 224646, 0, 1986)
         composeEndGroup(composer)
         r0_2.a(baseModifier.height(spacing.dp), composer, 6)

         // Row: primary buttons in every size, with other changed flags
         composer.startReplaceableGroup(693286680)
         // Row four repeats row three's sizes and variation; only the trailing ints below differ.
         val fourthRowPolicy = RowMeasurePolicy.measurePolicy(alignment, arrangement.Start, composer, 0, -1323940314)
         val fourthRowDensity = composer.consume(LocalDensity)
         val fourthRowLayoutDirection = composer.consume(LocalLayoutDirection)
         val fourthRowViewConfiguration = composer.consume(LocalViewConfiguration)
         val fourthRowNodeFactory = uiNode.a()
         val fourthRowContent = x_2.b(baseModifier)
         if (composer.applier !is Applier<*>) {
            j_2.c()
         }

         composer.startReusableNode()
         if (composer.inserting) {
            composer.createNode(fourthRowNodeFactory)
         } else {
            composer.useNode()
         }

         composer.disableReusing()
         val fourthRowUpdater = l3_2.a(composer)
         l3_2.c(fourthRowUpdater, fourthRowPolicy, uiNode.e())
         l3_2.c(fourthRowUpdater, fourthRowDensity, uiNode.c())
         l3_2.c(fourthRowUpdater, fourthRowLayoutDirection, uiNode.d())
         ComposeBoxLayout.layout(0, fourthRowContent, ComposeNodeMeasureHelper.measureHelper(uiNode, fourthRowUpdater, fourthRowViewConfiguration, composer, composer), composer, 2058660585)
         // The trailing ints differ from row three: 224694 is 224646 + 48, the second int stays 0,
         // and 1984 is 1986 − 2. In other words, one extra 48 in the first int and the 2 bit
         // cleared in the last.
         ZmBasicButton(baseModifier, false, large, primary, "Label", {}, null, null, null, null, null, composer, 224694, 0, 1984)
         HorizontalSpacer.spacer(spacing, baseModifier, composer, 6)
         ZmBasicButton(baseModifier, false, medium, primary, "Label", {}, null, null, null, null, null, composer, 224694, 0, 1984)
         HorizontalSpacer.spacer(spacing, baseModifier, composer, 6)
         ZmBasicButton(baseModifier, false, small, primary, "Label", {}, null, null, null, null, null, composer, 224694, 0, 1984)
         composeEndGroup(composer)
         // This gap precedes the full-width button instead of another row.
         VerticalSpacer.spacer(spacing, baseModifier, composer, 6)

         // Full-width button
         ZmBasicButton(baseModifier.fillMaxWidth(), false, large, primary, "Label", {}, null, null, null, null, null, composer, 224646, 0, 1986)
         // Comes after the full-width button, so that button is emitted before the column's
         // closing. traceEventEnd runs only when this call returns true.
         if (TraceGroupHelper.endGroupsAndIsTracing(composer)) {
            traceEventEnd()
         }
      } else {
         // In the skip case no group or node is opened and no trace is started, so nothing needs
         // closing and traceEventEnd must not run.
         composer.skipToGroupEnd()
      }
   }

   /**
    * Emits a column of four rows of three icon buttons in Large, Medium and Small. Rows one and
    * two use the Filled variation and rows three and four the Icon variation. Rows two and four
    * pass 1600566 and 4 instead of 1600518 and 6. Rows one to three end with composeEndGroup. Row
    * four and the column are closed by eight explicit calls.
    */
   @JvmStatic
   private fun iconButtonsContent(composer: Composer, changed: Int) {
      // Same skip rule as basicButtonsContent: the body is left out only when (changed and 11) is
      // 2 and composer.skipping is true.
      if ((changed and 11) != 2 || !composer.skipping) {
         if (isTraceInProgress()) {
            // The key -131805189 here must stay equal to the one given to composableLambdaInstance
            // for iconButtons.
            traceEventStart(-131805189, changed, -1, "us.zoom.prism.compose.widgets.button.ComposableSingletons\$ZMPrismButtonKt.lambda-2.<anonymous> (ZMPrismButton.kt:276)")
         }

         // Outer column with the theme background
         val baseModifier = Modifier
         // Same themed column as in basicButtonsContent; only the rows differ.
         val columnModifier = baseModifier.background(ZMPrismTheme.colors(composer, 6).background)
         composer.startReplaceableGroup(-483455358)
         val arrangement = Arrangement
         val verticalArrangement = arrangement.Top
         val alignment = Alignment
         // The column policy is built exactly as in the basic screen: Arrangement.Top, flags 0.
         val columnPolicy = AlignedBoxHelper.measurePolicy(alignment, verticalArrangement, composer, 0, -1323940314)
         val columnDensity = composer.consume(LocalDensity)
         val columnLayoutDirection = composer.consume(LocalLayoutDirection)
         val columnViewConfiguration = composer.consume(LocalViewConfiguration)
         val uiNode = g_2
         val columnNodeFactory = uiNode.a()
         val columnContent = x_2.b(columnModifier)
         if (composer.applier !is Applier<*>) {
            j_2.c()
         }

         composer.startReusableNode()
         if (composer.inserting) {
            composer.createNode(columnNodeFactory)
         } else {
            composer.useNode()
         }

         composer.disableReusing()
         val columnUpdater = l3_2.a(composer)
         l3_2.c(columnUpdater, columnPolicy, uiNode.e())
         l3_2.c(columnUpdater, columnDensity, uiNode.c())
         l3_2.c(columnUpdater, columnLayoutDirection, uiNode.d())
         ComposeBoxLayout.layout(0, columnContent, ComposeNodeMeasureHelper.measureHelper(uiNode, columnUpdater, columnViewConfiguration, composer, composer), composer, 2058660585)
         val columnScope = l_2

         // Row: filled icon buttons in every size
         val firstRowVertical = alignment.CenterVertically
         // Every row in all three functions opens its group with 693286680, while each column uses
         // -483455358. New rows should reuse the row key.
         composer.startReplaceableGroup(693286680)
         // Icon rows pass the arrangement object itself and alignment.CenterVertically to AlignedRowHelper,
         // with 48 where the column policy passes 0.
         val firstRowPolicy = AlignedRowHelper.measurePolicy(arrangement, firstRowVertical, composer, 48, -1323940314)
         val firstRowDensity = composer.consume(LocalDensity)
         val firstRowLayoutDirection = composer.consume(LocalLayoutDirection)
         val firstRowViewConfiguration = composer.consume(LocalViewConfiguration)
         val firstRowNodeFactory = uiNode.a()
         val firstRowContent = x_2.b(baseModifier)
         if (composer.applier !is Applier<*>) {
            j_2.c()
         }

         composer.startReusableNode()
         if (composer.inserting) {
            composer.createNode(firstRowNodeFactory)
         } else {
            composer.useNode()
         }

         composer.disableReusing()
         val firstRowUpdater = l3_2.a(composer)
         l3_2.c(firstRowUpdater, firstRowPolicy, uiNode.e())
         l3_2.c(firstRowUpdater, firstRowDensity, uiNode.c())
         l3_2.c(firstRowUpdater, firstRowLayoutDirection, uiNode.d())
         // Children emitted after this call become items of this row until composeEndGroup.
         ComposeBoxLayout.layout(0, firstRowContent, ComposeNodeMeasureHelper.measureHelper(uiNode, firstRowUpdater, firstRowViewConfiguration, composer, composer), composer, 2058660585)
         val rowScope = p0_2
         // filledIcons is read once per function, and each button then looks up its icon from it.
         val filledIcons = Icons.Filled
         // Each button reads filledIcons.Settings itself instead of sharing one result; all
         // icons in this function come from Icons.Filled.
         val firstIcon = filledIcons.Settings
         // These sizes are ZMIconButtonSize, a different type from the ZMBasicButtonSize used in
         // the basic screen. The two cannot be swapped between button kinds.
         val large = ZMIconButtonSize.Large
         val filled = ZMIconButtonVariations.Filled
         // Arguments are modifier, false, null, size, variation, icon, an empty click handler,
         // composer, then two ints. Rows one and three pass 1600518 and 6.
         ZmIconButton(baseModifier, false, null, large, filled, firstIcon, {}, composer, 1600518, 6)
         // spacing is 10 here as in the other screens. It is declared after the first button
         // because it is first needed by the spacer that follows.
         val spacing = 10f
         HorizontalSpacer.spacer(spacing, baseModifier, composer, 6)
         val secondIcon = filledIcons.Settings
         val medium = ZMIconButtonSize.Medium
         ZmIconButton(baseModifier, false, null, medium, filled, secondIcon, {}, composer, 1600518, 6)
         HorizontalSpacer.spacer(spacing, baseModifier, composer, 6)
         val thirdIcon = filledIcons.Settings
         val small = ZMIconButtonSize.Small
         ZmIconButton(baseModifier, false, null, small, filled, thirdIcon, {}, composer, 1600518, 6)
         composeEndGroup(composer)
         // Icon rows are always separated by VerticalSpacer, unlike the basic screen, which uses a
         // height spacer between its first three rows.
         VerticalSpacer.spacer(spacing, baseModifier, composer, 6)

         // Row: filled icon buttons in every size, with other changed flags
         val secondRowVertical = alignment.CenterVertically
         composer.startReplaceableGroup(693286680)
         // Same centred row policy as row one; only the trailing ints of the buttons change.
         val secondRowPolicy = AlignedRowHelper.measurePolicy(arrangement, secondRowVertical, composer, 48, -1323940314)
         val secondRowDensity = composer.consume(LocalDensity)
         val secondRowLayoutDirection = composer.consume(LocalLayoutDirection)
         val secondRowViewConfiguration = composer.consume(LocalViewConfiguration)
         val secondRowNodeFactory = uiNode.a()
         val secondRowContent = x_2.b(baseModifier)
         if (composer.applier !is Applier<*>) {
            j_2.c()
         }

         composer.startReusableNode()
         if (composer.inserting) {
            composer.createNode(secondRowNodeFactory)
         } else {
            composer.useNode()
         }

         composer.disableReusing()
         val secondRowUpdater = l3_2.a(composer)
         l3_2.c(secondRowUpdater, secondRowPolicy, uiNode.e())
         l3_2.c(secondRowUpdater, secondRowDensity, uiNode.c())
         l3_2.c(secondRowUpdater, secondRowLayoutDirection, uiNode.d())
         ComposeBoxLayout.layout(0, secondRowContent, ComposeNodeMeasureHelper.measureHelper(uiNode, secondRowUpdater, secondRowViewConfiguration, composer, composer), composer, 2058660585)
         // 1600566 is 1600518 + 48, and 4 is 6 − 2. This is the same +48 and −2 pattern as basic
         // row four.
         ZmIconButton(baseModifier, false, null, large, filled, filledIcons.Settings, {}, composer, 1600566, 4)
         HorizontalSpacer.spacer(spacing, baseModifier, composer, 6)
         ZmIconButton(baseModifier, false, null, medium, filled, filledIcons.Settings, {}, composer, 1600566, 4)
         HorizontalSpacer.spacer(spacing, baseModifier, composer, 6)
         ZmIconButton(baseModifier, false, null, small, filled, filledIcons.Settings, {}, composer, 1600566, 4)
         composeEndGroup(composer)
         VerticalSpacer.spacer(spacing, baseModifier, composer, 6)

         // Row: plain icon buttons in every size
         val thirdRowVertical = alignment.CenterVertically
         composer.startReplaceableGroup(693286680)
         // Row three switches the variation but keeps the centred AlignedRowHelper policy.
         val thirdRowPolicy = AlignedRowHelper.measurePolicy(arrangement, thirdRowVertical, composer, 48, -1323940314)
         val thirdRowDensity = composer.consume(LocalDensity)
         val thirdRowLayoutDirection = composer.consume(LocalLayoutDirection)
         val thirdRowViewConfiguration = composer.consume(LocalViewConfiguration)
         val thirdRowNodeFactory = uiNode.a()
         val thirdRowContent = x_2.b(baseModifier)
         if (composer.applier !is Applier<*>) {
            j_2.c()
         }

         composer.startReusableNode()
         if (composer.inserting) {
            composer.createNode(thirdRowNodeFactory)
         } else {
            composer.useNode()
         }

         composer.disableReusing()
         val thirdRowUpdater = l3_2.a(composer)
         l3_2.c(thirdRowUpdater, thirdRowPolicy, uiNode.e())
         l3_2.c(thirdRowUpdater, thirdRowDensity, uiNode.c())
         l3_2.c(thirdRowUpdater, thirdRowLayoutDirection, uiNode.d())
         ComposeBoxLayout.layout(0, thirdRowContent, ComposeNodeMeasureHelper.measureHelper(uiNode, thirdRowUpdater, thirdRowViewConfiguration, composer, composer), composer, 2058660585)
         val fourthIcon = filledIcons.Settings
         // iconVariation is reused for all six buttons in rows three and four.
         val iconVariation = ZMIconButtonVariations.Icon
         // Same ints as row one, 1600518 and 6, with only the variation changed.
         ZmIconButton(baseModifier, false, null, large, iconVariation, fourthIcon, {}, composer, 1600518, 6)
         HorizontalSpacer.spacer(spacing, baseModifier, composer, 6)
         ZmIconButton(baseModifier, false, null, medium, iconVariation, filledIcons.Settings, {}, composer, 1600518, 6)
         HorizontalSpacer.spacer(spacing, baseModifier, composer, 6)
         ZmIconButton(baseModifier, false, null, small, iconVariation, filledIcons.Settings, {}, composer, 1600518, 6)
         composeEndGroup(composer)
         VerticalSpacer.spacer(spacing, baseModifier, composer, 6)

         // Row: plain icon buttons in every size, with other changed flags
         val fourthRowVertical = alignment.CenterVertically
         composer.startReplaceableGroup(693286680)
         // Last row of this screen; its closing below also closes the column.
         val fourthRowPolicy = AlignedRowHelper.measurePolicy(arrangement, fourthRowVertical, composer, 48, -1323940314)
         val fourthRowDensity = composer.consume(LocalDensity)
         val fourthRowLayoutDirection = composer.consume(LocalLayoutDirection)
         val fourthRowViewConfiguration = composer.consume(LocalViewConfiguration)
         val fourthRowNodeFactory = uiNode.a()
         val fourthRowContent = x_2.b(baseModifier)
         if (composer.applier !is Applier<*>) {
            j_2.c()
         }

         composer.startReusableNode()
         if (composer.inserting) {
            composer.createNode(fourthRowNodeFactory)
         } else {
            composer.useNode()
         }

         composer.disableReusing()
         val fourthRowUpdater = l3_2.a(composer)
         l3_2.c(fourthRowUpdater, fourthRowPolicy, uiNode.e())
         l3_2.c(fourthRowUpdater, fourthRowDensity, uiNode.c())
         l3_2.c(fourthRowUpdater, fourthRowLayoutDirection, uiNode.d())
         ComposeBoxLayout.layout(0, fourthRowContent, ComposeNodeMeasureHelper.measureHelper(uiNode, fourthRowUpdater, fourthRowViewConfiguration, composer, composer), composer, 2058660585)
         // Same 1600566 and 4 as row two, paired here with the Icon variation.
         ZmIconButton(baseModifier, false, null, large, iconVariation, filledIcons.Settings, {}, composer, 1600566, 4)
         HorizontalSpacer.spacer(spacing, baseModifier, composer, 6)
         ZmIconButton(baseModifier, false, null, medium, iconVariation, filledIcons.Settings, {}, composer, 1600566, 4)
         HorizontalSpacer.spacer(spacing, baseModifier, composer, 6)
         ZmIconButton(baseModifier, false, null, small, iconVariation, filledIcons.Settings, {}, composer, 1600566, 4)
         // Close the row, then the column
         composer.endReplaceableGroup()
         // The eight closing calls form two identical runs of four: endReplaceableGroup, endNode,
         // endReplaceableGroup, endReplaceableGroup. The first run is for the row and the second
         // for the column. Adding or removing a level means adding or removing one whole run.
         composer.endNode()
         composer.endReplaceableGroup()
         composer.endReplaceableGroup()
         composer.endReplaceableGroup()
         // The column's endNode, matching the column's startReusableNode near the top.
         composer.endNode()
         composer.endReplaceableGroup()
         composer.endReplaceableGroup()
         // The same isTraceInProgress() check gates both the trace start at the top and this end, so a change
         // to one gate needs the same change to the other.
         if (isTraceInProgress()) {
            traceEventEnd()
         }
      } else {
         // The skip branch opens nothing, so it must stay free of end calls and of traceEventEnd.
         composer.skipToGroupEnd()
      }
   }

   /**
    * Emits a column of two rows, each with four feature buttons labelled "Label" and using the
    * Person icon. Row one is Large and row two is Small. The variations in each row are Highlight,
    * Primary, Danger, then Danger again. The fourth Danger button passes 12807222 and 4 instead of
    * 12807174 and 6. Row one ends with composeEndGroup, and row two and the column with eight
    * explicit calls.
    */
   @JvmStatic
   private fun featureButtonsContent(composer: Composer, changed: Int) {
      // Same skip rule as the other two functions; when it applies, composer.skipToGroupEnd() is
      // the only call made.
      if ((changed and 11) != 2 || !composer.skipping) {
         if (isTraceInProgress()) {
            // The key -1920239484 must stay equal to the one given to composableLambdaInstance for
            // featureButtons.
            traceEventStart(-1920239484, changed, -1, "us.zoom.prism.compose.widgets.button.ComposableSingletons\$ZMPrismButtonKt.lambda-3.<anonymous> (ZMPrismButton.kt:480)")
         }

         // Outer column with the theme background
         val baseModifier = Modifier
         // Same themed column as the other two screens.
         val columnModifier = baseModifier.background(ZMPrismTheme.colors(composer, 6).background)
         composer.startReplaceableGroup(-483455358)
         val arrangement = Arrangement
         val verticalArrangement = arrangement.Top
         val alignment = Alignment
         val columnPolicy = AlignedBoxHelper.measurePolicy(alignment, verticalArrangement, composer, 0, -1323940314)
         val columnDensity = composer.consume(LocalDensity)
         val columnLayoutDirection = composer.consume(LocalLayoutDirection)
         val columnViewConfiguration = composer.consume(LocalViewConfiguration)
         val uiNode = g_2
         val columnNodeFactory = uiNode.a()
         val columnContent = x_2.b(columnModifier)
         if (composer.applier !is Applier<*>) {
            j_2.c()
         }

         composer.startReusableNode()
         if (composer.inserting) {
            composer.createNode(columnNodeFactory)
         } else {
            composer.useNode()
         }

         composer.disableReusing()
         val columnUpdater = l3_2.a(composer)
         l3_2.c(columnUpdater, columnPolicy, uiNode.e())
         l3_2.c(columnUpdater, columnDensity, uiNode.c())
         l3_2.c(columnUpdater, columnLayoutDirection, uiNode.d())
         ComposeBoxLayout.layout(0, columnContent, ComposeNodeMeasureHelper.measureHelper(uiNode, columnUpdater, columnViewConfiguration, composer, composer), composer, 2058660585)
         val columnScope = l_2

         // Row: large feature buttons
         val firstRowVertical = alignment.CenterVertically
         // Row key 693286680 as everywhere else.
         composer.startReplaceableGroup(693286680)
         // Feature rows are built the same way as icon rows: AlignedRowHelper, alignment.CenterVertically and
         // 48.
         val firstRowPolicy = AlignedRowHelper.measurePolicy(arrangement, firstRowVertical, composer, 48, -1323940314)
         val firstRowDensity = composer.consume(LocalDensity)
         val firstRowLayoutDirection = composer.consume(LocalLayoutDirection)
         val firstRowViewConfiguration = composer.consume(LocalViewConfiguration)
         val firstRowNodeFactory = uiNode.a()
         val firstRowContent = x_2.b(baseModifier)
         if (composer.applier !is Applier<*>) {
            j_2.c()
         }

         composer.startReusableNode()
         if (composer.inserting) {
            composer.createNode(firstRowNodeFactory)
         } else {
            composer.useNode()
         }

         composer.disableReusing()
         val firstRowUpdater = l3_2.a(composer)
         l3_2.c(firstRowUpdater, firstRowPolicy, uiNode.e())
         l3_2.c(firstRowUpdater, firstRowDensity, uiNode.c())
         l3_2.c(firstRowUpdater, firstRowLayoutDirection, uiNode.d())
         // The four feature buttons below become this row's children.
         ComposeBoxLayout.layout(0, firstRowContent, ComposeNodeMeasureHelper.measureHelper(uiNode, firstRowUpdater, firstRowViewConfiguration, composer, composer), composer, 2058660585)
         val rowScope = p0_2
         val filledIcons = Icons.Filled
         // Feature buttons take the Person icon, not the Settings icon used for icon buttons, from the
         // same Icons.Filled set.
         val firstIcon = filledIcons.Person
         // ZMFeatureButtonSize is its own size type, separate from the basic and icon size types.
         val large = ZMFeatureButtonSize.Large
         val highlight = ZMFeatureButtonVariations.Highlight
         // Arguments are modifier, false, null, size, variation, the text "Label", icon, an empty
         // click handler, composer, then two ints. The first three buttons in each row pass
         // 12807174 and 6.
         ZmFeatureButton(baseModifier, false, null, large, highlight, "Label", firstIcon, {}, composer, 12807174, 6)
         val spacing = 10f
         HorizontalSpacer.spacer(spacing, baseModifier, composer, 6)
         val secondIcon = filledIcons.Person
         val primary = ZMFeatureButtonVariations.Primary
         ZmFeatureButton(baseModifier, false, null, large, primary, "Label", secondIcon, {}, composer, 12807174, 6)
         HorizontalSpacer.spacer(spacing, baseModifier, composer, 6)
         val thirdIcon = filledIcons.Person
         val danger = ZMFeatureButtonVariations.Danger
         ZmFeatureButton(baseModifier, false, null, large, danger, "Label", thirdIcon, {}, composer, 12807174, 6)
         HorizontalSpacer.spacer(spacing, baseModifier, composer, 6)
         // Repeats the Danger button with 12807222 and 4. 12807222 is 12807174 + 48 and 4 is 6 −
         // 2, the same pattern as the other screens.
         ZmFeatureButton(baseModifier, false, null, large, danger, "Label", filledIcons.Person, {}, composer, 12807222, 4)
         composeEndGroup(composer)
         // Only one gap is needed because this screen has just two rows.
         VerticalSpacer.spacer(spacing, baseModifier, composer, 6)

         // Row: small feature buttons
         val secondRowVertical = alignment.CenterVertically
         composer.startReplaceableGroup(693286680)
         // Row two uses the same centred policy; only the size changes.
         val secondRowPolicy = AlignedRowHelper.measurePolicy(arrangement, secondRowVertical, composer, 48, -1323940314)
         val secondRowDensity = composer.consume(LocalDensity)
         val secondRowLayoutDirection = composer.consume(LocalLayoutDirection)
         val secondRowViewConfiguration = composer.consume(LocalViewConfiguration)
         val secondRowNodeFactory = uiNode.a()
         val secondRowContent = x_2.b(baseModifier)
         if (composer.applier !is Applier<*>) {
            j_2.c()
         }

         composer.startReusableNode()
         if (composer.inserting) {
            composer.createNode(secondRowNodeFactory)
         } else {
            composer.useNode()
         }

         composer.disableReusing()
         val secondRowUpdater = l3_2.a(composer)
         l3_2.c(secondRowUpdater, secondRowPolicy, uiNode.e())
         l3_2.c(secondRowUpdater, secondRowDensity, uiNode.c())
         l3_2.c(secondRowUpdater, secondRowLayoutDirection, uiNode.d())
         ComposeBoxLayout.layout(0, secondRowContent, ComposeNodeMeasureHelper.measureHelper(uiNode, secondRowUpdater, secondRowViewConfiguration, composer, composer), composer, 2058660585)
         val fourthIcon = filledIcons.Person
         // small replaces large for the whole row; the variations and ints follow row one exactly.
         val small = ZMFeatureButtonSize.Small
         ZmFeatureButton(baseModifier, false, null, small, highlight, "Label", fourthIcon, {}, composer, 12807174, 6)
         HorizontalSpacer.spacer(spacing, baseModifier, composer, 6)
         ZmFeatureButton(baseModifier, false, null, small, primary, "Label", filledIcons.Person, {}, composer, 12807174, 6)
         HorizontalSpacer.spacer(spacing, baseModifier, composer, 6)
         ZmFeatureButton(baseModifier, false, null, small, danger, "Label", filledIcons.Person, {}, composer, 12807174, 6)
         HorizontalSpacer.spacer(spacing, baseModifier, composer, 6)
         // The second-row counterpart of the fourth button in row one, with the same 12807222 and
         // 4.
         ZmFeatureButton(baseModifier, false, null, small, danger, "Label", filledIcons.Person, {}, composer, 12807222, 4)
         // Close the row, then the column
         composer.endReplaceableGroup()
         // First of two runs of four closing calls, this one for the row; it matches the pattern
         // at the end of iconButtonsContent.
         composer.endNode()
         composer.endReplaceableGroup()
         composer.endReplaceableGroup()
         composer.endReplaceableGroup()
         // The column's endNode; the two endReplaceableGroup calls after it finish the column's
         // groups.
         composer.endNode()
         composer.endReplaceableGroup()
         composer.endReplaceableGroup()
         // Runs only on the executing branch, after all groups and nodes are closed, matching the
         // trace start at the top of this function.
         if (isTraceInProgress()) {
            traceEventEnd()
         }
      } else {
         // Taken only when the changed flags and composer.skipping together allow a skip; the
         // whole screen is then left as previously composed.
         composer.skipToGroupEnd()
      }
   }
}
