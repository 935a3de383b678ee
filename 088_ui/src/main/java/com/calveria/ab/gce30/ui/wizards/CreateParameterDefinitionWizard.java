/*
 * Builds one new AUTOSAR 3.x configuration parameter definition inside a given
 * ParamConfContainerDef through a single-page wizard. The class token given to the constructor
 * selects the window title, the page class in addPages and the creation branch in
 * createParameterDefinition. That branch casts the page to the matching class, so the chains of
 * type checks have to stay aligned. On finish, getRunnable runs the creation, which sets a UUID,
 * names, multiplicity and one pre-compile implementation config class per variant of the enclosing
 * module, then adds the parameter to the container.
 */
package com.calveria.ab.gce30.ui.wizards;

import autosar3x.ecucparameterdef.BooleanParamDef;
import autosar3x.ecucparameterdef.ConfigParameter;
import autosar3x.ecucparameterdef.ConfigurationClass;
import autosar3x.ecucparameterdef.ConfigurationVariant;
import autosar3x.ecucparameterdef.ContainerDef;
import autosar3x.ecucparameterdef.EcucparameterdefFactory;
import autosar3x.ecucparameterdef.EnumerationLiteralDef;
import autosar3x.ecucparameterdef.EnumerationParamDef;
import autosar3x.ecucparameterdef.FloatParamDef;
import autosar3x.ecucparameterdef.FunctionNameDef;
import autosar3x.ecucparameterdef.ImplementationConfigClass;
import autosar3x.ecucparameterdef.IntegerParamDef;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;
import autosar3x.ecucparameterdef.StringParamDef;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.GceUI;
import com.calveria.ab.gce30.ui.internal.Activator;
import com.calveria.ab.gce30.ui.wizards.pages.configparam.BasicCreateConfigParamPage;
import com.calveria.ab.gce30.ui.wizards.pages.configparam.CreateBooleanParamDefPage;
import com.calveria.ab.gce30.ui.wizards.pages.configparam.CreateEnumParamDefPage;
import com.calveria.ab.gce30.ui.wizards.pages.configparam.CreateFloatParamDefPage;
import com.calveria.ab.gce30.ui.wizards.pages.configparam.CreateFunctionNameDefPage;
import com.calveria.ab.gce30.ui.wizards.pages.configparam.CreateIntegerParamDefPage;
import com.calveria.ab.gce30.ui.wizards.pages.configparam.CreateStringParamDefPage;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.artop.aal.common.util.IdentifiableUtil;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;

public class CreateParameterDefinitionWizard<T extends ConfigParameter> extends Wizard implements IWizard {

	private Class<T> tClass;
	/**
	 * Created by addPages, which has to run before finish. Its runtime class matches tClass, and
	 * the casts during creation depend on that.
	 */
	private BasicCreateConfigParamPage page;
	/**
	 * The container that receives the new parameter, and the starting point of the upward search
	 * for the module definition.
	 */
	private ParamConfContainerDef arParamConfContainerDef;

