/*
 * Converts Excel workbooks into AUTOSAR 3.x arxml files as a command-line batch script. main
 * checks out a license, reads the options, then createAAT builds a scratch Eclipse project from
 * the types and mode files, gives it the AUTOSAR nature and release, and loads its model. Each
 * .xls file is then imported through an ExcelImport30 whose context comes from that project, and
 * the result is saved. cleanup closes and deletes the scratch project.
 */
package com.calveria.ab.excelimport.cli;

import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.util.Autosar3xReleaseDescriptor;

import com.calveria.ab.excelimport.ExcelImport30;
import com.calveria.ab.licensing.AutosarBuilderLicenseManagement;
import com.calveria.ecl.pluglet.scripting.CLIApplication;

import java.io.File;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.workspace.loading.ModelLoadManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;

public class StilImporter	extends CLIApplication.AbstractBatchScript
{
	// Target AUTOSAR release
	private static final AutosarReleaseDescriptor	AUTOSAR_RELEASE = Autosar3xReleaseDescriptor.INSTANCE;
	
	/**
	 * The scratch project, shared by createAAT, the import context in main and cleanup.
	 */
	protected IProject	aatPrj;
	
	@Override
	public void usage()
	{
		printUsage(new String[]
				{
					"-xls <file1.xls> ... [-xls] <fileN.xls>", 
					"-types <file.arxml>",
					"-mode <file.xml>",
					"[-outdir <directory>]"
				} );
	}
	
	@Override
	protected boolean requiresJokerExpansion(		String		option )
	{
		// Only the xls option gets joker expansion.
		return "xls".equals( option );
	}
	
	@Override
	public void main(
		String args[]
			)	throws Exception
	{
	// Check License
	// -------------
		if ( ! AutosarBuilderLicenseManagement.getDefault().checkOutLicenses( new String[] { "DBC" } ) )
		{
			error("No license for STIL importer");
		}
		
	// Retrieve Program args
	// ---------------------
		String	types	= arg	( "types", true );
		String	mode	= arg	( "mode", true );
		String[] excel_files = args	( "xls", true );
		String outdir		= arg ( "outdir" , false );

		// Must run before the ExcelImport30 below is built, since its initializer reads aatPrj.
		createAAT(
			".stil_importer"
			, array( types, mode )
				);
				
	// Excel loader
	// -------------
		ExcelImport30	xlsImport = new ExcelImport30()
		{
			{
				// The instance initializer runs during construction, so the context is set before
				// any workbook is loaded.
				this.context = retrieveContext( StilImporter.this.aatPrj );
			}
		};
		
		for ( String xls : excel_files )
		{
			// Case-insensitive check: "A.XLS" is imported, while "b.xlsx" is skipped.
			if ( ! xls.toLowerCase().endsWith( ".xls" ) )  continue;

			xlsImport.loadExcelWorkbookAndFindModuleName( xls );
			// Without -outdir, output goes beside the workbook. For example, "in/Foo.xls" with
			// module name Brake gives "in/Brake.arxml".
			String path = ( outdir == null ? new File( xls ).getParent() : outdir );
			Resource resource = xlsImport.createResource
									( new File( path , xlsImport.getModuleName() + ".arxml" ).toString() );
			AUTOSAR					newAutosar	= xlsImport.initializeAutosarToFill( resource );
			
			xlsImport.doRun( newAutosar );
			verbose( "saving " + resource.getURI().toFileString() );
			// A failed save is reported through error.
			if ( ! xlsImport.save( resource ) )  error( "Cannot save " + resource.getURI().toFileString() );
		}
	}
		
	/**
	 * The steps run in order: create, populate, add the nature, set the release, then load, so the
	 * model is loaded under the AUTOSAR 3.x release.
	 */
	protected void createAAT( String name, String[] filesAndDirs ) throws CoreException
	{
	// Create project
	// --------------
		aatPrj = createProject( name, monitor );

	// Populate
	// --------------
   		populateProject( aatPrj, filesAndDirs, monitor );

	// Add Autosar nature
	// ------------------
		AutosarNature.addAutosarNature( aatPrj, monitor );

	// Set plugin preferences to set its environment to the required AUTOSAR release
	// ------------------------------------------------------------------------
		AutosarPreferenceUtil.setAutosarRelease( aatPrj, AUTOSAR_RELEASE );
		
	// Load model from XML
	// ------------------------------------------------------------------------
		loadAutosarProject( aatPrj, monitor );
	}
	
	@Override
	protected void cleanup()
	{
		monitor.setTaskName( "cleaning" );
		if ( aatPrj != null )
		{
			// A CoreException is ignored, and aatPrj is still cleared, so a second cleanup does
			// nothing.
			try { aatPrj.close( monitor ); aatPrj.delete( true, true, monitor ); }  catch ( CoreException e ) {}
			aatPrj = null;
		}
	}
	
	protected static void loadAutosarProject(
		IProject		aatPrj, 
		IProgressMonitor	monitor
			) throws CoreException
	{
		monitor.setTaskName( "Loading project " + aatPrj.getName() );

		ModelLoadManager.INSTANCE.loadProject( aatPrj, true, false, monitor );
	}
}
