/*
 * Adds the ECU configuration node to the logical tree. Its children are the configuration's module
 * list, its label is its short name, and its two actions open dialogs that create or insert module
 * configurations. Creation offers either BSW module implementations or module definitions from the
 * configuration's package, picked with two linked checkboxes whose last state is kept in
 * fromDescription. Before calling a GceUtil30 instantiation helper, it checks whether the
 * definition can still be instantiated. Insertion offers the package's unused configurations, and
 * createCommand applies an upper-multiplicity limit to single-element add commands.
 */
package com.calveria.ab.gce30.project.ui.epc;

import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.ecucdescription.EcuConfiguration;
import autosar3x.ecucdescription.EcucdescriptionPackage;
import autosar3x.ecucdescription.ModuleConfiguration;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.ARElement;

import com.calveria.ab.common30.commands.AutosarAddCommand;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce30.project.ui.AbstractItem;
import com.calveria.ab.gce30.ui.util.GceUtil30;
import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.IAction;

/**
 * The ECU configurations of the 3.x EPC logical view: their module configurations, creation of a module
 * configuration from a BSW module implementation or a module definition, insertion of existing ones.
 */
@Tree(parents = "default", extendedClasses = { EcuConfiguration.class })
public class EcuConfigurationECUConfigurationsItem extends AbstractItem
{
  // Identifier string of this tree item; other items refer to nodes by such IDs in their parents
  // attribute, as ProjectModuleConfigurationsCategory does with ProjectDelegateItemProvider.ID.
  public static final String ID = "com.calveria.ab.gce30.ui.epc.treeitems.ecuconfigurations.EcuConfigurationECUConfigurationsItem";

  /**
   * Static, so the last chosen source is remembered across dialogs and shared by all instances; it
   * is written back after each dialog.
   */
  public static boolean fromDescription = true;

  // Returns the list from getModules, which is the same list that insertModuleConfiguration
  // appends to; an argument that is not an EcuConfiguration fails the cast.
  @Override
  public Collection<?> getChildren(Object ecuConfigurationObject)
  {
    EcuConfiguration ecuConfiguration = (EcuConfiguration) ecuConfigurationObject;
    return ecuConfiguration.getModules();
  }

  @Override
  public String getText(Object ecuConfigurationObject)
  {
    EcuConfiguration ecuConfiguration = (EcuConfiguration) ecuConfigurationObject;
    return ecuConfiguration.getShortName();
  }

  // The second argument of each action matches the name of a public method below, so keep the two
  // in step when renaming.
  public List<IAction> getActions(Object object)
  {
    return Arrays.asList(new IAction[] {
        action("Create Module Configuration", "createModuleConfiguration"),
        action("Insert Module Configuration", "insertModuleConfiguration") });
  }

