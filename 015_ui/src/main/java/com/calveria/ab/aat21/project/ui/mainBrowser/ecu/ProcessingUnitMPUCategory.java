/*
 * Supplies the "MPU" folder node under a processing unit in the ECU browser tree. The folder shows
 * the unit's single MPU, if it has one, and offers one action, "Create MPU". That action may first
 * ask whether to replace an existing MPU. It then opens a dialog for a channel count and the
 * protected memory ports, and attaches a new MPU only when at least one port was chosen.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.memory.MemoryMappedHWPort;
import autosar21.ecuresource.processingunit.MPU;
import autosar21.ecuresource.processingunit.ProcessingUnit;
import autosar21.ecuresource.processingunit.ProcessingunitFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * <b>Object Model JAVA file.</b>
 *
 */
@Tree(parents = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ProcessingUnitProcessingUnitsItem", priority = 100)
public class ProcessingUnitMPUCategory extends AbstractItem {

  public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ProcessingUnitMPUCategory";

  /**
   * Returns the children.
   */
  public Collection<?> getChildren(Object processingUnitObject) {
    ProcessingUnit processingUnit = (ProcessingUnit) processingUnitObject;

    // The MPU is a single reference, so the list holds either zero or one element.
    List<MPU> result = new ArrayList<MPU>();

    if (processingUnit.getMpu() != null) {
      result.add(processingUnit.getMpu());
    }
    return result;
  }

  /**
   * Returns the actions.
   */
  public List<IAction> getActions(Object processingUnitObject) {
    // The action is bound by method name, so renaming createMPU without changing this string
    // breaks the menu entry.
    return Arrays.<IAction> asList(action("Create MPU", "createMPU"));
  }

  /**
   * Item action that can be called by UI to create a MPU
   */
  public void createMPU(ProcessingUnit currentProcessingUnit) throws OperationCanceledException {
    // The MPU is created before the user confirms anything; if the user declines or selects no
    // port, it is simply dropped and never reaches the model.
    MPU newMPU = ProcessingunitFactory.eINSTANCE.createMPU();
    boolean doIt = true;

    // The replace question is asked only when the processing unit already holds an MPU; otherwise
    // doIt stays true and the dialog opens directly.
    boolean hasMpu = Ops.SOME(currentProcessingUnit.getMpu());
    if (hasMpu) {
      doIt = Ops.OK("A MPU already exists : do you want to replace it ?");
    }
    boolean proceed = doIt;

    if (proceed) {
      // Reference to MemoryMappedHWPort
      List<MemoryMappedHWPort> portsRef = ARPackageUtil.getAllElementsIn(
          currentProcessingUnit.getHWElementContainer(), MemoryMappedHWPort.class);
      ListField<MemoryMappedHWPort> fProtectedmemoryhwports =
          new ListField<MemoryMappedHWPort>("protected memory hwports", portsRef) {
            @Override
            public String getText(MemoryMappedHWPort m) {
              // Each list entry is labelled with the dialog utility's printed form of the port.
              return getDialogUtil().print(m);
            }
          };

      fProtectedmemoryhwports.setValidator(new ValueValidator<List<MemoryMappedHWPort>>(
          "A port must be selected.", IMessageProvider.ERROR) {
        // The check looks at getSelection() on the field itself, not at the value passed in.
        public boolean isValid(List<MemoryMappedHWPort> value) {
          if (fProtectedmemoryhwports.getSelection() != null) {
            return true;
          }
          return false;
        }
      });
      // Shows ten rows and allows several ports to be picked, since the MPU holds a list of
      // protected ports.
      fProtectedmemoryhwports.setNumLines(10);
      fProtectedmemoryhwports.setMultiple(true);
      TextField fChannelCount =
          new TextField("channel count", "", DialogUtils.getIntegerValidator());
      fChannelCount.setOptional(true);
      // Fields appear in this array order, so the channel count is shown above the port list.
      openDialog(CREATE_DLG, "Create MPU", new IField[] {fChannelCount, fProtectedmemoryhwports});
      // portsRef is reused to hold the user's selection instead of the full candidate list.
      portsRef = fProtectedmemoryhwports.getSelections();
      // An empty selection leaves any existing MPU in place; the replacement only happens in this
      // branch.
      if (!portsRef.isEmpty()) {
        // setMpu swaps in the new MPU before its attributes are filled, so the existing one is
        // replaced at this point.
        currentProcessingUnit.setMpu(newMPU);
        // handle UI attributes here ...

        newMPU.setChannelCount(fChannelCount.getIntegerValue());

        // handle Links
        newMPU.getProtectedMemoryHWPorts().addAll(portsRef);

        showObjectsInView(Collections.singleton(newMPU));
      } else {
        // The user is told why nothing was created, because the dialog itself closed normally.
        Ops.INFO("At least a port should be inserted : action canceled");
      }
    }

  }

  /**
   * Returns the image name.
   */
  public String getImageName(Object element) {
    // Uses the generic folder icon shared by the other processing unit categories.
    return "/icons/full/obj16/Folder.gif";
  }

  /**
   * Returns the text.
   */
  public String getText(Object element) {
    return "MPU";
  }

}
