package com.calveria.ab.rtegen21.generator.printer.rteAtomicComponentH;

import autosar21.swcomponent.components.AtomicSoftwareComponentType;

import com.calveria.ab.rtegen21.generator.printer.RteServicePrinter;
import com.calveria.ab.rtegen21.util.RtegConfiguration;
import com.calveria.ab.rtegen21.util.rteModel.Rte;

import java.io.PrintWriter;

/**
 * Writes the RTE section of an atomic component header. Generation-phase and contract-phase
 * declarations are kept apart by preprocessor guards.
 */
public class RteAtomicComponentHPrinter extends RteServicePrinter {
	
	// The RTE Model defined as the structure of the generation
	protected Rte rte;	

	/**
	 * Construct a new atomic component header printer from the specified Rte
	 * structure. Write file into the specified writer.
	 * 
	 * @param rte the Rte structure to be printed
	 * @param writter the where the Rte structure must be printed
	 */
	public RteAtomicComponentHPrinter(Rte rte, PrintWriter writter) {		
		// printWriter is inherited. It is the destination of every println issued by this printer
		// and its helpers.
		this.printWriter = writter;
		this.rte = rte;		
	}
	
	public void generate(AtomicSoftwareComponentType asct)
	{
		println();
		
		printCommentStyle0("Rte Generator V2 section");
		
		println("\n","/* Inclusions ================================================================*/");
		println("#include \"Rte_Type.h\"         /* RTE types header file */");
		// The ASim configuration header is included only in simulation mode.
		if(RtegConfiguration.isSimulationMode()) 
		{
			println("#include \"ASim_Cfg.h\"        /* ASim: Configuration header file for return code control*/");
		}
		
		println("\n","/* Instance handle type ======================================================*/");
		println("/** The declarations below are included only by the SwC, not by the RTE */");
		// The Rte_Instance typedef sits outside the phase guard, so instance parameters in either
		// branch can use it.
		println("#ifndef RTE_C");
		println("typedef CONSTP2CONST(Rte_CDS_",asct.getShortName(),", RTE_CONST, RTE_CONST) Rte_Instance;");
		println("#endif /* #ifndef RTE_C) */\n");

		println("\n","#ifdef RTE_GENERATION_PHASE\n");
		println("/** The declarations below are included only by the SwC, not by the RTE */");
		// This #ifndef RTE_C is closed at the #endif written after MemMap stop. Both must stay
		// inside the RTE_GENERATION_PHASE branch.
		println("#ifndef RTE_C");

		println("\n","/* API mapping ===============================================================*/");		
		rte.printUsing(new ApiMapping(this,asct));
		
		println("\n","/* API functions declaration =================================================*/");
		// The start and stop section defines must stay paired around the declarations.
		println("\n","#define RTE_START_SEC_CODE");
		println("#include \"MemMap.h\"\n");
		
		rte.printUsing(new ApiFunctionsDecl(this,asct));
		
		println("\n","#define RTE_STOP_SEC_CODE");
		println("#include \"MemMap.h\"");
		println("#endif /* #ifndef RTE_C) */\n");
		
		println("\n","#else /* #ifdef RTE_GENERATION_PHASE */");

		println("\n","/* Rte Contract Phase API ====================================================*/");

		// A new ContractPhaseAPI is created for each call, so its duplicate list starts empty for
		// every component.
		rte.printUsing(new ContractPhaseAPI(this,asct));
		
		println("\n","#endif /* #ifdef RTE_GENERATION_PHASE */");

		println("\n","/* End Rte Generator V2 section ***********************************************/\n");
	}

	/**
	 * Return the Rte structure of this printer.
	 * 
	 * @return the Rte structure of this printer
	 */
	public Rte getRte() {
		return rte;
	}

	/**
	 * Sets the Rte structure of this printer to be the specified one.
	 * 
	 * @param rte
	 *            the Rte structure of this printer
	 */
	public void setRte(Rte rte) {
		this.rte = rte;
	}



	
}
