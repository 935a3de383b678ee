/*
 * Generates RTE sources and headers for one AUTOSAR element as a workspace job. The type of the
 * selected element picks the path. An `EcuConfiguration` runs the generation phase, which writes
 * nine template outputs. A `SwCompToEcuMapping` or an `AtomicSoftwareComponentType` runs the
 * contract phase, which writes three. Each phase first builds an `Rte` model with a `Transformer`,
 * then sets up `rteModelQueries` and runs the templates with `rtegConfig`. The static flags in
 * `RtegConfiguration` (simulation, command line, contract phase) are global state read across
 * these classes, and `generate` recreates the log on entry and releases it in its `finally` block.
 */
package com.calveria.ab.rtegen21.generator;

import autosar21.ecucdescription.EcuConfiguration;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.system.swmapping.SwCompToEcuMapping;

import com.calveria.ab.licensing.AutosarBuilderLicenseManagement;
import com.calveria.ab.rtegen21.Activator;
import com.calveria.ab.rtegen21.generator.transformer.Transformer;
import com.calveria.ab.rtegen21.log.Log;
import com.calveria.ab.rtegen21.log.LogManager;
import com.calveria.ab.rtegen21.messages.RtegMessages;
import com.calveria.ab.rtegen21.modelinterface.rteModelQueries;
import com.calveria.ab.rtegen21.template.RteAtomicComponentHTemplate;
import com.calveria.ab.rtegen21.template.RteCTemplate;
import com.calveria.ab.rtegen21.template.RteCbkHTemplate;
import com.calveria.ab.rtegen21.template.RteCfgHTemplate;
import com.calveria.ab.rtegen21.template.RteHTemplate;
import com.calveria.ab.rtegen21.template.RteHookHTemplate;
import com.calveria.ab.rtegen21.template.RteMainHTemplate;
import com.calveria.ab.rtegen21.template.RteMemMapHTemplate;
import com.calveria.ab.rtegen21.template.RteTypeHTemplate;
import com.calveria.ab.rtegen21.util.RteGeneratorException;
import com.calveria.ab.rtegen21.util.RtegConfiguration;
import com.calveria.ab.rtegen21.util.SystemUtil;
import com.calveria.ab.rtegen21.util.rteModel.Rte;
import com.calveria.ab.rtegen21.validation.ModelValidation;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;

public class RteGenerator extends WorkspaceJob
{
	/**
	 * Its runtime type chooses between the generation phase and the contract phase in `generate`.
	 */
	private Identifiable selectedObject;
	private rteModelQueries model;
	/**
	 * Holds the output directory and, once `generate` sets it, the project; every template
	 * receives it.
	 */
	private RtegConfiguration rtegConfig = new RtegConfiguration();
	/**
	 * The templates are kept as fields so the catch block in `generate` can close the files of
	 * those already created when a runtime exception occurs.
	 */
	private RteTypeHTemplate rteTypeH;
	private RteAtomicComponentHTemplate rteAtomicSwcH;
	private RteCbkHTemplate rteCbkH;
	private RteCfgHTemplate rteCfgH;
	private RteCTemplate rteC;
	private RteHookHTemplate rteHookH;
	private RteHTemplate rteH;
	private RteMainHTemplate rteMainH;
	private RteMemMapHTemplate rteMemMapH;
	/**
	 * Nulled at the end of every `generate`, so each run creates its own log.
	 */
	private Log log = null;
	/**
	 * Three states: null means validation follows the preference, true forces full validation, and
	 * false skips validation.
	 */
	private Boolean validateModel = null;
	
	/**
	 * Create a new RteGenerator
	 */
	public RteGenerator(String generationPath, Identifiable selectedObject)
	{
		super("Rte Generation");
		try
		{
			// The resolved path is discarded; only an IOException matters. It makes the
			// constructor return early, leaving the directory, the selected object and the log
			// unset.
			new File(generationPath).getCanonicalPath();
		}
		catch (IOException e)
		{
			return;
		}
		rtegConfig.setDirName(generationPath);
		this.selectedObject = selectedObject;
		
		// Falls back to the shared plugin log when a dedicated `RteGen.log` cannot be created.
		log = LogManager.createLog(Activator.getDefault(), "RteGen.log");
		if (log == null)
			log = LogManager.getLogInstance(Activator.getDefault());
	}
	
