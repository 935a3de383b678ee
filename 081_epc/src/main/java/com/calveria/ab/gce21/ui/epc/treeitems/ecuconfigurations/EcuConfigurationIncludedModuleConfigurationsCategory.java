package com.calveria.ab.gce21.ui.epc.treeitems.ecuconfigurations;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.ecucdescription.EcuConfiguration;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucparameterdef.ModuleDef;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce21.ui.util.GceUtil21;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.jface.action.IAction;

/**
 * Tree category listing the modules of an ECU configuration, with actions to add or remove module
 * references.
 */
public class EcuConfigurationIncludedModuleConfigurationsCategory extends AbstractItem {
	/**
	 * Returns the module configurations of the ECU configuration sorted by reference name.
	 */
	public Collection<?> getChildren(Object ecuConfigurationObject) 
	{
		final EcuConfiguration ecuConfiguration = (EcuConfiguration) ecuConfigurationObject;

		// The sort works on a copy, so the model's module order is never changed.
		List<ModuleConfiguration> result = new ArrayList<ModuleConfiguration>();
		result.addAll(ecuConfiguration.getModules());
		Collections.sort(result,new Comparator<ModuleConfiguration>() {
			public int compare(ModuleConfiguration a, ModuleConfiguration b) {
				// Sorting by reference name keeps the tree order independent of the order in the
				// model.
				return IdentifiableUtil21.getRefName(a).compareTo(IdentifiableUtil21.getRefName(b));
			}
		});
		return result;
	}

	public List<IAction> getActions(Object ecuConfigurationObject) 
	{

		return Arrays.asList(new IAction[] { action("Add Module Configurations", "addModuleConfigurations"),
				action("Remove Module Configurations", "removeModuleConfigurations") });

	}


	/**
	 * This method allow to add module configurations in EcuConfiguration
	 * @param currentEcuConfiguration
	 */
	public void addModuleConfigurations(EcuConfiguration currentEcuConfiguration) {
		//
		// build the list of module configurations
		//		
		List<ModuleConfiguration> listToAdd = ARPackageUtil.getElementsInPackageAndSubPackagesForType(
				currentEcuConfiguration.getARPackage(), ModuleConfiguration.class);

		List<BswModuleDescription> listBswModuleDescription = ARPackageUtil.getElementsInPackageAndSubPackagesForType(
				currentEcuConfiguration.getARPackage(), BswModuleDescription.class);

		// preconfigured / Recommended
		for (BswModuleDescription bmd : listBswModuleDescription) {
			if (bmd.getPreconfiguredConfiguration() != null) {
				// Preconfigured and recommended configurations of any BSW module description are
				// never offered for adding.
				listToAdd.remove(bmd.getPreconfiguredConfiguration());
			}
			if (bmd.getRecommendedConfiguration() != null) {
				listToAdd.remove(bmd.getRecommendedConfiguration());
			}
		}

		//
		// remove existing module configurations
		//
		listToAdd.removeAll(currentEcuConfiguration.getModules());

		//
		// filter the user's choice
		//
		listToAdd = Ops.INPUTFROMMULTLISTP(Ops.sort(listToAdd), "Modules");

		//
		// modules already in the ECU configuration
		//
		List<ModuleConfiguration> listModuleConfiguration = currentEcuConfiguration.getModules();

		//
		// Process the user's choice.
		//
		String report = "";
		// Counts every processed candidate, not just rejected ones; it decides when a separator is
		// written.
		int index = 1;

		//
		// check upper multiplicity for each module
		//
		for (ModuleConfiguration mc : listToAdd) {
			ModuleDef vendorModule = mc.getDefinition();

			//
			// number of modules per module definition
			//
			int cnt = 0;
			for (ModuleConfiguration mc2 : listModuleConfiguration) {
				// Every module already in the ECU configuration must have a definition, or this
				// comparison fails.
				if (mc2.getDefinition().equals(vendorModule)) cnt++;
			}
			// Added only while the count is below the upper bound of its definition. With an upper
			// bound of 2 and two existing modules of that definition, the candidate is rejected
			// and reported.
			if (GceUtil21.cmpCard(cnt,GceUtil21.getUpperCard(vendorModule)) < 0) {

				//
				// a new module can be referenced
				//
				currentEcuConfiguration.getModules().add(mc);

			} else {
				if (index > 1) report += " , ";
				report += IdentifiableUtil21.getFullyQualifiedName(mc);
			}
			index++;
		}
		if (report.length() > 0) Ops.INFO("The following modules were not added to the ECU configuration: "+report+
				" - upper multiplicity already reached");

		//
		// refresh the parent node
		//
		refreshContainer(currentEcuConfiguration);
	}

	/**
	 * This method allow to remove module configurations in EcuConfiguration
	 * @param currentEcuConfiguration
	 */
	public void removeModuleConfigurations(EcuConfiguration currentEcuConfiguration) 
	{
		//
		// Process the user's choice.
		//
		for (ModuleConfiguration md : Ops.sort(Ops.INPUTFROMMULTLISTP(currentEcuConfiguration.getModules(),
				"Modules"))) {
			// Removes only the references; the module configurations stay in their package.
			currentEcuConfiguration.getModules().remove(md);
		}

		//
		// refresh the parent node
		//
		refreshContainer(currentEcuConfiguration);
	}
}
