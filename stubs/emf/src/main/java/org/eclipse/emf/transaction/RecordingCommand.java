/*
 * Stand-in for EMF Transaction's org.eclipse.emf.transaction.RecordingCommand (not served): a command
 * whose doExecute changes the model directly; the changes are recorded (EMF's ChangeRecorder over the
 * domain's resource set) and undone or redone by applying the recorded change description.
 */
package org.eclipse.emf.transaction;

import java.util.Collections;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.ecore.change.ChangeDescription;
import org.eclipse.emf.ecore.change.util.ChangeRecorder;

public abstract class RecordingCommand extends AbstractCommand {

	private final TransactionalEditingDomain domain;

	private ChangeDescription change;

	public RecordingCommand(TransactionalEditingDomain domain) {
		this(domain, null);
	}

	public RecordingCommand(TransactionalEditingDomain domain, String label) {
		super(label);
		this.domain = domain;
	}

	@Override
	protected boolean prepare() {
		return true;
	}

	public final void execute() {
		ChangeRecorder recorder = new ChangeRecorder();
		recorder.setResolveProxies(false);
		recorder.beginRecording(Collections.singleton(domain.getResourceSet()));
		try {
			doExecute();
		} finally {
			change = recorder.endRecording();
			recorder.dispose();
		}
	}

	/** Changes the model; the changes made here are what undo reverts. */
	protected abstract void doExecute();

	@Override
	public boolean canUndo() {
		return change != null;
	}

	@Override
	public final void undo() {
		change.applyAndReverse();
	}

	public final void redo() {
		change.applyAndReverse();
	}
}
