/*
 * Creates one configuration parameter of any plain or derived kind and appends it to a given
 * ParamConfContainerDef. addPages registers a type-selection page first, then one input page per
 * kind (seven plain, five derived). The input page whose values are used must be handed in through
 * setNextPage before finishing. On finish, a runnable reads the chosen type string and derived
 * flag from the first page and builds the matching model object from the input page. It then sets
 * the short name, identifiers and multiplicity and adds the object to the container, and callers
 * read the result through getNewConfigParameter.
 */
package com.calveria.ab.gce30.ui.wizards;

import autosar3x.ecucparameterdef.BooleanParamDef;
import autosar3x.ecucparameterdef.ConfigParameter;
import autosar3x.ecucparameterdef.DerivedBooleanParamDef;
import autosar3x.ecucparameterdef.DerivedEnumerationParamDef;
import autosar3x.ecucparameterdef.DerivedFloatParamDef;
import autosar3x.ecucparameterdef.DerivedIntegerParamDef;
import autosar3x.ecucparameterdef.DerivedStringParamDef;
import autosar3x.ecucparameterdef.EcucparameterdefFactory;
import autosar3x.ecucparameterdef.EnumerationLiteralDef;
import autosar3x.ecucparameterdef.EnumerationParamDef;
import autosar3x.ecucparameterdef.FloatParamDef;
import autosar3x.ecucparameterdef.FunctionNameDef;
import autosar3x.ecucparameterdef.IntegerParamDef;
import autosar3x.ecucparameterdef.LinkerSymbolDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;
import autosar3x.ecucparameterdef.StringParamDef;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce30.ui.internal.Activator;
import com.calveria.ab.gce30.ui.wizards.pages.configparam.BasicCreateConfigParamPage;
import com.calveria.ab.gce30.ui.wizards.pages.configparam.ConfigParameterMainPage;
import com.calveria.ab.gce30.ui.wizards.pages.configparam.CreateBooleanParamDefPage;
import com.calveria.ab.gce30.ui.wizards.pages.configparam.CreateDerivedBooleanParamDefPage;
import com.calveria.ab.gce30.ui.wizards.pages.configparam.CreateDerivedEnumParamDefPage;
import com.calveria.ab.gce30.ui.wizards.pages.configparam.CreateDerivedFloatParamDefPage;
import com.calveria.ab.gce30.ui.wizards.pages.configparam.CreateDerivedIntegerParamDefPage;
import com.calveria.ab.gce30.ui.wizards.pages.configparam.CreateDerivedStringParamDefPage;
import com.calveria.ab.gce30.ui.wizards.pages.configparam.CreateEnumParamDefPage;
import com.calveria.ab.gce30.ui.wizards.pages.configparam.CreateFloatParamDefPage;
import com.calveria.ab.gce30.ui.wizards.pages.configparam.CreateFunctionNameDefPage;
import com.calveria.ab.gce30.ui.wizards.pages.configparam.CreateIntegerParamDefPage;
import com.calveria.ab.gce30.ui.wizards.pages.configparam.CreateLinkerSymbolDefPage;
import com.calveria.ab.gce30.ui.wizards.pages.configparam.CreateStringParamDefPage;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.Wizard;

public class CreateParameterDefTypeWizard extends Wizard implements IWizard {
	/**
	 * Supplies the type string and the derived flag that choose which parameter kind is built.
	 */
	private ConfigParameterMainPage startingPage = null;

	/**
	 * Input page whose values are read on finish; it is set only through setNextPage and is cast
	 * to the concrete page type matching the type string, so the two must agree.
	 */
	private BasicCreateConfigParamPage nextPage = null;
	/**
	 * Result of the wizard: the new parameter or, when the short name is already taken, the
	 * existing parameter with that name.
	 */
	private ConfigParameter configParameter = null;
	
	private ParamConfContainerDef arParamConfContainerDef;

	public CreateParameterDefTypeWizard(ParamConfContainerDef container) {
		arParamConfContainerDef = container;
		setWindowTitle("New ConfigParameter");
	}

	public void setNextPage(BasicCreateConfigParamPage next) {
		this.nextPage = next;
	}
	
