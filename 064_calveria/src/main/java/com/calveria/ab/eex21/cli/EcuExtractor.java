/*
 * Command-line batch script that builds an ECU extract from AUTOSAR 2.1 model files. main checks
 * out the "EEX" license and creates the resource factory, then copies the -a inputs into a
 * temporary workspace project and loads it. It resolves or builds the SwCompToEcuMapping inside a
 * write transaction, runs EcuExtract into a new resource and saves that resource to the -o file.
 * findAutosarObject and writeTransaction both work on the editing domain of aatPrj, so createAAT
 * has to run before either is used, and cleanup closes and deletes that project.
 */
package com.calveria.ab.eex21.cli;

import autosar21.system.SystemMapping;
import autosar21.system.swmapping.SwCompToEcuMapping;
import autosar21.system.topology.ECUInstance;
import autosar21.util.Autosar21Factory;
import autosar21.util.Autosar21ReleaseDescriptor;
import autosar21.util.Autosar21ResourceFactoryImpl;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.eex21.Activator;
import com.calveria.ab.eex21.EcuExtract;
import com.calveria.ab.eex21.EcuExtractErrorHandler;
import com.calveria.ab.licensing.AutosarBuilderLicenseManagement;
import com.calveria.ecl.pluglet.scripting.CLIApplication;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.common.resource.AutosarURIFactory;
import org.artop.aal.common.resource.impl.AutosarResourceSetImpl;
import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.resource.FilteringResourceSet;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.artop.ecl.emf.util.WorkspaceTransactionUtil;
import org.artop.ecl.emf.workspace.internal.syncing.WorkspaceSynchronizerComplement;
import org.artop.ecl.emf.workspace.loading.ModelLoadManager;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.AbstractEMFOperation;

public class EcuExtractor extends CLIApplication.AbstractBatchScript
{
   private static final AutosarReleaseDescriptor   AUTOSAR_RELEASE = Autosar21ReleaseDescriptor.INSTANCE;
   
   private static final Autosar21Factory           factory = Autosar21Factory.eINSTANCE;
   
   /**
    * Static and null until initFactory succeeds; main uses it only to create the output resource,
    * so initFactory has to come first.
    */
   private static Autosar21ResourceFactoryImpl     resourceFactory = null;
   
   /**
    * Temporary project holding the -a inputs; null before createAAT and again after cleanup, and
    * every model lookup goes through its editing domain.
    */
   protected IProject                              aatPrj;



   @Override
   public void usage ( )
   {
      printUsage(new String[] { "-o <ecuExtractFile.xml>",
                                "-SwCompToEcuMapping <ABSOLUTE/QUALIFIED/NAME>", "[-EcuInstance <ABSOLUTE/QUALIFIED/NAME>]", "",
                                "[-AutosarVersion <2.1.1|2.1.2|2.1.3|2.1.5>]", "[-SchemaLocation <path>]", "",
                                "-a <autosarDir1>|<autosarFile1.xml>", "-a <autosarDir2>|<autosarFile2.xml>", "...", "",
                                "[-ConnectServiceComponentsAutomatically [yes|no]]", "",
                                "[-ExcludeUnusedSignalsFromCommunicationMatrix [yes|no]]", "",
                                "[-ExtractAllPortsFromComponentType [yes|no]]", "",
                                "[-ExtractCompositionTypesHierarchically [yes|no]]", "",
                                "[-ExtractReferencesToAnyTransmitterECU [yes|no]]"
                              });
   }
   
   
   
   /**
    * Makes up to 10 attempts to construct the factory, and break ends the loop on the first
    * success. Each failure is logged and followed by a 500 ms pause, so all 10 failing costs about
    * 5 seconds of waiting. An interrupt during the pause is ignored and the next attempt still
    * runs.
    */
   protected void initFactory ( )
   {
      for (int i=0;i<10;i++)
       try
       {
           resourceFactory = new Autosar21ResourceFactoryImpl();
           break;          
       } 
      catch (Exception ex)
      {
         PlatformLogUtil.logAsError(Activator.getDefault(), ex);         
         try
         {   
             PlatformLogUtil.logAsInfo(Activator.getDefault(), "Pausing for a while...");
            Thread.sleep(500);
         } catch (InterruptedException e) {}
      }
      
      if (resourceFactory == null) error("Can not get Autosar21ResourceFactory after 10 retries");
   }
   
   
   
