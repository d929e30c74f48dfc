/*
 * Each BranchBehavior owns a tip point and a fixed step vector; on every 300 ms wake-up it
 * attaches a new BranchGroup holding one cylinder from the tip, then moves the tip on by the step.
 * The shared Tree counts branches and segments, and its branch count both limits splitting and
 * sets each child's turn. Children ride in the same new BranchGroup and copy this behavior's
 * scheduling bounds, without which a Java 3D behavior is never woken.
 */
package j3d.examples.tree;

import java.util.Enumeration;

import javax.media.j3d.Appearance;
import javax.media.j3d.Behavior;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Material;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.WakeupOnElapsedTime;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import com.sun.j3d.utils.geometry.Cylinder;

/**
 * Grows one branch of the tree: on each wake-up it adds a segment (start to end, then on in the
 * same direction) under the tree's root. After its last segment it splits into two shorter
 * branches, each grown by a new BranchBehavior, until the tree holds enough branches.
 */
public class BranchBehavior extends Behavior {
    /**
     * MAX_BRANCHES is checked only before a split, and each split adds two, so the final count can
     * exceed it.
     */
    private static final int SEGMENTS = 4, MAX_BRANCHES = 40;
    private static final Appearance bark = new Appearance();
    static {
        Color3f brown = new Color3f(0.45f, 0.3f, 0.1f);
        // Brown ambient and diffuse colour, black emissive and specular, shininess 10.
        bark.setMaterial(new Material(brown, new Color3f(), brown, new Color3f(), 10f));
    }
    private final BranchGroup root;
    private final Point3d tip;
    private final Vector3d step;
    private final Tree tree;
    private final WakeupOnElapsedTime wakeup = new WakeupOnElapsedTime(300);
    private int segments;

    public BranchBehavior(BranchGroup root, Point3d start, Point3d end, Tree tree) {
        this.root = root;
        // Copied, so moving the tip never moves the caller's start point.
        this.tip = new Point3d(start);
        // The step is the whole start-to-end vector, so the branch ends SEGMENTS steps from start,
        // not at end.
        this.step = new Vector3d(end.x - start.x, end.y - start.y, end.z - start.z);
        this.tree = tree;
        // Counted in the constructor, so the first child of a split is already counted when the
        // second child's turn is computed.
        tree.incrementBranchCount();
    }

    public void initialize() {
        wakeupOn(wakeup);
    }

    public void processStimulus(Enumeration criteria) {
        BranchGroup bg = new BranchGroup();
        // Built before tip.add, so each cylinder spans from the old tip to the new one.
        bg.addChild(segment());
        tree.incrementSegmentCount();
        tip.add(step);
        // Segments 1 to 3 re-arm the wake-up; after the fourth the behavior is never woken again,
        // whether or not it splits.
        if (++segments < SEGMENTS) {
            wakeupOn(wakeup);
        } else if (tree.getBranchCount() < MAX_BRANCHES) {
            for (int side = -1; side <= 1; side += 2) {
                Transform3D turn = new Transform3D();
                // rotY takes the branch count as radians; the first child's constructor raises the
                // count, so the two children turn by different angles.
                turn.rotY(tree.getBranchCount());
                Transform3D tilt = new Transform3D();
                tilt.rotZ(side * 0.6);
                // turn.mul(tilt) makes the tilt of plus or minus 0.6 radians about z act first,
                // then the turn about y.
                turn.mul(tilt);
                Vector3d d = new Vector3d(step);
                turn.transform(d);
                // Each generation's step is 0.7 of its parent's: 1.0, 0.7, 0.49.
                d.scale(0.7);
                // The tip has already moved past the last segment, so both children start at this
                // branch's end.
                Point3d end = new Point3d(tip);
                end.add(d);
                BranchBehavior b = new BranchBehavior(root, tip, end, tree);
                b.setSchedulingBounds(getSchedulingBounds());
                bg.addChild(b);
            }
        }
        // Adding to a live root in Java 3D requires its ALLOW_CHILDREN_EXTEND capability.
        root.addChild(bg);
    }

    /** A cylinder from the tip along the step. */
    private TransformGroup segment() {
        double length = step.length();
        Vector3d axis = new Vector3d();
        // The rotation axis turns the cylinder's own y axis onto the step, by the angle whose
        // cosine is step.y / length.
        axis.cross(new Vector3d(0, 1, 0), step);
        double angle = Math.acos(step.y / length);
        Transform3D t = new Transform3D();
        // A step along y gives a zero cross product, so no rotation is set; a cylinder is
        // symmetric, so a downward step still draws correctly.
        if (axis.length() > 1e-9) t.setRotation(new javax.vecmath.AxisAngle4d(axis, angle));
        Vector3d middle = new Vector3d(step);
        middle.scale(0.5);
        middle.add(tip);
        // The cylinder is centred on its origin, so moving it to the midpoint puts its ends at tip
        // and tip + step.
        t.setTranslation(middle);
        TransformGroup tg = new TransformGroup(t);
        // The radius grows with length, 0.05 × length + 0.05: a step of length 1 gives 0.1.
        tg.addChild(new Cylinder((float) (0.05 * length + 0.05), (float) length, bark));
        return tg;
    }
}
