// Stand-in for EMF Diff/Merge: lists the differences of an EMFDiffNode as plain text rows.
package org.eclipse.emf.diffmerge.ui.viewers;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;

public class ComparisonViewer extends AbstractComparisonViewer {

	private final List list;

	public ComparisonViewer(Composite parent) {
		// Only a text list; the library's viewer shows both sides as trees.
		list = new List(parent, SWT.BORDER | SWT.V_SCROLL);
	}

	@Override
	public Control getControl() {
		return list;
	}

	@Override
	public void setInput(Object input) {
		list.setItems("Element | Feature | Left | Right");
		for (String[] row : ((EMFDiffNode) input).getActualComparison().getRemainingDifferences()) {
			list.add(String.join(" | ", row));
		}
	}
}
