/*
 * Places scenery into a caller's BranchGroup. One shared shape set is instanced at a fixed list of
 * positions through Links. Each copy sits under a translating TransformGroup and a writable
 * rotating one that a Billboard turns toward the viewer. The caller's Transform3D is reused for
 * every placement, and only its translation is overwritten each time. createBackground separately
 * builds a textured sphere used as background geometry.
 */
package j3d.killTheStudent;

import com.sun.j3d.utils.geometry.Sphere;

import j3d.utils.ShapeCollection;

import javax.media.j3d.Appearance;
import javax.media.j3d.Background;
import javax.media.j3d.Billboard;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Link;
import javax.media.j3d.SharedGroup;
import javax.media.j3d.Texture;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3f;

public class AddSceneGeometry {

    public static void addTrees(Transform3D t3D, BranchGroup bg){

        // A SharedGroup can be referenced by many Links, so all eight placements draw the same
        // subgraph instead of copies.
        SharedGroup share = new SharedGroup();
        share.addChild( ShapeCollection.getTrees() );

        // {Xpos, Ypos, Zpos}
        float[][] position={
        {0,0,-3},
        {6,0,0},
        {6,0,6},
        {3,0,-10},
        {13,0,-30},
        {-13,0,30},
        {-13,0,23},
        {13,0,3},
        };

        placeStuff(position, t3D, bg, share);

    }

    public static void addHouses(Vector3f translate, Transform3D t3D, BoundingSphere bSphere, BranchGroup bg){

        SharedGroup share = new SharedGroup();
        share.addChild( ShapeCollection.getHouseShape() );

        // {Xpos, Ypos, Zpos}
        float[][] position={
        {0,0,-2},
        {3,0,0},
        {3,0,4},
        {4,0,-8},
        {6,0,-25},
        {-6,0,25},
        {-6,0,15},
        {6,0,1},
        };

        placeStuff(position, t3D, bg, share);

    }

    public static BranchGroup createBackground(){

        BranchGroup backgroundGroup = new BranchGroup();

        Background back = new Background();
        // The bounds reach 2000 units from the origin, so the background applies wherever the
        // viewer goes in the scene.
        back.setApplicationBounds( new BoundingSphere(new Point3d(0.0, 0.0, 0.0), 2000.0) );
        BranchGroup bgGeometry = new BranchGroup();

        Appearance appearance = new Appearance();
        Texture mandleTexture = j3d.utils.Utils.getMandleTexture(1024, 768 );
        appearance.setTexture(mandleTexture);
        // Background geometry is drawn as if infinitely far away and centred on the viewer, so the
        // 0.5 radius does not set its visible size.
        Sphere sphere = new Sphere(0.5f, 6, appearance);
        bgGeometry.addChild(sphere);
        back.setGeometry(bgGeometry);
        backgroundGroup.addChild(back);

        return backgroundGroup;

    }

    /**
     * Each row of position must hold at least three floats (x, y, z), which the Vector3f
     * constructor reads.
     */
    public static void placeStuff(float[][] position, Transform3D t3D, BranchGroup bg, SharedGroup share){

        for(int i=0;i<position.length;i++){

            Link link=new Link(share);
            Vector3f translate = new Vector3f(position[i]);
            // setTranslation replaces only the translation part, so any rotation or scale the
            // caller put in t3D applies to every placement.
            t3D.setTranslation(translate);
            // The TransformGroup keeps its own copy of t3D, so later iterations do not move
            // earlier placements.
            TransformGroup TGT = new TransformGroup(t3D);
            // The Billboard rewrites this group's rotation every frame, which needs
            // ALLOW_TRANSFORM_WRITE.
            TransformGroup TGR = getTransformGroup();
            TGT.addChild(TGR);
            TGR.addChild(link);
            bg.addChild(TGT);
            // The Billboard goes beside TGT, not under it; it reaches TGR through its target
            // reference.
            bg.addChild( getBillBoard(TGR) );

        }

    }

    private static TransformGroup getTransformGroup(){

        TransformGroup TGR = new TransformGroup();
        TGR.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        return TGR;

    }

    public static Billboard getBillBoard(TransformGroup TGR){

        Billboard billboard = new Billboard(TGR);
        BoundingSphere bs = getBoundingSphere();
        billboard.setSchedulingBounds(bs);
        billboard.setAlignmentMode(Billboard.ROTATE_ABOUT_POINT);
        return billboard;

    }

    private static BoundingSphere getBoundingSphere(){

        BoundingSphere bs = new BoundingSphere();
        // The billboard turns its target only while this 10-unit sphere at the origin meets the
        // view's activation region.
        bs.setRadius(10);
        return bs;

    }


}
