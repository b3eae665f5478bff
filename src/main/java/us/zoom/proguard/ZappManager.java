package us.zoom.proguard;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.view.ZappContainerLayout;

/** The apps one zApp instance keeps open, by id, and the container that shows the current one. */
public class ZappManager {
    private static final EnumMap<ZappAppInst, ZappManager> instances = new EnumMap<>(ZappAppInst.class);

    private final HashMap<String, ZappApp> apps = new HashMap<>();
    private ZappContainerLayout containerLayout;

    public static ZappManager getInstance(ZappAppInst inst) {
        ZappManager manager = instances.get(inst);
        if (manager == null) {
            manager = new ZappManager();
            instances.put(inst, manager);
        }
        return manager;
    }

    public ZappContainerLayout getContainerLayout() {
        return containerLayout;
    }

    public void setContainerLayout(ZappContainerLayout containerLayout) {
        this.containerLayout = containerLayout;
    }

    /** A page stops: its container no longer shows the instance's apps, unless another page's does already. */
    public void releaseContainerLayout(ZappContainerLayout layout) {
        if (containerLayout == layout) {
            containerLayout = null;
        }
    }

    public boolean hasApp(String appId) {
        return apps.containsKey(appId);
    }

    public ZappApp findApp(String appId) {
        return apps.get(appId);
    }

    /** Makes the web view of [appId] and, given a URL, loads its page there. */
    public ZappApp createApp(String appId, String url, Map<String, String> headers, ZappLogic logic) {
        ZappApp app = new ZappApp(appId, new ZappWebView(AppContextProvider.get(), appId));
        apps.put(appId, app);
        if (url != null) {
            logic.loadUrl(this, 0, appId, url, headers);
        }
        return app;
    }

    /** Closes the app [appId]: its web view goes. */
    public void closeApp(String appId) {
        ZappApp app = apps.remove(appId);
        if (app != null) {
            app.getWebView().destroy();
        }
    }

    /** Closes the apps the container does not show, when memory runs low. */
    public void trimMemory() {
        Iterator<ZappApp> it = apps.values().iterator();
        while (it.hasNext()) {
            ZappApp app = it.next();
            if (containerLayout == null || containerLayout.getZappWebView() != app.getWebView()) {
                it.remove();
                app.getWebView().destroy();
            }
        }
    }
}
