package fr.brirevik.l3miage.prg.list_util;

/**
 * enumeration pour le resultat de la comparaison de deux elements
 */
public enum Comparison {
	/**
	 * Three possible outcomes of comparing two elements: lower, equal or greater.
	 */
	INF,
	EGAL,
	SUP
	}
