package com.calveria.ab.excelimport;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.swcomponent.components.ApplicationSoftwareComponentType;
import autosar3x.util.Autosar3xFactory;
import autosar3x.util.Autosar3xReleaseDescriptor;
import autosar3x.util.Autosar3xResourceFactoryImpl;

import com.calveria.ab.common.ui.IABPageLayout;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.excelimport.excelreader.CellPoint;
import com.calveria.ab.excelimport.excelreader.CellPointIterator;
import com.calveria.ab.excelimport.excelreader.CellUtil;
import com.calveria.ab.excelimport.internal.Activator;
import com.calveria.ab.licensing.AutosarBuilderLicenseManagement;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.IActionScript;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.common.resource.impl.AutosarResourceSetImpl;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.util.EcoreResourceUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.PlatformUI;

/**
 * Class responsible for the AUTOSAR-DataBuilder Excel Import operation
 * 
 */

public class ExcelImport30 extends ExcelImport30Common implements IActionScript {

	/**
	 * NLS pattern whose {0} receives the exception message; it is used only when the operation was
	 * cancelled.
	 */
	private static String errorMessage = "Error while performing Excel Import. Operation cancelled.\n\nReason:\n    {0}"; //$NON-NLS-1$
	private static String seeErrorLog = " (see Error Log for more information)"; //$NON-NLS-1$
	
	/**
	 * Starts true and is set to false only when run() gets past the context check, so
	 * isCommandLine() is true whenever doRun is driven without run().
	 */
	private boolean commandLine = true;
	
	/* Needed to show error messages or warnings */
	protected DialogToolkit ui = new DialogToolkit() {};

	/* (non-Javadoc)
	 * @see com.calveria.ecl.pluglet.scripting.iscript.IActionScript#initialize(com.calveria.ecl.pluglet.scripting.context.ActionScriptContext)
	 */
	@Override
	public void initialize(ActionScriptContext sc) {
		// Label tells when no license is found for DBC
		if(!(AutosarBuilderLicenseManagement.getDefault().getToken("DBC").checkout)){ //$NON-NLS-1$
			sc.setLabel( "Import/STIL (no license)"); //$NON-NLS-1$
		}
		else{
		sc.setLabel( "Import/STIL" ); //$NON-NLS-1$
		}
	}

	/* (non-Javadoc)
	 * @see com.calveria.ecl.pluglet.scripting.iscript.IActionScript#isActivable(com.calveria.ecl.pluglet.scripting.context.ActionScriptContext)
	 */
	@Override
	public boolean isActivable(ActionScriptContext sc) {
		if(!(AutosarBuilderLicenseManagement.getDefault().getToken("DBC").checkout)){ //$NON-NLS-1$
			sc.setLabel( "Import/STIL (no license)"); //$NON-NLS-1$
		}
		else{
		sc.setLabel( "Import/STIL" ); //$NON-NLS-1$
		}
		// The label is refreshed on every call, so it follows the license state even when the
		// action ends up disabled.
		if (isAATSoftwareExplorer() == false)
	    	return false;		
		// Only an open project enables the action; run() relies on this when it casts the
		// selection to IProject.
		if (sc.selectionMatches(IProject.class)) {
			IProject proj = (IProject)sc.getSelection();
			if( !proj.isOpen() ) {
				return false ;
			}
			return true ;
		}
		return false ;
	}

	/* (non-Javadoc)
	 * @see com.calveria.ecl.pluglet.scripting.iscript.IActionScript#release(com.calveria.ecl.pluglet.scripting.context.ActionScriptContext)
	 */
	@Override
	public void release(ActionScriptContext sc) {
	}

