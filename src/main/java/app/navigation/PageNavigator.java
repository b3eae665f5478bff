package app.navigation;

import us.zoom.bridge.core.Fiche;
import us.zoom.bridge.core.FicheFactory;
import us.zoom.module.api.navigation.IUiPageNavigationService;
import us.zoom.proguard.PageNavigationParams;

/**
 * Builds a Fiche from the given navigation parameters and navigates with it.
 */
public final class PageNavigator {
    /**
     * Builds the Fiche from the params' path, applies any flags and arguments, then navigates from
     * the params' source with its request code.
     */
    public static void navigate(IUiPageNavigationService navService, PageNavigationParams params) {
        Fiche fiche = FicheFactory.create(params.getPath());
        // A flags value of zero counts as none, so withFlags is not called.
        if(params.getFlags() != 0) {
            fiche.withFlags(params.getFlags());
        }
        // Null arguments are skipped rather than passed on.
        if(params.getArguments() != null) {
            fiche.withArguments(params.getArguments());
        }
        // Runs after both optional settings so the Fiche carries them when it navigates.
        fiche.navigate(params.getSource(), params.getRequestCode());
    }
}
