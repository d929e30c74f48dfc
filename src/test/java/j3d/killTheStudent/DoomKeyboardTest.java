package j3d.killTheStudent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Node;
import javax.media.j3d.TransformGroup;

import org.junit.jupiter.api.Test;

import com.sun.j3d.utils.geometry.Sphere;

class DoomKeyboardTest {
	@Test
	void theSceneHoldsJoesSwitchShowingTheLiveSphere() {
		BranchGroup scene = new DoomKeyboard().createSceneGraph();
		Node n = DoomKeyboard.joeSwitch;
		while (n.getParent() != null) n = n.getParent();
		assertSame(scene, n);
		assertEquals(3, DoomKeyboard.joeSwitch.numChildren());
		BranchGroup shown = (BranchGroup) DoomKeyboard.joeSwitch.getChild(DoomKeyboard.joeSwitch.getWhichChild());
		assertEquals(Sphere.class, ((TransformGroup) shown.getChild(0)).getChild(0).getClass());
	}
}
