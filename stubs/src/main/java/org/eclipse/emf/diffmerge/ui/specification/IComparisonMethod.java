// Stand-in for EMF Diff/Merge: a way of comparing that gives the viewer of its result.
package org.eclipse.emf.diffmerge.ui.specification;

import org.eclipse.emf.diffmerge.ui.viewers.AbstractComparisonViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IActionBars;

public interface IComparisonMethod<T> {

	AbstractComparisonViewer createComparisonViewer(Composite parent, IActionBars actionBars);
}
