#include "Services.h"

void LightMaster_Run(void)
{
}
