package com.calveria.ab.rtegen21.generator.printer.rteHookH;

import com.calveria.ab.rtegen21.generator.printer.RteServicePrinter;
import com.calveria.ab.rtegen21.util.rteModel.Rte;

import java.io.PrintWriter;

/**
 * Rte hook header printer.
 * <p>
 * print the Rte hook declarations to a PrintWriter.
 */
public class RteHookHPrinter extends RteServicePrinter {

	/**
	 * The Rte model.
	 */
	protected Rte rte;

	/**
	 * constructor
	 * 
	 * @param rte
	 * @param writter
	 */
	public RteHookHPrinter(Rte rte, PrintWriter writter) {
		this.printWriter = writter;
		this.rte = rte;
	}

	/**
	 * Each call creates a new HookDecl, so hook deduplication starts empty for every generated
	 * header. RTE_VFB_TRACE defaults to 0 only after the configuration includes, so it can be set
	 * there.
	 */
	public void generate() {
		println("#ifndef RTE_HOOK_H");
		println("#define RTE_HOOK_H\n");
		printCommentStyle0("Rte Generator V2 section");
		printCommentStyle1("Inclusions");
		println("#include \"Os.h\"              /* OS header file */");
		println("#include \"Rte_Type.h\"        /* RTE types header file */");
		println("#include \"Rte_Cfg.h\"         /* RTE configuration file */\n");
		println("#ifndef RTE_VFB_TRACE");
		println("#define RTE_VFB_TRACE (0)");
		println("#endif /* ifndef RTE_VFB_TRACE */");
		println("\n#define RTE_START_SEC_CODE");
		println("#include \"MemMap.h\"\n");
		rteHookDefinitionTemplate("Rte_Task_Activate",
				"TaskType task", "param0");
		rteHookDefinitionTemplate("Rte_Task_Dispatch",
				"TaskType task", "param0");
		rteHookDefinitionTemplate("Rte_Task_SetEvent",
				"TaskType task, EventMaskType evt", "param0, param1");
		rteHookDefinitionTemplate("Rte_Task_WaitEvent",
				"TaskType task, EventMaskType evt", "param0, param1");
		rteHookDefinitionTemplate("Rte_Task_WaitEventRet",
				"TaskType task, EventMaskType evt", "param0, param1");

		// generate things for Rte
		rte.printUsing(new HookDecl(this));

		printCommentStyle0("End Rte Generator V2 section");
	}

	/**
	 * 
	 * @return rte
	 */
	public Rte getRte() {
		return rte;
	}

	/**
	 * 
	 * @param rte
	 */
	public void setRte(Rte rte) {
		this.rte = rte;

	}

	/**
	 * Prints a hook as an extern declaration when tracing is enabled and it
	 * is defined, otherwise as an empty macro.
	 * 
	 * @param funcName
	 * @param typedParams
	 * @param params
	 */
	protected void rteHookDefinitionTemplate(String funcName,
			String typedParams, String params) {
		// With tracing off, any macro of this name is removed first. The next test then fails and
		// the hook becomes the no-op macro, so this check must come before the second test.
		println("#if defined(" + funcName + ") && (RTE_VFB_TRACE == 0)");
		println("#undef " + funcName);
		println("#endif");
		println("#if defined(" + funcName + ")");
		println("#undef " + funcName);
		println("extern void " + funcName + "(" + typedParams + ");");
		println("#else");
		// Macro parameters are names only, e.g. Rte_Task_SetEvent(param0, param1)  ((void) (0)).
		println("#define " + funcName + "("+ params + ")" + "  ((void) (0))");
		println("#endif /* " + funcName + " */");
		println();
	}
}
