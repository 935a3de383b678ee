/*
 * Builds a wizard page where the user picks the argument of a ComSpec, such as an operation or a
 * data element, from a combo, followed by a string field for the init value of an unqueued sender
 * ComSpec. The constructor collects the ComSpec APIs from the SwComponentTemplate holder and
 * stores the ComSpec EClass and feature name that a subclass supplies. createPageContent resolves
 * that feature, binds it to the wizard's property owner, fills the combo and adds the extra
 * fields. Validation rejects a combo whose selection index is below 1. performFinish writes the
 * selected value through the binding before the superclass finishes, so createPageContent must
 * have run first.
 */
package com.calveria.ab.aat.ui.wizards.delegates;

import com.calveria.ab.aat.ui.wizards.internal.Activator;
import com.calveria.ab.autosar.api.swcomponenttemplate.communication.IApiClientComSpec;
import com.calveria.ab.autosar.api.swcomponenttemplate.communication.IApiQueuedReceiverComSpec;
import com.calveria.ab.autosar.api.swcomponenttemplate.communication.IApiSenderComSpec;
import com.calveria.ab.autosar.api.swcomponenttemplate.communication.IApiServerComSpec;
import com.calveria.ab.autosar.api.swcomponenttemplate.communication.IApiUnqueuedReceiverComSpec;
import com.calveria.ab.autosar.api.swcomponenttemplate.communication.IApiUnqueuedSenderComSpec;
import com.calveria.ab.autosar.api.swcomponenttemplate.portinterface.IApiDataElementPrototype;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderSwComponentTemplate;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.ISinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.bindings.generic.registry.PropertyBindingRegistry;
import com.calveria.commons.emf.ui.generic.fields.GenericStringField;
import com.calveria.commons.emf.ui.generic.manager.GenericFieldManager;
import com.calveria.commons.emf.ui.generic.messages.GenericWizardsMessages;
import com.calveria.commons.emf.ui.generic.util.GenericCComboUtil;
import com.calveria.commons.emf.ui.generic.util.IFieldFactory;
import com.calveria.commons.emf.ui.generic.wizards.delegates.GenericNewWizardDelegate;

import org.artop.ecl.emf.util.EObjectUtil;
import org.artop.ecl.platform.ui.fields.messages.FieldsMessages;
import org.artop.ecl.platform.ui.widgets.WidgetFactory;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * <!-- begin-user-doc -->
 * Abstract wizard page content for RPortPrototype ComSpecs
 * <!-- end-user-doc -->
 * 
 */