  // Reads the source choice, short name and selected element from one dialog, then runs one of two
  // creation paths; which type the selected element has follows from the first checkbox, so each
  // branch casts fBswmd's value to a different type.
  public void createModuleConfiguration(final EcuConfiguration currentEcuConfiguration)
  {
    // 1. Choose the source: BSW module implementation or module definition (mutually exclusive)
    final CheckBoxField cb1 = new CheckBoxField("From BSW Module Implementation", fromDescription);

    // Starts as the opposite of the first box, so exactly one source is checked when the dialog
    // opens.
    final CheckBoxField cb2 = new CheckBoxField("From Module Definition", !fromDescription);

    // Keeps the two boxes opposite: checking one clears the other, and each listener reacts only
    // to events from its own box.
    cb1.addPropertyChangeListener(new PropertyChangeListener()
    {
      public void propertyChange(PropertyChangeEvent evt)
      {
        if (evt.getSource() == cb1)
        {
          cb2.setValue(!cb1.getValue());
        }
      }
    });
    cb2.addPropertyChangeListener(new PropertyChangeListener()
    {
      public void propertyChange(PropertyChangeEvent evt)
      {
        if (evt.getSource() == cb2)
        {
          cb1.setValue(!cb2.getValue());
        }
      }
    });

    // 2. Select the ModuleDef/BswImpl
    final ARPackage currentARPackage = currentEcuConfiguration.getARPackage();
    // The short name field is built for the configuration's package, and its value names the new
    // module configuration in both branches.
    TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);
    // refreshFor on both boxes recomputes the choices whenever the source changes.
    ChoiceField<ARElement> fBswmd = new AbstractDialogTreeItem.DynamicChoiceField<ARElement>("Module Definition")
    {
      protected List<ARElement> getDynamicValueRange()
      {
        // Recomputed on each refresh from the first box's current value: checked gives the
        // package's BSW implementations, unchecked gives all of its module definitions,
        // unfiltered.
        final ARPackage currentARPackage = currentEcuConfiguration.getARPackage();
        if (cb1.getValue())
        {
          List<ARElement> s = new ArrayList<ARElement>();
          for (BswImplementation o : ARPackageUtil.getAllElements(currentARPackage, BswImplementation.class))
          {
            // Only BSW implementations that resolve a reference module are offered.
            if (GceUtil30.getReferenceModule(o, EcuConfigurationECUConfigurationsItem.this.UI()) != null)
              s.add(o);
          }
          return s;
        }
        else
        {
          List<ARElement> s = new ArrayList<ARElement>();
          s.addAll(ARPackageUtil.getAllElements(currentARPackage, ModuleDef.class));
          return s;
        }
      }

      @Override
      public String getText(ARElement element)
      {
        // A missing selection, or an element of neither type, is shown as empty text.
        if (element == null)
          return "";
        if (element instanceof BswImplementation)
        {
          BswImplementation bsw = (BswImplementation) element;
          // Shows the short name and then the package's qualified name in brackets: a short name X
          // in a package whose qualified name is P is shown as "X [P]".
          return bsw.getShortName() + " [" + IdentifiableUtil30.getFullyQualifiedName(bsw.getARPackage()) + "]";
        }
        else if (element instanceof ModuleDef)
        {
          ModuleDef mod = (ModuleDef) element;
          return mod.getShortName() + " [" + IdentifiableUtil30.getFullyQualifiedName(mod.getARPackage()) + "]";
        }
        return "";
      }
    }.refreshFor(cb1).refreshFor(cb2);
    // All fields are read after this call returns. If the BSW box is left checked, fromDescription
    // becomes true and the next dialog opens with that box checked again.
    openDialog(CREATE_DLG, "Create Module Configuration", new IField[] { cb1, cb2, fShortName, fBswmd });
    // The choice is remembered before any creation runs.
    fromDescription = cb1.getValue();

