/*
 * Keeps the preconfigured and recommended module configurations of a BSW module description in
 * step with edits to a module definition. Creation goes through updatePreconfRecom, which reads a
 * stored preference and may ask the user before createInPreconfRecom instantiates the new
 * definition under every existing instance of its parent. Deletion goes through
 * deleteAndPropagate, which confirms, removes matching instances via deleteInPreconfRecom and then
 * removes the definition. Both paths rely on the findValuesFromDefinitionIn overloads, which walk
 * a container tree and collect containers, parameter values and reference values whose definition
 * is the given object.
 */
package com.calveria.ab.gce21.ui.util;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.ecucdescription.ConfigReferenceValue;
import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucdescription.ParameterValue;
import autosar21.ecucparameterdef.ChoiceContainerDef;
import autosar21.ecucparameterdef.CommonConfigurationAttributes;
import autosar21.ecucparameterdef.ContainerDef;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.ecucparameterdef.ParamConfContainerDef;
import autosar21.ecucparameterdef.ParamConfMultiplicity;
import autosar21.genericstructure.infrastructure.ARObject;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.treeitems.UiCallback;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.gce.Activator;
import com.calveria.ab.gce.ui.preferences.GCEPropagateCreationToPreconfRecomEnum;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.CustomDialog;
import com.calveria.eclipse.dialogs.IField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;

public class GceBmdUtil {

	/**
	 * Matches are collected first and removed afterwards, so the containment lists being walked
	 * are not changed during the search.
	 */
	public static void deleteInPreconfRecom(BswModuleDescription bswModuleDescription,
			ParamConfMultiplicity def) {
		// Matches from both configurations go into one list, so a single pass below removes them
		// all. With a ModuleDef as def, the whole module configurations are collected and removed.
		List<ARObject> instValues = new ArrayList<ARObject>();
		if (bswModuleDescription.getPreconfiguredConfiguration()!=null)
			findValuesFromDefinitionIn(def,bswModuleDescription.getPreconfiguredConfiguration(),instValues);
		if (bswModuleDescription.getRecommendedConfiguration()!=null)
			findValuesFromDefinitionIn(def,bswModuleDescription.getRecommendedConfiguration(),instValues);

		for (ARObject instVal: instValues) {
			// A nested match may already sit inside a container removed earlier in this loop;
			// EcoreUtil.remove then detaches it from that removed container.
			EcoreUtil.remove(instVal);
		}
	}


