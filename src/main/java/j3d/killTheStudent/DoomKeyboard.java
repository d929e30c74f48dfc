/*
 * init builds its own VirtualUniverse and Locale, attaches ShapeCollection's view branch before
 * the scene, and sets the back clip distance to 100 so distant scenery stays drawn.
 * createSceneGraph gathers background, land, trees, houses, the keyboard behavior and Joe's group
 * under one BranchGroup. KeyNavBehavior has a KeyNavigator only after setTargetTransformGroup is
 * called, and processStimulus uses it unchecked, so that call must come before the behavior's
 * first wake-up.
 */
package j3d.killTheStudent;

import j3d.utils.ShapeCollection;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.util.Enumeration;

import javax.media.j3d.Alpha;
import javax.media.j3d.Behavior;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.Locale;
import javax.media.j3d.Switch;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.VirtualUniverse;
import javax.media.j3d.WakeupCriterion;
import javax.media.j3d.WakeupOnAWTEvent;
import javax.media.j3d.WakeupOnElapsedFrames;
import javax.media.j3d.WakeupOr;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3f;

import com.sun.j3d.utils.behaviors.keyboard.KeyNavigator;
import com.sun.j3d.utils.universe.SimpleUniverse;

/**
 * The applet that Main runs: AddSceneGeometry's land, trees, houses and background, seen from
 * ShapeCollection's view branch; the arrow keys move the view and steer Joe as he walks to and fro.
 */
public class DoomKeyboard extends Applet {

    /**
     * Static, so every instance of the applet shares the one Switch from JoeSphere.
     */
    static Switch joeSwitch = JoeSphere.getJoeSwitch();
    KeyNavBehavior keyNavBeh = new KeyNavBehavior();
    // Joe walks from x = -50 to 50 in 10 s and back, forever.
    Alpha joeAlpha = new Alpha(-1, Alpha.INCREASING_ENABLE | Alpha.DECREASING_ENABLE,
            0, 0, 10000, 0, 0, 10000, 0, 0);

    public void init() {
        setLayout(new BorderLayout());
        // Canvas3D needs a graphics configuration, here the preferred one from SimpleUniverse.
        Canvas3D canvas = new Canvas3D(SimpleUniverse.getPreferredConfiguration());
        add(canvas, BorderLayout.CENTER);
        Locale locale = new Locale(new VirtualUniverse());
        locale.addBranchGraph(ShapeCollection.buildViewBranch(canvas));
        // Follows buildViewBranch(canvas), since a Canvas3D has a View only after one has been
        // given the canvas.
        canvas.getView().setBackClipDistance(100);
        // Attached last, so all of createSceneGraph's children are in place before the branch goes
        // live.
        locale.addBranchGraph(createSceneGraph());
    }

    BranchGroup createSceneGraph() {
        BranchGroup scene = new BranchGroup();
        // The keyboard behavior is scheduled only while the view's activation volume meets this
        // sphere of radius 200 around the origin.
        BoundingSphere bounds = new BoundingSphere(new Point3d(), 200);
        // One Transform3D is passed to both addTrees and addHouses.
        Transform3D t3D = new Transform3D();
        scene.addChild(AddSceneGeometry.createBackground());
        scene.addChild(ShapeCollection.getLand());
        AddSceneGeometry.addTrees(t3D, scene);
        AddSceneGeometry.addHouses(new Vector3f(), t3D, bounds, scene);
        // Without scheduling bounds the behavior would never be woken.
        keyNavBeh.setSchedulingBounds(bounds);
        scene.addChild(keyNavBeh);
        scene.addChild(JoeSphere.getJoeGroup(this));
        return scene;
    }

    /** Arrow-key navigation of whichever transform group is set as its target. */
    static class KeyNavBehavior extends Behavior {
        private KeyNavigator navigator;
        /**
         * Key presses and releases, plus every frame, so held keys keep moving the view between
         * key events.
         */
        private final WakeupOr wakeup = new WakeupOr(new WakeupCriterion[] {
                new WakeupOnAWTEvent(KeyEvent.KEY_PRESSED), new WakeupOnAWTEvent(KeyEvent.KEY_RELEASED),
                new WakeupOnElapsedFrames(0) });

        public void setTargetTransformGroup(TransformGroup target) {
            navigator = new KeyNavigator(target);
        }

        public void initialize() {
            wakeupOn(wakeup);
        }

        public void processStimulus(Enumeration criteria) {
            while (criteria.hasMoreElements()) {
                Object criterion = criteria.nextElement();
                // Only the AWT criteria carry key events, and only key event IDs were asked for,
                // so the cast to KeyEvent holds; the frame criterion falls through to the
                // integration step.
                if (criterion instanceof WakeupOnAWTEvent)
                    for (AWTEvent e : ((WakeupOnAWTEvent) criterion).getAWTEvent())
                        navigator.processKeyEvent((KeyEvent) e);
            }
            // Runs on every wake-up, so each frame moves the target by the keys currently held.
            navigator.integrateTransformChanges();
            // Re-armed each time, because a behavior that does not call wakeupOn again is never
            // woken again.
            wakeupOn(wakeup);
        }
    }
}
