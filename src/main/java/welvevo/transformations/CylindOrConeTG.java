package welvevo.transformations;

import com.sun.j3d.utils.geometry.Cone;
import com.sun.j3d.utils.geometry.Cylinder;

import javax.media.j3d.Appearance;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Vector3d;

/**
 * This class creates a TG that encapsulates a cylinder or a cone.
 * They can be transformed like others, but this class has been
 * made to be reused as a group.
 */
public class CylindOrConeTG {
    private TransformGroup mainTG = new TransformGroup();

    /**
     * Allows orientation to x-, y-, or z-direction.
     * Offset allows the base to start at the origin (i.e., y=0).
     * @param radius radius
     * @param height height
     * @param v3d_Offset offset vector
     * @param orientation 1 = Z, 2 = Y, 3 = X
     * @param arrowHead option for cone instead of cylinder
     * @param appearance material
     */
    public CylindOrConeTG(double radius, double height,
            Vector3d v3d_Offset, int orientation,
            boolean arrowHead, Appearance appearance) {
        Transform3D offsetT3D = new Transform3D();
        Transform3D cylOrientT3D = new Transform3D();
        if (orientation == 1) { // Z-direction
            cylOrientT3D.rotX(-Math.PI / 2.0);
        } else if (orientation == 3) {//X-direction
            cylOrientT3D.rotZ(-Math.PI / 2.0);
        }// Y-direction is inherent to Java3D object
        offsetT3D.set(v3d_Offset); // offset
        Transform3D cylT3D = new Transform3D();
        cylT3D.mul(cylOrientT3D); // cylinder orientation
        cylT3D.mul(offsetT3D); // cylinder positioning
        mainTG.setTransform(cylT3D);
        if (!arrowHead) {
            Cylinder tmpCyl = new Cylinder((float) radius,
                    (float) (height), appearance);
            mainTG.addChild(tmpCyl);
        } else {
            float coneHeight = (float) height * 0.7f;
            float coneRadius = (float) radius * 0.5f;
            Cone cone = new Cone(
                    coneRadius,
                    coneHeight, appearance);
            mainTG.addChild(cone);

        }

    }

    /**
     *
     * @param radius radius
     * @param height height
     * @param orientation 1 = Z, 2 = Y, 3 = X
     * @param arrowhead option for cone instead of cylinder
     * @param appearance material
     */
    public CylindOrConeTG(double radius, double height, int orientation,
            boolean arrowhead, Appearance appearance) {
        this(radius, height,
                new Vector3d(0.0, 0.5 * height, 0.0),
                orientation, arrowhead, appearance);
    }

    /**
     * Constructs a cylinder or cone with a default height of 1.
     * @param radius radius
     * @param orientation 1 = Z, 2 = Y, 3 = X
     * @param arrowhead option for cone instead of cylinder
     * @param appearance material
     */
    public CylindOrConeTG(double radius, int orientation,
            boolean arrowhead, Appearance appearance) {
        this(radius, 1.0, orientation, arrowhead, appearance);
    }

    public TransformGroup getMainTG() {
        return mainTG;
    }
}
