/*
 * Acts as the tree node for an ECU configuration, supplying its children, its label, two context
 * actions and the tree paths that lead back to a module configuration. getChildren lists module
 * configurations directly, or, when a bundle extension exists, lists the modules that no bundle
 * holds and then the bundle configurations. createModuleConfiguration runs a dialog whose two
 * checkboxes switch the choice list between BSW module descriptions and module definitions, then
 * builds a module only if the upper multiplicity allows it. insertModuleConfiguration attaches
 * existing module configurations from the package. The static fromDescription flag carries the
 * last checkbox choice from one dialog to the next.
 */
package com.calveria.ab.gce21.ui.epc.treeitems.ecuconfigurations;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.ecucdescription.EcuConfiguration;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.extensions.bswbundle.BundleConfiguration;
import autosar21.extensions.bswbundle.BundlePackage;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;

import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.AutosarUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce21.ui.bundlemanager.BswBundleDefManager;
import com.calveria.ab.gce21.ui.util.GceUtil21;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.emf.extras.treeviewer.ParentContextSupplier;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.TreePath;

public class EcuConfigurationECUConfigurationsItem extends AbstractItem implements ParentContextSupplier
{

	/**
	 * Static, so every instance shares it; it holds the last dialog choice and sets the starting
	 * state of both checkboxes next time.
	 */
	public static boolean fromDescription = true;

	public Collection<?> getChildren(Object object) {

		if (object instanceof EcuConfiguration) {
			EcuConfiguration ecuConfiguration = (EcuConfiguration) object;
			BundlePackage bundlePackage = BswBundleDefManager.INSTANCE.getExtension(ecuConfiguration);
			if (bundlePackage != null)
			{
				List<EObject> result = new ArrayList<EObject>();
				// Copied so that the removals below leave the model's own module list untouched.
				List<ModuleConfiguration> allModules = new ArrayList<ModuleConfiguration>(ecuConfiguration.getModules());
				List<BundleConfiguration> allBundles = BswBundleDefManager.INSTANCE.getBundleConfigurations(bundlePackage);
				for (BundleConfiguration bundleConf: allBundles)
				{
					// Drops each module that a bundle already holds, so it appears only under its
					// bundle: with modules A, B, C and one bundle holding B, the children are A,
					// C, then the bundle.
					allModules.removeAll(bundleConf.getModuleConfigurations());
				}
				result.addAll(allModules);
				// Bundles come after the remaining modules, so unbundled modules are listed first.
				result.addAll(bundlePackage.getBundleConfigurations());
				return result;
			}
			// Without a bundle extension the model's module list is returned as it is.
			return ecuConfiguration.getModules();
		} 
		// Any object that is not an EcuConfiguration has no children.
		return Collections.emptyList();
	}  

	public String getText(final Object ecuConfigurationObject) {

		// The cast throws ClassCastException for any other object type.
		EcuConfiguration ecuConfiguration = (EcuConfiguration) ecuConfigurationObject;
		return ecuConfiguration.getShortName();
	}

	public List<IAction> getActions(Object ecuConfigurationObject) {

		// The second string of each action matches the name of one of the two public methods
		// below.
		return Arrays.asList(new IAction[] { action("Create Module Configuration", "createModuleConfiguration"),
				action("Insert Module Configuration", "insertModuleConfiguration") });

	}

