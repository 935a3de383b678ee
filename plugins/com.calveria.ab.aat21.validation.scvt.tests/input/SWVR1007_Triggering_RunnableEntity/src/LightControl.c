#include "Rte_LightControl.h"

void f_runnableEntity(void)
{
}

void automatic_LightControl(void)
{
}

static void helper(void)
{
	f_runnableEntity();
}

void LightControl_Main(void)
{
	helper();
	f_runnableEntity();
	automatic_LightControl();
}
