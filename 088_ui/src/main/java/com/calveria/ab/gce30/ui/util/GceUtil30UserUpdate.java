package com.calveria.ab.gce30.ui.util;

import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.ecucdescription.ConfigReferenceValue;
import autosar3x.ecucdescription.Container;
import autosar3x.ecucdescription.ModuleConfiguration;
import autosar3x.ecucdescription.ParameterValue;
import autosar3x.ecucparameterdef.ChoiceContainerDef;
import autosar3x.ecucparameterdef.CommonConfigurationAttributes;
import autosar3x.ecucparameterdef.ConfigParameter;
import autosar3x.ecucparameterdef.ConfigReference;
import autosar3x.ecucparameterdef.ContainerDef;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;
import autosar3x.ecucparameterdef.ParamConfMultiplicity;
import autosar3x.genericstructure.infrastructure.ARObject;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.treeitems.UiCallback;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.utils.GceUtilConfig;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * GCE user update acting in a user friendly way through dedicated dialogs<br>
 */
public class GceUtil30UserUpdate {

	private static class UserUpdateDialogContext {
		
		/**
		 * Cleared only by a "Quit" answer. Every loop checks it after each step so that no further
		 * changes or dialogs follow.
		 */
		public boolean keepOn = true;
		
		public boolean defaultDialog = true;
		
		public boolean recommendedDialog = true;
		
		public boolean multiplicityDialog = true;
		
		/**
		 * Accumulates one newline-prefixed line per change. reportDialog shows it once at the end
		 * of each run.
		 */
		public String report = "";
		
		/**
		 * Set by missingInstancesDialog and read by its caller when it reports what was created.
		 * The dialog must therefore run before that report line is built.
		 */
		public String tempReportText = "";
		
		public ModuleConfigurationContext context;
		
		UserUpdateDialogContext() {
		}
	}
	
	/**
	 * Decides which update options are offered and whether preconfigured multiplicities raise
	 * lower bounds.
	 */
	public enum ModuleConfigurationContext {
		preconfiguredModuleConfiguration, 
		recommendedModuleConfiguration, 
		epcModuleConfiguration 
	}
	
	/**
	 * Selects which recorded value set in the instance extension an update maintains.
	 */
	enum UpdatePreconfRecomDefaultActionKind {
		default_, 
		preconfigured, 
		recommended 
	}
	
	/**
	 * Dialog texts print model objects through PrintService.
	 */
	private static DialogToolkit dialogUtil = new DialogToolkit() {
		public String print(Object o) {
			return PrintService.instance.print(o);
		}
	};
	
	/**
	 * A new callback is built on each call and routes model-instantiation prompts to the shared
	 * dialog toolkit.
	 */
	private static UiCallback UI() {
		return new UiCallback() {

			@Override
			public void INFO(String message) {
				dialogUtil.info(message);
			}

			@Override
			public void ERROR(String message) {
				dialogUtil.error(message);
			}

			@Override
			public boolean OK(String message) {
				return dialogUtil.confirm(message);
			}
			
			public void WARN(String message) {
				dialogUtil.warning(message);
			}

			@Override
			public <E> List<E> INPUTFROMMULTLISTP(List<E> list, String title) {
				return dialogUtil.inputfrommlist(list, title);
			}

			@Override
			public <E> E INPUTFROMLIST(List<E> list, String title) {
				return dialogUtil.inputfromlist(list, title);
			}
		};
	}

	/**
	 * This operation allows user to
	 * - store the preconfigured values in dedicated attribute of each recommended value 
	 * @param bsw the concerned BswModuleDescription
	 * @param recommendedModuleConfiguration the recommended ModuleConfiguration to be updated
	 */
	public static void userBMDUpdatePreconfInRecom(BswImplementation bsw, ModuleConfiguration recommendedModuleConfiguration) {
		// No option dialog is shown. Preconfigured values are applied to every container without
		// asking, so this run cannot be interrupted.
		UserUpdateDialogContext dialogContext = new UserUpdateDialogContext();
		dialogContext.context = ModuleConfigurationContext.recommendedModuleConfiguration;
		for(Container cont : recommendedModuleConfiguration.getContainers()) {
			//update each container value
			userUpdatePreconfRecomValuesIn(cont, bsw.getPreconfiguredConfiguration().getContainers(), UpdatePreconfRecomDefaultActionKind.preconfigured, dialogContext);
		}
		//report changes
		reportDialog(dialogContext);
	}
		
	/**
	 * User update wizard that perform the update of the current ModuleConfiguration regarding BswInmplementation by:
	 * - updating the current values with preconfigured values (if such available)
	 * - updating the current values with recommended values (if such available)
	 * - updating the current values with default values (if such available)
	 * - updating the current instances multiplicities regarding the BswImplementaion parameters definitions multiplicities
	 * Update can be interrupted (before any update) and it modifies values (one by one with validation process)
	 * In case of update, the user is finally warned of current changes 
	 * @param bsw the BswImplementation reference
	 * @param moduleConfigurationToUpdate the ModuleConfiguration reference which will be updated
	 * @param context the context of current ModuleConfiguration
	 */
	public static void userUpdatePreconfRecomDefaultMultiplicity(BswImplementation bsw, ModuleConfiguration moduleConfigurationToUpdate, ModuleConfigurationContext context) {
		// A null argument returns without any dialog or report.
		if(bsw == null)
			return;
		if(moduleConfigurationToUpdate == null)
			return;
		// Index order: 0 preconfigured, 1 recommended, 2 default, 3 multiplicity. An option not
		// offered for this context comes back false.
		List<Boolean> actionsList = userUpdatePreconfRecomDefaultMultiplicityDialog(bsw, context);
		Boolean doPreconf = actionsList.get(0);
		Boolean doRecom = actionsList.get(1);
		Boolean doDefault = actionsList.get(2);
		Boolean doMultiplicity = actionsList.get(3);
		
		UserUpdateDialogContext dialogContext = new UserUpdateDialogContext();
		dialogContext.context = context;
				
		// Steps run in the order preconfigured, recommended, default, multiplicity. Each later
		// value pass skips instances an earlier pass marked preconfigured.
		if(doPreconf) {
			for(Container cont : moduleConfigurationToUpdate.getContainers()) {
				//update each container value
				userUpdatePreconfRecomValuesIn(cont, bsw.getPreconfiguredConfiguration().getContainers(), UpdatePreconfRecomDefaultActionKind.preconfigured, dialogContext);
				if(!dialogContext.keepOn)
					break;
			}
		}
		if(dialogContext.keepOn && doRecom) {
			for(Container cont : moduleConfigurationToUpdate.getContainers()) {
				//update each container value
				userUpdatePreconfRecomValuesIn(cont, bsw.getRecommendedConfiguration().getContainers(), UpdatePreconfRecomDefaultActionKind.recommended, dialogContext);
				if(!dialogContext.keepOn)
					break;
			}
		}
		if(dialogContext.keepOn && doDefault) {
			for(Container cont : moduleConfigurationToUpdate.getContainers()) {
				//update each container value
				userUpdateDefaultValuesIn(cont, dialogContext);
				if(!dialogContext.keepOn)
					break;
			}
		}
		if(dialogContext.keepOn && doMultiplicity) {
			//update properly the multiplicity of each containers (regarding recommended values)
			userUpdateMultiplicitiesIn(moduleConfigurationToUpdate, bsw, dialogContext);
		}
		//report changes
		reportDialog(dialogContext);
	}
	
	/**
	 * User Update wizard that 
	 * - sets current values to default value
	 * - set multiplicities according to specificaton 
	 * @param moduleDef
	 * @param moduleConfigurationToUpdate
	 * @param context
	 */
	public static void userUpdateDefaultMultiplicity(ModuleDef moduleDef, ModuleConfiguration moduleConfigurationToUpdate, ModuleConfigurationContext context) {
		if(moduleDef == null)
			return;
		if(moduleConfigurationToUpdate == null)
			return;
		// Index order: 0 default, 1 multiplicity.
		List<Boolean> actionsList = userUpdateDefaultMultiplicityDialog(moduleDef, context);
		Boolean doDefault = actionsList.get(0);
		Boolean doMultiplicity = actionsList.get(1);
		UserUpdateDialogContext dialogContext = new UserUpdateDialogContext();
		dialogContext.context = context;
		if(dialogContext.keepOn && doDefault) {
			for(Container cont : moduleConfigurationToUpdate.getContainers()) {
				//update each container value
				userUpdateDefaultValuesIn(cont, dialogContext);
				if(!dialogContext.keepOn)
					break;
			}
		}
		if(dialogContext.keepOn && doMultiplicity) {
			//update properly the multiplicity of each containers (regarding recommended values)
			userUpdateMultiplicitiesIn(moduleConfigurationToUpdate, moduleDef, dialogContext);
		}
		//report changes
		reportDialog(dialogContext);
	}
		
