#include "Rte_ApiCalls.h"

void ApiCalls_Run1(void)
{
	Rte_Port_PPortCS2();
	Rte_Port_PPortCS();
	Rte_Port_RPortCS2();
}

/* no runnable's function: its calls are not checked */
void ApiCalls_Helper(void)
{
	Rte_Port_PPortCS2();
}
