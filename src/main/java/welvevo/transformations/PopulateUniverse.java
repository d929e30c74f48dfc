package welvevo.transformations;

import javax.media.j3d.AmbientLight;
import javax.media.j3d.Background;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.DirectionalLight;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3f;

/**
 * Builds the scene graph: the structure, the background and the global lights.
 */
public class PopulateUniverse {

    private static PopulateUniverse pu = new PopulateUniverse();

    public static PopulateUniverse getPopulateUniverse(){
        return pu;
    }

    private PopulateUniverse() {
    }

    BranchGroup constructSceneGraph() {
        // Create the root of the branch graph
        BranchGroup objectRoot = StructureGroupUtils.getEnabledBranchGroup();
        // create the top transform group and enable extension.
        TransformGroup rootTransformGroup = StructureGroupUtils.
                getEnabledTransformGroup();
        // get the top node
        StructureBranchGroupFactory factory = StructureBranchGroupFactory.getStructureBranchGroupFactory();
        // add the top node to the top TG
        rootTransformGroup.addChild(factory.getMainBGnode());
        //////////////////// Filling in the universe ////////////////////
        BoundingSphere bounds =
                new BoundingSphere(new Point3d(), 500.0);// make bigger than anything
        // Set up the background
        ColorPalette cp = ColorPalette.getColorPalette();
        Background backgroundColor = new Background(cp.getColor(13));
        backgroundColor.setApplicationBounds(bounds);
        rootTransformGroup.addChild(backgroundColor);
        setupGlobalLights(rootTransformGroup, bounds);
        objectRoot.addChild(rootTransformGroup);
        return objectRoot;
    }

    private void setupGlobalLights(TransformGroup transformGroup, BoundingSphere lightBounds) {
        ColorPalette cp = ColorPalette.getColorPalette();
        AmbientLight ambientLightNode =
                new AmbientLight(cp.getColor(10));
        ambientLightNode.setInfluencingBounds(lightBounds);
        transformGroup.addChild(ambientLightNode);
        // adding some headlights that might help. There
        // may be a lot of lights if there are many transforms
        Vector3f fromOverLeftShoulder = new Vector3f(4.0f, -7.0f, -12.0f);
        DirectionalLight lightfromOverLeftShoulder =
                new DirectionalLight(cp.getColor(8), fromOverLeftShoulder);
        lightfromOverLeftShoulder.setInfluencingBounds(lightBounds);
        transformGroup.addChild(lightfromOverLeftShoulder);
         //-- the first interior light
        Vector3f slantingLeftward = new Vector3f(-6.0f, -2.0f, -1.0f);
        DirectionalLight lightSlantingLeftward =
                new DirectionalLight(cp.getColor(10), slantingLeftward);
        lightSlantingLeftward.setInfluencingBounds(lightBounds);
        transformGroup.addChild(lightSlantingLeftward);

    }
}
