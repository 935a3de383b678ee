/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.editors.forms.BasicTransactionalFormEditor: a
 * multi-page form editor of one model element (the editor input's URI: a model file, or an element of
 * it by its fragment) in the transactional editing domain of its file. Its pages are refreshed after
 * each change of the model, and saving saves the element's resource. As a selection provider it
 * stands for the selection provider of its site.
 */
package org.artop.ecl.emf.editors.forms;

import java.io.IOException;
import java.util.HashMap;

import org.artop.ecl.emf.editors.forms.internal.Activator;
import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.util.EcoreResourceUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.artop.ecl.emf.workspace.saving.ModelSaveManager;
import org.artop.ecl.platform.util.PlatformLogUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListener;
import org.eclipse.emf.transaction.ResourceSetListenerImpl;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.FormEditor;

public class BasicTransactionalFormEditor extends FormEditor implements IEditingDomainProvider, ISelectionProvider {

	private TransactionalEditingDomain editingDomain;

	private Object modelRoot;

	private final ResourceSetListener modelChangedListener = new ResourceSetListenerImpl() {
		@Override
		public void resourceSetChanged(ResourceSetChangeEvent event) {
			Display display = getSite() == null ? null : getSite().getShell().getDisplay();
			if (display != null && !display.isDisposed()) {
				display.asyncExec(new Runnable() {
					public void run() {
						if (getContainer() != null && !getContainer().isDisposed()) {
							modelChanged();
						}
					}
				});
			}
		}

		@Override
		public boolean isPostcommitOnly() {
			return true;
		}
	};

	@Override
	public void init(IEditorSite site, IEditorInput editorInput) {
		try {
			super.init(site, editorInput);
		} catch (PartInitException ex) {
			PlatformLogUtil.logAsError(Activator.getPlugin(), ex);
		}
		URI uri = getEditorInputURI();
		editingDomain = uri == null ? null : WorkspaceEditingDomainUtil.getEditingDomain(uri);
		if (editingDomain != null) {
			editingDomain.addResourceSetListener(modelChangedListener);
		}
		String name = getModelRootName();
		setPartName(name != null ? name : getAlternateModelRootName());
	}

	/** The model addPages adds the pages of; no page here. */
	@Override
	protected void addPages() {
	}

	/** The URI of the editor input: a model file, or one of its elements (with a fragment). */
	protected URI getEditorInputURI() {
		IEditorInput input = getEditorInput();
		if (input instanceof URIEditorInput) {
			return ((URIEditorInput) input).getURI();
		}
		if (input instanceof IFileEditorInput) {
			return EcorePlatformUtil.createURI(((IFileEditorInput) input).getFile().getFullPath());
		}
		return null;
	}

	public EditingDomain getEditingDomain() {
		return editingDomain;
	}

	/**
	 * The edited element: the element of the input URI's fragment, else the root of its file, loaded
	 * into the editing domain when needed.
	 */
	public Object getModelRoot() {
		if (modelRoot instanceof EObject && ((EObject) modelRoot).eResource() != null) {
			return modelRoot;
		}
		final URI uri = getEditorInputURI();
		if (uri == null || editingDomain == null) {
			return null;
		}
		if (!uri.hasFragment()) {
			modelRoot = EcoreResourceUtil.getModelRoot(editingDomain.getResourceSet(), uri);
			return modelRoot;
		}
		EcoreResourceUtil.getModelRoot(editingDomain.getResourceSet(), uri.trimFragment());
		RunnableWithResult<EObject> find = new RunnableWithResult.Impl<EObject>() {
			public void run() {
				setResult(editingDomain.getResourceSet().getEObject(uri, false));
			}
		};
		try {
			editingDomain.runExclusive(find);
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
		}
		modelRoot = find.getResult();
		return modelRoot;
	}

	/** The label of the edited element, or null without one. */
	protected String getModelRootName() {
		Object root = getModelRoot();
		if (root == null || !(editingDomain instanceof AdapterFactoryEditingDomain)) {
			return null;
		}
		Object labelProvider = ((AdapterFactoryEditingDomain) editingDomain).getAdapterFactory().adapt(root,
				IItemLabelProvider.class);
		return labelProvider instanceof IItemLabelProvider ? ((IItemLabelProvider) labelProvider).getText(root) : null;
	}

	/** The name of the editor when the edited element has no label: the input's name. */
	public String getAlternateModelRootName() {
		return getEditorInput() == null ? "" : getEditorInput().getName(); //$NON-NLS-1$
	}

	public IEditorActionBarContributor getActionBarContributor() {
		return getEditorSite().getActionBarContributor();
	}

	/** After a change of the model: the pages are refreshed and the dirty state updated. */
	protected void modelChanged() {
		for (int i = 0; i < getPageCount(); i++) {
			Object page = pages.get(i);
			if (page instanceof AbstractFormPage) {
				((AbstractFormPage) page).refreshPage();
			}
		}
		firePropertyChange(PROP_DIRTY);
	}

	private Resource getModelResource() {
		Object root = getModelRoot();
		return root instanceof EObject ? ((EObject) root).eResource() : null;
	}

	@Override
	public boolean isDirty() {
		Resource resource = getModelResource();
		return resource != null && resource.isModified();
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
		final Resource resource = getModelResource();
		if (resource == null || editingDomain == null) {
			return;
		}
		try {
			editingDomain.runExclusive(new Runnable() {
				public void run() {
					IFile file = EcorePlatformUtil.getFile(resource);
					if (file != null) {
						ModelSaveManager.INSTANCE.setSaved(file);
					}
					try {
						resource.save(new HashMap<Object, Object>());
					} catch (IOException ex) {
						PlatformLogUtil.logAsError(Activator.getPlugin(), ex);
					}
				}
			});
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
		}
		firePropertyChange(PROP_DIRTY);
	}

	@Override
	public void doSaveAs() {
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	/** The selection provider of the editor's site (the multi-page one, unless a page set its own). */
	private ISelectionProvider getSiteSelectionProvider() {
		ISelectionProvider provider = getSite() == null ? null : getSite().getSelectionProvider();
		return provider == this ? null : provider;
	}

	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		ISelectionProvider provider = getSiteSelectionProvider();
		if (provider != null) {
			provider.addSelectionChangedListener(listener);
		}
	}

	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		ISelectionProvider provider = getSiteSelectionProvider();
		if (provider != null) {
			provider.removeSelectionChangedListener(listener);
		}
	}

	public ISelection getSelection() {
		ISelectionProvider provider = getSiteSelectionProvider();
		return provider != null ? provider.getSelection() : StructuredSelection.EMPTY;
	}

	public void setSelection(ISelection selection) {
		ISelectionProvider provider = getSiteSelectionProvider();
		if (provider != null) {
			provider.setSelection(selection);
		}
	}

	@Override
	public void dispose() {
		if (editingDomain != null) {
			editingDomain.removeResourceSetListener(modelChangedListener);
		}
		super.dispose();
	}
}
