void Rte_Helper(void);

void Swc_Run(void)
{
	Rte_Write_Out_Value(1);
	Rte_Write_Out_Other(2);
	Std_ReturnType ret = 1.0 / 2.0 * 200.0;
	Rte_PortHandle_Other_P();
}
