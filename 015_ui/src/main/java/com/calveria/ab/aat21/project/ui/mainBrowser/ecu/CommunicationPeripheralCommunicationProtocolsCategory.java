/*
 * Tree node labelled "Communication Protocols" under a communication peripheral item, with
 * priority 100 in its @Tree entry. It lists the peripheral's protocols and offers one action that
 * creates a protocol. That action builds an empty protocol and asks for a short name and a
 * non-blank version in one dialog. It then sets the name, adds the version to the protocol's
 * version list, computes identifiers, attaches the protocol to the peripheral and shows it.
 * Attachment comes last, so an exception out of the dialog leaves the peripheral unchanged.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.peripherals.CommunicationPeripheral;
import autosar21.ecuresource.peripherals.CommunicationProtocol;
import autosar21.ecuresource.peripherals.PeripheralsFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * CommunicationPeripheral>Communication Protocols
 */
@Tree(parents = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.CommunicationPeripheralItem",
     priority = 100)
public class CommunicationPeripheralCommunicationProtocolsCategory
    extends AbstractItem {

  public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.CommunicationPeripheralCommunicationProtocolsCategory";

  public CommunicationPeripheralCommunicationProtocolsCategory() {
  }

  /**
   * The element must be a CommunicationPeripheral, or the cast throws. The live protocol list is
   * returned, the same one the create method appends to.
   */
  @Override
  public Collection<?> getChildren(Object CommunicationPeripheralObject) {
    CommunicationPeripheral communicationPeripheral = (CommunicationPeripheral) CommunicationPeripheralObject;
    return communicationPeripheral.getProtocols();
  }

  @Override
  public List<IAction> getActions(Object CommunicationPeripheralObject) {
    return Arrays.asList(
      action("Create Communication Protocol", "createCommunicationProtocol")
    );
  }
  
  /**
   * The short-name field is seeded with the new protocol's initial name and the identifiables
   * already under this peripheral.
   */
  public void createCommunicationProtocol(CommunicationPeripheral currentCommunicationPeripheral)
      throws OperationCanceledException {

    CommunicationProtocol newCommunicationProtocol = PeripheralsFactory.eINSTANCE.createCommunicationProtocol();

    TextField fShortName = UiUtil
        .createShortNameTextField(newCommunicationProtocol.getShortName(),
            IdentifiableUtil21.getIdentifiables(currentCommunicationPeripheral));
    ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
        newCommunicationProtocol, currentCommunicationPeripheral, fShortName, this);

    // Version starts empty and gets a custom validator instead of a shared one.
    final TextField fVersion = new TextField("version", "");
    fVersion.setValidator(new ValueValidator<String>(
        "field must not be blank", IMessageProvider.ERROR) {
      // Rejects null, empty and whitespace-only input: "  " trims to "" and fails, while " 2.1 "
      // passes. The trim only changes the local copy used for this check, not the field's value.
      @Override
      public boolean isValid(String value) {
        if(value != null) {
          value = value.trim();
        }
        if(value == null || value.length() == 0) {
          setMessage("field must not be blank");
          return false;
        }
        return true;
      }
    });

    // An exception from the dialog, such as the declared OperationCanceledException, skips all the
    // steps below.
    openDialog(CREATE_DLG, "Create Communication Protocol",
               new IField[] {
                             shortNameAndPackageFields,
                fVersion });

    newCommunicationProtocol.setShortName(shortNameAndPackageFields
        .getValue());
    
                    // The protocol keeps a list of versions; creation puts exactly one entry in
                    // it, the validated field value.
                    newCommunicationProtocol.getVersions().add(fVersion.getValue());

    IdentifiableUtil21.computeIdentifiers(newCommunicationProtocol);
    // Attaching happens after identifiers are computed and is what makes the protocol appear under
    // this node.
    currentCommunicationPeripheral.getProtocols().add(newCommunicationProtocol);
    
        showObjectsInView(Collections
        .singleton(newCommunicationProtocol));
  }
  
  
  @Override
  public String getImageName(Object element) {
	  return "/icons/full/obj16/Folder.gif";
  }

  /**
   * A fixed label, independent of which peripheral is shown.
   */
  @Override
  public String getText(Object element) {
	  return "Communication Protocols";
  }
  
}
