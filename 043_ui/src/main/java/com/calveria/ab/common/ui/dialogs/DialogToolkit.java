/*
 * Offers blocking dialog helpers (custom field dialogs, error, warning and info messages,
 * confirmations, questions, single and multiple list choices) that callers can use from any
 * thread. Each public method hands its work to runInUIThread, which runs it synchronously on the
 * SWT display thread, and results come back through one-element arrays because the anonymous
 * Runnables can only capture final locals. A stack of currently open custom dialogs lets getShell
 * parent new dialogs on the innermost one. Cancellation is reported by throwing
 * OperationCanceledException. A separate static factory builds an ActionExecuter that runs actions
 * directly or inside an undoable EMF transaction.
 */
package com.calveria.ab.common.ui.dialogs;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.internal.Activator;
import com.calveria.eclipse.dialogs.CustomDialog;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.swt.actions.Action;
import com.calveria.swt.actions.ActionExecuter;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.artop.ecl.emf.util.WorkspaceTransactionUtil;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ListDialog;
import org.eclipse.ui.dialogs.ListSelectionDialog;

public abstract class DialogToolkit {
	/**
	 * Dialog kinds for openDialog; in the code here only INFO_DLG and CLOSE_DLG change anything
	 * (the button labels), and every other value keeps the ValidatingDialog default buttons.
	 */
	public static final int DO_DLG = 0;
	public static final int CREATE_DLG = 1;
	public static final int INSERT_DLG = 2;
	public static final int DESTROY_DLG = 3;
	public static final int REMOVE_DLG = 4;
	public static final int INFO_DLG = 5;
	public static final int CLOSE_DLG = 6;

	/**
	 * Created lazily by getStack; holds the CustomDialogs opened by openDialog that have not yet
	 * returned, with the innermost on top.
	 */
	private Stack<CustomDialog> stack = null;

	protected Stack<CustomDialog> getStack() {
		if (stack == null) {
			stack = new Stack<CustomDialog>();
		}
		return stack;
	}

	/**
	 * Blocks until the dialog closes and returns normally only when its result is Window.OK; a
	 * failure while opening or any other result code throws.
	 */
	public void openDialog(final int dialogKind, final String message, final IField... fields)
			throws OperationCanceledException {
		final Exception[] ex = new Exception[1];
		// Starts at -1 so that a cancellation caught below, which never assigns it, fails the OK
		// check.
		final int[] result = { -1 };
		runInUIThread(new Runnable() {
			@Override
			public void run() {
				CustomDialog dlg = new ValidatingDialog(getShell(), "Autosar Builder", message, "", fields);
				if (dialogKind == INFO_DLG) {
					dlg.setButtonLabels(new String[] { "OK" });
				}
				if (dialogKind == CLOSE_DLG) {
					dlg.setButtonLabels(new String[] { "Close" });
				}
				try {
					// Pushing before open makes getShell return this dialog's shell for anything
					// opened while it is showing, and the pop in finally keeps the stack balanced
					// even when open throws.
					getStack().push(dlg);
					result[0] = dlg.open();
				} catch (OperationCanceledException e) {
					// Cancellation is reported through the unchanged result code
				} catch (Exception e) {
					PlatformLogUtil.logAsError(Activator.getDefault(), e);
					ex[0] = e;
				} finally {
					getStack().pop();
				}
			}
		});
		// Only the message of the failure is carried over; the original exception is logged above,
		// not attached as a cause.
		if (ex[0] != null) {
			throw new OperationCanceledException(ex[0].getMessage());
		}
		// Only result code OK counts as accepted. Any other button or closing the dialog throws.
		if (result[0] != Window.OK) {
			throw new OperationCanceledException();
		}
	}

	/**
	 * Display.getCurrent is null off the UI thread, so the default display is used there; syncExec
	 * makes the caller wait until the runnable has finished.
	 */
	private void runInUIThread(final Runnable runnable) {
		Display dpy = Display.getCurrent();
		if (dpy == null) {
			dpy = Display.getDefault();
		}
		dpy.syncExec(runnable);
	}

	public Shell getShell() {
		// Checking the field first avoids creating the stack just to test it; with no open custom
		// dialog, the active shell is used, or a new Shell when none is active.
		if (stack == null || getStack().isEmpty()) {
			final Shell[] result = new Shell[1];
			runInUIThread(new Runnable() {
				@Override
				public void run() {
					// Display.getCurrent is non-null here because the runnable runs on the UI
					// thread.
					result[0] = Display.getCurrent().getActiveShell();
					if (result[0] == null) {
						result[0] = new Shell();
					}
				}
			});
			return result[0];
		} else {
			return getStack().peek().getShell();
		}
	}

