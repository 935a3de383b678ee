/*
 * Builds one derived configuration parameter of a kind fixed at construction (boolean,
 * enumeration, float, integer or string) and appends it to a given ParamConfContainerDef. The
 * constructor stores the container and the kind class and titles the window; addPages then creates
 * the single input page for that kind. On finish, performFinish runs a runnable in the wizard
 * container, which reads the page values, builds the matching Derived*ParamDef, gives it
 * identifiers, multiplicity and one pre-compile configuration class per supported variant of the
 * owning module, and adds it to the container. Errors from that step are shown in an error dialog
 * and keep the wizard open.
 */
package com.calveria.ab.gce30.ui.wizards;

import autosar3x.ecucparameterdef.ConfigParameter;
import autosar3x.ecucparameterdef.ConfigurationClass;
import autosar3x.ecucparameterdef.ConfigurationVariant;
import autosar3x.ecucparameterdef.ContainerDef;
import autosar3x.ecucparameterdef.DerivedBooleanParamDef;
import autosar3x.ecucparameterdef.DerivedEnumerationParamDef;
import autosar3x.ecucparameterdef.DerivedFloatParamDef;
import autosar3x.ecucparameterdef.DerivedIntegerParamDef;
import autosar3x.ecucparameterdef.DerivedParamType;
import autosar3x.ecucparameterdef.DerivedStringParamDef;
import autosar3x.ecucparameterdef.EcucparameterdefFactory;
import autosar3x.ecucparameterdef.EnumerationLiteralDef;
import autosar3x.ecucparameterdef.ImplementationConfigClass;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.messages.ErrorMessages;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.GceUI;
import com.calveria.ab.gce30.ui.wizards.pages.configparam.BasicCreateConfigParamPage;
import com.calveria.ab.gce30.ui.wizards.pages.configparam.CreateDerivedBooleanParamDefPage;
import com.calveria.ab.gce30.ui.wizards.pages.configparam.CreateDerivedEnumParamDefPage;
import com.calveria.ab.gce30.ui.wizards.pages.configparam.CreateDerivedFloatParamDefPage;
import com.calveria.ab.gce30.ui.wizards.pages.configparam.CreateDerivedIntegerParamDefPage;
import com.calveria.ab.gce30.ui.wizards.pages.configparam.CreateDerivedStringParamDefPage;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;

public class CreateDerivedParameterTypeWizard<T extends DerivedParamType> extends Wizard implements IWizard {
	
	/**
	 * Selects the input page, the title label and the factory branch; it is compared with equals
	 * against the five Derived*ParamDef classes, so subclasses of those classes match none of
	 * them.
	 */
	private Class<T> tClass = null;
	
	/**
	 * The one page created in addPages; createParameterDefinition casts it to the concrete page
	 * type picked by tClass, so the branches here and in addPages must stay in step.
	 */
	private BasicCreateConfigParamPage page;
	
	/**
	 * Container that receives the new parameter; it is also where getParentModuleDef starts its
	 * search for the owning module.
	 */
	private ParamConfContainerDef arParamConfContainerDef;
	