	/**
	 * The stored preference decides what happens: noPropagate returns at once, autoPropagate
	 * creates without asking, and any other value shows a Yes/No dialog with a remember option.
	 * Nothing happens when no BSW module description is found or when neither of its
	 * configurations exists.
	 */
	public static void updatePreconfRecom(ParamConfMultiplicity newDef,
			DialogToolkit dialogUtil, UiCallback UI) {
		
		// The preference store belongs to the com.calveria.ab.gce Activator, not to this plug-in's
		// own activator.
		IPreferenceStore store = Activator.getPlugin().getPreferenceStore();
		// This key must match the one written when the user asks to remember the decision.
		String propagatePolicy = store.getString(
				"Creations Propagation mode in Preconfigured and Recommended Modules" //$NON-NLS-1$
		);
		if (propagatePolicy.equals(
				GCEPropagateCreationToPreconfRecomEnum.noPropagate.getLiteral())) return;
		
		// The module definition of newDef is looked up first, then the BSW module description for
		// it; a null result skips everything below.
		BswModuleDescription bswModuleDescription =
				GceUtil21.getBswModuleDescription( GceUtil21.getModuleDef(newDef));
		if (bswModuleDescription!=null && (
				bswModuleDescription.getPreconfiguredConfiguration()!=null
				|| bswModuleDescription.getRecommendedConfiguration()!=null) ) {
			boolean doIt = false;
			// Any policy other than noPropagate or autoPropagate asks the user.
			if (propagatePolicy.equals(
					GCEPropagateCreationToPreconfRecomEnum.autoPropagate.getLiteral())) {
				doIt=true;
			}
			else  {
				// With both configurations present, this gives "Propagate creation to
				// Preconfigured/Recommended modules ?  ".
				String text = "Propagate creation to "; //$NON-NLS-1$
				if (bswModuleDescription.getPreconfiguredConfiguration()!=null)
					text += "Preconfigured"; //$NON-NLS-1$
				if (bswModuleDescription.getPreconfiguredConfiguration()!=null
						&& bswModuleDescription.getRecommendedConfiguration()!=null)
					text += "/"; //$NON-NLS-1$
				if (bswModuleDescription.getRecommendedConfiguration()!=null)
					text +="Recommended"; //$NON-NLS-1$
				text += " modules ?  "; //$NON-NLS-1$
				
				// Read after the dialog closes, whichever button was pressed.
				final CheckBoxField fremember = new CheckBoxField(
						"Remember my decision (you can get this dialog again through Window/Preferences: AUTOSAR/GCE)"); //$NON-NLS-1$			
				CustomDialog dlg = new CustomDialog(
						dialogUtil.getShell(),"Autosar Builder",text,"", //$NON-NLS-1$
						new IField[] { fremember }
				);
				// The title image is the display's system question icon, taken from the toolkit's
				// shell.
				dlg.setTitleImage(dialogUtil.getShell().getDisplay().getSystemImage(SWT.ICON_QUESTION) );
				dlg.setButtonLabels(new String[] {"Yes","No"});
				int result = dlg.open();
				// Index 0 is "Yes". Any other result counts as No.
				doIt=(result == 0); 
				// Remembering stores autoPropagate for Yes and noPropagate otherwise, so later
				// calls skip this dialog.
				if (fremember.getValue() ) {
					String value;
					if (result ==0 )
						value =GCEPropagateCreationToPreconfRecomEnum.autoPropagate.getLiteral();
					else
						value = GCEPropagateCreationToPreconfRecomEnum.noPropagate.getLiteral();
					store.setValue(
							"Creations Propagation mode in Preconfigured and Recommended Modules", //$NON-NLS-1$
							value
					);				
				}
			}


			// Reached with doIt true for autoPropagate or a Yes answer; the list returned by
			// createInPreconfRecom is not used here.
			if (doIt) {
				createInPreconfRecom(bswModuleDescription, newDef, UI);
			}
		}
		
	}

	/**
	 * Instantiates def under every instance of its parent definition in both configurations. If
	 * there is no parent instance and the parent is not a ModuleDef, the recursion creates the
	 * parent's instances instead, and the returned list then holds those ancestors, not instances
	 * of def.
	 */
	public static List<ARObject> createInPreconfRecom
	(BswModuleDescription bswModuleDescription,ParamConfMultiplicity def, UiCallback UI) {
		// A definition with no parent definition ends the call with nothing created.
		final ParamConfMultiplicity parentDef = GceUtil21.getParentDef(def);
		if (parentDef == null)
			return Collections.<ARObject> emptyList();

		// Instances of the parent, not of def, are collected, because def is instantiated under
		// them.
		List<ARObject> instValues = new ArrayList<ARObject>();
		if (bswModuleDescription.getPreconfiguredConfiguration()!=null)
			findValuesFromDefinitionIn(parentDef,bswModuleDescription.getPreconfiguredConfiguration(),instValues);
		// Recommended matches are gathered in a separate list and merged below.
		List<ARObject> instValues2 = new ArrayList<ARObject>();
		if (bswModuleDescription.getRecommendedConfiguration()!=null)
			findValuesFromDefinitionIn(parentDef,bswModuleDescription.getRecommendedConfiguration(),instValues2);
		// Instances present in both lists are added once, so def is not instantiated twice under
		// the same parent.
		for (ARObject inst:instValues2) {
			if (!instValues.contains(inst)) instValues.add(inst);
		}
		
		// The recursion stops at a ModuleDef or when getParentDef returns null.
		if (instValues.isEmpty() && !(parentDef instanceof ModuleDef)) {
			// Example: for container definition C inside B inside ModuleDef M, when no B instance
			// exists, this call repeats with B. That call finds the module configurations for M
			// and instantiates B in them, and its result is what is returned here.
			return createInPreconfRecom(bswModuleDescription,parentDef,UI);
		}
		// Each parent instance is either a module configuration, when the parent is a ModuleDef,
		// or a container. Both kinds go through the same-named GceUtil21 method, and all results
		// are gathered in one list.
		List<ARObject> createdElements = new ArrayList<ARObject>();
		for (ARObject instVal: instValues) {
			if (instVal instanceof ModuleConfiguration) {
				ModuleConfiguration mc = (ModuleConfiguration) instVal;
				createdElements.addAll(GceUtil21.instanciateModuleConfiguration(def, mc, UI));
			}
			if (instVal instanceof Container) {
				Container cont = (Container) instVal;
				createdElements.addAll(GceUtil21.instanciateModuleConfiguration(def, cont, UI));
			}
		}
		return createdElements;
	}

