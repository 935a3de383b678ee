package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.Probes.print;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

import com.calveria.ab.excelimport.ExcelImport30;
import com.calveria.ab.excelimport.cli.StilImporter;

import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.swcomponent.datatype.computationmethod.CompuMethod;
import autosar3x.swcomponent.datatype.computationmethod.CompuScale;
import autosar3x.swcomponent.datatype.computationmethod.CompuScaleRationalFormula;
import autosar3x.swcomponent.datatype.computationmethod.CompuScales;

/** Probes of the Excel (STIL) import (065, 066), run headless. */
public final class ImportProbes {

	private ImportProbes() {
	}

	/**
	 * The StilImporter application's steps behind its DBC licence check (which the stand-in refuses):
	 * the types file in the importer's project, then one workbook imported into Eng.arxml.
	 */
	public static class StilBehindLicence extends StilImporter implements Runnable {
		public void run() {
			try {
				File dir = ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile();
				File xls = new File(dir, "Eng.xls");
				writeWorkbook(xls);
				createAAT(".stil_importer", new String[] { Paths.get("src/test/resources/ar3x/demo30.arxml").toAbsolutePath().toString() });
				ExcelImport30 xlsImport = new ExcelImport30() {
					{
						this.context = retrieveContext(StilBehindLicence.this.aatPrj);
					}
				};
				xlsImport.loadExcelWorkbookAndFindModuleName(xls.getPath());
				Resource resource = xlsImport.createResource(new File(dir, xlsImport.getModuleName() + ".arxml").toString());
				AUTOSAR autosar = xlsImport.initializeAutosarToFill(resource);
				xlsImport.doRun(autosar);
				xlsImport.save(resource);
				print("arxml", Files.readString(new File(dir, "Eng.arxml").toPath()).replaceAll("\\s*\n\\s*", ""));
				File gap = new File(dir, "Gap.xls");
				writeGapWorkbook(xls, gap);
				xlsImport.loadExcelWorkbookAndFindModuleName(gap.getPath());
				resource = xlsImport.createResource(new File(dir, "Gap.arxml").toString());
				xlsImport.doRun(xlsImport.initializeAutosarToFill(resource));
				// the resolution each computation method's numerator took from its row, before the save moves the model
				StringBuilder resolutions = new StringBuilder();
				for (Iterator<EObject> it = resource.getAllContents(); it.hasNext();) {
					EObject o = it.next();
					if (o instanceof CompuMethod) {
						CompuScale scale = ((CompuScales) ((CompuMethod) o).getCompuInternalToPhys().getCompuContentType()).getCompuScales().get(0);
						resolutions.append(' ').append(((CompuMethod) o).getShortName()).append('=').append(
								((CompuScaleRationalFormula) scale.getCompuScaleContentsType()).getCompuRationalCoeffs().getCompuNumerator().getVs());
					}
				}
				print("gapResolutions", resolutions.toString().trim());
				xlsImport.save(resource);
				print("gapArxml", Files.readString(new File(dir, "Gap.arxml").toPath()).replaceAll("\\s*\n\\s*", ""));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Module Eng: input Speed, output Torque (default 3), runnable RE_Main every 0.01 s reading Speed and writing Torque. */
	static void writeWorkbook(File xls) throws Exception {
		HSSFWorkbook workbook = new HSSFWorkbook();
		cells(workbook.createSheet("Module"), 4, 1, "Eng");
		HSSFSheet in = workbook.createSheet("External interfaces (inputs)");
		cells(in, 2, 1, "Speed");
		cells(in, 2, 9, "Int", "0", "255", "1", "0");
		HSSFSheet out = workbook.createSheet("External interfaces (outputs)");
		cells(out, 2, 1, "Torque");
		cells(out, 2, 10, "Int", "0", "100", "1", "0", "3");
		cells(workbook.createSheet("Inter runnable"), 1, 1, "name");
		HSSFSheet runnables = workbook.createSheet("Runnables");
		String[][] column = { {}, {}, { null, "RE_Main" }, { null, "TIMING-EVENT" }, { null, "0.01" }, { "IN" }, { "Speed", "x" }, { "OUT" },
				{ "Torque", "x" } };
		for (int i = 0; i < column.length; i++)
			cells(runnables, i, 1, column[i]);
		try (FileOutputStream stream = new FileOutputStream(xls)) {
			workbook.write(stream);
		}
	}

	/**
	 * Module Gap: Eng's workbook plus, each below a blank (never-created) row, input Rpm (resolution
	 * 1+2*3), IRV IrvB (resolution 1+(1+1)*2), and an IN section where RE_Main reads Rpm.
	 */
	static void writeGapWorkbook(File xls, File gap) throws Exception {
		HSSFWorkbook workbook;
		try (FileInputStream stream = new FileInputStream(xls)) {
			workbook = new HSSFWorkbook(stream);
		}
		cells(workbook.getSheet("Module"), 4, 1, "Gap");
		HSSFSheet in = workbook.getSheet("External interfaces (inputs)");
		cells(in, 4, 1, "Rpm");
		cells(in, 4, 9, "Int", "0", "255", "1+2*3", "0");
		in.removeRow(in.getRow(3));
		HSSFSheet irv = workbook.getSheet("Inter runnable");
		cells(irv, 4, 1, "IrvB");
		cells(irv, 4, 10, "Int", "0", "255", "1+(1+1)*2", "0");
		irv.removeRow(irv.getRow(3));
		HSSFSheet runnables = workbook.getSheet("Runnables");
		cells(runnables, 10, 1, "IN");
		cells(runnables, 11, 1, "Rpm", "x");
		runnables.removeRow(runnables.getRow(9));
		try (FileOutputStream stream = new FileOutputStream(gap)) {
			workbook.write(stream);
		}
	}

	/** Text cells from the given column on, on a row that is created with every rows above it. */
	private static void cells(HSSFSheet sheet, int rowIndex, int column, String... values) {
		for (int i = 0; i <= rowIndex; i++)
			if (sheet.getRow(i) == null)
				sheet.createRow(i);
		HSSFRow row = sheet.getRow(rowIndex);
		for (int i = 0; i < values.length; i++)
			if (values[i] != null)
				row.createCell(column + i).setCellValue(values[i]);
	}
}
