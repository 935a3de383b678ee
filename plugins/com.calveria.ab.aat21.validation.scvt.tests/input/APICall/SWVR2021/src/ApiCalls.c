#include "Rte_ApiCalls.h"

void ApiCalls_Run1(void)
{
	Rte_IrvRead_Run1_ReadVarExplicit();
	Rte_IrvRead_Run2_ReadVarExplicit();
}

/* no runnable's function: its calls are not checked */
void ApiCalls_Helper(void)
{
	Rte_IrvRead_Run1_ReadVarExplicit();
}
