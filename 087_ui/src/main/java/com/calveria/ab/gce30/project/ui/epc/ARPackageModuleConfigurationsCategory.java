/*
 * A tree category node that lists the module configurations in an AUTOSAR package and offers a
 * dialog to create new ones. doGetChildren hides preconfigured, recommended and design
 * configurations. The create entry points route to doCreateModuleConfiguration. That method builds
 * a dialog whose module choice list is rebuilt each time either source checkbox changes. After the
 * dialog closes, it instantiates the configuration through GceUtil30 from either a BSW
 * implementation or a module definition.
 */
package com.calveria.ab.gce30.project.ui.epc;

import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.ecucdescription.EcuConfiguration;
import autosar3x.ecucdescription.ModuleConfiguration;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.ARElement;

import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.EpcUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce30.project.ui.AutosarCategory;
import com.calveria.ab.gce30.ui.util.GceUtil30;
import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * The parents attribute hangs this category under the package node by that node's ID.
 */
@Tree(parents =ARPackagePaquetagesItem.ID)
public class ARPackageModuleConfigurationsCategory extends AutosarCategory {

	public static final String ID ="com.calveria.ab.gce30.project.ui.epc.ARPackageModuleConfigurationsCategory";
	/**
	 * Per-instance flag, so the module marks are computed on the first children request only and
	 * never again for this node.
	 */
	private boolean updateMarks = false;
	
	@Override
	public Collection<?> doGetChildren(Object aRPackageObject) {
		if (aRPackageObject instanceof ARPackage){
			final ARPackage currentARPackage=(ARPackage)aRPackageObject;
			
			// Marks are set before the configurations are listed, so they exist when the children
			// are shown.
			if (!updateMarks){
				GceUtil30.getMODULESandSetMarks(currentARPackage, UI());
				updateMarks=true;
			}

			List<ModuleConfiguration> result = new ArrayList<ModuleConfiguration>();

			for ( ModuleConfiguration mc: ARPackageUtil.getElementsForType(currentARPackage, ModuleConfiguration.class)){
				if (mc.getModuleDescription() != null){
					// A configuration is hidden when it is its module description's preconfigured
					// or recommended configuration, or when it is a design configuration. Without
					// a module description, only the design test applies.
					if ((mc.getModuleDescription().getPreconfiguredConfiguration()!= mc) &&
							(mc.getModuleDescription().getRecommendedConfiguration() != mc) &&
							!EpcUtil.isDesignModuleConfiguration(mc) ){
						result.add(mc);
					}
				}else{
					if (!EpcUtil.isDesignModuleConfiguration(mc)){
						result.add(mc);
					}
				}
			}

			return result;
		}
		// Any input that is not an ARPackage yields an empty list.
		return Collections.EMPTY_LIST;
	}

	/**
	 * Method that creates the actions available on this node. This node is a category so it just handles the "create" action.
	 */
	@Override
	public List<IAction> getActions(Object aRPackageObject){
		return Arrays.asList(action("Create Module Configuration","createModuleConfiguration"));
	}

	public void createModuleConfiguration(ARPackage object){
		if (object instanceof ARPackage) {
			doCreateModuleConfiguration(object);
		}
		else if (object instanceof IProject) {
			doCreateModuleConfiguration(getPackageFromProject());
		}
	}

	/**
	 * For an IProject the package comes from getPackageFromProject, and nothing is created when
	 * that returns null.
	 */
	public void createModuleConfiguration(Object object) throws OperationCanceledException{
		if (object instanceof ARPackage) {
			doCreateModuleConfiguration((ARPackage)object);
		}
		else if (object instanceof IProject) {
			ARPackage arPackage = getPackageFromProject();
			if (arPackage != null) {
				doCreateModuleConfiguration(arPackage);
			}
		}
	}


