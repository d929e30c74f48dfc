/*
 * One shared instance holds the structure's display flags, the sphere and cylinder radii and two
 * scale factors. Each setter stores its value and at once notifies every observer without an
 * argument, so observers read the new state back through the getters.
 */
package welvevo.transformations;

import welvevo.observableControls.MyObservable;

/** The shared state of the structure: the panels set it, the segments read it, observers rebuild. */
public class StateModel extends MyObservable {
    private static final StateModel stateModel = new StateModel();
    private boolean hasSphere = true, xOn = true, yOn = true, zOn = false, conehead = false;
    private double sphereRadius = 0.2, cylinderRadius = 0.05;
    /**
     * By default the whole structure is drawn at a quarter size, and each segment at 0.7 of the
     * one below it.
     */
    private double globalScaleFactor = 0.25, segmentScaleFactor = 0.7;

    public static StateModel getStateModel() {
        return stateModel;
    }

    /**
     * setChanged must come first, or Observable skips the notification; observers are told even
     * when the value is unchanged.
     */
    private void changed() {
        setChanged();
        notifyObservers();
    }

    public boolean isHasSphere() { return hasSphere; }
    public boolean isXOn() { return xOn; }
    public boolean isYOn() { return yOn; }
    public boolean isZOn() { return zOn; }
    public boolean isConehead() { return conehead; }
    public double getSphereRadius() { return sphereRadius; }
    public double getCylinderRadius() { return cylinderRadius; }
    public double getGlobalScaleFactor() { return globalScaleFactor; }
    public double getSegmentScaleFactor() { return segmentScaleFactor; }

    public void setSphereRadius(double r) { sphereRadius = r; changed(); }
    public void setCylinderRadius(double r) { cylinderRadius = r; changed(); }
    public void setGlobalScaleFactor(double s) { globalScaleFactor = s; changed(); }
    public void setSegmentScaleFactor(double s) { segmentScaleFactor = s; changed(); }
}
