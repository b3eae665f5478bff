/*
 * Renders the continue label for plan selection as bold, centered 17sp text, with its color chosen
 * by isAnnualSelected.
 */
package com.belrozo.videobox.billing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import us.zoom.videomeetings.R

class SelectPlansContinueButton(
    private val isAnnualSelected: Boolean
) {
    /**
     * The RowScope parameter lets this be passed as row content, but the scope is not read here.
     */
    @Composable
    operator fun invoke(scope: RowScope) {
        // The explicit fontSize, fontWeight and textAlign arguments take precedence over the
        // matching fields of bodyLarge.
        Text(
            stringResource(id = R.string.zm_btn_continue),
            color = colorResource(
                id =
                if (isAnnualSelected) {
                    R.color.zm_v1_white_600
                } else {
                    R.color.zm_v1_gray_C600_alpha63
                }
            ),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
