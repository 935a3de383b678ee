package com.calveria.ab.excelimport;

import autosar20.genericstructure.infrastructure.ARPackage;
import autosar20.swcomponent.components.AtomicSoftwareComponentType;
import autosar20.swcomponent.components.PPortPrototype;
import autosar20.swcomponent.components.PortPrototype;
import autosar20.swcomponent.components.RPortPrototype;
import autosar20.swcomponent.datatype.datatypes.Datatype;
import autosar20.swcomponent.portinterface.DataElementPrototype;
import autosar20.swcomponent.portinterface.SenderReceiverInterface;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.excelimport.excelreader.CellUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.eclipse.emf.ecore.EObject;

public class ExcelImportAtomicComponent extends ExcelImport20Common {

  ExcelImportAtomicComponent(HSSFWorkbook workbook, String moduleName, ARPackage aRPackage, EObject context) {
    this.workbook = workbook;
    this.moduleName = moduleName;
    this.aRPackage = aRPackage;
    this.context = context;
  }

  public AtomicSoftwareComponentType importAtomicComponent() {
    AtomicSoftwareComponentType atomic = Autosar20Factory.eINSTANCE.createAtomicSoftwareComponentType();

    atomic.setShortName(moduleName);
    atomic.setARPackage(aRPackage);

    // Lecture des Ports fonction depuis la feuille Excel
    atomic.getPorts().addAll(readPortsFromWorkBook(1));
    // Sheet 1 yields R-ports and sheet 2 P-ports, so R-ports come first in the component's port
    // list. Sheet 0 is not read here.
    atomic.getPorts().addAll(readPortsFromWorkBook(2));

    return atomic;
  }

  /**
   * Lecture des Ports fonction depuis la feuille Excel
   * (feuille 1 : R-Ports, sinon P-Ports)
   */
  private List<PortPrototype> readPortsFromWorkBook(int sheetNumber) {
    // Any sheet other than 1 is treated as a P-port sheet.
    boolean isRPort = sheetNumber == 1;
    List<PortPrototype> ports = new ArrayList<PortPrototype>();
    PortPrototype newPort;
    DataElementPrototype dataElt;
    HSSFCell cell;

    HSSFSheet sheet = workbook.getSheetAt(sheetNumber);
    int numberOfRows = sheet.getLastRowNum() + 1;
    // Rows 0 and 1 are headers, so a sheet needs a last row index of at least 2 to hold any port.
    if (numberOfRows < 3) {
      return ports;
    }

    // Data rows start at index 2
    for (int i = 2; i < numberOfRows; i++) {
      // Get current row
      HSSFRow row = sheet.getRow(i);
      if (row == null) {
        continue;
      }
      // Get cell in column B
      cell = row.getCell(1);
      // Rows with an empty column B are skipped, so blank lines between ports are allowed.
      if (!CellUtil.isEmpty(cell)) {
        // Create a new port Prototype and add it
        if (isRPort) {
          newPort = Autosar20Factory.eINSTANCE.createRPortPrototype();
        }
        else {
          newPort = Autosar20Factory.eINSTANCE.createPPortPrototype();
        }
        newPort.setShortName(CellUtil.displayCell(cell));

        // Get cell in column C
        cell = getCell(row, "C");
        SenderReceiverInterface senderReceiverInterface = Autosar20Factory.eINSTANCE.createSenderReceiverInterface();
        // Each port gets its own new interface, named from the port's short name, holding one data
        // element.
        senderReceiverInterface.setShortName(getInterfaceName(newPort.getShortName()));
        senderReceiverInterface.setARPackage(aRPackage);
        if (isRPort) {
          ((RPortPrototype) newPort).setRequiredInterface(senderReceiverInterface);
        }
        else {
          ((PPortPrototype) newPort).setProvidedInterface(senderReceiverInterface);
        }

        dataElt = Autosar20Factory.eINSTANCE.createDataElementPrototype();
        dataElt.setShortName(newPort.getShortName());
        dataElt.setIsQueued(false);
        // P-port sheets are shifted one column right of R-port sheets: the type is in J for
        // R-ports and K for P-ports.
        if (isRPort) {
          // Get cell in column J
          cell = getCell(row, "J");
        }
        else {
          // Get cell in column K
          cell = getCell(row, "K");
        }
        Datatype datatyp = getType(row, cell);
        // A missing type is only reported. The element is still added, without a type.
        if (datatyp == null) {
          ExcelImportErrorHandler.cannotGetTypeOfDataElementPrototype(dataElt);
        }
        else {
          dataElt.setType(datatyp);
        }

        senderReceiverInterface.getDataElements().add(dataElt);

        if (isRPort) {
          // The compu-method columns follow the same one-column shift as the type column.
          setCompuMethod(dataElt.getShortName(), row, "K", "L", "M", "N");
        }
        else {
          setCompuMethod(dataElt.getShortName(), row, "L", "M", "N", "O");
        }

        // Add the new port in the list
        ports.add(newPort);
      }

    }

    return ports;
  }

}
