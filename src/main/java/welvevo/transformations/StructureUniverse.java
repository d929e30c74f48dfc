/*
 * Lazily builds one SimpleUniverse on its own Canvas3D, sets the standard viewing distance and
 * attaches the scene graph from PopulateUniverse; callers take the canvas to show it.
 */
package welvevo.transformations;

import javax.media.j3d.Canvas3D;

import com.sun.j3d.utils.universe.SimpleUniverse;

/** The universe that shows PopulateUniverse's scene on one canvas. */
public class StructureUniverse {
    private static StructureUniverse structureUniverse;
    private final Canvas3D canvas3D = new Canvas3D(SimpleUniverse.getPreferredConfiguration());

    /**
     * Synchronized so that two first callers cannot build two universes.
     */
    public static synchronized StructureUniverse getStructureUniverse() {
        if (structureUniverse == null) structureUniverse = new StructureUniverse();
        return structureUniverse;
    }

    private StructureUniverse() {
        SimpleUniverse universe = new SimpleUniverse(canvas3D);
        universe.getViewingPlatform().setNominalViewingTransform();
        universe.addBranchGraph(PopulateUniverse.getPopulateUniverse().constructSceneGraph());
    }

    public Canvas3D getCanvas3D() {
        return canvas3D;
    }
}
