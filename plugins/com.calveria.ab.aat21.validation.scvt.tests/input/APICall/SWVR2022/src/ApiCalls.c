#include "Rte_ApiCalls.h"

void ApiCalls_Run1(void)
{
	Rte_IrvWrite_Run1_WriteVarExplicit();
	Rte_IrvWrite_Run2_WriteVarExplicit();
}

/* no runnable's function: its calls are not checked */
void ApiCalls_Helper(void)
{
	Rte_IrvWrite_Run1_WriteVarExplicit();
}