	/**
	 * Create a new RteGenerator
	 */
	public RteGenerator(String generationPath, boolean validateModel, Identifiable selectedObject)
	{
		super("Rte Generation");
		// Assigned before the path check, so the flag is kept even when the constructor returns
		// early.
		this.validateModel=validateModel;
		try
		{
			new File(generationPath).getCanonicalPath();
		}
		catch (IOException e)
		{
			return;
		}
		rtegConfig.setDirName(generationPath);
		this.selectedObject = selectedObject;
		
		log = LogManager.createLog(Activator.getDefault(), "RteGen.log");
		
		if (log == null)
			log = LogManager.getLogInstance(Activator.getDefault());
	}
	
	/**
	 * The status returned by `generate` is dropped; the job always reports OK.
	 */
	@Override
	public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException
	{
		generate(monitor);
		return Status.OK_STATUS;
	}
	
	/**
	 * Launch Rte Generation, files are generate in simulation mode.
	 * 
	 * @param monitor
	 *            Activity report.
	 * @return Status of the execution.
	 */
	public IStatus generateRteForSimulation(IProgressMonitor monitor)
	{
		// The flag is static, so for the duration of this call every generator sees simulation
		// mode; it is reset afterwards.
		RtegConfiguration.setSimulationMode(true);
		IStatus status = generate(monitor);
		RtegConfiguration.setSimulationMode(false);
		return status;
	}
	
	/**
	 * Launch Rte Generation for command line operation
	 * 
	 * @return Status of the execution.
	 */
	public IStatus generateForCommandLine()
	{
		RtegConfiguration.setCommandLine(true);
		IStatus status = generate(new NullProgressMonitor());
		RtegConfiguration.setCommandLine(false);
		return status;
	}
	
