package com.galtador.mde.melody.team.compare.history.policies;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.cdo.view.CDOView;
import org.eclipse.emf.diffmerge.diffdata.EComparison;
import org.eclipse.emf.diffmerge.diffdata.impl.EComparisonImpl;

/**
 * Compares the models that CDO views show
 */
public class CDOComparator {

	/**
	 * @param originView the common ancestor, or <code>null</code>
	 */
	public EComparison compare(CDOView leftView, CDOView rightView, CDOView originView, boolean minimal, IProgressMonitor monitor) {
		EComparisonImpl result = new EComparisonImpl(leftView.getResourceSet(), rightView.getResourceSet(), originView == null ? null : originView.getResourceSet());
		result.compute(monitor);
		return result;
	}
}