	public void error(final String message) {
		runInUIThread(new Runnable() {
			@Override
			public void run() {
				i_error(message);
			}
		});
	}

	private void i_error(String message) {
		MessageDialog dlg = new MessageDialog(getShell(), "Error", null, (message == null || message.length() == 0) ? "Unspecified error"
				: message, MessageDialog.ERROR, new String[] { "Ok" }, 0);
		dlg.open();
	}

	public void warning(final String message) {
		runInUIThread(new Runnable() {
			@Override
			public void run() {
				i_warning(message);
			}
		});
	}

	private void i_warning(String message) {
		if (message == null || message.length() == 0) {
			message = "Unspecified warning";
		}
		MessageDialog dlg = new MessageDialog(getShell(), "Warning", null, message, MessageDialog.WARNING, new String[] { "Ok" }, 0);
		dlg.open();
	}

	public void info(final String message) {
		runInUIThread(new Runnable() {
			@Override
			public void run() {
				i_info(message);
			}
		});
	}

	private void i_info(String message) {
		if (message == null || message.length() == 0) {
			message = "Unspecified information";
		}
		MessageDialog dlg = new MessageDialog(getShell(), "Information", null, message, MessageDialog.INFORMATION, new String[] { "Ok" },
				0);
		dlg.open();
	}

	public boolean confirm(final String message) {
		final boolean[] result = new boolean[1];
		runInUIThread(new Runnable() {
			@Override
			public void run() {
				result[0] = i_confirm(message);
			}
		});
		return result[0];
	}

	private boolean i_confirm(String message) {
		// True only when the user answers Yes.
		return MessageDialog.openQuestion(getShell(), "Confirmation needed", message);
	}

	public String question(final String message, final String defaultButton, final String... buttons) {
		final String[] result = new String[1];
		runInUIThread(new Runnable() {
			@Override
			public void run() {
				// Falls back to the first button when defaultButton matches none, e.g. buttons
				// {"Yes","No"} with default "No" gives index 1, with default "Maybe" gives 0.
				int idx = 0;
				for (int i = 0; i < buttons.length; i++) {
					if (buttons[i].equals(defaultButton)) {
						idx = i;
						break;
					}
				}
				MessageDialog dlg = new MessageDialog(getShell(), "Question", null, message, MessageDialog.QUESTION, buttons, idx);
				int i = dlg.open();
				// A return code outside the button range, such as closing the window, leaves the
				// result null.
				if (i >= 0 && i < buttons.length) {
					result[0] = buttons[i];
				}
			}
		});
		return result[0];
	}

	/**
	 * Returns null when the dialog is cancelled or when the result does not hold exactly one
	 * element.
	 */
	public <E> E inputfromlistp(final List<E> list, final String title, final ILabelProvider labelProvider) {
		final Object[] result = new Object[1];
		runInUIThread(new Runnable() {
			@Override
			public void run() {
				result[0] = i_inputfromlistp(list, title, labelProvider);
			}
		});
		@SuppressWarnings("unchecked")
		E returns = (E) result[0];
		return returns;
	}

	private <E> E i_inputfromlistp(List<E> list, String title, ILabelProvider labelProvider) {
		ListDialog dlg = new ListDialog(getShell());
		dlg.setTitle(title);
		dlg.setInput(list.toArray());
		dlg.setContentProvider(getArrayContentProvider());
		dlg.setLabelProvider(labelProvider);

		if (dlg.open() != ListDialog.OK)
			return null;
		Object[] res = dlg.getResult();
		if (res == null || res.length != 1) {
			return null;
		}
		@SuppressWarnings("unchecked")
		E returns = (E) res[0];
		return returns;
	}

	/**
	 * Labels elements through print, so a subclass overriding print changes the text shown.
	 */
	public <E> E inputfromlist(final List<E> list, final String title) {
		return inputfromlistp(list, title, getLabelProvider());
	}

	public static class LabelProvider extends org.eclipse.jface.viewers.LabelProvider {
	};

	private ILabelProvider labelProvider = null;