	/* (non-Javadoc)
	 * @see com.calveria.ecl.pluglet.scripting.iscript.IActionScript#run(com.calveria.ecl.pluglet.scripting.context.ActionScriptContext)
	 */
	@Override
	public boolean run(ActionScriptContext sc) {
		// Checkout of the DBC license
		if(!(AutosarBuilderLicenseManagement.getDefault().getToken("DBC").checkout)){ //$NON-NLS-1$
			return false;
		}
		IProject proj = (IProject)sc.getSelection();
		Object obj = retrieveContext(proj);
		// The import needs an existing AUTOSAR root in the project to resolve types; without one
		// nothing is imported and no error report is started.
		if ( !(obj instanceof AUTOSAR) ) {
			TextField info = new TextField(null);
			info.setValue("EcuMode and Type files should be present in the project"); //$NON-NLS-1$
			info.setReadOnly(true);
			ui.openDialog(DialogToolkit.INFO_DLG, "Missing standard files: action canceled", new IField[]{info}); //$NON-NLS-1$
			return false;
		}

		// Initialised before the try so the finally block always has a report to show, including
		// when the user cancels either file dialog.
		ExcelImportErrorHandler.initializeErrorReport();
		commandLine = false;
		
		try {
			
			String[] filtersExcel = new String[]{"*.xls", "*.xlsx"}; //$NON-NLS-1$ //$NON-NLS-2$
			FileDialog dlgExcel = new FileDialog(
							PlatformUI.getWorkbench().getDisplay().getActiveShell(),
							SWT.OPEN
					);
			dlgExcel.setFilterExtensions(filtersExcel);
			// open() returns null when the user cancels the dialog.
			String filestr = dlgExcel.open();
			if( filestr==null || filestr.length()==0 ) {
				return false ;
			}
			
			// load Excel workbook to get modulenName
			loadExcelWorkbookAndFindModuleName(filestr);
			
			// The workbook is read before this dialog because the module name seeds the default
			// file name, e.g. module "Foo" gives "Foo.arxml".
			String[] filters = new String[]{"*.arxml"}; //$NON-NLS-1$
			FileDialog dlg = new FileDialog(
							PlatformUI.getWorkbench().getDisplay().getActiveShell(),
							SWT.SAVE
					);
			dlg.setFileName(moduleName + ".arxml"); //$NON-NLS-1$

			dlg.setFilterExtensions(filters);
			String path = dlg.open();
			if( path==null || path.length()==0 ) {
				return false ;
			}
			// Initialise DBC context
			initializeContext(sc);
			// create the target resource
			Resource resource = createResource(path);
			// The new root must be the first content of the resource, since save() writes
			// getContents().get(0).
			AUTOSAR newAutosar = initializeAutosarToFill(resource);
			// run pluglet
			doRun(newAutosar);
			// Saved only after doRun has filled the root, so a failing import writes no file.
			if (!save(resource)) {
				MessageDialog.openError(
					PlatformUI.getWorkbench().getDisplay().getActiveShell(),
					"Error", //$NON-NLS-1$
					"Error while saving the imported model." + seeErrorLog //$NON-NLS-1$
				);
				return false ;
			}
			sc.refresh() ;
		}	catch(Exception e) {
			// A NullPointerException usually carries no message, so its class name is shown
			// instead.
			String message = e.getLocalizedMessage();
			if (e instanceof NullPointerException) {
				message = "NullPointerException"; //$NON-NLS-1$
			}
			// A cancellation is shown inside the error template; other failures show their own
			// message and point to the Error Log.
			if ( e instanceof OperationCanceledException ) {
				MessageDialog.openError(
					PlatformUI.getWorkbench().getDisplay().getActiveShell(), 
					"Error", //$NON-NLS-1$
					NLS.bind(errorMessage, message)
				);
			}
			else {
				MessageDialog.openError(
					PlatformUI.getWorkbench().getDisplay().getActiveShell(),
					"Error", //$NON-NLS-1$
					message + seeErrorLog
				);
			}
			// Every failure is logged, whichever dialog was shown.
			Activator.logAsError(e);
			return false ;
		} finally {
			ExcelImportErrorHandler.showErrorReport();
		}

		return false ;
	}

	/**
	 * initialize Autosar object using resource. 
	 * 
	 * @param resource resource to modify .
	 */
	public AUTOSAR initializeAutosarToFill(Resource resource){
		AUTOSAR newAutosar = Autosar3xFactory.eINSTANCE.createAUTOSAR();
		resource.getContents().add(newAutosar);
		
		return newAutosar;
	}
	
