#include "Rte_Multi.h"

typedef struct Rte_CDS_Multi *Rte_Instance;

void f_Rte_Instance_notAsFirstParam(int mode, Rte_Instance self)
{
}

void f_not_Rte_Instance(int mode)
{
}

void f_ok(Rte_Instance self)
{
}

void fS_with_Rte_Instance_fistParam(Rte_Instance self)
{
}

void fS_ok(void)
{
}
