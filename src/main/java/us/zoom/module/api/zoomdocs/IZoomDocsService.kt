package us.zoom.module.api.zoomdocs

/** The Docs module's services. */
interface IZoomDocsService

/** The tips the meeting shows about sharing a document. */
enum class DocsShareDialogType

/** The view models a meeting's document share keeps. */
enum class DocsShareViewModelType