	/**
	 * Same as for previous operation except that containers submited are restricted only to specified container (in charge of by user call)<br>
	 * The container will be updated regarding all linked containers (users has to try to restrict modifications to current context and effects) 
	 * @param bsw the concerned BswModuleDescription
	 * @param containerToUpdate the container to be updated
	 */
	public static void userUpdatePreconfRecomDefaultMultiplicity(BswImplementation bsw, Container containerToUpdate, ModuleConfigurationContext context) {
		// Only bsw is checked. containerToUpdate must be non-null, and for the multiplicity step
		// its definition must be a ParamConfContainerDef, or the cast fails.
		if(bsw == null)
			return;
		//container sub container update
		ModuleConfiguration currentModuleConfiguration = GceUtil30.getModuleConfiguration(containerToUpdate);
		//dialog
		List<Boolean> actionsList = userUpdatePreconfRecomDefaultMultiplicityDialog(bsw, context);
		Boolean doPreconf = actionsList.get(0);
		Boolean doRecom = actionsList.get(1);
		Boolean doDefault = actionsList.get(2);
		Boolean doMultiplicity = actionsList.get(3);
		UserUpdateDialogContext dialogContext = new UserUpdateDialogContext();
		dialogContext.context = context;
		List<Container> allUpDownContainers = GceUtil30.getAllUpDownContainers(containerToUpdate);
		if(doPreconf) {
			//get preconfigured matching container
			Container containerRef = (Container) GceEpcDesignUtil.findValueThroughContainersPath(containerToUpdate, 0, allUpDownContainers, 0, bsw.getPreconfiguredConfiguration().getContainers());
			List<Container> contList = new ArrayList<Container>();
			contList.add(containerRef);
			//update each container value
			userUpdatePreconfRecomValuesIn(containerToUpdate, contList, UpdatePreconfRecomDefaultActionKind.preconfigured, dialogContext);
		}
		if(dialogContext.keepOn && doRecom) {
			//get recommended matching container
			Container containerRef = (Container) GceEpcDesignUtil.findValueThroughContainersPath(containerToUpdate, 0, allUpDownContainers, 0, bsw.getRecommendedConfiguration().getContainers());
			List<Container> contList = new ArrayList<Container>();
			contList.add(containerRef);
			//update each container value
			userUpdatePreconfRecomValuesIn(containerToUpdate, contList, UpdatePreconfRecomDefaultActionKind.recommended, dialogContext);
		}
		if(dialogContext.keepOn && doDefault) {
			//update each container value
			userUpdateDefaultValuesIn(containerToUpdate, dialogContext);
		}
		if(dialogContext.keepOn && doMultiplicity) {
			//update properly the multiplicity of each containers (regarding recommended values)
			ARObject parentInst = (ARObject) containerToUpdate.eContainer();
			List<Container> contList = (parentInst instanceof Container) ? ((Container) parentInst).getSubContainers() : currentModuleConfiguration.getContainers();
			// The multiplicity pass counts this container together with its siblings, with its
			// real parent as parent for any created instances.
			userUpdateMultiplicitiesFromParamConfContainerDef(bsw, containerToUpdate.getDefinition(), contList, parentInst, dialogContext);
		}
		//report changes
		reportDialog(dialogContext);
	}

	/**
	 * Same as for previous operation except that default values are not set but proposed<br>
	 * The container will be updated regarding all linked containers (users has to try to restrict modifications to current context and effects) 
	 * @param bsw
	 * @param containerToUpdate
	 * @param context
	 */
	public static void userUpdateDefaultMultiplicity(BswImplementation bsw, Container containerToUpdate, ModuleConfigurationContext context) {
		if(bsw == null)
			return;
		//container sub container update
		ModuleConfiguration currentModuleConfiguration = GceUtil30.getModuleConfiguration(containerToUpdate);
		//dialog
		List<Boolean> actionsList = userUpdateDefaultMultiplicityDialog(bsw.getVendorSpecificModuleDef(), context);
		Boolean doDefault = actionsList.get(0);
		Boolean doMultiplicity = actionsList.get(1);
		UserUpdateDialogContext dialogContext = new UserUpdateDialogContext();
		dialogContext.context = context;
		if(dialogContext.keepOn && doDefault) {
			//update each container value
			userUpdateDefaultValuesIn(containerToUpdate, dialogContext);
		}
		if(dialogContext.keepOn && doMultiplicity) {
			//update properly the multiplicity of each containers (regarding recommended values)
			ARObject parentInst = (ARObject) containerToUpdate.eContainer();
			List<Container> contList = (parentInst instanceof Container) ? ((Container) parentInst).getSubContainers() : currentModuleConfiguration.getContainers();
			userUpdateMultiplicitiesFromParamConfContainerDef(bsw, containerToUpdate.getDefinition(), contList, parentInst, dialogContext);
		}
		//report changes
		reportDialog(dialogContext);
	}

	/**
	 * Same as for previous operation except that default values are not set but proposed<br>
	 * The container will be updated regarding all linked containers (users has to try to restrict modifications to current context and effects) 
	 * @param bsw
	 * @param containerToUpdate
	 * @param context
	 */
	public static void userUpdateDefaultMultiplicity(ModuleDef bsw, Container containerToUpdate, ModuleConfigurationContext context) {
		if(bsw == null)
			return;
		//container sub container update
		ModuleConfiguration currentModuleConfiguration = GceUtil30.getModuleConfiguration(containerToUpdate);
		//dialog
		List<Boolean> actionsList = userUpdateDefaultMultiplicityDialog(bsw, context);
		Boolean doDefault = actionsList.get(0);
		Boolean doMultiplicity = actionsList.get(1);
		UserUpdateDialogContext dialogContext = new UserUpdateDialogContext();
		dialogContext.context = context;
		if(dialogContext.keepOn && doDefault) {
			//update each container value
			userUpdateDefaultValuesIn(containerToUpdate, dialogContext);
		}
		if(dialogContext.keepOn && doMultiplicity) {
			//update properly the multiplicity of each containers (regarding recommended values)
			ARObject parentInst = (ARObject) containerToUpdate.eContainer();
			List<Container> contList = (parentInst instanceof Container) ? ((Container) parentInst).getSubContainers() : currentModuleConfiguration.getContainers();
			userUpdateMultiplicitiesFromParamConfContainerDef(bsw, containerToUpdate.getDefinition(), contList, parentInst, dialogContext);
		}
		//report changes
		reportDialog(dialogContext);
	}

	/**
	 * This dialog allows user to choose between considered preconfigured and recommended values (if available regarding the ModuleConfiation context)
	 * and considered multiplicity definition
	 * @param bsw the concerned BswModuleDescription
	 * @return the list of concerned actions to execute
	 */
	private static List<Boolean> userUpdatePreconfRecomDefaultMultiplicityDialog(BswImplementation bsw, ModuleConfigurationContext context) {
		CheckBoxField fpreconf = null;
		CheckBoxField frecom = null;
		CheckBoxField fdefault = null;
		CheckBoxField fmultiplicity = null;
		List<IField> fieldsList = new ArrayList<IField>();
		List<Boolean> doActionsList = new ArrayList<Boolean>();
		// The preconfigured option is offered only for EPC and recommended configurations, and the
		// recommended and default options only for EPC. Because of this, a true action flag
		// implies the matching bsw configuration is non-null.
		if((bsw.getPreconfiguredConfiguration() != null) && ((context == ModuleConfigurationContext.epcModuleConfiguration) || (context == ModuleConfigurationContext.recommendedModuleConfiguration))) {
			fpreconf = new CheckBoxField("update local values from preconfigured values");
			fpreconf.setValue(true);
			fieldsList.add(fpreconf);
		}
		if((bsw.getRecommendedConfiguration() != null) && (context == ModuleConfigurationContext.epcModuleConfiguration)) {
			frecom = new CheckBoxField("update local values from recommended values");
			frecom.setValue(true);
			fieldsList.add(frecom);
		}
		if(context == ModuleConfigurationContext.epcModuleConfiguration) {
			fdefault = new CheckBoxField("update local values from default values");
			fdefault.setValue(true);
			fieldsList.add(fdefault);
		}
		fmultiplicity = new CheckBoxField("update from source definition multiplicities");
		fieldsList.add(fmultiplicity);
		fmultiplicity.setValue(true);
		IField[] fields = fieldsList.toArray(new IField[fieldsList.size()]);
		// The dialog's return value is not used. The choices are read from the check boxes
		// afterwards.
		dialogUtil.openDialog(DialogToolkit.DO_DLG, "Update from specifications", fields);
		// Each flag is true only if the field exists, is enabled and is checked.
		doActionsList.add((fpreconf != null) && fpreconf.isEnabled() && fpreconf.getValue());
		doActionsList.add((frecom != null) && frecom.isEnabled() && frecom.getValue());
		doActionsList.add((fdefault != null) && fdefault.isEnabled() && fdefault.getValue());
		doActionsList.add((fmultiplicity != null) && fmultiplicity.isEnabled() && fmultiplicity.getValue());
		return doActionsList;
	}

