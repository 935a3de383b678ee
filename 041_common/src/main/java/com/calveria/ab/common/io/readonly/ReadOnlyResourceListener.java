package com.calveria.ab.common.io.readonly;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListenerImpl;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * ReadOnly Listener defines behaviour of transactions when some read only
 * resources are targeted.
 */
public class ReadOnlyResourceListener extends ResourceSetListenerImpl {

	/**
	 * One entry in the linked stack of actions; previous points to the entry below. All reads and
	 * writes of the links lock ReadOnlyResourceListener.class, the same lock getAction uses.
	 */
	public static class Action {

		private Action previous;

		public Action getPreviousAction() {
			synchronized (ReadOnlyResourceListener.class) {
				return previous;
			}
		}

		/**
		 * Records the current top as the entry below this one and makes this action the top.
		 */
		public void install() {
			synchronized (ReadOnlyResourceListener.class) {
				this.previous = current_action;
				current_action = this;
			}
		}

		/**
		 * Unlinks this action from wherever it sits. If it is not on the stack, nothing changes.
		 */
		public void deinstall() {
			synchronized (ReadOnlyResourceListener.class) {
				if (current_action != this) { // At any position on stack
					// Walks down from the top to find the entry above this one, then links that
					// entry past this one.
					for (Action curr = current_action; curr != null; curr = curr.previous) {
						if (curr.previous == this) {
							curr.previous = this.previous;
							break;
						}
					}
				} else { // At top of stack
					current_action = this.previous;
				}
			}
		}

		/**
		 * Throwing RollbackException from the pre-commit phase rolls back the whole transaction,
		 * not just the change to this file.
		 */
		protected void cancelChange(String message) throws RollbackException {
			throw new RollbackException(new Status(IStatus.INFO, "com.calveria.ab.common", message));
		}

		public void run(Set<IFile> modifiedResources) throws RollbackException {
			// Default does nothing.
		}

		// ------------------------------------------------------------------------------------------
		/**
		 * Action which refuses to change read only resources
		 */
		public static class Refuse extends Action {

			@Override
			public void run(Set<IFile> modifiedResources) throws RollbackException {
				cancelChange("Attempt to modify read-only resources: " + modifiedResources);
			}
		}

		// ------------------------------------------------------------------------------------------
		/**
		 * Action which asks for user's permission to modify
		 */
		public static class Ask extends Action {

			/**
			 * Files are handled in order. If a later file stays read-only, the transaction rolls
			 * back, but attributes already cleared on earlier files stay cleared.
			 */
			@Override
			public void run(Set<IFile> modifiedResources) throws RollbackException {
				for (final IFile file : modifiedResources) {
					if (ask(file)) {
						ResourceAttributes attr = file.getResourceAttributes();
						if (attr != null) {
							attr.setReadOnly(false);
							try {
								file.setResourceAttributes(attr);
							} catch (CoreException ex) {
								// run may only throw RollbackException, so the checked
								// CoreException is wrapped in an unchecked exception.
								throw new WrappedException(ex);
							}
						}
					}
					// Checked again after the prompt: a refusal, missing attributes or a failed
					// change all leave the file read-only and cancel the commit.
					if (file.isReadOnly()) {
						cancelChange("File \"" + file.getFullPath() + "\" is read-only");
					}
				}
			}

			protected boolean ask(final IFile file) {
				Display display = Display.getDefault();
				// A one-element array lets the anonymous Runnable set the result. It starts as
				// true if the dialog never assigns it.
				final boolean[] res = new boolean[] { true };
				// syncExec blocks the committing thread until the user closes the dialog.
				display.syncExec(new Runnable() {

					@Override
					public void run() {
						res[0] = MessageDialog.openConfirm(null, "Resource is read-only", "Change r/w attributes of "
								+ file.getName() + "\nin " + file.getParent().getFullPath() + " ?");
					}
				});
				return res[0];
			}
		}
	}

	/**
	 * Static stack of actions.
	 */
	protected static Action current_action = new Action.Ask();

	/**
	 * @return the current {@link Action action}.
	 */
	protected Action getAction() {
		synchronized (ReadOnlyResourceListener.class) {
			return current_action;
		}
	}

	/**
	 * Returns whether this listener only reads the resource change event in the pre-commit phase.
	 * 
	 * @return <code>true</code> if this listener only wants the pre-commit notification; <code>false</code> if the
	 *         listener wants both pre-commit and post-commit notifications
	 */
	@Override
	public boolean isPrecommitOnly() {
		// Only pre-commit is needed, because that is the only phase in which a RollbackException
		// can still cancel the change.
		return true;
	}

	/**
	 * Indicates whether this is an aggregate pre-commit listener.
	 * 
	 * @return <code>true</code>
	 */
	@Override
	public boolean isAggregatePrecommitListener() {
		// Aggregate: called once per commit with the notifications of the whole transaction, so
		// the user is asked at most once per file.
		return true;
	}

	/**
	 * Called before a transaction commits; runs the current {@link Action action} on the read-only files whose
	 * resources were modified.
	 */
	@Override
	public Command transactionAboutToCommit(ResourceSetChangeEvent event) throws RollbackException {
		Set<Resource> touchedResource = collectModifiedResources(event);
		Set<IFile> roFiles = filterReadOnly(touchedResource);
		// An empty set skips the action, so transactions that touch no read-only file never
		// prompt.
		if (roFiles.size() > 0) {
			getAction().run(roFiles);
		}

		// No trigger command is added to the transaction.
		return null;
	}

	protected Set<IFile> filterReadOnly(Set<Resource> resources) {
		Set<IFile> ret = new HashSet<IFile>(resources.size());
		for (Resource r : resources) {
			// Resources not backed by a workspace file give null and are ignored. The set removes
			// duplicate files.
			IFile file = WorkspaceSynchronizer.getFile(r);
			if (file != null && file.isReadOnly()) {
				ret.add(file);
			}
		}
		return ret;
	}

	protected Set<Resource> collectModifiedResources(ResourceSetChangeEvent event) {
		Set<Resource> touchedResource = new HashSet<Resource>();
		// A null event gives an empty set.
		if (event != null) {
			for (Iterator<?> iter = event.getNotifications().iterator(); iter.hasNext();) {
				Object o = iter.next();
				if (o instanceof Notification) {
					Notification notification = (Notification)o;
					if (isModifying(notification)) {
						// Only EObject notifiers attached to a resource count. Detached objects
						// have no file to protect.
						if (notification instanceof ENotificationImpl && notification.getNotifier() instanceof EObject) {
							@SuppressWarnings("null")
							EObject eObject = (EObject)notification.getNotifier();
							if (eObject != null && eObject.eResource() != null) {
								touchedResource.add(eObject.eResource());
							}
						}
					}
				}
			}
			return touchedResource;
		}
		return touchedResource;
	}

	/**
	 * Removing an adapter and resolving a proxy leave the stored content unchanged. Every other
	 * event type counts as a modification.
	 */
	protected boolean isModifying(Notification notification) {
		switch (notification.getEventType()) {
		// Following events are ok for read-only resources
		case Notification.REMOVING_ADAPTER:
		case Notification.RESOLVE:
			return false;
		}
		return true;
	}

}
