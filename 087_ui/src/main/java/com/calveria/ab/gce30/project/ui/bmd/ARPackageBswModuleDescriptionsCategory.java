/*
 * Shows the BSW module descriptions of an AUTOSAR package as a tree category and creates new ones
 * through a dialog. The create action accepts either a package or a project; for a project it
 * first resolves a package and then follows the same path. The dialog offers every module
 * definition visible from the package, and proposes short names for the description, behavior and
 * implementation from the chosen definition. After the dialog, the model elements are built in a
 * fixed order: the description first, then the behavior, a vendor-specific definition, and the
 * implementation with its preconfigured and recommended configurations.
 */
package com.calveria.ab.gce30.project.ui.bmd;

import autosar3x.bswmodule.bswbehavior.BswBehavior;
import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.bswmodule.bswoverview.BswModuleDescription;
import autosar3x.ecucdescription.EcucdescriptionFactory;
import autosar3x.ecucdescription.ModuleConfiguration;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.fields.DynamicTextField;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.AutosarUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce30.project.ui.AutosarCategory;
import com.calveria.ab.gce30.ui.util.GceUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Hangs this category under every package node, and the priority orders it among that node's
 * sibling categories.
 */
@Tree(
      parents = {"com.calveria.ab.gce30.project.ui.bmd.ARPackagePaquetagesItem"},//
      priority = 200
    )
public class ARPackageBswModuleDescriptionsCategory extends AutosarCategory
{

  public static final String ID = "com.calveria.ab.gce30.project.ui.bmd.ARPackageBswModuleDescriptionsCategory";


  @Override
  public Collection<?> doGetChildren(Object wrapper)
  {
    // The wrapper is cast unchecked, so this category must only be asked for children of a
    // package; children are the package's elements of the BSW module description type.
    ARPackage arPackage = (ARPackage) wrapper;
    return ARPackageUtil.getElementsForType(arPackage, BswModuleDescription.class);
  }

  @Override
  public String getImageName(Object element)
  {
    return "/icons/full/obj16/Folder.gif";
  }

  public String getText(Object element)
  {
    return "Bsw Module Descriptions";
  }

  @Override
  public List<IAction> getActions(Object arPackage)
  {
    // The action id names the method that runs it, so renaming createBswModuleDescription breaks
    // this action.
    return Arrays.asList(action(GceUIMessages.createBswModuleDescription, "createBswModuleDescription"));
  }

  public void createBswModuleDescription(Object object)
  {
    if (object instanceof ARPackage)
    {
      doCreateBswModuleDescription((ARPackage) object);
    }
    else if (object instanceof IProject)
    {
      // When the project yields no package, the action silently does nothing.
      ARPackage arPackage = getPackageFromProject();
      if (arPackage != null)
      {
        doCreateBswModuleDescription(arPackage);
      }
    }
  }

