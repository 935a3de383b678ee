/*
 * Provides the tree node listing the modules an ECU configuration includes, shown in order of
 * their reference names. The add action collects candidate module configurations from the
 * configuration's package tree. It excludes preconfigured and recommended configurations of BSW
 * module descriptions, as well as modules already included. The user then picks from the sorted
 * rest. Each pick is appended only while its definition's count is below the upper multiplicity,
 * and refused picks are named in a single info message. Both add and remove refresh the node when
 * done.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class EcuConfigurationIncludedModuleConfigurationsCategory extends
		AbstractItem {

	/**
	 * The sort is applied to a copy, so the order of the configuration's own module list is left
	 * as it is.
	 */
	public Collection<?> getChildren(Object ecuConfigurationObject) {
		EcuConfiguration ecuConfiguration = (EcuConfiguration) ecuConfigurationObject;
		List<ModuleConfiguration> result = new ArrayList<ModuleConfiguration>();
		result.addAll(ecuConfiguration.getModules());

		// sort the list
		Collections.sort(result, new Comparator<ModuleConfiguration>() {
			@Override
			public int compare(ModuleConfiguration a, ModuleConfiguration b) {
				// Plain String.compareTo on reference names, so ordering is case-sensitive, and
				// uppercase names sort before lowercase ones.
				return (IdentifiableUtil21.getRefName(a)).compareTo(IdentifiableUtil21.getRefName(b));
			}
		});

		return result;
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
		// Module configurations serving as preconfigured or recommended configuration are removed
		// from the candidates.
		for (BswModuleDescription bmd : listBswModuleDescription) {
			if (bmd.getPreconfiguredConfiguration() != null) {
				listToAdd.remove(bmd.getPreconfiguredConfiguration());
			}
			if (bmd.getRecommendedConfiguration() != null) {
				listToAdd.remove(bmd.getRecommendedConfiguration());
			}
		}
		listToAdd.removeAll(currentEcuConfiguration.getModules());
		listToAdd = Ops.INPUTFROMMULTLISTP(Ops.sort(listToAdd), "Modules");
		List<ModuleConfiguration> listModuleConfiguration = currentEcuConfiguration
				.getModules();
		String report = "";
		int i = 1;
		for (ModuleConfiguration mc : listToAdd) {
			ModuleDef vendorModule = mc.getDefinition();
			int cnt = 0;
			// The count reads the live module list, so picks added earlier in the loop count
			// toward later ones. With upper card 1 and two picks of one definition, only the first
			// is added.
			for (ModuleConfiguration mc2 : listModuleConfiguration) {
				if (mc2.getDefinition().equals(vendorModule)) {
					cnt++;
				}
			}
			if (GceUtil21.cmpCard(cnt, GceUtil21.getUpperCard(vendorModule)) < 0) {
				currentEcuConfiguration.getModules().add(mc);
			} else {
				// The separator goes before every reported name except the first, because i starts
				// at 1.
				if (i > 1)
					report += " , ";
				report += IdentifiableUtil21.getFullyQualifiedName(mc);
				i++;
			}
		}
		if (report.length() > 0) {
			Ops.INFO("The following modules were not added to the ECU configuration: "
					+ report + " - upper multiplicity already reached");
		}

		// The refresh runs whether or not anything was added.
		refreshContainer(currentEcuConfiguration);
	}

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
