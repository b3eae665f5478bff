package com.belrozo.videobox.fragment

/** A reportable issue: its type code and the string that names it. */
class ZMReportIssueMapping(val type: Int, val labelResId: Int)
