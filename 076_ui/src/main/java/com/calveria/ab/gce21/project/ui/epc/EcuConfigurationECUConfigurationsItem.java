/*
 * Supplies the tree-viewer item for ECU configurations: their children, label, icon and
 * context-menu actions, plus a mapping from a module configuration back to every ECU configuration
 * that lists it. When the ECU configuration has a bundle extension, modules claimed by a bundle
 * are hidden and shown through their bundle configurations instead. Two actions open dialogs: one
 * creates a module configuration from either a BSW module description or a module definition, and
 * the other attaches existing module configurations found in the ECU configuration's package. The
 * static fromDescription flag carries the last chosen source from one create dialog to the next.
 */
package com.calveria.ab.gce21.project.ui.epc;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.ecucdescription.EcuConfiguration;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.extensions.bswbundle.BundleConfiguration;
import autosar21.extensions.bswbundle.BundlePackage;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;

import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.AutosarUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce21.project.ui.AbstractItem;
import com.calveria.ab.gce21.ui.bundlemanager.BswBundleDefManager;
import com.calveria.ab.gce21.ui.util.GceUtil21;
import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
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
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.TreePath;

@Tree(parents = "default", extendedClasses = { EcuConfiguration.class })
public class EcuConfigurationECUConfigurationsItem extends AbstractItem implements ParentContextSupplier
{
	public static final String ID = "com.calveria.ab.gce21.ui.epc.treeitems.ecuconfigurations.EcuConfigurationECUConfigurationsItem";

	public EcuConfigurationECUConfigurationsItem() {
		super();
	}

	/**
	 * Gets the children of 'ecuConfiguration'.
	 *
	 * @param object
	 * 			the instance whose children are computed
	 * @return the list of 'ecuConfiguration' children
	 */
	public Collection<?> getChildren(Object object)
	{
		// Any object that is not an EcuConfiguration gets an empty child list.
		if(object instanceof EcuConfiguration){
			final EcuConfiguration ecuConfiguration =  (EcuConfiguration)object;
			// Without a bundle extension, the method falls back to the plain module list at the
			// end of this branch.
			BundlePackage bundlePackage = BswBundleDefManager.INSTANCE.getExtension(ecuConfiguration);
			if(bundlePackage!=null){
				List<EObject> result = new ArrayList<EObject>();
				// Copying the list means removeAll below never touches the ECU configuration's own
				// module list.
				List<ModuleConfiguration> allModules=  new ArrayList<ModuleConfiguration>(ecuConfiguration.getModules());
				List<BundleConfiguration> allBundles= BswBundleDefManager.INSTANCE.getBundleConfigurations(bundlePackage);
				for(BundleConfiguration bundleConf : allBundles){
					// Modules owned by any bundle are dropped so that they appear only under their
					// bundle. Example: modules A, B, C with a bundle holding B gives children A,
					// C, followed by the package's bundle configurations.
					allModules.removeAll(bundleConf.getModuleConfigurations());
				}
				result.addAll(allModules);
				result.addAll(bundlePackage.getBundleConfigurations());
				return result;
			}
			// Returns the model's own module list, not a copy.
			return ecuConfiguration.getModules();
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * @param ecuConfigurationObject
	 * @return the tree item text for 'ecuConfiguration'.
	 */
	public String getText(Object ecuConfigurationObject)
	{
		// Assumes the tree only passes EcuConfiguration instances, since any other object makes
		// this cast throw ClassCastException.
		EcuConfiguration ecuConfiguration = (EcuConfiguration)ecuConfigurationObject;
		return ecuConfiguration.getShortName();
	}

	/**
	 * @param object
	 * @return the actions list for 'ecuConfiguration'.
	 */
	public List<IAction> getActions(Object object) {
		// The second argument of each action matches the name of a public method below that takes
		// an EcuConfiguration.
		return Arrays.asList(
				action("Create Module Configuration", "createModuleConfiguration"),
				action("Insert Module Configuration", "insertModuleConfiguration")
			);
	}
	// Static, so every instance shares it; it is written after each create dialog closes and sets
	// the initial state of the two source check boxes.
	public static boolean fromDescription=true;
	
	public  void createModuleConfiguration( final EcuConfiguration currentEcuConfiguration ) {
		final CheckBoxField cb1= new CheckBoxField("From BSW Module Description", fromDescription );
		final CheckBoxField cb2= new CheckBoxField("From Module Definition", !fromDescription);
		
		// Each box's listener sets the other box to its inverse, so the two boxes behave as a pair
		// with one source selected.
		cb1.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if(evt.getSource()==cb1){
					cb2.setValue(!cb1.getValue());
				}
			}
		});

