/*
 * One shared instance keeps mainBGnode, a live group into which it places the structure, and
 * rebuilds the structure in update on every StateModel notification. Each rebuild detaches the
 * previous structure and adds a new chain of transform groups, one segment per level, whose scales
 * compound from level to level.
 */
package welvevo.transformations;

import java.util.Observable;
import java.util.Observer;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Vector3d;

/**
 * Builds the iterated structure: each segment carries the next one at the tip of its
 * y cylinder, scaled by the segment scale factor; the whole is scaled by the global factor.
 * The structure is rebuilt whenever the StateModel changes.
 */
public class StructureBranchGroupFactory implements Observer {
    private static final StructureBranchGroupFactory factory = new StructureBranchGroupFactory();
    /**
     * Scales compound, so with the defaults the eighth segment is drawn at 0.25 × 0.7^7 ≈ 0.021.
     */
    private final int iterations = 8;
    private final StateModel stateModel = StateModel.getStateModel();
    private final BranchGroup mainBGnode = StructureGroupUtils.getEnabledBranchGroup();
    private BranchGroup structure;

    public static StructureBranchGroupFactory getStructureBranchGroupFactory() {
        return factory;
    }

    private StructureBranchGroupFactory() {
        // Builds once before observing, so mainBGnode already holds a structure when the instance
        // is first fetched.
        update(stateModel, null);
        stateModel.addObserver(this);
    }

    public BranchGroup getMainBGnode() {
        return mainBGnode;
    }

    public void update(Observable o, Object arg) {
        // Detaching first keeps a single structure under mainBGnode; this relies on the
        // ALLOW_DETACH capability set by StructureGroupUtils.
        if (structure != null) structure.detach();
        structure = StructureGroupUtils.getEnabledBranchGroup();
        ColorPalette cp = ColorPalette.getColorPalette();
        TransformGroup parent = transformGroup(new Vector3d(), stateModel.getGlobalScaleFactor());
        structure.addChild(parent);
        for (int i = 0; i < iterations; i++) {
            parent.addChild(new DynamicBranchGroupSegment(cp.getColorPaletteAppearance(i)));
            // The one-unit y offset is measured in the parent's scaled frame, so with the defaults
            // the second segment starts 0.25 up.
            TransformGroup child = transformGroup(new Vector3d(0, 1, 0), stateModel.getSegmentScaleFactor());
            parent.addChild(child);
            parent = child;
        }
        mainBGnode.addChild(structure);
    }

    private TransformGroup transformGroup(Vector3d translation, double scale) {
        Transform3D t = new Transform3D();
        t.setScale(scale);
        t.setTranslation(translation);
        TransformGroup tg = StructureGroupUtils.getEnabledTransformGroup();
        tg.setTransform(t);
        return tg;
    }
}
