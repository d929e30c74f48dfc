/*
 * Starts a Tree, waits up to ten seconds for three branches, closes every open frame, then checks
 * that it reached at least four segments and three branches.
 */
package j3d.examples.tree;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;

import org.junit.jupiter.api.Test;

class TreeTest {
	@Test
	void theTreeGrowsSegmentsThenSplitsIntoBranches() throws Exception {
		Tree tree = new Tree();
		for (int i = 0; i < 100 && tree.getBranchCount() < 3; i++) Thread.sleep(100);
		for (Frame f : Frame.getFrames()) f.dispose();
		assertTrue(tree.getSegmentCount() >= 4, "segments " + tree.getSegmentCount());
		assertTrue(tree.getBranchCount() >= 3, "branches " + tree.getBranchCount());
	}
}
