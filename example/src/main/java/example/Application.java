/*
 * Runs a workbench that commits each model file given on the command line into one in-memory
 * session and then executes a command from this plug-in's family with the chosen commits as the
 * context-menu selection. The argument list is shared state: the flags are removed from it in
 * postStartup and runCommand, so that what remains is the command name followed by the model
 * files. The command runs asynchronously once startup is done. With -batch, each dialog is printed
 * and closed as soon as it is shown. When the command returns, the workbench closes after the user
 * jobs running at that moment have finished.
 */
package example;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.ParameterizedCommand;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.cdo.common.commit.CDOCommitInfo;
import org.eclipse.emf.cdo.session.CDOSession;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISources;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.IHandlerService;

/**
 * The host's commit history view: commits each model file, then runs the command on the selected commits as
 * their context menu would. Arguments: [-batch] [-noaudits] [-select N,M] COMMAND MODEL_FILE...
 */
public class Application extends WorkbenchAdvisor implements IApplication {

	private final List<String> args = new ArrayList<String>();

	@Override
	public Object start(IApplicationContext context) throws Exception {
		// The arguments go into a mutable list because the flags are later removed from it.
		args.addAll(List.of((String[]) context.getArguments().get(IApplicationContext.APPLICATION_ARGS)));
		Display display = PlatformUI.createDisplay();
		try {
			// This call blocks until the workbench closes and returns its exit code, so the
			// display is disposed only afterwards.
			return PlatformUI.createAndRunWorkbench(display, this);
		} finally {
			display.dispose();
		}
	}

	@Override
	public void stop() {
		// The workbench closes with its window
	}

	@Override
	public String getInitialWindowPerspectiveId() {
		return null;
	}

	@Override
	public void postStartup() {
		Display display = Display.getCurrent();
		// Removing the flag consumes it, so it no longer counts among the positional arguments.
		boolean batch = args.remove("-batch");
		if (batch) {
			// A display filter on Show sees each shell that opens, including the dialogs the
			// command opens.
			display.addFilter(SWT.Show, Application::closeDialog);
		}
		// The exception is only printed, so in batch mode the workbench still closes after a
		// failure.
		display.asyncExec(() -> {
			try {
				runCommand();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (batch) {
				// The jobs are taken as a snapshot when the command returns, so jobs scheduled
				// later are not waited for.
				Job[] jobs = Job.getJobManager().find(null);
				// The joins run on their own thread so that the UI thread keeps processing events
				// while the jobs finish.
				new Thread(() -> {
					for (Job job : jobs) {
						try {
							if (job.isUser()) {
								job.join();
							}
						} catch (InterruptedException e) {
							// Restoring the flag makes each later join throw at once, so the
							// remaining jobs are skipped and the workbench closes.
							Thread.currentThread().interrupt();
						}
					}
					// Closing the workbench has to happen on the UI thread.
					display.asyncExec(() -> PlatformUI.getWorkbench().close());
				}).start();
			}
		});
	}

	private void runCommand() throws Exception {
		// The repository keeps audits unless -noaudits was given.
		CDOSession session = new CDOSession(!args.remove("-noaudits"));
		// The value is removed before the flag so that the index of -select stays valid. Example:
		// [-select, 1,2, compare, a, b] loses "1,2" and then "-select", leaving [compare, a, b].
		String select = args.contains("-select") ? args.remove(args.indexOf("-select") + 1) : "";
		args.remove("-select");
		List<CDOCommitInfo> commits = new ArrayList<CDOCommitInfo>();
		// Index 0 is the command, so the files start at index 1, and each file is loaded into its
		// own resource set.
		for (String file : args.subList(1, args.size())) {
			Resource model = new ResourceSetImpl().getResource(URI.createFileURI(file), true);
			// Each model gets the same URI, so the same element in different commits has the same
			// URI, which is what the comparison matches on.
			model.setURI(URI.createURI("/model"));
			commits.add(session.commit(model.getResourceSet()));
		}
		List<CDOCommitInfo> selection = new ArrayList<CDOCommitInfo>();
		// Numbers are 1-based: "2" picks the second commit. Without -select, the split gives one
		// empty string, which is skipped. A number that is out of range throws, and the exception
		// is printed by postStartup.
		for (String number : select.split(",")) {
			if (!number.isEmpty()) {
				selection.add(commits.get(Integer.parseInt(number) - 1));
			}
		}
		IHandlerService handlers = PlatformUI.getWorkbench().getService(IHandlerService.class);
		IEvaluationContext context = handlers.createContextSnapshot(false);
		// The selection is placed where handlers look for the context-menu selection.
		context.addVariable(ISources.ACTIVE_MENU_SELECTION_NAME, new StructuredSelection(selection));
		// For example, the command "compare" becomes this prefix followed by ".compare".
		String id = "com.galtador.mde.melody.team.compare.history.ui." + args.get(0);
		handlers.executeCommandInContext(new ParameterizedCommand(PlatformUI.getWorkbench().getService(ICommandService.class).getCommand(id), null), null, context);
	}

	private static void closeDialog(Event event) {
		// Only shells that have a parent shell, that is dialogs, are handled; the workbench window
		// has no parent, so it is left open.
		if (event.widget instanceof Shell && ((Shell) event.widget).getParent() != null) {
			Shell shell = (Shell) event.widget;
			System.out.println("Dialog: " + shell.getText());
			print(shell);
			// The close is deferred to the event loop rather than done inside the Show event.
			shell.getDisplay().asyncExec(shell::close);
		}
	}

	/**
	 * Walks the control tree depth-first, printing each non-empty label and each row of each list,
	 * such as the rows of the comparison list.
	 */
	private static void print(Control control) {
		if (control instanceof Label && !((Label) control).getText().isEmpty()) {
			System.out.println("  " + ((Label) control).getText());
		}
		if (control instanceof org.eclipse.swt.widgets.List) {
			for (String row : ((org.eclipse.swt.widgets.List) control).getItems()) {
				System.out.println("  " + row);
			}
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				print(child);
			}
		}
	}
}