	/**
	 * Reads the name, type and values from the two pages and builds and adds the parameter. It is
	 * called only from the runnable returned by getRunnable.
	 */
	private void createParameterDefinition(IProgressMonitor monitor) throws CoreException {
		String parameterDefinitionName = this.nextPage.getParameterDefinitionName();
		// On a duplicate short name the existing parameter is kept in the field and the method
		// returns, leaving the container unchanged.
		this.configParameter = IdentifiableUtil30.findIdentifiableByShortName(
				arParamConfContainerDef.getParameters(), ConfigParameter.class,
				parameterDefinitionName);
		if(configParameter != null)
			return;
		String configParamType = this.startingPage.getConfigParamType();
		// The derived flag decides which set of type strings is matched. For example, derived=true
		// with type "DerivedFloatParamDef" builds a DerivedFloatParamDef with min, max and default
		// taken from CreateDerivedFloatParamDefPage.
		if(this.startingPage.isDerived()){
			// These literals must equal what the first page returns; the enumeration kinds use
			// "DerivedEnumParamDef" and "EnumParamDef", not the model class names.
			if(configParamType.equals("DerivedBooleanParamDef")){
				configParameter = EcucparameterdefFactory.eINSTANCE.createDerivedBooleanParamDef();
				Boolean defaultBooleanValue = ((CreateDerivedBooleanParamDefPage)this.nextPage).getDefaultValue();
				((DerivedBooleanParamDef)configParameter).setDefaultValue(defaultBooleanValue);
			}
			else 
			if(configParamType.equals("DerivedEnumParamDef")){
				configParameter = EcucparameterdefFactory.eINSTANCE.createDerivedEnumerationParamDef();
				CreateDerivedEnumParamDefPage enumPage = (CreateDerivedEnumParamDefPage)this.nextPage;
				((DerivedEnumerationParamDef)configParameter).setDefaultValue(enumPage.getDefaultValue());
				List<EnumerationLiteralDef> enumLiterals = ((DerivedEnumerationParamDef)configParameter).getLiterals();
				// Each literal gets its short name first and then computeIdentifiers, the same
				// order used for the parameter itself further down; literals keep the page's
				// order.
				for(String value : enumPage.getEnumLiterals()){
					EnumerationLiteralDef enumLiteralDef = EcucparameterdefFactory.eINSTANCE.createEnumerationLiteralDef();
					enumLiteralDef.setShortName(value);
					IdentifiableUtil30.computeIdentifiers(enumLiteralDef);
					enumLiterals.add(enumLiteralDef);
				}
			}
			else
			if(configParamType.equals("DerivedFloatParamDef")){
				configParameter = EcucparameterdefFactory.eINSTANCE.createDerivedFloatParamDef();
				CreateDerivedFloatParamDefPage floatPage = (CreateDerivedFloatParamDefPage)this.nextPage;
				((DerivedFloatParamDef)configParameter).setMin(floatPage.getMin());
				((DerivedFloatParamDef)configParameter).setMax(floatPage.getMax());
				((DerivedFloatParamDef)configParameter).setDefaultValue(floatPage.getDefault());
			}
			else 
			if(configParamType.equals("DerivedIntegerParamDef")){
				configParameter = EcucparameterdefFactory.eINSTANCE.createDerivedIntegerParamDef();
				CreateDerivedIntegerParamDefPage integerPage = (CreateDerivedIntegerParamDefPage)this.nextPage;
				((DerivedIntegerParamDef)configParameter).setMin(integerPage.getMinValue());
				((DerivedIntegerParamDef)configParameter).setMax(integerPage.getMaxValue());
				((DerivedIntegerParamDef)configParameter).setDefaultValue(integerPage.getDefaultValue());
			}
			else
			if(configParamType.equals("DerivedStringParamDef")){
				configParameter = EcucparameterdefFactory.eINSTANCE.createDerivedStringParamDef();
				CreateDerivedStringParamDefPage stringPage = (CreateDerivedStringParamDefPage)this.nextPage;
				((DerivedStringParamDef)configParameter).setDefaultValue(stringPage.getDefaultValue());
			}
		}
		else{
			// Plain kinds also cover FunctionNameDef and LinkerSymbolDef, which exist only without
			// the derived flag.
			if(configParamType.equals("BooleanParamDef")){
				configParameter = EcucparameterdefFactory.eINSTANCE.createBooleanParamDef();
				Boolean defaultBooleanValue = ((CreateBooleanParamDefPage)this.nextPage).getDefaultValue();
				((BooleanParamDef)configParameter).setDefaultValue(defaultBooleanValue);
			}
			else 
			if(configParamType.equals("EnumParamDef")){
				configParameter = EcucparameterdefFactory.eINSTANCE.createEnumerationParamDef();
				CreateEnumParamDefPage enumPage = (CreateEnumParamDefPage)this.nextPage;
				((EnumerationParamDef)configParameter).setDefaultValue(enumPage.getDefaultValue());
				List<EnumerationLiteralDef> enumLiterals = ((EnumerationParamDef)configParameter).getLiterals();
				for(String value : enumPage.getEnumLiterals()){
					EnumerationLiteralDef enumLiteralDef = EcucparameterdefFactory.eINSTANCE.createEnumerationLiteralDef();
					enumLiteralDef.setShortName(value);
					IdentifiableUtil30.computeIdentifiers(enumLiteralDef);
					enumLiterals.add(enumLiteralDef);
				}
			}
			else
			if(configParamType.equals("FloatParamDef")){
				configParameter = EcucparameterdefFactory.eINSTANCE.createFloatParamDef();
				CreateFloatParamDefPage floatPage = (CreateFloatParamDefPage)this.nextPage;
				((FloatParamDef)configParameter).setMin(floatPage.getMin());
				((FloatParamDef)configParameter).setMax(floatPage.getMax());
				((FloatParamDef)configParameter).setDefaultValue(floatPage.getDefault());
			}
			else
			if(configParamType.equals("FunctionNameDef")){
				configParameter = EcucparameterdefFactory.eINSTANCE.createFunctionNameDef();
				CreateFunctionNameDefPage functionNamePage = (CreateFunctionNameDefPage)this.nextPage;
				((FunctionNameDef)configParameter).setDefaultValue(functionNamePage.getDefaultValue());
			}
			else 
			if(configParamType.equals("IntegerParamDef")){
				configParameter = EcucparameterdefFactory.eINSTANCE.createIntegerParamDef();
				CreateIntegerParamDefPage integerPage = (CreateIntegerParamDefPage)this.nextPage;
				((IntegerParamDef)configParameter).setMin(integerPage.getMinValue());
				((IntegerParamDef)configParameter).setMax(integerPage.getMaxValue());
				((IntegerParamDef)configParameter).setDefaultValue(integerPage.getDefaultValue());
			}
			else
			if(configParamType.equals("StringParamDef")){
				configParameter = EcucparameterdefFactory.eINSTANCE.createStringParamDef();
				CreateStringParamDefPage stringPage = (CreateStringParamDefPage)this.nextPage;
				((StringParamDef)configParameter).setDefaultValue(stringPage.getDefaultValue());
			}
			else
			if(configParamType.equals("LinkerSymbolDef")){
				configParameter = EcucparameterdefFactory.eINSTANCE.createLinkerSymbolDef();
				CreateLinkerSymbolDefPage linkerPage = (CreateLinkerSymbolDefPage)this.nextPage;
				((LinkerSymbolDef)configParameter).setDefaultValue(linkerPage.getDefaultValue());
			}
		}
		// Steps shared by all kinds run after the branch: the short name is set before
		// computeIdentifiers is called on the parameter.
		this.configParameter.setShortName(parameterDefinitionName);
		IdentifiableUtil30.computeIdentifiers(this.configParameter);
		// Index 0 of the input page's multiplicity array is the lower bound and index 1 the upper
		// bound.
		this.configParameter.setLowerMultiplicity(this.nextPage.getMultiplicity()[0]);
		this.configParameter.setUpperMultiplicity(this.nextPage.getMultiplicity()[1]);
		arParamConfContainerDef.getParameters().add(this.configParameter);
	}
	
