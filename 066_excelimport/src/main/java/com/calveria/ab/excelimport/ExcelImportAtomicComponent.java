/*
 * Builds an AUTOSAR application software component from an HSSF workbook. Rows of the inputs sheet
 * become required ports and rows of the outputs sheet become provided ports. Each non-empty data
 * row yields one port. That port gets its own sender-receiver interface holding one unqueued data
 * element named after the port, typed and given computation-method data from columns that sit one
 * place further right on the outputs sheet. Create the object with the workbook, module name,
 * package and context, then call importAtomicComponent.
 */
package com.calveria.ab.excelimport;

import autosar3x.commonstructure.datadefproperties.SwDataDefProps;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.LEnum;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar3x.swcomponent.communication.UnqueuedSenderComSpec;
import autosar3x.swcomponent.components.ApplicationSoftwareComponentType;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.datatype.constants.ValueSpecification;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.ValueSpecification_ExtendedApi;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.excelimport.excelreader.CellUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.eclipse.emf.ecore.EObject;

public class ExcelImportAtomicComponent extends ExcelImport30Common {

	/**
	 * Stores the arguments in fields inherited from ExcelImport30Common; importAtomicComponent and
	 * the helpers it calls read workbook, moduleName and aRPackage through them.
	 */
	ExcelImportAtomicComponent(HSSFWorkbook workbook, String moduleName,
			ARPackage aRPackage, EObject context) {
		this.workbook = workbook;
		this.moduleName = moduleName;
		this.aRPackage = aRPackage;
		this.context = context;
	}

	//----------------------------------------------------------------------------

	public ApplicationSoftwareComponentType importAtomicComponent(){

		// The component takes the module name as its short name and lives in the same package as
		// every interface created below.
		ApplicationSoftwareComponentType atomic = Autosar3xFactory.eINSTANCE.createApplicationSoftwareComponentType();
		atomic.setShortName(this.moduleName);
		atomic.setARPackage(aRPackage);
		// Input ports (sheet 1) are added before output ports (sheet 2), so the component's port
		// list keeps that order.
		atomic.getPorts().addAll(readPortsFromWorkBook(1));
		atomic.getPorts().addAll(readPortsFromWorkBook(2));
		return atomic;

	}

	//----------------------------------------------------------------------------