	public IStatus generate(IProgressMonitor monitor)
	{
		IStatus status;
		String date;
		date = SystemUtil.eINSTANCE.date("yyyy.MM.dd hh:mm:ss");
		
		// Simulation mode skips the license check. This early return is outside the `try`, so the
		// `finally` cleanup does not run for it.
		if (!RtegConfiguration.isSimulationMode() && !AutosarBuilderLicenseManagement.getDefault().getToken("RTE").checkout)
		{
			log.printError("\n***** " + date + " RteGenerator - RteGenerator license is not selected, Rte Generation process is cancelled. *****\n");
			return Status.CANCEL_STATUS;
		}
		
		// The project is taken from the workspace file that holds the selected element's resource.
		final IProject project = WorkspaceSynchronizer.getFile(selectedObject.eResource()).getProject();
		boolean generationPhase = selectedObject instanceof EcuConfiguration;
		
		// Needed because a previous call's `finally` block nulled the log, which lets one
		// generator run more than once.
		if (log == null)
		{
			log = LogManager.createLog(Activator.getDefault(), "RteGen.log");
		}
		
		if (log == null)
		{
			log = LogManager.getLogInstance(Activator.getDefault());
		}
		if (selectedObject instanceof EcuConfiguration)
			log.println("\n***** " + date + " RteGenerator - Generation Phase for Rte in project " + project.getName() + " *****\n");
		else
			log.println("\n***** " + date + " RteGenerator - Contract Phase for Rte in project " + project.getName() + " *****\n");
		
		try
		{
			
			// A validation failure is returned as is, before the output folder is created or any
			// file is written; with false, validation is skipped entirely.
			if (validateModel == null)
			{
				status = ModelValidation.eINSTANCE.validateDependingOnPref(selectedObject, generationPhase);
				if (status.getSeverity() > IStatus.OK)
					return status;
			}
			else if (validateModel == true)
			{
				status = ModelValidation.eINSTANCE.validateModelProcess(selectedObject);
				if (!status.isOK())
					return status;
			}
			
			rtegConfig.setProject(project);
			model = new rteModelQueries(rtegConfig);
			File folder = new File(rtegConfig.getDirName());
			// The result of `mkdirs` is not checked; a folder that cannot be created only shows up
			// when the templates write.
			if (!folder.exists())
				folder.mkdirs();
			
			log.initLog(rtegConfig.getDirName());
			status = Status.OK_STATUS;
			if (selectedObject instanceof EcuConfiguration)
			{
				// The static contract-phase flag is read later by the catch block to decide which
				// template files to close.
				RtegConfiguration.setContractPhase(false);
				if (RtegConfiguration.isSimulationMode())
				{
					log.println(RtegMessages.simulationMode_On);
				}
				status = generationPhase(project, (EcuConfiguration) selectedObject);
			}
			else
			{
				RtegConfiguration.setContractPhase(true);
				// If the selected element is none of the three handled types, nothing is generated
				// and `status` stays OK.
				if (selectedObject instanceof SwCompToEcuMapping)
				{
					status = contractPhase(project, (SwCompToEcuMapping) selectedObject);
				}
				else if (selectedObject instanceof AtomicSoftwareComponentType)
				{
					status = contractPhase(project, (AtomicSoftwareComponentType) selectedObject);
				}
			}
			// This is an identity comparison with the `OK_STATUS` singleton, so any other status
			// object is returned, even one with OK severity.
			if (Status.OK_STATUS != status)
				return status;
			
		}
		catch (RuntimeException e)
		{
			
			if (rteTypeH != null)
			{
				rteTypeH.closeFile();
			}
			
			if (rteAtomicSwcH != null)
			{
				rteAtomicSwcH.closeFile();
			}
			
			if (rteH != null)
			{
				rteH.closeFile();
			}
			
			// In the contract phase only the type, component and Rte headers are created, so the
			// remaining templates are skipped.
			if (!RtegConfiguration.isContractPhase())
			{
				if (rteMainH != null)
				{
					rteMainH.closeFile();
				}
				
				if (rteCbkH != null)
				{
					rteCbkH.closeFile();
				}
				
				if (rteCfgH != null)
				{
					rteCfgH.closeFile();
				}
				
				if (rteC != null)
				{
					rteC.closeFile();
				}
				
				if (rteHookH != null)
				{
					rteHookH.closeFile();
				}
			}
			
			// An RteGeneratorException has its message printed and cancels; any other
			// runtime exception is logged and cancels.
			if (!(e instanceof RteGeneratorException))
			{
				
				log.logException(e);
				log.printErrorln("An unknown error occured during Rte Generation, you may try to validate your model to detect potentiel errors of configuration");
			}
			else
			{
				log.printErrorln(e.getMessage());
			}
			// `CANCEL_STATUS` is not OK, so `ContractPhase21` reports the component as ERROR.
			return Status.CANCEL_STATUS;
		}
		finally
		{
			// Runs on every exit from the `try`, including validation failures and phase failures.
			log.stopLog();
			LogManager.removeLog(log);
			log = null;
		}
		return Status.OK_STATUS;
	}
	
	/**
	 * Phase 1 builds the `Rte` model for the single component; phase 2 writes the type header, the
	 * Rte header, and the component header, which is the only one using that model.
	 */
	private IStatus contractPhase(IProject project, AtomicSoftwareComponentType atomicSoftwareComponentType)
	{
		IStatus status;
		
		///// Phase1
		log.println("***** Phase 1 Generation *****");
		Transformer transformer = new Transformer(project, atomicSoftwareComponentType, Transformer.GenerationModeEnum.ContractPhase, log);
		status = transformer.generate();
		if (status != Status.OK_STATUS)
		{
			return status;
		}
		Rte rte = transformer.getRte();
		
		///// Phase 2
		log.println("\n***** Phase 2 Generation *****");
		// A failed query initialization cancels before any template is created, so the catch block
		// has no files to close.
		if (!model.initializeModelQueries_AtomicSoftwareComponentType(atomicSoftwareComponentType))
			return Status.CANCEL_STATUS;
		
		rteTypeH = new RteTypeHTemplate();
		
		rteAtomicSwcH = new RteAtomicComponentHTemplate();
		rteH = new RteHTemplate();
		
		rteTypeH.generate(model, rtegConfig);
		rteH.generate(model, rtegConfig);
		rteAtomicSwcH.generate(rte, model, rtegConfig);
		
		return Status.OK_STATUS;
	}
	
