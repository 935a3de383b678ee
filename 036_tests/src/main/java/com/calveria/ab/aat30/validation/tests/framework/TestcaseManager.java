/*
 * Runs a fixed set of model validation testcases against a project and writes a pass, fail and
 * error report through a log. The constructor fills an ordered list with one instance per rule.
 * run then walks that list in insertion order and hands each testcase the editing domain and
 * project. It classifies each outcome by whether evaluate returns, throws FailException or throws
 * another Exception, and it unloads that testcase's model whatever the outcome. After the loop,
 * run prints totals plus the identifiers and reasons of failing and erroring rules, deletes
 * TestModel.arxml from the project root, stops and removes the log, and empties the list, so each
 * instance supports one meaningful run.
 */
package com.calveria.ab.aat30.validation.tests.framework;

import com.calveria.ab.aat30.validation.tests.Activator;
import com.calveria.ab.aat30.validation.tests.EcuUnit.TestADCAccuracyMustBeGreater0;
import com.calveria.ab.aat30.validation.tests.EcuUnit.TestADCConversionTimeMustBeGreater0;
import com.calveria.ab.aat30.validation.tests.EcuUnit.TestADCResolutionMustBeIntergerGreater0;
import com.calveria.ab.aat30.validation.tests.EcuUnit.TestActuatorHWAccuracyMustBeGreater0;
import com.calveria.ab.aat30.validation.tests.EcuUnit.TestActuatorHWMaxTimeRangeMustBeGreater0;
import com.calveria.ab.aat30.validation.tests.EcuUnit.TestActuatorHWMinTimeRangeMustBeGreater0;
import com.calveria.ab.aat30.validation.tests.EcuUnit.TestActuatorHWTypicalTimeRangeMustBeBetweenMinMax;
import com.calveria.ab.aat30.validation.tests.EcuUnit.TestActuatorHWTypicalTimeRangeMustBeGreater0;
import com.calveria.ab.aat30.validation.tests.EcuUnit.TestBootTimeColdStartTimeMustBeGreater0;
import com.calveria.ab.aat30.validation.tests.EcuUnit.TestBootTimeResetTimeMustBeGreater0;
import com.calveria.ab.aat30.validation.tests.EcuUnit.TestBufferSizeMustBeIntergerGreater0;
import com.calveria.ab.aat30.validation.tests.EcuUnit.TestClockMaxFrequencyMustBeGreater0;
import com.calveria.ab.aat30.validation.tests.EcuUnit.TestClockMinFrequencyMustBeGreater0;
import com.calveria.ab.aat30.validation.tests.EcuUnit.TestClockTypicalFrequencyMustBeBetweenMinMax;
import com.calveria.ab.aat30.validation.tests.EcuUnit.TestClockTypicalFrequencyMustBeGreater0;
import com.calveria.ab.aat30.validation.tests.EcuUnit.TestCommunicationHWPortFixedSpeedMustBeGreater0;
import com.calveria.ab.aat30.validation.tests.EcuUnit.TestCommunicationHWPortMaxSpeedMustBeGreater0;
import com.calveria.ab.aat30.validation.tests.EcuUnit.TestCommunicationHWPortMaxSpeedMustBeGreaterMin;
import com.calveria.ab.aat30.validation.tests.EcuUnit.TestCommunicationHWPortMinSpeedMustBeGreater0;
import com.calveria.ab.aat30.validation.tests.EcuUnit.TestCommunicationHWPortSpeedFixedToleranceMustBeBetween0To100;
import com.calveria.ab.aat30.validation.tests.EcuUnit.TestCommunicationHWPortSpeedMustBeGreater0;
import com.calveria.ab.aat30.validation.tests.EcuUnit.TestHWElementStandbyCurrentMustBeGreater0;
import com.calveria.ab.aat30.validation.tests.EcuUnit.TestHWElementTemperatureOperationMaxMustBeGreater0;
import com.calveria.ab.aat30.validation.tests.EcuUnit.TestHWElementTemperatureOperationMaxMustBeGreaterMin;
import com.calveria.ab.aat30.validation.tests.EcuUnit.TestHWElementTemperatureOperationMinMustBeGreater0;
import com.calveria.ab.aat30.validation.tests.EcuUnit.TestHWElementTemperatureOperationTypicalMustBeBetweenMinMax;
import com.calveria.ab.aat30.validation.tests.EcuUnit.TestHWElementTemperatureOperationTypicalMustBeIntegerGreater0;
import com.calveria.ab.aat30.validation.tests.EcuUnit.TestHWElementTemperatureStorageMaxMustBeGreaterMin;
import com.calveria.ab.aat30.validation.tests.EcuUnit.TestHWElementTemperatureStorageMaxMustBeIntegerGreater0;
import com.calveria.ab.aat30.validation.tests.EcuUnit.TestHWElementTemperatureStorageMinMustBeIntegerGreater0;
import com.calveria.ab.aat30.validation.tests.GenricStructure.TestConflictUUID;
import com.calveria.ab.aat30.validation.tests.GenricStructure.TestShortNameRegexConstraint;
import com.calveria.ab.aat30.validation.tests.GenricStructure.TestShortNameUniquenessConstraint;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_Calveria_InitialValueOfComSpec;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_Calveria_MandatorySymbol;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_Calveria_NoCKeyword;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_Calveria_SenderReceiverAnnotation;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_Calveria_UniquenessOfSymbol;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0001_rule_CompositionType_noProtoOfSameType;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0002_rule_CompositionType_noCompositionTypesInclusionMutually;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0003_rule_PPort_RPort_onlyOne_AssemblyConnector;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0004_rule_INNERPort_OUTERPort_onlyOne_DelegationConnector;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0006_rule_AssemblyConnector_PPort_RPort_atSameLevel;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0007_rule_DelegationConnector_INNERPort_OUTERPort_hasSameDirection;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0008_rule_DelegationConnector_INNERPort_OUTERPort_directlyConnectedVia;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0009_rule_AssemblyConnectorPrototype_PPort_and_RPort_sameInterface;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0010_rule_n_1_sender_receiver_allowed_with_isQueued;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0011_rule_n_1_client_server_not_allowed;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0021_rule_DelegationConnectorPrototype_InnerPort_OuterPort_compatible;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0027_rule_ReceiverComSpec_only_reference_DataElementPrototype;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0028_rule_SenderComSpec_only_reference;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0029_rule_ClientComSpec_only_reference;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0030_rule_ServerComSpec_only_reference;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0031_Initial_value_DataReceiverComSpec;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0031_Initial_value_DataSenderComSpec;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0033_rule_ModeSwitchInterface_constraint;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0035_rule_SenderReceiverAnnotation_have_matching_raw_filtered;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0036_DataElementPrototype_only_reference_DataReadAccess_DataWriteAccess;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0037_rule_RTEEvent_only_reference_RunnableEntity_belong_same_InternalBehavior;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0038_rule_RunnableEntity_only_reference;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0039_rule_InterRunnableVariable_must_referred_by_one_RunnableEntity;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0040_rule_WaitPoint_only_reference;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0043_rule_DataReceivedEvent_only_reference;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0044_rule_OperationPrototype_only_reference;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0045_rule_AsynchronousServerCallReturnsEvent_only_reference;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0046_rule_ServerCallPoints_only_reference;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0047_rule_DataSendPoint_only_reference;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0048_rule_DataWriteAccess_only_reference;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0049_rule_DataReadAccess_refer;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0052_rule_RunnableEntity_WaitPoint_connectNotAllowed;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0053_rule_RunnableEntity_WaitPoint_associateNotAllowed;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0054_RunnableEntity_triggeredBy_an_OperationInvokedEvent;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0055_rule_RunnableEntity_WaitPoint_connectNotAllowed;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0068_rule_SenderReceiverInterface;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0073_rule_DataReceiverComSpec_only_associate;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0074_rule_EventReceiverComSpec_only_associate;
import com.calveria.ab.aat30.validation.tests.SoftwareComposition.Test_SWVR0085_rule_AssemblyConnector_ports_compatible;
import com.calveria.ab.aat30.validation.tests.SoftwareType.TestAcknowledgementrequestTimeOut;
import com.calveria.ab.aat30.validation.tests.SoftwareType.TestIOHWAbstractionServerAnnotationAssemnly;
import com.calveria.ab.aat30.validation.tests.SoftwareType.TestIOHWAbstractionServerAnnotationDelegation;
import com.calveria.ab.aat30.validation.tests.SoftwareType.TestQueueReceiverComSpecQueueLength;
import com.calveria.ab.aat30.validation.tests.SoftwareType.TestRangeArrayElement;
import com.calveria.ab.aat30.validation.tests.SoftwareType.TestRangeIntegerRealType;
import com.calveria.ab.aat30.validation.tests.SoftwareType.TestRangeOpaqueType;
import com.calveria.ab.aat30.validation.tests.SoftwareType.TestRangeStringType;
import com.calveria.ab.aat30.validation.tests.SoftwareType.TestServerCallPointTimeOut;
import com.calveria.ab.aat30.validation.tests.SoftwareType.TestServerComSpecQueueLength;
import com.calveria.ab.aat30.validation.tests.SoftwareType.TestSwDataDefProp_Unit_uncompatible_with_unit_of_the_compu;
import com.calveria.ab.aat30.validation.tests.SoftwareType.TestSwDataDefProp_Unit_useless_if_already_defined;
import com.calveria.ab.aat30.validation.tests.SoftwareType.TestTimingEventPeriod;
import com.calveria.ab.aat30.validation.tests.SoftwareType.TestUnqueuedReceiverComSpecAliveTimeOut;
import com.calveria.ab.aat30.validation.tests.SoftwareType.TestUnqueuedReceiverComSpecResyncTime;
import com.calveria.ab.aat30.validation.tests.SoftwareType.TestValueIntegerLiteral;
import com.calveria.ab.aat30.validation.tests.SoftwareType.TestValueRealLiteral;
import com.calveria.ab.aat30.validation.tests.SoftwareType.TestWaitPointTimeOut;
import com.calveria.ab.aat30.validation.tests.SoftwareType.Test_Calveria_DataElementPrototype;
import com.calveria.ab.aat30.validation.tests.utils.FailException;
import com.calveria.ab.log.Log;
import com.calveria.ab.log.LogManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * Instances are meant for a single validation pass: addTestcases is called only from the
 * constructor and run clears testcaseList at its end, so a fresh TestcaseManager is needed for
 * every pass.
 */
