/*
 * A wizard that creates a new value for one property of an owner and leaves most of the work to a
 * delegate. The constructor settles the customizer and looks up a delegate contributed to the
 * extension point for the owner's class or one of its supertypes and the feature's name. When no
 * contribution matches, it falls back to the default delegate. addPages takes the pages from a
 * getPages method if the delegate declares one, else it uses a single page of fields. Pages call
 * createFieldFactory to build their fields with a label provider from the owner's editing domain,
 * and finish and cancel are forwarded to the delegate.
 */
package com.calveria.commons.emf.ui.generic.wizards;

import com.calveria.commons.emf.bindings.generic.AbstractPropertyBinding;
import com.calveria.commons.emf.bindings.generic.BasicPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.ui.generic.manager.GenericFieldManager;
import com.calveria.commons.emf.ui.generic.util.GenericFieldFactory;
import com.calveria.commons.emf.ui.generic.util.IFieldFactory;
import com.calveria.commons.emf.ui.generic.wizards.delegates.GenericNewWizardDelegate;
import com.calveria.commons.emf.ui.generic.wizards.pages.GenericNewWizardPage;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.artop.ecl.platform.ui.widgets.WidgetFactory;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.ui.provider.TransactionalAdapterFactoryLabelProvider;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.osgi.framework.Bundle;

/**
 * Wizard creating a new value of a property of an owner. Its pages and fields come from the
 * delegate contributed for the owner's class and the feature to the extension point
 * <code>com.calveria.commons.emf.ui.newWizardDelegates</code>
 * (<code>&lt;delegate ownerType="..." feature="..." class="..."/&gt;</code>, a class with a
 * constructor (Object, IProperty, IPropertyBindingCustomizer)), else from a
 * {@link GenericNewWizardDelegate}.
 */
public class GenericNewWizard extends Wizard implements IGenericNewWizard {

	public static final String EXTENSION_POINT_ID = "com.calveria.commons.emf.ui.newWizardDelegates"; //$NON-NLS-1$

	protected GenericNewWizardDelegate wizardDelegate;

	protected IPropertyBindingCustomizer customizer;

	public GenericNewWizard(Object propertyOwner, EStructuralFeature feature) {
		this(propertyOwner, new Property(feature));
	}

	/**
	 * Reuses the binding's owner and property, and its customizer when the binding is an
	 * AbstractPropertyBinding; other bindings fall back to a basic customizer.
	 */
	public GenericNewWizard(IPropertyBinding propertyBinding) {
		this(propertyBinding.getPropertyOwner(), propertyBinding.getProperty(),
				propertyBinding instanceof AbstractPropertyBinding ? ((AbstractPropertyBinding) propertyBinding).getCustomizer() : null);
	}

	public GenericNewWizard(Object propertyOwner, IProperty property) {
		this(propertyOwner, property, null);
	}

	/**
	 * The delegate must exist and know the wizard before the title is set, because the title names
	 * the delegate's value type and the delegate calls prepareNewObjectPropertyValue on the wizard
	 * when it creates the value.
	 */
	private GenericNewWizard(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
		// A null customizer is replaced, so delegates and field factories never receive null from
		// here.
		this.customizer = customizer != null ? customizer : new BasicPropertyBindingCustomizer();
		wizardDelegate = createDelegate(propertyOwner, property, this.customizer);
		wizardDelegate.setWizard(this);
		// Finish and cancel run with a NullProgressMonitor, so the dialog needs no progress part.
		setNeedsProgressMonitor(false);
		setWindowTitle(wizardDelegate.getWizardDialogTitle(0));
	}

