// Stand-in for CDO: a point in time on a branch.
package org.eclipse.emf.cdo.common.branch;

public interface CDOBranchPoint {

	long UNSPECIFIED_DATE = 0L;

	CDOBranch getBranch();

	long getTimeStamp();
}
