#include "Rte_ApiCalls.h"

void ApiCalls_Run1(void)
{
	Rte_IrvIWrite_Run3_WriteVarImplicit0();
	Rte_IrvIWrite_Run1_WriteVarExplicit3();
	Rte_IrvIWrite_Run1_WriteVarExplicit2();
	Rte_IrvIWrite_Run1_WriteVarImplicit2();
	Rte_IrvIWrite_Run3_WriteExplicit3();
}

/* no runnable's function: its calls are not checked */
void ApiCalls_Helper(void)
{
	Rte_IrvIWrite_Run3_WriteVarImplicit0();
}
