// Stand-in for EMF Diff/Merge: a viewer that shows an EMFDiffNode.
package org.eclipse.emf.diffmerge.ui.viewers;

import org.eclipse.swt.widgets.Control;

public abstract class AbstractComparisonViewer {

	public abstract Control getControl();

	public abstract void setInput(Object input);
}