    // 3. Call the necessary creation.
    if (cb1.getValue() == true)
    {
      // The BSW branch always passes true for fromPreconfigured.
      boolean fromPreconfigured = true;
      // The cast holds because, with the first box checked, the list held only BSW
      // implementations.
      BswImplementation bswmd = (BswImplementation) fBswmd.getValue();
      EcuConfiguration ecucfg = currentEcuConfiguration;

      String sn = fShortName.getValue();
      // With no selection in either branch nothing is created and no message is shown.
      if (bswmd != null)
      {
        // Instantiability is checked against the vendor-specific module definition of the
        // implementation, not the implementation itself.
        if (GceUtil30.canBeInstanciatedIn(bswmd.getVendorSpecificModuleDef(), ecucfg))
        {
          // Builds the configuration in the ECU configuration's package with fromPreconfigured set
          // to true; a null result leaves the view unchanged.
          ModuleConfiguration newModuleConf = GceUtil30.instanciateModuleFromBSWD(currentARPackage, fromPreconfigured,
              bswmd, ecucfg, sn, UI());
          if (newModuleConf != null)
          {
            showObjectsInView(Collections.singleton(newModuleConf));
          }
        }
        else
        {
          // Nothing is created when canBeInstanciatedIn is false for the implementation's
          // vendor-specific definition.
          getDialogUtil()
              .info("Cannot use this BSW Module Implementation: vendor module definition upper multiplicity already reached");
        }
      }
    }
    else
    {
      ModuleDef moduleDef = (ModuleDef) fBswmd.getValue();
      EcuConfiguration ecucfg = currentEcuConfiguration;
      String sn = fShortName.getValue();
      if (moduleDef != null)
      {
        if (GceUtil30.canBeInstanciatedIn(moduleDef, ecucfg))
        {
          // The module-definition path uses the SECPD helper, which takes no fromPreconfigured
          // flag.
          ModuleConfiguration newModuleConf = GceUtil30.instanciateModuleFromSECPD(currentARPackage, moduleDef, ecucfg,
              sn, UI());
          if (newModuleConf != null)
          {
            // Only this branch refreshes the whole tree before revealing the new configuration.
            refreshAll();
            showObjectsInView(Collections.singleton(newModuleConf));
          }
        }
        else
        {
          // Same refusal as the BSW branch, but here the check is made against the selected module
          // definition itself.
          getDialogUtil().info("Cannot use this module: module definition upper multiplicity already reached");
        }
      }
    }
  }

  // Offers a multi-select list of the package's module configurations and appends the chosen ones
  // to this ECU configuration's modules.
  public void insertModuleConfiguration(EcuConfiguration currentEcuConfiguration)
  {
    final ARPackage currentARPackage = currentEcuConfiguration.getARPackage();
    // Then find all modules configuration which are not already used.
    List<ModuleConfiguration> availablesModules = new ArrayList<ModuleConfiguration>();

    // Candidates are module configurations in the package not already in this ECU configuration.
    for (ModuleConfiguration m : ARPackageUtil.getAllElements(currentARPackage, ModuleConfiguration.class))
    {
      // Example: with package configurations A, B and C, where A is already a module, B and C go
      // on to the BSW filter below.
      if (!currentEcuConfiguration.getModules().contains(m))
        availablesModules.add(m);
    }

    // Configurations referenced as preconfigured or recommended by any BSW implementation in the
    // package are also withheld.
    for (BswImplementation bi : ARPackageUtil.getAllElements(currentARPackage, BswImplementation.class))
    {
      // Ensure to remove from the list elements which already exist as preconfigured or recommended
      if (bi.getPreconfiguredConfiguration() != null)
        availablesModules.remove(bi.getPreconfiguredConfiguration());
      // remove drops one occurrence and does nothing for a configuration that is not in the list,
      // so configurations already excluded above cause no error.
      if (bi.getRecommendedConfiguration() != null)
        availablesModules.remove(bi.getRecommendedConfiguration());
    }

    ListField<ModuleConfiguration> mods = new ListField<ModuleConfiguration>("Module Configuration", availablesModules)
    {
      @Override
      public String getText(ModuleConfiguration element)
      {
        // Entries show only the short name, without the package path shown in the create dialog.
        return element.getShortName();
      }
    };
    mods.setMultiple(true);
    openDialog(CREATE_DLG, "Insert Module Configuration", new IField[] { mods });
    // An empty selection changes nothing and skips the refresh.
    for (ModuleConfiguration m : mods.getSelections())
      currentEcuConfiguration.getModules().add(m);
    // The additions above go straight to the modules list and do not pass through createCommand.
    if (!mods.getSelections().isEmpty())
    {
      refreshAll();
    }
  }

  /*
   * Adding a single module configuration is refused once the upper multiplicity of its module definition is
   * reached in the ECU configuration.
   */
  @SuppressWarnings("unchecked")
  @Override
  public Command createCommand(Object commandOwner, EditingDomain domain, Class<? extends Command> commandClass,
      CommandParameter commandParameter)
  {
    // Only an add of exactly one element passed as a List is checked.
    if (commandClass == AddCommand.class && commandParameter.getCollection() instanceof List)
    {
      // Raw list: its single element is cast to ModuleConfiguration below, and any other element
      // type ends in the catch.
      List collection = (List) commandParameter.getCollection();
      if (collection.size() == 1)
      {
        try
        {
          Object moduleConfigurationObject = collection.get(0);
          ModuleConfiguration moduleConfiguration = (ModuleConfiguration) moduleConfigurationObject;
          ModuleDef definition = moduleConfiguration.getDefinition();
          // An upper multiplicity of -1 means no limit, so the add is allowed without counting.
          int upperMultiplicity = GceUtil30.getUpperCard(definition);
          // If ModuleDefinition has a defined upper cardinality, check registered ECU configuration modules for
          // already existing modules having its definition.
          if (upperMultiplicity != -1)
          {
            // commandOwner is taken to be the ECU configuration that receives the add.
            EList<ModuleConfiguration> modules = ((EcuConfiguration) commandOwner).getModules();
            // Starts at 1 to count the configuration being added. With an upper multiplicity of 2,
            // one existing module of the same definition gives 2 and the add is allowed; a second
            // gives 3 and the add is refused. A configuration already in the list is counted
            // twice.
            int count = 1;
            for (ModuleConfiguration moduleConfiguration2 : modules)
            {
              // Definitions are compared by identity, not by name.
              if (moduleConfiguration2.getDefinition() == definition)
              {
                if (++count > upperMultiplicity)
                {
                  // Upper multiplicity of definition is reached: the add is not executable.
                  return UnexecutableCommand.INSTANCE;
                }
              }
            }
          }
          // Wraps the add in an AutosarAddCommand on the modules feature; NO_INDEX appends the
          // collection at the end.
          return new AutosarAddCommand(domain, (EObject) commandOwner, EcucdescriptionPackage.Literals.ECU_CONFIGURATION__MODULES, commandParameter
              .getCollection(), CommandParameter.NO_INDEX);
        }
        catch (Exception e)
        {
        }
      }
    }
    // Reached for other command classes, non-list or multi-element collections, and whenever the
    // check above throws.
    return null;
  }
}