	/**
	 * This dialog allows user to choose between default values (if available regarding the ModuleConfiation context)
	 * and considered multiplicity definition
	 * @param moduleDef the concerned ModuleDef
	 * @return the list of concerned actions to execute
	 */
	private static List<Boolean> userUpdateDefaultMultiplicityDialog(ModuleDef moduleDef, ModuleConfigurationContext context) {
		CheckBoxField fdefault = null;
		CheckBoxField fmultiplicity = null;
		List<IField> fieldsList = new ArrayList<IField>();
		List<Boolean> doActionsList = new ArrayList<Boolean>();
		if((context == ModuleConfigurationContext.epcModuleConfiguration)) {
			fdefault = new CheckBoxField("update local values from default values");
			fdefault.setValue(true);
			fieldsList.add(fdefault);
		}
		fmultiplicity = new CheckBoxField("update from source definition multiplicities");
		fieldsList.add(fmultiplicity);
		fmultiplicity.setValue(true);
		IField[] fields = fieldsList.toArray(new IField[fieldsList.size()]);
		dialogUtil.openDialog(DialogToolkit.DO_DLG, "Update from specifications", fields);
		doActionsList.add((fdefault != null) && fdefault.isEnabled() && fdefault.getValue());
		doActionsList.add((fmultiplicity != null) && fmultiplicity.isEnabled() && fmultiplicity.getValue());
		return doActionsList;
	}
	
	/**
	 * Shared report dialog that indicates the changes performed 
	 * @param dialogContext
	 */
	private static void reportDialog(UserUpdateDialogContext dialogContext) {
		// The report is always shown, even when nothing changed. An interruption is noted at the
		// top.
		String mainReport = "";
		if(!dialogContext.keepOn)
			mainReport = "Update action has been interrupted\n\n";
		mainReport += "Changes:\n\n"+dialogContext.report;
		TextField ftxt = new TextField("", mainReport);
		ftxt.setMultiLine(true);
		ftxt.setNumLines(30);
		ftxt.setLabelSuffix("");
		ftxt.setReadOnly(true);
		dialogUtil.openDialog(DialogToolkit.INFO_DLG, "Update Report", new IField[]{ftxt});
	}

	
	/**
	 * Update the values of container thiz from preconfigured or recommended values
	 * @param thiz
	 * @param containers
	 * @param actionKind
	 * @param dialogContext
	 */
	private static void userUpdatePreconfRecomValuesIn(Container thiz, List<Container> containers, UpdatePreconfRecomDefaultActionKind actionKind, UserUpdateDialogContext dialogContext) {
		
		Container clientCont = null;
		for(Container c : containers) {
			// The reference container is chosen by short name, and the first match wins. Null
			// entries are skipped, since callers may pass a single-element list holding a lookup
			// result that found nothing.
			if(c!=null && c.getShortName().equals(thiz.getShortName())) {
				clientCont = c;
				break;
			}
		}
		// Without a counterpart, neither this container nor its subcontainers are updated.
		if(clientCont == null) {
			return;
		}
		
		for(ARObject currInst : GceUtil30.getInstances(thiz)) {
			if(currInst instanceof ParameterValue) {
				//getting current value				
				Object currValue = GceUtilConfig.getValue(currInst);

				//getting instance definition
				CommonConfigurationAttributes currInstDef = GceUtil30.getInstanceDefinition(currInst);

				//didn't that instance contain a SubContainer definition index ?
				int currRange = GceEpcDesignUtil.getRangeOfInstanceValue(currInst);

				//Get all found definitions
				List<ARObject> instVals = new ArrayList<ARObject>();
				for(ARObject o : GceUtil30.getInstances(clientCont)) {
					// Matches by definition identity, whereas the multiplicity code below matches
					// by definition short name.
					if(GceUtil30.getInstanceDefinition(o) == currInstDef)
						instVals.add(o);
				}
				
				// currRange selects the n-th value of the same definition in the reference
				// container. For example, a range of 2 needs at least 3 matching values there;
				// otherwise this instance is left unchanged.
				if(instVals.size() > currRange) {

					ARObject instRef = instVals.get(currRange);
					
					String reportText1;
					String text;
					boolean doIt;

					Object value = GceUtilConfig.getValue(instRef);

					// A null or empty-string reference value counts as absent and is never
					// written.
					boolean noValue = false;
					if(value == null)
						noValue = true;
					else if(value instanceof String)
						noValue = ((String)value).length() == 0;

					if(!noValue) {
						GceUtil30.InstanceValueExtension ext = GceUtil30.getExtension(currInst);
						// Preconfigured values are applied without asking. A write happens unless
						// the instance is already marked preconfigured, already records this value
						// and already holds it. The recorded preconfigured set is then replaced by
						// this single value.
						if(actionKind == UpdatePreconfRecomDefaultActionKind.preconfigured && (!ext.isPreconfigured || !ext.preconfiguredValue.contains(value) || !value.equals(currValue))) {
							GceUtilConfig.setValue(currInst, value);
							dialogContext.report += "\n"+PrintService.instance.print(currInst)+" ("+IdentifiableUtil30.getRefName(GceUtil30.getInstanceDefinition(currInst))+")"+" set to preconfigured value "+value.toString();
							ext.preconfiguredValue.clear();
							ext.preconfiguredValue.add(value);
							ext.isPreconfigured = true;
						}
						// A preconfigured instance is never overwritten by a recommended value.
						// This is why callers run the preconfigured pass before the recommended
						// one.
						if (actionKind == UpdatePreconfRecomDefaultActionKind.recommended && !GceUtil30.isTRUE(ext.isPreconfigured) && (!ext.recommendedValue.contains(value) || !value.equals(currValue))) {
							reportText1 = PrintService.instance.print(currInst)+" ("+IdentifiableUtil30.getRefName(GceUtil30.getInstanceDefinition(currInst))+")"+" set to recommended value "+value.toString();
							// After "Yes to All Recommended", later recommended updates in the
							// same run are applied without asking. The flag lives in the per-run
							// context, so the next run asks again.
							doIt = !dialogContext.recommendedDialog;
							if(dialogContext.recommendedDialog) {
								text = reportText1+" ?";
								String answer = dialogUtil.question(text, "Yes", new String[]{"Yes", "Yes to All Recommended", "No", "Quit"});
								if(answer.equals("Yes") || answer.equals("Yes to All Recommended")) {
									doIt = true;
									if(answer.equals("Yes to All Recommended"))
										dialogContext.recommendedDialog = false;
								}
								if(answer.equals("Quit")) {
									dialogContext.keepOn = false;
									// Quit stops at once without visiting subcontainers. The
									// cleared keepOn makes every enclosing loop stop, and the
									// report shows the update as interrupted.
									return;
								}
							}
							if(doIt) {
								GceUtilConfig.setValue(currInst, value);
								dialogContext.report += "\n"+reportText1;
								// A recommended write makes the instance non-preconfigured and
								// replaces the recorded recommended set with the applied value.
								ext.isPreconfigured = false;
								ext.preconfiguredValue.clear();
								ext.recommendedValue.clear();
								ext.recommendedValue.add(value);
							}
						}
					}
				}
			}
		}

		//get on the subcontainers
		for(Container c : thiz.getSubContainers()) {
			//update each container value
			userUpdatePreconfRecomValuesIn(c, clientCont.getSubContainers(), actionKind, dialogContext);
			if(!dialogContext.keepOn)
				break;
		}
	}

