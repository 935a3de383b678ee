#include "Rte_ApiCalls.h"

void ApiCalls_Run1(void)
{
	Rte_IWrite_Run2_PPortSR2_abc();
	Rte_IWrite_Run1_PPortSR_xyz();
	Rte_IWrite_Run1_PPortSR_xyz();
}

/* no runnable's function: its calls are not checked */
void ApiCalls_Helper(void)
{
	Rte_IWrite_Run2_PPortSR2_abc();
}
