// Stand-in for EMF Diff/Merge: the outcome of comparing two models.
package org.eclipse.emf.diffmerge.diffdata;

import java.util.List;

public interface EComparison {

	boolean hasRemainingDifferences();

	/** Rows of element, feature, left (target) value, right (reference) value. */
	List<String[]> getRemainingDifferences();
}
