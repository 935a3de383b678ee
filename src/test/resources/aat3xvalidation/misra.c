#include "Rte_Swc.h"

int counter;

int add(int a, int b)
{
    goto done;
done:
    return a + b; // sum
}
