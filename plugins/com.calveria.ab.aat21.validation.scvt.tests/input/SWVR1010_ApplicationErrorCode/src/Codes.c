#include "Rte_Codes.h"

Std_ReturnType Codes_Run1(void)
{
	Std_ReturnType ret = RTE_E_OK;
	ret = 1;
	return ret;
}
