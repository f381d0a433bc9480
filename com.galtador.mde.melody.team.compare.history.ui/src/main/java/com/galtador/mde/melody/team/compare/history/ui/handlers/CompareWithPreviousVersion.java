/*
 * Compares one selected commit with the previous commit on its branch, inside the base handler's
 * background job, using a fresh dialog provider.
 */
package com.galtador.mde.melody.team.compare.history.ui.handlers;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.cdo.common.commit.CDOCommitInfo;

/**
 * Handler to compare a {@link CDOCommitInfo} with its previous version
 */
public class CompareWithPreviousVersion extends AbstractCommitInfoCompareHandler {

	/**
	 * Constructor
	 */
	public CompareWithPreviousVersion() {
		super(CDOCommitInfo.class);
	}

	@Override
	protected void executeOnSelection(List<CDOCommitInfo> selection, IProgressMonitor monitor) {
		// Selections of zero or several commit infos do nothing.
		if (selection.size() == 1)
			openDialog(selection.get(0), monitor);
	}

	protected void openDialog(CDOCommitInfo commitInfo, IProgressMonitor monitor) {
		// A commit with no previous timestamp on its branch opens no dialog.
		new CompareDialogProvider().openDialog(commitInfo, monitor);
	}
}
