// Stand-in for CDO: a repository, as its clients see it.
package org.eclipse.emf.cdo.common;

public interface CDOCommonRepository {

	/** Whether the repository keeps the past states of its model. */
	boolean isSupportingAudits();
}
