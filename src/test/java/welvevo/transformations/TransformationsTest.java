/*
 * Checks that sliders on the singleton panels write into the shared state model and that the
 * structure branch group is rebuilt from it. It also checks that StateFileManager parses a saved
 * state line back into its list form. The singletons persist across tests, so each test reads the
 * structure again after moving a slider.
 */
package welvevo.transformations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import welvevo.runNumberModels.RunSliderDoubleX;

class TransformationsTest {
	@Test
	void scaleSliderSetsTheStateAndTheStructureIsRebuiltWithIt() {
		BranchGroup main = StructureBranchGroupFactory.getStructureBranchGroupFactory().getMainBGnode();
		RunSliderDoubleX scale = ScaRatioPanelClass.getScaRatioPanelClass().getScaRatioSliders()[0];
		JSlider slider = testsupport.Components.find(scale, JSlider.class);
		// With a 0 to 1000 slider, 500 gives 0.01 + 0.5 × 9.99 = 5.005.
		slider.setValue(500); // half way over [0.01, 10]
		assertEquals(5.005, StateModel.getStateModel().getGlobalScaleFactor(), 1e-9);
		// Rebuilding replaces the previous child rather than adding one, leaving exactly one.
		assertEquals(1, main.numChildren());
		TransformGroup top = (TransformGroup) ((BranchGroup) main.getChild(0)).getChild(0);
		Transform3D t = new Transform3D();
		top.getTransform(t);
		// The top transform group's scale must equal the global factor.
		assertEquals(5.005, t.getScale(), 1e-9);
	}

	@Test
	void theControlWindowsSphereSliderRebuildsTheStructure() {
		RunSliderDoubleX sphere = SphereCylSizePanelClass.getSphereCylSizePanelClass().getSphereCylSizeSliders()[0];
		// The sphere slider must sit inside the state memory control window.
		assertTrue(SwingUtilities.isDescendingFrom(sphere, StateMemoryControl.getStateMemoryControl()));
		testsupport.Components.find(sphere, JSlider.class).setValue(500); // half way over [0.001, 5]
		BranchGroup main = StructureBranchGroupFactory.getStructureBranchGroupFactory().getMainBGnode();
		TransformGroup top = (TransformGroup) ((BranchGroup) main.getChild(0)).getChild(0);
		// 0.001 + 0.5 × 4.999 = 2.5005 becomes the radius of the first segment's sphere.
		assertEquals(2.5005, ((DynamicBranchGroupSegment) top.getChild(0)).tmpSphere.getRadius(), 1e-6);
	}

	@Test
	void savedStateLinesParseBackIntoNameAndFiveSublists() {
		List<Object> state = new ArrayList<Object>();
		state.add("spiral");
		state.add(Arrays.asList(Arrays.asList(1.0, 2.0, 3.0, 4.0, 5.0, 6.0), Arrays.asList(0.1, 0.2, 0.3),
				Arrays.asList(0.4, 0.5, 0.6), Arrays.asList(0.7, 0.8, 0.9), Arrays.asList(1.5, 0.5)));
		StateFileManager m = StateFileManager.getStateFileManager();
		m.numAngle = 6;
		m.numWaveX = m.numWaveY = m.numWaveZ = 3;
		// These counts tell the parser how to split the numbers: six angles, three per wave axis
		// and two scales, matching the five sublists.
		m.numScale = 2;
		// The input is the list's toString form followed by an empty line.
		ArrayList lines = new ArrayList(Arrays.asList(state.toString(), ""));
		assertEquals(Arrays.asList(state), m.parseStateFile(lines));
	}
}
