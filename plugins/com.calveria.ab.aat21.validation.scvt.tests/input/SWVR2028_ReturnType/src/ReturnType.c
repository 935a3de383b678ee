#include "Rte_ReturnType.h"

long f_return_long(void)
{
	return 0;
}

boolean f_return_boolean(void)
{
	return 0;
}

Std_ReturnType f_return_Std_ReturnType(void)
{
	return 0;
}

void f_return_void(void)
{
}
