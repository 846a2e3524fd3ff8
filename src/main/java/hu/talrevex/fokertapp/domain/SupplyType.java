package hu.talrevex.fokertapp.domain;

/**
 * The kind of supply a report is about. MainActivity saves it by ordinal.
 */
public enum SupplyType { PARK, TREE }