	private void createParameterDefinition(IProgressMonitor monitor) throws CoreException{
		String parameterDefinitionName = this.page.getParameterDefinitionName();
		ConfigParameter configParameter = null;
		configParameter = IdentifiableUtil30.findIdentifiableByShortName(arParamConfContainerDef.getParameters(), 
				ConfigParameter.class,
				parameterDefinitionName);
		// A parameter with the same short name already exists, so nothing is created or changed,
		// and performFinish still reports success.
		if(configParameter != null)
			return;
		if( this.tClass.equals(DerivedBooleanParamDef.class)){
			configParameter = EcucparameterdefFactory.eINSTANCE.createDerivedBooleanParamDef();
			Boolean defaultBooleanValue = ((CreateDerivedBooleanParamDefPage)this.page).getDefaultValue();
			// A null default from the page leaves the default value unset on the model object.
			if(defaultBooleanValue != null){
				((DerivedBooleanParamDef)configParameter).setDefaultValue(defaultBooleanValue);
			}
		}
		else
		if( this.tClass.equals(DerivedEnumerationParamDef.class)){
			configParameter = EcucparameterdefFactory.eINSTANCE.createDerivedEnumerationParamDef();
			CreateDerivedEnumParamDefPage enumPage = (CreateDerivedEnumParamDefPage)this.page;
			((DerivedEnumerationParamDef)configParameter).setDefaultValue(enumPage.getDefaultValue());
			List<EnumerationLiteralDef> enumLiterals = ((DerivedEnumerationParamDef)configParameter).getLiterals();
			// Each literal string becomes an EnumerationLiteralDef with a fresh UUID, the string
			// as short name and a long name built from it, added in the page's order.
			for(String value : enumPage.getEnumLiterals()){
				EnumerationLiteralDef enumLiteralDef = Autosar3xFactory.eINSTANCE.createEnumerationLiteralDef();
				enumLiteralDef.setUuid(IdentifiableUtil30.generateUUID());
				enumLiteralDef.setShortName(value);
				enumLiteralDef.setLongName(IdentifiableUtil30.createLongName(value));
				enumLiterals.add(enumLiteralDef);
			}
		}
		else
		if( this.tClass.equals(DerivedFloatParamDef.class)){
			configParameter = EcucparameterdefFactory.eINSTANCE.createDerivedFloatParamDef();
			CreateDerivedFloatParamDefPage floatPage = (CreateDerivedFloatParamDefPage)this.page;
			((DerivedFloatParamDef)configParameter).setMin(floatPage.getMin());
			((DerivedFloatParamDef)configParameter).setMax(floatPage.getMax());
			((DerivedFloatParamDef)configParameter).setDefaultValue(floatPage.getDefault());
		}
		else 
		if( this.tClass.equals(DerivedIntegerParamDef.class)){
			configParameter = EcucparameterdefFactory.eINSTANCE.createDerivedIntegerParamDef();
			CreateDerivedIntegerParamDefPage integerPage = (CreateDerivedIntegerParamDefPage)this.page;
			((DerivedIntegerParamDef)configParameter).setMin(integerPage.getMinValue());
			((DerivedIntegerParamDef)configParameter).setMax(integerPage.getMaxValue());
			((DerivedIntegerParamDef)configParameter).setDefaultValue(integerPage.getDefaultValue());
		}
		else
		if( this.tClass.equals(DerivedStringParamDef.class)){
			configParameter = EcucparameterdefFactory.eINSTANCE.createDerivedStringParamDef();
			CreateDerivedStringParamDefPage stringPage = (CreateDerivedStringParamDefPage)this.page;
			((DerivedStringParamDef)configParameter).setDefaultValue(stringPage.getDefaultValue());
		}
		// Identification is set after the kind-specific branch so all five kinds share it.
		configParameter.setUuid(IdentifiableUtil30.generateUUID());
		configParameter.setShortName(parameterDefinitionName);
		configParameter.setLongName(IdentifiableUtil30.createLongName(parameterDefinitionName));
		
		// Index 0 of the page's multiplicity array is the lower bound and index 1 the upper bound.
		configParameter.setLowerMultiplicity(this.page.getMultiplicity()[0]);
		configParameter.setUpperMultiplicity(this.page.getMultiplicity()[1]);
		ModuleDef moduleDef = getParentModuleDef();
		if(moduleDef != null){
			// One ImplementationConfigClass is added per supported variant, each fixed to
			// PRE_COMPILE; when no owning module is found the parameter gets none.
			for(ConfigurationVariant configVariant : moduleDef.getSupportedConfigVariants()){
				ImplementationConfigClass icc = Autosar3xFactory.eINSTANCE.createImplementationConfigClass();
				icc.setConfigClass(ConfigurationClass.PRE_COMPILE);
				icc.setConfigVariant(configVariant);
				configParameter.getImplementationConfigClass().add(icc);
			}
		}
		// The parameter is added to the container only after all its fields are filled in.
		arParamConfContainerDef.getParameters().add(configParameter);
	}
	
