// Stand-in for the AMap search SDK's WalkPath (route searches run on AMap's servers, which are not
// reachable here): a walk of one or more steps and its length in metres.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class WalkPath {
    private final List<WalkStep> steps;
    private final float distance;

    WalkPath(List<WalkStep> steps, float distance) {
        this.steps = new ArrayList<>(steps);
        this.distance = distance;
    }

    public float getDistance() {
        return distance;
    }

    public List<WalkStep> getSteps() {
        return steps;
    }
}
