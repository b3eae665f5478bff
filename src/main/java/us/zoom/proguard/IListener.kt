package us.zoom.proguard

/** Marker of the listeners that the engine's listener sinks hand their callbacks to. */
interface IListener