	/**
	 * Returns the container's own module def or, failing that, walks up the enclosing containers
	 * until one has a module def. For example, for container C2 inside C1 inside module M, C2
	 * gives no module, so the loop asks C1 and returns M. It returns null when the chain ends
	 * without one.
	 */
	private ModuleDef getParentModuleDef(){
		ModuleDef moduleDef = arParamConfContainerDef.getModuleDef();
		ContainerDef containerDef = arParamConfContainerDef.getParamConfContainerDef();
		while(moduleDef == null && containerDef != null){
			moduleDef = containerDef.getModuleDef();
			containerDef = containerDef.getParamConfContainerDef();
		}
		return moduleDef;
	}
	
	private String getParameterDefinitionType(){
		if( this.tClass.equals(DerivedBooleanParamDef.class)){
			return GceUI.configParam_derived_booleanParamDef;
		}
		else
		if( this.tClass.equals(DerivedEnumerationParamDef.class)){
			return GceUI.configParam_derived_enumParamDef;
		}
		else
		if( this.tClass.equals(DerivedFloatParamDef.class)){
			return GceUI.configParam_derived_floatParamDef;
		}
		else
		if( this.tClass.equals(DerivedIntegerParamDef.class)){
			return GceUI.configParam_derived_integerParamDef;
		}
		else
		if( this.tClass.equals(DerivedStringParamDef.class)){
			return GceUI.configParam_derived_stringParamDef;
		}
		// A class outside the five kinds yields an empty label, which the constructor binds into
		// the window title.
		return "";
	}
	
	/**
	 * Wraps CoreException in InvocationTargetException, which is the only checked failure
	 * IRunnableWithProgress.run may throw, so performFinish can unwrap it; the monitor is closed
	 * in every case.
	 */
	protected IRunnableWithProgress getRunnable() {
		return new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException {
				try {
					createParameterDefinition(monitor);
				} catch (CoreException e) {
					e.printStackTrace();
					throw new InvocationTargetException(e);
				} finally {
					monitor.done();
				}
			}
		};
	}
	
	/**
	 * tClass must be assigned before the title is set, because getParameterDefinitionType reads
	 * it.
	 */
	public CreateDerivedParameterTypeWizard(ParamConfContainerDef container, Class<T> clazz) {
		arParamConfContainerDef = container;
		this.tClass = clazz;
		setWindowTitle(NLS.bind(CommonUIMessages.generic_wizard_title,getParameterDefinitionType()));
	}

	@Override
	public void addPages() {
		if( this.tClass.equals(DerivedBooleanParamDef.class)){
			page = new CreateDerivedBooleanParamDefPage(arParamConfContainerDef);
		}
		else
		if( this.tClass.equals(DerivedEnumerationParamDef.class)){
			page = new CreateDerivedEnumParamDefPage(arParamConfContainerDef);
		}
		else
		if( this.tClass.equals(DerivedFloatParamDef.class)){
			page = new CreateDerivedFloatParamDefPage(arParamConfContainerDef);
		}
		else
		if( this.tClass.equals(DerivedIntegerParamDef.class)){
			page = new CreateDerivedIntegerParamDefPage(arParamConfContainerDef);
		}
		else
		if( this.tClass.equals(DerivedStringParamDef.class)){
			page = new CreateDerivedStringParamDefPage(arParamConfContainerDef);
		}
		else{
			// An unsupported kind fails here, when the page is created, before any model object is
			// built.
			throw new RuntimeException(NLS.bind(ErrorMessages.cannotFind_wizardPageForObject,this.tClass.getSimpleName()));
		}
		addPage(page);
	}

	@Override
	public boolean performFinish() {
		IRunnableWithProgress op = getRunnable();
		try {
			// fork=false runs the operation in the UI thread; cancelable=true lets the container
			// offer cancellation.
			getContainer().run(false, true, op);
		} catch (InterruptedException e) {
			// Cancellation returns false, so the wizard stays open.
			return false;
		}
		catch (InvocationTargetException e) {
			Throwable realException = e.getTargetException();
			// The dialog shows the message of the wrapped cause, not of the
			// InvocationTargetException.
			MessageDialog.openError(getShell(), "Error", realException.getMessage());
			return false;
		}
		return true;
	}

}
