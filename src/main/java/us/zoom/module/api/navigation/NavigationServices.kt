package us.zoom.module.api.navigation

/** The service that opens the app's pages by route. */
interface IUiPageNavigationService

/** A navigation service that replaces the app's own. */
interface NavigationReplaceService
