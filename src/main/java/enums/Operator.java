/*
 * Inserting or reordering constants shifts every later ordinal: a new entry after ITEL would move
 * LOCAL from 8 to 9.
 */
package enums;

/**
 * The mobile networks a phone number or SIM can belong to. The order is fixed: code elsewhere reads
 * the ordinals (ALL 0, UNDEFINE 1, then VIETTEL 2 to OTHER 11).
 */
public enum Operator {
    ALL,
    UNDEFINE,
    VIETTEL,
    MOBIPHONE,
    VINAPHONE,
    VIETNAMMOBILE,
    GMOBILE,
    ITEL,
    LOCAL,
    SAYMEE,
    WINTEL,
    OTHER
}