	private static GenericNewWizardDelegate createDelegate(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		// Without a registry, an EObject owner or a feature there is nothing to match, and the
		// default delegate is used.
		if (registry != null && propertyOwner instanceof EObject && property != null && property.getFeature() != null) {
			// The LinkedHashSet keeps the lookup order and drops repeated names: the owner's own
			// class comes first, then its supertypes.
			Set<String> typeNames = new LinkedHashSet<String>();
			EClass eClass = ((EObject) propertyOwner).eClass();
			typeNames.add(eClass.getInstanceClassName());
			List<EClass> superTypes = eClass.getEAllSuperTypes();
			// Walked from the last entry to the first, e.g. for class C whose supertype list is
			// [A, B], the names are tried as C, B, A.
			for (int i = superTypes.size() - 1; i >= 0; i--) {
				typeNames.add(superTypes.get(i).getInstanceClassName());
			}
			IConfigurationElement[] elements = registry.getConfigurationElementsFor(EXTENSION_POINT_ID);
			// Type order is the outer loop, so a delegate for a more specific type wins over one
			// for a supertype, whatever the order of the contributions.
			for (String typeName : typeNames) {
				for (IConfigurationElement element : elements) {
					// ownerType and feature must both match exactly, and the feature is compared
					// by its name only.
					if (typeName != null && typeName.equals(element.getAttribute("ownerType")) //$NON-NLS-1$
							&& property.getFeature().getName().equals(element.getAttribute("feature"))) { //$NON-NLS-1$
						try {
							// The class is loaded through the contributing bundle, so it resolves
							// with that bundle's class path.
							Bundle bundle = Platform.getBundle(element.getContributor().getName());
							Constructor<?> constructor = bundle.loadClass(element.getAttribute("class")).getConstructor(Object.class, IProperty.class, //$NON-NLS-1$
									IPropertyBindingCustomizer.class);
							// The contributed class must extend GenericNewWizardDelegate, else the
							// cast fails and is reported like any other failure below.
							return (GenericNewWizardDelegate) constructor.newInstance(propertyOwner, property, customizer);
						} catch (Exception e) {
							// A broken contribution stops the wizard rather than falling back to
							// the default delegate.
							throw new IllegalStateException("Cannot create the new wizard delegate " + element.getAttribute("class"), e); //$NON-NLS-1$ //$NON-NLS-2$
						}
					}
				}
			}
		}
		return new GenericNewWizardDelegate(propertyOwner, property, customizer);
	}

	/**
	 * getPages is found by reflection because the default delegate does not declare it; a delegate
	 * supplies its own pages just by declaring a public no-argument getPages.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void addPages() {
		List<IWizardPage> pages = null;
		try {
			Method getPages = wizardDelegate.getClass().getMethod("getPages"); //$NON-NLS-1$
			// A null result is treated like a missing method, which gives the single field page.
			pages = (List<IWizardPage>) getPages.invoke(wizardDelegate);
		} catch (NoSuchMethodException e) {
			// one page of fields
		} catch (Exception e) {
			// Failures of the call, including exceptions thrown inside getPages, are rethrown
			// unchecked.
			throw new IllegalStateException(e);
		}
		if (pages == null) {
			pages = new ArrayList<IWizardPage>();
			GenericNewWizardPage page = new GenericNewWizardPage(wizardDelegate);
			// The delegate keeps the page so that its own code can reach it.
			wizardDelegate.setNewWizardPage(page);
			pages.add(page);
		}
		for (IWizardPage page : pages) {
			addPage(page);
		}
	}

	public Object getNewPropertyValue() {
		return wizardDelegate.getNewObjectPropertyValue();
	}

	/**
	 * The delegate's initialize calls this right after it creates the value; it is empty here, so
	 * a subclass can fill in the value before its fields are shown.
	 */
	public void prepareNewObjectPropertyValue(Object newObjectPropertyValue) {
	}

	/**
	 * @return the factory of the fields of the new value.
	 */
	protected IFieldFactory createFieldFactory(Object newObjectPropertyValue, GenericFieldManager fieldManager, IPropertyBindingCustomizer customizer,
			TransactionalAdapterFactoryLabelProvider labelProvider) {
		return new GenericFieldFactory(newObjectPropertyValue, fieldManager, customizer, labelProvider, new WidgetFactory());
	}

	/**
	 * @return the factory of the fields of the new value, with the label provider of the owner's
	 *         editing domain.
	 */
	public IFieldFactory createFieldFactory(Object newObjectPropertyValue, GenericFieldManager fieldManager) {
		// The owner comes from the delegate's binding, which is null when the registry had no
		// binding.
		Object owner = wizardDelegate.getPropertyBinding() == null ? null : wizardDelegate.getPropertyBinding().getPropertyOwner();
		TransactionalEditingDomain domain = owner instanceof EObject ? TransactionUtil.getEditingDomain((EObject) owner) : null;
		if (domain == null) {
			// Without the owner's domain a new transactional domain is created, so the label
			// provider still has a domain to run its reads in.
			domain = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain();
		}
		// The domain's own adapter factory is preferred, so labels match that domain; otherwise
		// the globally registered item providers are used.
		AdapterFactory adapterFactory = domain instanceof AdapterFactoryEditingDomain ? ((AdapterFactoryEditingDomain) domain).getAdapterFactory()
				: new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
		return createFieldFactory(newObjectPropertyValue, fieldManager, customizer, new TransactionalAdapterFactoryLabelProvider(domain, adapterFactory));
	}

	@Override
	public boolean performFinish() {
		// The delegate's result decides: false keeps the wizard open.
		return wizardDelegate.performFinish(new NullProgressMonitor());
	}

	@Override
	public boolean performCancel() {
		// Cancel lets the delegate take back a value it has already added to the owner.
		return wizardDelegate.performExit(new NullProgressMonitor());
	}
}