   /**
    * The steps run in a fixed order: license, factory, options, project load, mapping lookup,
    * extract, save. Each required item that is missing ends the run through error.
    */
   public void main (String[] args) throws CoreException
   {
      if (! AutosarBuilderLicenseManagement.getDefault().checkOutLicenses(new String[] { "EEX" })) error("No license for EcuExtract");
      initFactory();
      // -o is read through CLIApplication.arg on cli_args rather than the inherited arg helper;
      // the true flag makes it mandatory like -SwCompToEcuMapping.
      String outFile = CLIApplication.arg(cli_args,"o",true);
      String mapping_name = arg("SwCompToEcuMapping",true);
      String ecu_instance = arg("EcuInstance",false);
      EcuExtract eex = new EcuExtract();
      // Each yes/no option is passed to argIsTrue with a default of false.
      eex.setConnectServiceComponentsAutomatically(argIsTrue("ConnectServiceComponentsAutomatically",false));
      eex.setExcludeUnusedSignalsFromCommunicationMatrix(argIsTrue("ExcludeUnusedSignalsFromCommunicationMatrix",false));
      eex.setExtractAllPortsFromComponentType(argIsTrue("ExtractAllPortsFromComponentType",false));
      eex.setExtractCompositionTypesHierarchically(argIsTrue("ExtractCompositionTypesHierarchically",false));
      eex.setExtractReferencesToAnyTransmitterECU(argIsTrue("ExtractReferencesToAnyTransmitterECU",false));
      eex.setNamespace(arg("AutosarVersion",false));
      eex.setSchemaLocation(arg("SchemaLocation",false));
      
      // The current-millis suffix gives each run its own project name, such as
      // ".ecuExtract1700000000000".
      createAAT(".ecuExtract"+System.currentTimeMillis(),args("a",true));
      
      // Must follow createAAT, because the lookup searches the resources of the project loaded
      // there.
      SwCompToEcuMapping mapping = getSwCompToEcuMapping(mapping_name,ecu_instance);
      
      if (mapping == null) error("Can not find SwCompToEcuMapping : "+mapping_name);
      
      // The output resource lives in its own new AutosarResourceSetImpl, separate from the
      // project's resource set, so the extract is written only to outFile.
      Resource resource = resourceFactory.createResource(URI.createFileURI(outFile));
      ResourceSet resourceSet = new AutosarResourceSetImpl();
      resourceSet.getResources().add(resource);
      
      // The error report is initialized just before doRun, the call that fills it.
      EcuExtractErrorHandler.initializeErrorReport();
      
      eex.doRun(mapping,resource);
      
      verbose("Saving "+outFile);
      if (! eex.save(resource)) error("Can not save "+outFile);
   }   
   
   
   /**
    * Runs in a write transaction because it may create model objects. If the name is not found and
    * contains a slash, it is split at the last "/". For example "/P/Sys/SysMap/Map1" gives
    * SystemMapping "/P/Sys/SysMap" and a new mapping named "Map1", which is then filled with every
    * atomic prototype of the system. A name without a slash gives a null result, and main turns
    * that into "Can not find SwCompToEcuMapping".
    */
   protected SwCompToEcuMapping getSwCompToEcuMapping (final String swCompToEcuMapping, final String ecuInstanceName)
   {
      return writeTransaction ( new RunnableWithResult.Impl<SwCompToEcuMapping>()
      {
         public void run ( )
         {
            SwCompToEcuMapping comp2EcuMapping = findAutosarObject(swCompToEcuMapping,SwCompToEcuMapping.class);
            
            if (comp2EcuMapping == null)
            {
               int i = swCompToEcuMapping.lastIndexOf("/");
               if (i < 0) { setResult(null); return; }
               String mappingName = swCompToEcuMapping.substring (i+1);
               String systMapping_fqn = swCompToEcuMapping.substring (0,i);
               SystemMapping systMapping = findAutosarObject(systMapping_fqn,SystemMapping.class);
               if (systMapping == null) error ("Can not find SystemMapping : "+systMapping_fqn);
               comp2EcuMapping = factory.createSwCompToEcuMapping();
               comp2EcuMapping.setShortName(mappingName);
               comp2EcuMapping.setSystemMapping(systMapping);
               // Only fillComponents is used; it reads the system through the mapping's
               // SystemMapping and never touches that instance's own project.
               SwCompToEcuMappingCreator swCompToEcuMappingCreator = new SwCompToEcuMappingCreator();
               swCompToEcuMappingCreator.fillComponents(comp2EcuMapping);
            }
            
            // A given -EcuInstance replaces whatever ECU the found or new mapping already referred
            // to, creating the wrapper object first if there is none.
            if (ecuInstanceName != null)
            {
               ECUInstance ecu = findAutosarObject(ecuInstanceName,ECUInstance.class);
               
                if (ecu == null) error ("Can not find EcuInstance : "+ecuInstanceName);
               if (comp2EcuMapping.getEcuInstance() == null) comp2EcuMapping.setEcuInstance(factory.createSwCompToEcuMappingEcuInstance());
               if (comp2EcuMapping.getEcuInstance().getEcuInstance() != ecu) comp2EcuMapping.getEcuInstance().setEcuInstance(ecu);
            }
            
            
            // On both paths the mapping must end up with an ECUInstance, whether from the model or
            // from -EcuInstance.
            if (comp2EcuMapping.getEcuInstance() == null || comp2EcuMapping.getEcuInstance().getEcuInstance() == null)
               error ("Missing ECUInstance for : "+swCompToEcuMapping);
            
            setResult(comp2EcuMapping);
         }
      });
   }    
   
   
   
   
   
