/*
 * Exports one ECU extract file per selected SwcToEcuMapping of an open AUTOSAR project, as a
 * workbench action. initialize and isActivable set the action label from the license token, and
 * isActivable enables the action only in the listed explorers on an open project with an AUTOSAR
 * root. run checks the license and activability again, asks for a target directory, lets the user
 * pick mappings, then runs EcuExtract.doRun and save for each one. Outcomes collect in the shared
 * report field, which is shown in a read-only dialog at the end.
 */
package com.calveria.ab.eex30;

import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.system.swmapping.SwcToEcuMapping;
import autosar3x.util.Autosar3xResourceFactoryImpl;

import com.calveria.ab.common.ui.IABPageLayout;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.compatibility.EObjectUtil;
import com.calveria.ab.licensing.AutosarBuilderLicenseManagement;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.IActionScript;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.io.File;
import java.util.List;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.common.resource.impl.AutosarResourceSetImpl;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.ui.PlatformUI;

public class EcuExtractAll extends EcuExtract_Root implements IActionScript
{
	/**
	 * The {0} placeholder is filled by NLS.bind with the exception message, and only for
	 * OperationCanceledException failures.
	 */
	private String errorMessage = "Error while performing ECU Extract. Operation cancelled.\nReason:\n    {0}";
	private String seeErrorLog = " (see Error Log for more information)";

	/**
	 * Cleared at the start of each export. Successes are prepended and failures appended, each
	 * joined by a blank line, so successes end up listed first.
	 */
	private String report = "";

	@Override
	public void initialize(ActionScriptContext sc) {
		sc.setImageDescriptor(Activator.getImageDescriptor("icons/EcuExtract.png"));
		if(AutosarBuilderLicenseManagement.getDefault().getToken("EEX").checkout == false){
			sc.setLabel("Ecus Extractor (no license)");
		}
		else{
			sc.setLabel("Ecus Extractor (many)");
		}
	}
	
	@Override
	public boolean isActivable(ActionScriptContext sc) {
		
		// The label is refreshed on every activation query, so it follows changes in license
		// checkout.
		if(AutosarBuilderLicenseManagement.getDefault().getToken("EEX").checkout == false){
			sc.setLabel("Ecus Extractor (no license)");
		}
		else{
			sc.setLabel("Ecus Extractor (many)");
		}
		
		if(isAATSoftwareExplorer() || isAATSystemExplorer())
		{
			if(sc.selectionMatches(IProject.class))
			{
				if( false == ((IProject)sc.getSelection()).isOpen())
					return false;
				else{
					try
					{
						// Any exception while looking up the project's resources disables the
						// action instead of propagating.
						return retrieveContext((IProject)sc.getSelection()) instanceof AUTOSAR;
					}
					catch (Exception e) 
					{
						return false;
					}
				}
			}
		}
		return false;
	}

	@Override
	public void release(ActionScriptContext sc)
	{}

