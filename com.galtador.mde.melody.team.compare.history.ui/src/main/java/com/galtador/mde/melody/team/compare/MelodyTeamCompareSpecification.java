package com.galtador.mde.melody.team.compare;

import org.eclipse.emf.diffmerge.ui.specification.IComparisonMethod;
import org.eclipse.emf.diffmerge.ui.viewers.AbstractComparisonViewer;
import org.eclipse.emf.diffmerge.ui.viewers.ComparisonViewer;
import org.eclipse.emf.diffmerge.ui.viewers.EMFDiffNode;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IActionBars;

/**
 * The comparison method of team compare. Its viewer reads the comparison from its input, so none of
 * the constructor's arguments is kept.
 */
public class MelodyTeamCompareSpecification implements IComparisonMethod<EMFDiffNode> {

	public MelodyTeamCompareSpecification(Object leftScope, Object rightScope, Object ancestorScope, Object factory) {
		// Nothing to keep
	}

	@Override
	public AbstractComparisonViewer createComparisonViewer(Composite parent, IActionBars actionBars) {
		return new ComparisonViewer(parent);
	}
}
