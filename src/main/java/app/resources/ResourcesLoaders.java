/*
 * Factory that returns a new, empty Android ResourcesLoader on each call.
 */
package app.resources;

import android.content.res.loader.ResourcesLoader;

public abstract class ResourcesLoaders {

    public static ResourcesLoader createLoader() {
        return new ResourcesLoader();
    }

}
