/*
 * Resolves the repository for commit-info handlers from the first selected element's commit info
 * manager; the base handler then checks it for audit support before running.
 */
package com.galtador.mde.melody.team.compare.history.ui.handlers;

import java.util.List;

import org.eclipse.emf.cdo.common.CDOCommonRepository;
import org.eclipse.emf.cdo.common.commit.CDOCommitInfo;

public abstract class AbstractCommitInfoCompareHandler extends AbstractCompareHandler<CDOCommitInfo> {

	/**
	 * Constructor
	 */
	protected AbstractCommitInfoCompareHandler(Class<CDOCommitInfo> type) {
		super(type);
	}

	protected CDOCommonRepository getCdoRepository(List<CDOCommitInfo> selection) {
		if (!selection.isEmpty())
			return selection.get(0).getCommitInfoManager().getRepository();
		// Null for an empty selection makes the base handler log an error and skip the job.
		return null;
	}
}