	private void createParameterDefinition(IProgressMonitor monitor) throws CoreException {
		// Get the parameter definition name
		String parameterDefinitionName = page.getParameterDefinitionName();

		ConfigParameter configParameter = null;

		// Checking if "Configuration Parameter" with same name already exists.
		configParameter = IdentifiableUtil30.findIdentifiableByShortName(arParamConfContainerDef.getParameters(), ConfigParameter.class, parameterDefinitionName);
		// If a parameter of this container already uses the name, creation ends with nothing
		// added. No exception follows, so performFinish still returns true and the wizard closes.
		if (configParameter != null) return;

		// Creates the Parameters Definition
		if (tClass.equals(BooleanParamDef.class)) {
			configParameter = EcucparameterdefFactory.eINSTANCE.createBooleanParamDef();
			Boolean defaultBooleanValue = ((CreateBooleanParamDefPage) page).getDefaultValue();
			// The default is only set when the page yields a value; a null leaves the default
			// untouched.
			if (defaultBooleanValue != null) ((BooleanParamDef) configParameter).setDefaultValue(defaultBooleanValue);
		} else if (tClass.equals(EnumerationParamDef.class)) {
			configParameter = EcucparameterdefFactory.eINSTANCE.createEnumerationParamDef();
			CreateEnumParamDefPage enumPage = (CreateEnumParamDefPage) page;
			((EnumerationParamDef) configParameter).setDefaultValue(enumPage.getDefaultValue());
			// Literals are appended to the new definition's own list in the order the page returns
			// them. With no literals, the list stays empty.
			List<EnumerationLiteralDef> enumLiterals = ((EnumerationParamDef) configParameter).getLiterals();
			for (String value : enumPage.getEnumLiterals()) {
				EnumerationLiteralDef enumLiteralDef = Autosar3xFactory.eINSTANCE.createEnumerationLiteralDef();
				// Each literal gets its own UUID and a long name derived from its short name, the
				// same steps that are applied to the parameter further down.
				enumLiteralDef.setUuid(IdentifiableUtil.generateUUID());
				enumLiteralDef.setShortName(value);
				enumLiteralDef.setLongName(IdentifiableUtil30.createLongName(value));
				enumLiterals.add(enumLiteralDef);
			}
		} else if (tClass.equals(FloatParamDef.class)) {
			configParameter = EcucparameterdefFactory.eINSTANCE.createFloatParamDef();
			CreateFloatParamDefPage floatPage = (CreateFloatParamDefPage) page;
			((FloatParamDef) configParameter).setMin(floatPage.getMin());
			((FloatParamDef) configParameter).setMax(floatPage.getMax());
			((FloatParamDef) configParameter).setDefaultValue(floatPage.getDefault());
		} else if (tClass.equals(FunctionNameDef.class)) {
			configParameter = EcucparameterdefFactory.eINSTANCE.createFunctionNameDef();
			CreateFunctionNameDefPage functionNamePage = (CreateFunctionNameDefPage) page;
			((FunctionNameDef) configParameter).setDefaultValue(functionNamePage.getDefaultValue());
		} else if (tClass.equals(IntegerParamDef.class)) {
			configParameter = EcucparameterdefFactory.eINSTANCE.createIntegerParamDef();
			CreateIntegerParamDefPage integerPage = (CreateIntegerParamDefPage) page;
			((IntegerParamDef) configParameter).setMin(integerPage.getMinValue());
			((IntegerParamDef) configParameter).setMax(integerPage.getMaxValue());
			((IntegerParamDef) configParameter).setDefaultValue(integerPage.getDefaultValue());
		} else if (tClass.equals(StringParamDef.class)) {
			configParameter = EcucparameterdefFactory.eINSTANCE.createStringParamDef();
			CreateStringParamDefPage stringPage = (CreateStringParamDefPage) page;
			((StringParamDef) configParameter).setDefaultValue(stringPage.getDefaultValue());
		} else {
			// Any other subtype is created from its EClass and gets only the common fields below.
			EClass eClass = (EClass) EcucparameterdefFactory.eINSTANCE.getEPackage().getEClassifier(tClass.getSimpleName());
			// The EClass is looked up by the Java simple name, so this relies on the interface
			// name equalling the EClass name. These types get the basic page, which supplies only
			// name and multiplicity.
			configParameter = (ConfigParameter) EcucparameterdefFactory.eINSTANCE.create(eClass);
		}

		// Set UUID, SHORT-NAME and LONG-NAME
		configParameter.setUuid(IdentifiableUtil.generateUUID());
		configParameter.setShortName(parameterDefinitionName);
		configParameter.setLongName(IdentifiableUtil30.createLongName(parameterDefinitionName));

		// Set Upper and Lower multiplicity
		configParameter.setLowerMultiplicity(page.getMultiplicity()[0]);
		// Index 0 of the page's multiplicity array is the lower bound and index 1 is the upper
		// bound.
		configParameter.setUpperMultiplicity(page.getMultiplicity()[1]);

		// Set Configuration Variant
		ModuleDef moduleDef = getParentModuleDef();
		// If no module definition exists anywhere above the container, no implementation config
		// classes are added.
		if (moduleDef != null) {
			// One entry is added per supported variant, each fixed to PRE_COMPILE. A module
			// supporting two variants yields two entries that differ only in their variant.
			for (ConfigurationVariant configVariant : moduleDef.getSupportedConfigVariants()) {
				ImplementationConfigClass icc = Autosar3xFactory.eINSTANCE.createImplementationConfigClass();
				icc.setConfigClass(ConfigurationClass.PRE_COMPILE);
				icc.setConfigVariant(configVariant);
				// Add Implementation Configuration Class
				configParameter.getImplementationConfigClass().add(icc);
			}
		}

		// Adds it to the ContainerDef Parameters definition.
		arParamConfContainerDef.getParameters().add(configParameter);
	}


