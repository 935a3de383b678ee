#include "Rte_Lights.h"

void Lights_brightnessControl(void)
{
	Rte_IWrite_brightnessControl_pp_SR1_de_int3(3);
}

void Lights_dimmer(void)
{
	Rte_IWrite_brightnessControl_pp_SR1_de_int3(1);
}
