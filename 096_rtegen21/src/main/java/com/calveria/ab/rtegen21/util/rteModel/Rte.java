/*
 * Builds the RTE model from a Transformer and exposes the results as lists for a printer to walk.
 * Each generate method iterates the transformer's data flow paths and calibration lists. For each
 * element it creates one model object, configures it through setters, calls its generate, and
 * appends it to the matching list. The generation phase also creates one RteTask per mapped OS
 * task, which the contract phase does not. No generate method clears any list, so calling one
 * twice, or both, appends a second set of objects.
 */
package com.calveria.ab.rtegen21.util.rteModel;

import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.OperationPrototype;

import com.calveria.ab.rtegen21.generator.printer.RtePrinter;
import com.calveria.ab.rtegen21.generator.transformer.Transformer;
import com.calveria.ab.rtegen21.util.gce_api.Os;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the RTE model; every child object created here is passed this instance in its
 * constructor.
 */
public class Rte extends  RteAbstractObject {
	/**
	 * Each list keeps creation order: paths in the order the data flow returns them, then elements
	 * within each path.
	 */
	private List<RteBuffer> rteBufferList = new ArrayList<RteBuffer>();
	private List<RteIrv> rteIrvList = new ArrayList<RteIrv>();
	private List<RteTask> rteTaskList = new ArrayList<RteTask>();
	private List<MemoryMapping> memoryMappingList = new ArrayList<MemoryMapping>();
	private List<RteOperation> rteOperationList = new ArrayList<RteOperation>();
	private List<RteCalibrationParameter> rteCalibrationParameterList= new ArrayList<RteCalibrationParameter>();

	/**
	 * The transformer is stored in the inherited field and is dereferenced on the first step of
	 * either generate method, so it must not be null.
	 */
	public Rte(Transformer transformer){
		this.transformer = transformer;
	}

	/**
	 * Generates the actual RTE for generation phase (TODO: exclude irv)  
	 */
	public void generateGenerationPhase(){
		//Operation
		RteOperation rteService = null;
		//RteTask
		RteTask rteTask = null;
		// RteBuffer
		RteBuffer rteBuffer = null;
		// RteCalibrationParameter
		RteCalibrationParameter rteCalibrationParameter = null;

		//RteTask generation
		for(Os.OsTask osTask : getTransformer().getOsTaskListMappedToRem()){
			// Each child is fully configured through its setters and only then generated, so
			// generate() runs on a complete object.
			rteTask = new RteTask(this);
			rteTask.setOsTask(osTask);
			rteTask.generate();
			rteTaskList.add(rteTask);
		}

		//Service
		for(RteDataFlowPath rteDataFlowPath : transformer.getDataFlow().getRteDataFlowPathList()){
			for(OperationPrototype operationPrototype : rteDataFlowPath.getContainedOperationList()){
				// One operation object per prototype per path; two paths holding 3 and 2
				// operations give 5 entries, and a prototype found in two paths gives two objects.
				rteService = new RteOperation(this);
				rteService.setOperationPrototype(operationPrototype);
				rteService.setRteDataFlowPath(rteDataFlowPath);
				rteService.generate();
				rteOperationList.add(rteService);
			}
		}

		// RteBuffer 
		for (RteDataFlowPath rteDataFlowPath : transformer.getDataFlow().getRteDataFlowPathList()){
			for(DataElementPrototype dataElementPrototype : rteDataFlowPath.getContainedDataElementPrototypeSet()){
				// Buffers follow the same rule, one per data element per path, with the path
				// recorded alongside.
				rteBuffer = new RteBuffer(this);
				rteBuffer.setDataElementPrototype(dataElementPrototype);
				rteBuffer.setRteDataFlowPath(rteDataFlowPath);
				rteBuffer.generate();
				rteBufferList.add(rteBuffer);
			}
		} 

		//CalibrationParameters (External)
		for (RteDataFlowPath rteDataFlowPath : transformer.getDataFlow().getRteDataFlowPathList()){
			for(CalprmElementPrototype calprmElementPrototype : rteDataFlowPath.getContainedCalprmElementProviderSet()){
				// External parameters use the calprm interface as their context and, unlike the
				// local kinds below, are not registered with a component type.
				rteCalibrationParameter = new RteCalibrationParameter(this);
				rteCalibrationParameter.setCalprmElementPrototype(calprmElementPrototype);
				rteCalibrationParameter.setRteDataFlowPath(rteDataFlowPath);
				rteCalibrationParameter.setCalibrationContext(calprmElementPrototype.getCalprmInterface());
				rteCalibrationParameter.setKind(KindEnum.External);
				rteCalibrationParameter.generate();
				rteCalibrationParameterList.add(rteCalibrationParameter);
			}
		}

		// Now add to the list the per instance calprms
		for(CalprmElementPrototype calprmElementPrototype : transformer.getPerInstanceCalPrmList()){	
			// Per-instance parameters have no data flow path set; their context is the internal
			// behaviour returned for per-instance calprms.
			rteCalibrationParameter = new RteCalibrationParameter(this);
			rteCalibrationParameter.setCalprmElementPrototype(calprmElementPrototype);
			rteCalibrationParameter.setCalibrationContext(calprmElementPrototype.getInternalBehaviorForPerInstanceCalprms());
			rteCalibrationParameter.setKind(KindEnum.LocalPerInstance);
			rteCalibrationParameter.generate();
			rteCalibrationParameterList.add(rteCalibrationParameter);
			// The behaviour's component is read after generation and list insertion, so a null
			// behaviour throws only once the object is already in the list.
			transformer.putRteObject2ComponentType(rteCalibrationParameter, calprmElementPrototype.getInternalBehaviorForPerInstanceCalprms().getComponent());
		}

		// Now add to the list the shared calprms
		for(CalprmElementPrototype calprmElementPrototype : transformer.getSharedCalprmList()){
			// Shared parameters mirror the per-instance block but use the shared behaviour and
			// kind LocalShared.
			rteCalibrationParameter = new RteCalibrationParameter(this);
			rteCalibrationParameter.setCalprmElementPrototype(calprmElementPrototype);
			rteCalibrationParameter.setCalibrationContext(calprmElementPrototype.getInternalBehaviorForSharedCalprms());
			rteCalibrationParameter.setKind(KindEnum.LocalShared);
			rteCalibrationParameter.generate();
			rteCalibrationParameterList.add(rteCalibrationParameter);
			transformer.putRteObject2ComponentType(rteCalibrationParameter, calprmElementPrototype.getInternalBehaviorForSharedCalprms().getComponent());		     
		}
	}