   /**
    * Runs the runnable as a non-undoable AbstractEMFOperation on aatPrj's editing domain through
    * the workspace operation history. An exception inside doExecute is stored and reported as
    * CANCEL_STATUS, then handled after execute returns: a RuntimeException is rethrown unchanged
    * and a checked one goes to error. The result is whatever the runnable set, or null if it set
    * nothing.
    */
   protected <E> E writeTransaction (final RunnableWithResult<E> runnable )
   {
      // A one-element array lets the anonymous operation hand its exception back, since locals
      // captured by it must be final.
      final Exception ex[] = new Exception[1];
      final TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain (aatPrj,AUTOSAR_RELEASE);
      AbstractEMFOperation operation = new AbstractEMFOperation (editingDomain,runnable.getClass().getSimpleName(),WorkspaceTransactionUtil.getDefaultTransactionOptions())
      {
         @Override
         protected IStatus doExecute (IProgressMonitor monitor, IAdaptable info) throws ExecutionException
         {
            try { runnable.run(); return Status.OK_STATUS; }
            catch (Exception e) { ex[0] = e; return Status.CANCEL_STATUS; }
         }

         @Override
         public boolean canUndo ( )
         {
            return false;
         }
      };
      

      
      try
      {
         WorkspaceTransactionUtil.getOperationHistory(editingDomain).execute(operation,monitor,null);
      }
      catch (ExecutionException e) { error(e); }
      
      
      // Rethrowing unchanged keeps runtime exceptions raised inside the runnable, such as those
      // from error calls, propagating as they are.
      if (ex[0] instanceof RuntimeException) throw (RuntimeException)ex[0];
      if (ex[0] != null) error(ex[0]);
       
      return runnable.getResult();
   }   
   
   

   
   /**
    * Builds an AUTOSAR URI from the qualified name and the simple class name, such as
    * "SystemMapping". It resolves that URI in the project's resource set with loading on demand
    * off, so only resources already loaded are searched. A null name returns null, and the result
    * is an unchecked cast to E.
    */
   protected <E extends EObject> E findAutosarObject (String absoluteQualifiedName, Class<E> cls)
   {
      if (absoluteQualifiedName == null) return null;
      final URI uri = AutosarURIFactory.createAutosarURI(absoluteQualifiedName,cls.getSimpleName());
      TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(aatPrj,AUTOSAR_RELEASE);
      E result = (E) ((FilteringResourceSet) editingDomain.getResourceSet()).getEObject(uri,false);
      return result;
   }



   /**
    * The project is created and the synchronizer listener removed before populateProject, so that
    * listener receives none of the changes made by copying files in. The AUTOSAR nature and
    * release are set before loading, so the load uses release 2.1.
    */
   protected void createAAT (String name, String files[]) throws CoreException
   {
      aatPrj = createProject(name,monitor);
      ResourcesPlugin.getWorkspace().removeResourceChangeListener(WorkspaceSynchronizerComplement.INSTANCE);
      populateProject(aatPrj,files,monitor);
      AutosarNature.addAutosarNature(aatPrj,monitor);
      AutosarPreferenceUtil.setAutosarRelease(aatPrj,AUTOSAR_RELEASE);
      
      loadAutosarProject(aatPrj,monitor);
   }
   
   
   /**
    * Errors from close or delete are ignored, and the field is nulled so a second call does
    * nothing.
    */
   protected void cleanup ( )
   {
      monitor.setTaskName("cleaning");
      if (aatPrj != null)
      {
         try { aatPrj.close(monitor); aatPrj.delete(true,true,monitor); } catch (CoreException e) {}
         aatPrj = null;
      }
   }
   
   
   
   
   protected static void loadAutosarProject (IProject aatPrj, IProgressMonitor monitor) throws CoreException
   {
      monitor.setTaskName("Loading project "+aatPrj.getName());
      // Loads every model file of the project into its editing domain, which is the domain later
      // searched by findAutosarObject.
      ModelLoadManager.INSTANCE.loadProject(aatPrj,true,false,monitor);
   }   
}