	/**
	 * Updates for all containers contained in moduleConf their parameter's default values (just set extension default values)
	 * @param moduleConf
	 */
	public static void userUpdateDefaultValuesMenuItemsIn(ModuleConfiguration moduleConf) {
		// Only records each parameter's default in its extension; parameter values are never
		// changed, and no dialog is opened.
		for(Container cont : moduleConf.getContainers()) {
			userUpdateDefaultValuesMenuItemsIn(cont);
		}
	}
	
	/**
	 * User setting of default values
	 * @param thiz
	 */
	private static void userUpdateDefaultValuesMenuItemsIn(Container thiz) {
		for(ARObject currInst : GceUtil30.getInstances(thiz)) {
			if(currInst instanceof ParameterValue) {
				//getting instance definition
				CommonConfigurationAttributes currInstDef = GceUtil30.getInstanceDefinition(currInst);
				if(currInstDef instanceof ConfigParameter) {
					//Get all found definitions
					Object defaultvalue = GceUtil30.getDEFAULTVALUE((ConfigParameter)currInstDef);
					boolean noValue = false;
					if(defaultvalue == null)
						noValue = true;
					else if(defaultvalue instanceof String)
						noValue = ((String)defaultvalue).length() == 0;
					GceUtil30.InstanceValueExtension ext = GceUtil30.getExtension(currInst);
					// A missing or empty default clears the recorded defaults.
					if(!noValue) {
						if(!ext.defaultValue.contains(defaultvalue)) {
							ext.defaultValue.clear();
							ext.defaultValue.add(defaultvalue);
						}
					} else {
						ext.defaultValue.clear();
					}
				}
			}
		}
		//get on the subcontainers
		for(Container c : thiz.getSubContainers()) {
			//update each container value
			userUpdateDefaultValuesMenuItemsIn(c);
		}
	}
	
	/**
	 * User setting of default values
	 * @param thiz
	 * @param dialogContext
	 */
	private static void userUpdateDefaultValuesIn(Container thiz, UserUpdateDialogContext dialogContext) {
		
		for(ARObject currInst : GceUtil30.getInstances(thiz)) {
			if(currInst instanceof ParameterValue) {
				//getting current value				
				Object currValue = GceUtilConfig.getValue(currInst);

				//getting instance definition
				CommonConfigurationAttributes currInstDef = GceUtil30.getInstanceDefinition(currInst);

				//didn't that instance contain a SubContainer definition index ?
				GceEpcDesignUtil.getRangeOfInstanceValue(currInst);

				String reportText1;
				String text;
				boolean doIt;

				if(currInstDef instanceof ConfigParameter) {
					Object defaultvalue = GceUtil30.getDEFAULTVALUE((ConfigParameter)currInstDef);
				
					boolean noValue = false;
					if(defaultvalue == null)
						noValue = true;
					else if(defaultvalue instanceof String)
						noValue = ((String)defaultvalue).length() == 0;
				
					if(!noValue) {
						GceUtil30.InstanceValueExtension ext = GceUtil30.getExtension(currInst);
						// The default is proposed only if the instance is not preconfigured, its
						// current value is not among the recorded recommended values, and it does
						// not already hold the recorded default. So preconfigured and recommended
						// values take precedence over defaults.
						if (!GceUtil30.isTRUE(ext.isPreconfigured) && (!ext.recommendedValue.contains(currValue)) && (!ext.defaultValue.contains(defaultvalue) || !defaultvalue.equals(currValue))) {
							reportText1 = PrintService.instance.print(currInst)+" ("+IdentifiableUtil30.getRefName(GceUtil30.getInstanceDefinition(currInst))+")"+" set to default value "+defaultvalue.toString();
							doIt = !dialogContext.defaultDialog;
							if(dialogContext.defaultDialog) {
								text = reportText1+" ?";
								String answer = dialogUtil.question(text, "Yes", new String[]{"Yes", "Yes to All Default", "No", "Quit"});
								if(answer.equals("Yes") || answer.equals("Yes to All Default")) {
									doIt = true;
									if(answer.equals("Yes to All Default"))
										dialogContext.defaultDialog = false;
								}
								if(answer.equals("Quit")) {
									dialogContext.keepOn = false;
									return;
								}
							}
							if(doIt) {
								GceUtilConfig.setValue(currInst, defaultvalue);
								dialogContext.report += "\n"+reportText1;
								// Applying a default also clears the preconfigured state and
								// leaves the applied value as the only recorded default.
								ext.isPreconfigured = false;
								ext.preconfiguredValue.clear();
								ext.defaultValue.clear();
								ext.defaultValue.add(defaultvalue);
							}
						}
					}
				}
			}
		}

		//get on the subcontainers
		for(Container c : thiz.getSubContainers()) {
			//update each container value
			userUpdateDefaultValuesIn(c, dialogContext);
			if(!dialogContext.keepOn)
				break;
		}
	}
	
	
	/**
	 * Perform preconfigured and recommended values if available for current containers only
	 * @param currentContainer
	 */
	private static void updatePreconfRecomValuesIn(Container currentContainer) {
		//container sub container update
		ModuleConfiguration currentModuleConfiguration = GceUtil30.getModuleConfiguration(currentContainer);
		BswImplementation bsw = currentModuleConfiguration.getModuleDescription();
		if(bsw != null) {
			UserUpdateDialogContext dialogContext = new UserUpdateDialogContext();
			// Recommended values are applied without asking, and this run's report is discarded.
			// Newly created containers are filled silently from their own module's preconfigured
			// and recommended configurations.
			dialogContext.recommendedDialog = false;
			List<Container> allUpDownContainers = GceUtil30.getAllUpDownContainers(currentContainer);
			// Preconfigured values are applied before recommended ones, so recommended values
			// cannot replace them.
			if(bsw.getPreconfiguredConfiguration() != null) {
				//get preconfigured matching container
				Container containerRef = (Container) GceEpcDesignUtil.findValueThroughContainersPath(currentContainer, 0, allUpDownContainers, 0, bsw.getPreconfiguredConfiguration().getContainers());
				List<Container> contList = new ArrayList<Container>();
				contList.add(containerRef);
				//update each container value
				userUpdatePreconfRecomValuesIn(currentContainer, contList, UpdatePreconfRecomDefaultActionKind.preconfigured, dialogContext);
			}
			if(bsw.getRecommendedConfiguration() != null) {
				//get recommended matching container
				Container containerRef = (Container) GceEpcDesignUtil.findValueThroughContainersPath(currentContainer, 0, allUpDownContainers, 0, bsw.getRecommendedConfiguration().getContainers());
				List<Container> contList = new ArrayList<Container>();
				contList.add(containerRef);
				//update each container value
				userUpdatePreconfRecomValuesIn(currentContainer, contList, UpdatePreconfRecomDefaultActionKind.recommended, dialogContext);
			}
		}
	}

	/**
	 * Propose instantiations depending of definition => instances explicit definition references
	 * @param currentModuleConfiguration the ModuleConfiguration where to perform the process
	 * @param bsw the BswImplementation providing the definitions
	 * @param dialogContext the context
	 */
	private static void userUpdateMultiplicitiesIn(ModuleConfiguration currentModuleConfiguration, BswImplementation bsw, UserUpdateDialogContext dialogContext) {
		for(ContainerDef contdef : bsw.getVendorSpecificModuleDef().getContainers()) {
			//contains definitions currently handled
			if(contdef instanceof ParamConfContainerDef) {
				ParamConfContainerDef paramcontdef = (ParamConfContainerDef)contdef;
				// Top-level definitions are matched against the module's top-level containers,
				// with the module configuration as parent for created containers.
				List<Container> containersAtSameLevel = currentModuleConfiguration.getContainers();
				userUpdateMultiplicitiesFromParamConfContainerDef(bsw, paramcontdef, containersAtSameLevel, currentModuleConfiguration, dialogContext);
				if(!dialogContext.keepOn)
					return;
			}
			if(contdef instanceof ChoiceContainerDef) {
				ChoiceContainerDef choicecontdef = (ChoiceContainerDef)contdef;
				// Choice definitions at top level are checked against the same list of top-level
				// containers.
				List<Container> containersFromParamConfContainerDefsInChoice = currentModuleConfiguration.getContainers();
				userUpdateMultiplicitiesFromChoiceContainerDef(bsw, choicecontdef, containersFromParamConfContainerDefsInChoice, currentModuleConfiguration, dialogContext);
				if(!dialogContext.keepOn)
					return;
			}
		}
	}