	/**
	 * This method allow to create a ModuleConfiguration with the WIZARD
	 * @param currentEcuConfiguration
	 */
	public void createModuleConfiguration(final EcuConfiguration currentEcuConfiguration) 
	{

		// The two boxes start with opposite values taken from the remembered choice.
		final CheckBoxField cb1 = new CheckBoxField("From BSW Module Description", fromDescription);
		
		final CheckBoxField cb2 = new CheckBoxField("From Module Definition", !fromDescription);
		
		// Together with the next listener this keeps the boxes mutually exclusive: ticking one
		// sets the other to the opposite value.
		cb1.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				if (evt.getSource() == cb1) {
					cb2.setValue(!cb1.getValue());
				}
			}
		});
		cb2.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				if (evt.getSource() == cb2) {
					cb1.setValue(!cb2.getValue());
				}
			}
		});
		//
		// retrieve references
		//
		final ARPackage currentARPackage = currentEcuConfiguration.getARPackage();

		//
		// create the name widget
		//
		TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);

		//
		// create the item selection widget
		//
		ChoiceField<ARElement> fBswmd = new AbstractDialogTreeItem.DynamicChoiceField<ARElement>("Module Definition") {

			// Recomputed when either checkbox changes; description mode keeps only descriptions
			// for which GceUtil21 finds a reference module, otherwise every module definition in
			// the package is offered.
			protected List<ARElement> getDynamicValueRange() {
				final ARPackage currentARPackage = currentEcuConfiguration.getARPackage();
				if (cb1.getValue()) {
					List<ARElement> s = new ArrayList<ARElement>();
					for (BswModuleDescription o : ARPackageUtil.getAllElements(currentARPackage, BswModuleDescription.class)) {
						if (GceUtil21.getReferenceModule(o, EcuConfigurationECUConfigurationsItem.this.UI()) != null) {
							s.add(o);
						}
					}
					return s;
				} 
				else {
					List<ARElement> s = new ArrayList<ARElement>();
					s.addAll(ARPackageUtil.getAllElements(currentARPackage, ModuleDef.class));					
					return s;
				}

			}

			@Override
			public String getText(ARElement element) {
				// A null element, meaning nothing is selected, is shown as empty text.
				if (element == null) {
					return "";
				}
				if (element instanceof BswModuleDescription) {
					BswModuleDescription bsw = (BswModuleDescription) element;
					// Labels take the form "Name [fully qualified package name]" so that elements
					// with the same short name in different packages can be told apart.
					return bsw.getShortName() + " [" + IdentifiableUtil21.getFullyQualifiedName(bsw.getARPackage()) + "]";
				}

				if (element instanceof ModuleDef) {
					ModuleDef mod = (ModuleDef) element;
					return mod.getShortName() + " [" + IdentifiableUtil21.getFullyQualifiedName(mod.getARPackage()) + "]";
				}
				return "";
			}

		}.refreshFor(cb1).refreshFor(cb2);

		//
		// run the dialog box
		//
		openDialog(CREATE_DLG, "Create Module Configuration", new IField[] { cb1, cb2, fShortName, fBswmd });

		//
		// Process the user's choice.
		//
		fromDescription = cb1.getValue();
		// The branch follows the checkbox state after the dialog closes; a null selection in
		// either branch does nothing.
		if (cb1.getValue()) {
			final boolean fromPreconfigured = true;
			
			// The cast holds because the choice list contains only BswModuleDescription elements
			// while cb1 is ticked.
			final BswModuleDescription bswmd = (BswModuleDescription) fBswmd.getValue();
			final EcuConfiguration ecucfg = currentEcuConfiguration;
			final String sn = fShortName.getValue();

			if (bswmd != null) {
				// The multiplicity check uses the description's vendor-specific module definition,
				// not the description itself.
				if (GceUtil21.canBeInstanciatedIn(bswmd.getVendorSpecificModuleDef(),ecucfg)) {
					ModuleConfiguration newModuleConf = GceUtil21.instanciateModuleFromBSWD(currentARPackage,
							fromPreconfigured, bswmd, ecucfg , sn , UI());
					// A null result means nothing was created, so nothing is revealed.
					if (newModuleConf!= null)
					{
						showObjectsInView(Collections.singleton(newModuleConf));
					}
				} else {
					dialogUtil.info("Cannot use this BSW Module Description: vendor module definition upper multiplicity already reached");
				}
			}
		} 
		else 
		{
			final ModuleDef moduleDef = (ModuleDef) fBswmd.getValue();

			
			final EcuConfiguration ecucfg = currentEcuConfiguration;
			final String sn = fShortName.getValue();
			
			if (moduleDef != null) {
				if (GceUtil21.canBeInstanciatedIn(moduleDef, ecucfg)) {
					ModuleConfiguration newModuleConf = GceUtil21.instanciateModuleFromSECPD(currentARPackage, moduleDef, ecucfg, sn , UI());
					if (newModuleConf!= null)
					{
						// In this branch the tree is refreshed before the new module is revealed;
						// the description branch only reveals it.
						refreshAll();
						showObjectsInView(Collections.singleton(newModuleConf));
					}

				} else {
					dialogUtil.info("Cannot use this module: module definition upper multiplicity already reached");
				}
			}

		}

	}

	/**
	 * This method allow to insert a ModuleConfiguration
	 * @param currentEcuConfiguration
	 */
	public void insertModuleConfiguration(final EcuConfiguration currentEcuConfiguration) {

		final ARPackage currentARPackage = currentEcuConfiguration.getARPackage();

		List<ModuleConfiguration> availablesModules = new ArrayList<ModuleConfiguration>();
		// Candidates are module configurations in the package that this ECU configuration does not
		// already hold.
		for (ModuleConfiguration m : ARPackageUtil.getAllElements(currentARPackage, ModuleConfiguration.class)) {
			if (!currentEcuConfiguration.getModules().contains(m)) {
				availablesModules.add(m);
			}
		}
		//
		// remove preconfigured and recommended modules
		//
		for (BswModuleDescription bmd : ARPackageUtil.getAllElements(currentARPackage, BswModuleDescription.class)) {
			// Preconfigured and recommended configurations of every BSW module description are
			// kept out of the offer.
			if (bmd.getPreconfiguredConfiguration() != null) {
				availablesModules.remove(bmd.getPreconfiguredConfiguration());
			}
			if (bmd.getRecommendedConfiguration() != null) {
				availablesModules.remove(bmd.getRecommendedConfiguration());
			}
		}

		final ListField<ModuleConfiguration> mods = new ListField<ModuleConfiguration>("Module Configuration",
				availablesModules) {
			@Override
			public String getText(ModuleConfiguration element) {
				return element.getShortName();
			}
		};
		// Lets the user pick several configurations at once.
		mods.setMultiple(true);

		//
		// run the dialog box
		//
		openDialog(CREATE_DLG, "Insert Module Configuration", new IField[] { mods });

		//
		// Process the user's choice.
		//
		for (ModuleConfiguration m : mods.getSelections()) {
			currentEcuConfiguration.getModules().add(m);
		}
		// The tree is refreshed only when at least one configuration was added.
		if (!mods.getSelections().isEmpty()) {
			refreshAll();
		}
	}

	/**
	 * Returns the tree paths of the ECU configurations that contain the given module configuration.
	 */
	public List<TreePath> getParentContexts(EObject child) 
	{
		List<TreePath> result = new ArrayList<TreePath>();

		if (child instanceof ModuleConfiguration) 
		{
			ModuleConfiguration moduleConfiguration = (ModuleConfiguration) child;
			// The root AUTOSAR element is taken as the first content of the child's resource, so
			// only ECU configurations in that resource are searched.
			AUTOSAR autosar = (AUTOSAR) moduleConfiguration.eResource().getContents().get(0);
			TreeIterator<EcuConfiguration> iterator = AutosarUtil.instanceIterator(autosar.eAllContents(), EcuConfiguration.class);
			while (iterator.hasNext()) {
				EcuConfiguration conf = iterator.next();
				if (conf.getModules().contains(moduleConfiguration)) {
					// Each path has two elements, ECU configuration then module; a module held by
					// two configurations yields two paths, and any child that is not a module
					// gives an empty list.
					TreePath treePath = new TreePath(new Object[] { conf, moduleConfiguration });
					result.add(treePath);
				}
			}
			return result;
		}
		return result;
	}

}