	/**
	 * Built once and reused by every list dialog that does not supply its own provider.
	 */
	protected ILabelProvider getLabelProvider() {
		if (labelProvider == null) {
			labelProvider = new LabelProvider() {
				@Override
				public String getText(Object element) {
					return print(element);
				}
			};
		}
		return labelProvider;
	}

	public String print(final Object o) {
		return o == null ? "null" : o.toString();
	}

	private IStructuredContentProvider arrayContentProvider = null;

	protected IStructuredContentProvider getArrayContentProvider() {
		if (arrayContentProvider == null) {
			arrayContentProvider = new ArrayContentProvider() {
				@Override
				public Object[] getElements(Object content) {
					// Accepts an Object[] as is, or copies a List element by element into a new
					// array.
					if (content instanceof Object[]) {
						return (Object[]) content;
					}
					Object[] res = new Object[((List<?>) content).size()];
					for (int i = 0; i < res.length; i++) {
						res[i] = ((List<?>) content).get(i);
					}
					return res;
				}
			};
		}
		return arrayContentProvider;
	}

	/**
	 * Throws OperationCanceledException on cancel; the flag moves it out of the runnable so it is
	 * rethrown on the calling thread instead of escaping from syncExec.
	 */
	public <E> List<E> inputfrommlistp(final List<E> list, final String title, final ILabelProvider labelProvider) {
		final List<E> result = new ArrayList<E>();
		final boolean[] cancelled = new boolean[1];
		runInUIThread(new Runnable() {
			@Override
			public void run() {
				try {
					i_inputfrommlistp(result, list, title, labelProvider);
				} catch (OperationCanceledException e) {
					cancelled[0] = true;
				}
			}
		});
		if (cancelled[0]) {
			throw new OperationCanceledException();
		}
		return result;
	}

	private <E> void i_inputfrommlistp(List<E> result, List<E> list, String title, ILabelProvider labelProvider) {
		Object[] res = new Object[list.size()];
		for (int i = 0; i < res.length; i++) {
			res[i] = list.get(i);
		}
		ListSelectionDialog dlg = new ListSelectionDialog(getShell(), res, getArrayContentProvider(), labelProvider, title);
		if (dlg.open() != ListSelectionDialog.OK)
			throw new OperationCanceledException();
		// The result list is filled only after OK, in the order the dialog reports its selection.
		result.clear();
		for (int i = 0; i < dlg.getResult().length; i++) {
			@SuppressWarnings("unchecked")
			E res0 = (E) dlg.getResult()[i];
			result.add(res0);
		}
	}

	public <E> List<E> inputfrommlist(final List<E> list, final String title) {
		return inputfrommlistp(list, title, getLabelProvider());
	}

	/**
	 * Runs only actions whose visibility is VISIBLE: EXECUTE_DIRECT runs at once, and
	 * EXECUTE_IN_TRANSACTION runs inside an EMF operation on the editing domain found for source;
	 * other execution models do nothing.
	 */
	public static ActionExecuter createActionExecuter(final Object source) {
		ActionExecuter targetActionExecuter = new ActionExecuter() {

			@Override
			public void executeAction(final Action action) {
				if (action.getExecutionModel() == Action.EXECUTE_DIRECT && action.getVisibility() == Action.VISIBLE) {
					action.run();
				}

				if (action.getExecutionModel() == Action.EXECUTE_IN_TRANSACTION && action.getVisibility() == Action.VISIBLE) {
					TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(source);

					AbstractEMFOperation operation = new AbstractEMFOperation(editingDomain, action.getLabel(),
							WorkspaceTransactionUtil.getDefaultTransactionOptions()) {
						@Override
						protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
							// operation on model
							action.run();

							return Status.OK_STATUS;
						}
					};

					// Tying the operation to the domain's undo context and running it through the
					// workbench history lets the model change be undone there.
					operation.addContext(WorkspaceTransactionUtil.getUndoContext(editingDomain));
					IOperationHistory history = PlatformUI.getWorkbench().getOperationSupport().getOperationHistory();

					try {
						history.execute(operation, new NullProgressMonitor(), null);
					} catch (ExecutionException e) {
						// An ExecutionException is logged under this fixed bundle id and not
						// rethrown, so the caller is not told that the action failed.
						String pluginId = "com.calveria.ab.common.ui.forms.editors";
						Platform.getLog(Platform.getBundle(pluginId)).log(
								new Status(IStatus.ERROR, pluginId, action.getLabel() + "\" action execution failed", e));
					}

				}

			}
		};
		return targetActionExecuter;
	}
}