	/**
	 * Propose instantiations depending of definition => instances explicit definition references
	 * @param currentModuleConfiguration the ModuleConfiguration where to perform the process
	 * @param moduleDef the ModuleDef providing the definitions
	 * @param dialogContext the context
	 */
	private static void userUpdateMultiplicitiesIn(ModuleConfiguration currentModuleConfiguration, ModuleDef moduleDef, UserUpdateDialogContext dialogContext) {
		for(ContainerDef contdef : moduleDef.getContainers()) {
			//contains definitions currently handled
			if(contdef instanceof ParamConfContainerDef) {
				ParamConfContainerDef paramcontdef = (ParamConfContainerDef)contdef;
				List<Container> containersAtSameLevel = currentModuleConfiguration.getContainers();
				userUpdateMultiplicitiesFromParamConfContainerDef(moduleDef, paramcontdef, containersAtSameLevel, currentModuleConfiguration, dialogContext);
				if(!dialogContext.keepOn)
					return;
			}
			if(contdef instanceof ChoiceContainerDef) {
				ChoiceContainerDef choicecontdef = (ChoiceContainerDef)contdef;
				List<Container> containersFromParamConfContainerDefsInChoice = currentModuleConfiguration.getContainers();
				userUpdateMultiplicitiesFromChoiceContainerDef(moduleDef, choicecontdef, containersFromParamConfContainerDefsInChoice, currentModuleConfiguration, dialogContext);
				if(!dialogContext.keepOn)
					return;
			}
		}
	}

	/**
	 * From a list of candidate containers deduce recursively all instances to build or to delete depending of given ParamConfContainerDef context
	 * @param bsw the BswImplementation providing the definitions
	 * @param paramcontdef the ParamConfContainerDef context
	 * @param containersAtSameLevel the list of containers which are compliant with current modification (candidates)
	 * @param parentInst the parent instance
	 */
	private static void userUpdateMultiplicitiesFromParamConfContainerDef(BswImplementation bsw, ParamConfContainerDef paramcontdef, List<Container> containersAtSameLevel, ARObject parentInst, UserUpdateDialogContext dialogContext) {
		// A null result means the user chose Quit.
		List<Container> instancesOfCurrentParamConfContainerDef =  userUpdateMultiplicitiesFromParamConfContainerDef(paramcontdef, containersAtSameLevel, parentInst, dialogContext);
		if(instancesOfCurrentParamConfContainerDef == null)
			return;
		// For every instance of this definition, parameters are handled first, then references,
		// then subcontainer definitions, recursively.
		for(ConfigParameter paramdef : paramcontdef.getParameters()) {
			for(Container parentCont : instancesOfCurrentParamConfContainerDef) {
				userUpdateMultiplicitiesFromConfigParameter(bsw, paramdef, parentCont.getParameterValues(), parentCont, dialogContext);
				if(!dialogContext.keepOn)
					return;
			}
		}
		for(ConfigReference refdef : paramcontdef.getReferences()) {
			for(Container parentCont : instancesOfCurrentParamConfContainerDef) {
				userUpdateMultiplicitiesFromConfigReference(bsw, refdef, parentCont.getReferenceValues(), parentCont, dialogContext);
				if(!dialogContext.keepOn)
					return;
			}
		}
		for(ContainerDef contdef : paramcontdef.getSubContainers()) {
			if(contdef instanceof ParamConfContainerDef) {
				ParamConfContainerDef pcontdef = (ParamConfContainerDef)contdef;
				for(Container cont : instancesOfCurrentParamConfContainerDef) {
					userUpdateMultiplicitiesFromParamConfContainerDef(bsw, pcontdef, cont.getSubContainers(), cont, dialogContext);
					if(!dialogContext.keepOn)
						return;
				}
			}
			if(contdef instanceof ChoiceContainerDef) {
				ChoiceContainerDef ccontdef = (ChoiceContainerDef)contdef;
				for(Container cont : instancesOfCurrentParamConfContainerDef) {
					userUpdateMultiplicitiesFromChoiceContainerDef(bsw, ccontdef, cont.getSubContainers(), cont, dialogContext);
					if(!dialogContext.keepOn)
						return;
				}
			}
		}
	}

	/**
	 * From a list of candidate containers deduce recursively all instances to build or to delete depending of given ParamConfContainerDef context
	 * @param moduleDef the ModuleDef providing the definitions
	 * @param paramcontdef the ParamConfContainerDef context
	 * @param containersAtSameLevel the list of containers which are compliant with current modification (candidates)
	 * @param parentInst the parent instance
	 */
	private static void userUpdateMultiplicitiesFromParamConfContainerDef(ModuleDef moduleDef, ParamConfContainerDef paramcontdef, List<Container> containersAtSameLevel, ARObject parentInst, UserUpdateDialogContext dialogContext) {
		List<Container> instancesOfCurrentParamConfContainerDef = userUpdateMultiplicitiesFromParamConfContainerDef(paramcontdef, containersAtSameLevel, parentInst, dialogContext);
		if(instancesOfCurrentParamConfContainerDef == null)
			return;
		for(ConfigParameter paramdef : paramcontdef.getParameters()) {
			for(Container parentCont : instancesOfCurrentParamConfContainerDef) {
				userUpdateMultiplicitiesFromConfigParameter(moduleDef, paramdef, parentCont.getParameterValues(), parentCont, dialogContext);
				if(!dialogContext.keepOn)
					return;
			}
		}
		for(ConfigReference refdef : paramcontdef.getReferences()) {
			for(Container parentCont : instancesOfCurrentParamConfContainerDef) {
				userUpdateMultiplicitiesFromConfigReference(moduleDef, refdef, parentCont.getReferenceValues(), parentCont, dialogContext);
				if(!dialogContext.keepOn)
					return;
			}
		}
		for(ContainerDef contdef : paramcontdef.getSubContainers()) {
			if(contdef instanceof ParamConfContainerDef) {
				ParamConfContainerDef pcontdef = (ParamConfContainerDef)contdef;
				for(Container cont : instancesOfCurrentParamConfContainerDef) {
					userUpdateMultiplicitiesFromParamConfContainerDef(moduleDef, pcontdef, cont.getSubContainers(), cont, dialogContext);
					if(!dialogContext.keepOn)
						return;
				}
			}
			if(contdef instanceof ChoiceContainerDef) {
				ChoiceContainerDef ccontdef = (ChoiceContainerDef)contdef;
				for(Container cont : instancesOfCurrentParamConfContainerDef) {
					userUpdateMultiplicitiesFromChoiceContainerDef(moduleDef, ccontdef, cont.getSubContainers(), cont, dialogContext);
					if(!dialogContext.keepOn)
						return;
				}
			}
		}
	}

	/**
	 * Recommend and ask on creating or deleting conditionally to ParamConfContainerDef multiplicity
	 * @param paramcontdef
	 * @param containersAtSameLevel
	 * @return
	 */
	private static List<Container> userUpdateMultiplicitiesFromParamConfContainerDef(ParamConfContainerDef paramcontdef, List<Container> containersAtSameLevel, ARObject parentInst, UserUpdateDialogContext dialogContext) {
		//multiplicity
		int lowerCard = GceUtil30.getLowerCard(paramcontdef);
		int upperCard = GceUtil30.getUpperCard(paramcontdef);
		//Get all found definitions
		List<Container> instancesOfCurrentParamConfContainerDef = new ArrayList<Container>();
		for(Container cont : containersAtSameLevel) {
			if(cont.getDefinition() != null) {
				// Instances are counted by their definition's short name, not by definition
				// identity.
				if(cont.getDefinition() != null && cont.getDefinition().getShortName() != null && cont.getDefinition().getShortName().equals(paramcontdef.getShortName())) {
					instancesOfCurrentParamConfContainerDef.add(cont);
				}
			}
		}
		//test for min 
		int count = instancesOfCurrentParamConfContainerDef.size();
		// Creation tops up to exactly the lower bound. For example, with 1 existing and lowerCard
		// 3, 2 instances are created.
		if(count < lowerCard) {
			boolean doIt = missingInstancesDialog(paramcontdef, lowerCard - count, dialogContext);
			if(!dialogContext.keepOn)
				return null;
			if(doIt) {
				List<ARObject> createdElts = createMissingInstances(paramcontdef, parentInst, count, lowerCard);
				//check for unique shortnames
				List<Container> elements = new ArrayList<Container>();
				elements.addAll(instancesOfCurrentParamConfContainerDef);
				String newNames = "";
				for(ARObject obj : createdElts) {
					Container cont = (Container)obj;
					// New names are made unique against existing instances and against those
					// already renamed in this loop.
					cont.setShortName(IdentifiableUtil30.computeValidShortname(cont.getShortName(), elements));
					elements.add(cont);
					newNames += " '"+cont.getShortName()+"'";
					// New containers receive preconfigured and recommended values immediately.
					updatePreconfRecomValuesIn(cont);
				}
				dialogContext.report += "\n"+dialogContext.tempReportText+" have been created:"+newNames;
			}
		} 
		//test for max
		if((upperCard > 0) && (count > upperCard)) {
			boolean doIt = tooManyInstancesDialog(paramcontdef, count, upperCard, dialogContext);
			if(!dialogContext.keepOn)
				return null;
			if(doIt) {
				deleteTooManyInstances(paramcontdef, instancesOfCurrentParamConfContainerDef, count, upperCard, dialogContext);
			}
		}
		// Instances deleted by the user remain in this list and are still visited by the
		// recursion.
		return instancesOfCurrentParamConfContainerDef;
	}

