/*
 * Plain constants without fields or methods, so what each mode does lives in the code that checks
 * it.
 */
package enums;

/**
 * How the customers of a run are shared between two SIMs: NORMAL alternates, DUAL_SIM1 sends the
 * first SIM's own network from the first SIM, DUAL_SIM2 the second SIM's from the second.
 */
public enum SimMode {
    NORMAL,
    DUAL_SIM1,
    DUAL_SIM2
}
