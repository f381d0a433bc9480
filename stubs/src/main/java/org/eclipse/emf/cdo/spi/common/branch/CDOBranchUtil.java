// Stand-in for CDO: makes branch points.
package org.eclipse.emf.cdo.spi.common.branch;

import org.eclipse.emf.cdo.common.branch.CDOBranch;
import org.eclipse.emf.cdo.common.branch.CDOBranchPoint;

public final class CDOBranchUtil {

	public static CDOBranchPoint normalizeBranchPoint(final CDOBranch branch, final long timeStamp) {
		return new CDOBranchPoint() {
			public CDOBranch getBranch() {
				return branch;
			}

			public long getTimeStamp() {
				return timeStamp;
			}
		};
	}
}
