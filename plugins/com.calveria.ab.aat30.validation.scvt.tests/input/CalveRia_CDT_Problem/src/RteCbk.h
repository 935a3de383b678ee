/* RTE callbacks of the LightMaster ECU: the headers it names are not in the project */
#ifndef RTECBK_H
#define RTECBK_H
#include "Os.h"
#include "Com.h"
#include "Rte_Cbk.h"
#include "Rte_Hook.h"
#include "Rte_Main.h"
#include "Rte_LightMaster.h"
#endif
