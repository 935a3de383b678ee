/*
 * Serves as the wizard page that creates a new SW-component-to-ECU mapping inside a system
 * mapping. The constructor builds a short-name validator over the system mapping's existing SW
 * mappings. doValidateRules reports only that validator's verdict on the short-name field.
 * getEcuInstances lists the ECU instances of the system topology for selection, filling the
 * inherited ecuInstances list as it builds the labels.
 */
package com.calveria.ab.aat21.ui.wizards.pages;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.system.SystemMapping;
import autosar21.system.SystemTopologyInstance;
import autosar21.system.swmapping.SwCompToEcuMapping;
import autosar21.system.topology.ECUInstance;
import autosar21.system.topology.SystemTopologyType;
import autosar21.system.topology.TopologyElement;

import com.calveria.ab.aat21.ui.wizards.utils.ShortNameValidator;
import com.calveria.ab.common.status.WizardStatus;
import com.calveria.ab.common.ui.wizards.pages.AbstractSwCompToEcuMappingCreationPage;

import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * The Class SwCompToEcuMappingCreationPage21 implements the specifications of the {@link AbstractSwCompToEcuMappingCreationPage}.
 */
public class SwCompToEcuMappingCreationPage21 extends AbstractSwCompToEcuMappingCreationPage<ECUInstance, SystemMapping>
{

  /** The validator. */
  private ShortNameValidator<SwCompToEcuMapping> validator;

  @Override
  protected IStatus doValidateRules()
  {
    // The starting OK status always passes the check below, so the result is always the
    // validator's status for the typed short name.
    IStatus status = new WizardStatus(IStatus.OK, null);
    if (status.getSeverity() == IStatus.OK)
    {
      status = validator.validate(shortNameField.getText());
    }
    return status;
  }

  @Override
  protected String[] getEcuInstances()
  {
    Vector<String> items = new Vector<String>();

    // The system is reached through the system mapping passed to the constructor, and the package
    // and topology names feed the path shown in each label.
    autosar21.system.System arSystem = arSystemMapping.getSystem();
    ARPackage arPackage = arSystem.getARPackage();
    SystemTopologyInstance topologyInstance = arSystem.getTopology();
    // Without a topology instance there are no ECUs to offer, so the user sees an error dialog and
    // the page is aborted by the exception.
    if (topologyInstance == null)
    {
      MessageDialog.openError(getShell(), "Error", "No Topology Instance for the parent System. Can not create a new mappging.");
      throw new RuntimeException("No Topology Instance for the parent System. Can not create a new mappging.");
    }
    SystemTopologyType topologyType = topologyInstance.getTopology();

    for (TopologyElement topoElement : topologyType.getTopologyElements())
    {
      // Only ECU instances are kept; other topology elements are skipped.
      if (topoElement instanceof ECUInstance)
      {
        ECUInstance ecuInstance = (ECUInstance) topoElement;
        // Each ECU is appended to ecuInstances in the same order as its label in items, so the two
        // lists line up.
        ecuInstances.add(ecuInstance);
        // For example, ECU "Ecu1" in package "Sys" with topology "Topo" is labelled "Ecu1
        // [/Sys/Topo/Ecu1]".
        items.add(ecuInstance.getShortName() + " [/" + arPackage.getShortName() + "/" + topologyType.getShortName() + "/" + ecuInstance.getShortName() + "]");
      }
    }

    return (items.isEmpty() == true) ? EMPTY_LIST : items.toArray(new String[0]);
  }

  /**
   * The Constructor.
   * 
   * @param arSystemMapping
   *          the parent AUTOSAR system mapping
   */
  public SwCompToEcuMappingCreationPage21(SystemMapping arSystemMapping)
  {
    super(arSystemMapping);

    // The validator is given the system mapping's SW mappings and the SwCompToEcuMapping class,
    // which it uses to judge the new short name.
    validator = new ShortNameValidator<SwCompToEcuMapping>(arSystemMapping.getSwMappings(), SwCompToEcuMapping.class);
  }
}
