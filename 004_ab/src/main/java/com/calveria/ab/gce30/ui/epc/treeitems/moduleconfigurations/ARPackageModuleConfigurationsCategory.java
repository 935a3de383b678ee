/*
 * Supplies the tree children of a package node: the package's ModuleConfiguration elements, minus
 * any that serve as the preconfigured or recommended configuration of their own module description
 * and any that EpcUtil reports as design configurations. Its single action opens a creation
 * dialog. Two check boxes, kept opposite to each other, choose whether the new configuration comes
 * from a BSW implementation or from a module definition, and the chooser's value range follows
 * that choice. The choice is stored in a static field of EcuConfigurationECUConfigurationsItem, so
 * the next dialog starts from it. After the dialog closes, GceUtil30 checks the multiplicity, the
 * configuration is instantiated, and the result is shown in the view.
 */
package com.calveria.ab.gce30.ui.epc.treeitems.moduleconfigurations;

import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.ecucdescription.EcuConfiguration;
import autosar3x.ecucdescription.ModuleConfiguration;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.ARElement;

import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.EpcUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce30.ui.epc.treeitems.ecuconfigurations.EcuConfigurationECUConfigurationsItem;
import com.calveria.ab.gce30.ui.util.GceUtil30;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class ARPackageModuleConfigurationsCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(final Object aRPackageObject) {
		if (aRPackageObject instanceof ARPackage) {
			ARPackage currentARPackage = (ARPackage) aRPackageObject;
			// This is called only for its effect, before filtering; its return value is not used.
			GceUtil30.getMODULESandSetMarks((currentARPackage), UI());
			List<ModuleConfiguration> result = new ArrayList<ModuleConfiguration>();
			for (ModuleConfiguration mc : ARPackageUtil.getElementsForType(currentARPackage, ModuleConfiguration.class)) {
				if (mc.getModuleDescription() != null) {
					// The comparisons use == (identity), so a configuration is hidden only when it
					// is the exact object its description references as preconfigured or
					// recommended.
					if ((!(mc.getModuleDescription().getPreconfiguredConfiguration() == mc)) && (!(mc.getModuleDescription().getRecommendedConfiguration() == mc)) && !(EpcUtil.isDesignModuleConfiguration(mc))) {
						result.add(mc);
					}
				} else {
					// Without a module description, only the design-configuration check decides.
					if (!(EpcUtil.isDesignModuleConfiguration(mc))) {
						result.add(mc);
					}
				}
			}
			return result;
		}
		// Any non-package input, including null, yields an empty list.
		return Collections.EMPTY_LIST;
	}

	@Override
	public List<IAction> getActions(final Object aRPackageObject) {
		return Arrays.asList(action("Create Module Configuration", "createModuleConfiguration"));
	}

	public void createModuleConfiguration(final ARPackage currentARPackage) {

		// Both initial states come from the same shared flag, so the two boxes start opposite.
		final CheckBoxField cb1 = new CheckBoxField("From BSW Module Implementation", EcuConfigurationECUConfigurationsItem.fromDescription);
		final CheckBoxField cb2 = new CheckBoxField("From Module Definition", !EcuConfigurationECUConfigurationsItem.fromDescription);

		// The two listeners set each box to the negation of the other, so exactly one source mode
		// stays selected.
		cb1.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(final PropertyChangeEvent evt) {
				if (evt.getSource() == cb1) {
					cb2.setValue(!cb1.getValue());
				}
			}
		});

		cb2.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(final PropertyChangeEvent evt) {
				if (evt.getSource() == cb2) {
					cb1.setValue(!cb2.getValue());
				}
			}
		});
		final TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);

		ChoiceField<ARElement> fBswmd = new AbstractDialogTreeItem.DynamicChoiceField<ARElement>("Module Definition") {

			@Override
			protected List<ARElement> getDynamicValueRange() {
				// With cb1 checked, the range holds only BSW implementations for which
				// getReferenceModule returns non-null. Otherwise it holds every ModuleDef found
				// from the package. The field is chained with refreshFor on both boxes.
				if (cb1.getValue()) {
					List<ARElement> s = new ArrayList<ARElement>();
					for (BswImplementation o : ARPackageUtil.getAllElements(currentARPackage, BswImplementation.class)) {
						if (GceUtil30.getReferenceModule(o, ARPackageModuleConfigurationsCategory.this.UI()) != null) {
							s.add(o);
						}
					}
					return s;
				} else {
					List<ARElement> s = new ArrayList<ARElement>();
					s.addAll(ARPackageUtil.getAllElements(currentARPackage, ModuleDef.class));
					return s;
				}
			}

			@Override
			public String getText(final ARElement element) {
				// A label is the short name followed by the owning package's qualified name. For
				// example, short name X in package /P gives "X [/P]".
				if (element == null) {
					return "";
				}
				if (element instanceof BswImplementation) {
					BswImplementation bsw = (BswImplementation) element;
					return bsw.getShortName() + " [" + IdentifiableUtil30.getFullyQualifiedName(bsw.getARPackage()) + "]";
				} else if (element instanceof ModuleDef) {
					ModuleDef mod = (ModuleDef) element;
					return mod.getShortName() + " [" + IdentifiableUtil30.getFullyQualifiedName(mod.getARPackage()) + "]";

				}
				return "";
			}
		}.refreshFor(cb1).refreshFor(cb2);

		List<EcuConfiguration> ecuConfigurations = ARPackageUtil.getAllElements(currentARPackage, EcuConfiguration.class);

		// The first ECU configuration is preselected only when exactly one exists. With zero or
		// several, the field starts at null.
		ChoiceField<EcuConfiguration> fEcuc = UiUtil.createChoiceField("ECU Configuration", ecuConfigurations.size() == 1 ? ecuConfigurations.get(0) : null, ecuConfigurations);

		openDialog(CREATE_DLG, "Create Module Configuration", cb1, cb2, fShortName, fBswmd, fEcuc);

		// The choice is saved before the results are used, so the next dialog reopens in the same
		// mode.
		EcuConfigurationECUConfigurationsItem.fromDescription = cb1.getValue();
		if (cb1.getValue()) {
			boolean fromPreconfigured = true;
			// This cast relies on the value range matching cb1. When cb1 is checked, the range
			// holds only BswImplementation elements.
			BswImplementation bswmd = (BswImplementation) fBswmd.getValue();
			EcuConfiguration ecucfg = fEcuc.getValue();
			String sn = fShortName.getValue();
			if (bswmd != null) {
				// The vendor-specific module definition is what is checked against the chosen ECU
				// configuration. If no element is selected, nothing happens.
				if (GceUtil30.canBeInstanciatedIn(bswmd.getVendorSpecificModuleDef(), ecucfg)) {
					final ModuleConfiguration newModuleConf = GceUtil30.instanciateModuleFromBSWD(currentARPackage, fromPreconfigured, bswmd, ecucfg, sn, UI());
					if (newModuleConf != null) {
						showObjectsInView(Collections.<Object> singleton(newModuleConf));
					}
				} else {
					dialogUtil.info("Cannot use this BSW Module Description: vendor module definition upper multiplicity already reached");
				}
			}

		} else {
			// This cast relies on the ModuleDef-only range that is shown when cb1 is unchecked.
			ModuleDef moduleDef = (ModuleDef) fBswmd.getValue();
			EcuConfiguration ecucfg = fEcuc.getValue();
			String sn = fShortName.getValue();
			if (moduleDef != null) {
				// If the check fails, an info message is shown and no configuration is created.
				if (GceUtil30.canBeInstanciatedIn(moduleDef, ecucfg)) {
					final ModuleConfiguration newModuleConf = GceUtil30.instanciateModuleFromSECPD(currentARPackage, moduleDef, ecucfg, sn, UI());
					if (newModuleConf != null) {
						showObjectsInView(Collections.<Object> singleton(newModuleConf));
					}

				} else {
					dialogUtil.info("Cannot use this module: module definition upper multiplicity already reached");
				}
			}
		}
	}
}