	/**
	 * Converts CoreException into InvocationTargetException, the checked failure
	 * IRunnableWithProgress.run allows, and always closes the monitor.
	 */
	protected IRunnableWithProgress getRunnable() {
		return new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException {
				try {
					createParameterDefinition(monitor);
				} catch (CoreException e) {
					throw new InvocationTargetException(e);
				} finally {
					monitor.done();
				}
			}
		};
	}
	
	@Override
	public boolean performFinish() {
		IRunnableWithProgress op = getRunnable();
		try {
			// fork=false runs the operation in the UI thread; cancelable=true allows cancellation
			// from the container.
			getContainer().run(false, true, op);
		} catch (InterruptedException e) {
			// Cancellation returns false, so the wizard stays open.
			return false;
		}
		catch (InvocationTargetException e) {
			// A failure is logged and the wizard stays open.
			PlatformLogUtil.logAsError(Activator.getDefault(), e);
			return false;
		}
		return true;
	}

	@Override
	public void addPages() {
		// The type-selection page is added first, so it is the wizard's starting page, which
		// canFinish relies on.
		this.startingPage = new ConfigParameterMainPage();
		addPage(this.startingPage);
		// All input pages are registered up front; which one is used on finish depends only on
		// setNextPage, not on the order here.
		addPage(new CreateBooleanParamDefPage(arParamConfContainerDef));
		addPage(new CreateEnumParamDefPage(arParamConfContainerDef));
		addPage(new CreateFloatParamDefPage(arParamConfContainerDef));
		addPage(new CreateFunctionNameDefPage(arParamConfContainerDef));
		addPage(new CreateIntegerParamDefPage(arParamConfContainerDef));
		addPage(new CreateLinkerSymbolDefPage(arParamConfContainerDef));
		addPage(new CreateStringParamDefPage(arParamConfContainerDef));
		addPage(new CreateDerivedBooleanParamDefPage(arParamConfContainerDef));
		addPage(new CreateDerivedEnumParamDefPage(arParamConfContainerDef));
		addPage(new CreateDerivedFloatParamDefPage(arParamConfContainerDef));
		addPage(new CreateDerivedIntegerParamDefPage(arParamConfContainerDef));
		addPage(new CreateDerivedStringParamDefPage(arParamConfContainerDef));
	}

	/**
	 * Null until a finish has run the creation step; after a finish on an already used short name
	 * it returns the existing parameter.
	 */
	public ConfigParameter getNewConfigParameter() {
		return this.configParameter;
	}
	
	/**
	 * Finishing is refused while the type-selection page is shown; on any other page the result
	 * follows the completeness of the page set through setNextPage, not of the page being shown.
	 */
	public boolean canFinish(){
		if (this.getContainer().getCurrentPage() == this.getStartingPage()) {
            return false;
        }
        if( nextPage.isPageComplete()){
            return true;
        }
        return false;
    }

}
