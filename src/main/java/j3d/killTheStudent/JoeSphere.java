/*
 * Assembles the Joe character subgraph. Textured face spheres go into a Switch, which is turned a
 * quarter turn about Y and pushed 30 units along -Z. A PositionInterpolator then slides it along
 * X, and the keyboard navigation behaviour steers it from a group above. getJoeGroup relies on
 * DoomKeyboard's static joeSwitch and on the joeAlpha and keyNavBeh of the given instance, so
 * these must exist before it is called.
 */
package j3d.killTheStudent;

import j2d.ImageUtils;

import java.awt.Image;

import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.PositionInterpolator;
import javax.media.j3d.Switch;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Matrix3d;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import utils.ResourceManager;

public class JoeSphere {

    public static BranchGroup getLiveJoeSphere(Switch joeSwitch1, Image img){

        BranchGroup theJoeSphere = new BranchGroup();
        // The sphere goes straight into the switch, and the returned group is a new empty one.
        joeSwitch1.addChild( j3d.utils.Utils.getTextureSphere(1.5, 0, 1.125, img ) );
        return theJoeSphere;

    }

    public static BranchGroup getDeadJoeSphere(Image img){

        return j3d.utils.Utils.getTextureSphere(1.5, 0, 1.125, img );

    }

    public static Switch getJoeSwitch(){

        // Switch(0) shows only child 0. ALLOW_SWITCH_WRITE lets the shown child be changed while
        // live.
        Switch s = new Switch(0);
        s.setCapability(Switch.ALLOW_SWITCH_WRITE);
        return s;

    }

    public static BranchGroup getJoeGroup(DoomKeyboard doomKeyboard){

        BranchGroup theJoeSphere = new BranchGroup();

        ResourceManager rm = ResourceManager.getResourceManager();
        Image img1 = ImageUtils.getImage( rm.getImageFile("face.gif") );
        Image img2 = ImageUtils.getImage( rm.getImageFile("drdiffracto.gif") );
        BranchGroup s1 = getDeadJoeSphere(img2);
        BranchGroup s2 = getLiveJoeSphere(DoomKeyboard.joeSwitch, img1);

        // Transform group that orients and places Joe
        TransformGroup joeRotXfmGrp = new TransformGroup();
        Transform3D joeRotXfm = new Transform3D();
        // initalize the joeXfm with a rotation about Y and
        // a translation along Z, so that Joe is facing in
        // the proper direction.
        Matrix3d joeRotMat = new Matrix3d();
        joeRotMat.rotY(Math.PI / 2.0);
        joeRotXfm.set(
            joeRotMat, new Vector3d( 0.0, 0.0, -30.0 ), 1.0 );
        joeRotXfmGrp.setTransform(joeRotXfm);

        // rotXfmGrp will contain the joeSwitch
        joeRotXfmGrp.addChild(DoomKeyboard.joeSwitch);
        // The live-face sphere was already put into the switch at child 0 by getLiveJoeSphere. So
        // the dead-face sphere s1 becomes child 1, and s2, an empty group, becomes child 2.
        DoomKeyboard.joeSwitch.addChild(s1);
        DoomKeyboard.joeSwitch.addChild(s2);

        TransformGroup joeMovXfmGrp =
                new TransformGroup();

        // moveJoe drives this group; keyNavBeh steers joeNavXfmGrp above it, so neither
        // overwrites the other's movement.
        joeMovXfmGrp.setCapability(
                TransformGroup.ALLOW_TRANSFORM_READ);
        joeMovXfmGrp.setCapability(
                TransformGroup.ALLOW_TRANSFORM_WRITE);

        TransformGroup joeNavXfmGrp = new TransformGroup();
        joeNavXfmGrp.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
        joeNavXfmGrp.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        // Keyboard steering writes joeNavXfmGrp, the parent of joeMovXfmGrp, so its motion is
        // applied on top of the interpolated slide.
        doomKeyboard.keyNavBeh.setTargetTransformGroup(joeNavXfmGrp);

        joeMovXfmGrp.addChild(joeRotXfmGrp);

        // With an identity axis transform, the interpolator translates along plain X: joeAlpha 0
        // puts Joe at x=-50, 0.5 at x=0 and 1 at x=50.
        Transform3D axis =
                new Transform3D();

        PositionInterpolator moveJoe =
                new PositionInterpolator(doomKeyboard.joeAlpha, joeMovXfmGrp, axis, -50.0f, 50.0f);

        BoundingSphere bs = new BoundingSphere(new Point3d(0.0f, 0.0f, 0.0f), 200.0);
        moveJoe.setSchedulingBounds(bs);

        // The interpolator is a sibling of the groups it drives and reaches joeMovXfmGrp only
        // through its target reference.
        theJoeSphere.addChild(moveJoe);
        joeNavXfmGrp.addChild(joeMovXfmGrp);
        theJoeSphere.addChild(joeNavXfmGrp);

        return theJoeSphere;

    }

}