  public void doCreateBswModuleDescription(final ARPackage arPackage)
  {
    // Collects every module definition in every resource visible from the package, so the choice
    // covers definitions outside this package as well.
    List<ModuleDef> moduleDefs = new ArrayList<ModuleDef>();

    for (Resource resource : AutosarUtil.getAllResourcesVisibleFrom(arPackage))
    {
      TreeIterator<EObject> contents = resource.getAllContents();
      while (contents.hasNext())
      {
        Object element = contents.next();
        if (element instanceof ModuleDef)
        {
          moduleDefs.add((ModuleDef) element);
        }
      }
    }
    List<ModuleDef> vendors = new ArrayList<ModuleDef>();
    // Starts as null so the choice field opens with no selection and the not-null validator blocks
    // the dialog until one is picked; it is later reassigned to the definition the implementation
    // refers to.
    ModuleDef vendor = null;
    for (ModuleDef moduleDef : moduleDefs)
    {
      if (moduleDef.getRefinedModuleDef() != null)
      {
        vendors.add(moduleDef);
      }
    }

    // Entries are labelled by fully qualified name, so definitions with the same short name in
    // different packages can still be told apart.
    final ChoiceField<ModuleDef> fVendors = new ChoiceField<ModuleDef>("Module definition", vendor, moduleDefs)
    {
      @Override
      public String getText(ModuleDef element)
      {
        return IdentifiableUtil30.getFullyQualifiedName(element);
      }
    };
    fVendors.setOptional(false);
    fVendors.setValidator(new NotNullValidator("Definition is mandatory", IMessageProvider.ERROR));

    // Names already taken in the target package; all four name fields reject these so the new
    // elements do not collide with existing ones.
    final Set<String> shortnames = new HashSet<String>();
    for (Identifiable identifiable : IdentifiableUtil30.getIdentifiables(arPackage))
    {
      shortnames.add(identifiable.getShortName());
    }

    final DynamicTextField shortnameVendor = new DynamicTextField("Short name", "", new ValueValidator<String>()
    {
      @Override
      public boolean isValid(String value)
      {
        // A definition that already refines another is reused as the vendor definition, so no new
        // name is needed and any value is accepted.
        if ((fVendors.getValue() != null) && (fVendors.getValue().getRefinedModuleDef() != null))
        {
          return true;
        }

        if (shortnames.contains(value))
        {
          setMessage("Shortname already exists");
          return false;
        }
        else if ((value != null) && (value.matches("[a-zA-Z][a-zA-Z0-9_]{0,31}")))
        {
          return true;
        }
        else
        {
          setMessage("Invalid shortname");
          return false;
        }
      }
    })
    {
      // Recomputed whenever the definition choice changes (see refreshFor below); empty unless a
      // standard, non-refining definition is chosen, in which case its short name is proposed.
      protected String getDynamicValue()
      {
        if (fVendors.getValue() == null)
        {
          return "";
        }

        if (fVendors.getValue().getRefinedModuleDef() != null)
        {
          return "";
        }

        return fVendors.getValue().getShortName();
      }
    };
    shortnameVendor.setLabel("Vendor specific definition");
    shortnameVendor.refreshFor(fVendors);

    final DynamicTextField shortnameDescription = new DynamicTextField("Short name", "", new ValueValidator<String>()
    {
      @Override
      public boolean isValid(String value)
      {
        if (shortnames.contains(value))
        {
          setMessage("Shortname already exists");
          return false;
        }
        else if ((value != null) && (value.matches("[a-zA-Z][a-zA-Z0-9_]{0,31}")))
        {
          return true;
        }
        else
        {
          setMessage("Invalid shortname");
          return false;
        }
      }
    })
    {
      protected String getDynamicValue()
      {
        if (fVendors.getValue() == null)
        {
          return "";
        }

        // For a definition named "Can", this proposes "Can_Desc"; with no selection the field
        // stays empty and fails validation.
        return fVendors.getValue().getShortName() + "_Desc";
      }
    };
    shortnameDescription.setLabel("Bsw Module Description");
    shortnameDescription.refreshFor(fVendors);

    final DynamicTextField shortnameBehavior = new DynamicTextField("Short name", "", new ValueValidator<String>()
    {
      @Override
      public boolean isValid(String value)
      {
        if (shortnames.contains(value))
        {
          setMessage("Shortname already exists");
          return false;
        }
        else if ((value != null) && (value.length() == 0))
        {
          return true;
        }
        else if ((value != null) && (value.matches("[a-zA-Z][a-zA-Z0-9_]{0,31}")))
        {
          return true;
        }
        else
        {
          setMessage("Invalid shortname");
          return false;
        }
      }
    })
    {
      protected String getDynamicValue()
      {
        if (fVendors.getValue() == null)
        {
          return "";
        }

        return fVendors.getValue().getShortName() + "_Beh";
      }
    };
    shortnameBehavior.setLabel("Bsw Behavior");
    shortnameBehavior.refreshFor(fVendors);

    final DynamicTextField shortnameImplementation = new DynamicTextField("Short name", "", new ValueValidator<String>()
    {
      @Override
      public boolean isValid(String value)
      {
        if (shortnames.contains(value))
        {
          setMessage("Shortname already exists");
          return false;
        }
        else if ((value != null) && (value.length() == 0))
        {
          return true;
        }
        else if ((value != null) && (value.matches("[a-zA-Z][a-zA-Z0-9_]{0,31}")))
        {
          return true;
        }
        else
        {
          setMessage("Invalid shortname");
          return false;
        }
      }
    })
    {
      protected String getDynamicValue()
      {
        // The implementation field is disabled while the behavior name is empty, because an
        // implementation is only built under a behavior; the second refreshFor below re-runs this
        // on each behavior edit.
        if (shortnameBehavior.getValue().isEmpty())
        {
          setEnabled(false);
        }
        else
        {
          setEnabled(true);
        }
        if (fVendors.getValue() == null)
        {
          return "";
        }

        return fVendors.getValue().getShortName() + "_Impl";
      }
    };
    shortnameImplementation.setLabel("Bsw Implementation");
    shortnameImplementation.refreshFor(fVendors);
    shortnameImplementation.refreshFor(shortnameBehavior);

    // The field order here fixes the order in the dialog; the fields' values are read afterwards.
    openDialog(CREATE_DLG, //
               "New Bsw Module Description",
               new IField[] { shortnameDescription, fVendors, shortnameVendor, shortnameBehavior, shortnameImplementation });

    // The description is always created and added, whatever the optional fields hold.
    BswModuleDescription descr = Autosar3xFactory.eINSTANCE.createBswModuleDescription();
    descr.setShortName(shortnameDescription.getValue());
    IdentifiableUtil30.computeIdentifiers(descr);
    arPackage.getElements().add(descr);

    // Everything below depends on a behavior, so leaving its name empty creates only the
    // description.
    if (!shortnameBehavior.getValue().isEmpty())
    {
      BswBehavior behavior = Autosar3xFactory.eINSTANCE.createBswBehavior();
      behavior.setShortName(shortnameBehavior.getValue());
      IdentifiableUtil30.computeIdentifiers(behavior);
      behavior.setModule(descr);
      arPackage.getElements().add(behavior);

      // a standard module definition gets a vendor specific copy refining it
      if (fVendors.getValue().getRefinedModuleDef() == null)
      {
        // A standard definition is copied, the copy is marked as refining the original, added to
        // the package and given the vendor short name; for "Can" with default names the copy is
        // named "Can".
        ModuleDef newVendor = GceUtil30.clone(fVendors.getValue());

        newVendor.setRefinedModuleDef(fVendors.getValue());

        arPackage.getElements().add(newVendor);

        newVendor.setShortName(shortnameVendor.getValue());
        IdentifiableUtil30.computeIdentifiers(newVendor);

        vendor = newVendor;
      }
      else
      {
        vendor = fVendors.getValue();
      }

      // The implementation is tied to the behavior and to the vendor definition chosen or created
      // just above.
      if (!shortnameImplementation.getValue().isEmpty())
      {
        BswImplementation impl = Autosar3xFactory.eINSTANCE.createBswImplementation();
        impl.setShortName(shortnameImplementation.getValue());
        IdentifiableUtil30.computeIdentifiers(impl);
        impl.setBehavior(behavior);
        impl.setVendorSpecificModuleDef(vendor);

        ModuleConfiguration newModuleConfigurationPreconfigured = EcucdescriptionFactory.eINSTANCE.createModuleConfiguration();

        // For an implementation "Can_Impl", this configuration is named "Can_Impl_preconfigured"
        // and the next one "Can_Impl_recommended".
        IdentifiableUtil30.setShortName(newModuleConfigurationPreconfigured, shortnameImplementation.getValue() + "_preconfigured");
        
        IdentifiableUtil30.computeIdentifiers(newModuleConfigurationPreconfigured);
        // Both configurations are initialised from the vendor-specific definition and the
        // implementation; only the preconfigured one then gets resetDefaultValue.
        GceUtil30.instanciateModuleConfigurationInit(impl.getVendorSpecificModuleDef(), //
                                                     newModuleConfigurationPreconfigured,
                                                     impl, //
                                                     UI());
        impl.setPreconfiguredConfiguration(newModuleConfigurationPreconfigured);
        GceUtil30.resetDefaultValue(newModuleConfigurationPreconfigured);
        newModuleConfigurationPreconfigured.setDefinition(impl.getVendorSpecificModuleDef());

        
        ModuleConfiguration newModuleConfigurationRecommended = EcucdescriptionFactory.eINSTANCE.createModuleConfiguration();
        IdentifiableUtil30.setShortName(newModuleConfigurationRecommended, shortnameImplementation.getValue() + "_recommended");
        IdentifiableUtil30.computeIdentifiers(newModuleConfigurationRecommended);
        GceUtil30.instanciateModuleConfigurationInit(impl.getVendorSpecificModuleDef(), newModuleConfigurationRecommended, impl, UI());
        impl.setRecommendedConfiguration(newModuleConfigurationRecommended);
        newModuleConfigurationRecommended.setDefinition(impl.getVendorSpecificModuleDef());

        // The recommended configuration is shown here, and the description is shown again at the
        // end of the method.
        showObjectsInView(Collections.singleton((Object) newModuleConfigurationRecommended));
        // The implementation and both configurations become package elements only at this point,
        // after they are fully set up.
        arPackage.getElements().add(impl);
        arPackage.getElements().add(newModuleConfigurationPreconfigured);
        arPackage.getElements().add(newModuleConfigurationRecommended);

      }

    }

    showObjectsInView(Collections.singleton((Object) descr));

  }

}
