/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.explorer.properties.descriptors.BasicTabDescriptorProvider:
 * the tab descriptor provider of the explorers' tabbed property sheet; by default one "Basic" tab
 * listing the properties of the selected model element (from its EMF.Edit item property
 * descriptors, else the reflective ones; single-valued string attributes editable through a command
 * of its editing domain).
 */
package org.artop.ecl.emf.explorer.properties.descriptors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IPropertySourceProvider;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;
import org.eclipse.ui.views.properties.tabbed.AbstractSectionDescriptor;
import org.eclipse.ui.views.properties.tabbed.AbstractTabDescriptor;
import org.eclipse.ui.views.properties.tabbed.AdvancedPropertySection;
import org.eclipse.ui.views.properties.tabbed.ISection;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptor;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptorProvider;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class BasicTabDescriptorProvider implements ITabDescriptorProvider {

	protected List<ITabDescriptor> currentTabDescriptors = new ArrayList<ITabDescriptor>();

	public ITabDescriptor[] getTabDescriptors(IWorkbenchPart part, ISelection selection) {
		currentTabDescriptors.clear();
		Object subject = selection instanceof IStructuredSelection ? AdapterFactoryEditingDomain
				.unwrap(((IStructuredSelection) selection).getFirstElement()) : null;
		createBasicTabDescriptors(subject);
		return currentTabDescriptors.toArray(new ITabDescriptor[currentTabDescriptors.size()]);
	}

	/** Adds the "Basic" tab of the properties of a model element (none for anything else). */
	protected void createBasicTabDescriptors(Object subject) {
		if (!(subject instanceof EObject)) {
			return;
		}
		AbstractTabDescriptor tab = new AbstractTabDescriptor() {
			public String getId() {
				return "org.artop.ecl.emf.explorer.basicTab"; //$NON-NLS-1$
			}

			public String getLabel() {
				return "Basic"; //$NON-NLS-1$
			}

			public String getCategory() {
				return "basic"; //$NON-NLS-1$
			}
		};
		tab.setSectionDescriptors(Collections.singletonList(new AbstractSectionDescriptor() {
			public String getId() {
				return "org.artop.ecl.emf.explorer.basicSection"; //$NON-NLS-1$
			}

			public ISection getSectionClass() {
				return new BasicPropertySection();
			}

			public String getTargetTab() {
				return "org.artop.ecl.emf.explorer.basicTab"; //$NON-NLS-1$
			}

			@Override
			public boolean appliesTo(IWorkbenchPart part, ISelection selection) {
				return true;
			}
		}));
		currentTabDescriptors.add(tab);
	}

	/** The property sheet of the selected model element. */
	private static class BasicPropertySection extends AdvancedPropertySection implements IPropertySourceProvider {

		private static final AdapterFactory REFLECTIVE_ADAPTER_FACTORY = new ReflectiveItemProviderAdapterFactory();

		@Override
		public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
			super.createControls(parent, tabbedPropertySheetPage);
			page.setPropertySourceProvider(this);
		}

		public IPropertySource getPropertySource(Object object) {
			final Object element = AdapterFactoryEditingDomain.unwrap(object);
			final EditingDomain domain = WorkspaceEditingDomainUtil.getEditingDomain(element);
			if (!(element instanceof EObject) || !(domain instanceof AdapterFactoryEditingDomain)) {
				return null;
			}
			AdapterFactory adapterFactory = ((AdapterFactoryEditingDomain) domain).getAdapterFactory();
			IItemPropertySource source = (IItemPropertySource) adapterFactory.adapt(element, IItemPropertySource.class);
			if (source == null) {
				// no item provider of its own: the reflective one of EMF.Edit
				source = (IItemPropertySource) REFLECTIVE_ADAPTER_FACTORY.adapt(element, IItemPropertySource.class);
			}
			final IItemPropertySource itemPropertySource = source;
			return new IPropertySource() {
				public Object getEditableValue() {
					return element;
				}

				public IPropertyDescriptor[] getPropertyDescriptors() {
					List<IPropertyDescriptor> result = new ArrayList<IPropertyDescriptor>();
					for (IItemPropertyDescriptor descriptor : itemPropertySource.getPropertyDescriptors(element)) {
						Object feature = descriptor.getFeature(element);
						String id = descriptor.getId(element);
						String name = descriptor.getDisplayName(element);
						PropertyDescriptor propertyDescriptor = isEditable(descriptor, feature) ? new TextPropertyDescriptor(
								id, name) : new PropertyDescriptor(id, name);
						propertyDescriptor.setCategory(descriptor.getCategory(element));
						propertyDescriptor.setDescription(descriptor.getDescription(element));
						result.add(propertyDescriptor);
					}
					return result.toArray(new IPropertyDescriptor[result.size()]);
				}

				private boolean isEditable(IItemPropertyDescriptor descriptor, Object feature) {
					return descriptor.canSetProperty(element) && feature instanceof EAttribute
							&& !((EAttribute) feature).isMany()
							&& ((EAttribute) feature).getEAttributeType().getInstanceClass() == String.class;
				}

				private IItemPropertyDescriptor find(Object id) {
					return itemPropertySource.getPropertyDescriptor(element, id);
				}

				public Object getPropertyValue(Object id) {
					IItemPropertyDescriptor descriptor = find(id);
					if (descriptor == null) {
						return null;
					}
					Object value = ((EObject) element).eGet((org.eclipse.emf.ecore.EStructuralFeature) descriptor
							.getFeature(element));
					return descriptor.getLabelProvider(element).getText(value);
				}

				public boolean isPropertySet(Object id) {
					IItemPropertyDescriptor descriptor = find(id);
					return descriptor != null && descriptor.isPropertySet(element);
				}

				public void resetPropertyValue(Object id) {
				}

				public void setPropertyValue(Object id, Object value) {
					IItemPropertyDescriptor descriptor = find(id);
					if (descriptor != null) {
						domain.getCommandStack().execute(
								SetCommand.create(domain, element, descriptor.getFeature(element), value));
					}
				}
			};
		}
	}
}