public class TestcaseManager {

    /**
     * Insertion order here is both execution order and report order, because run iterates the list
     * directly. The field is package-private and mutable, so code in this package can add or
     * remove testcases between construction and run.
     */
    List<ITestcase> testcaseList = new ArrayList<ITestcase>();
    /**
     * Stays null until run assigns it; removeTestFiles dereferences it in its catch block, so that
     * method depends on being called from run after the log has been set up.
     */
    Log log = null;

    boolean createEcuC = false;

    /**
     * Builds the whole testcase list eagerly, so constructing a manager instantiates every
     * testcase class; an exception thrown by any testcase constructor propagates out and no
     * manager is created.
     */
    public TestcaseManager() {

        addTestcases();

    }

    /**
     * Adds 96 testcases drawn from the EcuUnit, GenricStructure, SoftwareComposition and
     * SoftwareType packages. Their position is the order in which run evaluates them and prints
     * their results, and it is not tied to package or name. Duplicates are not filtered, so adding
     * the same class twice makes it run and be counted twice in the summary.
     */
    private void addTestcases() {
        // add all testcases here
        testcaseList.add(new TestActuatorHWAccuracyMustBeGreater0());
        testcaseList.add(new TestActuatorHWMaxTimeRangeMustBeGreater0());
        testcaseList.add(new TestActuatorHWMinTimeRangeMustBeGreater0());
        testcaseList.add(new TestActuatorHWTypicalTimeRangeMustBeBetweenMinMax());
        testcaseList.add(new TestActuatorHWTypicalTimeRangeMustBeGreater0());
        testcaseList.add(new TestADCAccuracyMustBeGreater0());
        testcaseList.add(new TestADCConversionTimeMustBeGreater0());
        testcaseList.add(new TestADCResolutionMustBeIntergerGreater0());
        testcaseList.add(new TestBootTimeColdStartTimeMustBeGreater0());
        testcaseList.add(new TestBootTimeResetTimeMustBeGreater0());
        testcaseList.add(new TestBufferSizeMustBeIntergerGreater0());
        testcaseList.add(new TestClockMaxFrequencyMustBeGreater0());
        testcaseList.add(new TestClockMinFrequencyMustBeGreater0());
        testcaseList.add(new TestClockTypicalFrequencyMustBeBetweenMinMax());
        testcaseList.add(new TestClockTypicalFrequencyMustBeGreater0());
        testcaseList.add(new TestCommunicationHWPortFixedSpeedMustBeGreater0());
        testcaseList.add(new TestCommunicationHWPortMaxSpeedMustBeGreater0());
        testcaseList.add(new TestCommunicationHWPortMaxSpeedMustBeGreaterMin());
        testcaseList.add(new TestCommunicationHWPortMinSpeedMustBeGreater0());
        testcaseList.add(new TestCommunicationHWPortSpeedFixedToleranceMustBeBetween0To100());
        testcaseList.add(new TestCommunicationHWPortSpeedMustBeGreater0());
        testcaseList.add(new TestHWElementStandbyCurrentMustBeGreater0());
        testcaseList.add(new TestHWElementTemperatureOperationMaxMustBeGreater0());
        testcaseList.add(new TestHWElementTemperatureOperationMaxMustBeGreaterMin());        
        testcaseList.add(new TestHWElementTemperatureOperationMinMustBeGreater0());
        testcaseList.add(new TestHWElementTemperatureOperationTypicalMustBeBetweenMinMax());
        testcaseList.add(new TestHWElementTemperatureOperationTypicalMustBeIntegerGreater0());
        testcaseList.add(new TestHWElementTemperatureStorageMaxMustBeGreaterMin());
        testcaseList.add(new TestHWElementTemperatureStorageMaxMustBeIntegerGreater0());
        testcaseList.add(new TestHWElementTemperatureStorageMinMustBeIntegerGreater0());
        
        // Short-name uniqueness, UUID conflict and short-name pattern checks run right after the
        // hardware attribute checks above.
        testcaseList.add(new TestShortNameUniquenessConstraint());
        testcaseList.add(new TestConflictUUID());
        testcaseList.add(new TestShortNameRegexConstraint());
        // These two Calveria checks run before the numbered SWVR rules, while UniquenessOfSymbol
        // and MandatorySymbol run after them; only list position decides this.
        testcaseList.add(new Test_Calveria_InitialValueOfComSpec());
        testcaseList.add(new Test_Calveria_SenderReceiverAnnotation());
        testcaseList.add(new Test_SWVR0001_rule_CompositionType_noProtoOfSameType());
        testcaseList.add(new Test_SWVR0002_rule_CompositionType_noCompositionTypesInclusionMutually());
        testcaseList.add(new Test_SWVR0003_rule_PPort_RPort_onlyOne_AssemblyConnector());
        testcaseList.add(new Test_SWVR0004_rule_INNERPort_OUTERPort_onlyOne_DelegationConnector());
        testcaseList.add(new Test_SWVR0006_rule_AssemblyConnector_PPort_RPort_atSameLevel());
        testcaseList.add(new Test_SWVR0007_rule_DelegationConnector_INNERPort_OUTERPort_hasSameDirection());
        testcaseList.add(new Test_SWVR0008_rule_DelegationConnector_INNERPort_OUTERPort_directlyConnectedVia());
        testcaseList.add(new Test_SWVR0009_rule_AssemblyConnectorPrototype_PPort_and_RPort_sameInterface());
        testcaseList.add(new Test_SWVR0010_rule_n_1_sender_receiver_allowed_with_isQueued());
        testcaseList.add(new Test_SWVR0011_rule_n_1_client_server_not_allowed());
        testcaseList.add(new Test_SWVR0021_rule_DelegationConnectorPrototype_InnerPort_OuterPort_compatible());
        testcaseList.add(new Test_SWVR0027_rule_ReceiverComSpec_only_reference_DataElementPrototype());
        testcaseList.add(new Test_SWVR0028_rule_SenderComSpec_only_reference());
        testcaseList.add(new Test_SWVR0029_rule_ClientComSpec_only_reference());
        testcaseList.add(new Test_SWVR0030_rule_ServerComSpec_only_reference());
        testcaseList.add(new Test_SWVR0031_Initial_value_DataReceiverComSpec());
        testcaseList.add(new Test_SWVR0031_Initial_value_DataSenderComSpec());
        testcaseList.add(new Test_SWVR0033_rule_ModeSwitchInterface_constraint());
        testcaseList.add(new Test_SWVR0035_rule_SenderReceiverAnnotation_have_matching_raw_filtered());
        testcaseList.add(new Test_SWVR0036_DataElementPrototype_only_reference_DataReadAccess_DataWriteAccess());
        testcaseList.add(new Test_SWVR0037_rule_RTEEvent_only_reference_RunnableEntity_belong_same_InternalBehavior());
        testcaseList.add(new Test_SWVR0038_rule_RunnableEntity_only_reference());
        testcaseList.add(new Test_SWVR0039_rule_InterRunnableVariable_must_referred_by_one_RunnableEntity());
        testcaseList.add(new Test_SWVR0040_rule_WaitPoint_only_reference());
        testcaseList.add(new Test_SWVR0043_rule_DataReceivedEvent_only_reference());
        testcaseList.add(new Test_SWVR0044_rule_OperationPrototype_only_reference());
        testcaseList.add(new Test_SWVR0045_rule_AsynchronousServerCallReturnsEvent_only_reference());
        testcaseList.add(new Test_SWVR0046_rule_ServerCallPoints_only_reference());
        testcaseList.add(new Test_SWVR0047_rule_DataSendPoint_only_reference());
        testcaseList.add(new Test_SWVR0048_rule_DataWriteAccess_only_reference());
        testcaseList.add(new Test_SWVR0049_rule_DataReadAccess_refer());
        testcaseList.add(new Test_SWVR0052_rule_RunnableEntity_WaitPoint_connectNotAllowed());
        testcaseList.add(new Test_SWVR0053_rule_RunnableEntity_WaitPoint_associateNotAllowed());
        testcaseList.add(new Test_SWVR0054_RunnableEntity_triggeredBy_an_OperationInvokedEvent());
        testcaseList.add(new Test_SWVR0055_rule_RunnableEntity_WaitPoint_connectNotAllowed());
        testcaseList.add(new Test_SWVR0068_rule_SenderReceiverInterface());
        testcaseList.add(new Test_SWVR0073_rule_DataReceiverComSpec_only_associate());
        testcaseList.add(new Test_SWVR0074_rule_EventReceiverComSpec_only_associate());
        testcaseList.add(new Test_SWVR0085_rule_AssemblyConnector_ports_compatible());
        testcaseList.add(new Test_Calveria_UniquenessOfSymbol());
        testcaseList.add(new Test_Calveria_MandatorySymbol());        
        
        testcaseList.add(new Test_Calveria_NoCKeyword());
        // Comes from the SoftwareType package but is placed next to the SoftwareComposition
        // keyword check, so it runs before the rest of the software type checks below.
        testcaseList.add(new Test_Calveria_DataElementPrototype());

        // The remaining software type checks on units, ranges, literals, queue lengths and
        // timeouts run last, just before the summary.
        testcaseList.add(new TestSwDataDefProp_Unit_uncompatible_with_unit_of_the_compu());
        testcaseList.add(new TestSwDataDefProp_Unit_useless_if_already_defined());
        testcaseList.add(new TestAcknowledgementrequestTimeOut());
        testcaseList.add(new TestIOHWAbstractionServerAnnotationAssemnly());
        testcaseList.add(new TestIOHWAbstractionServerAnnotationDelegation());
        testcaseList.add(new TestQueueReceiverComSpecQueueLength());
        testcaseList.add(new TestRangeArrayElement());
        testcaseList.add(new TestRangeIntegerRealType());
        testcaseList.add(new TestRangeOpaqueType());
        testcaseList.add(new TestRangeStringType());
        testcaseList.add(new TestServerCallPointTimeOut());
        testcaseList.add(new TestServerComSpecQueueLength());
        testcaseList.add(new TestTimingEventPeriod());
        testcaseList.add(new TestUnqueuedReceiverComSpecAliveTimeOut());
        testcaseList.add(new TestUnqueuedReceiverComSpecResyncTime());
        testcaseList.add(new TestValueIntegerLiteral());
        testcaseList.add(new TestValueRealLiteral());
        testcaseList.add(new TestWaitPointTimeOut());
    };

