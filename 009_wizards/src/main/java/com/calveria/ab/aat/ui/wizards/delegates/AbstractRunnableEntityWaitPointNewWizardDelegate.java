/*
 * Builds the page for creating a new wait point: a short-name field, then a timeout field, then a
 * trigger field whose form depends on the metamodel descriptor of the binding's property owner.
 * For the descriptor looked up with 21 it adds a many-valued triggers list with organize buttons.
 * For the one looked up with 30 it adds a single trigger property field. For any other descriptor
 * no trigger field is added. Fields appear on the page in the order createPageContent calls them.
 */
package com.calveria.ab.aat.ui.wizards.delegates;

import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.ui.wizards.AutosarNewWizard;
import com.calveria.commons.emf.bindings.generic.IManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.bindings.generic.registry.PropertyBindingRegistry;
import com.calveria.commons.emf.ui.generic.adapters.GenericListAdapter;
import com.calveria.commons.emf.ui.generic.fields.GenericListButtonsField;
import com.calveria.commons.emf.ui.generic.util.IFieldFactory;
import com.calveria.commons.emf.ui.generic.wizards.delegates.GenericNewWizardDelegate;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.ecl.emf.metamodel.IMetaModelDescriptor;
import org.artop.ecl.emf.metamodel.MetaModelDescriptorRegistry;
import org.artop.ecl.emf.util.EObjectUtil;
import org.artop.ecl.platform.messages.PlatformMessages;
import org.artop.ecl.platform.ui.widgets.WidgetFactory;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Composite;

public abstract class AbstractRunnableEntityWaitPointNewWizardDelegate extends GenericNewWizardDelegate {

	protected AbstractRunnableEntityWaitPointNewWizardDelegate(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
		super(propertyOwner, property, customizer);
		// The API holder must be non-null, or construction fails here; it is not kept in a field.
		Assert.isNotNull(apiHolder);
	}

	@Override
	public void createPageContent(Composite parent, int numColumns, IFieldFactory fieldFactory) {
		// Features are then looked up by name on this object, so the new value must be a model
		// object that has shortName and timeout features.
		Object newWaitPoint = getNewObjectPropertyValue();

		IProperty propertyShortName = new Property(EObjectUtil.getEStructuralFeature(newWaitPoint, "shortName"));
		fieldFactory.createPropertyField(parent, newWaitPoint, propertyShortName);

		IProperty propertyTimeout = new Property(EObjectUtil.getEStructuralFeature(newWaitPoint, "timeout"));
		fieldFactory.createPropertyField(parent, newWaitPoint, propertyTimeout);

		// The release is taken from the class of the binding's property owner, not from the new
		// wait point.
		IMetaModelDescriptor releaseDescriptor = MetaModelDescriptorRegistry.INSTANCE.getDescriptor(propertyBinding.getPropertyOwner().getClass());

		// equals is called on the looked-up descriptor, so a null lookup result throws
		// NullPointerException here.
		if (releaseDescriptor.equals(MetaModelDescriptorRegistry.INSTANCE.getDescriptor(AutosarReleaseDescriptor.INSTANCE, 21))) {
			createFieldTriggers(parent, fieldFactory, newWaitPoint);
		} else if (releaseDescriptor.equals(MetaModelDescriptorRegistry.INSTANCE.getDescriptor(AutosarReleaseDescriptor.INSTANCE, 30))) {
			createFieldTrigger(parent, fieldFactory, newWaitPoint);
		}
	}

	private void createFieldTrigger(Composite parent, IFieldFactory fieldFactory, Object newWaitPoint) {
		IProperty propertyTrigger = new Property(EObjectUtil.getEStructuralFeature(newWaitPoint, "trigger"));
		fieldFactory.createPropertyField(parent, newWaitPoint, propertyTrigger);
	}

	private void createFieldTriggers(Composite parent, IFieldFactory fieldFactory, Object newWaitPoint) {
		IProperty propertyTriggers = new Property(EObjectUtil.getEStructuralFeature(newWaitPoint, "triggers"));
		IPropertyBinding binding = PropertyBindingRegistry.INSTANCE.getPropertyBinding(newWaitPoint, propertyTriggers, customizer);
		String varName = "binding";
		// A missing binding, or one that is not many-valued, becomes a RuntimeException whose
		// message names the variable, because GenericListAdapter is built from an
		// IManyPropertyBinding.
		if (binding == null) {
			throw new RuntimeException(NLS.bind(PlatformMessages.error_mustNotBeNull, varName));
		}
		if (!(binding instanceof IManyPropertyBinding)) {
			throw new RuntimeException(NLS.bind(PlatformMessages.error_mustBeInstanceOf, varName, IManyPropertyBinding.class.getSimpleName()));
		}
		IManyPropertyBinding bindingTriggers = (IManyPropertyBinding) binding;
		// Only the organize button type is set, and the same flags go to both the adapter and the
		// field so the two agree.
		int buttonTypes = GenericListAdapter.BUTTON_ORGANIZE;
		// One label provider, taken from the page's customizer for the new wait point, is shared
		// by the list adapter and the field.
		ILabelProvider labelProvider = newWizardPage.getPropertyBindingCustomizer().getLabelProvider(newWaitPoint);
		GenericListAdapter listAdapter = new GenericListAdapter(bindingTriggers, labelProvider, buttonTypes, AutosarNewWizard.class);
		GenericListButtonsField fieldTriggers = new GenericListButtonsField(newWaitPoint, propertyTriggers, new WidgetFactory(), customizer, listAdapter, labelProvider, buttonTypes);
		// Adding through the field manager puts the triggers list after the timeout field on the
		// same parent.
		fieldFactory.getFieldManager().addField(parent, fieldTriggers);
	}

}