	/**
	 * From a list of candidate containers (generated from ParamConfContainerDef sub elements) deduce recursively all instances to build or to delete depending of given ChoiceContainerDef context
	 * @param bsw 
	 * @param choicecontdef the ChoiceContainerDef context
	 * @param containersFromParamConfContainerDefsInChoice the list of containers ahich are compliant with current modification (candidates)
	 * @param parentInst the parent instance
	 */
	private static void userUpdateMultiplicitiesFromChoiceContainerDef(BswImplementation bsw, ChoiceContainerDef choicecontdef, List<Container> containersFromParamConfContainerDefsInChoice, ARObject parentInst, UserUpdateDialogContext dialogContext) {
		int returnValue = userUpdateMultiplicitiesFromChoiceContainerDef(choicecontdef, containersFromParamConfContainerDefsInChoice, parentInst, dialogContext);
		// A return of 0 means Quit. Otherwise each choice is then checked as an ordinary
		// definition against the same candidate containers.
		if(returnValue == 0)
			return;
		for(ParamConfContainerDef pcontdef : choicecontdef.getChoices()) {
			userUpdateMultiplicitiesFromParamConfContainerDef(bsw, pcontdef, containersFromParamConfContainerDefsInChoice, parentInst, dialogContext);
			if(!dialogContext.keepOn)
				return;
		}
	}

	/**
	 * From a list of candidate containers (generated from ParamConfContainerDef sub elements) deduce recursively all instances to build or to delete depending of given ChoiceContainerDef context
	 * @param moduleDef 
	 * @param choicecontdef the ChoiceContainerDef context
	 * @param containersFromParamConfContainerDefsInChoice the list of containers ahich are compliant with current modification (candidates)
	 * @param parentInst the parent instance
	 */
	private static void userUpdateMultiplicitiesFromChoiceContainerDef(ModuleDef moduleDef, ChoiceContainerDef choicecontdef, List<Container> containersFromParamConfContainerDefsInChoice, ARObject parentInst, UserUpdateDialogContext dialogContext) {
		int returnValue = userUpdateMultiplicitiesFromChoiceContainerDef(choicecontdef, containersFromParamConfContainerDefsInChoice, parentInst, dialogContext);
		if(returnValue == 0)
			return;
		for(ParamConfContainerDef pcontdef : choicecontdef.getChoices()) {
			userUpdateMultiplicitiesFromParamConfContainerDef(moduleDef, pcontdef, containersFromParamConfContainerDefsInChoice, parentInst, dialogContext);
			if(!dialogContext.keepOn)
				return;
		}
	}

	/**
	 * From a list of candidate containers (generated from ParamConfContainerDef sub elements) ask on creating or deleting them conditionally to ChoiceContainerDef multiplicity
	 * @param choicecontdef
	 * @param containersFromParamConfContainerDefsInChoice
	 * @return
	 */
	private static int userUpdateMultiplicitiesFromChoiceContainerDef(ChoiceContainerDef choicecontdef, List<Container> containersFromParamConfContainerDefsInChoice, ARObject parentInst, UserUpdateDialogContext dialogContext) {
		//multiplicity
		int lowerCard = GceUtil30.getLowerCard(choicecontdef);
		int upperCard = GceUtil30.getUpperCard(choicecontdef);
		//Get all corresponding data
		List<Container> instancesOfSubParamConfContainerDefs = new ArrayList<Container>();
		// The count covers instances of all choices together, so the choice's bounds apply to
		// their sum.
		for(ParamConfContainerDef paramcontdef : choicecontdef.getChoices()) {
			for(Container cont : containersFromParamConfContainerDefsInChoice) {
				if(cont.getDefinition() != null) {
					if(cont.getDefinition().getShortName().equals(paramcontdef.getShortName())) {
						instancesOfSubParamConfContainerDefs.add(cont);
					}
				}
			}
		}
		//test for min
		int count = instancesOfSubParamConfContainerDefs.size();
		if(GceUtil30.cmpCard(count, lowerCard) < 0) {
			boolean doIt = missingInstancesDialog(choicecontdef, lowerCard - count, dialogContext);
			if(!dialogContext.keepOn)
				return 0;
			if(doIt) {
				List<ARObject> createdElts = createMissingInstancesInChoice(choicecontdef, parentInst, count);
				//check for unique shortnames
				List<Container> elements = new ArrayList<Container>();
				elements.addAll(instancesOfSubParamConfContainerDefs);
				String newNames = "";
				for(ARObject obj : createdElts) {
					Container cont = (Container)obj;
					cont.setShortName(IdentifiableUtil30.computeValidShortname(cont.getShortName(), elements));
					elements.add(cont);
					newNames += " '"+cont.getShortName()+"'";
					updatePreconfRecomValuesIn(cont);
				}
				// Nothing is created when the user selects no choice.
				if(createdElts.size() == 0) {
					dialogContext.report += "\n"+dialogContext.tempReportText+" nothing created";
				} else {
					dialogContext.report += "\n"+dialogContext.tempReportText+" have been created:"+newNames;
				}
			}
		}
		//test for max
		if(GceUtil30.cmpCard(count, upperCard) > 0) {
			boolean doIt = tooManyInstancesDialog(choicecontdef, count, upperCard, dialogContext);
			if(!dialogContext.keepOn)
				return 0;
			if(doIt) {
				deleteTooManyInstances(choicecontdef, instancesOfSubParamConfContainerDefs, count, upperCard, dialogContext);
			}
		}
		return 1;
	}

	/**
	 * Performs every equivalents of fixCardinalitiesInRecommendedConfiguration() operation for parameters (Configuration Parameter)
	 * @param paramdef the parameter definition which is considered
	 * @param paramvalues the list of existing ParameterValue related to that definition
	 * @param parentCont the parent Container instance
	 */
	private static void userUpdateMultiplicitiesFromConfigParameter(BswImplementation bsw, ConfigParameter paramdef, List<ParameterValue> paramvalues, Container parentCont, UserUpdateDialogContext dialogContext) {
		//multiplicity
		int lowerCard = GceUtil30.getLowerCard(paramdef);
		// Outside a preconfigured configuration, the lower bound is raised to the largest number of
		// values of this definition held by one container of the preconfigured configuration. For
		// example, lowerCard 1 with 3 preconfigured values in one container gives 3.
		if(dialogContext.context != ModuleConfigurationContext.preconfiguredModuleConfiguration) {
			//keep preconfigured multiplicity
			if(bsw.getPreconfiguredConfiguration() != null) {
				List<ARObject> instancesInPreconf = GceBmdUtil.findValuesFromDefinitionIn(paramdef, bsw.getPreconfiguredConfiguration());
				int maxPerContainer = 0;
				for(ARObject inst : instancesInPreconf) {
					int n = 0;
					for(ARObject other : instancesInPreconf) {
						if(other.eContainer() == inst.eContainer())
							n++;
					}
					if(n > maxPerContainer)
						maxPerContainer = n;
				}
				if(maxPerContainer > lowerCard)
					lowerCard = maxPerContainer;
			}
		}
		int upperCard = GceUtil30.getUpperCard(paramdef);
		//Get all found definitions
		List<ParameterValue> instancesOfCurrentConfigParameter = new ArrayList<ParameterValue>();
		for(ParameterValue instVal : paramvalues) {
			if(instVal.getDefinition() != null) {
				if(instVal.getDefinition().getShortName().equals(paramdef.getShortName())) {
					instancesOfCurrentConfigParameter.add(instVal);
				}
			}
		}
		//test for min 
		int count = instancesOfCurrentConfigParameter.size();
		if(GceUtil30.cmpCard(count, lowerCard) < 0) {
			boolean doIt = missingInstancesDialog(paramdef, lowerCard - count, dialogContext);
			if(!dialogContext.keepOn)
				return;
			if(doIt) {
				List<ARObject> createdElts = createMissingInstances(paramdef, parentCont, count, lowerCard);
				for(ARObject elt : createdElts) {
					ParameterValue instVal = (ParameterValue)elt;
					// New values are filled from the best value known for this BswImplementation.
					GceEpcDesignUtil.setBestValue(bsw, paramdef, instVal);
				}
				dialogContext.report += "\n"+dialogContext.tempReportText+" have been created";
			}
		} 
		//test for max
		if((upperCard > 0) && GceUtil30.cmpCard(count, upperCard) > 0) {
			boolean doIt = tooManyInstancesDialog(paramdef, count, upperCard, dialogContext);
			if(!dialogContext.keepOn)
				return;
			if(doIt)
				deleteTooManyInstances(paramdef, instancesOfCurrentConfigParameter, count, upperCard, dialogContext);
		}
	}

