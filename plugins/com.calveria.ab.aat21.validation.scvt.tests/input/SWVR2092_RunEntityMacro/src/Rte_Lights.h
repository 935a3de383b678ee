extern int Lights_de_int3;

#define Rte_IWrite_brightnessControl_pp_SR1_de_int3(v) (Lights_de_int3 = (v))
