/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.explorer.ExtendedCommonNavigator: a common
 * navigator that shows the properties of its selection in a tabbed property sheet (contributor id:
 * the view id) and offers the saveables of the models it shows, telling the workbench when one of
 * their files is modified or saved.
 */
package org.artop.ecl.emf.explorer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.artop.ecl.emf.workspace.domain.WorkspaceEditingDomainManager;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListener;
import org.eclipse.emf.transaction.ResourceSetListenerImpl;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.Saveable;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.ui.navigator.CommonViewer;
import org.eclipse.ui.navigator.SaveablesProvider;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheet;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class ExtendedCommonNavigator extends CommonNavigator implements ITabbedPropertySheetPageContributor {

	private TabbedPropertySheetPage propertySheetPage;

	private SaveablesProvider modelSaveablesProvider;

	private final ResourceSetListener dirtyStateListener = new ResourceSetListenerImpl(
			NotificationFilter.createFeatureFilter(Resource.class, Resource.RESOURCE__IS_MODIFIED).and(NotificationFilter.NOT_TOUCH)) {
		@Override
		public void resourceSetChanged(ResourceSetChangeEvent event) {
			Display.getDefault().asyncExec(() -> firePropertyChange(PROP_DIRTY));
		}

		@Override
		public boolean isPostcommitOnly() {
			return true;
		}
	};

	@Override
	public void createPartControl(Composite parent) {
		super.createPartControl(parent);
		WorkspaceEditingDomainManager.INSTANCE.getEditingDomainMapping().addGlobalResourceSetListener(dirtyStateListener);
	}

	/** The viewer of this navigator (its common viewer). */
	public CommonViewer getViewer() {
		return getCommonViewer();
	}

	/** The id of the tabbed property contributor: this view's id. */
	public String getContributorId() {
		return getSite().getId();
	}

	/** The tabbed property sheet page of this navigator, made on the first request. */
	public IPropertySheetPage getPropertySheetPage() {
		if (propertySheetPage == null || propertySheetPage.getControl() == null
				|| propertySheetPage.getControl().isDisposed()) {
			propertySheetPage = new TabbedPropertySheetPage(this);
		}
		return propertySheetPage;
	}

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		if (adapter == IPropertySheetPage.class) {
			return adapter.cast(getPropertySheetPage());
		}
		return super.getAdapter(adapter);
	}

	/** Whether the active part is a property sheet showing this navigator's page. */
	protected boolean isMyActivePropertySheetPage() {
		IWorkbenchPart part = getSite().getWorkbenchWindow().getPartService().getActivePart();
		return part instanceof PropertySheet && propertySheetPage != null
				&& ((PropertySheet) part).getCurrentPage() == propertySheetPage;
	}

	/** The provider of the saveables of the shown models; none here. */
	protected SaveablesProvider createModelSaveablesProvider() {
		return null;
	}

	private SaveablesProvider getModelSaveablesProvider() {
		if (modelSaveablesProvider == null) {
			modelSaveablesProvider = createModelSaveablesProvider();
		}
		return modelSaveablesProvider;
	}

	@Override
	public Saveable[] getSaveables() {
		List<Saveable> saveables = new ArrayList<Saveable>(Arrays.asList(super.getSaveables()));
		SaveablesProvider provider = getModelSaveablesProvider();
		if (provider != null) {
			for (Saveable saveable : provider.getSaveables()) {
				if (!saveables.contains(saveable)) {
					saveables.add(saveable);
				}
			}
		}
		return saveables.toArray(new Saveable[saveables.size()]);
	}

	@Override
	public Saveable[] getActiveSaveables() {
		List<Saveable> saveables = new ArrayList<Saveable>(Arrays.asList(super.getActiveSaveables()));
		SaveablesProvider provider = getModelSaveablesProvider();
		ISelection selection = getCommonViewer() == null ? null : getCommonViewer().getSelection();
		if (provider != null && selection instanceof IStructuredSelection) {
			for (Object element : ((IStructuredSelection) selection).toList()) {
				Saveable saveable = provider.getSaveable(element);
				if (saveable != null && !saveables.contains(saveable)) {
					saveables.add(saveable);
				}
			}
		}
		return saveables.toArray(new Saveable[saveables.size()]);
	}

	@Override
	public void dispose() {
		WorkspaceEditingDomainManager.INSTANCE.getEditingDomainMapping().removeGlobalResourceSetListener(dirtyStateListener);
		if (propertySheetPage != null) {
			propertySheetPage.dispose();
			propertySheetPage = null;
		}
		super.dispose();
	}
}