	/**
	 * Create a resource for the given path.
	 */
	public Resource createResource(String path) {
		Autosar3xResourceFactoryImpl resourceFactory = new Autosar3xResourceFactoryImpl();
		// The dialog returns a file system path, so a file URI is built here; save() converts it
		// to a workspace URI when it can.
		Resource resource = resourceFactory.createResource(URI.createFileURI(path));
		// Put the resource in a resource set to keep references
		ResourceSet resourceSet = new AutosarResourceSetImpl();
		resourceSet.getResources().add(resource);
		
		return resource;
	}
	
	/**
	 * Initialize context using DBC context.
	 */
	public void initializeContext(ActionScriptContext sc) {
		// Same lookup as the check in run(), so context is an AUTOSAR root whenever run() gets
		// this far.
		context = (AUTOSAR)retrieveContext((IProject)sc.getSelection());
	}
	
	/**
	 * Load workbook and find module name using file name.
	 * 
	 * @param filestr fileName
	 */
	public void loadExcelWorkbookAndFindModuleName(String filestr) throws FileNotFoundException, IOException {	
		// read workBook to get moduleName
		FileInputStream file = new FileInputStream(new File(filestr));
		// Fills the inherited workbook and moduleName fields that doRun and the importers read
		// later.
		workbook = readExcelFile(file);
		moduleName = readModuleNameFromWorkBook();
		// This fallback only names the default output file; readARPackageFromWorkBook reads the
		// sheet again and falls back to "UnknownModule" instead.
		if (moduleName == null) {
			ExcelImportErrorHandler.cannotGetModuleName();
			moduleName = "importExcel"; //$NON-NLS-1$
		}
	}
	
