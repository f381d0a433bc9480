// Stand-in for CDO: a client session on an in-memory repository, with or without audits, that keeps a
// copy of the model at each commit of its one branch.
package org.eclipse.emf.cdo.session;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.cdo.common.CDOCommonRepository;
import org.eclipse.emf.cdo.common.branch.CDOBranch;
import org.eclipse.emf.cdo.common.branch.CDOBranchPoint;
import org.eclipse.emf.cdo.common.commit.CDOCommitInfo;
import org.eclipse.emf.cdo.common.commit.CDOCommitInfoManager;
import org.eclipse.emf.cdo.view.CDOView;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class CDOSession implements CDORepositoryInfo, CDOCommitInfoManager {

	private final boolean supportingAudits;

	private final CDOBranch mainBranch = new CDOBranch();

	private final List<CDOCommitInfo> commits = new ArrayList<CDOCommitInfo>();

	public CDOSession(boolean supportingAudits) {
		this.supportingAudits = supportingAudits;
	}

	public boolean isSupportingAudits() {
		return supportingAudits;
	}

	public CDOSession getSession() {
		return this;
	}

	public CDOCommonRepository getRepository() {
		return this;
	}

	/** A read-only view on the model as the last commit at or before the point left it. */
	public synchronized CDOView openView(CDOBranchPoint point) {
		ResourceSet model = new ResourceSetImpl();
		for (CDOCommitInfo commit : commits) {
			if (commit.getBranch() == point.getBranch() && commit.getTimeStamp() <= point.getTimeStamp()) {
				model = commit.getModel();
			}
		}
		return new CDOView(CDOView.copy(model));
	}

	/** Records a copy of the model as a new commit of the branch. */
	public synchronized CDOCommitInfo commit(ResourceSet model) {
		long previous = commits.isEmpty() ? CDOBranchPoint.UNSPECIFIED_DATE : commits.get(commits.size() - 1).getTimeStamp();
		long timeStamp = Math.max(System.currentTimeMillis(), previous + 1);
		CDOCommitInfo commit = new CDOCommitInfo(this, mainBranch, timeStamp, previous, CDOView.copy(model));
		commits.add(commit);
		return commit;
	}
}
