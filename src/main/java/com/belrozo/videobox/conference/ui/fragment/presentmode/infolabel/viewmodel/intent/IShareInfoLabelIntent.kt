package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.intent

/** What the share info label reacts to. */
interface IShareInfoLabelIntent
