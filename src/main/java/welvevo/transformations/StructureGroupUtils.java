/*
 * Creates scene-graph groups marked with the capabilities needed to change them after they are
 * live. Branch groups may be detached and have children added or replaced, and transform groups
 * may have their transform rewritten.
 */
package welvevo.transformations;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.TransformGroup;

/** Groups whose children and transforms may change while the scene is live. */
public class StructureGroupUtils {
    public static BranchGroup getEnabledBranchGroup() {
        BranchGroup bg = new BranchGroup();
        bg.setCapability(BranchGroup.ALLOW_DETACH);
        bg.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
        bg.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
        return bg;
    }

    public static TransformGroup getEnabledTransformGroup() {
        TransformGroup tg = new TransformGroup();
        tg.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        tg.setCapability(TransformGroup.ALLOW_CHILDREN_EXTEND);
        tg.setCapability(TransformGroup.ALLOW_CHILDREN_WRITE);
        return tg;
    }
}
