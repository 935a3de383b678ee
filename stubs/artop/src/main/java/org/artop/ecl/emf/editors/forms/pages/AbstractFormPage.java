/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.editors.forms.pages.AbstractFormPage: a form
 * page of the element edited by its form editor (pageInput). Subclasses make its content, refresh it
 * after model changes and show the validation messages of the element (from its validation markers).
 */
package org.artop.ecl.emf.editors.forms.pages;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.artop.ecl.emf.editors.forms.BasicTransactionalFormEditor;
import org.artop.ecl.emf.ui.forms.messages.IFormMessage;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.ui.provider.TransactionalAdapterFactoryLabelProvider;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.IMessageManager;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.FormPage;

public abstract class AbstractFormPage extends FormPage {

	private static final String VALIDATION_MARKER_TYPE = "ecl.emf.validation.problem.marker"; //$NON-NLS-1$

	/** The element this page shows: the model root of the editor. */
	protected Object pageInput;

	private ILabelProvider labelProvider;

	public AbstractFormPage(FormEditor editor, String title) {
		super(editor, title, title);
		if (editor instanceof BasicTransactionalFormEditor) {
			pageInput = ((BasicTransactionalFormEditor) editor).getModelRoot();
		}
	}

	/** The label provider of the model elements of the page: that of the editor's editing domain. */
	public ILabelProvider getLabelProvider() {
		if (labelProvider == null && getEditor() instanceof BasicTransactionalFormEditor) {
			EditingDomain domain = ((BasicTransactionalFormEditor) getEditor()).getEditingDomain();
			if (domain instanceof TransactionalEditingDomain && domain instanceof AdapterFactoryEditingDomain) {
				labelProvider = new TransactionalAdapterFactoryLabelProvider((TransactionalEditingDomain) domain,
						((AdapterFactoryEditingDomain) domain).getAdapterFactory());
			}
		}
		return labelProvider;
	}

	@Override
	public void dispose() {
		if (labelProvider != null) {
			labelProvider.dispose();
			labelProvider = null;
		}
		super.dispose();
	}

	@Override
	protected void createFormContent(IManagedForm managedForm) {
		super.createFormContent(managedForm);
		managedForm.getForm().setText(getTitle());
		doCreateFormContent(managedForm);
		refreshMessages();
	}

	protected abstract void doCreateFormContent(IManagedForm managedForm);

	protected abstract void doRefreshPage();

	protected abstract void doRefreshMessages(IMessageManager messageManager,
			Map<EStructuralFeature, Set<IFormMessage>> messages);

	/** Refreshes the page content and its messages (once its content exists). */
	public void refreshPage() {
		if (getManagedForm() != null && !getManagedForm().getForm().isDisposed()) {
			doRefreshPage();
			refreshMessages();
		}
	}

	/** The validation messages of the page's element (under the key null: they name no feature). */
	protected void refreshMessages() {
		Map<EStructuralFeature, Set<IFormMessage>> messages = new HashMap<EStructuralFeature, Set<IFormMessage>>();
		if (pageInput instanceof EObject) {
			IFile file = EcorePlatformUtil.getFile(pageInput);
			String uri = EcoreUtil.getURI((EObject) pageInput).toString();
			try {
				if (file != null && file.exists()) {
					for (IMarker marker : file.findMarkers(VALIDATION_MARKER_TYPE, true, IResource.DEPTH_ZERO)) {
						if (uri.equals(marker.getAttribute("uri", null))) { //$NON-NLS-1$
							Set<IFormMessage> set = messages.get(null);
							if (set == null) {
								set = new HashSet<IFormMessage>();
								messages.put(null, set);
							}
							set.add(createMessage(marker.getAttribute(IMarker.MESSAGE, ""), //$NON-NLS-1$
									marker.getAttribute(IMarker.SEVERITY, IMarker.SEVERITY_INFO)));
						}
					}
				}
			} catch (CoreException ex) {
				// no markers to show
			}
		}
		if (getManagedForm() != null) {
			doRefreshMessages(getManagedForm().getMessageManager(), messages);
		}
	}

	private static IFormMessage createMessage(final String message, final int markerSeverity) {
		return new IFormMessage() {
			public String getMessage() {
				return message;
			}

			public int getMessageType() {
				return markerSeverity == IMarker.SEVERITY_ERROR ? IMessageProvider.ERROR
						: markerSeverity == IMarker.SEVERITY_WARNING ? IMessageProvider.WARNING
								: IMessageProvider.INFORMATION;
			}
		};
	}
}
