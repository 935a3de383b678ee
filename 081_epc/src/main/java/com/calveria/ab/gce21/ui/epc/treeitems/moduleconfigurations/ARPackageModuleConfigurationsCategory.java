/*
 * Lists and creates the module configurations shown under an ARPackage node in the configuration
 * tree. getChildren gathers the package's ModuleConfigurations and keeps only those that are
 * neither the preconfigured or recommended configuration of their own module description nor a
 * design configuration. createModuleConfiguration asks the user to choose a BSW module description
 * or a module definition, a short name and an ECU configuration, and then instantiates a new
 * configuration from that choice. The source choice is read from and written back to the static
 * fromDescription flag of EcuConfigurationECUConfigurationsItem, so the next dialog opens with the
 * same choice.
 */
package com.calveria.ab.gce21.ui.epc.treeitems.moduleconfigurations;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.ecucdescription.EcuConfiguration;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;

import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.EpcUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce21.ui.epc.treeitems.ecuconfigurations.EcuConfigurationECUConfigurationsItem;
import com.calveria.ab.gce21.ui.util.GceUtil21;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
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
	
	public ARPackageModuleConfigurationsCategory() {
		super();
	}

	public Collection<?> getChildren(Object currentObject) {
		if (currentObject instanceof ARPackage) {
			ARPackage currentARPackage = (ARPackage) currentObject;
			// Modules should be listed...
			GceUtil21.getMODULESandSetMarks(currentARPackage, UI());
			List<ModuleConfiguration> mcs = ARPackageUtil
					.getElementsForType(currentARPackage, ModuleConfiguration.class);
			List<ModuleConfiguration> result = new ArrayList<ModuleConfiguration>();
			for (ModuleConfiguration mc : mcs) {
				// The test uses identity (==), not equals. If a description's recommended
				// configuration is this very mc, then mc is skipped, even when mc is an ordinary
				// element of the package.
				if ( (mc.getModuleDescription() != null) 
				 && ((mc.getModuleDescription().getPreconfiguredConfiguration() == mc) 
				  || (mc.getModuleDescription().getRecommendedConfiguration() == mc) )) {
					// Only "pure" module configurations are selected. 
					continue;
				} else if (EpcUtil.isDesignModuleConfiguration(mc)) {
					// Only "pure" module configurations are selected. 
					continue;
				} else {
					// Only "pure" module configurations are selected. 
					result.add(mc);
				} 
			}
			return result;
		} else {
			// Any object that is not an ARPackage has no children.
			return Collections.EMPTY_LIST;
		}
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		// The second argument is the name of the method createModuleConfiguration below, so
		// renaming one requires renaming the other.
		return Arrays.asList(action("Create Module Configuration", "createModuleConfiguration"));
	}
	
	public void createModuleConfiguration(final ARPackage currentARPackage) {
		// Description/Definition switch
		final CheckBoxField cb1 = new CheckBoxField("From BSW Module Description", 
				  			 EcuConfigurationECUConfigurationsItem.fromDescription);
		// Both boxes start from the shared flag, with cb2 inverted, so exactly one is ticked when
		// the dialog opens.
		final CheckBoxField cb2 = new CheckBoxField("From Module Definition", 
				!EcuConfigurationECUConfigurationsItem.fromDescription);
		// The two listeners keep the boxes opposite. Ticking cb1 clears cb2, and the reverse. Each
		// listener reacts only to events raised by its own box.
		cb1.addPropertyChangeListener (new PropertyChangeListener() {
				@Override
				public void propertyChange (PropertyChangeEvent evt) {
					if (evt.getSource() == cb1) {
						cb2.setValue(!cb1.getValue());
					}
				}
			});
		cb2.addPropertyChangeListener (new PropertyChangeListener() {
			@Override
			public void propertyChange (PropertyChangeEvent evt) {
				if (evt.getSource() == cb2) {
					cb1.setValue(!cb2.getValue());
				}
			}
		});
		// Short-name...
		final TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);
		// BSWMD/MODUL choice...
		final ChoiceField<ARElement> fBswmd = (ChoiceField<ARElement>) new AbstractDialogTreeItem.DynamicChoiceField<ARElement>
			("Module Definition") {
			@Override
				protected List<ARElement> getDynamicValueRange() {
					// The range is built again each time it is asked for, and refreshFor(cb1) and
					// refreshFor(cb2) tie it to the boxes. When "from description" is ticked, only
					// descriptions that resolve to a reference module are offered; otherwise every
					// ModuleDef in the package is offered.
					if (cb1.getValue()) {
						List<ARElement> s = new ArrayList<ARElement>();
						for (BswModuleDescription o : ARPackageUtil.getAllElements(currentARPackage, BswModuleDescription.class)) {
							if (GceUtil21.getReferenceModule(o, ARPackageModuleConfigurationsCategory.this.UI()) != null)
								s.add(o);
						}
						return s;
					} else {
						List<ARElement> s = new ArrayList<ARElement>();
						s.addAll(ARPackageUtil.getAllElements(currentARPackage, ModuleDef.class));
						return s;
					}
				}
			@Override
				public String getText(ARElement element) {
					// Shows the element as "shortName [fully qualified package name]". An element
					// of any other type, or null, shows as an empty string.
					if (element == null) {
						return "";
					} else if (element instanceof BswModuleDescription) {
						BswModuleDescription bsw = (BswModuleDescription) element;
						return bsw.getShortName() + " [" + IdentifiableUtil21.getFullyQualifiedName(bsw.getARPackage()) + "]";
					} else if (element instanceof ModuleDef) {
						ModuleDef mod = (ModuleDef) element;
						return mod.getShortName()+ " [" + IdentifiableUtil21.getFullyQualifiedName(mod.getARPackage()) + "]";
					} else {
						return "";
					}
				}
		}.refreshFor(cb1).refreshFor(cb2);

		// ECU Configuration choice...
		final List<EcuConfiguration> ecuConfigurations = ARPackageUtil.getAllElements(currentARPackage, EcuConfiguration.class);
		// The ECU configuration is preselected only when the package holds exactly one; otherwise
		// the field starts empty.
		final ChoiceField<EcuConfiguration> fEcuc = UiUtil.createChoiceField("ECU Configuration",
				ecuConfigurations.size() == 1? ecuConfigurations.get(0) : null,
				ecuConfigurations);
		// Prompt user...
		openDialog(CREATE_DLG, "Create Module Configuration", 
				new IField<?>[] { cb1, cb2, fShortName, fBswmd, fEcuc });
		
		// The flag is stored after openDialog returns, so the next dialog of this kind reopens
		// with this choice.
		EcuConfigurationECUConfigurationsItem.fromDescription = cb1.getValue();
		if (cb1.getValue()) {
			boolean fromPreconfigured = true;
			// The cast relies on cb1 having limited the value range to BSW module descriptions.
			BswModuleDescription bswmd = (BswModuleDescription) fBswmd.getValue();
			EcuConfiguration ecucfg = fEcuc.getValue();
			String sn = fShortName.getValue();
			if (bswmd != null){
				// The multiplicity check is made against the description's vendor-specific module
				// definition, not against the description itself.
				if (GceUtil21.canBeInstanciatedIn(bswmd.getVendorSpecificModuleDef(), ecucfg)){
					ModuleConfiguration newModuleConf = GceUtil21.instanciateModuleFromBSWD(currentARPackage, fromPreconfigured, 
												 bswmd, ecucfg, sn, UI());
					// A null result means nothing was created, so the view is not updated.
					if (newModuleConf != null) {
						showObjectsInView(Collections.singleton(newModuleConf));
					}
				}else{
					dialogUtil.info("Cannot use this BSW Module Description: vendor module definition upper multiplicity already reached"); //TODO : multiplicity details
				}
			}
		} else {
			// This is the definition path. It has the same check and show steps as above but
			// instantiates directly from the chosen ModuleDef.
			ModuleDef moduleDef = (ModuleDef) fBswmd.getValue();
			EcuConfiguration ecucfg = fEcuc.getValue();
			String sn = fShortName.getValue();
			if (moduleDef != null) {
				if (GceUtil21.canBeInstanciatedIn(moduleDef, ecucfg)){
					ModuleConfiguration newModuleConf = GceUtil21.instanciateModuleFromSECPD(currentARPackage, moduleDef, 
											 ecucfg, sn, UI());
					if (newModuleConf != null) {
						showObjectsInView(Collections.singleton(newModuleConf));
					}
				}else{
					dialogUtil.info("Cannot use this module: module definition upper multiplicity already reached"); //TODO : multiplicity details
				}
			}
		}
	}

}
