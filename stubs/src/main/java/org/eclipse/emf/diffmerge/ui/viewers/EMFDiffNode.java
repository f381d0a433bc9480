// Stand-in for EMF Diff/Merge: the input of a comparison viewer.
package org.eclipse.emf.diffmerge.ui.viewers;

import org.eclipse.emf.diffmerge.diffdata.EComparison;
import org.eclipse.emf.diffmerge.generic.api.Role;

public class EMFDiffNode {

	private final EComparison comparison;

	/** A text-only viewer edits no side, so only the comparison is kept. */
	public EMFDiffNode(EComparison comparison, Object editingDomain, boolean leftEditable, boolean rightEditable) {
		this.comparison = comparison;
	}

	public EComparison getActualComparison() {
		return comparison;
	}

	public void setReferenceRole(Role role) {
		// The rows name their sides left and right
	}
}