    /**
     * Deletes TestModel.arxml at the root of the given project, if present. The exists check is
     * needed because IFile.delete throws CoreException for a resource that does not exist. Passing
     * true as the force flag deletes the file even when the workspace is out of sync with the file
     * system, and the null progress monitor means no progress is reported.
     */
    private void removeTestFiles(IProject autosarProject) {

        IFile testF = autosarProject.getFile("TestModel.arxml");
        try {
            if (testF.exists()) {
                testF.delete(true, null);
            }
        } catch (CoreException e) {
            // The CoreException is logged and swallowed, so run still goes on to stop and remove
            // its log even when the file could not be deleted.
            log.logMessage("ERROR: Testing pluglet cannot finish completely. Please delete linked file manually");
        }

    }

    /**
     * The project must have a file-system location, because getLocation returns null when it
     * cannot be determined and toString would then throw before any testcase runs. editingDomain
     * is not used here; it is only passed on to each testcase's evaluate.
     */
    public void run(TransactionalEditingDomain editingDomain, IProject autosarProject) {

        // init log
        log = LogManager.createLog(Activator.getDefault(), "AAT30ValidationTestResult.log");
        // When createLog yields null, the code falls back to getLogInstance for the same plugin
        // activator, so the enable and init calls below have an instance to act on.
        if (log == null) {
            log = LogManager.getLogInstance(Activator.getDefault());
        }
        // The output targets are enabled before initLog and before the first message, so the
        // opening lines reach both the log file and the output stream.
        log.enableLogFile();
        log.enableOutputStream();
        // The log is initialised with the project's file-system path string, which ties the result
        // log to this project.
        log.initLog(autosarProject.getLocation().toString());
        log.logMessage("Begin to test all AAT 3x validation rules");
        log.logMessage("");

        // run all testcase
        log.logMessage("-------------------------------------------------------------");

        // Each testcase adds to exactly one of pass, fail and err when the loop completes, so
        // their sum equals the number of testcases walked. For example, 96 testcases with 2
        // failures and 1 error give Passes 93, Failures 2, Errors 1 and a total of 96.
        int pass = 0;
        int fail = 0;
        // Each entry is two lines: the testcase id, then "Reason: " and the exception message. A
        // null message is printed as null by string concatenation.
        String failList = "";
        int err = 0;
        String errList = "";
        for (ITestcase testcase : testcaseList) {
            // The id and description are logged before evaluate, so even a testcase that errors
            // out is identified in the log.
            log.logMessage("Testcase of [" + testcase.getTestcaseId() + "]");
            log.logMessage("Description: " + testcase.getTestcaseDescription());
            try {
                // A normal return is the only way to reach pass++ below, since both catch blocks
                // end in continue.
                testcase.evaluate(editingDomain, autosarProject); // execute the
                                                                  // testcase
            } catch (FailException failEx) { // test report failed
                // Caught ahead of the general Exception, so a failure that the testcase itself
                // reports counts as FAIL rather than ERROR.
                fail++;
                failList += testcase.getTestcaseId() + "\n";
                failList += "Reason: " + failEx.getMessage() + "\n";
                log.logMessage("RESULT: FAIL");
                log.logMessage("Reason: " + failEx.getMessage());
                log.logMessage("");
                log.logMessage("-------------------------------------------------------------");
                continue;
            } catch (Exception errEx) { // test error
                // Any other Exception, checked or runtime, counts as ERROR. Throwables that are
                // not Exceptions are not caught here; they leave run after the finally block,
                // which skips the summary and cleanup.
                err++;
                errList += testcase.getTestcaseId() + "\n";
                errList += "Reason: " + errEx.getMessage() + "\n";
                log.logMessage("RESULT: ERROR");
                log.logMessage("Reason: " + errEx.getMessage());
                log.logMessage("");
                log.logMessage("-------------------------------------------------------------");
                continue;
            } finally {
                // Runs after every outcome, including before each continue takes effect, so each
                // testcase unloads its model before the next one evaluates. If unloadTestModel
                // itself throws, that exception leaves run, and the summary, file removal and log
                // shutdown below are skipped.
                testcase.unloadTestModel(autosarProject); // remove the test
                                                          // model
            }

            // Reached only when evaluate returned without throwing and the model was unloaded.
            pass++;
            log.logMessage("RESULT: PASS");
            log.logMessage("");
            log.logMessage("-------------------------------------------------------------");
        }

        // report statistics
        log.logMessage("SUMMARY:");
        // The total is the sum of the three counters, which on a completed loop matches the size
        // of testcaseList.
        log.logMessage("Total of testcases: " + (pass + fail + err));
        log.logMessage("               Passes: " + pass);
        log.logMessage("              Failures: " + fail);
        log.logMessage("                 Errors: " + err);
        log.logMessage("");
        // failList still holds its initial empty literal only when no testcase failed, so the
        // heading and list print only when there is at least one failure; errList below follows
        // the same rule for errors.
        if (failList != "") {
            log.logMessage("Failure Rule List:");
            log.logMessage(failList);
        }
        log.logMessage("");
        if (errList != "") {
            log.logMessage("Error Rule List:");
            log.logMessage(errList);
        }

        // TestModel.arxml is removed once, after every testcase has run and unloaded its model,
        // rather than between testcases.
        removeTestFiles(autosarProject);
        // stopLog runs while the log is still registered with LogManager, and only then is it
        // removed.
        log.stopLog();
        LogManager.removeLog(log);
        // Emptying the list releases the testcase instances, so a second run on this instance
        // would log only the header and a total of 0.
        testcaseList.clear();

    }
}
