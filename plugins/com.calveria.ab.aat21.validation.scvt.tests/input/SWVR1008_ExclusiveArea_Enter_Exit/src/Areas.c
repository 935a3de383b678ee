#include "Rte_Areas.h"

void Areas_Twice(void)
{
	Rte_Enter_EA3();
	Rte_Enter_EA3();
	Rte_Exit_EA3();
	Rte_Exit_EA3();
}

void Areas_NotEntered(void)
{
	Rte_Exit_EA4();
}

void Areas_NotExited(void)
{
	Rte_Enter_EA1();
}

void Areas_Run1(void)
{
	Rte_Enter_EA2();
	Rte_Exit_EA2();
}
