#include "Rte_ApiCalls.h"

void ApiCalls_Run1(void)
{
	Rte_Pim_PerInstanceMemory();
	Rte_Pim_PerInstanceMemory();
}

/* no runnable's function: its calls are not checked */
void ApiCalls_Helper(void)
{
	Rte_Pim_PerInstanceMemory();
}
