#include "Rte_Swc.h"

int counter;

int add(int a, int b)
{
    goto done;
done:
    return a + b; // sum
}

double ratio;

#define NEG(x) -(x)

int same(double d)
{
    int i, j;
    for (i = 0, j = 0; i < 2; i++, j++) {
    }
    for (;;) {
    }
    return ratio == d;
}
