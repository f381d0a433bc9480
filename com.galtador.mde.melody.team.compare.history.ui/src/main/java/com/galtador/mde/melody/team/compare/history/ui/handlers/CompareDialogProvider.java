package com.galtador.mde.melody.team.compare.history.ui.handlers;

import com.galtador.mde.melody.team.compare.MelodyTeamCompareSpecification;
import com.galtador.mde.melody.team.compare.history.policies.CDOComparator;
import com.galtador.mde.melody.team.compare.history.ui.Messages;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.cdo.common.branch.CDOBranchPoint;
import org.eclipse.emf.cdo.common.commit.CDOCommitInfo;
import org.eclipse.emf.cdo.session.CDORepositoryInfo;
import org.eclipse.emf.cdo.session.CDOSession;
import org.eclipse.emf.cdo.spi.common.branch.CDOBranchUtil;
import org.eclipse.emf.cdo.view.CDOView;
import org.eclipse.emf.diffmerge.diffdata.EComparison;
import org.eclipse.emf.diffmerge.generic.api.Role;
import org.eclipse.emf.diffmerge.ui.util.DiffMergeDialog;
import org.eclipse.emf.diffmerge.ui.viewers.AbstractComparisonViewer;
import org.eclipse.emf.diffmerge.ui.viewers.EMFDiffNode;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.net4j.util.lifecycle.LifecycleUtil;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Compares CDO views at two branch points and shows the differences in a diff/merge dialog. It is
 * called from a job thread, and the diff dialog is opened through Display.syncExec.
 */
public class CompareDialogProvider {
	/**
	 * Compare job
	 * @param leftView
	 * @param rightView
	 * @param originView
	 * @param monitor
	 * @return the comparison
	 */
	protected EComparison compare(final CDOView leftView, final CDOView rightView, final CDOView originView, boolean minimal, IProgressMonitor monitor) {
		// Comparison job
		return createComparator().compare(leftView, rightView, originView, minimal, monitor);
	}

	/**
	 * Create the comparator
	 */
	protected CDOComparator createComparator() {
		return new CDOComparator();
	}

