#include "Rte_ApiCalls.h"

void ApiCalls_Run1(void)
{
	Rte_IInvalidate_Run1_PPortSR2_abc();
	Rte_IInvalidate_Run1_PPortSR_xyz();
	Rte_IInvalidate_Run2_PPort_abc();
}

/* no runnable's function: its calls are not checked */
void ApiCalls_Helper(void)
{
	Rte_IInvalidate_Run1_PPortSR2_abc();
}
