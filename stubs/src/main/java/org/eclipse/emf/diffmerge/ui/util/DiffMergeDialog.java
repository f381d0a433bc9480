// Stand-in for EMF Diff/Merge: a dialog that shows a comparison in the viewer it creates.
package org.eclipse.emf.diffmerge.ui.util;

import org.eclipse.emf.diffmerge.ui.viewers.AbstractComparisonViewer;
import org.eclipse.emf.diffmerge.ui.viewers.ComparisonViewer;
import org.eclipse.emf.diffmerge.ui.viewers.EMFDiffNode;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class DiffMergeDialog extends Dialog {

	private final String title;

	private final EMFDiffNode node;

	public DiffMergeDialog(Shell parent, String title, EMFDiffNode node) {
		super(parent);
		this.title = title;
		this.node = node;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		getShell().setText(title);
		AbstractComparisonViewer viewer = createComparisonViewer(area);
		viewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		viewer.setInput(node);
		return area;
	}

	protected AbstractComparisonViewer createComparisonViewer(Composite parent) {
		return new ComparisonViewer(parent);
	}
}
