package com.galtador.mde.melody.team.compare.history.ui.handlers;

import com.galtador.mde.melody.team.compare.history.ui.Messages;
import com.galtador.mde.melody.team.compare.history.ui.TeamCompareHistoryUIPlugin;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.cdo.common.CDOCommonRepository;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Abstract handler for compare operations
 */
public abstract class AbstractCompareHandler<T> extends AbstractHandler implements IActionDelegate {

	/** The type of the selected objects */
	protected final Class<T> fType;

	/** The selection to which the action should apply */
	protected ISelection fSelection;

	/**
	 * Constructor
	 */
	protected AbstractCompareHandler(Class<T> type) {
		fType = type;
		fSelection = null;
	}

	/**
	 * Executes the handler on an internal data.
	 */
	protected void execute() {
		// The list is a fresh read-only snapshot captured by the job, so later selection changes
		// cannot alter a comparison already scheduled.
		final List<T> selection = getFilteredSelection();
		final CDOCommonRepository cdoRepo = getCdoRepository(selection);
		// Comparing past commits needs historical states, so the job starts only when the
		// repository keeps audits. Otherwise the user is warned.
		if (cdoRepo != null && cdoRepo.isSupportingAudits()) {
			Job job = new Job(Messages.AbstractCompareHandler_JobTitle) {

				@Override
				protected IStatus run(IProgressMonitor monitor) {
					// This runs on a job thread, not the UI thread, so subclasses must go through
					// the Display for any widget work.
					executeOnSelection(selection, monitor);
					return Status.OK_STATUS;
				}
			};
			// Marked as a user job so the platform shows its progress to the user.
			job.setUser(true);
			job.schedule();
		} else {
			// A null repository, for example from an empty filtered selection, is only logged. No
			// dialog is shown.
			if (cdoRepo == null) {
				TeamCompareHistoryUIPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, "com.galtador.mde.melody.team.compare.history.ui", "Unable to get the CDORepository from selection"));
			}
			else {
				String message = "The compare feature is only available on servers that use 'Audit mode'. See documentation chapter 'Team for " //$NON-NLS-1$
						+ "Capella Guide/Server Configuration/Activate Audit Mode' for more information."; //$NON-NLS-1$
				TeamCompareHistoryUIPlugin.getDefault().getLog().log(new Status(IStatus.INFO, "com.galtador.mde.melody.team.compare.history.ui", message));
				MessageDialog.openWarning(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), "Unable to compare commits", message);
			}
		}
	}

	/**
	 * Callback for the job's run method
	 */
	protected abstract void executeOnSelection(List<T> selection, IProgressMonitor monitor);

	/**
	 * Returns the repository from the {@link CDOCommitInfo} selected elements
	 * @param selection to get the repository from
	 * @return the {@link CDOCommonRepository} associated to the selection or <code>null</code> if no repository can be found
	 */
	protected abstract CDOCommonRepository getCdoRepository(List<T> selection);

	/**
	 * @see org.eclipse.core.commands.IHandler#execute(org.eclipse.core.commands.ExecutionEvent)
	 */
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		// The selection must be stored before execute() reads fSelection. When this runs as an
		// action delegate, selectionChanged sets it instead.
		fSelection = getSelection(event);
		execute();
		return null;
	}

	/**
	 * Return a list of model elements from the selected elements
	 */
	@SuppressWarnings("unchecked")
	protected List<T> getFilteredSelection() {
		List<T> result = new LinkedList<T>();
		if (fSelection instanceof IStructuredSelection) {
			IStructuredSelection ssel = (IStructuredSelection) fSelection;
			for (Iterator<?> iterator = ssel.iterator(); iterator.hasNext(); /**/) {
				Object selected = iterator.next();
				// Elements that are not of fType are dropped silently. Subclasses therefore check
				// the size of the result, not of the raw selection.
				if (fType.isInstance(selected)) {
					result.add((T) selected);
				}
			}
		}
		return Collections.unmodifiableList(result);
	}

	/**
	 * @see org.eclipse.ui.actions.SelectionListenerAction#getStructuredSelection()
	 */
	protected ISelection getSelection(ExecutionEvent event) {
		// Only the context-menu selection is used. Anything that is not a structured selection
		// yields an empty filtered list.
		return HandlerUtil.getActiveMenuSelection(event);
	}

	/**
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	@Override
	public void run(IAction action) {
		execute();
	}

	/**
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		fSelection = selection;
	}
}