		cb2.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if(evt.getSource()==cb2){
					cb1.setValue(!cb2.getValue());
				}
			}
		});
		
		ARPackage currentARPackage = currentEcuConfiguration.getARPackage();
		final TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);
		// The offered values are computed on demand from the current check box state, and the
		// chained refreshFor calls tie the field to both boxes.
		final ChoiceField<ARElement> fBswmd = new AbstractDialogTreeItem.DynamicChoiceField<ARElement>("Module Definition") {
			@Override
			protected List<ARElement> getDynamicValueRange() {
				ARPackage currentARPackage= currentEcuConfiguration.getARPackage();
				// In description mode, only descriptions for which GceUtil21.getReferenceModule
				// returns non-null are offered; otherwise every ModuleDef in the package is
				// offered.
				if(cb1.getValue()) {
					List<ARElement> s = new ArrayList<ARElement>();
					for(BswModuleDescription o : ARPackageUtil.getAllElements(currentARPackage, BswModuleDescription.class)){
						if(GceUtil21.getReferenceModule(o, EcuConfigurationECUConfigurationsItem.this.UI())!=null) s.add(o);
					}
					return s;
				} else {
					List<ARElement> s = new ArrayList<ARElement>();
					s.addAll(ARPackageUtil.getAllElements(currentARPackage, ModuleDef.class));
					return s;			
				}
			}
			
			@Override
			public String getText(ARElement element)
			{
				// Labels read "shortName [qualified package name]". For example, short name Can in
				// a package whose qualified name is Q gives "Can [Q]"; null and other types give
				// an empty label.
				if (element == null) {
					return "";
				} else if (element instanceof BswModuleDescription){
					BswModuleDescription bsw= (BswModuleDescription)element;
					return bsw.getShortName()+" ["+IdentifiableUtil21.getFullyQualifiedName(bsw.getARPackage())+"]";
				} else if (element instanceof ModuleDef){
					ModuleDef mod= ((ModuleDef)element);
					return mod.getShortName()+" ["+IdentifiableUtil21.getFullyQualifiedName(mod.getARPackage()) +"]";
				} else {
					return "";
				}		
			}
		}.refreshFor(cb1).refreshFor(cb2);
		// An empty selection is reported as an error, so the dialog requires a definition.
		fBswmd.setValidator(new NotNullValidator("Definition is mandatory", IMessageProvider.ERROR));
		
		openDialog(CREATE_DLG, "Create Module Configuration", new IField[] {cb1, cb2, fShortName, fBswmd});
		// Saves the chosen source so the next create dialog opens with the same box checked.
		fromDescription=cb1.getValue();
		// The cast below relies on the value range having listed only BswModuleDescription objects
		// while cb1 was checked.
		if(cb1.getValue()) {
			// Always true here, and passed on to the instantiation from the description.
			boolean fromPreconfigured=true;
			BswModuleDescription bswmd = (BswModuleDescription) fBswmd.getValue(); 
			EcuConfiguration ecucfg = currentEcuConfiguration;
			String sn = fShortName.getValue();
			if(bswmd != null) {
				// The multiplicity check runs against the description's vendor-specific module
				// definition, not the description itself.
				if (GceUtil21.canBeInstanciatedIn(bswmd.getVendorSpecificModuleDef(), ecucfg)) {
					ModuleConfiguration newModuleConf = GceUtil21.instanciateModuleFromBSWD(currentARPackage, 
							fromPreconfigured, bswmd, ecucfg, sn, UI());
					if(newModuleConf!= null) {
						showObjectsInView(Collections.<Object>singleton(newModuleConf));
					}
				} else {	
					getDialogUtil().info("Cannot use this BSW Module Description: vendor module definition upper multiplicity already reached");
				}
			}
		} else {
			// Here the value range listed ModuleDef objects, which this cast relies on.
			ModuleDef moduleDef = (ModuleDef) fBswmd.getValue(); 
			EcuConfiguration ecucfg = currentEcuConfiguration;
			String sn = fShortName.getValue();
			if(moduleDef != null) {
				if (GceUtil21.canBeInstanciatedIn(moduleDef, ecucfg)) {
					ModuleConfiguration newModuleConf = GceUtil21.instanciateModuleFromSECPD(currentARPackage, 
							moduleDef, ecucfg, sn, UI());
					if(newModuleConf!= null) {
						// Refreshes the tree before the new module configuration is revealed in
						// the view.
						refreshAll();
						showObjectsInView(Collections.<Object>singleton(newModuleConf));
					}
				} else {	
					getDialogUtil().info("Cannot use this module: module definition upper multiplicity already reached");
				}
			}
		}
	}
	
	public  void insertModuleConfiguration( final EcuConfiguration currentEcuConfiguration ) {
		final ARPackage currentARPackage = currentEcuConfiguration.getARPackage();
		//We fill the available list with the module configurations not yet in this ECU configuration and remove those which are referenced by BSW module descriptions
		List<ModuleConfiguration> availablesModules= new ArrayList<ModuleConfiguration>();
		for(ModuleConfiguration m : ARPackageUtil.getAllElements(currentARPackage,ModuleConfiguration.class)){
			if (!currentEcuConfiguration.getModules().contains(m))
				availablesModules.add(m);
		}
		for(BswModuleDescription bmd : ARPackageUtil.getAllElements(currentARPackage, BswModuleDescription.class)){
			if (bmd.getPreconfiguredConfiguration()!=null)
				availablesModules.remove(bmd.getPreconfiguredConfiguration());
			if (bmd.getRecommendedConfiguration()!=null)
				availablesModules.remove(bmd.getRecommendedConfiguration());
		}
		// Entries are labelled by short name only, so two modules with the same short name look
		// alike.
		ListField<ModuleConfiguration> mods = new ListField<ModuleConfiguration>("Module Configuration", availablesModules) {
			@Override
			public String getText(ModuleConfiguration element) {
				return element.getShortName();
			}
		};
		// Several module configurations can be picked and inserted in one step.
		mods.setMultiple(true);
		openDialog(CREATE_DLG, "Insert Module Configuration", new IField[] { mods });
		// Each selection is appended to the model's module list; with no selection nothing changes
		// and no refresh runs.
		for(ModuleConfiguration m :mods.getSelections()){
			currentEcuConfiguration.getModules().add(m);
		}
		if (!mods.getSelections().isEmpty())
			refreshAll();
	
	}
	@Override
	public List<TreePath> getParentContexts(EObject child) {
		final List<TreePath> result = new ArrayList<TreePath>();
		if (child instanceof ModuleConfiguration) {
			final ModuleConfiguration moduleConfiguration= (ModuleConfiguration) child;
			// Assumes the module configuration belongs to a resource whose first root object is an
			// AUTOSAR element; otherwise this line throws.
			final AUTOSAR autosar = (AUTOSAR) moduleConfiguration.eResource().getContents().get(0);
			// Walks every ECU configuration in the model, so a module listed by two ECU
			// configurations yields two paths, each of the form [ecuConfiguration,
			// moduleConfiguration].
			TreeIterator<EcuConfiguration> iterator = AutosarUtil.instanceIterator(
					autosar.eAllContents(), EcuConfiguration.class);
			while (iterator.hasNext()) {
				EcuConfiguration conf = iterator.next();
				if(conf.getModules().contains(moduleConfiguration)){
					final TreePath treePath = new TreePath(new Object[] { conf, moduleConfiguration });
					result.add(treePath);
				}
			}
			return result;
		}else{
		// Children that are not module configurations get no parent context.
		return result;
		}
	}
	
	@Override
	public String getImageName (Object element){
		// Every element gets the same icon, whatever its type.
		return "/icons/full/obj16/EcuConfiguration.gif";
	}

}
