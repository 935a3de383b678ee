#include "Rte_Light.h"

void LightMaster_Run(void)
{
}
