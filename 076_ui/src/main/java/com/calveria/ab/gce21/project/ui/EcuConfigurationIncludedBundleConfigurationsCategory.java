/*
 * Provides a tree node under an ECU configuration that has no children of its own but carries two
 * actions. The add action gathers module configurations from the configuration's package and its
 * sub-packages. It leaves out those used as a BSW module description's preconfigured or
 * recommended configuration, and those already included. It lets the user pick from the rest and
 * appends each pick while its module definition is below the upper multiplicity. Picks that are
 * refused are joined into one info message. The remove action drops user-picked modules and
 * refreshes the node.
 */
package com.calveria.ab.gce21.project.ui;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.ecucdescription.EcuConfiguration;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucparameterdef.ModuleDef;

import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce21.ui.util.GceUtil21;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class EcuConfigurationIncludedBundleConfigurationsCategory extends
											AbstractItem {
	/**
	 * The node is only an action holder, so it always reports an empty child list.
	 */
	public Collection<?> getChildren(Object ecuConfigurationObject) {
		return Collections.EMPTY_LIST;
	}

	public List<IAction> getActions(Object ecuConfigurationObject) {
		return Arrays.asList(action("Add Module Configurations",
				"addModuleConfigurations"), action(
				"Remove Module Configurations", "removeModuleConfigurations"));
	}

	public void addModuleConfigurations(
			EcuConfiguration currentEcuConfiguration) {
		List<ModuleConfiguration> listToAdd = ARPackageUtil
				.getElementsInPackageAndSubPackagesForType(
						currentEcuConfiguration.getARPackage(),
						ModuleConfiguration.class);
		List<BswModuleDescription> listBswModuleDescription = ARPackageUtil
				.getElementsInPackageAndSubPackagesForType(
						currentEcuConfiguration.getARPackage(),
						BswModuleDescription.class);
		// Preconfigured and recommended configurations of the module descriptions in scope are
		// never offered for inclusion.
		for (BswModuleDescription bmd : listBswModuleDescription) {
			if (bmd.getPreconfiguredConfiguration() != null)
				listToAdd.remove(bmd.getPreconfiguredConfiguration());
			if (bmd.getRecommendedConfiguration() != null)
				listToAdd.remove(bmd.getRecommendedConfiguration());
		}
		listToAdd.removeAll(currentEcuConfiguration.getModules());
		listToAdd = Ops.INPUTFROMMULTLISTP(Ops.sort(listToAdd), "Modules");
		List<ModuleConfiguration> listModuleConfiguration = currentEcuConfiguration
				.getModules();
		String report = ""; int i = 1;
		for (ModuleConfiguration mc : listToAdd) {
			ModuleDef vendorModule = mc.getDefinition();
			int cnt = 0;
			// Counting walks the live module list, so modules added earlier in this loop count
			// against later picks. Example: upper card 1, nothing included, and two picked configs
			// share a definition. The first is added with count 0, the second sees count 1 and
			// lands in the report.
			for (ModuleConfiguration mc2 : listModuleConfiguration) {
				if (mc2.getDefinition().equals(vendorModule)) {
					cnt++;
				}
			}
			if (GceUtil21.cmpCard(cnt, GceUtil21.getUpperCard(vendorModule)) < 0) {
				currentEcuConfiguration.getModules().add(mc);
			} else {
				// i is one more than the number of names already reported, so " , " goes before
				// every name but the first.
				if (i>1) report += " , ";
				report += IdentifiableUtil21.getFullyQualifiedName(mc);
				i++;
			}
		}
		if (report.length() > 0) {
			Ops.INFO("The following modules were not added to the ECU configuration: "
					+ report + " - upper multiplicity already reached");
		}
	}

	/**
	 * The picks are sorted before removal, and the node is refreshed afterwards.
	 */
	public void removeModuleConfigurations(
			EcuConfiguration currentEcuConfiguration) {
		for (ModuleConfiguration md : Ops.sort(Ops
				.INPUTFROMMULTLISTP(currentEcuConfiguration.getModules(),
						"Modules"))) {
			currentEcuConfiguration.getModules().remove(md);
		}
		refreshContainer(currentEcuConfiguration);
	}
}
