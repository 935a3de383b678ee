#include "Rte_ApiCalls.h"

void ApiCalls_Run1(void)
{
	Rte_Enter_EA1();
	Rte_Enter_EA2();
}

/* no runnable's function: its calls are not checked */
void ApiCalls_Helper(void)
{
	Rte_Enter_EA1();
}
