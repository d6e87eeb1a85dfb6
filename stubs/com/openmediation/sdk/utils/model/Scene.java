// Stand-in for the OpenMediation SDK, which no registry here serves: an ad placement scene.
package com.openmediation.sdk.utils.model;

public class Scene {
    private final String n;

    public Scene(String name) {
        this.n = name;
    }

    @Override
    public String toString() {
        return "Scene{" + n + "}";
    }
}