	/**
	 * Returns the module definition of the nearest container that has one, starting with the
	 * target container itself, or null when none does.
	 */
	private ModuleDef getParentModuleDef() {
		ModuleDef moduleDef = arParamConfContainerDef.getModuleDef();
		ContainerDef containerDef = arParamConfContainerDef.getParamConfContainerDef();

		// The loop stops at the first non-null module or when the parent chain ends. For a
		// container whose grandparent sits directly in the module, the first pass reads the
		// parent's module (null) and the second finds it on the grandparent.
		while (moduleDef == null && containerDef != null) {
			moduleDef = containerDef.getModuleDef();
			containerDef = containerDef.getParamConfContainerDef();
		}
		return moduleDef;
	}

	/**
	 * Supplies the label for the window title. Any type outside the six listed yields an empty
	 * string, which is bound into the title as is.
	 */
	private String getParameterDefinitionType() {
		if (tClass.equals(BooleanParamDef.class)) {
			return GceUI.configParam_booleanParamDef;
		} else if (tClass.equals(EnumerationParamDef.class)) {
			return GceUI.configParam_enumParamDef;
		} else if (tClass.equals(FloatParamDef.class)) {
			return GceUI.configParam_floatParamDef;
		} else if (tClass.equals(FunctionNameDef.class)) {
			return GceUI.configParam_functionNameDef;
		} else if (tClass.equals(IntegerParamDef.class)) {
			return GceUI.configParam_integerParamDef;
		} else if (tClass.equals(StringParamDef.class)) {
			return GceUI.configParam_stringParamDef;
		}
		return "";
	}


	/**
	 * Adapts creation to the runnable form the wizard container expects. A CoreException is
	 * wrapped in InvocationTargetException, and the monitor is marked done on success and on
	 * failure alike.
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


	public CreateParameterDefinitionWizard(final ParamConfContainerDef container, final Class<T> clazz) {
		super();
		arParamConfContainerDef = container;
		tClass = clazz;
		setWindowTitle(NLS.bind(CommonUIMessages.generic_wizard_title, getParameterDefinitionType()));
	}


	/**
	 * Picks the page class that matches tClass. Any other type gets the basic page, which the
	 * generic creation branch expects.
	 */
	@Override
	public void addPages() {
		if (tClass.equals(BooleanParamDef.class)) {
			page = new CreateBooleanParamDefPage(arParamConfContainerDef);
		} else if (tClass.equals(EnumerationParamDef.class)) {
			page = new CreateEnumParamDefPage(arParamConfContainerDef);
		} else if (tClass.equals(FloatParamDef.class)) {
			page = new CreateFloatParamDefPage(arParamConfContainerDef);
		} else if (tClass.equals(FunctionNameDef.class)) {
			page = new CreateFunctionNameDefPage(arParamConfContainerDef);
		} else if (tClass.equals(IntegerParamDef.class)) {
			page = new CreateIntegerParamDefPage(arParamConfContainerDef);
		} else if (tClass.equals(StringParamDef.class)) {
			page = new CreateStringParamDefPage(arParamConfContainerDef);
		} else {
			page = new BasicCreateConfigParamPage(arParamConfContainerDef);
		}
		addPage(page);
	}


	@Override
	public boolean performFinish() {
		IRunnableWithProgress op = getRunnable();
		try {
			// fork is false, so creation runs in the calling UI thread. An InterruptedException
			// returns false, which keeps the wizard open.
			getContainer().run(false, true, op);
		} catch (InterruptedException e) {
			return false;
		} catch (InvocationTargetException e) {
			// A failure is logged and the wizard stays open.
			PlatformLogUtil.logAsError(Activator.getDefault(), e);
			return false;
		}
		return true;
	}

}