	/**
	 * save model
	 * 
	 * @param resource resource to save.
	 */
	public boolean save(Resource resource) {
		// generating with UTF-8 encoding
		Map<Object, Object> save_options = new HashMap<Object, Object>();
		save_options.put("ENCODING", "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
		try {
			// A path inside the workspace is saved through the project's editing domain; any other
			// path is saved directly and then unloaded.
			URI uri = EcoreResourceUtil.convertToPlatformResourceURI(resource.getURI());
			if (uri.isPlatformResource()) {
				// Save new model file
				IFile file = EcorePlatformUtil.getFile(uri);
				TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(file.getProject(), Autosar3xReleaseDescriptor.INSTANCE);
				// Saves the first root of the resource, the one added by initializeAutosarToFill.
				EcorePlatformUtil.saveNewModel(editingDomain, file.getFullPath(), "org.artop.aal.autosar3x.autosar3xXMLFile", resource.getContents().get(0), save_options, false, null); //$NON-NLS-1$
			}
			else {
				resource.save(save_options);
				resource.unload();
			}
		} catch (Exception e) {
			Activator.logAsError(e);
			return false;
		}
	
		return true;
	}
	
	/**
	 * run simplification plug-in
	 * 
	 * @param autosar element to modify 
	 */
	public void doRun(AUTOSAR currentAutosar) {		
		// Nothing to import without a workbook
		if (workbook == null) return;
		// The package must exist and be attached before the importers run, because new array types
		// and computation methods are added to aRPackage.
		aRPackage = readARPackageFromWorkBook();
		currentAutosar.getTopLevelPackages().add(aRPackage);
		
		// The atomic component is imported first because the internal behavior import receives it.
		ExcelImportAtomicComponent importAT = new ExcelImportAtomicComponent(workbook, moduleName, aRPackage, context);
		ApplicationSoftwareComponentType atomic = importAT.importAtomicComponent();
		ExcelImportInternalBehavior importIB = new ExcelImportInternalBehavior(workbook, moduleName, aRPackage, atomic, context);
		importIB.importInternalBehavior();
	}

	/** 
	 * Read Excel file and store the content in a workbook.
	 * 
	 * @param in InputStream which will be read.
	 * @return the Excel workbook
	 */
	public HSSFWorkbook readExcelFile(InputStream in) throws IOException {
		HSSFWorkbook workbook = new HSSFWorkbook(in);
		return workbook;
	}

	/**
	 * Read Module name from the workbook.
	 * 
	 * @return the module name
	 */
	public String readModuleNameFromWorkBook() {
		// The module name is read from the first sheet, row 5, columns B to J; the first non-empty
		// cell wins and null means all were empty.
		HSSFSheet sheet = workbook.getSheetAt(0);
		CellPoint firstCell = new CellPoint("B", 5); //$NON-NLS-1$
		CellPoint lastCell = new CellPoint("J", 5); //$NON-NLS-1$
		for ( CellPointIterator i = new CellPointIterator(firstCell, lastCell); i.hasNext(); ) {
			CellPoint cellPoint = i.next();
			HSSFCell cell = sheet.getRow(cellPoint.getRowIndex()).getCell(cellPoint.getColumnIndex());
			if( !CellUtil.isEmpty(cell) ) {
				final String moduleName = CellUtil.displayCell(cell);
				return moduleName;
			}
		}
		return null;
	}
	
	/**
	 * Create the ARPackage named after the module read from the workbook.
	 * 
	 * @return the new ARPackage
	 */
	public ARPackage readARPackageFromWorkBook() {
		// Read again from the sheet rather than taken from the moduleName field, so its fallback
		// differs from the one used for the file name.
		String moduleName = readModuleNameFromWorkBook();
		if(moduleName == null) 
			moduleName = "UnknownModule"; //$NON-NLS-1$
		ARPackage aRPackage = Autosar3xFactory.eINSTANCE.createARPackage();
		// For example, module "Foo" gives the package short name "Foo_Package".
		aRPackage.setShortName(moduleName + "_Package"); //$NON-NLS-1$
		
		return aRPackage;
	}
	
	/**
	 * returns execution mode 
	 * 
	 * @return true if pluglet is executed in command line.
	 */
	public boolean isCommandLine() {
		return commandLine;
	}

	/**
	 * Return ecuctype/autosartype object contained in project "resources" in file directory.
	 */
	public EObject retrieveContext(IProject project) {
		// Returns the first resource of the project's AUTOSAR release whose first root is AUTOSAR;
		// which one is first depends on the order getFilteredResources returns.
		AutosarReleaseDescriptor autosarRelease = AutosarPreferenceUtil.getAutosarRelease(project);
		List<Resource> resources = EcorePlatformUtil.getFilteredResources(project, autosarRelease );
		if( resources.size()>0 ) {
			for( Iterator<Resource> iterator=resources.iterator(); iterator.hasNext();) {
				Resource resource = iterator.next() ;
				if( (resource.getContents().size() > 0)
					&& (resource.getContents().get(0) instanceof AUTOSAR)) {
					return resource.getContents().get(0);
				}
			}
		}
		return null;
	}
	
	/**
	 * Return ecuctype object contained in project resource "resources" in file directory.
	 */
	private EObject retrieveContext(IFile file) {
		// Same search as the project variant, but the resource must also belong to the given file.
		IProject project = file.getProject();
		AutosarReleaseDescriptor autosarRelease = AutosarPreferenceUtil.getAutosarRelease(project);
		List<Resource> resources = EcorePlatformUtil.getFilteredResources(project, autosarRelease);
		if( resources.size()>0 ) {
			for( Iterator<Resource> iterator=resources.iterator(); iterator.hasNext();) {
				Resource resource = iterator.next() ;
				if( (resource.getContents().size() > 0)
					&& (resource.getContents().get(0) instanceof AUTOSAR)
					&& EcorePlatformUtil.getFile(resource).equals(file) ) {
						return resource.getContents().get(0);
				}
			}
		}
		return null;
	}	
	
	/**
	 * Checks if it is AAT explorer
	 * @return true if it is AAT explorer
	 */
	private boolean isAATSoftwareExplorer(){
		return IABPageLayout.isAATSoftwareExplorer();
	}
}
