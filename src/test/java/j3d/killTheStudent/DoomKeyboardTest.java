/*
 * Builds the DoomKeyboard scene graph and checks its shape. The static joeSwitch must hang under
 * the returned root, hold three children and show a sphere branch. The last branch must move a
 * group nested inside another transform group, and the first branch must hold the background.
 */
package j3d.killTheStudent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.media.j3d.Background;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Node;
import javax.media.j3d.PositionInterpolator;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Point3d;

import org.junit.jupiter.api.Test;

import com.sun.j3d.utils.geometry.Sphere;

class DoomKeyboardTest {
	@Test
	void theSceneHoldsJoesSwitchShowingTheLiveSphere() {
		BranchGroup scene = new DoomKeyboard().createSceneGraph();
		// Climbing parent links from the static switch must end at this call's root, which proves
		// the switch was attached to this scene.
		Node n = DoomKeyboard.joeSwitch;
		while (n.getParent() != null) n = n.getParent();
		assertSame(scene, n);
		assertEquals(3, DoomKeyboard.joeSwitch.numChildren());
		// getWhichChild picks the branch currently shown, and its first transform group's first
		// child must be a Sphere.
		BranchGroup shown = (BranchGroup) DoomKeyboard.joeSwitch.getChild(DoomKeyboard.joeSwitch.getWhichChild());
		assertEquals(Sphere.class, ((TransformGroup) shown.getChild(0)).getChild(0).getClass());
		// Joe's walk drives a group inside the one the keys steer, and the background reaches the view
		BranchGroup joe = (BranchGroup) scene.getChild(scene.numChildren() - 1);
		TransformGroup walked = ((PositionInterpolator) joe.getChild(0)).getTarget();
		assertTrue(walked.getParent() instanceof TransformGroup);
		// The first child branch of the root holds the Background as its own first child.
		Background back = (Background) ((BranchGroup) scene.getChild(0)).getChild(0);
		assertTrue(back.getApplicationBounds().intersect(new Point3d(0, 10, 10)));
	}
}