	private List<PortPrototype> readPortsFromWorkBook(int sheetNumber) {

		// Every later branch between required and provided kinds, and every column choice, follows
		// from this one flag.
		boolean isRPort = sheetNumber == 1;

		HSSFRow row;
		HSSFCell cell, descrCell;

		int i, numberOfRows;
		List<PortPrototype> ports = new ArrayList<PortPrototype>();

		String sheetName = (sheetNumber == 1 ? "External interfaces (inputs)" : "External interfaces (outputs)"  );
		HSSFSheet sheet = getSheet(sheetName);
		// The handler throws a RuntimeException, so a missing sheet aborts the whole import.
		if (sheet == null) {
			ExcelImportErrorHandler.cannotGetPortSheet();
			return ports;
		}

		// getLastRowNum is zero-based, so a sheet whose last row index is 1 has 2 rows, which are
		// only the two header rows, and yields no ports.
		numberOfRows = sheet.getLastRowNum() + 1;
		if (numberOfRows < 3)
			return ports;

		// read port ports
		for (i = 2; i < numberOfRows; i++) {

			row = sheet.getRow(i);
			// An undefined row, such as a blank line between ports, creates no port.
			if (row == null)
				continue;

			// Column index 1 (column B) holds the port name; a row with no name there is skipped
			// entirely.
			cell = row.getCell(1);
			if (CellUtil.isEmpty(cell)) {
				continue;
			}
			PortPrototype port = null;
			if (isRPort) {
				port = Autosar3xFactory.eINSTANCE.createRPortPrototype();
			}
			else {
				port = Autosar3xFactory.eINSTANCE.createPPortPrototype();
			}
			port.setShortName(CellUtil.displayCell(cell));

			// set description of the port
			descrCell = getCell(row, "C");
			if (!CellUtil.isEmpty(descrCell)) {
				IdentifiableUtil30.setDescription(port, CellUtil
						.displayCell(descrCell), LEnum.FOR_ALL);
			}

			// Create SenderReceiverInterface and DataElementPrototype and
			// attache DataElementPrototype to the interface
			SenderReceiverInterface senderReceiverInterface = Autosar3xFactory.eINSTANCE
					.createSenderReceiverInterface();
			// The interface is stored in the component's package, so each port adds one interface
			// there.
			senderReceiverInterface.setShortName(getInterfaceName(port
					.getShortName()));
			senderReceiverInterface.setARPackage(aRPackage);
			if (isRPort) {
				((RPortPrototype) port)
						.setRequiredInterface(senderReceiverInterface);
			}
			else {
				((PPortPrototype) port)
						.setProvidedInterface(senderReceiverInterface);
			}
			DataElementPrototype dataElt = Autosar3xFactory.eINSTANCE
					.createDataElementPrototype();
			// The data element shares the port's name, which warning messages use to identify the
			// port.
			dataElt.setShortName(port.getShortName());
			dataElt.setIsQueued(false);
			// The type column is J on the inputs sheet and K on the outputs sheet, matching the
			// one-column shift of the compu-method columns below.
			if (isRPort) {
				cell = getCell(row, "J");
			}
			else {
				cell = getCell(row, "K");
			}
			Datatype datatyp = getType(row, cell);
			// Without a type the element is still added, only untyped, and a warning is logged
			// instead of aborting.
			if (datatyp == null) {
				ExcelImportErrorHandler.cannotGetTypeOfDataElementPrototype(dataElt);
			}
			else {
				dataElt.setType(datatyp);
			}
			senderReceiverInterface.getDataElements().add(dataElt);

			SwDataDefProps props = Autosar3xFactory.eINSTANCE
					.createSwDataDefProps();
			dataElt.setSwDataDefProps(props);
			// get engineering unit
			if (isRPort) {
				// Inputs read compu-method data from columns K to N; outputs read the same four
				// fields from L to O.
				setCompuMethod(dataElt.getShortName(), row, props, "K", "L",
						"M", "N");
			}
			else {
				setCompuMethod(dataElt.getShortName(), row, props, "L", "M",
						"N", "O");
			}

			// get default value
			if (!isRPort) {
				// A default value needs a type, because createValueSpecificationFor builds the
				// value from it.
				if (datatyp != null) {
				cell = getCell(row, "P");
				// Only text starting with a digit counts as a default: "12" creates a com spec,
				// but "-1" or "abc" leaves the provided port without one.
				if (!CellUtil.isEmpty(cell) && Character.isDigit((CellUtil.displayCell(cell).charAt(0)))) {
				PPortPrototype pport = (PPortPrototype) port;
				UnqueuedSenderComSpec comspec = Autosar3xFactory.eINSTANCE
						.createUnqueuedSenderComSpec();
				ValueSpecification defaultValueSpecification = ValueSpecification_ExtendedApi.createValueSpecificationFor(
						datatyp, CellUtil.displayCell(cell), aRPackage);
				comspec.setInitValue(defaultValueSpecification);
				comspec.setDataElement(dataElt);
				pport.getProvidedComSpecs().add(comspec);
				}
				}
			}
			else {
				UnqueuedReceiverComSpec comspec = Autosar3xFactory.eINSTANCE
						.createUnqueuedReceiverComSpec();
				// Every required port gets a receiver com spec with alive timeout and resync time
				// both zero, whatever the row holds.
				comspec.setAliveTimeout(0d);
				comspec.setResyncTime(0d);
				comspec.setDataElement(dataElt);
				RPortPrototype rport = (RPortPrototype) port;
				rport.getRequiredComSpecs().add(comspec);
			}

			ports.add(port);
		}

		return ports;
	}

}