	/**
	 * Same steps as the component overload, but the `Transformer` and the queries are scoped by
	 * the software-component-to-ECU mapping.
	 */
	private IStatus contractPhase(IProject project, SwCompToEcuMapping swCompToEcuMapping)
	{
		IStatus status;
		
		///// Phase1
		log.println("***** Phase 1 Generation *****");
		Transformer transformer = new Transformer(project, swCompToEcuMapping, Transformer.GenerationModeEnum.ContractPhase, log);
		status = transformer.generate();
		if (status != Status.OK_STATUS)
		{
			return status;
		}
		Rte rte = transformer.getRte();
		
		///// Phase 2
		log.println("\n***** Phase 2 Generation *****");
		if (!model.initializeModelQueries_SwCompToEcuMapping(swCompToEcuMapping))
			return Status.CANCEL_STATUS;
		
		rteTypeH = new RteTypeHTemplate();
		
		rteAtomicSwcH = new RteAtomicComponentHTemplate();
		rteH = new RteHTemplate();
		
		rteTypeH.generate(model, rtegConfig);
		rteH.generate(model, rtegConfig);
		rteAtomicSwcH.generate(rte, model, rtegConfig);
		
		return Status.OK_STATUS;
	}
	
	/**
	 * All nine templates are constructed before the first `generate` call; they then write in a
	 * fixed order: types, configuration, Rte header, hooks, Rte C file, component header,
	 * callbacks, main header and memory mapping.
	 */
	private IStatus generationPhase(IProject project, EcuConfiguration ecuConfiguration)
	{
		IStatus status;
		
		///// Phase1
		log.println("***** Phase 1 - Analysis *****");
		Transformer transformer = new Transformer(project, ecuConfiguration, Transformer.GenerationModeEnum.GenerationPhase, log);
		status = transformer.generate();
		if (status != Status.OK_STATUS)
		{
			return status;
		}
		Rte rte = transformer.getRte();
		
		///// Phase2
		log.println("\n***** Phase 2 - Generation *****");
		if (!model.initializeModelQueries_EcuConfiguration(ecuConfiguration))
			return Status.CANCEL_STATUS;
		
		rteTypeH = new RteTypeHTemplate();
		rteAtomicSwcH = new RteAtomicComponentHTemplate();
		rteCbkH = new RteCbkHTemplate();
		rteCfgH = new RteCfgHTemplate();
		rteC = new RteCTemplate();
		rteHookH = new RteHookHTemplate();
		rteMemMapH = new RteMemMapHTemplate();
		rteH = new RteHTemplate();
		rteMainH = new RteMainHTemplate();
		
		rteTypeH.generate(model, rtegConfig);
		rteCfgH.generate(model, rtegConfig);
		rteH.generate(model, rtegConfig);
		// The hook header, the Rte C file and the component header are the only outputs that take
		// the transformed `Rte` model; the others use only the queries and the configuration.
		rteHookH.generate(rte, model, rtegConfig);
		rteC.generate(rte, model, rtegConfig);
		rteAtomicSwcH.generate(rte, model, rtegConfig);
		rteCbkH.generate(model, rtegConfig);
		rteMainH.generate(model, rtegConfig);
		rteMemMapH.generate(model, rtegConfig);
		
		return Status.OK_STATUS;
	}
}