	/**
	 * Performs every equivalents of fixCardinalitiesInRecommendedConfiguration() operation for parameters (Configuration Parameter)
	 * @param paramdef the parameter definition which is considered
	 * @param paramvalues the list of existing ParameterValue related to that definition
	 * @param parentCont the parent Container instance
	 */
	private static void userUpdateMultiplicitiesFromConfigParameter(ModuleDef moduleDef, ConfigParameter paramdef, List<ParameterValue> paramvalues, Container parentCont, UserUpdateDialogContext dialogContext) {
		int lowerCard = GceUtil30.getLowerCard(paramdef);
		int upperCard = GceUtil30.getUpperCard(paramdef);
		//Get all found definitions
		List<ParameterValue> instancesOfCurrentConfigParameter = new ArrayList<ParameterValue>();
		for(ParameterValue instVal : paramvalues) {
			if(instVal.getDefinition() != null) {
				if(instVal.getDefinition().getShortName().equals(paramdef.getShortName())) {
					instancesOfCurrentConfigParameter.add(instVal);
				}
			}
		}
		//test for min 
		int count = instancesOfCurrentConfigParameter.size();
		if(GceUtil30.cmpCard(count, lowerCard) < 0) {
			boolean doIt = missingInstancesDialog(paramdef, lowerCard - count, dialogContext);
			if(!dialogContext.keepOn)
				return;
			if(doIt) {
				List<ARObject> createdElts = createMissingInstances(paramdef, parentCont, count, lowerCard);
				for(ARObject elt : createdElts) {
					ParameterValue instVal = (ParameterValue)elt;
					// No BswImplementation is available here, so new values are filled from the
					// definition only.
					GceEpcDesignUtil.setBestValue(null, paramdef, instVal);
				}
				dialogContext.report += "\n"+dialogContext.tempReportText+" have been created";
			}
		} 
		//test for max
		if((upperCard > 0) && GceUtil30.cmpCard(count, upperCard) > 0) {
			boolean doIt = tooManyInstancesDialog(paramdef, count, upperCard, dialogContext);
			if(!dialogContext.keepOn)
				return;
			if(doIt)
				deleteTooManyInstances(paramdef, instancesOfCurrentConfigParameter, count, upperCard, dialogContext);
		}
	}

	/**
	 * Performs every equivalents opeartions of fixCardinalitiesInPreconfiguredConfiguration() operation for references (Configuration Reference)<br>
	 * See: fixCardinalitiesInRecommendedConfiguration(bmd)
	 * @param refdef the reference definition which is considered
	 * @param refvalues the list of existing ConfigReferenceValue related to that definition
	 * @param parentCont the parent Container instance
	 */
	private static void userUpdateMultiplicitiesFromConfigReference(BswImplementation bsw, ConfigReference refdef, List<ConfigReferenceValue> refvalues, Container parentCont, UserUpdateDialogContext dialogContext) {
		//multiplicity
		int lowerCard = GceUtil30.getLowerCard(refdef);
		int upperCard = GceUtil30.getUpperCard(refdef);
		//Get all found definitions
		List<ConfigReferenceValue> instancesOfCurrentConfigReference = new ArrayList<ConfigReferenceValue>();
		for(ConfigReferenceValue instVal : refvalues) {
			if(instVal.getDefinition() != null) {
				if(instVal.getDefinition().getShortName().equals(refdef.getShortName())) {
					instancesOfCurrentConfigReference.add(instVal);
				}
			}
		}
		//test for min 
		int count = instancesOfCurrentConfigReference.size();
		if(GceUtil30.cmpCard(count, lowerCard) < 0) {
			boolean doIt = missingInstancesDialog(refdef, lowerCard - count, dialogContext);
			if(!dialogContext.keepOn)
				return;
			if(doIt) {
				List<ARObject> createdElts = createMissingInstances(refdef, parentCont, count, lowerCard);
				for(ARObject elt : createdElts) {
					ConfigReferenceValue instVal = (ConfigReferenceValue)elt;
					GceEpcDesignUtil.setBestValue(bsw, refdef, instVal);
				}
				dialogContext.report += "\n"+dialogContext.tempReportText+" have been created";
			}
		}
		//test for max
		if((upperCard > 0) && GceUtil30.cmpCard(count, upperCard) > 0) {
			boolean doIt = tooManyInstancesDialog(refdef, count, upperCard, dialogContext);
			if(!dialogContext.keepOn)
				return;
			if(doIt)
				deleteTooManyInstances(refdef, instancesOfCurrentConfigReference, count, upperCard, dialogContext);
		}
	}

	/**
	 * Performs every equivalents opeartions of fixCardinalitiesInPreconfiguredConfiguration() operation for references (Configuration Reference)<br>
	 * See: fixCardinalitiesInRecommendedConfiguration(bmd)
	 * @param refdef the reference definition which is considered
	 * @param refvalues the list of existing ConfigReferenceValue related to that definition
	 * @param parentCont the parent Container instance
	 */
	private static void userUpdateMultiplicitiesFromConfigReference(ModuleDef moduleDef, ConfigReference refdef, List<ConfigReferenceValue> refvalues, Container parentCont, UserUpdateDialogContext dialogContext) {
		//multiplicity
		int lowerCard = GceUtil30.getLowerCard(refdef);
		int upperCard = GceUtil30.getUpperCard(refdef);
		//Get all found definitions
		List<ConfigReferenceValue> instancesOfCurrentConfigReference = new ArrayList<ConfigReferenceValue>();
		for(ConfigReferenceValue instVal : refvalues) {
			if(instVal.getDefinition() != null) {
				if(instVal.getDefinition().getShortName().equals(refdef.getShortName())) {
					instancesOfCurrentConfigReference.add(instVal);
				}
			}
		}
		//test for min 
		int count = instancesOfCurrentConfigReference.size();
		if(GceUtil30.cmpCard(count, lowerCard) < 0) {
			boolean doIt = missingInstancesDialog(refdef, lowerCard - count, dialogContext);
			if(!dialogContext.keepOn)
				return;
			if(doIt) {
				List<ARObject> createdElts = createMissingInstances(refdef, parentCont, count, lowerCard);
				for(ARObject elt : createdElts) {
					ConfigReferenceValue instVal = (ConfigReferenceValue)elt;
					GceEpcDesignUtil.setBestValue(null, refdef, instVal);
				}
				dialogContext.report += "\n"+dialogContext.tempReportText+" have been created";
			}
		}
		//test for max
		if((upperCard > 0) && GceUtil30.cmpCard(count, upperCard) > 0) {
			boolean doIt = tooManyInstancesDialog(refdef, count, upperCard, dialogContext);
			if(!dialogContext.keepOn)
				return;
			if(doIt)
				deleteTooManyInstances(refdef, instancesOfCurrentConfigReference, count, upperCard, dialogContext);
		}
	}

