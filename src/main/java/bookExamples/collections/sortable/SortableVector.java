package bookExamples.collections.sortable;

import java.util.Collections;
import java.util.Vector;

/** A Vector that sorts its (Comparable) elements in place. */
public class SortableVector extends Vector {
	public void sort() {
		Collections.sort(this);
	}
}
