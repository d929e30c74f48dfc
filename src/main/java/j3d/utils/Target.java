/*
 * Builds a branch group holding a cross-hair made of two line segments that cross at (0, 0, -1).
 */
package j3d.utils;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.LineArray;
import javax.media.j3d.Shape3D;
import javax.vecmath.Point3f;

public class Target {

	/** A small cross-hair 1 unit in front of the view platform. */
	public static BranchGroup getTargetGroup() {
		// A LineArray joins its vertices in pairs, so vertices 0-1 form the horizontal bar and 2-3
		// the vertical one, each 0.04 units long.
		LineArray cross = new LineArray(4, LineArray.COORDINATES);
		cross.setCoordinate(0, new Point3f(-0.02f, 0f, -1f));
		cross.setCoordinate(1, new Point3f(0.02f, 0f, -1f));
		cross.setCoordinate(2, new Point3f(0f, -0.02f, -1f));
		cross.setCoordinate(3, new Point3f(0f, 0.02f, -1f));
		BranchGroup bg = new BranchGroup();
		bg.addChild(new Shape3D(cross));
		return bg;
	}
}