	@Override
	public boolean run(ActionScriptContext sc) 
	{
		// The license is checked again here because run can be reached without a prior activation
		// query.
		if(AutosarBuilderLicenseManagement.getDefault().getToken("EEX").checkout == false)
			return false;
		
		if(!isActivable(sc))
			return false;

		// This is the absolute project location, compared below against the chosen directory and
		// each of its parents.
		File prj = null;
		if (sc.getSelection() instanceof IResource)
			prj = ((IResource)sc.getSelection()).getProject().getLocation().toFile().getAbsoluteFile();

		boolean ok = false;
		// The loop reopens the directory dialog when the user declines the confirmation, and
		// returns false when the dialog is cancelled or yields an empty path.
		while(true)
		{
			DirectoryDialog dlg = new DirectoryDialog(PlatformUI.getWorkbench().
					getDisplay().getActiveShell(), SWT.SAVE);

			String dirPath = dlg.open();
			if (dirPath==null || dirPath.length()==0)
				return false;

			// Ask for confirmation when the target directory lies inside the source project
			File dst = new File(dirPath).getAbsoluteFile();
			ok = true;
			// Walks up from the chosen directory. For example, /ws/p/out with project /ws/p
			// matches on the second step. Reaching the filesystem root leaves ok true.
			while(dst != null)
			{
				if(prj.equals(dst))
				{
					dst = null;
					ok = (new DialogToolkit(){}).confirm("Saving ECUExtract to the same project as its source will create duplicate objects. " +
					"Do you whish to continue?");
					break;
				}
				else
					dst = dst.getParentFile();
			}

			if (ok)
			{
				if (sc.getSelection() instanceof IProject)
				{
					IProject proj = (IProject) sc.getSelection();
					EObject objectContext = retrieveContext(proj);
					if(objectContext != null)
					{
						List<SwcToEcuMapping> swcToEcuMappings = EObjectUtil.getAllInstancesOf(objectContext, SwcToEcuMapping.class);
						
						report = "";
						DialogToolkit dia = new DialogToolkit(){
							@Override
							public String print(Object o) {
								SwcToEcuMapping swcomp = (SwcToEcuMapping) o;
								return swcomp.getShortName() + "   [" + IdentifiableUtil30.getFullyQualifiedName(swcomp) + "]";
							}		
						};
						// Only the mappings the user keeps in this list are exported.
						swcToEcuMappings	= dia.inputfrommlist(swcToEcuMappings,"Select Ecus");

						Autosar3xResourceFactoryImpl resourceFactory;
						Resource resource;
						ResourceSet resourceSet;

						for (SwcToEcuMapping mySwCompToEcuMapping : swcToEcuMappings)
						{
							// Each mapping gets its own resource and resource set, so extracts do
							// not share contents. The file is named after the mapping's short
							// name, so equal short names target the same path.
							resourceFactory = new Autosar3xResourceFactoryImpl();
							resource = resourceFactory.createResource(URI.createFileURI(dirPath + "/" + mySwCompToEcuMapping.getShortName()+".arxml"));
							resourceSet = new AutosarResourceSetImpl();
							// Add resource to resource set
							resourceSet.getResources().add(resource);
							EcuExtract ecuExtract = new EcuExtract();
							String message;
							try
							{
								// The error report is reset before each extraction.
								EcuExtractErrorHandler.initializeErrorReport();
								ecuExtract.doRun(mySwCompToEcuMapping, resource);
								// A failed save becomes an OperationCanceledException so that it
								// takes the same reporting path as a cancelled extraction.
								if (!ecuExtract.save(resource))
									throw new OperationCanceledException("Cannot save the ECU extract to " + resource.getURI().toFileString());
								addToReportBeginning("Ecu Extraction of '" + IdentifiableUtil30.getRefName(mySwCompToEcuMapping) + 
										"' has properly finished in "+resource.getURI().toFileString());
							}
							catch (Exception e) 
							{
								message = e.getLocalizedMessage();
								// A NullPointerException may have no message, so fixed text
								// replaces it.
								if(e instanceof NullPointerException)
									message = "NullPointerException";

								if(e instanceof OperationCanceledException)
									addToReportEnd( NLS.bind(errorMessage, message) );
								else
									addToReportEnd("Error" + message + seeErrorLog);
								// Every failure is logged, and the loop then continues with the
								// next mapping.
								Activator.logAsError(e);
							}
						}

						// The report dialog opens even when no mapping was selected and the report
						// is empty.
						TextField ftxt = new TextField("", report);
						ftxt.setMultiLine(true);
						ftxt.setNumLines(30);
						ftxt.setLabelSuffix("");
						ftxt.setReadOnly(true);

						DialogToolkit dialogUtil = new DialogToolkit(){};
						dialogUtil.openDialog(DialogToolkit.INFO_DLG,
								"EcuExtract Error Report", new IField[]{ftxt});

					}
				}
				// Returns true after any confirmed directory, whether or not the individual
				// extractions succeeded.
				return true;
			}
		}
	}
	
	public void addToReportBeginning(String text)
	{ this.report = text + "\n\n" + this.report; }
	
	public void addToReportEnd(String text)
	{ this.report = this.report + "\n\n" + text; }
	
	/**
	 * Retrieve the AUTOSAR root element of the given project.
	 * @param project the project to search
	 * @return the first AUTOSAR root element found, or null
	 */
	private EObject retrieveContext(IProject project)
	{	
		// Resources are filtered by the AUTOSAR release configured for the project. The first
		// resource whose first root object is an AUTOSAR wins. Empty resources are skipped, and
		// null results when none match.
		AutosarReleaseDescriptor autosarRelease = AutosarPreferenceUtil.getAutosarRelease(project);
		List<Resource> resources = EcorePlatformUtil.getFilteredResources(project,autosarRelease);
		
		if(resources.size() > 0)
		{
			for (Resource resource : resources)
			{
				if(resource.getContents().size() > 0 && resource.getContents().get(0) instanceof AUTOSAR)
				{
					return resource.getContents().get(0);
				}
			}
		}
		return null;
	}

	private boolean isAATSoftwareExplorer()
	{
		return IABPageLayout.isAATSoftwareExplorer();
	}


	private boolean isAATSystemExplorer () {
		// True when either the system explorer or the mapping explorer layout is active.
		if (IABPageLayout.isAATSystemExplorer() ||
				IABPageLayout.isAATMappingExplorer())
			return true;
		return false;
	}

}