	/**
	 * Utility method to let subclasses get the active shell.
	 */
	protected Shell getShell() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
	}

	/**
	 * Open the dialog on the comparison of <code>commitInfo</code> with the previous committed version.
	 * @param commitInfo
	 * @param monitor
	 * @return <code>true</code> if the dialog was opened otherwise <code>false</code>. Note that if no
	 *         significant differences were found then no dialog is opened.
	 * @see #openDialog(EComparison, CDOView, CDOView, CDOView)
	 */
	public boolean openDialog(final CDOCommitInfo commitInfo, IProgressMonitor monitor) {
		long previousTimeStamp = commitInfo.getPreviousTimeStamp();
		if (previousTimeStamp == CDOBranchPoint.UNSPECIFIED_DATE) {
			// case of the first commited version in the given branch
			return false;
		}
		CDOBranchPoint previous = CDOBranchUtil.normalizeBranchPoint(commitInfo.getBranch(), previousTimeStamp);
		return openDialog(commitInfo, previous, monitor);
	}

	/**
	 * Open the dialog on the comparison of <code>leftCommitInfo</code> with <code>rightPoint</code>.
	 * @param leftCommitInfo
	 * @param rightPoint
	 * @param monitor
	 * @return <code>true</code> if the dialog was opened otherwise <code>false</code>. Note that if no
	 *         significant differences were found then no dialog is opened.
	 * @see #openDialog(EComparison, CDOView, CDOView, CDOView)
	 */
	public boolean openDialog(final CDOCommitInfo leftCommitInfo, final CDOBranchPoint rightPoint, IProgressMonitor monitor) {
		// The cast requires the commit info to come from a client session, because its repository
		// info is what exposes the session used to open the views.
		CDORepositoryInfo repositoryInfo = (CDORepositoryInfo) leftCommitInfo.getCommitInfoManager().getRepository();
		CDOSession session = repositoryInfo.getSession();
		return openDialog(session, leftCommitInfo, rightPoint, monitor);
	}

	/**
	 * Open the dialog on the comparison between two branch point on the same session.
	 * @param session
	 * @param leftPoint
	 * @param rightPoint
	 * @param monitor
	 * @return <code>true</code> if the dialog was opened otherwise <code>false</code>. Note that if no
	 *         significant differences were found then no dialog is opened.
	 * @see #openDialog(EComparison, CDOView, CDOView, CDOView)
	 */
	protected boolean openDialog(CDOSession session, CDOBranchPoint leftPoint, CDOBranchPoint rightPoint, IProgressMonitor monitor) {
		monitor.beginTask(Messages.CompareDialogProvider_InitTaskName, IProgressMonitor.UNKNOWN);
		CDOView leftView = null;
		CDOView rightView = null;
		try {
			leftView = session.openView(leftPoint);
			rightView = session.openView(rightPoint);
			// No origin view is given, so this is a two-way comparison with minimal set to true.
			return openDialog(leftView, rightView, null, true, monitor);
		} finally {
			// The views are released even if the comparison throws. syncExec blocks until the
			// dialog closes, so they stay open while the user inspects the result.
			LifecycleUtil.deactivate(rightView);
			LifecycleUtil.deactivate(leftView);
		}
	}

	/**
	 * Open a dialog on the comparison of two views, with an optional common ancestor. <code>leftView</code> and <code>rightView</code>
	 * should differ either by the time stamp, or by origin.
	 * @param leftView : <code>originView</code> must be one of <code>leftView</code> or <code>rightView</code> is not <code>null</code>.
	 * @param rightView
	 * @param originView null, or <code>leftView</code>, or <code>rightView</code>.
	 * @param monitor
	 * @return <code>true</code> if the dialog was opened otherwise <code>false</code>. Note that if no
	 *         significant differences were found then no dialog is opened.
	 */
	protected boolean openDialog(final CDOView leftView, final CDOView rightView, final CDOView originView, boolean minimal, IProgressMonitor monitor) {
		boolean result = false;
		EComparison comparison = compare(leftView, rightView, originView, minimal, monitor);
		// A null comparison leaves the result false and shows no message.
		if (comparison != null) {
			if (comparison.hasRemainingDifferences()) {
				result = openDialog(comparison, leftView, rightView, originView);
			} else {
				// If there are no remaining differences, the user gets an information box instead
				// of the dialog, and false is returned.
				Display.getDefault().syncExec(() -> MessageDialog.openInformation(getShell(), Messages.DialogProvider_Title, Messages.DialogProvider_NoDiff));
			}
		}
		return result;
	}

	/**
	 * Open a dialog on the given and optional comparison scope, given two views and an originView.
	 * @param comparison the comparison
	 * @param leftView the left view
	 * @param rightView the right view
	 * @param originView the origin view
	 * @return <code>true</code> if the dialog was opened otherwise <code>false</code>.
	 */
	protected boolean openDialog(EComparison comparison, CDOView leftView, CDOView rightView, CDOView originView) {
		// Create tree node
		boolean leftModifiable = !leftView.isReadOnly();
		boolean rightModifiable = !rightView.isReadOnly();
		// Each side is editable in the dialog only when its view is not read-only.
		EMFDiffNode node = new EMFDiffNode(comparison, null, leftModifiable, rightModifiable);
		// Identity check: an origin that is the left view sets the TARGET role, and the right view
		// sets REFERENCE. Any other origin, including null, leaves the role unset.
		if (originView == leftView) {
			node.setReferenceRole(Role.TARGET);
		} else if (originView == rightView) {
			node.setReferenceRole(Role.REFERENCE);
		}
		return openDialog(node, leftView, rightView, originView);
	}

	protected boolean openDialog(final EMFDiffNode node, final CDOView leftView, final CDOView rightView, final CDOView originView) {
		// A one-element array lets the anonymous Runnable hand the dialog outcome back out of
		// syncExec.
		final boolean[] result = new boolean[1];
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				Dialog dialog = new DiffMergeDialog(getShell(), Messages.DialogProvider_Title, node) {
					/**
					 * @see org.eclipse.emf.diffmerge.ui.util.DiffMergeDialog#createComparisonViewer(org.eclipse.swt.widgets.Composite)
					 */
					@Override
					protected AbstractComparisonViewer createComparisonViewer(Composite parent) {
						// May use pre-defined comparison configuration giving pre-value for specifications
						return new MelodyTeamCompareSpecification(null, null, null, null).createComparisonViewer(parent, null);
					}
				};
				// True only when the dialog closes with OK. Cancelling or closing the window
				// yields false.
				result[0] = dialog.open() == Dialog.OK;
			}
		});
		return result[0];
	}
}
