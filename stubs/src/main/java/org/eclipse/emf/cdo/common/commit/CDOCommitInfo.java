// Stand-in for CDO: one commit of a repository, with the model as it left it.
package org.eclipse.emf.cdo.common.commit;

import org.eclipse.emf.cdo.common.branch.CDOBranch;
import org.eclipse.emf.cdo.common.branch.CDOBranchPoint;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * A final class with a public constructor here, where CDO declares an interface; getModel exists
 * only in this stub.
 */
public final class CDOCommitInfo implements CDOBranchPoint {

	private final CDOCommitInfoManager manager;

	private final CDOBranch branch;

	private final long timeStamp;

	private final long previousTimeStamp;

	private final ResourceSet model;

	public CDOCommitInfo(CDOCommitInfoManager manager, CDOBranch branch, long timeStamp, long previousTimeStamp, ResourceSet model) {
		this.manager = manager;
		this.branch = branch;
		this.timeStamp = timeStamp;
		this.previousTimeStamp = previousTimeStamp;
		this.model = model;
	}

	public CDOCommitInfoManager getCommitInfoManager() {
		return manager;
	}

	public CDOBranch getBranch() {
		return branch;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public long getPreviousTimeStamp() {
		return previousTimeStamp;
	}

	public ResourceSet getModel() {
		return model;
	}
}
