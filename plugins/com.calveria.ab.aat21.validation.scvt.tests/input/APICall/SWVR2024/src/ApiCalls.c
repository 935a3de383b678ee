#include "Rte_ApiCalls.h"

void ApiCalls_Run1(void)
{
	Rte_Exit_EA1();
	Rte_Exit_EA2();
}

/* no runnable's function: its calls are not checked */
void ApiCalls_Helper(void)
{
	Rte_Exit_EA1();
}
