package com.galtador.mde.melody.team.compare.history.ui.handlers;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.cdo.common.commit.CDOCommitInfo;
import org.eclipse.emf.cdo.common.util.CDOCommonUtil;

/**
 * Handler to compare two {@link CDOCommitInfo}
 */
public class CompareWithEachOther extends AbstractCommitInfoCompareHandler {

	/**
	 * Constructor
	 */
	public CompareWithEachOther() {
		super(CDOCommitInfo.class);
	}

	@Override
	protected void executeOnSelection(List<CDOCommitInfo> selection, IProgressMonitor monitor) {
		// Exactly two commit infos are required. Any other count does nothing.
		if (selection.size() == 2)
			openDialog(selection.get(0), selection.get(1), monitor);
	}

	/**
	 * Open the dialog to compare two commit infos
	 * @param commitInfo1 The first commitInfo
	 * @param commitInfo2 The second commitInfo
	 * @param monitor Progress monitor
	 */
	protected void openDialog(CDOCommitInfo commitInfo1, CDOCommitInfo commitInfo2, IProgressMonitor monitor) {
		// The newer commit always becomes the left side. For example, stamps 1000 and 2000 in
		// either order give left 2000 and right 1000. Equal stamps keep the selection order.
		boolean swapCommitInfos = CDOCommonUtil.compareTimeStamps(commitInfo1.getTimeStamp(), commitInfo2.getTimeStamp()) < 0;
		new CompareDialogProvider().openDialog(swapCommitInfos ? commitInfo2 : commitInfo1, swapCommitInfos ? commitInfo1 : commitInfo2, monitor);
	}
}
