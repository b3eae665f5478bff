package com.belrozo.videobox.billing

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** The back arrow of the subscription screens' header. */
@Composable
fun SubscriptionBackIcon() {
    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
}