	public void doCreateModuleConfiguration(final ARPackage currentARPackage) {

		// The two boxes pick the source of the new configuration. Their starting state comes from
		// the static fromDescription flag, which is written back after the dialog, so the last
		// choice is reused next time.
		final CheckBoxField cb1 = new CheckBoxField("From BSW Module Implementation", EcuConfigurationECUConfigurationsItem.fromDescription);
		final CheckBoxField cb2 = new CheckBoxField("From Module Definition", !(EcuConfigurationECUConfigurationsItem.fromDescription));

		cb1.addPropertyChangeListener (new PropertyChangeListener() {

			public void propertyChange(PropertyChangeEvent evt) {
				// Each listener reacts only to its own box and sets the other box to the inverse.
				// For example, checking cb1 clears cb2, so exactly one source stays selected.
				if (evt.getSource() == cb1) {

					cb2.setValue(!cb1.getValue());
				}
			}
		});

		cb2.addPropertyChangeListener (new PropertyChangeListener() {

			public void propertyChange(PropertyChangeEvent evt) {
				if (evt.getSource() == cb2) {
					cb1.setValue(!cb2.getValue());
				}
			}
		});




		//one shortName, one dynamic choicefield required
		TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);
		// The value range is recomputed on demand; the refreshFor calls below rebuild it whenever
		// either checkbox changes.
		ChoiceField<ARElement> fBswmd = new AbstractDialogTreeItem.DynamicChoiceField<ARElement>("Module Definition") {
			@Override
			protected List<ARElement> getDynamicValueRange() {
				// In BSW mode, only implementations for which GceUtil30 finds a reference module
				// are offered. In the other mode, every ModuleDef found from the package is
				// offered.
				if (cb1.getValue()){
					//Build the list from BSW Module  Descriptions
					List<ARElement> s = new ArrayList<ARElement>();
					for (BswImplementation o:ARPackageUtil.getAllElements(currentARPackage, BswImplementation.class)){
						if (GceUtil30.getReferenceModule(o, ARPackageModuleConfigurationsCategory.this.UI())!=null){
							s.add(o);
						}
					}
					return s;
				}else{
					//Build the list from module definitions
					List<ARElement> s = new ArrayList<ARElement>();
					s.addAll(ARPackageUtil.getAllElements(currentARPackage, ModuleDef.class));
					return s;
				}	
			}

			@Override
			public String getText(ARElement element) {
				if (element == null) {
					return "";
				} else if (element instanceof BswImplementation) {
					BswImplementation bsw = (BswImplementation) element;
					// Labels read "shortName [fully qualified package name]", which tells apart
					// elements with the same short name in different packages.
					return bsw.getShortName() + " [" + IdentifiableUtil30.getFullyQualifiedName(bsw.getARPackage()) + "]";
				} else if (element instanceof ModuleDef) {
					ModuleDef mod = (ModuleDef) element;
					return mod.getShortName() + " [" + IdentifiableUtil30.getFullyQualifiedName(mod.getARPackage()) + "]";
				}
				return "";
			}
		}.refreshFor(cb1).refreshFor(cb2);
		fBswmd.setValidator((IValueValidator) new NotNullValidator("Module Definition is mandatory", IMessageProvider.ERROR));
		List<EcuConfiguration> ecuConfigurations = ARPackageUtil.getAllElements(currentARPackage, EcuConfiguration.class);
		// When exactly one ECU configuration exists it is preselected. Otherwise the field starts
		// empty and the validator forces a choice.
		ChoiceField<EcuConfiguration> fEcuc = UiUtil.createChoiceField("ECU Configuration",
				ecuConfigurations.size() == 1 ? ecuConfigurations.get(0)
				: null, ecuConfigurations);
		fEcuc.setValidator((IValueValidator) new NotNullValidator("Ecu Configuration is mandatory", IMessageProvider.ERROR));
		openDialog(CREATE_DLG, "Create Module Configuration", new IField[]{cb1, cb2,fShortName, fBswmd, fEcuc});
		// Saves the source choice for the next dialog; this also runs when no configuration ends
		// up being created.
		EcuConfigurationECUConfigurationsItem.fromDescription=cb1.getValue();
		//if module configuration should be instanciate from BSW Module Description
		if (cb1.getValue()){
			final boolean fromPreconfigured=true;
			// The cast depends on the choice range having been built in BSW mode, which cb1 being
			// checked guarantees.
			BswImplementation bswmd =(BswImplementation) fBswmd.getValue();
			EcuConfiguration ecucfg = fEcuc.getValue();
			String sn = fShortName.getValue();
			if (bswmd !=null){
				// The multiplicity check is made against the implementation's vendor-specific
				// module definition. If it fails, only an info message is shown and nothing is
				// created.
				if (GceUtil30.canBeInstanciatedIn(bswmd.getVendorSpecificModuleDef(), ecucfg)) {
					ModuleConfiguration newModuleConf=GceUtil30.instanciateModuleFromBSWD(currentARPackage, fromPreconfigured, bswmd, ecucfg, sn, UI());
					// The new configuration is selected in the view only when instantiation
					// returned one.
					if (newModuleConf !=null){
						showObjectsInView(Collections.singleton(newModuleConf));
					}
				} else {
					getDialogUtil().info("Cannot use this BSW Module Description: vendor module definition upper multiplicity already reached");
				}
			}
		}else{
			//Module Configuration should be instanciate from a ModuleDef
			ModuleDef moduleDef =(ModuleDef) fBswmd.getValue();
			EcuConfiguration ecucfg = fEcuc.getValue();
			String sn = fShortName.getValue();
			if (moduleDef !=null){
				// Same upper-multiplicity check, here on the chosen ModuleDef itself.
				if (GceUtil30.canBeInstanciatedIn(moduleDef, ecucfg)) {
					ModuleConfiguration newModuleConf=GceUtil30.instanciateModuleFromSECPD(currentARPackage, moduleDef, ecucfg, sn, UI());
					if (newModuleConf !=null){
						showObjectsInView(Collections.singleton(newModuleConf));
					}
				} else {
					getDialogUtil().info("Cannot use this module: module definition upper multiplicity already reached");
				}
			}	
		}
	}



	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}


	public String getText(Object element) {
		return "Module Configurations";
	}

}