	/**
	 * Public form that returns a fresh list for one module configuration; the private overload
	 * below appends to a list the caller supplies.
	 */
	public static List<ARObject>  findValuesFromDefinitionIn(
			ParamConfMultiplicity def, ModuleConfiguration modConf 
	)
	{
		List<ARObject> instValues = new ArrayList<ARObject>();
		findValuesFromDefinitionIn(def, modConf, instValues);
		return instValues;
	}
	
	private static void findValuesFromDefinitionIn(
			ParamConfMultiplicity def, ModuleConfiguration modConf 
			,List<ARObject> instValues
	)
	{
		// A ModuleDef matches the module configuration itself. Containers are not searched.
		if (def instanceof ModuleDef) {
			instValues.add(modConf);
			return;
		}
		// Every top-level container is searched, together with all its subcontainers.
		for (Container cont: modConf.getContainers()) {
			findValuesFromDefinitionIn(def, cont, instValues);
		}
	}

	private static void findValuesFromDefinitionIn(
			ParamConfMultiplicity def, Container container 
			,List<ARObject> instValues 
	)
	{
		// Definitions are compared by identity, not by name.
		if (def instanceof ContainerDef && container.getDefinition()==def) {
			instValues.add(container);			
		}
		// Only the container's own parameter and reference lists are checked, by identity against
		// def; matches among subcontainer values are found by the recursion below.
		if (def instanceof CommonConfigurationAttributes)
		{
			for (ParameterValue val: container.getParameterValues()) {
				if (val.getDefinition()==def) {
					instValues.add(val);
				}
			}
			for (ConfigReferenceValue val: container.getReferenceValues()) {
				if (val.getDefinition()==def) {
					instValues.add(val);
				}
			}
		}
		// The search continues into subcontainers even after a match, so nested instances are
		// collected too.
		for (Container cont: container.getSubContainers()) {
			findValuesFromDefinitionIn(def, cont, instValues);
		}
	}


	/**
	 * Asks for confirmation, with wording that depends on canBeRemoved. On Yes, pcm is removed
	 * even when no BswModuleDescription is found.
	 */
	public static void deleteAndPropagate(ParamConfMultiplicity pcm) {
		// Starts true but is always overwritten by one of the two confirm calls below.
		boolean confirm=true;
		// The override renders objects through UiUtil.getText.
		DialogToolkit dialog = new DialogToolkit(){
			@Override
			public String print(Object o) {
				return UiUtil.getText(o);
			}
		};
		// When canBeRemoved is false, the message also warns that the lower multiplicity will be
		// violated. Either way, a Yes leads to the same deletion.
		if ( GceUtil21.canBeRemoved(pcm) ){
			confirm = dialog.
					confirm("The corresponding (sub)instances in Preconfigured and Recommended Module Configurations will be deleted :\nDo you confirm ?");
		} else {
			confirm = dialog.
					confirm("The reference lower multiplicity will be violated and"
							+ " the corresponding (sub)instances in Preconfigured and Recommended "
							+ "Module Configurations will be deleted :\nDo you confirm ?");
		}
		if (confirm) {
			BswModuleDescription bswModuleDescription = 
					GceUtil21.getBswModuleDescription(GceUtil21.getModuleDef(pcm));
			if (bswModuleDescription!=null) {
				// Values are searched per choice definition, not by the choice container itself.
				if (pcm instanceof ChoiceContainerDef) {
					/*apply on each choice */
					ChoiceContainerDef choice = (ChoiceContainerDef) pcm;
					// Each choice is itself a ParamConfContainerDef, so each one gets its own
					// identity search and removal.
					for (ParamConfContainerDef cont : choice.getChoices()) {
						deleteInPreconfRecom(bswModuleDescription, cont);
					}
				} else {
					deleteInPreconfRecom(bswModuleDescription, pcm);
				}
			}
			EcoreUtil.remove(pcm);
		}
	}
}