	/**
	 * Ask if user want to create missing instances while respecting lower cardinality
	 * @param def the definition
	 * @param nbOfMissingInsts the number of missing instances
	 * @param dialogContext the context
	 * @return true if instances of def definition must be created
	 */
	private static boolean missingInstancesDialog(ParamConfMultiplicity def, int nbOfMissingInsts, UserUpdateDialogContext dialogContext) {
		// multiplicityDialog is shared with tooManyInstancesDialog. "Yes to All" here also stops
		// that dialog from asking, though the selection of instances to delete is still shown.
		boolean doIt = !dialogContext.multiplicityDialog;
		dialogContext.tempReportText = nbOfMissingInsts + " instance(s)";
		// Choice definitions are reported as "in" the choice rather than "of" it.
		if(!(def instanceof ChoiceContainerDef)) {
			dialogContext.tempReportText += " of '"+IdentifiableUtil30.getRefName(def)+"'";
		} else {
			dialogContext.tempReportText += " in  '"+IdentifiableUtil30.getRefName(def)+"'";
		}
		if(dialogContext.multiplicityDialog) {
			String text = "Missing "+dialogContext.tempReportText+":\n";
			text += "instantiate ?";
			String answer = dialogUtil.question(text, "Yes", new String[]{"Yes", "Yes to All", "No", "Quit"});
			if(answer.equals("Yes") || answer.equals("Yes to All")) {
				doIt = true;
				if(answer.equals("Yes to All"))
					dialogContext.multiplicityDialog = false;
			}
			if(answer.equals("Quit")) {
				dialogContext.keepOn = false;
			}
		}
		return doIt;
	}

	/**
	 * Creation of missing instances
	 * @param def the definition
	 * @param parentInst the parent instance waiting for the new instance
	 * @param nbOfExistingInstances the number of already existing instances
	 * @param lowerCard the minimum number of instances
	 * @return the list of created elements
	 */
	private static List<ARObject> createMissingInstances(ParamConfMultiplicity def, ARObject parentInst, int nbOfExistingInstances, int lowerCard) {
		List<ARObject> createdElts = GceUtil30.instanciateModuleConfiguration(def, parentInst, UI());
		// Tops up until at least lowerCard instances exist, then deletes the surplus starting from
		// the earliest created. For example, with 1 existing, lowerCard 4 and 2 instances per
		// call: 3 after the first call, 5 after the loop, so the first created element is deleted
		// and 3 remain, giving 4 in all.
		if(lowerCard == nbOfExistingInstances + createdElts.size())
			return createdElts;
		//the minimum cardinality is not respected
		while(lowerCard > (nbOfExistingInstances + createdElts.size())) {
			createdElts.addAll(GceUtil30.instanciateModuleConfiguration(def, parentInst, UI()));
		}
		if(lowerCard < (nbOfExistingInstances + createdElts.size())) {
			//too much elements found
			List<ARObject> eltsToDelete = new ArrayList<ARObject>();
			for(int i = 0; i < (nbOfExistingInstances + createdElts.size() - lowerCard); i++) {
				eltsToDelete.add(createdElts.get(i));
			}
			createdElts.removeAll(eltsToDelete);
			for(ARObject elt : eltsToDelete) {
				EcoreUtil.delete(elt);
			}
			return createdElts;
		}
		return createdElts;
	}
		
	/**
	 * Creation of missing instances in choice container according the list of possible ParamConfContainerDef to choose
	 * @param def
	 * @param parentInst
	 * @return
	 */
	private static List<ARObject> createMissingInstancesInChoice(ChoiceContainerDef def, ARObject parentInst, int nbOfAlreadyExistingInstances) {
		int lowerCard = GceUtil30.getLowerCard(def);
		
		// Each choice the user selects is instantiated once; if none is selected, nothing is
		// created and the caller reports "nothing created".
		List<ParamConfContainerDef> paramContDefs = dialogUtil.inputfrommlist(def.getChoices(), "select some ParamConfContainerDef(s) to instanciate");
		
		List<ARObject> createdElts = new ArrayList<ARObject>();
		for(ParamConfContainerDef paramContDef : paramContDefs) {
			createdElts.addAll(GceUtil30.instanciateModuleConfiguration(paramContDef, parentInst, UI()));
		}
		// Positive delta means existing plus created exceeds the choice's lower bound. Surplus is
		// removed one per selected choice per pass, taking the first created container of that
		// choice not yet chosen. For example, with 0 existing, lowerCard 1 and two choices picked that create one
		// each, delta is 1 and the first choice's container is deleted.
		int delta = (nbOfAlreadyExistingInstances + createdElts.size()) - lowerCard;
		if(delta > 0) {
			//too much elements found
			List<ARObject> eltsToDelete = new ArrayList<ARObject>();
			while(eltsToDelete.size() < delta) {
				int sizeBefore = eltsToDelete.size();
				for(ParamConfContainerDef paramContDef : paramContDefs) {
					if(eltsToDelete.size() < delta) {
						for(ARObject obj : createdElts) {
							Container cont = (Container)obj;
							if(cont.getDefinition() == paramContDef && !eltsToDelete.contains(cont)) {
								eltsToDelete.add(cont);
								break;
							}
						}
					} else {
						break;
					}
				}
				if(eltsToDelete.size() == sizeBefore)
					break;
			}
			createdElts.removeAll(eltsToDelete);
			for(ARObject elt : eltsToDelete) {
				EcoreUtil.delete(elt);
			}
			return createdElts;
		}
		return createdElts;
	}
		
	
	
	/**
	 * Ask if user want to delete some instances (by choice) in order to respect upper cardinality
	 * @param def the definition
	 * @param nbOfInsts the number of existing instances
	 * @param upperCard the maximum number of instances which must exist
	 * @param dialogContext the context
	 * @return true if instances of def definition may be deleted
	 */
	private static boolean tooManyInstancesDialog(ParamConfMultiplicity def, int nbOfInsts, int upperCard, UserUpdateDialogContext dialogContext) {
		// Only Yes, No and Quit are offered. Quit leaves keepOn false and the caller returns
		// before deleting.
		boolean doIt = !dialogContext.multiplicityDialog;
		if(dialogContext.multiplicityDialog) {
			String text = nbOfInsts+" existing instances";
			if(!(def instanceof ChoiceContainerDef)) {
				text += " of '"+IdentifiableUtil30.getRefName(def)+"'";
			} else {
				text += " in '"+IdentifiableUtil30.getRefName(def)+"'";
			}
			text += " whereas the upper multiplicity is "+ upperCard +":\n";
			text += "do you want to choose some instance(s) to delete ?";
			String answer = dialogUtil.question(text, "Yes", new String[]{"Yes", "No", "Quit"});
			if(answer.equals("Yes") || answer.equals("Yes to All")) {
				doIt = true;
			}
			if(answer.equals("Quit")) {
				dialogContext.keepOn = false;
			}
		}
		return doIt;
	}

	/**
	 * Delete instances by user's choice
	 * @param def the container def
	 * @param instancesOfCurrentDef the list of existing instances 
	 * @param count the current number of instances
	 * @param upperCard the maximum number of instances which must exist
	 * @param dialogContext the context
	 */
	private static <T extends ARObject> void deleteTooManyInstances(ParamConfMultiplicity def, List<T> instancesOfCurrentDef, int count, int upperCard, UserUpdateDialogContext dialogContext) {
		// The user may select fewer instances than needed. For example, with count 5 and upperCard
		// 3, at least 2 are asked for; if only 1 is picked, the report carries a warning.
		List<T> eltsToDelete = dialogUtil.inputfrommlist(instancesOfCurrentDef, "Select at least "+(count - upperCard)+" instances to delete:");
		int sizeDelete = eltsToDelete.size();
		// An empty selection deletes nothing and adds nothing to the report.
		if(sizeDelete > 0) {
			String reportText1 = "following instances";
			if(!(def instanceof ChoiceContainerDef)) {
				reportText1 += " of '"+IdentifiableUtil30.getRefName(def)+"'";
			}
			reportText1 += " have been deleted:";
			for(ARObject obj : eltsToDelete) {
				reportText1 += " '"+PrintService.instance.print(obj)+"'";
				// Each selected instance is removed from the model through EcoreUtil.delete.
				EcoreUtil.delete(obj);
			}
			if(sizeDelete < (count - upperCard))
				reportText1 += " - WARNING: upper multiplicity still not respected";
			dialogContext.report += "\n"+reportText1;
		}
	}
}
