#include "Rte_ApiCalls.h"

void ApiCalls_Run1(void)
{
	Rte_IrvIRead_Run2_ReadVarImplicit2();
	Rte_IrvIRead_Run2_ReadVarImplicit6();
	Rte_IrvIRead_Run1_ReadVarExplicit3();
	Rte_IrvIRead_Run1_ReadVarExplicit2();
	Rte_IrvIRead_Run1_ReadVarImplicit2();
	Rte_IrvIRead_Run3_ReadExplicit3();
}

/* no runnable's function: its calls are not checked */
void ApiCalls_Helper(void)
{
	Rte_IrvIRead_Run2_ReadVarImplicit2();
}