public abstract class AbstractPortPrototypeComSpecsNewWizardDelegate
		extends GenericNewWizardDelegate {

	/** Combo ComSpec's content (Either Operation or DataElement listed) */
	private EClass eClassComSpecType;
	/**
	 * Name of the feature looked up on eClassComSpecType in createPageContent. It must exist on
	 * that EClass, or the lookup yields no feature for the binding.
	 */
	private String featureNameComSpecArg;
	/**
	 * Stays null until createPageContent runs, which is why performCustomValidation checks it for
	 * null and for disposal.
	 */
	private Combo comboComSpecArg;
	/** Necessary to get the display name and the symbolic name of the feature (Operation or DataElement) */
	private ISinglePropertyBinding comSpecPropertyBinding;

	// APIs

	/** Data Element Prototype API (provided by IApiHolderSwComponentTemplate) as it concerns the Port Interface part */
	private IApiDataElementPrototype apiDataElementPrototype;

	/** ClientComSpec API specificities (provided by IApiHolderSwComponentTemplate) */
	private IApiClientComSpec apiClientComSpec;
	/** SenderComSpec API specificities (provided by IApiHolderSwComponentTemplate) */
	private IApiSenderComSpec apiSenderComSpec;
	/** UnqueuedSenderComSpec API specificities (provided by IApiHolderSwComponentTemplate) */
	private IApiUnqueuedSenderComSpec apiUnqueuedSenderComSpec;
	/** QueuedReceiverComSpec API specificities (provided by IApiHolderSwComponentTemplate) */
	private IApiQueuedReceiverComSpec apiQueuedReceiverComSpec;
	/** UnqueuedReceiverComSpec API specificities (provided by IApiHolderSwComponentTemplate) */
	private IApiUnqueuedReceiverComSpec apiUnqueuedReceiverComSpec;
	/** ServerComSpec API specificities (provided by IApiHolderSwComponentTemplate) */
	private IApiServerComSpec apiServerComSpec;

	// Fields
	private GenericStringField fieldUnqueuedSenderComSpecInitValue;

	// Constructors

	/**
	 * Constructs a new instance of <code>AbstractPortPrototypeComSpecsNewWizardDelegate</code>
	 * with the specified <em><b>propertyOwner</b></em>, <em><b>property</b></em>, <em><b>customizer</b></em>,
	 * <em><b>apiHolder</b></em>, <em><b>eClassComSpecType</b></em> and <em><b>featureNameComSpecArg</b></em>
	 */
	protected AbstractPortPrototypeComSpecsNewWizardDelegate(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer,
			IApiHolderAUTOSAR apiHolder, EClass eClassComSpecType, String featureNameComSpecArg) {
		// The superclass must be set up first because createPageContent reads
		// super.propertyBinding to get the owner of the ComSpec binding.
		super(propertyOwner, property, customizer);

		// Fails fast with an AssertionFailedException before the holder is dereferenced to get the
		// SwComponentTemplate APIs below.
		Assert.isNotNull(apiHolder);
		IApiHolderSwComponentTemplate apiHolderSw = apiHolder.getApiHolderSwComponentTemplate();

		// Gets APIs

		// DataElementPrototype (provided by IApiHolderSwComponentTemplate)
		this.apiDataElementPrototype = apiHolderSw.getApiDataElementPrototype();

		// ComSpecs (provided by IApiHolderSwComponentTemplate)
		// Gets ClientComSpec API specificities
		this.apiClientComSpec = apiHolderSw.getApiClientComSpec();
		// Gets ReceiverComSpecs API specificities
		this.apiQueuedReceiverComSpec = apiHolderSw.getApiQueuedReceiverComSpec();
		this.apiUnqueuedReceiverComSpec = apiHolderSw.getApiUnqueuedReceiverComSpec();
		// Gets SenderComSpecs API specificities
		this.apiSenderComSpec = apiHolderSw.getApiSenderComSpec();
		this.apiUnqueuedSenderComSpec = apiHolderSw.getApiUnqueuedSenderComSpec();
		// Gets ServerComSpec API specificities
		this.apiServerComSpec = apiHolderSw.getApiServerComSpec();

		// Both values are needed only later, in createPageContent, but checking them here reports
		// a bad subclass argument when the delegate is built rather than when the page opens.
		Assert.isNotNull(eClassComSpecType);
		Assert.isNotNull(featureNameComSpecArg);
		this.eClassComSpecType = eClassComSpecType;
		this.featureNameComSpecArg = featureNameComSpecArg;
	}

	/**
	 * Returns true for every pageIndex, so the page content is always created.
	 */
	public boolean canCreatePageContent(int pageIndex) {
		// Forces the page to be shown
		return true;
	}

	@Override
	public void createPageContent(Composite container, int pageIndex, IFieldFactory fieldFactory) {
		WidgetFactory widgetFactory = null;
		// Resolves the feature by name on the ComSpec EClass, for example "operation" on a
		// ClientComSpec.
		EStructuralFeature featureComSpecArg = EObjectUtil.getEStructuralFeature(eClassComSpecType, featureNameComSpecArg);

		// The property takes the owner of the wizard's main binding, so the chosen ComSpec
		// argument is written to that same object in performFinish.
		IProperty property = new Property(featureComSpecArg, null, super.propertyBinding.getPropertyOwner());
		// The registry picks the binding by the ComSpec's Java instance class. The cast requires a
		// single-valued binding; any other kind throws ClassCastException here.
		comSpecPropertyBinding = (ISinglePropertyBinding) PropertyBindingRegistry.INSTANCE.createPropertyBindingForOwnerType(eClassComSpecType.getInstanceClass(), property, this.customizer);

		// Creates a list of items (featureNameComSpecArg)
		final String[] items = GenericCComboUtil.createComboItems(comSpecPropertyBinding);
		// Creates a label with the binding's display name plus a colon, followed by the combo in
		// the same container.
		widgetFactory = new WidgetFactory();
		widgetFactory.createLabel(container, comSpecPropertyBinding.getDisplayName() + ":");
		this.comboComSpecArg = widgetFactory.createCombo(container, SWT.NONE, true, 2);
		// Sets the items of the combo
		if (items.length > 1) {
			// Used only when createComboItems returns more than one entry.
			this.comboComSpecArg.setItems(items);
		} else {
			// With zero or one item, the combo holds only the empty-list placeholder at index 0.
			// performCustomValidation treats index 0 as no selection, so the page cannot pass
			// validation in this case.
			this.comboComSpecArg.setItems(new String[]{FieldsMessages.field_EmptyListItem});
		}

		// Adds a selection listener to the combo
		this.comboComSpecArg.addSelectionListener(new SelectionListener() {
			// Refreshes the title, title bar and buttons so that the validation result for the new
			// selection is shown at once, for example enabling Finish once index 1 or higher is
			// chosen.
			public void widgetSelected(SelectionEvent e) {
				// Updates the dialog's title and buttons
				IWizardContainer wizardContainer = newWizardPage.getWizard().getContainer();
				wizardContainer.updateWindowTitle();
				wizardContainer.updateTitleBar();
				wizardContainer.updateButtons();

				Object value = GenericCComboUtil.getSelectedComboValue(comboComSpecArg, comSpecPropertyBinding);
				// Only a data element prototype is cast to EObject; an operation or the
				// placeholder value skips this branch.
				if (apiDataElementPrototype.isInstanceOfDataElementPrototype(value)) {
					EObject dataElementPrototype = (EObject)value;
					apiDataElementPrototype.getIsQueued(dataElementPrototype);
				}
			}
			// A default selection, such as pressing Enter in the combo, deliberately triggers no
			// refresh.
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		// Called after the combo is created so that the extra fields are laid out below it in the
		// same container.
		createSpecificFields(container, fieldFactory);
	}

	/**
	 * Looks up the ComSpec EClasses through the APIs, binds the "initValue" feature of
	 * UnqueuedSenderComSpec to a string field registered with the factory's field manager, and
	 * also looks up and binds "queueLength" on ServerComSpec.
	 */
	private void createSpecificFields(Composite container, IFieldFactory fieldFactory) {
		GenericFieldManager fieldManager = fieldFactory.getFieldManager();

		WidgetFactory widgetFactory = new WidgetFactory();

		apiQueuedReceiverComSpec.getEClass_QueuedReceiverComSpec();
		apiUnqueuedReceiverComSpec.getEClass_UnqueuedReceiverComSpec();

		EClass eClassUnqueuedSenderComSpec = apiUnqueuedSenderComSpec.getEClass_UnqueuedSenderComSpec();
		// The feature is looked up by its literal name, so a renamed metamodel attribute would
		// leave the binding without a feature.
		EStructuralFeature featureUnqueuedSenderComSpecInitValue = EObjectUtil.getEStructuralFeature(eClassUnqueuedSenderComSpec, "initValue");
		IPropertyBinding propertyBindingUnqueuedSenderComSpecInitValue = PropertyBindingRegistry.INSTANCE.createPropertyBindingForOwnerType(eClassUnqueuedSenderComSpec.getInstanceClass(), new Property(featureUnqueuedSenderComSpecInitValue), this.customizer);
		fieldUnqueuedSenderComSpecInitValue = new GenericStringField(propertyBindingUnqueuedSenderComSpecInitValue, widgetFactory, this.customizer);
		// Registering through the field manager places the field in the container and lets the
		// manager track it together with the wizard's other fields.
		fieldManager.addField(container, fieldUnqueuedSenderComSpecInitValue);

		EClass eClassServerComSpec = apiServerComSpec.getEClass_ServerComSpec();
		EStructuralFeature featureServerComSpecInitValue = EObjectUtil.getEStructuralFeature(eClassServerComSpec, "queueLength");
		PropertyBindingRegistry.INSTANCE.createPropertyBindingForOwnerType(eClassServerComSpec.getInstanceClass(), new Property(featureServerComSpecInitValue), this.customizer);
	}

	@Override
	public Object getNewObjectPropertyValue() {
		return new Object();
	}

	@Override
	public void addNewObjectToContext() {
	}

	/**
	 * Checks the mandatory combo first and returns an ERROR status that names the binding's
	 * display name. Only when the combo passes does it defer to the superclass validation.
	 */
	@Override
	public IStatus performCustomValidation() {
		IStatus status = null;
		// Ensures the mandatory combo is not empty
		if (comboComSpecArg != null && !comboComSpecArg.isDisposed()
				&& comboComSpecArg.getSelectionIndex() < 1) {
			String msg = NLS.bind(GenericWizardsMessages.error_mandatoryValue, comSpecPropertyBinding.getDisplayName());
			// The status carries this plugin's symbolic name as its plugin id, taken from the
			// Activator.
			return new Status(IStatus.ERROR, Activator.getPlugin().getSymbolicName(), msg);
		}
		// Reached only when the combo is missing, disposed or has a selection at index 1 or
		// higher, so the combo error always takes precedence over superclass errors.
		status = super.performCustomValidation();
		return status;
	}

	/**
	 * Sets the selected combo value on the ComSpec binding before calling super.performFinish, so
	 * the superclass sees the chosen argument. comSpecPropertyBinding is null until
	 * createPageContent runs, so this must not be called before the page is built.
	 */
	@Override
	public boolean performFinish(IProgressMonitor monitor) {
		// Selects the given comSpec
		comSpecPropertyBinding.setPropertyValue(GenericCComboUtil.getSelectedComboValue(comboComSpecArg, comSpecPropertyBinding));
		return super.performFinish(monitor);
	}

}