	/**
	 * Generates the actual RTE for contract phase (TODO: exclude irv)  
	 */
	public void generateContractPhase(){
		//RteOperation
		RteOperation rteService;
		// RteBuffer
		RteBuffer rteBuffer;
		// RteCalibrationParameter
		RteCalibrationParameter rteCalibrationParameter;

		//Service
		for(RteDataFlowPath rteDataFlowPath : transformer.getDataFlow().getRteDataFlowPathList()){
			for(OperationPrototype operationPrototype : rteDataFlowPath.getContainedOperationList()){
				// From here the contract phase repeats the generation phase step for step without
				// the task loop, so any change to a block must be made in both methods.
				rteService = new RteOperation(this);
				rteService.setOperationPrototype(operationPrototype);
				rteService.setRteDataFlowPath(rteDataFlowPath);
				rteService.generate();
				rteOperationList.add(rteService);
			}
		}

		// RteBuffer 
		for (RteDataFlowPath rteDataFlowPath : transformer.getDataFlow().getRteDataFlowPathList()){
			for(DataElementPrototype dataElementPrototype : rteDataFlowPath.getContainedDataElementPrototypeSet()){
				rteBuffer = new RteBuffer(this);
				rteBuffer.setDataElementPrototype(dataElementPrototype);
				rteBuffer.setRteDataFlowPath(rteDataFlowPath);
				rteBuffer.generate();
				rteBufferList.add(rteBuffer);
			}
		} 

		//CalibrationParameters (External)
		for (RteDataFlowPath rteDataFlowPath : transformer.getDataFlow().getRteDataFlowPathList()){
			for(CalprmElementPrototype calprmElementPrototype : rteDataFlowPath.getContainedCalprmElementProviderSet()){
				rteCalibrationParameter = new RteCalibrationParameter(this);
				rteCalibrationParameter.setCalprmElementPrototype(calprmElementPrototype);
				rteCalibrationParameter.setRteDataFlowPath(rteDataFlowPath);
				rteCalibrationParameter.setCalibrationContext(calprmElementPrototype.getCalprmInterface());
				rteCalibrationParameter.setKind(KindEnum.External);
				rteCalibrationParameter.generate();
				rteCalibrationParameterList.add(rteCalibrationParameter);
			}
		}

		// Now add to the list the per instance calprms
		for(CalprmElementPrototype calprmElementPrototype : transformer.getPerInstanceCalPrmList()){	
			// Same per-instance handling as the generation phase, including registration with the
			// behaviour's component.
			rteCalibrationParameter = new RteCalibrationParameter(this);
			rteCalibrationParameter.setCalprmElementPrototype(calprmElementPrototype);
			rteCalibrationParameter.setCalibrationContext(calprmElementPrototype.getInternalBehaviorForPerInstanceCalprms());
			rteCalibrationParameter.setKind(KindEnum.LocalPerInstance);
			rteCalibrationParameter.generate();
			rteCalibrationParameterList.add(rteCalibrationParameter);
			transformer.putRteObject2ComponentType(rteCalibrationParameter, calprmElementPrototype.getInternalBehaviorForPerInstanceCalprms().getComponent());
		}

		// Now add to the list the shared calprms
		for(CalprmElementPrototype calprmElementPrototype : transformer.getSharedCalprmList()){
			// Same shared handling as the generation phase.
			rteCalibrationParameter = new RteCalibrationParameter(this);
			rteCalibrationParameter.setCalprmElementPrototype(calprmElementPrototype);
			rteCalibrationParameter.setCalibrationContext(calprmElementPrototype.getInternalBehaviorForSharedCalprms());
			rteCalibrationParameter.setKind(KindEnum.LocalShared);
			rteCalibrationParameter.generate();
			rteCalibrationParameterList.add(rteCalibrationParameter);
			transformer.putRteObject2ComponentType(rteCalibrationParameter, calprmElementPrototype.getInternalBehaviorForSharedCalprms().getComponent());		     
		}
	}

	/**
	 * Every getter returns the live list, so callers see later additions and any change they make
	 * alters the model itself.
	 */
	public List<RteBuffer> getRteBufferList() {
		return rteBufferList;
	}


	public List<RteIrv> getRteIrvList() {
		return rteIrvList;
	}


	public List<RteTask> getRteTaskList() {
		return rteTaskList;
	}


	public List<MemoryMapping> getMemoryMappingList() {
		return memoryMappingList;
	}


	public List<RteOperation> getRteOperationList() {
		return rteOperationList;
	}


	public List<RteCalibrationParameter> getRteCalibrationParameterList() {
		return rteCalibrationParameterList;
	}
	
	
	
	/**
	 * Double dispatch: because this is typed as Rte, the printer's Rte overload is chosen.
	 */
	@Override
	public void printUsing(RtePrinter visitor) {
		visitor.print(this);
	}

	
	
}
